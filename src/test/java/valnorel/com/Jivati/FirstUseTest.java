/*
 * Walks a first launch on a device with no stored user: Check_FirstUse sends the user to Userreg,
 * the form writes one persons row to imageDB and starts Start_Activity, and the home then loads
 * through Update_Data into MainActivity. A second Check_FirstUse in the same test finds that row
 * and goes straight to Start_Activity, so the steps must run in this order.
 */
package valnorel.com.Jivati;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** First use: Check_FirstUse → Userreg (stores the row) → Start_Activity → Update_Data → MainActivity; later launches go straight on. */
@RunWith(RobolectricTestRunner.class)
public class FirstUseTest {

    @Test
    public void firstLaunchRegistersThenLaterLaunchesSkipIt() {
        Check_FirstUse first = Robolectric.setupActivity(Check_FirstUse.class);
        Intent reg = shadowOf(first).getNextStartedActivity();
        assertEquals(Userreg.class.getName(), reg.getComponent().getClassName());

        Userreg userreg = Robolectric.buildActivity(Userreg.class, reg).setup().get();
        ((EditText) userreg.findViewById(R.id.name)).setText("Meena");
        ((EditText) userreg.findViewById(R.id.address)).setText("7 Hill Road");
        ((EditText) userreg.findViewById(R.id.addressOne)).setText("Block B");
        ((EditText) userreg.findViewById(R.id.number)).setText("9000000001");
        userreg.findViewById(R.id.next).performClick();
        // Read back from the same imageDB file the form wrote to.
        Cursor c = userreg.openOrCreateDatabase("imageDB", 0, null).rawQuery("SELECT name, address, addressone, mob FROM persons", null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("Meena|7 Hill Road|Block B|9000000001", c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3));
        Intent start = shadowOf(userreg).getNextStartedActivity();
        assertEquals(Start_Activity.class.getName(), start.getComponent().getClassName());

        // the new user's home: Start_Activity -> Update_Data -> MainActivity, with no orders yet
        TestServer.fresh();
        // count_quant is static; clearing slot 0 lets the wait below tell a fresh value from one
        // left by another test.
        MainActivity.count_quant[0] = null;
        Robolectric.buildActivity(Start_Activity.class, start).setup();
        // Shop.next() gives the intent Start_Activity started, replayed here to build Update_Data.
        Robolectric.buildActivity(Update_Data.class, Shop.next()).setup();
        // Runs main-looper work posted up to three seconds ahead, so delayed steps of Update_Data
        // get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Both the count and MainActivity's start come from background work, so the test waits for
        // both.
        Until.until(() -> MainActivity.count_quant[0] != null && shadowOf(Shop.app()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), Shop.next().getComponent().getClassName());
        // "0": the new user has no orders yet.
        assertEquals("0", MainActivity.count_quant[0]);

        Check_FirstUse later = Robolectric.setupActivity(Check_FirstUse.class);
        assertEquals(Start_Activity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }
}
