/*
 * Shows the items of one category for the customer's area, with a search box. onCreate reads the
 * pincode from persons and, when online, requests every item for it. The callback groups the
 * server's rows by item name and builds one ItempList per group, with parallel arrays of price,
 * MRP, measure, code and stock. It then hands the list to CustomListAdapter, which filters first
 * by the web-link name and then again on every search edit. The static subcatselect carries the
 * category to the adapter.
 */
package valnorel.com.Jivati;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import valnorel.com.Jivati.Retrofit.ApiInterface;
import valnorel.com.Jivati.Retrofit.JSON.JsonItemsOnCategory;
import valnorel.com.Jivati.Retrofit.JSON.JsonItemsOnCategoryData;
import valnorel.com.Jivati.Retrofit.RetroFit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The item list of the category in "CAT_SEL". Every item of the customer's pincode is loaded, one
 * ItempList per item with its variants, and CustomListAdapter.filter shows those of the category
 * (and, from a web link, the item named in MainActivity.itemnamefromwebpage).
 */
public class Main3Activity extends AppCompatActivity {

    /** The selected category; CustomListAdapter.filter keeps the items whose sub-category holds it. */
    public static String subcatselect = "";
    /**
     * Filled once in the callback; the adapter is built on this same list.
     */
    List<ItempList> items = new ArrayList<>();
    CustomListAdapter adapter;
    SQLiteDatabase db;
    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);
        // Set before the request so the adapter has it when it filters; null when the extra is
        // absent.
        subcatselect = getIntent().getStringExtra("CAT_SEL");
        final ListView list = (ListView) findViewById(R.id.item_list);
        final EditText search = (EditText) findViewById(R.id.search_item);

        db = openOrCreateDatabase("imageDB", Context.MODE_PRIVATE, null);
        Cursor pinCursor = db.rawQuery("SELECT pin FROM persons", null);
        // Assumes persons has a row. The cursor stays open because the request below reads the
        // pincode from it.
        pinCursor.moveToFirst();

        if (NetworkCheck.isNetworkAvailable(context)) {
            // The first argument is empty and the category is left to the adapter's filter.
            RetroFit.getClient().create(ApiInterface.class).getItemsBasedOnCategory("", pinCursor.getString(0)).enqueue(new Callback<JsonItemsOnCategory>() {
                @Override
                public void onResponse(Call<JsonItemsOnCategory> call, Response<JsonItemsOnCategory> response) {
                    if (response.body() == null || response.body().getItems() == null) {
                        Toast.makeText(context, "Kindly try after some time", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The server sends one row per variant; rows of one item share its name.
                    Map<String, List<JsonItemsOnCategoryData>> byName = new LinkedHashMap<>();
                    for (JsonItemsOnCategoryData row : response.body().getItems()) {
                        if (!byName.containsKey(row.getItemName())) {
                            byName.put(row.getItemName(), new ArrayList<JsonItemsOnCategoryData>());
                        }
                        byName.get(row.getItemName()).add(row);
                    }
                    for (List<JsonItemsOnCategoryData> variants : byName.values()) {
                        // Index i in each array describes the same variant, in server order, and n
                        // is the length passed to ItempList.
                        int n = variants.size();
                        float[] cost = new float[n], mrp = new float[n];
                        String[] measure = new String[n], codes = new String[n], stock = new String[n];
                        for (int i = 0; i < n; i++) {
                            // Sell price and MRP must be numeric strings; parseFloat throws
                            // NumberFormatException on other text and NullPointerException on
                            // null.
                            cost[i] = Float.parseFloat(variants.get(i).getSellPrice());
                            mrp[i] = Float.parseFloat(variants.get(i).getMrp());
                            measure[i] = variants.get(i).getSalesMeasure();
                            codes[i] = variants.get(i).getItemCode();
                            stock[i] = variants.get(i).getTotalStock();
                        }
                        // Name, image, category and flags come from the first variant only. The
                        // category string joins parent and category with a colon, e.g.
                        // "Grocery:Rice".
                        JsonItemsOnCategoryData first = variants.get(0);
                        // Each item costs one image lookup in the local database.
                        items.add(new ItempList(first.getItemName(), image(db, first.getItemImage()), n, cost, mrp,
                                first.getParentCategory() + ":" + first.getCategory(), measure, codes,
                                first.getSalesStockFlag(), first.getCertificateFlag(), stock));
                    }
                    // The adapter and the search listener are set up only once the data arrive, so
                    // the search box has no listener before then.
                    adapter = new CustomListAdapter(context, items);
                    list.setAdapter(adapter);
                    // The web-link name is applied first; the first edit in the search box
                    // replaces it.
                    adapter.filter(MainActivity.itemnamefromwebpage);
                    search.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Every edit refilters the full list with the whole current text.
                            adapter.filter(s.toString());
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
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
    }

    /** The item's picture from imagecomplete, or Noimage.jpg when it has none. */
    static Bitmap image(SQLiteDatabase db, String name) {
        // LIKE with % on both sides matches any stored name that contains the given one, and the
        // first match wins; e.g. "apple.jpg" also matches "green_apple.jpg".
        Cursor c = db.rawQuery("SELECT img FROM imagecomplete WHERE name LIKE ?", new String[]{"%" + name + "%"});
        if (!c.moveToFirst()) {
            // Falls back to the placeholder row; returns null only when neither row exists.
            c = db.rawQuery("SELECT img FROM imagecomplete WHERE name LIKE ?", new String[]{"%Noimage.jpg%"});
            if (!c.moveToFirst()) {
                return null;
            }
        }
        byte[] img = c.getBlob(0);
        // decodeByteArray returns null when the blob cannot be decoded as an image.
        return BitmapFactory.decodeByteArray(img, 0, img.length);
    }
}
