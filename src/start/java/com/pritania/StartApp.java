/*
 * Runs the whole app as one JUnit test inside Robolectric against the stub backend. After granting
 * the first-run permissions it builds the manifest's launcher activity. It then repeats the same
 * round: drain the main looper, tap the consent button at most once, and build the next activity
 * the current one started. This continues until an activity named MainActivity is current or 500
 * rounds have passed. Whatever activity is current at the end has its visible texts printed and is
 * rendered into a 1080×1920 PNG.
 */
package com.pritania;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritania.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): Robolectric is the Android host and the stub backend the server. It launches the
 * manifest's launcher activity, agrees to the first-run consent as a user would, follows the started activities
 * to the main screen, prints the texts that screen shows and saves a picture of it to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The backend is started before any activity is built, so the app's first requests have
        // something to answer them.
        System.out.println("backend: " + StubServer.start());
        // the user allows what the app asks for at its first start
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        // The package manager supplies the launcher intent; launchedClass turns its explicit
        // component into the activity class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup drives the activity through create, start, resume and visible, as a real launch
        // would.
        Activity activity = Robolectric.buildActivity(launchedClass(launch), launch).setup().get();
        System.out.println("started " + activity.getClass().getSimpleName());
        boolean agreed = false;
        // The loop ends on the simple class name MainActivity or after 500 rounds of at least 20
        // ms each. If the limit is hit first, the current screen is printed and drawn anyway.
        for (int step = 0; step < 500 && !(activity.getClass().getSimpleName().equals("MainActivity")); step++) {
            // Runs the main-looper work that is due, including answers posted back from other
            // threads, before the screen is inspected.
            shadowOf(Looper.getMainLooper()).idle();
            // Once clickConsent has succeeded, agreed keeps it from being tried again in later
            // rounds.
            if (!agreed && clickConsent(activity)) {
                agreed = true;
                System.out.println("consent: agreed");
            }
            // getNextStartedActivity consumes the intent it returns, so each started activity is
            // built once, and only one is followed per round.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                // The previous activity is not finished; it is simply no longer watched.
                activity = Robolectric.buildActivity(launchedClass(next), next).setup().get();
                System.out.println("started " + activity.getClass().getSimpleName());
            }
            Thread.sleep(20);
        }
        // One last drain, so the main screen's posted work has landed before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("--- " + activity.getClass().getSimpleName() + " shows:");
        printTexts(root);
        // Measuring and laying out at exactly 1080×1920 gives the decor view the same size as the
        // bitmap it is drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launchedClass(Intent intent) throws ClassNotFoundException {
        // Requires an explicit intent: getComponent must name a class that can be loaded.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** Taps 同意 on the first-run consent dialog, if it is showing. */
    private static boolean clickConsent(Activity activity) {
        // Only AppCompatActivity screens are searched; for any other activity the answer is false.
        if (!(activity instanceof AppCompatActivity)) return false;
        for (Fragment fragment : ((AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
            // Dialog fragments without a view yet are skipped; the first one that contains
            // R.id.tv_agree is clicked.
            if (fragment instanceof DialogFragment && fragment.getView() != null) {
                View agree = fragment.getView().findViewById(R.id.tv_agree);
                if (agree != null) {
                    agree.performClick();
                    return true;
                }
            }
        }
        return false;
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE hides its whole subtree, so GONE and INVISIBLE branches print
        // nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        // Texts are printed depth-first in child order, each indented two spaces; empty texts are
        // skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
