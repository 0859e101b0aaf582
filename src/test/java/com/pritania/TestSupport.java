package com.pritania;

import android.content.Context;
import android.os.Looper;

import com.pritania.stubserver.StubServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the stub backend, and waiting for work that the app hands to other threads
 * and then posts back to the main looper (HTTP answers, ad callbacks).
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts the stub backend once, points the app at it and gives it a fresh state. Also lets the host's
     * MediaPlayer play the app's raw sounds (Robolectric knows no media until told).
     */
    public static void startServer() {
        StubServer.start();
        dropAnswersOfTheTestBefore();
        StubServer.reset();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
        resetClickGuards();
    }

    /**
     * An answer still on its way when the test before ended is posted to the main looper, which every test shares:
     * let it land now, on that test's abandoned screens, then give this test the empty preferences it began with.
     */
    private static void dropAnswersOfTheTestBefore() {
        try {
            StubServer.awaitIdle();
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
        RuntimeEnvironment.getApplication().getSharedPreferences("share_data", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * Statics that outlive a test: ButterKnife's shared click switch (off from a click until its posted re-enable
     * runs) and FastClickUtil's last tap, taken on the previous test's clock (each test's clock starts again).
     */
    private static void resetClickGuards() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            java.lang.reflect.Field lastId = com.pritania.util.FastClickUtil.class.getDeclaredField("lastViewId");
            lastId.setAccessible(true);
            lastId.setInt(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds; fails after thirty seconds. */
    public static void waitUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Lets the main looper run what is due, including delayed posts up to the given time. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }
}
