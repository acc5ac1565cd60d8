/*
 * Tests Final_Buy end to end through shared helpers. Shop logs a customer in and fills the cart,
 * checkout builds a Final_Buy with the cash-on-delivery switch set, and Until polls until
 * background replies land. Server state is read through the pending count for C1001, which starts
 * at 1 and rises only when an order is really placed. pay walks the online route through
 * WebViewActivity and StatusActivity.
 */
package valnorel.com.Jivati;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import valnorel.com.Jivati.Retrofit.ApiInterface;
import valnorel.com.Jivati.Retrofit.RetroFit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Final_Buy: totals, express, promo codes, location (buy), cash on delivery, short stock, online payment. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    private static String text(Final_Buy a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Checked means cash on delivery; unchecked sends the order to online payment.
     */
    private static Final_Buy checkout(boolean cod) {
        Final_Buy a = Robolectric.buildActivity(Final_Buy.class).setup().get();
        ((Switch) a.findViewById(R.id.switch_cod)).setChecked(cod);
        return a;
    }

    private static String pending() throws Exception {
        return RetroFit.getClient().create(ApiInterface.class).getSalesInfo("C1001").execute().body().getPending();
    }

    @Test
    public void totalsExpressAndPromoCodes() {
        Shop.login();
        Shop.add("Fruits_and_Vegetables", 0, 2);
        Final_Buy a = checkout(true);
        // Item 0 at 2 units gives a subtotal of Rs. 144.00, that is 72.00 each.
        assertEquals("Asha Rao 12 Lake RoadNear City Park Rs. 144.00", text(a, R.id.textView234) + " "
                + text(a, R.id.textView233) + " " + text(a, R.id.textView263));
        ((Switch) a.findViewById(R.id.switch12)).setChecked(true);
        // Express adds 50.00, so 144.00 + 50.00 = 194.00.
        assertEquals("Rs. 194.00 50.00 Rs", text(a, R.id.textView263) + " " + text(a, R.id.textView456));

        ((EditText) a.findViewById(R.id.textView18)).setText("OLD5");
        a.findViewById(R.id.imgci).performClick();
        // Waits for the server check to start the next activity, then for the invalid-code toast.
        Until.until(() -> Shop.next() != null);
        Until.until(() -> "Invalid PromoCode".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) a.findViewById(R.id.textView18)).setText("WELCOME10");
        a.findViewById(R.id.imgci).performClick();
        Until.until(() -> Shop.next() != null);
        assertEquals(1, Final_Buy.promoApplied);
        // promoApplied is static, so a fresh checkout screen picks up the discount: 144.00 less 10
        // percent is 129.60.
        assertEquals("Rs. 129.60", text(checkout(true), R.id.textView263));
    }

    @Test
    public void noLocationUntilBuyThenCashOnDeliveryPlacesTheOrder() throws Exception {
        // Logged in with empty lat and long, so the order is refused: the button stays enabled and
        // pending stays 1.
        SQLiteDatabase db = Shop.login("", "");
        Shop.add("Fruits_and_Vegetables", 0, 2);
        Final_Buy a = checkout(true);
        a.findViewById(R.id.imageButton56).performClick();
        assertTrue(a.findViewById(R.id.imageButton56).isEnabled());
        assertEquals("1", pending());

        // imageButton125 opens buy. The test then grants the permission and plants a GPS fix, so
        // buy stores 12.5 and 77.25.
        a.findViewById(R.id.imageButton125).performClick();
        assertEquals(buy.class.getName(), Shop.next().getComponent().getClassName());
        shadowOf(Shop.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.5);
        here.setLongitude(77.25);
        shadowOf((LocationManager) Shop.app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        buy b = Robolectric.buildActivity(buy.class).setup().get();
        b.findViewById(R.id.use_location).performClick();
        Cursor c = db.rawQuery("SELECT lat, long FROM persons", null);
        c.moveToFirst();
        assertEquals("12.5 77.25", c.getString(0) + " " + c.getString(1));

        // With a location now stored, the same tap places the order: the cart empties, Check_Type
        // opens and pending rises to 2.
        a.findViewById(R.id.imageButton56).performClick();
        Until.until(() -> CustomListAdapter.cart_count == 0);
        assertEquals(Check_Type.class.getName(), Shop.next().getComponent().getClassName());
        assertEquals("2", pending());
    }

    @Test
    public void noStoredLocationAsksForOne() {
        // null lat and long instead of empty ones; the order is refused in the same way.
        Shop.login(null, null);
        Shop.add("Fruits_and_Vegetables", 0, 1);
        Final_Buy a = checkout(true);
        a.findViewById(R.id.imageButton56).performClick();
        assertTrue(a.findViewById(R.id.imageButton56).isEnabled());
    }

    @Test
    public void shortStockUpdatesTheCartAndGoesBackToIt() throws Exception {
        Shop.login();
        Shop.add("Fruits_and_Vegetables", 1, 2);
        // Another customer buys one I111 first, so the two in this cart exceed the stock left, and
        // the reply cuts the line to one at 35.0.
        RetroFit.getClient().create(ApiInterface.class).createSO("C1002", "", "", "", "I111:", "1:", "mobile", "nocode", "560001",
                "1", "1", "regular", "35.0:", "35.00", "Cash_On_Delivery").execute();
        checkout(true).findViewById(R.id.imageButton56).performClick();
        // Cart's arrays are static, so the test polls them directly.
        Until.until(() -> Cart.cartQuant[0] == 1);
        assertEquals(Cart.class.getName(), Shop.next().getComponent().getClassName());
        assertEquals("1 35.0", CustomListAdapter.cart_count + " " + Cart.cartcostmain[0]);
    }

    /** Places an online order and lets WebViewActivity go through the payment page; returns its verdict. */
    private static String pay(boolean paid) {
        Shop.login();
        Shop.add("Fruits_and_Vegetables", 0, 1);
        checkout(false).findViewById(R.id.imageButton56).performClick();
        Until.until(() -> shadowOf(Shop.app()).peekNextStartedActivity() != null);
        Intent toPay = Shop.next();
        // SO1003 follows SO1001 and SO1002, which are already on the server; one unit of item 0
        // costs 72.00.
        assertEquals("SO1003 72.00", toPay.getStringExtra("order_id") + " " + toPay.getStringExtra("amount"));
        // Marking the order paid on the server decides which verdict the redirect page returns.
        if (paid) TestServer.up().setPaid("SO1003");
        WebViewActivity w = Robolectric.buildActivity(WebViewActivity.class, toPay).setup().get();
        // params is set only after the key fetch and encryption finish, so the page is driven
        // after that.
        Until.until(() -> w.params != null);
        WebView page = w.findViewById(R.id.webview);
        // The gateway's return is played by calling the client's onPageFinished with redirect_url
        // directly.
        shadowOf(page).getWebViewClient().onPageFinished(page, toPay.getStringExtra("redirect_url"));
        Until.until(() -> shadowOf(Shop.app()).peekNextStartedActivity() != null);
        Intent status = Shop.next();
        // Creating StatusActivity lets it start its follow-up screen, whose short class name ends
        // the returned string.
        Robolectric.buildActivity(StatusActivity.class, status).setup();
        return status.getStringExtra("transStatus") + " " + Shop.next().getComponent().getShortClassName();
    }

    @Test
    public void unpaidGoesBackToTheCart() {
        // A declined payment keeps the order's one item in the cart and leads to Cart.
        assertEquals("Transaction Declined! .Cart 1", pay(false) + " " + CustomListAdapter.cart_count);
    }

    @Test
    public void paidEmptiesTheCart() {
        // A successful payment clears the cart and returns to Check_Type.
        assertEquals("Transaction Successful! .Check_Type 0", pay(true) + " " + CustomListAdapter.cart_count);
    }
}
