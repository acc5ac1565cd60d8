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

/**
 * Lists the sales invoices out for delivery for the customer id saved in the local persons table,
 * fetched from the server each time the screen is created.
 */
public class In_List extends AppCompatActivity {

    public static String[] listmyStringArray2 = new String[100];
    List<SIForDelivery> deliveryList = new ArrayList<>();
    private Call<Jsonorderoutfordelivery> call;
    private String cust_main_id;
    private SQLiteDatabase database;
    private Cursor idCursor;
    private Cursor personCursor;
    private int complete = 0;
    private static final String SELECT_SQL = "SELECT id FROM persons";
    Context appContext;
    public static String orderqr1 = "";
    public static String cstname;

    @Override
    public void onBackPressed() {
        // Back opens Start_Activity instead of returning to the previous screen, and this activity
        // is not finished, so it stays on the back stack.
        Intent i = new Intent(In_List.this, Start_Activity.class);
        startActivity(i);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_in__list);

        // This is the same imageDB database that LoginActivity fills with the logged-in customer's
        // row.
        database = openOrCreateDatabase("imageDB", Context.MODE_PRIVATE, null);
        try {
            idCursor = database.rawQuery(SELECT_SQL, null);
            // complete turns 1 only once the query has run. If rawQuery throws (there is no
            // persons table, so nobody has logged in), the user is sent to MainActivity. If the
            // table exists but is empty, getString throws after this point, cust_main_id stays
            // null and the user is sent there as well.
            complete = 1;


            // Only the first row is read; LoginActivity empties persons before each insert.
            idCursor.moveToFirst();
            cust_main_id = idCursor.getString(0);
            idCursor.close();

        } catch (Exception e) {
            if (complete == 0 || cust_main_id == null) {
                Intent i8 = new Intent(In_List.this, MainActivity.class);
                startActivity(i8);
                database.close();
                finish();
                return;
            }
        }
        database.close();


        // The activity is held in a final local so the anonymous callbacks below can reach
        // deliveryList and start activities.
        final In_List list=this;
        appContext = this;
        if (NetworkCheck.isNetworkAvailable(appContext)) {

            ApiInterface api = RetroFit.getClient().create(ApiInterface.class);
            call = api.getsideleverylist(cust_main_id);

            call.enqueue(new Callback<Jsonorderoutfordelivery>() {
                @Override
                public void onResponse(Call<Jsonorderoutfordelivery> call, Response<Jsonorderoutfordelivery> response) {
                    // Retrofit leaves body() null for non-2xx responses, so HTTP errors end up
                    // here as well.
                    if(response.body() == null){

                        Toast.makeText(appContext, "Kindly try after some time", Toast.LENGTH_SHORT).show();

                    }else {

                        deliveryList = response.body().getSIForDelivery();

                        for (int i = 0; i < deliveryList.size(); i++) {

                        }

                        // Every array gets the same size and is filled at the same index k, so
                        // entry k of each array and ListView position k all refer to the same
                        // delivery.
                        String[] myStringArray = new String[list.deliveryList.size()];
                        String[] myStringArray1 = new String[list.deliveryList.size()];
                        final String[] myStringArray2 = new String[list.deliveryList.size()];
                        final String[] myStringArray3 = new String[list.deliveryList.size()];
                        final String[] myStringArray4 = new String[list.deliveryList.size()];
                        String[] myStringArray5 = new String[list.deliveryList.size()];


                        for (int k = 0; k < list.deliveryList.size(); k++) {
                            myStringArray[k] = list.deliveryList.get(k).getSoNum() + "->" + list.deliveryList.get(k).getSiNum();
                            myStringArray1[k] = list.deliveryList.get(k).getDeliveryDate();
                            myStringArray5[k] = list.deliveryList.get(k).getTotalAmount();
                            myStringArray2[k] = list.deliveryList.get(k).getSiNum();
                            myStringArray3[k] = list.deliveryList.get(k).getSoNum();
                            myStringArray4[k] = list.deliveryList.get(k).getDeliveryPerson();


                        }

                        // The order is dates, SO numbers, SI numbers, delivery persons, totals;
                        // swapping two of these arrays would still compile.
                        mysolistcust adapter = new mysolistcust(list, myStringArray1, myStringArray3, myStringArray2, myStringArray4,myStringArray5);
                        ListView lview = (ListView) findViewById(R.id.orderviewlistother);
                        lview.setAdapter(adapter);


                        lview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                                // orderqr1 is static, so the chosen SO number stays readable from
                                // other classes after SO_List starts.
                                orderqr1 = myStringArray3[position];


                                // position indexes deliveryList directly, which relies on the
                                // adapter rows keeping the list order.
                                Intent i8 = new Intent(list, SO_List.class);
                                i8.putExtra("lat", list.deliveryList.get(position).getLatitude());
                                i8.putExtra("long", list.deliveryList.get(position).getLongitude());
                                i8.putExtra("del", list.deliveryList.get(position).getDeliveryPerson());
                                i8.putExtra("delnum", list.deliveryList.get(position).getDeliveryPersonNumber());
                                list.startActivity(i8);

                            }
                        });


                    }

                }

                // Retrofit calls this for network or conversion failures; HTTP error codes go to
                // onResponse instead.
                @Override
                public void onFailure(Call<Jsonorderoutfordelivery> call, Throwable t) {
                    Toast.makeText(appContext, "Server Error Please Try after some time", Toast.LENGTH_SHORT).show();
                    Log.e("Failure: ", t.toString());

                }
            });


        } else {
            Toast.makeText(appContext,"No Internet Connection",Toast.LENGTH_SHORT).show();
        }


    }







}
