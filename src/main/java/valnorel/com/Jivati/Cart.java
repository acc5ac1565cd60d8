/*
 * Runs the cart screen. On create it clears the promo and discount fields in Final_Buy, empties
 * the local Items table and refills it in the background from the items-by-category service for
 * the stored pin, then builds the navigation drawer. It then lists the cart entries from the
 * static arrays below. calculate_total writes the sum of cartcostmain into totalText. The checkout
 * button opens Final_Buy only while CustomListAdapter.cart_count is above zero.
 */
package valnorel.com.Jivati;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import valnorel.com.Jivati.Retrofit.ApiInterface;
import valnorel.com.Jivati.Retrofit.JSON.JsonItemsOnCategory;
import valnorel.com.Jivati.Retrofit.JSON.JsonItemsOnCategoryData;
import valnorel.com.Jivati.Retrofit.RetroFit;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Cart extends AppCompatActivity {

    DrawerLayout drawer;
    Context context = this;

    private ListView dList;
    SQLiteDatabase database;

    /**
     * Fixed-size parallel arrays of 100 slots, kept static so other classes can fill and read
     * them, where slot k of each array refers to the same cart entry. onCreate reads only
     * cartarray and cartimgarray, from slot 0 up to CustomListAdapter.cart_count, so a cart_count
     * above 100 makes that copy loop throw ArrayIndexOutOfBoundsException.
     */
    public static String cartarray[] = new String[100];
    public static String cartcodearray[] = new String[100];
    public static String cartavailable[] = new String[100];

    public static Bitmap cartimgarray[] = new Bitmap[100];
    public static float cartcost[] = new float[100];
    public static float cartcostmain[] = new float[100];
    public static float cartMRPmain[] = new float[100];
    public static float cartMRPmain_final[] = new float[100];
    public String myStringArray3[] = new String[100];
    public static int cartQuant[] = new int[100];
    /**
     * Static and rebuilt from zero on each calculate_total call, so its value is only the latest
     * total.
     */
    private static float sum;
    private DecimalFormat decimalFormat = new DecimalFormat("#.##");
    private String[] menu;
    private Integer[] menu_img;
    public Integer[] myStringArray6 = new Integer[100];
    List<JsonItemsOnCategoryData> items = new ArrayList<>();
    private Call<JsonItemsOnCategory> call;

    private Cursor spareCursor;
    /**
     * Only the first row's pin is used, as the second argument of the items request.
     */
    private static String PIN_QUERY = "SELECT pin FROM persons";
    private Cursor pinCursor;
    public static TextView totalText;
    private Cursor cursor;
    /**
     * Sums every slot of cartcostmain, 0 to 99. Unused slots hold the
     * default 0.0f and add nothing. Example: 120.5 and 30 give "150.50 Rs". String.format uses the
     * default locale for the decimal separator.
     */
    public void calculate_total() {

        int size = cartcostmain.length;
        // Reset before summing, so repeated calls recompute the total and do not add onto the
        // previous one.
        sum = 0.0f;
        for (int i = 0; i < size; i++) {

            sum = sum + cartcostmain[i];

        }
        System.out.println(sum);


        // totalText is static and is re-bound on every call, so it always points at this
        // instance's view.
        totalText = (TextView) findViewById(R.id.MRPfin);

        totalText.setText(String.format("%.2f", sum) + " Rs");

    }

    @Override
    public void onBackPressed() {

        // Starts Main2Activity without calling finish, so this Cart instance stays on the back
        // stack beneath it.
        startActivity(new Intent(Cart.this, Main2Activity.class));

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);

        // Cleared each time the cart opens, so no discount or promo code from an earlier visit
        // carries into Final_Buy.
        Final_Buy.discount = 0;

        Final_Buy.promoApplied = 0;

        Final_Buy.promoCode = "nocode";

        // The table is created if missing and then emptied. It ends up holding only the rows from
        // the latest response, and stays empty when there is no network or the request fails.
        database = openOrCreateDatabase("imageDB", Context.MODE_PRIVATE, null);
        database.execSQL("CREATE TABLE IF NOT EXISTS Items(id VARCHAR, name VARCHAR, mesure VARCHAR, cost VARCHAR, sellcost VARCHAR, typecountcost VARCHAR, type VARCHAR, img VARCHAR, parent_category VARCHAR, total_stock VARCHAR, sales_stock_flag VARCHAR, certificate_flag VARCHAR);");
        database.execSQL("DELETE FROM Items;");

        if (NetworkCheck.isNetworkAvailable(context)) {
            // Expects persons to hold at least one row. moveToFirst positions the cursor on it so
            // getString(0) can read the pin before the cursor is closed.
            pinCursor = database.rawQuery(PIN_QUERY, null);
            pinCursor.moveToFirst();

            ApiInterface apiInterface = RetroFit.getClient().create(ApiInterface.class);
            call = apiInterface.getItemsBasedOnCategory("", pinCursor.getString(0));
            pinCursor.close();

            // enqueue returns at once and Retrofit delivers the callback on the main thread later.
            // The rows are therefore inserted after onCreate has finished, and the cart list built
            // below does not depend on them.
            call.enqueue(new Callback<JsonItemsOnCategory>() {
                @Override
                public void onResponse(Call<JsonItemsOnCategory> call, Response<JsonItemsOnCategory> response) {

                    // A null body, as on a non-success HTTP status, shows a toast and leaves Items
                    // empty.
                    if (response.body() == null) {
                        Toast.makeText(context, "Kindly try after some time", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (response.body().getItems() == null) {

                        Toast.makeText(context, "Kindly try after some time", Toast.LENGTH_SHORT).show();
                    } else {
                        // Each returned item becomes one row, with its twelve getters mapped
                        // column by column. An empty list inserts nothing.
                        items = response.body().getItems();
                        for (int i = 0; i < items.size(); i++) {
                            ContentValues values = new ContentValues();
                            values.put("id", items.get(i).getItemCode());
                            values.put("name", items.get(i).getItemName());
                            values.put("mesure", items.get(i).getSalesMeasure());
                            values.put("cost", items.get(i).getMrp());
                            values.put("sellcost", items.get(i).getSellPrice());
                            values.put("typecountcost", items.get(i).getItemCount());
                            values.put("type", items.get(i).getCategory());
                            values.put("img", items.get(i).getItemImage());
                            values.put("parent_category", items.get(i).getParentCategory());
                            values.put("total_stock", items.get(i).getTotalStock());
                            values.put("sales_stock_flag", items.get(i).getSalesStockFlag());
                            values.put("certificate_flag", items.get(i).getCertificateFlag());
                            database.insert("Items", null, values);
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonItemsOnCategory> call, Throwable t) {
                    Toast.makeText(context, "Server Error Please Try after some time", Toast.LENGTH_SHORT).show();
                    Log.e("Failure: ", t.toString());
                }
            });
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }


        // menu and menu_img are parallel, and index i is the drawer position tested in the click
        // handler below: 0 Home through 6 User.
        menu = new String[]{"Home", "Product List", "Cart", "Pending Orders", "Orders Out", "Promo-Code", "User"};
        menu_img = new Integer[]{R.drawable.home, R.drawable.catalog, R.drawable.cart, R.drawable.bill, R.drawable.truck, R.drawable.tags, R.drawable.user};

        drawer = findViewById(R.id.navigation_view);

        CustomMenuListAdapter adapter = new CustomMenuListAdapter(this, menu, menu_img);


        // handle list view and its item click
        dList = findViewById(R.id.left_drawer);
        // With an empty cart this starts Main2Activity, but onCreate keeps running below and
        // builds a zero-length list.
        if (CustomListAdapter.cart_count <= 0) {
            Toast.makeText(Cart.this, "Add products to cart", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(Cart.this, Main2Activity.class));
        }
        dList.setAdapter(adapter);
        dList.setSelector(android.R.color.holo_blue_dark);
        dList.setOnItemClickListener(new ListView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {

                // Positions 2 to 4 call finish after starting their screen, while the others leave
                // this Cart on the back stack.
                drawer.closeDrawers();
                if (position == 0) {
                    Intent intent = new Intent(Cart.this, Start_Activity.class);
                    startActivity(intent);
                }

                if (position == 1) {
                    Intent intent = new Intent(Cart.this, Main2Activity.class);
                    startActivity(intent);
                }
                if (position == 2) {
                    // Opens a fresh Cart, which clears and reloads Items and recomputes the total,
                    // then finishes this one.
                    if (CustomListAdapter.cart_count > 0) {
                        Intent intent = new Intent(Cart.this, Cart.class);
                        startActivity(intent);
                        finish();
                    } else
                        Toast.makeText(Cart.this, "Cart Is Empty", Toast.LENGTH_SHORT).show();
                }
                if (position == 3) {
                    // count_quant holds counts as strings, and parseInt throws on text that is not
                    // a number. Index 0 gates the pending orders screen and index 1 gates the
                    // orders-out-for-delivery screen.
                    if (Integer.parseInt(MainActivity.count_quant[0]) > 0) {
                        Intent intent = new Intent(Cart.this, Load_Order_List.class);
                        startActivity(intent);
                        finish();
                    } else
                        Toast.makeText(Cart.this, "No Pending Sales Orders", Toast.LENGTH_SHORT).show();
                }
                if (position == 4) {
                    if (Integer.parseInt(MainActivity.count_quant[1]) > 0) {
                        Intent intent = new Intent(Cart.this, Load_In_List.class);
                        startActivity(intent);
                        finish();
                    } else
                        Toast.makeText(Cart.this, "No order is out for Delivery", Toast.LENGTH_SHORT).show();
                }
                if (position == 5) {
                    Intent intent = new Intent(Cart.this, Promo_Code.class);
                    startActivity(intent);
                }
                if (position == 6) {
                    Intent intent = new Intent(Cart.this, LoginActivity.class);
                    startActivity(intent);
                }

            }
        });

        // menu ends


        Toolbar toolbar = findViewById(R.id.toolbar);
        // Ties the drawer to the toolbar's navigation button. syncState makes the indicator match
        // whether the drawer is currently open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        System.out.println("Test");

        // This local String array shadows the Integer[] field of the same name. Only the occupied
        // leading slots are copied. For example, with cart_count 3, slots 0 to 2 of cartarray and
        // cartimgarray reach the adapter and slots 3 to 99 are ignored.
        int cart_count = CustomListAdapter.cart_count;
        String[] myStringArray6 = new String[cart_count];
        Bitmap[] images = new Bitmap[cart_count];

        for (int k = 0; k < CustomListAdapter.cart_count; k++) {

            System.out.println("Test1");

            myStringArray6[k] = cartarray[k];
            images[k] = cartimgarray[k];
        }
        System.out.println("Test1");

        CustomCartListAdapter cartAdapter = new CustomCartListAdapter(this, myStringArray6, images);
        final ListView cartList = (ListView) findViewById(R.id.list);
        cartList.setAdapter(cartAdapter);

        // Must run after setContentView, because calculate_total looks up the MRPfin view in this
        // layout.
        calculate_total();


        ImageButton checkout = (ImageButton) findViewById(R.id.ib_3c);
        assert checkout != null;
        checkout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("1234");
                // cart_count is read when the button is clicked, not when the screen was created.
                if (CustomListAdapter.cart_count > 0) {
                    Intent checkoutIntent = new Intent(Cart.this, Final_Buy.class);
                    startActivity(checkoutIntent);
                } else
                    Toast.makeText(context, "Cart Is Empty", Toast.LENGTH_SHORT).show();

            }
        });

    }
}
