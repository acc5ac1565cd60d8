/*
 * Shows saved signatures from the local s_sign table as swipeable pages and uploads one per tap.
 * onCreate first deletes the row of the last successful upload. It then reads the id, date, time
 * and img columns through four separate queries into static parallel arrays and sets pageCount to
 * the row count. Each SwipeFragment reads those arrays at its page position. Its button posts that
 * signature to the server on a background thread. On success it records uploadedId, lowers
 * CaptureSignature.order_count and starts D_Start, so the next onCreate removes the uploaded row.
 */
package valnorel.com.Jivati;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class Send_Sigin extends FragmentActivity {
    /**
     * These four queries have no ORDER BY. The loop in onCreate pairs row i of each cursor, which
     * relies on all four returning rows in the same order.
     */
    private static final String ID_QUERY = "SELECT id FROM s_sign";
    private static final String DATE_QUERY ="SELECT date FROM s_sign";
    private static final String TIME_QUERY ="SELECT time FROM s_sign";
    private static final String IMAGE_QUERY ="SELECT img FROM s_sign";
    /**
     * Static, so it outlives the activity instance. It stays null until the first successful
     * upload, and binding null makes the DELETE compare id=NULL, which matches no row.
     */
    public static String uploadedId;
    /**
     * Reset in onCreate and raised once per fragment view created, so it counts the pages inflated
     * since the last onCreate.
     */
    static int viewCount =0;
    /**
     * Filled in onCreate and read by SwipeFragment through its page position. Each array has 100
     * slots at first; onCreate remakes them with one slot per s_sign row.
     */
    public static String[] ID = new String[100];
    public static String[] date = new String[100];
    public static String[] time = new String[100];
    public static Bitmap[] Image_Item= new Bitmap[100];

    private Cursor c_id;
    private Cursor c_date;
    private Cursor c_time;
    private Cursor c_img;
    private SQLiteDatabase db;
    private int rowCount=0;
    private ViewPager viewPager;
    /**
     * Starts from CaptureSignature.order_count when the class loads. onCreate then overwrites it
     * with the s_sign row count, which is what getCount returns.
     */
    static int pageCount=CaptureSignature.order_count;


    public static final String[] IMAGE_NAME = new String[]{
            "eagle","horse","bonobo","wolf","owl","bear"};




    private ImageFragmentPagerAdapter imageFragmentPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        db = openOrCreateDatabase("imageDB", Context.MODE_PRIVATE, null);
        final String query = "DELETE FROM s_sign WHERE id=?;";
        // uploadedId is set only after a successful upload. That id is therefore deleted from s_sign the
        // next time this activity is created, before rows are counted.
        db.execSQL(query, new Object[]{uploadedId});

        viewCount=0;
        // getCount sets the page count and the array sizes. For example, 3 rows give three pages
        // and arrays of length 3.
        c_id = db.rawQuery(ID_QUERY, null);
        rowCount=c_id.getCount();
        pageCount=rowCount;
        ID = new String[pageCount];
        date = new String[pageCount];
        time = new String[pageCount];
        Image_Item = new Bitmap[pageCount];
        // Every cursor is positioned on row 0 before the loop. With zero rows the loop does not
        // run and the pager is empty.
        c_id.moveToFirst();

        c_date = db.rawQuery(DATE_QUERY, null);
        c_date.moveToFirst();

        c_time = db.rawQuery(TIME_QUERY, null);
        c_time.moveToFirst();

        c_img = db.rawQuery(IMAGE_QUERY, null);
        c_img.moveToFirst();

        Bitmap myBitmap= null;

        // All four cursors advance one step per pass, so ID[i], date[i], time[i] and Image_Item[i]
        // come from the same row position.
        for(int i=0 ; i<pageCount ;i++) {

            ID[i]= c_id.getString(0);

            date[i]= c_date.getString(0);

            time[i]= c_time.getString(0);

            byte[] byteArray = c_img.getBlob(0);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Returns null if the blob is not a decodable image, and that page then shows no
            // bitmap.
            myBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
            Image_Item[i]=myBitmap;

            c_id.moveToNext();
            c_date.moveToNext();
            c_time.moveToNext();
            c_img.moveToNext();
            if(i==pageCount) {
                c_id.moveToFirst();
                c_date.moveToFirst();
                c_time.moveToFirst();
                c_img.moveToFirst();
            }
        }
        // The cursors and database are closed before the UI is built because the static arrays
        // already hold everything the fragments read.
        c_id.close();
        c_date.close();
        c_time.close();
        c_img.close();
        db.close();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_sigin);
        imageFragmentPagerAdapter = new ImageFragmentPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(imageFragmentPagerAdapter);

    }
    /**
     * FragmentPagerAdapter keeps the created fragments in the FragmentManager and calls getItem
     * only for positions that have no fragment yet.
     */
    public static class ImageFragmentPagerAdapter extends FragmentPagerAdapter{

        public ImageFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return SwipeFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // Reads the static count set in onCreate, so it matches the array lengths filled
            // there.
            return pageCount;
        }
    }

    public static class SwipeFragment extends Fragment {

        public SwipeFragment(){
            // Required empty public constructor...
        }
        /**
         * The position goes in the arguments bundle, so a fragment recreated by the system still
         * knows which array slot to show.
         */
        static SwipeFragment newInstance(int position){
            SwipeFragment swipeFragment = new SwipeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            swipeFragment.setArguments(bundle);
            return swipeFragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,final Bundle savedInstanceState){
            final View view =  inflater.inflate(R.layout.sigea_view, container, false);
            final Context context= getContext();
            ImageView imageView = (ImageView) view.findViewById(R.id.mButt);
            final TextView idView = (TextView) view.findViewById(R.id.sig_id);

            // Indexes the static arrays. It stays within range while their length equals
            // pageCount.
            final int position = getArguments().getInt("position");

            imageView.setImageBitmap(Image_Item[position]);
            idView.setText(ID[position]);

            final ImageButton button= (ImageButton) view.findViewById(R.id.Send_data);

            button.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled before the upload starts so repeated taps send only one request.
                    // A failed upload re-enables it.
                    button.setEnabled(false);
                    // Android forbids network I/O on the main thread, so the upload runs on a new
                    // thread.
                    Thread thread =new Thread(new Runnable() {
                        public void run() {
                            try {

                                byte[] jpeg;
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                // Encodes at JPEG quality 100, the highest setting.
                                Image_Item[position].compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                jpeg=stream.toByteArray();
                                System.out.println(Arrays.toString(jpeg));
                                // Arrays.toString gives bracketed signed decimals, so bytes {-1,
                                // -40} become the text "[-1, -40]".
                                byte[] encodeValue =Arrays.toString(jpeg).getBytes();
                                System.out.println(Arrays.toString(encodeValue));


                                // The img field carries that same bracketed text. The server
                                // therefore receives the JPEG as a comma-separated list of signed
                                // decimal byte values.
                                String data = "soCode="+ idView.getText().toString() +"&date="+ date[position] +
                                        "&time=" + time[position] +
                                        "&img=" + Arrays.toString(jpeg);


                                // Content-Length is computed from these exact bytes, so it matches
                                // what the stream writes below.
                                byte[] postData = data.getBytes();
                                int postDataLength = postData.length;
                                String request = WelcomeActivity.ip_Web+ "rest/Sales/UpdateSalesInvoice";

                                URL url = new URL(request);
                                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                                conn.setDoOutput(true);
                                conn.setDoInput(true);
                                conn.setInstanceFollowRedirects(false);
                                conn.setRequestMethod("POST");
                                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                                conn.setRequestProperty("charset", "utf-8");
                                conn.setRequestProperty("Content-Length", Integer.toString(postDataLength));
                                conn.setUseCaches(false);
                                // Try-with-resources closes the stream once the body is written,
                                // which completes the request body before the response is read.
                                try (DataOutputStream wr = new DataOutputStream(conn.getOutputStream())) {
                                    wr.write(postData);
                                }
                                // getInputStream throws for HTTP error statuses. Control then
                                // jumps to the catch, leaving uploadedId and order_count unchanged.
                                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                                System.out.println("Inside checkCredentials119");
                                // Only the first response line is read, and it is just printed.
                                String inputLine = in.readLine();
                                System.out.println(inputLine);
                                in.close();
                                conn.disconnect();
                                // The id shown in the view equals ID[position], so this marks that
                                // row for deletion on the next onCreate.
                                uploadedId=idView.getText().toString();

                                // This decrement runs on the background thread and takes place
                                // only after the response was read without an exception.
                                CaptureSignature.order_count = CaptureSignature.order_count - 1;
                                Intent home = new Intent(context, D_Start.class);
                                getContext().startActivity(home);


                            } catch (Exception e) {
                                System.out.print("Exception");
                                e.printStackTrace();
                                // Views and toasts must be touched on the main thread, so the
                                // error handling is posted through the button.
                                button.post(new Runnable() {
                                    public void run() {
                                        Toast.makeText(context, "Server Error Please Try after some time", Toast.LENGTH_SHORT).show();
                                        button.setEnabled(true);
                                    }
                                });
                            }
                        }
                    });
                    thread.start();
                }
            });
            viewCount++;
            return view;
        }
    }
}
