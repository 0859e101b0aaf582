package com.pritania;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pritania.cache.user.SpUser;
import com.pritania.core.login.LoginActivity;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.http.HttpConfig;
import com.pritania.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the stub backend, waiting for work that the app hands to other threads
 * and then posts back to the main looper (HTTP answers, ad callbacks), and finding and tapping views.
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

    /** Logs in as a tourist through LoginActivity and waits until the user is saved. */
    public static void touristLogin() {
        Robolectric.buildActivity(LoginActivity.class).setup().get().touristLogin();
        waitUntil("tourist login", SpUser::checkLogin);
    }

    /** The newest fragment (or dialog) of the class in the activity's support fragment manager, or null. */
    public static <T extends Fragment> T find(FragmentActivity a, Class<T> c) {
        T found = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) {
                found = c.cast(f);
            }
        }
        return found;
    }

    /** Waits for a shown fragment of the class with its view, one other than {@code old}, and returns it. */
    public static <T extends Fragment> T await(FragmentActivity a, Class<T> c, T old) {
        waitUntil(c.getSimpleName(), () -> find(a, c) != null && find(a, c) != old && find(a, c).getView() != null);
        return find(a, c);
    }

    /** Idles a second (past FastClickUtil's guard), then taps the view. */
    public static void click(View root, int id) {
        idleFor(1000);
        root.findViewById(id).performClick();
    }

    /** The text of the TextView. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the activity's TextView. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of the TextView in the fragment's view; fails when there is no fragment. */
    public static String text(Fragment f, int id) {
        assertNotNull(f);
        return text(f.getView(), id);
    }

    /** The message of the newest shown SimpleTipDialog, or null. */
    public static String tip(FragmentActivity a) {
        SimpleTipDialog d = find(a, SimpleTipDialog.class);
        return d == null || d.getView() == null ? null : text(d.getView(), R.id.tv_content_0);
    }

    /** Checks the newest SimpleTipDialog's message and confirms it (idling a second before, 100 ms after). */
    public static void confirm(FragmentActivity a, String message) {
        SimpleTipDialog d = find(a, SimpleTipDialog.class);
        assertEquals(message, text(d, R.id.tv_content_0));
        idleFor(1000);
        d.getView().findViewById(R.id.btn_confirm).performClick();
        idleFor(100);
    }

    /** Lays the list out on a large screen and returns the row at the adapter position. */
    public static View item(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1920, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** How many items the list's BaseQuickAdapter holds. */
    public static int data(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** Checks that {@code from} started an activity of the class last, and builds and sets it up. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** A JSON request straight to the stub server, as the user of the token (none when null): another user or a look at its state. */
    public static JsonObject post(String path, String token, String... kv) {
        JsonObject body = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            body.addProperty(kv[i], kv[i + 1]);
        }
        Request.Builder r = new Request.Builder().url(HttpConfig.BASE_URL + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString()));
        if (token != null) {
            r.header("token", token);
        }
        try (Response res = new OkHttpClient().newCall(r.build()).execute()) {
            return new JsonParser().parse(res.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
