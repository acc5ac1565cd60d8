/*
 * Tests the category grid, the item list and the cart against the seed catalogue served by
 * ShopStub; each test first calls Shop.login for an empty cart. The expected texts and totals
 * follow from the seed prices and stock. The cart's state is read from Cart's and
 * CustomListAdapter's static fields as well as from the views. The last tests either swap in
 * TestServer.trouble or remove the network, and check that the screens show a message instead of
 * failing.
 */
package valnorel.com.Jivati;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Categories grid, the item list and the cart. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aCategoryTapOpensItsItems() {
        Shop.login();
        Main2Activity a = Robolectric.buildActivity(Main2Activity.class).setup().get();
        GridView grid = a.findViewById(R.id.gridview);
        Until.until(() -> grid.getAdapter() != null);
        assertEquals(4, grid.getAdapter().getCount());
        // Tapping the second grid cell must pass that cell's category name as the CAT_SEL extra.
        grid.performItemClick(null, 1, 1);
        assertEquals("Groceries_and_Staples", Shop.next().getStringExtra("CAT_SEL"));
    }

    @Test
    public void itemsListedWithVariantsImagesStockAndSearch() {
        Shop.login();
        Main3Activity a = Shop.list("Fruits_and_Vegetables");
        assertEquals(2, a.adapter.getCount());
        View apple = Shop.row(a, 0);
        assertEquals("Apple I101 72.00 40", text(apple, R.id.item_name_text) + " " + text(apple, R.id.Item_id) + " "
                + text(apple, R.id.cost) + " " + text(apple, R.id.available_quant_valuey));
        assertEquals(2, ((Spinner) apple.findViewById(R.id.spinner_cat)).getAdapter().getCount());
        // The image width tells which cached JPEG from Shop.login was used: 3 px is apple.jpg.
        assertEquals(3, a.adapter.getItem(0).getImage().getWidth());
        assertEquals(2, a.adapter.getItem(1).getImage().getWidth()); // tomato.jpg not cached: Noimage.jpg

        View tomato = Shop.row(a, 1);
        // The second add only reports that the item is already in the cart. The stock here is 2,
        // so the first inc reaches 2 and the second is refused. After one dec, one line at
        // quantity 1 costs 1 × 35.0 = 35.0.
        tomato.findViewById(R.id.add).performClick();
        assertEquals("Item Added To Cart", ShadowToast.getTextOfLatestToast());
        tomato.findViewById(R.id.add).performClick();
        assertEquals("Item Exists in Cart", ShadowToast.getTextOfLatestToast());
        tomato.findViewById(R.id.inc).performClick();
        tomato.findViewById(R.id.inc).performClick();
        assertEquals("The Requested Quantity Is Not Available", ShadowToast.getTextOfLatestToast());
        assertEquals("2 2", text(tomato, R.id.nos) + " " + Cart.cartQuant[0]);
        tomato.findViewById(R.id.dec).performClick();
        assertEquals("1 1 35.0", text(tomato, R.id.nos) + " " + CustomListAdapter.cart_count + " " + Cart.cartcostmain[0]);

        ((EditText) a.findViewById(R.id.search_item)).setText("tom");
        assertEquals("Tomato", a.adapter.getItem(0).getItemname());
        assertEquals(1, a.adapter.getCount());

        // This item has no stock, so the add is refused and the cart still holds one line.
        Shop.row(Shop.list("Beverages"), 0).findViewById(R.id.add).performClick();
        assertEquals("This Item Is Out of Stock", ShadowToast.getTextOfLatestToast());
        assertEquals(1, CustomListAdapter.cart_count);
    }

    @Test
    public void cartTotalsChangesDeletesAndChecksOut() {
        SQLiteDatabase db = Shop.login();
        // Adds one unit each of a grocery item, the tomato and the apple. Apple costs 72.00 and
        // tomato 35.00, so 527.00 − 72.00 − 35.00 leaves 420.00 for the grocery item.
        Shop.add("Groceries_and_Staples", 0, 1);
        Shop.add("Fruits_and_Vegetables", 1, 1);
        Shop.add("Fruits_and_Vegetables", 0, 1);
        Cart cart = Robolectric.buildActivity(Cart.class).setup().get();
        TextView total = cart.findViewById(R.id.MRPfin);
        assertEquals("527.00 Rs", total.getText().toString());
        // Waits until Cart's background work has left six rows in the local Items table, so that
        // the steps below do not race it.
        Until.until(() -> db.rawQuery("SELECT id FROM Items", null).getCount() == 6);

        ListView list = cart.findViewById(R.id.list);
        // The rows follow the order the items were added: grocery, then tomato, then apple.
        assertEquals("I201 I111 I101", text(list.getAdapter().getView(0, null, list), R.id.infoid) + " "
                + text(list.getAdapter().getView(1, null, list), R.id.infoid) + " "
                + text(list.getAdapter().getView(2, null, list), R.id.infoid));
        View tomato = list.getAdapter().getView(1, null, list);
        // One plus adds 35.00, giving 562.00 at quantity 2. The next plus exceeds the stock of 2,
        // and a minus brings the total back to 527.00.
        tomato.findViewById(R.id.plus_btn).performClick();
        assertEquals("562.00 Rs 2", total.getText() + " " + text(tomato, R.id.quantxt));
        tomato.findViewById(R.id.plus_btn).performClick();
        assertEquals("The Requested Quantity Is Not Available", ShadowToast.getTextOfLatestToast());
        tomato.findViewById(R.id.minus_btn).performClick();
        assertEquals("527.00 Rs", total.getText().toString());

        // Deleting row 0 removes I201 and shifts the later lines up, so slot 0 holds I111 and
        // cart_count drops to 2. Cart then restarts itself.
        list.getAdapter().getView(0, null, list).findViewById(R.id.del_btn).performClick();
        assertEquals("2 I111", CustomListAdapter.cart_count + " " + Cart.cartcodearray[0]);
        assertEquals(Cart.class.getName(), Shop.next().getComponent().getClassName());
        cart.findViewById(R.id.ib_3c).performClick();
        assertEquals(Final_Buy.class.getName(), Shop.next().getComponent().getClassName());
    }

    @Test
    public void aRowShowsItsMrpAndAddingKeepsTheSaving() {
        Shop.login();
        View apple = Shop.row(Shop.list("Fruits_and_Vegetables"), 0);
        // The apple sells at 72.00 against an MRP of 80.00, so the saving stored in cartMRPmain[0]
        // is 80 − 72 = 8.
        assertEquals("72.00 80.00", text(apple, R.id.cost) + " " + text(apple, R.id.mrp_cost));
        apple.findViewById(R.id.add).performClick();
        assertEquals(8.0f, Cart.cartMRPmain[0], 0.001f);
    }

    @Test
    public void addingAndChangingQuantityWorkWithACommaLocale() {
        Shop.login();
        Locale locale = Locale.getDefault();
        // Under Locale.GERMANY numbers format with a comma decimal separator, yet quantity and
        // cost must still come out as 2 and 2 × 72 = 144.0. The finally block restores the locale
        // for later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            View apple = Shop.row(Shop.list("Fruits_and_Vegetables"), 0);
            apple.findViewById(R.id.add).performClick();
            apple.findViewById(R.id.inc).performClick();
            assertEquals("2 144.0", text(apple, R.id.nos) + " " + Cart.cartcostmain[0]);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void anImageNamedInsideAStoredNameIsStillFetched() {
        // This name contains "tomato.jpg". Opening Main2Activity must still store a separate
        // tomato.jpg row, which the query waits for.
        SQLiteDatabase db = Shop.login();
        ContentValues cv = new ContentValues();
        cv.put("name", "cherrytomato.jpg");
        cv.put("img", new byte[1]);
        db.insert("imagecomplete", null, cv);
        Robolectric.buildActivity(Main2Activity.class).setup();
        Until.until(() -> db.rawQuery("SELECT name FROM imagecomplete WHERE name = 'tomato.jpg'", null).getCount() == 1);
    }

    @Test
    public void theProductListWorksWithoutNetworkOrWithAServerError() throws Exception {
        Shop.login();
        // With reply[0] left null every call answers 500, and closing the resource puts the stub
        // back. Afterwards a null active network removes connectivity, and the cart button must
        // still answer.
        try (AutoCloseable trouble = TestServer.trouble(new String[1])) {
            Main2Activity a = Robolectric.buildActivity(Main2Activity.class).setup().get();
            Until.until(() -> "Kindly try after some time".equals(ShadowToast.getTextOfLatestToast()));
            a.findViewById(R.id.btnfab).performClick();
            assertEquals("Cart Is Empty", ShadowToast.getTextOfLatestToast());
        }
        shadowOf((ConnectivityManager) Shop.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Main2Activity a = Robolectric.buildActivity(Main2Activity.class).setup().get();
        a.findViewById(R.id.btnfab).performClick();
        assertEquals("Cart Is Empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aServerErrorForTheCartsItemsIsToldNotACrash() throws Exception {
        Shop.login();
        try (AutoCloseable trouble = TestServer.trouble(new String[1])) {
            // Cart's fetch of its items must end in the same toast under a 500.
            Robolectric.buildActivity(Cart.class).setup();
            Until.until(() -> "Kindly try after some time".equals(ShadowToast.getTextOfLatestToast()));
        }
    }
}
