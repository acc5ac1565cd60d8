/*
 * Refreshes the local product catalogue and sales counts from a web service, then hands over to
 * MainActivity. onCreate reads the customer id from the local persons table and makes sure nine
 * category tables exist. It then starts one worker thread for the sales counts, one per category,
 * and a three-second timer. Each category thread fetches a colon-separated line, reads it eight
 * fields at a time into its own slot of the shared per-category arrays, downloads each item's
 * image and inserts a row with the image bytes. The timer and the nine category threads each set
 * one flag in loadDone and then test all ten; whichever completer sets the last flag opens
 * MainActivity.
 */
package valnorel.com.Jivati;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Activity that shows activity_update while the refresh runs; all of its work starts in onCreate.
 * The fields below are shared by the worker threads started there, and each category thread writes
 * only its own index of the per-category arrays.
 */
public class Update_Data extends AppCompatActivity {
    /**
     * Completion flags read by every gate check. Index 0 belongs to the timer, and indexes 1 to 9
     * belong to the Fruits through Meat threads in the order they are started. All of slots 0 to 9
     * must equal 1 before MainActivity opens.
     */
    int[] loadDone = new int[11];
    /**
     * Single line returned by the sales request, holding colon-separated values that are copied
     * into MainActivity.count_quant.
     */
    String salesInfo;
    /**
     * Used only in onCreate to read the customer id, and closed straight after.
     */
    private Cursor cursor;
    /**
     * Id from the first row of persons, sent as the name query parameter of the sales request. It
     * is assigned before any thread starts, so the sales thread always sees it set.
     */
    private String cust_id;
    public static Bitmap myBitmap;
    String[] ids = new String[9]; // item id last read, one slot per category
    String[] names = new String[9]; // product name last read, one slot per category
    String[] measures = new String[9]; // measure last read, one slot per category
    String[] costs = new String[9]; // cost last read, one slot per category
    String[] sellCosts = new String[9]; // sell cost last read, one slot per category
    String[] typeCountCosts = new String[9]; // type count cost last read, one slot per category
    String[] types = new String[9]; // type last read, one slot per category
    String[] imageNames = new String[9]; // image file name last read, one slot per category
    String[] rawItems = new String[9]; // raw server response, one slot per category

    /**
     * Handle that is reopened at the table-creation step and then shared by all nine category
     * threads for their inserts, so it must stay open while they run.
     */
    SQLiteDatabase database;
    /**
     * Selects ids from persons; only the first row returned is used.
     */
    private static final String SELECT_SQL = "SELECT id FROM persons";
    private static int complete;

