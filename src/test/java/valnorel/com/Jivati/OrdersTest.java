/*
 * Drives the customer's order screens under Robolectric against the shared test server, with
 * customer C1001 logged in by Shop.login before each test. Most tests start a loader activity,
 * follow the intent it fires to the list screen, wait with Until for the adapter that the server's
 * reply fills, and read the row texts through that adapter. Static fields of the app classes
 * (Load_Order_List.customerId, In_List.orderqr1, SO_List.So_quant) carry state between the
 * screens. For that reason the order helper sets In_List.orderqr1 itself before it builds SO_List.
 */
package valnorel.com.Jivati;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import valnorel.com.Jivati.Retrofit.ApiInterface;
import valnorel.com.Jivati.Retrofit.RetroFit;
import valnorel.com.Jivati.maps.MapsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer orders: pending, out for delivery, an order's lines, returns (seed customer C1001). */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * The local imageDB handle from Shop.login, kept so a test can drop the persons table and
     * leave the app with no logged-in customer.
     */
    private SQLiteDatabase db;

    @Before
    public void setUp() {
        db = Shop.login();
    }

    @Test
    public void pendingOrdersListTheOrderPlaced() throws Exception {
        // Places an order through the app's own Retrofit client before the list loads. ShopStub
        // numbers it from the count of stored orders, which TestServer.fresh reset, so the list
        // must show SO1002 and then this new code, in store order. The trailing colons end the
        // colon-separated item, quantity and price lists; String.split drops the empty last part.
        String so = RetroFit.getClient().create(ApiInterface.class).createSO("C1001", "12 Lake Road", "Near City Park",
                "9876543210", "I301:", "1:", "mobile", "nocode", "560001", "77.5946", "12.9716", "regular", "52.0:",
                "52.00", "Cash_On_Delivery").execute().body().getSalesCode();
        // follow asserts that Load_Order_List started Order_List and builds Order_List from that
        // same intent, so the extras pass through.
        Order_List list = follow(Robolectric.setupActivity(Load_Order_List.class), Order_List.class);
        assertEquals("C1001", Load_Order_List.customerId);
        // rows collects each row's R.id.pso text, and the bracketed form is List.toString of those
        // texts.
        assertEquals("[SO1002, " + so + "]", rows(list(list, R.id.orderviewlistother), R.id.pso).toString());
    }

    @Test
    public void outForDeliveryTapOpensOrder() {
        In_List in = follow(Robolectric.setupActivity(Load_In_List.class), In_List.class);
        ListView l = list(in, R.id.orderviewlistother);
        assertEquals("[SI5001]", rows(l, R.id.psi).toString());
        // A null view at position 0 still fires the list's item click listener for the first row.
        l.performItemClick(null, 0, 0);
        Intent so = shadowOf(in).getNextStartedActivity();
        assertEquals(SO_List.class.getName(), so.getComponent().getClassName());
        // The static order number and the four extras are joined into one string, so a single
        // failure message shows all of them.
        assertEquals("SO1001 12.9750 77.6050 Ravi Kumar 9123456780", In_List.orderqr1 + " " + so.getStringExtra("lat") + " "
                + so.getStringExtra("long") + " " + so.getStringExtra("del") + " " + so.getStringExtra("delnum"));
    }

    @Test
    public void orderDetailsCallAndLocation() {
        // Builds SO_List directly, without going through In_List, by setting the static order
        // number and the extras that SO_List reads.
        SO_List so = order("SO1001", "Ravi Kumar");
        ListView l = list(so, R.id.list2);
        assertEquals("[Apple 500 g, Milk 1 l]", rows(l, R.id.item_name_text_cart).toString());
        assertEquals("[NOS: 2, NOS: 1]", rows(l, R.id.nos_cart).toString());
        assertEquals("2 1", SO_List.So_quant[0] + " " + SO_List.So_quant[1]);

        // With CALL_PHONE not granted the tap starts nothing. After grantPermissions the second
        // tap must start ACTION_CALL to the delivery number extra.
        so.findViewById(R.id.callto_b).performClick();
        assertNull(shadowOf(so).getNextStartedActivity());
        shadowOf(so.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        so.findViewById(R.id.callto_b).performClick();
        Intent call = shadowOf(so).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:9123456780", call.getAction() + " " + call.getDataString());

        so.findViewById(R.id.Loc_bt).performClick();
        Intent[] map = new Intent[1];
        // Polls because the map intent arrives only after later main-looper work. The one-element
        // array lets the lambda keep the intent it finds, since getNextStartedActivity removes it
        // from the queue.
        Until.until(() -> (map[0] = shadowOf(so).getNextStartedActivity()) != null);
        assertEquals(MapsActivity.class.getName(), map[0].getComponent().getClassName());
        assertEquals("12.9750 77.6050 Ravi Kumar 9123456780", map[0].getStringExtra("lat") + " "
                + map[0].getStringExtra("long") + " " + map[0].getStringExtra("name") + " " + map[0].getStringExtra("mobile"));
    }

    @Test
    public void notLoggedInTheOrderScreensGoToMainOnly() {
        // With persons gone each screen finds no customer. It must start MainActivity exactly
        // once, which the following assertNull proves, and In_List must also finish.
        db.execSQL("DROP TABLE persons");
        Load_Order_List orders = Robolectric.setupActivity(Load_Order_List.class);
        assertEquals(MainActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(orders).getNextStartedActivity());
        Load_In_List load = Robolectric.setupActivity(Load_In_List.class);
        assertEquals(MainActivity.class.getName(), shadowOf(load).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(load).getNextStartedActivity());
        In_List in = Robolectric.setupActivity(In_List.class);
        assertEquals(MainActivity.class.getName(), shadowOf(in).getNextStartedActivity().getComponent().getClassName());
        assertTrue(in.isFinishing());
    }

    @Test
    public void returnListShowsItsLayout() {
        ReturnList r = Robolectric.setupActivity(ReturnList.class);
        // The first child of the content view is compared by text with a freshly inflated
        // activity_return_list, which requires that layout's root to be a TextView.
        View shown = ((ViewGroup) r.findViewById(android.R.id.content)).getChildAt(0);
        View layout = r.getLayoutInflater().inflate(R.layout.activity_return_list, null);
        assertEquals(((TextView) layout).getText(), ((TextView) shown).getText());
    }

    private static SO_List order(String so, String del) {
        In_List.orderqr1 = so;
        Intent i = new Intent(Shop.app(), SO_List.class).putExtra("lat", "12.9750").putExtra("long", "77.6050")
                .putExtra("del", del).putExtra("delnum", "9123456780");
        return Robolectric.buildActivity(SO_List.class, i).setup().get();
    }

    /**
     * Fails when from started a different screen, or throws when it started none, because the
     * intent is then null.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> next) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(next, i).setup().get();
    }

    private static ListView list(Activity a, int id) {
        ListView l = a.findViewById(id);
        // Drives the main looper until the adapter is set, meaning the server's reply has been
        // handled.
        Until.until(() -> l.getAdapter() != null);
        return l;
    }

    private static List<String> rows(ListView l, int id) {
        List<String> texts = new ArrayList<>();
        // Each row is built through the adapter with no recycled view, so all getCount rows are
        // read, not only those laid out on screen.
        for (int i = 0; i < l.getCount(); i++) {
            texts.add(((TextView) l.getAdapter().getView(i, null, l).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
