/*
 * Polls a condition for up to 15 seconds, idling the Robolectric main looper before each check so
 * that posted callbacks run, and fails with "timed out" after that.
 */
package valnorel.com.Jivati;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Runs the main looper until a condition holds: the app's calls answer on other threads. */
final class Until {

    static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // Sleeping 20 ms between looper runs gives the background threads time to reply.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
