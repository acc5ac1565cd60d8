/*
 * Checks that a customer id is stored in the local persons table and sends the user to
 * MainActivity when it is not. Otherwise, when the network is up, it fetches that customer's
 * deliveries with Retrofit and shows them in a ListView. The callback replaces the deliveryList
 * field and splits each record into parallel arrays for the mysolistcust adapter. Tapping a row
 * puts the order number in the static orderqr1 and opens SO_List with that record's location and
 * delivery-person details.
 */
package valnorel.com.Jivati;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import valnorel.com.Jivati.Retrofit.ApiInterface;
import valnorel.com.Jivati.Retrofit.JSON.Jsonorderoutfordelivery;
import valnorel.com.Jivati.Retrofit.JSON.SIForDelivery;
import valnorel.com.Jivati.Retrofit.RetroFit;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class In_List extends AppCompatActivity {

    public static String[] listmyStringArray2 = new String[100];
    List<SIForDelivery> deliveryList = new ArrayList<>();
    private Call<Jsonorderoutfordelivery> call;
    private String cust_main_id;
    private SQLiteDatabase database;
    private Cursor idCursor;
    private Cursor personCursor;
    private int complete = 0;
    /**
     * Only the first row is read (moveToFirst), so one stored login is assumed.
     */
    private static final String SELECT_SQL = "SELECT id FROM persons";
    Context appContext;
    public static String orderqr1 = "";
    public static String cstname;

    @Override
    public void onBackPressed() {
        Intent i = new Intent(In_List.this, Start_Activity.class);
        startActivity(i);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_in__list);

        // openOrCreateDatabase creates an empty file if none exists; the persons table is created
        // by LoginActivity at login.
        database = openOrCreateDatabase("imageDB", Context.MODE_PRIVATE, null);
        try {
            idCursor = database.rawQuery(SELECT_SQL, null);
            // complete turns 1 only once the query has run. If rawQuery throws (there is no
            // persons table, so nobody has logged in), the user is sent to MainActivity. If the
            // table exists but is empty, getString throws after this point, cust_main_id stays
            // null and the user is sent there as well.
            complete = 1;


            idCursor.moveToFirst();
            cust_main_id = idCursor.getString(0);
            idCursor.close();

        } catch (Exception e) {
            if (complete == 0 || cust_main_id == null) {
                Intent intent = new Intent(In_List.this, MainActivity.class);
                startActivity(intent);
                database.close();
                finish();
                return;
            }
        }
        // The id has already been copied into cust_main_id, so the database can close before the
        // asynchronous network call.
        database.close();


        // The callbacks below are anonymous classes, so they reach the activity and its context
        // through these references.
        final In_List activity=this;
        appContext = this;
        if (NetworkCheck.isNetworkAvailable(appContext)) {

            ApiInterface api = RetroFit.getClient().create(ApiInterface.class);
            call = api.getsideleverylist(cust_main_id);

            // enqueue returns at once; Retrofit on Android runs onResponse and onFailure on the
            // main thread, so the callbacks may touch views.
            call.enqueue(new Callback<Jsonorderoutfordelivery>() {
                @Override
                public void onResponse(Call<Jsonorderoutfordelivery> call, Response<Jsonorderoutfordelivery> response) {
                    // Retrofit leaves body() null for a non-2xx response or an empty body; the
                    // list is then never filled.
                    if(response.body() == null){

                        Toast.makeText(appContext, "Kindly try after some time", Toast.LENGTH_SHORT).show();

                    }else {

                        deliveryList = response.body().getSIForDelivery();

                        for (int i = 0; i < deliveryList.size(); i++) {

                        }

                        // The arrays are parallel: index k describes record k. For example, a
                        // record with SoNum SO1 and SiNum SI1 gives orders[k] "SO1", invoices[k]
                        // "SI1" and orderKeys[k] "SO1->SI1".
                        String[] orderKeys = new String[activity.deliveryList.size()];
                        String[] dates = new String[activity.deliveryList.size()];
                        final String[] invoices = new String[activity.deliveryList.size()];
                        // orders is final because the click listener reads it after this method
                        // has returned.
                        final String[] orders = new String[activity.deliveryList.size()];
                        final String[] deliveryPersons = new String[activity.deliveryList.size()];
                        String[] totals = new String[activity.deliveryList.size()];


                        for (int k = 0; k < activity.deliveryList.size(); k++) {
                            orderKeys[k] = activity.deliveryList.get(k).getSoNum() + "->" + activity.deliveryList.get(k).getSiNum();
                            dates[k] = activity.deliveryList.get(k).getDeliveryDate();
                            totals[k] = activity.deliveryList.get(k).getTotalAmount();
                            invoices[k] = activity.deliveryList.get(k).getSiNum();
                            orders[k] = activity.deliveryList.get(k).getSoNum();
                            deliveryPersons[k] = activity.deliveryList.get(k).getDeliveryPerson();


                        }

                        // The adapter takes the arrays in a fixed order (dates, orders, invoices,
                        // deliveryPersons, totals); swapping two of them shows values in the wrong
                        // columns.
                        mysolistcust adapter = new mysolistcust(activity, dates, orders, invoices, deliveryPersons,totals);
                        ListView lview = (ListView) findViewById(R.id.orderviewlistother);
                        lview.setAdapter(adapter);


                        lview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                                // The field is static, so the chosen order number outlives this
                                // activity and any class can read it.
                                orderqr1 = orders[position];


                                // position indexes deliveryList directly, which relies on the
                                // adapter rows keeping the deliveryList order.
                                Intent intent = new Intent(activity, SO_List.class);
                                intent.putExtra("lat", activity.deliveryList.get(position).getLatitude());
                                intent.putExtra("long", activity.deliveryList.get(position).getLongitude());
                                intent.putExtra("del", activity.deliveryList.get(position).getDeliveryPerson());
                                intent.putExtra("delnum", activity.deliveryList.get(position).getDeliveryPersonNumber());
                                activity.startActivity(intent);

                            }
                        });


                    }

                }

                @Override
                public void onFailure(Call<Jsonorderoutfordelivery> call, Throwable t) {
                    // Reached on a network error or a failed conversion of the response; the list
                    // stays empty and no retry is made.
                    Toast.makeText(appContext, "Server Error Please Try after some time", Toast.LENGTH_SHORT).show();
                    Log.e("Failure: ", t.toString());

                }
            });


        } else {
            // There is no later retry; the screen keeps an empty list until it is opened again.
            Toast.makeText(appContext,"No Internet Connection",Toast.LENGTH_SHORT).show();
        }


    }







}
