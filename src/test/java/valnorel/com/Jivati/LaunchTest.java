/*
 * Tests the launch path: WelcomeActivity starts Check_Type, which routes on the email stored in
 * persons (customer to Start_Activity, delivery staff to D_Start, no row to LoginActivity) while a
 * background thread fills imagecomplete. route() waits for both the started activity and the
 * Noimage.jpg row, so each test ends only after the image thread has written. Offline, Check_Type
 * shows a toast and returns to WelcomeActivity.
 */
package valnorel.com.Jivati;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch: WelcomeActivity → Check_Type, which caches the images and routes by the stored email. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private SQLiteDatabase db;

    @Before
    public void setUp() {
        TestServer.up();
        db = RuntimeEnvironment.getApplication().openOrCreateDatabase("imageDB", 0, null);
    }

    /** The next activity the app starts (threads start them too). */
    static Intent nextStarted() {
        // A one-slot array lets the lambda assign the result, since captured locals must be
        // effectively final.
        Intent[] next = new Intent[1];
        // Polls the application shadow, which also sees starts from background threads; each
        // intent returned is removed from the queue.
        Until.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private void storeUser(String email) {
        // Only email is set; routing depends on it alone.
        db.execSQL("CREATE TABLE IF NOT EXISTS persons( name VARCHAR,address VARCHAR,addressone VARCHAR,mob VARCHAR,password VARCHAR,email VARCHAR,city VARCHAR,pin VARCHAR,id VARCHAR,lat VARCHAR,long VARCHAR);");
        ContentValues cv = new ContentValues();
        cv.put("email", email);
        db.insert("persons", null, cv);
    }

    /** Runs Check_Type until it has routed and its image thread has stored the placeholder. */
    private String route(Intent intent) {
        Robolectric.buildActivity(Check_Type.class, intent).setup();
        String next = nextStarted().getComponent().getClassName();
        // Exactly one Noimage.jpg row means the image thread has finished storing.
        Until.until(() -> DatabaseUtils.longForQuery(db,
                "SELECT count(*) FROM imagecomplete WHERE name = 'Noimage.jpg'", null) == 1);
        return next;
    }

    @Test
    public void customerIsTakenToTheShopWithImagesCached() {
        storeUser("asha@example.com");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent checkType = nextStarted();
        assertEquals(Check_Type.class.getName(), checkType.getComponent().getClassName());
        assertEquals(Start_Activity.class.getName(), route(checkType));
        // apple.jpg from the server is cached once.
        assertEquals(1, DatabaseUtils.longForQuery(db, "SELECT count(*) FROM imagecomplete WHERE name = 'apple.jpg'", null));
    }

    @Test
    public void laterLaunchesKeepOneRowPerImage() {
        storeUser("asha@example.com");
        route(null);
        // Without this, the wait in route would pass at once on the first run's row.
        db.delete("imagecomplete", "name = 'Noimage.jpg'", null); // so route waits for the second run's images
        assertEquals(Start_Activity.class.getName(), route(null));
        // A second run still leaves one apple.jpg row, not two.
        assertEquals(1, DatabaseUtils.longForQuery(db, "SELECT count(*) FROM imagecomplete WHERE name = 'apple.jpg'", null));
    }

    @Test
    public void deliveryStaffGoToDeliveries() {
        storeUser("ravi@example.com");
        assertEquals(D_Start.class.getName(), route(null));
    }

    @Test
    public void deviceWithNoUserGoesToLogin() {
        // No persons row at all sends the user to log in.
        assertEquals(LoginActivity.class.getName(), route(null));
    }

    @Test
    public void offlineShowsToastAndReturnsToWelcome() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        Check_Type check = Robolectric.buildActivity(Check_Type.class).setup().get();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(WelcomeActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        assertTrue(check.isFinishing());
    }
}
