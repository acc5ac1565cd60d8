/*
 * Walks through up to six screens. Each pass builds the activity named by the previous start
 * intent. It then lets the main looper and worker threads run until a new activity is requested or
 * about three seconds pass. Every visible, non-empty TextView on the screen is then printed in
 * tree order. The walk ends when a screen starts nothing or the six-screen limit is reached.
 */
package valnorel.com.Jivati;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command, not a test: runs the launcher, WelcomeActivity, in its host against
 * the stand-in web services of stubs/, and follows the app's own navigation, printing each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        // Brought up before the first activity makes any request.
        TestServer.up();
        System.out.println("Web services: " + WelcomeActivity.ip_Web);
        Application app = RuntimeEnvironment.getApplication();
        Intent next = new Intent(app, WelcomeActivity.class);
        // Bounds the walk at six screens even if each screen keeps starting another.
        for (int screen = 0; next != null && screen < 6; screen++) {
            // Only explicit intents carry a component, so only those can be loaded here.
            Class<? extends Activity> type =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            next = null;
            // Up to 100 rounds, each giving 30 ms of looper time and 30 ms of real sleep. The
            // looper time fires posted timers, and the sleep gives worker threads time to finish
            // their calls and post back.
            for (int wait = 0; next == null && wait < 100; wait++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30)); // the app's timers run as time passes
                // Takes the started intent off the queue, so each one is followed only once.
                next = shadowOf(app).getNextStartedActivity();
                Thread.sleep(30);
            }
            StringBuilder text = new StringBuilder();
            texts(activity.getWindow().getDecorView(), text);
            System.out.println("Screen: " + type.getSimpleName() + text);
        }
    }

    private static void texts(View view, StringBuilder out) {
        // isShown skips a view that is hidden itself or sits under a hidden parent.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText());
        }
        // Depth-first, so the text comes out in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
