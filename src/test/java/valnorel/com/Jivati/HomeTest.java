/*
 * Tests the logged-in customer's home. Start_Activity finishes and hands on to Update_Data, which
 * fetches counts and categories into static fields (MainActivity.count_quant,
 * Start_Activity.Cout_Cat) and a Fruits table before starting MainActivity. MainActivity is then
 * built and its pending count, pager, drawer, dialogs and web page checked. Other tests cover an
 * unreachable server during loading, the promo list and Change_address writing to persons.
 * Shop.login() returns the imageDB handle the assertions read.
 */
package valnorel.com.Jivati;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home (Start_Activity, MainActivity, Update_Data), the promo code list and Change_address. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void startHandsOnToUpdateDataWhichFillsCountsAndCategoriesThenTheHomeUsesThem() throws Exception {
        SQLiteDatabase db = Shop.login();
        // Cout_Cat is static and may already hold counts from earlier tests, so the growth is
        // asserted rather than the value.
        int apples = Start_Activity.Cout_Cat[0];
        Start_Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();
        assertTrue(start.isFinishing());
        Robolectric.buildActivity(Update_Data.class, Shop.next()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Waits for the pending count "1" and for MainActivity to be started, both of which come
        // from background work.
        Until.until(() -> "1".equals(MainActivity.count_quant[1]) && shadowOf(Shop.app()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), Shop.next().getComponent().getClassName());
        assertEquals("1 1", MainActivity.count_quant[0] + " " + MainActivity.count_quant[1]);
        Cursor c = db.rawQuery("SELECT name, mesure FROM Fruits", null);
        assertEquals(3, c.getCount());
        // Three Fruits rows were stored, so category slot 0 grew by 3.
        assertEquals(3, Start_Activity.Cout_Cat[0] - apples);
        c.moveToFirst();
        assertEquals("Apple 500 g", c.getString(0) + " " + c.getString(1));

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("1", ((TextView) home.findViewById(R.id.pendingCount)).getText().toString());
        assertEquals(5, ((ViewPager) home.findViewById(R.id.pagert)).getAdapter().getCount());
        ListView drawer = home.findViewById(R.id.drawer);
        assertEquals(7, drawer.getAdapter().getCount());
        // Drawer entry 3 (position and id both 3) opens Load_Order_List.
        drawer.performItemClick(null, 3, 3);
        assertEquals(Load_Order_List.class.getName(), Shop.next().getComponent().getClassName());

        home.findViewById(R.id.fab).performClick();
        assertEquals("Cart Is Empty", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.address).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dialog click's posted work run before the started intent is read; positive
        // leads to Change_address, negative to Main2Activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Change_address.class.getName(), Shop.next().getComponent().getClassName());
        home.findViewById(R.id.address).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Main2Activity.class.getName(), Shop.next().getComponent().getClassName());

        // a product link of the home page opens its category's item list
        WebView page = home.findViewById(R.id.webview);
        // Fetches the HTML the WebView last loaded and takes the first href; the "\\A" delimiter
        // makes the Scanner return the whole stream as one token.
        String html = new Scanner(new URL(shadowOf(page).getLastLoadedUrl()).openStream()).useDelimiter("\\A").next();
        String link = html.split("href=\"")[1].split("\"")[0];
        // Handing the link to the WebViewClient acts as a tap on it.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link);
        Intent items = Shop.next();
        // substring(1) drops the leading dot of the short class name; the category goes as the
        // CAT_SEL extra and the item name into a static of MainActivity.
        assertEquals("Main3Activity Fruits_and_Vegetables Apple", items.getComponent().getShortClassName().substring(1)
                + " " + items.getStringExtra("CAT_SEL") + " " + MainActivity.itemnamefromwebpage);
    }

    @Test
    public void unreachableServerWhileLoadingStillOpensTheHomeWithoutACrash() {
        Shop.login();
        // Background threads add to it while the test thread reads, so a copy-on-write list is
        // used.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Records an uncaught exception from any thread instead of letting it go unseen.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // Both base addresses point at loopback port 1, so every request during loading fails.
        WelcomeActivity.ip_Web = WelcomeActivity.ip_img = "http://127.0.0.1:1/";
        try {
            Robolectric.buildActivity(Update_Data.class).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Until.until(() -> !crashes.isEmpty() || shadowOf(Shop.app()).peekNextStartedActivity() != null);
            // Comparing the text of the list shows any crash's message if this fails.
            assertEquals("[]", crashes.toString());
            assertEquals(MainActivity.class.getName(), Shop.next().getComponent().getClassName());
        } finally {
            // Restored in finally so a failed assertion cannot leave the handler or the broken
            // addresses for later tests.
            Thread.setDefaultUncaughtExceptionHandler(before);
            TestServer.up();
        }
    }

    @Test
    public void promoCodesAreListed() {
        Shop.login();
        Promo_Code a = Robolectric.buildActivity(Promo_Code.class).setup().get();
        ListView list = a.findViewById(R.id.promo_list);
        Until.until(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // getView with no convertView inflates row 0 so its text can be read.
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("WELCOME10 : 10% off your order 10%", ((TextView) row.findViewById(R.id.pname)).getText() + " "
                + ((TextView) row.findViewById(R.id.pamt)).getText());
    }

    @Test
    public void changeAddressStoresAddressAndPincode() {
        SQLiteDatabase db = Shop.login();
        Change_address a = Robolectric.buildActivity(Change_address.class).setup().get();
        EditText address = a.findViewById(R.id.address);
        // The field is prefilled from the stored persons row.
        assertEquals("12 Lake Road", address.getText().toString());
        address.setText("7 Hill Street");
        ((EditText) a.findViewById(R.id.pin)).setText("560002");
        a.findViewById(R.id.save_address).performClick();
        Cursor c = db.rawQuery("SELECT address, addressone, pin FROM persons", null);
        c.moveToFirst();
        // Address and pin are replaced; addressone keeps its old value.
        assertEquals("7 Hill Street Near City Park 560002", c.getString(0) + " " + c.getString(1) + " " + c.getString(2));
        assertTrue(a.isFinishing());
    }
}
