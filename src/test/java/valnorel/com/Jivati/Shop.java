/*
 * Test helpers that put the app into a logged-in shopping state and drive the item list. login
 * resets the server store and writes the customer row into the local imageDB database that the app
 * reads. It also seeds two cached images and resets the Cart arrays and the other static fields,
 * so it must run first in each test. list, row and add then open Main3Activity for a category and
 * press its row buttons as a user would.
 */
package valnorel.com.Jivati;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;

import static org.robolectric.Shadows.shadowOf;

/** Shopping tests' setup: a customer logged in as LoginActivity stores one, and items put in the cart from the list. */
final class Shop {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Asha (C1001) in persons with an empty cart, and imagecomplete as Check_Type leaves it (Noimage.jpg 2 px, apple.jpg 3 px). */
    static SQLiteDatabase login(String lat, String lng) {
        // Resets the server-side store first, so the remote data also starts from the seed.
        TestServer.fresh();
        SQLiteDatabase db = app().openOrCreateDatabase("imageDB", 0, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS persons( name VARCHAR,address VARCHAR,addressone VARCHAR,mob VARCHAR,password VARCHAR,email VARCHAR,city VARCHAR,pin VARCHAR,id VARCHAR,lat VARCHAR,long VARCHAR);");
        ContentValues cv = new ContentValues();
        // Column names and values alternate in one array, and the loop below puts them two at a
        // time.
        String[] kv = {"id", "C1001", "name", "Asha Rao", "email", "asha@example.com", "mob", "9876543210", "address", "12 Lake Road",
                "addressone", "Near City Park", "city", "Bengaluru", "pin", "560001", "lat", lat, "long", lng, "password", ""};
        for (int i = 0; i < kv.length; i += 2) cv.put(kv[i], kv[i + 1]);
        db.insert("persons", null, cv);
        db.execSQL("CREATE TABLE IF NOT EXISTS imagecomplete(name VARCHAR, img BLOB);");
        image(db, "Noimage.jpg", 2);
        image(db, "apple.jpg", 3);
        // The cart lives in static fixed-size arrays. New arrays of 100 empty slots, with
        // cart_count 0, give an empty cart whatever an earlier test left.
        Cart.cartarray = new String[100]; Cart.cartcodearray = new String[100]; Cart.cartavailable = new String[100];
        Cart.cartimgarray = new Bitmap[100]; Cart.cartcost = new float[100]; Cart.cartcostmain = new float[100];
        Cart.cartMRPmain = new float[100]; Cart.cartMRPmain_final = new float[100]; Cart.cartQuant = new int[100];
        CustomListAdapter.cart_count = 0;
        Final_Buy.promoCode = "nocode";
        MainActivity.itemnamefromwebpage = "";
        MainActivity.count_quant[0] = MainActivity.count_quant[1] = "0";
        return db;
    }

    static SQLiteDatabase login() {
        return login("12.9716", "77.5946");
    }

    /**
     * Encodes a blank size×size bitmap as JPEG. The stored images then differ only in width, which
     * ShopTest reads back to tell which image an item got: 3 px for apple.jpg, 2 px for
     * Noimage.jpg.
     */
    private static void image(SQLiteDatabase db, String name, int size) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("img", out.toByteArray());
        db.insert("imagecomplete", null, cv);
    }

    /** Main3Activity for a category, once its items have come. */
    static Main3Activity list(String category) {
        Intent i = new Intent(app(), Main3Activity.class).putExtra("CAT_SEL", category);
        Main3Activity a = Robolectric.buildActivity(Main3Activity.class, i).setup().get();
        // Waits for the adapter field, which the screen sets once the items reply has arrived.
        Until.until(() -> a.adapter != null);
        return a;
    }

    static View row(Main3Activity a, int position) {
        // With no recycled view, each call builds a new row, so two calls return different views.
        return a.adapter.getView(position, null, null);
    }

    /** Adds the first variant of the category's item at position, qty times, as the list's buttons do. */
    static void add(String category, int position, int qty) {
        View row = row(list(category), position);
        row.findViewById(R.id.add).performClick();
        // add is pressed once and inc qty−1 times, so a qty of 1 presses add only.
        for (int i = 1; i < qty; i++) row.findViewById(R.id.inc).performClick();
    }

    static Intent next() {
        return shadowOf(app()).getNextStartedActivity();
    }
}
