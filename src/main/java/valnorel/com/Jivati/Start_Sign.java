/*
 * Lists the delivery orders for the person whose id is stored in the local persons table, and lets
 * the user open one of them. onCreate reads that id from the "imageDB" database, fetches the
 * orders asynchronously through Retrofit, and fills a ListView with them. When a row is tapped,
 * its order key goes into the static selectedOrder and SO_List_Delivery is opened with that
 * order's details. A separate result path shows a toast when a result comes back under
 * SIGNATURE_ACTIVITY with status "done".
 */
package valnorel.com.Jivati;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import valnorel.com.Jivati.Retrofit.ApiInterface;
import valnorel.com.Jivati.Retrofit.JSON.GetSalesorderForAll;
import valnorel.com.Jivati.Retrofit.JSON.Jsondeleverylist;
import valnorel.com.Jivati.Retrofit.RetroFit;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Start_Sign extends AppCompatActivity {
   /**
    * Request code matched in onActivityResult; results that arrive under any other code fall
    * through the switch and are ignored.
    */
   public static final int SIGNATURE_ACTIVITY = 1;
    private Cursor cursor;

    private Call<Jsondeleverylist> call;
    List<GetSalesorderForAll> salesOrders = new ArrayList<>();
    /**
     * Only the first row's id is used, so the table is expected to hold a single person.
     */
    private static final String SELECT_SQL = "SELECT id FROM persons";
    /**
     * Static, so the handle outlives this activity instance; each onCreate replaces it with a
     * freshly opened one.
     */
    public static SQLiteDatabase db;
  Context context;
  /**
   * Set on each row tap to "salesOrder->salesInvoice", for example order "SO12" with invoice "SI7"
   * gives "SO12->SI7"; as a public static it holds only the most recent tap.
   */
  public static String selectedOrder;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SIGNATURE_ACTIVITY:
                // A toast appears only for RESULT_OK combined with a "done" status, compared
                // case-insensitively; a cancelled result or any other status shows nothing.
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String status  = bundle.getString("status");
                    if (status.equalsIgnoreCase("done")){
                        Toast toast = Toast.makeText(this, "Signature capture successful!", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.TOP, 105, 50);
                        toast.show();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        findViewById(R.id.signnn);
        // super is not called, so the default back handling, which finishes this activity, does
        // not run; D_Start is started on top instead.
        Intent intent = new Intent(Start_Sign.this, D_Start.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_del_sel);
context=this;
        // This is the same database file that Userreg writes the persons row into.
        db = openOrCreateDatabase("imageDB", Context.MODE_PRIVATE, null);
        // Without a connection neither the database read nor the request happens, so the list
        // stays empty and only a toast is shown.
        if (NetworkCheck.isNetworkAvailable(context)) {
cursor = db.rawQuery(SELECT_SQL, null);
            // Moves to the first row so that getString(0) reads the id column of the first person.
            cursor.moveToFirst();
            ApiInterface apiService = RetroFit.getClient().create(ApiInterface.class);
            call = apiService.getdeleverylist(cursor.getString(0));
            // The cursor is closed right after the id is read, because nothing else from it is
            // needed.
            cursor.close();
            // enqueue returns at once; Retrofit on Android delivers onResponse and onFailure on
            // the main thread, so the views can be touched there.
            call.enqueue(new Callback<Jsondeleverylist>() {
                @Override
                public void onResponse(Call<Jsondeleverylist> call, Response<Jsondeleverylist> response) {
                    // A null body, as with a non-success HTTP status, leads to the "Kindly try
                    // after some time" toast.
                    if (response.body()!=null)
                    {
                        salesOrders = response.body().getGetSalesorderForAll();
                        if (salesOrders.size() > 0) {

                            // The six parallel arrays share one index, so entry i in each comes
                            // from salesOrders.get(i).
                            final String[] orderKeys = new String[salesOrders.size()];
                            String[] customerNames = new String[salesOrders.size()];
                            String[] invoices = new String[salesOrders.size()];
                            String[] orders = new String[salesOrders.size()];
                            String[] deliveryTypes = new String[salesOrders.size()];
                            String[] dates = new String[salesOrders.size()];
                            for (int i = 0; i < salesOrders.size(); i++) {
                                orderKeys[i] = salesOrders.get(i).getSalesOrder()+"->"+salesOrders.get(i).getSalesInvocies();
                                customerNames[i] = salesOrders.get(i).getCustomerName();
                                invoices[i] = salesOrders.get(i).getSalesInvocies();
                                orders[i] = salesOrders.get(i).getSalesOrder();
                                deliveryTypes[i] = salesOrders.get(i).getDeliveryType();
                                dates[i] = salesOrders.get(i).getDate();
                            }
                            // The adapter gets five of the arrays; orderKeys is kept only for the
                            // click listener below.
                            Mylistview adapter = new Mylistview(Start_Sign.this, customerNames, invoices,orders,deliveryTypes,dates);

                            ListView list = (ListView) findViewById(R.id.list);
                            list.setAdapter(adapter);

                            // The tapped position indexes both orderKeys and salesOrders, which
                            // line up because both were filled from the same list.
                            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                                    selectedOrder=orderKeys[position];
                                    Intent intent0 = new Intent(Start_Sign.this, SO_List_Delivery.class);
                                   // Passes the tapped order's delivery person number, longitude,
                                   // latitude, total and customer name as extras under these keys.
                                   intent0.putExtra("mobile",salesOrders.get(position).getDeliveryPersonNumber());
                                    intent0.putExtra("long",salesOrders.get(position).getLongitude());
                                    intent0.putExtra("lat",salesOrders.get(position).getLatitude());
                                    intent0.putExtra("total",salesOrders.get(position).getTotalAmount());
                                    intent0.putExtra("name",salesOrders.get(position).getCustomerName());
                                    startActivity(intent0);
                                }
                            });
                        } else {
                            // An empty order list shows a toast and moves on to D_Start rather
                            // than leaving a blank list.
                            Toast.makeText(context, "No Orders To Deliver", Toast.LENGTH_SHORT).show();
                            Intent intent= new Intent(context, D_Start.class);
                            startActivity(intent);
                        }
                    }
                    else
                    {
                        Toast.makeText(context, "Kindly try after some time", Toast.LENGTH_SHORT).show();
                    }



                }

                @Override
                public void onFailure(Call<Jsondeleverylist> call, Throwable t) {
                    // Called on a network or conversion failure; the user sees a toast and the
                    // throwable is logged.
                    Toast.makeText(context, "Server Error Please Try after some time", Toast.LENGTH_SHORT).show();
                    Log.e("Failure: " ,t.toString());

                }
            });

        }
        else
        {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();

        }
    }
}
