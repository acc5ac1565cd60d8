/*
 * Robolectric tests that walk the delivery-staff screens without a device: each test builds an
 * activity, takes the intent it started and replays it into the next screen with buildActivity, so
 * extras travel as they would in the app. setUp writes a persons row with id D2001 into imageDB,
 * the database the screens open by name; its id decides whose orders come back, as the D9999 test
 * shows. Signatures pass through the s_sign table. Static fields such as Start_Sign.selectedOrder,
 * CaptureSignature.order_count and Send_Sigin.uploadedId carry state between screens and between
 * tests, so tests set them before use. Background replies are awaited with Until.until polling a
 * condition, not fixed sleeps.
 */
package valnorel.com.Jivati;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import valnorel.com.Jivati.Retrofit.ApiInterface;
import valnorel.com.Jivati.Retrofit.RetroFit;
import valnorel.com.Jivati.maps.MapsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Delivery staff: home, deliveries, customer's place, signature, upload (seed delivery person D2001). */
@RunWith(RobolectricTestRunner.class)
public class DeliveryTest {

    /**
     * Application under test; its shadow records activities started from any context, including
     * background callbacks, which the upload test relies on.
     */
    private Application app;
    /**
     * Same file the activities open by name, so rows written here are the ones they read.
     */
    private SQLiteDatabase db;

    @Before
    public void setUp() {
        // Runs first in every test: the order SO1001, its lines and the day counts asserted below
        // come from the server's data, not from anything written here.
        TestServer.fresh();
        app = RuntimeEnvironment.getApplication();
        // Mode 0 is MODE_PRIVATE; no cursor factory.
        db = app.openOrCreateDatabase("imageDB", 0, null);
        // as LoginActivity stores the delivery person
        db.execSQL("CREATE TABLE IF NOT EXISTS persons( name VARCHAR,address VARCHAR,addressone VARCHAR,mob VARCHAR,password VARCHAR,email VARCHAR,city VARCHAR,pin VARCHAR,id VARCHAR,lat VARCHAR,long VARCHAR);");
        ContentValues cv = new ContentValues();
        cv.put("id", "D2001");
        cv.put("email", "ravi@example.com");
        db.insert("persons", null, cv);
        // the image cache Check_Type fills before D_Start; only Noimage.jpg here
        db.execSQL("CREATE TABLE IF NOT EXISTS imagecomplete(name VARCHAR, img BLOB);");
        cv = new ContentValues();
        cv.put("name", "Noimage.jpg");
        // jpeg() yields a genuine encoded image, so a screen that decodes the blob gets a bitmap.
        cv.put("img", jpeg());
        db.insert("imagecomplete", null, cv);
    }

