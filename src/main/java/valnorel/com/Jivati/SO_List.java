/*
 * Lists one sales order and lets the customer phone or locate the delivery person. onCreate reads
 * the delivery person's name ("del") and number ("delnum") from the intent, then fetches the order
 * named by the static In_List.orderqr1 through Retrofit. The reply fills parallel arrays that
 * CustomSoListAdapterCustomer shows row by row, while the quantities go into the static So_quant
 * shared with that adapter. The two buttons work apart from the list: one dials delnum, the other
 * fetches the delivery person's last position and hands it to MapsActivity.
 */
package valnorel.com.Jivati;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import valnorel.com.Jivati.Retrofit.ApiInterface;
import valnorel.com.Jivati.Retrofit.JSON.Jsongetgpsdata;
import valnorel.com.Jivati.Retrofit.JSON.SalesInvoiceInfo;
import valnorel.com.Jivati.Retrofit.JSON.Salesorderdetails;
import valnorel.com.Jivati.Retrofit.RetroFit;
import valnorel.com.Jivati.maps.MapsActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The lines of the customer's order In_List.orderqr1, with a call to the delivery person and the
 * delivery person's position on a map.
 */
public class SO_List extends AppCompatActivity {
    Context context;
    /**
     * Opened in onCreate and passed to Main3Activity.image with each line's image names to build
     * that row's bitmap.
     */
    SQLiteDatabase db;
    /**
     * Starts empty, so its size is 0 until a reply replaces it.
     */
    List<SalesInvoiceInfo> lines = new ArrayList<>();
    /**
     * itemNames, itemImages and itemCosts are parallel: index i of each belongs to lines.get(i),
     * and all three are reallocated to lines.size() when the reply arrives.
     */
    String[] itemNames;
    Bitmap[] itemImages;
    String[] itemCosts;
    private Call<Salesorderdetails> call;

    /**
     * Starts with 100 slots but is replaced by an array exactly as long as the order, so an order
     * of 3 lines leaves So_quant.length at 3.
     */
    public static String[] So_quant = new String[100];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_so__list);
        context = this;
        db = openOrCreateDatabase("imageDB", Context.MODE_PRIVATE, null);

        Intent intent = getIntent();
        // del keys the GPS lookup and labels the map, and delnum is the number dialled. Both are
        // final because the listeners below capture them.
        final String del = intent.getStringExtra("del");
        final String delnum = intent.getStringExtra("delnum");

        // Without a network the list stays empty, but the buttons below are still wired.
        if (NetworkCheck.isNetworkAvailable(context)) {
            // The order number comes from the static In_List.orderqr1, which must be set before
            // this activity starts.
            call = RetroFit.getClient().create(ApiInterface.class).getsalesorderdata(In_List.orderqr1);
            call.enqueue(new Callback<Salesorderdetails>() {
                @Override
                public void onResponse(Call<Salesorderdetails> call, Response<Salesorderdetails> response) {
                    // Retrofit gives a null body for a non-2xx reply, so in that case the list is
                    // never filled.
                    if (response.body() == null) {
                        Toast.makeText(context, "Kindly try after some time", Toast.LENGTH_SHORT).show();
                    } else {
                        lines = response.body().getSalesOrderInfo();
                        itemNames = new String[lines.size()];
                        itemImages = new Bitmap[lines.size()];
                        itemCosts = new String[lines.size()];
                        // A fresh array of the order's size, so no quantities from an earlier,
                        // longer order stay behind.
                        So_quant = new String[lines.size()];
                        for (int i = 0; i < lines.size(); i++) {
                            itemNames[i] = lines.get(i).getItemDescription();
                            itemImages[i] = Main3Activity.image(db, lines.get(i).getImages());
                            itemCosts[i] = lines.get(i).getTotalCost();
                            // CustomSoListAdapterCustomer reads the quantity of row i from here.
                            So_quant[i] = lines.get(i).getQunatity();
                        }
                        // Built only after all four arrays are filled. Retrofit runs this callback
                        // on the main thread on Android, so the view can be touched here.
                        CustomSoListAdapterCustomer adapter = new CustomSoListAdapterCustomer(SO_List.this, itemNames, itemImages, itemCosts);
                        ListView so_list = (ListView) findViewById(R.id.list2);
                        so_list.setAdapter(adapter);
                    }
                }

                @Override
                public void onFailure(Call<Salesorderdetails> call, Throwable t) {
                    Toast.makeText(context, "Server Error " + "Please Try after some time", Toast.LENGTH_SHORT).show();
                    Log.e("Failure: ", t.toString());
                }
            });
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

        ImageButton col_call = (ImageButton) findViewById(R.id.callto_b);
        ImageButton col_locate = (ImageButton) findViewById(R.id.Loc_bt);

        col_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent phone_call = new Intent(Intent.ACTION_CALL);
                phone_call.setData(Uri.parse("tel:" + delnum));
                // Dials only when CALL_PHONE is already granted; otherwise the tap does nothing.
                if (ActivityCompat.checkSelfPermission(SO_List.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(phone_call);
                }
            }
        });

        col_locate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a new request for del's position, and the map opens only when a
                // body arrives.
                RetroFit.getClient().create(ApiInterface.class).getgpsdata(del).enqueue(new Callback<Jsongetgpsdata>() {
                    @Override
                    public void onResponse(Call<Jsongetgpsdata> call, Response<Jsongetgpsdata> response) {
                        if (response.body() == null) {
                            Toast.makeText(context, "Kindly try after some time", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent i = new Intent(SO_List.this, MapsActivity.class);
                            // The coordinates are passed on as the strings the reply holds, and
                            // MapsActivity joins them into a geo: URI.
                            i.putExtra("lat", response.body().getDeliveryLatLong().getLatitude());
                            i.putExtra("long", response.body().getDeliveryLatLong().getLongitude());
                            i.putExtra("name", del);
                            i.putExtra("mobile", delnum);
                            startActivity(i);
                        }
                    }

                    @Override
                    public void onFailure(Call<Jsongetgpsdata> call, Throwable t) {
                        Toast.makeText(context, "Server Error " + "Please Try after some time", Toast.LENGTH_SHORT).show();
                        Log.e("Failure: ", t.toString());
                    }
                });
            }
        });
    }
}
