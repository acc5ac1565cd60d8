/*
 * Shows the lines of one delivery order and lets the user phone the customer, open a map, or move
 * on to signature capture. onCreate takes the invoice number from Start_Sign.selectedOrder and
 * reads the total, mobile, name and coordinates from the launching intent. When a network is
 * present, it fetches the invoice lines through Retrofit. The asynchronous callback fills parallel
 * name, image, cost and quantity arrays, looks each image up in the local imageDB table
 * imagecomplete, and binds them to list2 through CustomSoListAdapter. The three buttons use the
 * intent values captured as final locals.
 */
package valnorel.com.Jivati;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import valnorel.com.Jivati.Retrofit.ApiInterface;
import valnorel.com.Jivati.Retrofit.JSON.JsonSIdata;
import valnorel.com.Jivati.Retrofit.JSON.SalesInvoiceInfo;
import valnorel.com.Jivati.Retrofit.RetroFit;
import valnorel.com.Jivati.maps.MapsActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SO_List_Delivery extends AppCompatActivity {
    Context context;
    SQLiteDatabase db;
    /**
     * Replaced in the callback by the server's list, so it holds the fetched lines only after a
     * successful response.
     */
    List<SalesInvoiceInfo> invoices = new ArrayList<>();
    String[] itemNames;
    Bitmap[] itemImages;
    String[] itemCosts;
    Cursor c_image;
    private Call<JsonSIdata> call;

    /**
     * So_name and So_img keep their 100 empty slots here. So_quant is replaced in the callback by
     * an array sized to the invoice line count.
     */
    public static String[] So_name = new String[100];
    public static Bitmap[] So_img = new Bitmap[100];
    public static String[] So_quant = new String[100];
    public static Bitmap myBitmap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_so_list_delivery);
        context = this;
        // The callback below runs its image lookups through this handle, so it must be open before
        // the request is sent.
        db = openOrCreateDatabase("imageDB", Context.MODE_PRIVATE, null);


        String invoice;
        String result = Start_Sign.selectedOrder;
        // Start_Sign.selectedOrder must contain at least one "->". The second token is the invoice, so
        // "A->B" gives "B".
        String[] parts= result.split("->");
        invoice= parts[1];

        Intent intent = getIntent();
        // getStringExtra returns null for an absent key, so a missing total shows as "null RS". A
        // missing mobile dials "tel:null".
        final String totalcost=intent.getStringExtra("total");
        final String mobnum=intent.getStringExtra("mobile");
        final String name=intent.getStringExtra("name");
        final String longitude=intent.getStringExtra("long");
        final String lat=intent.getStringExtra("lat");

        TextView cost = (TextView) findViewById(R.id.cost_del);
        cost.setText(totalcost + " RS");


        // Without a network only a toast is shown and the list stays empty. The buttons below are
        // wired in either case.
        if (NetworkCheck.isNetworkAvailable(context)) {
            call = RetroFit.getClient().create(ApiInterface.class).getsalesidata(invoice);
            // enqueue returns at once. Retrofit on Android runs onResponse and onFailure on the
            // main thread, so the views can be touched directly there.
            call.enqueue(new Callback<JsonSIdata>() {
                @Override
                public void onResponse(Call<JsonSIdata> call, Response<JsonSIdata> response) {
                    // Retrofit also gives a null body for non-2xx statuses, so a server error
                    // status takes this branch rather than onFailure.
                    if (response.body() == null) {
                        Toast.makeText(context, "Kindly try after some time", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        invoices = response.body().getSalesInvoiceInfo();
                        // All four arrays are sized to the response, so index i refers to the same
                        // invoice line in each. An empty list gives an empty adapter.
                        itemNames = new String[invoices.size()];
                        itemImages = new Bitmap[invoices.size()];
                        itemCosts = new String[invoices.size()];
                        So_quant = new String[invoices.size()];
                        for (int i = 0; i < invoices.size(); i++) {
                            itemNames[i] = invoices.get(i).getItemDescription();
                            final String imageQuery = "SELECT img FROM imagecomplete" + " WHERE name LIKE ?";
                            // The pattern matches any name containing the image value. For "a.jpg"
                            // it also matches "xa.jpg", and moveToFirst takes whichever row comes
                            // first.
                            c_image = db.rawQuery(imageQuery, new String[]{"%" + invoices.get(i).getImages() + "%"});
                            if(c_image.getCount()>0) {
                                c_image.moveToFirst();
                                byte[] byteArray = c_image.getBlob(0);
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // decodeByteArray returns null for bytes that are not an image,
                                // which leaves a null bitmap in that slot.
                                Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
                                itemImages[i] = bitmap;
                            }else{
                                // The first cursor is closed before c_image is reassigned. The
                                // close after the branch then releases the fallback cursor.
                                c_image.close();
                                String query="SELECT img FROM imagecomplete"+" WHERE name LIKE '%Noimage.jpg%'";
                                // This path needs a row whose name contains Noimage.jpg. With
                                // none, moveToFirst finds nothing and getBlob on the empty cursor
                                // throws.
                                c_image= db.rawQuery(query, null);
                                c_image.moveToFirst();
                                byte[] byteArray = c_image.getBlob(0);
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
                                itemImages[i] = bitmap;
                            }
                            c_image.close();
                            itemCosts[i] = invoices.get(i).getTotalCost();
                            // So_quant is static, sized above, and is written at the same index
                            // as the invoice.
                            So_quant[i] = invoices.get(i).getQunatity();
                        }
                        // The adapter receives three equal-length parallel arrays. So_quant is not
                        // passed and stays readable through the static field.
                        CustomSoListAdapter adapter = new CustomSoListAdapter(SO_List_Delivery.this, itemNames, itemImages, itemCosts);
                        ListView so_list = (ListView) findViewById(R.id.list2);
                        so_list.setAdapter(adapter);
                    }
                }

                @Override
                public void onFailure(Call<JsonSIdata> call, Throwable t) {
                    Toast.makeText(context, "Server Error " + "Please Try after some time", Toast.LENGTH_SHORT).show();
                    Log.e("Failure: ", t.toString());

                }
            });
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

        ImageButton col_call= (ImageButton) findViewById(R.id.callto_b);
        ImageButton col_locate= (ImageButton) findViewById(R.id.Loc_bt);
        ImageButton col_done= (ImageButton) findViewById(R.id.Sig_Colle);

        col_call.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent phone_call = new Intent(Intent.ACTION_CALL);
                // ACTION_CALL dials straight away instead of opening the dialer.
                phone_call.setData(Uri.parse("tel:" + mobnum));
                // Without CALL_PHONE granted the tap
                // does nothing and no permission request is shown.
                if (ActivityCompat.checkSelfPermission(SO_List_Delivery.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(phone_call);
                }

            }
        });

        col_locate.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the coordinates, name and mobile under the same keys they arrived with.
                Intent i = new Intent(SO_List_Delivery.this,MapsActivity.class);
                i.putExtra("lat",lat);
                i.putExtra("long",longitude);
                i.putExtra("name",name);
                i.putExtra("mobile",mobnum);
                startActivity(i);
            }
        });

        col_done.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent collect= new Intent(SO_List_Delivery.this,DeliverySignature.class);
                // This passes the full selectedOrder, not the invoice split from it above.
                collect.putExtra("siso", Start_Sign.selectedOrder);
                // Forwards the same total string that was shown on this screen.
                collect.putExtra("total", totalcost);
                startActivity(collect);
            }
        });

    }

}