    @Test
    public void homeShowsDeliveriesAndLeadsOn() {
        D_Start home = Robolectric.setupActivity(D_Start.class);
        TextView counts = home.findViewById(R.id.delivery_count);
        // The counts arrive asynchronously; D2001 is expected to have no deliveries in the
        // 4-days-ago bucket.
        Until.until(() -> counts.getText().toString().contains("4 days ago: 0"));
        home.findViewById(R.id.deliveries).performClick();
        // getNextStartedActivity removes the intent it returns, so the second click's intent is
        // checked on its own.
        assertEquals(Load_List.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.signatures).performClick();
        assertEquals(Send_Sigin.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deliveriesListOrdersAndOpenOne() {
        Load_List load = Robolectric.setupActivity(Load_List.class);
        // Replays the intent Load_List started, so Start_Sign is built with whatever extras
        // Load_List put on it.
        Start_Sign sign = Robolectric.buildActivity(Start_Sign.class, shadowOf(load).getNextStartedActivity()).setup().get();
        ListView orders = sign.findViewById(R.id.list);
        Until.until(() -> orders.getAdapter() != null);
        // D2001 has exactly one order out for delivery on the server.
        assertEquals(1, orders.getCount());
        shadowOf(orders).performItemClick(0);
        // The selection is stored as sales order, "->", invoice; SO_List_Delivery reads this
        // static, as the 101-line test shows by setting it directly.
        assertEquals("SO1001->SI5001", Start_Sign.selectedOrder);

        SO_List_Delivery so = Robolectric.buildActivity(SO_List_Delivery.class, shadowOf(sign).getNextStartedActivity()).setup().get();
        ListView lines = so.findViewById(R.id.list2);
        Until.until(() -> lines.getAdapter() != null);
        // Rows read name then measure ("Apple 500 g"); SO1001 has two lines.
        assertEquals("Apple 500 g", lines.getAdapter().getItem(0));
        assertEquals(2, lines.getCount());
        // The total is shown with two decimals and an " RS" suffix.
        assertEquals("196.00 RS", ((TextView) so.findViewById(R.id.cost_del)).getText().toString());

        so.findViewById(R.id.callto_b).performClick();
        // Without CALL_PHONE granted the button starts nothing; once granted it dials the
        // customer's number directly with ACTION_CALL.
        assertNull(shadowOf(so).getNextStartedActivity());
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        so.findViewById(R.id.callto_b).performClick();
        Intent call = shadowOf(so).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9876543210", call.getDataString());
    }

    @Test
    public void noOrdersGoesBackHome() {
        // An id with no orders makes the server list empty.
        db.execSQL("UPDATE persons SET id = 'D9999'");
        Start_Sign sign = Robolectric.setupActivity(Start_Sign.class);
        // The toast comes after the server reply, so it is polled for; the screen then returns to
        // D_Start.
        Until.until(() -> "No Orders To Deliver".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(D_Start.class.getName(), shadowOf(sign).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void placeOpensMapApp() {
        SO_List_Delivery so = delivery();
        so.findViewById(R.id.Loc_bt).performClick();
        // MapsActivity hands the location to an external map app through a geo: intent and
        // finishes itself.
        MapsActivity map = Robolectric.buildActivity(MapsActivity.class, shadowOf(so).getNextStartedActivity()).setup().get();
        Intent geo = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        // Lat and long come from the extras set in delivery(); the customer's name is URL-encoded,
        // so the space becomes %20.
        assertEquals("geo:12.9716,77.5946?q=12.9716,77.5946(Asha%20Rao)", geo.getDataString());
        assertTrue(map.isFinishing());
    }

    @Test
    public void signatureStoredAfterStroke() {
        SO_List_Delivery so = delivery();
        so.findViewById(R.id.Sig_Colle).performClick();
        DeliverySignature sig = Robolectric.buildActivity(DeliverySignature.class, shadowOf(so).getNextStartedActivity()).setup().get();
        // Saving a blank pad is refused with a toast and adds no row.
        sig.findViewById(R.id.save).performClick();
        assertEquals("Please sign first", ShadowToast.getTextOfLatestToast());
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "s_sign"));

        // order_count is static and carries over from earlier tests, so only its growth by one is
        // asserted.
        int count = CaptureSignature.order_count;
        CaptureSignature pad = sig.findViewById(R.id.signature);
        long t = SystemClock.uptimeMillis();
        // Down, move, up at (10,10), (60,40), (90,20) make one stroke, after which the pad counts
        // as signed.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 90, 20, 0));
        sig.findViewById(R.id.save).performClick();

        // The row is keyed by the sales-order half of selectedOrder: SO1001 of "SO1001->SI5001".
        assertEquals("SO1001", DatabaseUtils.stringForQuery(db, "SELECT id FROM s_sign", null));
        // One row with a non-empty image and filled date and time fields.
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "s_sign", "length(img) > 0 AND date != '' AND time != ''"));
        assertEquals(count + 1, CaptureSignature.order_count);
        assertTrue(sig.isFinishing());
    }

    @Test
    public void uploadMarksInvoiceDelivered() {
        storeSignature("SO1001");
        // One pending signature, so order_count is set to 1; a successful upload brings it to 0.
        CaptureSignature.order_count = 1;
        // Static, so reset before opening Send_Sigin to keep state from another test out.
        Send_Sigin.uploadedId = null;

        Send_Sigin send = Robolectric.setupActivity(Send_Sigin.class);
        // The Send button is looked up until the layout holding it exists.
        Until.until(() -> send.findViewById(R.id.Send_data) != null);
        assertEquals("SO1001", ((TextView) send.findViewById(R.id.sig_id)).getText().toString());
        send.findViewById(R.id.Send_data).performClick();
        Intent[] next = new Intent[1];
        // The next activity is started from the upload's callback, so it is awaited on the
        // application's shadow, not the activity's.
        Until.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(0, CaptureSignature.order_count);

        D_Start home = Robolectric.buildActivity(D_Start.class, next[0]).setup().get();
        TextView counts = home.findViewById(R.id.delivery_count);
        // The invoice delivered just now appears in today's count.
        Until.until(() -> counts.getText().toString().contains("Today: 1"));
        // the uploaded signature leaves s_sign when Send_Sigin opens again
        Robolectric.setupActivity(Send_Sigin.class);
        // Opening Send_Sigin again is what drops the uploaded row, leaving s_sign empty.
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "s_sign"));
    }

    @Test
    public void invoiceOfMoreThanAHundredLinesLists() throws Exception {
        StringBuilder codes = new StringBuilder(), quants = new StringBuilder(), costs = new StringBuilder();
        // 101 lines, one more than a hundred, so the list must hold an entry at index 100.
        for (int i = 0; i < 101; i++) {
            codes.append("I101:");
            quants.append("1:");
            costs.append("72.0:");
        }
        // Creates the order on the server through the app's own Retrofit client; execute() runs
        // synchronously. The total 7272.00 is 101 × 72.0, and the returned sales code fills both
        // halves of selectedOrder.
        String so = RetroFit.getClient().create(ApiInterface.class).createSO("C1001", "12 Lake Road", "Near City Park",
                "9876543210", codes.toString(), quants.toString(), "mobile", "nocode", "560001", "77.5946", "12.9716",
                "regular", costs.toString(), "7272.00", "Cash_On_Delivery").execute().body().getSalesCode();
        Start_Sign.selectedOrder = so + "->" + so;
        SO_List_Delivery list = Robolectric.setupActivity(SO_List_Delivery.class);
        ListView lines = list.findViewById(R.id.list2);
        Until.until(() -> lines.getAdapter() != null);
        assertEquals(101, lines.getCount());
        // So_quant[100] is the quantity of the 101st line, "1".
        assertEquals("1", SO_List_Delivery.So_quant[100]);
    }

    @Test
    public void moreThanAHundredSignaturesOpen() {
        for (int i = 0; i < 101; i++) {
            // Ids SO1001 to SO1101.
            storeSignature("SO" + (1001 + i));
        }
        Send_Sigin.uploadedId = null;
        Send_Sigin send = Robolectric.setupActivity(Send_Sigin.class);
        assertEquals(101, ((ViewPager) send.findViewById(R.id.viewPager)).getAdapter().getCount());
        // ID[100] holds the 101st row, SO1101.
        assertEquals("SO1101", Send_Sigin.ID[100]);
    }

    @Test
    public void failedUploadSaysSoAndCanBeSentAgain() {
        // SO1002 is not out for delivery yet, so the server refuses its signature
        storeSignature("SO1002");
        Send_Sigin.uploadedId = null;

        Send_Sigin send = Robolectric.setupActivity(Send_Sigin.class);
        Until.until(() -> send.findViewById(R.id.Send_data) != null);
        View button = send.findViewById(R.id.Send_data);
        button.performClick();
        // The button is disabled while the upload runs and enabled again when the failure returns,
        // so its state marks the end of the request.
        Until.until(button::isEnabled);
        assertEquals("Server Error Please Try after some time", ShadowToast.getTextOfLatestToast());
        // No screen is started on failure, so the user stays on the page and can send again.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** SO_List_Delivery as Start_Sign opens it for the seed's order out for delivery. */
    private SO_List_Delivery delivery() {
        // Set as Start_Sign does after a tap; SO_List_Delivery reads it together with the extras
        // below.
        Start_Sign.selectedOrder = "SO1001->SI5001";
        Intent i = new Intent(app, SO_List_Delivery.class).putExtra("lat", "12.9716").putExtra("long", "77.5946")
                .putExtra("name", "Asha Rao").putExtra("mobile", "9876543210").putExtra("total", "196.00");
        return Robolectric.buildActivity(SO_List_Delivery.class, i).setup().get();
    }

    /** A signature in s_sign as CaptureSignature saves it. */
    private void storeSignature(String id) {
        // Uses CaptureSignature's own CREATE_SQL, so the columns match the ones the screens read.
        db.execSQL(CaptureSignature.CREATE_SQL);
        ContentValues cv = new ContentValues();
        cv.put("id", id);
        // Fixed, non-empty date and time, as a real save fills them.
        cv.put("date", "2024-05-01");
        cv.put("time", "10:15:00");
        cv.put("img", jpeg());
        db.insert("s_sign", null, cv);
    }

    private static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An 8×8 blank bitmap compressed as JPEG at quality 100 gives a small valid image blob.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }
}
