/*
 * Home screen: loads the mobile storefront page in a WebView and turns its cart links into
 * launches of the product screen. It also sets up a navigation drawer, two order-count badges, a
 * banner slider and a cart button. onCreate first probes the local "imageDB" database for the
 * persons table and starts LoginActivity if that query throws. It then wires every view and calls
 * init last to build the slider. Most navigation targets finish this activity after starting,
 * while Promo_Code and Change_address open on top of it. Static fields such as count_quant,
 * itemnamefromwebpage, currentPage and mPager keep their values across instances of this class.
 */
package valnorel.com.Jivati;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class MainActivity extends Activity {
    /**
     * Static so the slider runnable can reach the pager; it holds the pager from the most recent
     * init call.
     */
    static ViewPager mPager;
    /**
     * Item name taken from the last intercepted cart link, kept in a public static field so its
     * value outlives this activity.
     */
    public static String itemnamefromwebpage = "";
    /**
     * Used only as a probe that the persons table can be queried; no rows are read.
     */
    private static String SELECT_SQL = "SELECT * FROM persons";
    DrawerLayout drawer;
    private ListView dList;
    private Cursor cursor;
    private Cursor c_image;
    private String[] menu; // Strings to Display in Drawer
    private Integer[] menu_img; // Icons to Display in Drawer
    private SQLiteDatabase db;
    /**
     * Set when the instance is created and assigned again in onCreate; the listeners and MyBrowser
     * launches use it as the Intent context.
     */
    Context context = this;
    /**
     * Index of the next page the slider moves to; it wraps to 0 once it reaches BANNERS.length.
     */
    static int currentPage = 0;
    /**
     * Resource ids handed to MyAdapter_slide; the adapter pages through this list.
     */
    private ArrayList<Integer> bannerList = new ArrayList<Integer>();
    /**
     * Five drawable ids for the slider pages; their count sets where currentPage wraps.
     */
    static final Integer[] BANNERS = {R.drawable.banner1, R.drawable.banner2, R.drawable.banner3, R.drawable.banner4, R.drawable.banner5};
    /**
     * Two counts stored as strings: index 0 is pending orders and index 1 is orders out for
     * delivery. Every gate parses them with Integer.parseInt, so a non-numeric value would throw
     * NumberFormatException. Both start at "0", so both gates show their toast until something
     * else sets these values.
     */
    public static String[] count_quant = {"0", "0"};
    /**
     * Must run after setContentView so findViewById can find the pager and indicator. Each call
     * appends BANNERS to bannerList again.
     */
    private void init() {
        for (int i = 0; i < BANNERS.length; i++)
            bannerList.add(BANNERS[i]);
        mPager = (ViewPager) findViewById(R.id.pagert);
        mPager.setAdapter(new MyAdapter_slide(context, bannerList));
        CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(mPager);

        // The Handler is created on the thread running init (the main thread from onCreate), so
        // update runs on the UI thread even though the Timer fires on its own background thread.
        final Handler handler = new Handler();
        final Runnable update = new Runnable() {
            public void run() {
                // Post-increment shows currentPage and then advances it. With 5 banners, repeated
                // runs show pages 0, 1, 2, 3, 4; then currentPage equals 5 and is reset, so the
                // sixth run shows page 0 again.
                if (currentPage == BANNERS.length) {
                    currentPage = 0;
                }
                mPager.setCurrentItem(currentPage++, true);
            }
        };

        // Advance the banner slider once after a delay
        new Timer().schedule(new TimerTask() {

            @Override
            public void run() {
                handler.post(update);
            }
        }, 6500);
    }
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Otherwise it goes to Start_Activity and finishes this
        // activity instead of using the default back behaviour.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            Intent startIntent = new Intent(context, Start_Activity.class);
            startActivity(startIntent);
            finish();
        }
    }

    /**
     * WebViewClient that keeps all navigation inside the WebView and turns cart links into
     * Main3Activity launches; it holds the activity explicitly because the class is static.
     */
    static class MyBrowser extends WebViewClient {

        private MainActivity activity;
        private MyBrowser(MainActivity activity) {
            this.activity = activity;
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url){

            // A cart link carries "itemName:encodedCategory" after its first "@". For example,
            // "...@Apple:Fresh%20Fruit" gives item "Apple" and category "Fresh Fruit". parts[1]
            // and fields[1] are read without length checks, so a link missing "@" or ":" throws
            // ArrayIndexOutOfBoundsException.
            if (url.contains("http://www.storefront.example/features#poscart"))
            {
                String[] parts = url.split("@");
                String[] fields = parts[1].split(":");
                String category = null;
                Intent startIntent = new Intent(activity, Main3Activity.class);
                try {
                    // UTF-8 is always available, so the catch is not expected to run. If it did,
                    // category would stay null and CAT_SEL would be null.
                    category = URLDecoder.decode(fields[1],"UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The item name is stored as it appears in the URL, without the URL-decoding
                // applied to the category.
                MainActivity.itemnamefromwebpage = fields[0];
                startIntent.putExtra("CAT_SEL", category);
                activity.startActivity(startIntent);
            }
            else if (url.contains("http://www.storefront.example/features#poscart")) {
                String[] parts = url.split("@");
                String[] fields = parts[1].split(":");
                String category = null;
                Intent startIntent = new Intent(activity, Main3Activity.class);
                try {
                    category = URLDecoder.decode(fields[1],"UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                MainActivity.itemnamefromwebpage = fields[0];
                startIntent.putExtra("CAT_SEL", category);
                activity.startActivity(startIntent);
            } else {
                // Any other URL loads in the same WebView. Returning true tells the WebView the
                // app has handled every URL itself.
                view.loadUrl(url);
            }
            return true;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context=this;
        WebView engine = (WebView) findViewById(R.id.webview);
        engine.setWebViewClient(new MyBrowser(MainActivity.this));
        engine.getSettings().setLoadsImagesAutomatically(true);
        // JavaScript is enabled so the storefront page's scripts run inside the app.
        engine.getSettings().setJavaScriptEnabled(true);
        engine.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The page address is WelcomeActivity.ip_mobilepage followed directly by "index.jsp", so
        // that prefix must end with a path separator.
        engine.loadUrl(WelcomeActivity.ip_mobilepage + "index.jsp");

        // The database is opened, queried once and closed again only as a check. If rawQuery
        // throws, LoginActivity is started and this activity finishes, but the rest of onCreate
        // still runs because nothing returns early.
        db = openOrCreateDatabase("imageDB", Context.MODE_PRIVATE, null);

        // Get Cursor with all rows.
        try {
            cursor = db.rawQuery(SELECT_SQL, null);
            cursor.close();
        }catch (Exception e)
        {
            Intent startIntent = new Intent(context, LoginActivity.class);
            startActivity(startIntent);
            finish();
        }
        // Reached after both the successful query and the catch, so the database is closed either
        // way.
        db.close();

        // Labels and icons are parallel arrays. The click handler below maps positions 0 to 6 to
        // these labels in this order, so changing one array means changing the other and the
        // position checks.
        menu = new String[] { "Home", "Product List", "Cart", "Pending Orders", "Orders Out", "Promo-Code", "Change User"}; // Adding Menu rows
        menu_img = new Integer[] {R.drawable.home, R.drawable.menu, R.drawable.cart, R.drawable.bell, R.drawable.express, R.drawable.coupon, R.drawable.change_user}; // Adding Menu-Image
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        CustomMenuListAdapter adapter = new CustomMenuListAdapter(this, menu, menu_img);
        // Get the ListView represented by the drawer
        dList = (ListView) findViewById(R.id.drawer);
        // Set the adapter to the ListView
        dList.setAdapter(adapter);
        dList.setSelector(android.R.color.holo_blue_dark);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toggle ties the toolbar's navigation icon to the drawer; syncState sets the icon to
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        TextView pendingCount = (TextView) findViewById(R.id.pendingCount);
        TextView outCount = (TextView) findViewById(R.id.outCount);
        // The badges show count_quant as it is when onCreate runs; this class does not refresh
        // them later.
        pendingCount.setText(count_quant[0]);
        outCount.setText(count_quant[1]);
        dList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The drawer is closed before any action. Each position has its own if, and only
                // one matches a given position. Cart, pending orders and orders out are gated on
                // their counts and show a toast at zero; promo code starts without finishing, so
                // back returns here.
                drawer.closeDrawers();
                if (position == 0)
                {
                    Intent startIntent = new Intent(context, Start_Activity.class);
                    startActivity(startIntent);
                    finish();
                }
                if (position == 1)
                {
                    Intent startIntent = new Intent(context, Main2Activity.class);
                    startActivity(startIntent);
                    finish();
                }
                if (position == 2) {
                    // Cart access is gated on the static cart_count held by CustomListAdapter; the
                    // same check guards the floating cart button.
                    if (CustomListAdapter.cart_count > 0) {
                        Intent startIntent = new Intent(context, Cart.class);
                        startActivity(startIntent);
                        finish();
                    }else
                    {
                        Toast.makeText(context, "Cart Is Empty", Toast.LENGTH_SHORT).show();
                    }
                }
                if (position == 3)
                {
                    if (Integer.parseInt(MainActivity.count_quant[0]) > 0) {
                        Intent startIntent = new Intent(context, Load_Order_List.class);
                        startActivity(startIntent);
                        finish();
                    }else{
                        Toast.makeText(context, "No Pending Sales Orders", Toast.LENGTH_SHORT).show();
                    }
                }
                if (position == 4)
                {
                    if (Integer.parseInt(MainActivity.count_quant[1]) > 0) {
                        Intent startIntent = new Intent(context, Load_In_List.class);
                        startActivity(startIntent);
                        finish();
                    }else{
                        Toast.makeText(context, "No order is out for Delivery", Toast.LENGTH_SHORT).show();
                    }
                }
                if (position == 5)
                {
                    Intent startIntent = new Intent(context, Promo_Code.class);
                    startActivity(startIntent);
                }
                if (position == 6)
                {
                    Intent startIntent = new Intent(context, LoginActivity.class);
                    startActivity(startIntent);
                    finish();
                }
            }});
        ImageButton address = (ImageButton) findViewById(R.id.address);
        address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder;
                // On API 21 and above the Material alert theme is passed explicitly; older
                // versions use the builder's default theme.
                if(Build.VERSION.SDK_INT >= 21) {
                    alertDialogBuilder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
                }else{
                    alertDialogBuilder = new AlertDialog.Builder(context);
                }
                alertDialogBuilder.setTitle("Change Address")
                        .setMessage("Would You Like To Update Your Address. Once you start Shopping You cannot Change Your Pincode")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Yes opens Change_address above this activity. No goes to
                                // Main2Activity and finishes this one.
                                Intent startIntent = new Intent(MainActivity.this, Change_address.class);
                                startActivity(startIntent);
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent startIntent = new Intent(context, Main2Activity.class);
                                startActivity(startIntent);
                                finish();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });
        // The two badge areas repeat the drawer's gates for pending orders and orders out.
        LinearLayout expresslayout = (LinearLayout) findViewById(R.id.expresslayout);
        expresslayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.parseInt(MainActivity.count_quant[0]) > 0) {
                    Intent startIntent = new Intent(context, Load_Order_List.class);
                    startActivity(startIntent);
                    finish();
                }else{
                    Toast.makeText(context, "No Pending Sales Orders", Toast.LENGTH_SHORT).show();
                }
            }
        });
        LinearLayout outforlayout = (LinearLayout) findViewById(R.id.outforlayout);
        outforlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.parseInt(MainActivity.count_quant[1]) > 0) {
                    Intent startIntent = new Intent(context, Load_In_List.class);
                    startActivity(startIntent);
                    finish();
                }else{
                    Toast.makeText(context, "No order is out for Delivery", Toast.LENGTH_SHORT).show();
                }
            }
        });
        FloatingActionButton cart = (FloatingActionButton) findViewById(R.id.fab);
        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (CustomListAdapter.cart_count > 0) {
                    Intent startIntent = new Intent(context, Cart.class);
                    startActivity(startIntent);
                    finish();
                }else
                {
                    Toast.makeText(context, "Cart Is Empty", Toast.LENGTH_SHORT).show();
                }

            }
        });
        ImageButton menubutton = (ImageButton) findViewById(R.id.menubutton);
        // The same drawer is looked up again into a final local so the anonymous listener can
        // capture it.
        final DrawerLayout layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        menubutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.openDrawer(Gravity.LEFT);
            }
        });
        // Runs last, after setContentView, so init can find the pager and indicator views.
        init();
    }

    /**
     * BaseAdapter over five fixed captioned banner images; each item's id is its drawable resource
     * id.
     */
    class MyAdapter extends BaseAdapter {
        private List<Item> items = new ArrayList<Item>();
        private LayoutInflater inflater;

        public MyAdapter(Context context) {
            inflater = LayoutInflater.from(context);

            items.add(new Item("Image 1", R.drawable.banner1));
            items.add(new Item("Image 2", R.drawable.banner2));
            items.add(new Item("Image 3", R.drawable.banner3));
            items.add(new Item("Image 4", R.drawable.banner4));
            items.add(new Item("Image 5", R.drawable.banner5));
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return items.get(i).imageResId;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View v = view;
            ImageView picture;
            TextView name;

            // Child views are looked up only when a row is first inflated and stored as tags keyed
            // by their own ids, so recycled rows skip findViewById.
            if(v == null) {
                v = inflater.inflate(R.layout.gallery_item, viewGroup, false);
                v.setTag(R.id.picture, v.findViewById(R.id.picture));
                v.setTag(R.id.text, v.findViewById(R.id.text));
            }

            picture = (ImageView)v.getTag(R.id.picture);
            name = (TextView)v.getTag(R.id.text);
            Item item = (Item)getItem(i);

            picture.setImageResource(item.imageResId);
            name.setText(item.name);

            return v;
        }

        /**
         * Immutable pair of a caption and a drawable id.
         */
        private class Item {
            final String name;
            final int imageResId;
            Item(String name, int resId) {
                this.name = name;
                this.imageResId = resId;
            }
        }

    }
}
