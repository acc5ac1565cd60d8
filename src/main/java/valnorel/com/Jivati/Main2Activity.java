/*
 * Shows a grid of product categories from a server, with a side navigation drawer, and caches
 * product images in a local SQLite table in the background. onCreate opens the "imageDB" database
 * and, when a network is available, starts two independent Retrofit requests. The image-name
 * response starts a thread that downloads each image not yet stored in imagecomplete, then
 * refreshes one placeholder image. The category callbacks fill categories and call initView, which
 * builds the drawer, toolbar toggle, cart button and grid from whatever categories holds at that
 * moment. Tapping a grid cell stores its position in the static cat_sel and opens Main3Activity
 * with that category name.
 */
package valnorel.com.Jivati;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import valnorel.com.Jivati.Retrofit.ApiInterface;
import valnorel.com.Jivati.Retrofit.JSON.ImageName.Image;
import valnorel.com.Jivati.Retrofit.JSON.ImageName.JsonImageNames;
import valnorel.com.Jivati.Retrofit.JSON.JsonCategory;
import valnorel.com.Jivati.Retrofit.JSON.JsonCategoryData;
import valnorel.com.Jivati.Retrofit.RetroFit;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Main2Activity extends Activity {

    public String[][] Cost = new String[100][100];
    public Integer[][] myStringArray6 = new Integer[100][];
    private String[] menu;
    private Integer[] menu_img;
    private String movies;
    private Cursor cursor, pinCursor;
    private ListView dList;
    private int position;
    DrawerLayout drawer;
    Context context = this;
     /**
      * Replaced as a whole by the category response, then read by the MyAdapter constructor and
      * the grid click listener; grid position n maps to categories.get(n) because the adapter adds
      * items in list order.
      */
     List<JsonCategoryData> categories = new ArrayList<>();
    /**
     * Replaced by the image-name response body; the download thread reads it by index.
     */
    List<Image> images = new ArrayList<>();
    private Call<JsonCategory> call;
    /**
     * Static, so the last tapped grid position stays readable from other classes after this
     * activity is gone.
     */
    public static int cat_sel;
    private ActionBar actionBar;
    SQLiteDatabase db;
    private Call<JsonImageNames> call_Image_Names;
    Cursor cv_image;
    /**
     * Static and mutable: the download thread overwrites it with the imagecomplete lookup, so
     * after a sync getSelectSql() no longer returns the Fruits query.
     */
    static  String SELECT_SQL = "SELECT * FROM Fruits";

    /**
     * Returns the field's current value, which depends on whether a download thread has already
     * run.
     */
    static String getSelectSql() {
        return SELECT_SQL;
    }

    /**
     * initView() runs from the category callbacks or the no-network branch, with categories set or left
     * empty.
     */
    final void initView() {

        // menu and menu_img are parallel arrays, so row i takes its label and icon from index i of
        // each; the click listener's position checks 0 to 6 rely on this order, so adding a row
        // means changing both arrays and adding a branch.
        menu = new String[] {"Home", "Product List", "Cart","Pending Orders", "Orders Out","Promo-Code","User"};

        menu_img = new Integer[] {R.drawable.ic_action_home, R.drawable.ic_action_apps,R.drawable.ic_action_shopping_cart,R.drawable.ic_action_bookmarks, R.drawable.ic_action_push_in,R.drawable.ic_action_discount,R.drawable.ic_menu_manage};

        drawer =  findViewById(R.id.drawer_layout);

        CustomMenuListAdapter adapter = new CustomMenuListAdapter(this, menu, menu_img);

        dList =  findViewById(R.id.left_drawer);

        dList.setAdapter(adapter);

        dList.setSelector(android.R.color.holo_blue_dark);

        dList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

                // Closes the drawer before any navigation, so it is shut if this activity is shown
                // again.
                drawer.closeDrawers();
                if (position == 0){

                    startActivity(new Intent(Main2Activity.this, MainActivity.class));

                }
                if (position == 1){

                    // Starts a fresh instance of this same activity on top of the current one.
                    startActivity(new Intent(Main2Activity.this, Main2Activity.class));

                }
                if (position == 2){

                    // The cart opens only when the static count is above zero; finish() then
                    // removes this activity from the back stack.
                    if(CustomListAdapter.cart_count>0){

                        startActivity(new Intent(context, Cart.class));
                        finish();

                    }else {

                        Toast.makeText(context, "Cart Is Empty", Toast.LENGTH_SHORT).show();

                    }
                }
                if (position == 3){

                    // count_quant holds counts as strings: index 0 is read as pending orders here
                    // and index 1 as orders out for delivery below; a value that is not a decimal
                    // integer makes parseInt throw.
                    if(Integer.parseInt(MainActivity.count_quant[0])>0){

                        startActivity(new Intent(context, Load_Order_List.class));
                        finish();

                    }else {

                        Toast.makeText(context, "No Pending Sales Orders", Toast.LENGTH_SHORT).show();
                    }
                }
                if (position == 4){

                    if(Integer.parseInt(MainActivity.count_quant[1])>0){

                        startActivity(new Intent(context, Load_In_List.class));
                        finish();

                    }else {

                        Toast.makeText(context, "No order is out for Delivery", Toast.LENGTH_SHORT).show();
                    }
                }
                if (position == 5){

                    startActivity(new Intent(Main2Activity.this, Promo_Code.class));

                }
                if (position == 6){

                    startActivity(new Intent(Main2Activity.this, LoginActivity.class));

                }

            }

        });

        Toolbar toolbar =  findViewById(R.id.toolbar_main);

        // Ties the drawer to the toolbar's navigation button; syncState() sets the indicator to
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.app_name, R.string.drawer_closed);

        drawer.setDrawerListener(mDrawerToggle);

        mDrawerToggle.syncState();

        GridView grid =  findViewById(R.id.gridview);
        // The adapter copies category names when it is built, so the grid reflects categories only
        // as of this initView() call.
        MyAdapter gridAdapter = new MyAdapter(this, this);

        grid.setAdapter(gridAdapter);

        FloatingActionButton cartButton =  findViewById(R.id.btnfab);
        cartButton. setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                if(CustomListAdapter.cart_count>0){

                    startActivity(new Intent(context, Cart.class));
                    finish();

                }else {

                    Toast.makeText(context, "Cart Is Empty", Toast.LENGTH_SHORT).show();

                }

            }
        });

        final DrawerLayout drawer =  findViewById(R.id.drawer_layout);
        // setDrawerListener keeps a single listener, so this second toggle replaces the first as
        // the one receiving drawer events.
        ActionBarDrawerToggle mDrawerToggle2 = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.app_name, R.string.drawer_closed);

        drawer.setDrawerListener(mDrawerToggle2);

        mDrawerToggle2.syncState();

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("GG" +position);
                cat_sel = position;
                Intent i = new Intent(Main2Activity.this, Main3Activity.class);

                // Cleared before opening Main3Activity so a value stored earlier does not carry
                // into the new category view.
                MainActivity.itemnamefromwebpage = "";
                // Passes the category name, not the position, in the CAT_SEL extra.
                i.putExtra("CAT_SEL", categories.get(position).getCategory());
                startActivity(i);

            }
        });

        ImageButton open_menu_button =  findViewById(R.id.menu_button);

        final DrawerLayout dl =  findViewById(R.id.drawer_layout);

        open_menu_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Opens the same drawer from the custom menu button, as the toolbar toggle does.
                dl.openDrawer(Gravity.LEFT);

            }
        });

    }

    /**
     * Grid adapter over a list of Item rows built once from the activity's categories.
     */
    class MyAdapter extends BaseAdapter
    {

        private List<Item> items = new ArrayList<Item>();
        private LayoutInflater inflater;

        /**
         * The activity gives the category list and some_context gives the inflater; initView
         * passes the activity for both.
         */
        public MyAdapter(Main2Activity context,Context some_context){
            inflater = LayoutInflater.from(some_context);
            for(int i = 0; i < context.categories.size(); i ++){
                items.add(new Item(context.categories.get(i).getCategory(), R.drawable.download));
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i)
        {
            return items.get(i);
        }

        @Override
        public long getItemId(int i)
        {
            // Item stores the same drawable for every row, so every row reports the same id.
            return items.get(i).drawableId;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View v = view;
            ImageView picture;
            TextView name;

            // Only new views are inflated; their child views are cached in tags keyed by their own
            // ids, so recycled views skip findViewById on each bind.
            if(v == null)
            {
                v = inflater.inflate(R.layout.grid_item, viewGroup, false);
                v.setTag(R.id.picture, v.findViewById(R.id.picture));
                v.setTag(R.id.text, v.findViewById(R.id.text));
            }

            picture = (ImageView)v.getTag(R.id.picture);
            name = (TextView)v.getTag(R.id.text);

            Item item = (Item)getItem(i);

            picture.setImageResource(item.drawableId);
            name.setText(item.name);

            return v;
        }

        private class Item
        {
            final String name;
            final int drawableId;

            // The passed drawable is ignored; every item shows the same picture.
            Item(String name, int drawableId)
            {
                this.name = name;
                this.drawableId = R.drawable.download;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; otherwise it starts Start_Activity without calling
        // super, so this activity stays on the back stack.
        final DrawerLayout drawer =  findViewById(R.id.drawer_layout);
        if(drawer.isDrawerOpen(Gravity.START)){

            drawer.closeDrawer(Gravity.START);

        }else{
            startActivity(new Intent(this, Start_Activity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
         // The handle stays open for the activity's life and is used from the download thread
         // started below.
         db = openOrCreateDatabase("imageDB", Context.MODE_PRIVATE, null);

        // The image sync and the category request run independently and may finish in either
        // order. The category callback, or onCreate without network, builds the UI.
        if (NetworkCheck.isNetworkAvailable(context)) {
            // Requests the list of image names with a fixed argument; the response drives the
            // local image cache.
            call_Image_Names = RetroFit.getClient().create(ApiInterface.class).getImagenames("121321");
            call_Image_Names.enqueue(new Callback<JsonImageNames>() {
                @Override
                public void onResponse(Call<JsonImageNames> call, Response<JsonImageNames> response) {
                    if (response.body() == null) {
                        Toast.makeText(context, "Kindly try after some time", Toast.LENGTH_SHORT).show();
                    } else {
                        images = response.body().getImages();
                        // Network and database work runs on a separate thread because Android
                        // forbids network access on the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public synchronized void run() {
                                for (int i = 0; i < images.size(); i++) {
                                    try {
                                        SELECT_SQL = "SELECT name FROM imagecomplete WHERE name = ?";
                                        // = matches whole names only, so a name counts as cached
                                        // only when a stored name equals it. For example,
                                        // "apple.jpg" is still fetched if "greenapple.jpg" is stored,
                                        // and % or _ inside a name are plain characters.
                                        cv_image = db.rawQuery(getSelectSql(), new String[] {images.get(i).getItemImage()});
                                        // A count of zero means no stored name equals this one, so
                                        // the image is fetched; otherwise the row is left as is.
                                        if(cv_image.getCount()<=0){
                                            //--image download code from the server--
                                            String imageUrl = WelcomeActivity.ip_img + URLEncoder.encode(images.get(i).getItemImage(), "UTF-8");
                                            URL url = new URL(imageUrl);
                                            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                                            connection.setDoInput(true);
                                            connection.connect();
                                            InputStream input = connection.getInputStream();
                                            // decodeStream gives null for data that is not an
                                            // image; compress then throws, the catch below skips
                                            // this image, and the loop goes on.
                                            Bitmap bitmap = BitmapFactory.decodeStream(input);
                                            input.close();
                                            connection.disconnect();
                                            ByteArrayOutputStream out = new ByteArrayOutputStream();
                                            // The bitmap is re-encoded as JPEG at quality 100, so
                                            // the stored bytes are a fresh JPEG and not the
                                            // server's original file.
                                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                            byte[] resourcebyte = out.toByteArray();
                                            ContentValues cv = new ContentValues();
                                            // The raw, unencoded name is stored so that the
                                            // lookup above matches it on later runs.
                                            cv.put("name", images.get(i).getItemImage());
                                            cv.put("img", resourcebyte);
                                            //----insrting values in the database table--
                                            db.insert("imagecomplete", null, cv);
                                        }
                                        cv_image.close();
                                    } catch (Exception e) {
                                        System.out.print("Exception");
                                        e.printStackTrace();
                                    }
                                }
                                try {
                                    // Runs after the loop on every sync. LIKE with % removes any
                                    // row whose name contains the placeholder name, for example
                                    // "OldNoimage.jpg" too, so the placeholder is always
                                    // downloaded again; if that download fails, no placeholder row
                                    // remains until a later sync succeeds.
                                    db.execSQL("DELETE FROM imagecomplete WHERE name LIKE '%Noimage.jpg%'");
                                    //--image download code from the server---
                                    String imageUrl = WelcomeActivity.ip_img + URLEncoder.encode("Noimage.jpg", "UTF-8");
                                    URL url = new URL(imageUrl);
                                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                                    connection.setDoInput(true);
                                    connection.connect();
                                    InputStream input = connection.getInputStream();
                                    Bitmap bitmap = BitmapFactory.decodeStream(input);
                                    input.close();
                                    connection.disconnect();
                                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                    byte[] resourcebyte = out.toByteArray();
                                    ContentValues cv = new ContentValues();
                                    // Stored under the plain name so the = lookup used for other
                                    // images would match it.
                                    cv.put("name", "Noimage.jpg");
                                    cv.put("img", resourcebyte);
                                    db.insert("imagecomplete", null, cv);
                                } catch (Exception e) {
                                    System.out.print("Exception");
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                }

                @Override
                public void onFailure(Call<JsonImageNames> call, Throwable t) {
                    // Only a toast and a log entry; no retry is made, and images already cached
                    // stay in the table.
                    Toast.makeText(context, "Server Error Please Try after some time", Toast.LENGTH_SHORT).show();
                    Log.e("Failure: ", t.toString());
                }
            });
        }else{
                Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        // Checked again on its own, so the category request and UI setup do not depend on the
        // image branch.
        if (NetworkCheck.isNetworkAvailable(context)) {

            call = RetroFit.getClient().create(ApiInterface.class).getCategory();
            call.enqueue(new Callback<JsonCategory>() {
                @Override
                public void onResponse(Call<JsonCategory> call, Response<JsonCategory> response) {
                    // With a null body initView() still runs, as in onFailure, with the categories
                    // list left empty,
                    // giving an empty grid.
                    if(response.body()==null){
                        Toast.makeText( context,"Kindly try after some time", Toast.LENGTH_SHORT).show();
                        initView();
                    }else {
                        // Assigned before initView() so the adapter built there sees the new list.
                        categories = response.body().getCategory();
                         initView();
                    }
                }

                @Override
                public void onFailure(Call<JsonCategory> call, Throwable t) {
                    // Builds the UI with the list as it stands, which is empty unless an earlier
                    // response filled it.
                    initView();
                    Toast.makeText( context,"Server Error Please Try after some time", Toast.LENGTH_SHORT).show();
                    Log.e("Failure: ",t.toString());
                }
            });

        }else{
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
            // Without network the UI is still built, with an empty category grid.
            initView();
        }
    }
}
