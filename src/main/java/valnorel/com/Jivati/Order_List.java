/*
 * Shows the pending sales orders of the customer whose id is held in Load_Order_List.customerId.
 * When online, onCreate requests the list; the callback unpacks each order into five parallel
 * string arrays and gives them to mysolistcust for the list view. When offline, or when the reply
 * has no body, only a toast appears.
 */
package valnorel.com.Jivati;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import valnorel.com.Jivati.Retrofit.ApiInterface;
import valnorel.com.Jivati.Retrofit.JSON.GetSalesorderNumber;
import valnorel.com.Jivati.Retrofit.JSON.Salesorderdetailscust;
import valnorel.com.Jivati.Retrofit.RetroFit;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the pending sales orders of Load_Order_List.customerId, fetched from the server each time
 * the screen is created.
 */
public class Order_List extends AppCompatActivity {

    /**
     * Empty until the callback replaces it with the server's list.
     */
    List<GetSalesorderNumber> orderList = new ArrayList<>();
    private Call<Salesorderdetailscust> call;
    Context appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order__list);

        // Captured so the anonymous callback can reach this activity's fields.
        final Order_List activity = this;
        appContext = this;
        if (NetworkCheck.isNetworkAvailable(appContext)) {

            ApiInterface api = RetroFit.getClient().create(ApiInterface.class);
            // customerId is a static field of Load_Order_List, read once when this screen is
            // created.
            call = api.getsolist(Load_Order_List.customerId);

            call.enqueue(new Callback<Salesorderdetailscust>() {
                @Override
                public void onResponse(Call<Salesorderdetailscust> call, Response<Salesorderdetailscust> response) {
                    // No body covers HTTP errors and replies that cannot be parsed into the model.
                    if (response.body() == null) {

                        Toast.makeText(appContext, "Kindly try after some time", Toast.LENGTH_SHORT).show();

                    } else {

                        activity.orderList = response.body().getGetSalesorderNumber();

                        // Parallel arrays in the order mysolistcust takes them: dates, SO numbers,
                        // SI numbers, delivery persons, totals.
                        String[] dates = new String[activity.orderList.size()];
                        String[] invoices = new String[activity.orderList.size()];
                        String[] orders = new String[activity.orderList.size()];
                        String[] deliveryPersons = new String[activity.orderList.size()];
                        String[] totals = new String[activity.orderList.size()];

                        // Index k is the same order in every array; for example, the third order
                        // fills dates[2], orders[2], invoices[2] and so on.
                        for (int k = 0; k < activity.orderList.size(); k++) {
                            dates[k] = activity.orderList.get(k).getDate();
                            orders[k] = activity.orderList.get(k).getSoCode();
                            invoices[k] = activity.orderList.get(k).getSalesInvocies();
                            deliveryPersons[k] = activity.orderList.get(k).getDeliveryPerson();
                            totals[k] = activity.orderList.get(k).getTotalAmount();
                        }

                        // The arrays go in argument order, orders before invoices, which differs
                        // from the order they were declared in.
                        mysolistcust adapter = new mysolistcust(activity, dates, orders, invoices, deliveryPersons, totals);
                        ListView lview = (ListView) findViewById(R.id.orderviewlistother);
                        lview.setAdapter(adapter);
                    }
                }

                @Override
                public void onFailure(Call<Salesorderdetailscust> call, Throwable t) {
                    // Reached on connection errors or replies that cannot be parsed.
                    Toast.makeText(appContext, "Server Error Please Try after some time", Toast.LENGTH_SHORT).show();
                    Log.e("Failure: ", t.toString());
                }
            });

        } else {
            Toast.makeText(appContext, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