    /**
     * Order matters here. The customer id must be read before the sales thread builds its URL, and
     * the tables must exist before any category thread inserts. Both steps run synchronously on
     * the main thread before any thread is started.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);


        // Precondition: persons must already hold at least one row, because the id is read from
        // the first row without checking the result of moveToFirst.
        database = openOrCreateDatabase("imageDB", Context.MODE_PRIVATE, null);
        cursor = database.rawQuery(SELECT_SQL, null);
        cursor.moveToFirst();
        cust_id = cursor.getString(0);
        cursor.close();
        database.close();

        // Reopened after the read above closed it. Unlike the first handle, this one stays open
        // and is the one the worker threads insert through.
        database = openOrCreateDatabase("imageDB", Context.MODE_PRIVATE, null);
        // All nine tables share one schema, with every column stored as text except img, which
        // holds JPEG bytes. IF NOT EXISTS lets these statements run on every launch without error
        // and keeps any rows already there.
        database.execSQL("CREATE TABLE IF NOT EXISTS Fruits(id VARCHAR, name VARCHAR, mesure VARCHAR, cost VARCHAR, sellcost VARCHAR, typecountcost VARCHAR, type VARCHAR, img BLOB);");
        database.execSQL("CREATE TABLE IF NOT EXISTS Groceries(id VARCHAR, name VARCHAR, mesure VARCHAR, cost VARCHAR, sellcost VARCHAR, typecountcost VARCHAR, type VARCHAR, img BLOB);");
        database.execSQL("CREATE TABLE IF NOT EXISTS Bread(id VARCHAR, name VARCHAR, mesure VARCHAR, cost VARCHAR, sellcost VARCHAR, typecountcost VARCHAR, type VARCHAR, img BLOB);");
        database.execSQL("CREATE TABLE IF NOT EXISTS Beverages(id VARCHAR, name VARCHAR, mesure VARCHAR, cost VARCHAR, sellcost VARCHAR, typecountcost VARCHAR, type VARCHAR, img BLOB);");
        database.execSQL("CREATE TABLE IF NOT EXISTS Branded(id VARCHAR, name VARCHAR, mesure VARCHAR, cost VARCHAR, sellcost VARCHAR, typecountcost VARCHAR, type VARCHAR, img BLOB);");
        database.execSQL("CREATE TABLE IF NOT EXISTS Personal(id VARCHAR, name VARCHAR, mesure VARCHAR, cost VARCHAR, sellcost VARCHAR, typecountcost VARCHAR, type VARCHAR, img BLOB);");
        database.execSQL("CREATE TABLE IF NOT EXISTS Household(id VARCHAR, name VARCHAR, mesure VARCHAR, cost VARCHAR, sellcost VARCHAR, typecountcost VARCHAR, type VARCHAR, img BLOB);");
        database.execSQL("CREATE TABLE IF NOT EXISTS Imported(id VARCHAR, name VARCHAR, mesure VARCHAR, cost VARCHAR, sellcost VARCHAR, typecountcost VARCHAR, type VARCHAR, img BLOB);");
        database.execSQL("CREATE TABLE IF NOT EXISTS Meat(id VARCHAR, name VARCHAR, mesure VARCHAR, cost VARCHAR, sellcost VARCHAR, typecountcost VARCHAR, type VARCHAR, img BLOB);");

        // Android does not allow network calls on the main thread, so each fetch gets its own
        // thread. The ten threads and the timer run concurrently with no fixed finishing order.
        new Thread(new Runnable() { // Sales Info thread
            @Override
            public void run() {
                try {
                    // Installs a process-wide default cookie manager that the URL connections use.
                    // Every thread here replaces it with a fresh one, so whichever thread calls it
                    // last sets the instance that stays installed.
                    CookieHandler.setDefault(new CookieManager());


                    // cust_id is appended to the query string as it stands, with no encoding.
                    URL url = new URL(WelcomeActivity.ip_Web + "rest/Sales/getSalesInfo/?name=" + cust_id);
                    URLConnection salesInfoCon = url.openConnection();
                    BufferedReader in = new BufferedReader(new InputStreamReader(
                            salesInfoCon.getInputStream()));

                    // Only the first line of the response is read; anything after a line break is
                    // ignored.
                    salesInfo = in.readLine();
                    System.out.println(salesInfo);
                    in.close();
                } catch (Exception e) {
                    System.out.print("Exception");
                    e.printStackTrace();
                    return; // no counts to take when the request fails
                }

                // Worked example: "4:0:2" splits into "4", "0" and "2", which fill count_quant[0]
                // to count_quant[2]. Slots beyond the response keep their earlier values. Java's
                // split drops trailing empty strings, so "4:0:" yields only two values.
                String sales[] = salesInfo.split(":");
                int j = 0;
                for (String sale : sales) {
                    // Stops at the array's length, so a longer response is cut short rather than
                    // overflowing. With five slots and seven values, only the first five are
                    // copied.
                    if (j >= MainActivity.count_quant.length) {
                        break;
                    }
                    MainActivity.count_quant[j] = sale;
                    j++;
                }


                // This thread sets no flag of its own, so its check opens MainActivity only if the
                // timer and all nine category threads finished first. Otherwise the last of those
                // opens it, whether or not the counts have arrived.
                if ((loadDone[0] == 1) && (loadDone[1] == 1) && (loadDone[2] == 1) && (loadDone[3] == 1) && (loadDone[4] == 1) && (loadDone[5] == 1) && (loadDone[6] == 1) && (loadDone[7] == 1) && (loadDone[8] == 1) && (loadDone[9] == 1)) {
                    startActivity(new Intent(Update_Data.this, MainActivity.class));
                }
            }
        }).start();

        // Downloads Fruits_and_Vegetables and writes only slot 0 of the per-category arrays, the
        // Fruits table and Cout_Cat[0], then reports through loadDone[1]. The other eight category
        // threads follow the same pattern, each with its own slot, table and flag.
        new Thread(new Runnable() { // Fruits Thread

            @Override
            public void run() {
                try {
                    CookieHandler.setDefault(new CookieManager());

                    URL url = new URL(
                            WelcomeActivity.ip_Web + "rest/Inventory/itemsBasedOnCategory?categoryName=Fruits_and_Vegetables");
                    URLConnection connection = url.openConnection();

                    BufferedReader in = new BufferedReader(new InputStreamReader(
                            connection.getInputStream()));

                    // The server sends the whole category on a single line, so one readLine holds
                    // every item.
                    rawItems[0] = in.readLine();
                    in.close();
                } catch (Exception e) {
                    System.out.print("Exception");
                    e.printStackTrace();
                    rawItems[0] = ""; // no items when the request fails
                }

                // Items arrive as name:typecountcost:id:cost:mesure:sellcost:type:image, one after another
                String fields[] = rawItems[0].split(":");
                // i is the position within the current eight-field item, from 0 to 7. After field
                // 7 it returns to 0 whether or not the row was stored, so the next field always
                // starts a new item. Sixteen fields make two rows; twenty fields make two rows and
                // leave the last four values in the slot arrays with no row.
                int i = 0;
                for (String item : fields) {
                    // On an empty response, "" splits into a single empty string. names then gets
                    // "" and i becomes 1, the loop ends, no row is inserted, and the flag below is
                    // still set.
                    if (i == 0) {
                        names[0] = item;
                        System.out.println("alex1" + item);
                        i++;
                    } else if (i == 1) {
                        typeCountCosts[0] = item;
                        i++;
                    } else if (i == 2) {
                        ids[0] = item;
                        i++;
                    } else if (i == 3) {
                        costs[0] = item;
                        i++;
                    } else if (i == 4) {
                        measures[0] = item;
                        i++;
                    } else if (i == 5) {
                        sellCosts[0] = item;
                        i++;
                    } else if (i == 6) {
                        types[0] = item;
                        i++;
                    } else if (i == 7) {
                        imageNames[0] = item;
                        // Incremented as soon as the image name arrives, before the download. It
                        // therefore counts every complete eight-field item the server lists,
                        // including any whose image download later fails.
                        Start_Activity.Cout_Cat[0] = Start_Activity.Cout_Cat[0] + 1;

                        URL url;
                        try {
                            // The image URL is the ip_img base followed by the file name exactly
                            // as the server sent it.
                            url = new URL(WelcomeActivity.ip_img
                                    + imageNames[0]);

                            HttpURLConnection connection = null;

                            connection = (HttpURLConnection) url.openConnection();
                            // Opens the connection for reading, and connect sends the request. If
                            // the server does not answer, connect or getInputStream throws, and
                            // the catch below drops this item without a row.
                            connection.setDoInput(true);
                            connection.connect();
                            InputStream input = null;
                            Bitmap myBitmap = null; // this thread's own, not the shared field

                            input = connection.getInputStream();

                            // If the bytes are not a decodable image, decodeStream returns null
                            // and the compress call throws. The catch then skips the item, so no
                            // row is inserted for it.
                            myBitmap = BitmapFactory.decodeStream(input);
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // Re-encodes to JPEG at quality 100, so every img blob is JPEG
                            // whatever format the server used. JPEG has no alpha channel, so
                            // transparency in the source image is lost.
                            myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                            byte data_img[] = baos.toByteArray();

                            // The keys must match the column names in the CREATE TABLE statements,
                            // including the mesure spelling. A key the table lacks would make the
                            // insert fail for that row.
                            ContentValues values = new ContentValues();
                            values.put("id", ids[0]);
                            values.put("name", names[0]);
                            System.out.println("alex" + ids[0] + 1);
                            values.put("mesure", measures[0]);
                            values.put("cost", costs[0]);
                            System.out.println("alex2" + costs[0] + 1);
                            values.put("sellcost", sellCosts[0]);
                            values.put("typecountcost", typeCountCosts[0]);
                            values.put("type", types[0]);
                            values.put("img", data_img);
                            // insert reports failure by returning -1 instead of throwing, so the
                            // catch below only covers the download, decode and compress steps.
                            database.insert("Fruits", null, values);

                            myBitmap = BitmapFactory.decodeStream(input);

                            // Starts the next item. Without this reset i would stay at 7, and
                            // every later field would be treated as an image name.
                            i = 0;
                        } catch (Exception e) {
                            System.out.print("Exception");
                            e.printStackTrace();
                            // Resetting here as well keeps the field alignment when one image
                            // fails, so later items still parse correctly.
                            i = 0;
                        }

                    }
                }
                // Set after the loop whether items were stored or the request failed, so a failing
                // category never holds back the switch to MainActivity.
                loadDone[1] = 1;
                // Every completer sets its flag and then tests all ten. The one that finds them
                // all set opens MainActivity, so no single thread owns the hand-off.
                if ((loadDone[0] == 1) && (loadDone[1] == 1) && (loadDone[2] == 1) && (loadDone[3] == 1) && (loadDone[4] == 1) && (loadDone[5] == 1) && (loadDone[6] == 1) && (loadDone[7] == 1) && (loadDone[8] == 1) && (loadDone[9] == 1)) {
                    startActivity(new Intent(Update_Data.this, MainActivity.class));
                }
            }
        }).start();

        // Groceries_and_Staples uses slot 1, the Groceries table, Cout_Cat[1] and flag
        // loadDone[2]. The array index is one lower than the flag index because flag 0 belongs to
        // the timer.
        new Thread(new Runnable() { // Groceries Thread

            @Override
            public void run() {
                try {
                    CookieHandler.setDefault(new CookieManager());

                    URL url = new URL(
                            WelcomeActivity.ip_Web + "rest/Inventory/itemsBasedOnCategory?categoryName=Groceries_and_Staples");
                    URLConnection connection = url.openConnection();

                    BufferedReader in = new BufferedReader(new InputStreamReader(
                            connection.getInputStream()));

                    // rawItems[1] keeps the full raw line after parsing; the parsed values go into
                    // slot 1 of the other arrays.
                    rawItems[1] = in.readLine();
                    in.close();
                } catch (Exception e) {
                    System.out.print("Exception");
                    e.printStackTrace();
                    // Storing an empty string instead of leaving null lets the split below run
                    // with no separate failure path.
                    rawItems[1] = ""; // no items when the request fails
                }

                // Worked example: "Rice:1:12:50:kg:55:bag:rice.jpg" gives eight fields. The eighth
                // starts a download of ip_img plus "rice.jpg", followed by a row with id "12",
                // name "Rice", cost "50", mesure "kg", sellcost "55", typecountcost "1" and type
                // "bag".
                String fields[] = rawItems[1].split(":");
                int i = 0;
                for (String item : fields) {
                    if (i == 0) {
                        names[1] = item;
                        System.out.println("alex1" + item);
                        i++;
                    } else if (i == 1) {
                        typeCountCosts[1] = item;
                        i++;
                    } else if (i == 2) {
                        ids[1] = item;
                        i++;
                    } else if (i == 3) {
                        costs[1] = item;
                        i++;
                    } else if (i == 4) {
                        measures[1] = item;
                        i++;
                    } else if (i == 5) {
                        sellCosts[1] = item;
                        i++;
                    } else if (i == 6) {
                        types[1] = item;
                        i++;
                    } else if (i == 7) {
                        imageNames[1] = item;
                        // Uses the same index as this thread's array slot, so each category counts
                        // only its own items.
                        Start_Activity.Cout_Cat[1] = Start_Activity.Cout_Cat[1] + 1;

                        URL url;
                        try {
                            url = new URL(WelcomeActivity.ip_img
                                    + imageNames[1]);

                            HttpURLConnection connection = null;

                            connection = (HttpURLConnection) url.openConnection();
                            connection.setDoInput(true);
                            connection.connect();
                            InputStream input = null;
                            Bitmap myBitmap = null; // this thread's own, not the shared field

                            input = connection.getInputStream();

                            // Decoding reads the image stream to its end before the bytes are
                            // re-encoded.
                            myBitmap = BitmapFactory.decodeStream(input);
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                            byte data_img[] = baos.toByteArray();

                            ContentValues values = new ContentValues();
                            values.put("id", ids[1]);
                            values.put("name", names[1]);
                            System.out.println("alex" + ids[1] + 1);
                            values.put("mesure", measures[1]);
                            values.put("cost", costs[1]);
                            System.out.println("alex2" + costs[1] + 1);
                            values.put("sellcost", sellCosts[1]);
                            values.put("typecountcost", typeCountCosts[1]);
                            values.put("type", types[1]);
                            values.put("img", data_img);
                            // Rows go to Groceries. The values come from slot 1, which only this
                            // thread writes.
                            database.insert("Groceries", null, values);

                            myBitmap = BitmapFactory.decodeStream(input);

                            i = 0;
                        } catch (Exception e) {
                            System.out.print("Exception");
                            e.printStackTrace();
                            i = 0;
                        }

                    }
                }
                // Flag 2 marks Groceries as finished, even if none of its rows were stored.
                loadDone[2] = 1;
                if ((loadDone[0] == 1) && (loadDone[1] == 1) && (loadDone[2] == 1) && (loadDone[3] == 1) && (loadDone[4] == 1) && (loadDone[5] == 1) && (loadDone[6] == 1) && (loadDone[7] == 1) && (loadDone[8] == 1) && (loadDone[9] == 1)) {
                    startActivity(new Intent(Update_Data.this, MainActivity.class));
                }
            }
        }).start();

        // Bread_and_Dairy uses slot 2, the Bread table, Cout_Cat[2] and flag loadDone[3].
        new Thread(new Runnable() { // Bread Thread
            @Override
            public void run() {
                try {
                    CookieHandler.setDefault(new CookieManager());

                    URL url = new URL(
                            WelcomeActivity.ip_Web + "rest/Inventory/itemsBasedOnCategory?categoryName=Bread_and_Dairy");
                    URLConnection connection = url.openConnection();

                    BufferedReader in = new BufferedReader(new InputStreamReader(
                            connection.getInputStream()));

                    // Reads the single response line into this category's raw slot.
                    rawItems[2] = in.readLine();
                    in.close();
                } catch (Exception e) {
                    System.out.print("Exception");
                    e.printStackTrace();
                    rawItems[2] = ""; // no items when the request fails
                }

                // The fields are taken by position only, so the server must keep the eight-field
                // order for every item.
                String fields[] = rawItems[2].split(":");
                int i = 0;
                for (String item : fields) {
                    if (i == 0) {
                        names[2] = item;
                        System.out.println("alex1" + item);
                        i++;
                    } else if (i == 1) {
                        // The second field goes to typecountcost, not cost; the server's order
                        // differs from the column order. Any change to the mapping here must
                        // follow the server's layout, not the table's.
                        typeCountCosts[2] = item;
                        i++;
                    } else if (i == 2) {
                        ids[2] = item;
                        i++;
                    } else if (i == 3) {
                        costs[2] = item;
                        i++;
                    } else if (i == 4) {
                        measures[2] = item;
                        i++;
                    } else if (i == 5) {
                        sellCosts[2] = item;
                        i++;
                    } else if (i == 6) {
                        types[2] = item;
                        i++;
                    } else if (i == 7) {
                        imageNames[2] = item;
                        // Counted before the image is fetched, so this total can be higher than
                        // the number of Bread rows stored.
                        Start_Activity.Cout_Cat[2] = Start_Activity.Cout_Cat[2] + 1;

                        URL url;
                        try {
                            url = new URL(WelcomeActivity.ip_img
                                    + imageNames[2]);

                            HttpURLConnection connection = null;

                            connection = (HttpURLConnection) url.openConnection();
                            connection.setDoInput(true);
                            connection.connect();
                            InputStream input = null;
                            Bitmap myBitmap = null; // this thread's own, not the shared field

                            input = connection.getInputStream();

                            myBitmap = BitmapFactory.decodeStream(input);

                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // Quality 100 keeps the most detail and produces the largest blobs for
                            // the img column.
                            myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                            byte data_img[] = baos.toByteArray();

                            ContentValues values = new ContentValues();
                            values.put("id", ids[2]);
                            values.put("name", names[2]);
                            values.put("mesure", measures[2]);
                            values.put("cost", costs[2]);
                            values.put("sellcost", sellCosts[2]);
                            values.put("typecountcost", typeCountCosts[2]);
                            values.put("type", types[2]);
                            values.put("img", data_img);
                            // Rows go to Bread; each item becomes one new row.
                            database.insert("Bread", null, values);

                            myBitmap = BitmapFactory.decodeStream(input);

                            i = 0;
                        } catch (Exception e) {
                            System.out.print("Exception");
                            e.printStackTrace();
                            i = 0;
                        }

                    }
                }
                // Flag 3 marks Bread as finished.
                loadDone[3] = 1;
                if ((loadDone[0] == 1) && (loadDone[1] == 1) && (loadDone[2] == 1) && (loadDone[3] == 1) && (loadDone[4] == 1) && (loadDone[5] == 1) && (loadDone[6] == 1) && (loadDone[7] == 1) && (loadDone[8] == 1) && (loadDone[9] == 1)) {
                    startActivity(new Intent(Update_Data.this, MainActivity.class));
                }
            }
        }).start();

        // Beverages uses slot 3, the Beverages table, Cout_Cat[3] and flag loadDone[4].
        new Thread(new Runnable() { // Beverages Thread
            @Override
            public void run() {
                try {
                    CookieHandler.setDefault(new CookieManager());

                    URL url = new URL(
                            WelcomeActivity.ip_Web + "rest/Inventory/itemsBasedOnCategory?categoryName=Beverages");
                    URLConnection connection = url.openConnection();

                    BufferedReader in = new BufferedReader(new InputStreamReader(
                            connection.getInputStream()));

                    // Reads the single response line into raw slot 3.
                    rawItems[3] = in.readLine();
                    in.close();
                } catch (Exception e) {
                    System.out.print("Exception");
                    e.printStackTrace();
                    rawItems[3] = ""; // no items when the request fails
                }

                // Fields are separated by ':', so a value containing a colon would shift every
                // later field of the response by one position.
                String fields[] = rawItems[3].split(":");
                int i = 0;
                for (String item : fields) {
                    if (i == 0) {
                        names[3] = item;
                        System.out.println("alex1" + item);
                        i++;
                    } else if (i == 1) {
                        typeCountCosts[3] = item;
                        i++;
                    } else if (i == 2) {
                        ids[3] = item;
                        i++;
                    } else if (i == 3) {
                        costs[3] = item;
                        i++;
                    } else if (i == 4) {
                        measures[3] = item;
                        i++;
                    } else if (i == 5) {
                        sellCosts[3] = item;
                        i++;
                    } else if (i == 6) {
                        types[3] = item;
                        i++;
                    } else if (i == 7) {
                        imageNames[3] = item;
                        // Counter for slot 3, incremented once per complete eight-field item.
                        Start_Activity.Cout_Cat[3] = Start_Activity.Cout_Cat[3] + 1;

                        URL url;
                        try {
                            url = new URL(WelcomeActivity.ip_img
                                    + imageNames[3]);

                            HttpURLConnection connection = null;

                            connection = (HttpURLConnection) url.openConnection();
                            connection.setDoInput(true);
                            connection.connect();
                            InputStream input = null;
                            Bitmap myBitmap = null; // this thread's own, not the shared field

                            input = connection.getInputStream();

                            // Reads the downloaded image before re-encoding it for storage.
                            myBitmap = BitmapFactory.decodeStream(input);
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                            byte data_img[] = baos.toByteArray();

                            ContentValues values = new ContentValues();
                            values.put("id", ids[3]);
                            values.put("name", names[3]);
                            System.out.println("alex" + ids[3] + 1);
                            values.put("mesure", measures[3]);
                            values.put("cost", costs[3]);
                            System.out.println("alex2" + costs[3] + 1);
                            values.put("sellcost", sellCosts[3]);
                            values.put("typecountcost", typeCountCosts[3]);
                            values.put("type", types[3]);
                            values.put("img", data_img);
                            // Rows go to Beverages, using values from slot 3.
                            database.insert("Beverages", null, values);

                            myBitmap = BitmapFactory.decodeStream(input);

                            i = 0;
                        } catch (Exception e) {
                            System.out.print("Exception");
                            e.printStackTrace();
                            i = 0;
                        }

                    }
                }
                // Flag 4 marks Beverages as finished.
                loadDone[4] = 1;
                if ((loadDone[0] == 1) && (loadDone[1] == 1) && (loadDone[2] == 1) && (loadDone[3] == 1) && (loadDone[4] == 1) && (loadDone[5] == 1) && (loadDone[6] == 1) && (loadDone[7] == 1) && (loadDone[8] == 1) && (loadDone[9] == 1)) {
                    startActivity(new Intent(Update_Data.this, MainActivity.class));
                }
            }
        }).start();

        // Branded_Food uses slot 4, the Branded table, Cout_Cat[4] and flag loadDone[5].
        new Thread(new Runnable() { // Branded Thread

            @Override
            public void run() {
                try {
                    CookieHandler.setDefault(new CookieManager());

                    URL url = new URL(
                            WelcomeActivity.ip_Web + "rest/Inventory/itemsBasedOnCategory?categoryName=Branded_Food");
                    URLConnection connection = url.openConnection();

                    BufferedReader in = new BufferedReader(new InputStreamReader(
                            connection.getInputStream()));

                    // Reads the single response line into raw slot 4.
                    rawItems[4] = in.readLine();
                    in.close();
                } catch (Exception e) {
                    System.out.print("Exception");
                    e.printStackTrace();
                    rawItems[4] = ""; // no items when the request fails
                }

                // Every eight fields make one row; a trailing partial item is read into the slot
                // arrays but not stored.
                String fields[] = rawItems[4].split(":");
                int i = 0;
                for (String item : fields) {
                    if (i == 0) {
                        names[4] = item;
                        System.out.println("alex1" + item);
                        i++;
                    } else if (i == 1) {
                        typeCountCosts[4] = item;
                        i++;
                    } else if (i == 2) {
                        ids[4] = item;
                        i++;
                    } else if (i == 3) {
                        costs[4] = item;
                        i++;
                    } else if (i == 4) {
                        measures[4] = item;
                        i++;
                    } else if (i == 5) {
                        sellCosts[4] = item;
                        i++;
                    } else if (i == 6) {
                        types[4] = item;
                        i++;
                    } else if (i == 7) {
                        imageNames[4] = item;
                        // Counter for slot 4, incremented once per complete eight-field item.
                        Start_Activity.Cout_Cat[4] = Start_Activity.Cout_Cat[4] + 1;

                        URL url;
                        try {
                            url = new URL(WelcomeActivity.ip_img
                                    + imageNames[4]);

                            HttpURLConnection connection = null;

                            connection = (HttpURLConnection) url.openConnection();
                            connection.setDoInput(true);
                            connection.connect();
                            InputStream input = null;
                            Bitmap myBitmap = null; // this thread's own, not the shared field

                            input = connection.getInputStream();

                            // Reads the downloaded image before re-encoding it for storage.
                            myBitmap = BitmapFactory.decodeStream(input);
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                            byte data_img[] = baos.toByteArray();

                            ContentValues values = new ContentValues();
                            values.put("id", ids[4]);
                            values.put("name", names[4]);
                            System.out.println("alex" + ids[4] + 1);
                            values.put("mesure", measures[4]);
                            values.put("cost", costs[4]);
                            System.out.println("alex2" + costs[4] + 1);
                            values.put("sellcost", sellCosts[4]);
                            values.put("typecountcost", typeCountCosts[4]);
                            values.put("type", types[4]);
                            values.put("img", data_img);
                            // Rows go to Branded, using values from slot 4.
                            database.insert("Branded", null, values);

                            myBitmap = BitmapFactory.decodeStream(input);

                            i = 0;
                        } catch (Exception e) {
                            System.out.print("Exception");
                            e.printStackTrace();
                            i = 0;
                        }

                    }
                }
                // Flag 5 marks Branded as finished.
                loadDone[5] = 1;
                if ((loadDone[0] == 1) && (loadDone[1] == 1) && (loadDone[2] == 1) && (loadDone[3] == 1) && (loadDone[4] == 1) && (loadDone[5] == 1) && (loadDone[6] == 1) && (loadDone[7] == 1) && (loadDone[8] == 1) && (loadDone[9] == 1)) {
                    startActivity(new Intent(Update_Data.this, MainActivity.class));
                }
            }
        }).start();

        // Personal_Care uses slot 5, the Personal table, Cout_Cat[5] and flag loadDone[6].
        new Thread(new Runnable() { // Personal Thread
            @Override
            public void run() {
                try {
                    CookieHandler.setDefault(new CookieManager());

                    URL url = new URL(
                            WelcomeActivity.ip_Web + "rest/Inventory/itemsBasedOnCategory?categoryName=Personal_Care");
                    URLConnection connection = url.openConnection();

                    BufferedReader in = new BufferedReader(new InputStreamReader(
                            connection.getInputStream()));

                    // Reads the single response line into raw slot 5.
                    rawItems[5] = in.readLine();
                    in.close();
                } catch (Exception e) {
                    System.out.print("Exception");
                    e.printStackTrace();
                    rawItems[5] = ""; // no items when the request fails
                }

                // The eight-field parse is the same as in the other categories, and its values
                // stay in slot 5.
                String fields[] = rawItems[5].split(":");
                int i = 0;
                for (String item : fields) {
                    if (i == 0) {
                        names[5] = item;
                        System.out.println("alex1" + item);
                        i++;
                    } else if (i == 1) {
                        typeCountCosts[5] = item;
                        i++;
                    } else if (i == 2) {
                        ids[5] = item;
                        i++;
                    } else if (i == 3) {
                        costs[5] = item;
                        i++;
                    } else if (i == 4) {
                        measures[5] = item;
                        i++;
                    } else if (i == 5) {
                        sellCosts[5] = item;
                        i++;
                    } else if (i == 6) {
                        types[5] = item;
                        i++;
                    } else if (i == 7) {
                        imageNames[5] = item;
                        // Counter for slot 5, incremented once per complete eight-field item.
                        Start_Activity.Cout_Cat[5] = Start_Activity.Cout_Cat[5] + 1;

                        URL url;
                        try {
                            url = new URL(WelcomeActivity.ip_img
                                    + imageNames[5]);

                            HttpURLConnection connection = null;

                            connection = (HttpURLConnection) url.openConnection();
                            connection.setDoInput(true);
                            connection.connect();
                            InputStream input = null;
                            Bitmap myBitmap = null; // this thread's own, not the shared field

                            input = connection.getInputStream();

                            // Reads the downloaded image before re-encoding it for storage.
                            myBitmap = BitmapFactory.decodeStream(input);

                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                            byte data_img[] = baos.toByteArray();

                            ContentValues values = new ContentValues();
                            values.put("id", ids[5]);
                            values.put("name", names[5]);
                            System.out.println("alex" + ids[5] + 1);
                            values.put("mesure", measures[5]);
                            values.put("cost", costs[5]);
                            System.out.println("alex2" + costs[5] + 1);
                            values.put("sellcost", sellCosts[5]);
                            values.put("typecountcost", typeCountCosts[5]);
                            values.put("type", types[5]);
                            values.put("img", data_img);
                            // Rows go to Personal, using values from slot 5.
                            database.insert("Personal", null, values);

                            myBitmap = BitmapFactory.decodeStream(input);

                            i = 0;
                        } catch (Exception e) {
                            System.out.print("Exception");
                            e.printStackTrace();
                            i = 0;
                        }

                    }
                }
                // Flag 6 marks Personal as finished.
                loadDone[6] = 1;
                if ((loadDone[0] == 1) && (loadDone[1] == 1) && (loadDone[2] == 1) && (loadDone[3] == 1) && (loadDone[4] == 1) && (loadDone[5] == 1) && (loadDone[6] == 1) && (loadDone[7] == 1) && (loadDone[8] == 1) && (loadDone[9] == 1)) {
                    startActivity(new Intent(Update_Data.this, MainActivity.class));
                }
            }
        }).start();

        // Household uses slot 6, the Household table, Cout_Cat[6] and flag loadDone[7].
        new Thread(new Runnable() { // Household Thread

            @Override
            public void run() {
                try {
                    CookieHandler.setDefault(new CookieManager());

                    URL url = new URL(
                            WelcomeActivity.ip_Web + "rest/Inventory/itemsBasedOnCategory?categoryName=Household");
                    URLConnection connection = url.openConnection();

                    BufferedReader in = new BufferedReader(new InputStreamReader(
                            connection.getInputStream()));

                    // Reads the single response line into raw slot 6.
                    rawItems[6] = in.readLine();
                    in.close();
                } catch (Exception e) {
                    System.out.print("Exception");
                    e.printStackTrace();
                    rawItems[6] = ""; // no items when the request fails
                }

                // The eight-field parse is the same as in the other categories, and its values
                // stay in slot 6.
                String fields[] = rawItems[6].split(":");
                int i = 0;
                for (String item : fields) {
                    if (i == 0) {
                        names[6] = item;
                        System.out.println("alex1" + item);
                        i++;
                    } else if (i == 1) {
                        typeCountCosts[6] = item;
                        i++;
                    } else if (i == 2) {
                        ids[6] = item;
                        i++;
                    } else if (i == 3) {
                        costs[6] = item;
                        i++;
                    } else if (i == 4) {
                        measures[6] = item;
                        i++;
                    } else if (i == 5) {
                        sellCosts[6] = item;
                        i++;
                    } else if (i == 6) {
                        types[6] = item;
                        i++;
                    } else if (i == 7) {
                        imageNames[6] = item;
                        // Counter for slot 6, incremented once per complete eight-field item.
                        Start_Activity.Cout_Cat[6] = Start_Activity.Cout_Cat[6] + 1;

                        URL url;
                        try {
                            url = new URL(WelcomeActivity.ip_img
                                    + imageNames[6]);

                            HttpURLConnection connection = null;

                            connection = (HttpURLConnection) url.openConnection();
                            connection.setDoInput(true);
                            connection.connect();
                            InputStream input = null;
                            Bitmap myBitmap = null; // this thread's own, not the shared field

                            input = connection.getInputStream();

                            // Reads the downloaded image before re-encoding it for storage.
                            myBitmap = BitmapFactory.decodeStream(input);
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                            byte data_img[] = baos.toByteArray();

                            ContentValues values = new ContentValues();
                            values.put("id", ids[6]);
                            values.put("name", names[6]);
                            System.out.println("alex" + ids[6] + 1);
                            values.put("mesure", measures[6]);
                            values.put("cost", costs[6]);
                            System.out.println("alex2" + costs[6] + 1);
                            values.put("sellcost", sellCosts[6]);
                            values.put("typecountcost", typeCountCosts[6]);
                            values.put("type", types[6]);
                            values.put("img", data_img);
                            // Rows go to Household, using values from slot 6.
                            database.insert("Household", null, values);

                            myBitmap = BitmapFactory.decodeStream(input);

                            i = 0;
                        } catch (Exception e) {
                            System.out.print("Exception");
                            e.printStackTrace();
                            i = 0;
                        }

                    }
                }
                // Flag 7 marks Household as finished.
                loadDone[7] = 1;
                if ((loadDone[0] == 1) && (loadDone[1] == 1) && (loadDone[2] == 1) && (loadDone[3] == 1) && (loadDone[4] == 1) && (loadDone[5] == 1) && (loadDone[6] == 1) && (loadDone[7] == 1) && (loadDone[8] == 1) && (loadDone[9] == 1)) {
                    startActivity(new Intent(Update_Data.this, MainActivity.class));
                }
            }
        }).start();

        // Imported_and_gourment, spelled as the request sends it, uses slot 7, the Imported table,
        // Cout_Cat[7] and flag loadDone[8].
        new Thread(new Runnable() { // Imported Thread
            @Override
            public void run() {
                try {
                    CookieHandler.setDefault(new CookieManager());

                    URL url = new URL(
                            WelcomeActivity.ip_Web + "rest/Inventory/itemsBasedOnCategory?categoryName=Imported_and_gourment");
                    URLConnection connection = url.openConnection();

                    BufferedReader in = new BufferedReader(new InputStreamReader(
                            connection.getInputStream()));

                    // Reads the single response line into raw slot 7.
                    rawItems[7] = in.readLine();
                    in.close();
                } catch (Exception e) {
                    System.out.print("Exception");
                    e.printStackTrace();
                    rawItems[7] = ""; // no items when the request fails
                }

                // The eight-field parse is the same as in the other categories, and its values
                // stay in slot 7.
                String fields[] = rawItems[7].split(":");
                int i = 0;
                for (String item : fields) {
                    if (i == 0) {
                        names[7] = item;
                        System.out.println("alex1" + item);
                        i++;
                    } else if (i == 1) {
                        typeCountCosts[7] = item;
                        i++;
                    } else if (i == 2) {
                        ids[7] = item;
                        i++;
                    } else if (i == 3) {
                        costs[7] = item;
                        i++;
                    } else if (i == 4) {
                        measures[7] = item;
                        i++;
                    } else if (i == 5) {
                        sellCosts[7] = item;
                        i++;
                    } else if (i == 6) {
                        types[7] = item;
                        i++;
                    } else if (i == 7) {
                        imageNames[7] = item;
                        // Counter for slot 7, incremented once per complete eight-field item.
                        Start_Activity.Cout_Cat[7] = Start_Activity.Cout_Cat[7] + 1;

                        URL url;
                        try {
                            url = new URL(WelcomeActivity.ip_img
                                    + imageNames[7]);

                            HttpURLConnection connection = null;

                            connection = (HttpURLConnection) url.openConnection();
                            connection.setDoInput(true);
                            connection.connect();
                            InputStream input = null;
                            Bitmap myBitmap = null; // this thread's own, not the shared field

                            input = connection.getInputStream();

                            // Reads the downloaded image before re-encoding it for storage.
                            myBitmap = BitmapFactory.decodeStream(input);

                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                            byte data_img[] = baos.toByteArray();

                            ContentValues values = new ContentValues();
                            values.put("id", ids[7]);
                            values.put("name", names[7]);
                            System.out.println("alex" + ids[7] + 1);
                            values.put("mesure", measures[7]);
                            values.put("cost", costs[7]);
                            System.out.println("alex2" + costs[7] + 1);
                            values.put("sellcost", sellCosts[7]);
                            values.put("typecountcost", typeCountCosts[7]);
                            values.put("type", types[7]);
                            values.put("img", data_img);
                            // Rows go to Imported, using values from slot 7.
                            database.insert("Imported", null, values);

                            myBitmap = BitmapFactory.decodeStream(input);

                            i = 0;
                        } catch (Exception e) {
                            System.out.print("Exception");
                            e.printStackTrace();
                            i = 0;
                        }

                    }
                }
                // Flag 8 marks Imported as finished.
                loadDone[8] = 1;
                if ((loadDone[0] == 1) && (loadDone[1] == 1) && (loadDone[2] == 1) && (loadDone[3] == 1) && (loadDone[4] == 1) && (loadDone[5] == 1) && (loadDone[6] == 1) && (loadDone[7] == 1) && (loadDone[8] == 1) && (loadDone[9] == 1)) {
                    startActivity(new Intent(Update_Data.this, MainActivity.class));
                }
            }
        }).start();

        // Meat uses slot 8, the Meat table, Cout_Cat[8] and flag loadDone[9]. The category path is
        // built in a local string, but the resulting URL has the same form as the others.
        new Thread(new Runnable() { // Meat Thread

            @Override
            public void run() {
                try {
                    CookieHandler.setDefault(new CookieManager());
                    String s = "rest/Inventory/itemsBasedOnCategory?categoryName=Meat";

                    URL url = new URL(WelcomeActivity.ip_Web + s);

                    URLConnection connection = url.openConnection();

                    BufferedReader in = new BufferedReader(new InputStreamReader(
                            connection.getInputStream()));

                    // Reads the single response line into raw slot 8.
                    rawItems[8] = in.readLine();
                    in.close();
                } catch (Exception e) {
                    System.out.print("Exception");
                    e.printStackTrace();
                    rawItems[8] = ""; // no items when the request fails
                }

                // The eight-field parse is the same as in the other categories, and its values
                // stay in slot 8.
                String fields[] = rawItems[8].split(":");
                int i = 0;
                for (String item : fields) {
                    if (i == 0) {
                        names[8] = item;
                        i++;
                    } else if (i == 1) {
                        typeCountCosts[8] = item;
                        i++;
                    } else if (i == 2) {
                        ids[8] = item;
                        i++;
                    } else if (i == 3) {
                        costs[8] = item;
                        i++;
                    } else if (i == 4) {
                        measures[8] = item;
                        i++;
                    } else if (i == 5) {
                        sellCosts[8] = item;
                        i++;
                    } else if (i == 6) {
                        types[8] = item;
                        i++;
                    } else if (i == 7) {
                        imageNames[8] = item;
                        // Counter for slot 8, incremented once per complete eight-field item.
                        Start_Activity.Cout_Cat[8] = Start_Activity.Cout_Cat[8] + 1;

                        URL url;
                        try {
                            url = new URL(WelcomeActivity.ip_img
                                    + imageNames[8]);

                            HttpURLConnection connection = null;

                            connection = (HttpURLConnection) url.openConnection();
                            connection.setDoInput(true);
                            connection.connect();
                            InputStream input = null;
                            Bitmap myBitmap = null; // this thread's own, not the shared field

                            input = connection.getInputStream();

                            // Reads the downloaded image before re-encoding it for storage.
                            myBitmap = BitmapFactory.decodeStream(input);
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                            byte data_img[] = baos.toByteArray();

                            ContentValues values = new ContentValues();
                            values.put("id", ids[8]);
                            values.put("name", names[8]);
                            values.put("mesure", measures[8]);
                            values.put("cost", costs[8]);
                            values.put("sellcost", sellCosts[8]);
                            values.put("typecountcost", typeCountCosts[8]);
                            values.put("type", types[8]);
                            values.put("img", data_img);
                            // Rows go to Meat, using values from slot 8.
                            database.insert("Meat", null, values);

                            myBitmap = BitmapFactory.decodeStream(input);

                            i = 0;
                        } catch (Exception e) {
                            System.out.print("Exception");
                            e.printStackTrace();
                            i = 0;
                        }

                    }
                }
                // Flag 9 is the last category flag; together with the timer's flag 0 it completes
                // the set the gate tests.
                loadDone[9] = 1;
                if ((loadDone[0] == 1) && (loadDone[1] == 1) && (loadDone[2] == 1) && (loadDone[3] == 1) && (loadDone[4] == 1) && (loadDone[5] == 1) && (loadDone[6] == 1) && (loadDone[7] == 1) && (loadDone[8] == 1) && (loadDone[9] == 1)) {
                    startActivity(new Intent(Update_Data.this, MainActivity.class));
                }
            }
        }).start();

        // Runs for 3000 ms with a tick every 1000 ms. It is created on the main thread, so
        // onFinish runs there rather than on a worker thread.
        new CountDownTimer(3000, 1000) {

            public void onTick(long millisUntilFinished) {
                // not using
            }

            // Within this class only this callback sets flag 0, so MainActivity never opens before
            // these three seconds pass. If all categories finish at 1.5 s, this callback opens it
            // at 3 s; if Meat finishes at 7 s, the Meat thread opens it then.
            public void onFinish() {
                loadDone[0] = 1;
                if ((loadDone[0] == 1) && (loadDone[1] == 1) && (loadDone[2] == 1) && (loadDone[3] == 1) && (loadDone[4] == 1) && (loadDone[5] == 1) && (loadDone[6] == 1) && (loadDone[7] == 1) && (loadDone[8] == 1) && (loadDone[9] == 1)) {
                    startActivity(new Intent(Update_Data.this, MainActivity.class));
                }
            }
        }.start();
    }
}
