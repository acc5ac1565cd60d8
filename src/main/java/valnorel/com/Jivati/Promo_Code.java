/*
 * Fetches the promo codes from the server and lists them. When online, the callback copies each
 * promo's code, validity dates, description and percentage into five parallel arrays of equal
 * length and hands them to mypromolistadapter. A missing body or list, a failed call or no network
 * each ends in a toast instead.
 */
package valnorel.com.Jivati;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

import valnorel.com.Jivati.Retrofit.ApiInterface;
import valnorel.com.Jivati.Retrofit.JSON.Item;
import valnorel.com.Jivati.Retrofit.JSON.JsonPromcode;
import valnorel.com.Jivati.Retrofit.RetroFit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the server's promo codes: code and description, valid from and to, and the percentage.
 */
public class Promo_Code extends AppCompatActivity {

    /**
     * Set to this when the activity object is built; used for the toasts.
     */
    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo_code);
        // Final because the callback sets its adapter.
        final ListView list = (ListView) findViewById(R.id.promo_list);

        if (NetworkCheck.isNetworkAvailable(context)) {
            RetroFit.getClient().create(ApiInterface.class).getpromocode().enqueue(new Callback<JsonPromcode>() {
                @Override
                public void onResponse(Call<JsonPromcode> call, Response<JsonPromcode> response) {
                    // Either a missing body or a body without an items list counts as a failed
                    // fetch.
                    if (response.body() == null || response.body().getItems() == null) {
                        Toast.makeText(context, "Kindly try after some time", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    List<Item> items = response.body().getItems();
                    // All five arrays share the list's length, so index i is one promo in server
                    // order; an empty list gives empty arrays and an empty view.
                    String[] code = new String[items.size()], from = new String[items.size()], to = new String[items.size()],
                            description = new String[items.size()], percentage = new String[items.size()];
                    for (int i = 0; i < items.size(); i++) {
                        code[i] = items.get(i).getPromoCode();
                        from[i] = items.get(i).getValidFrom();
                        to[i] = items.get(i).getValidTo();
                        description[i] = items.get(i).getDescription();
                        percentage[i] = items.get(i).getPercentage();
                    }
                    // mypromolistadapter takes the arrays by position: code, from, to,
                    // description, percentage.
                    list.setAdapter(new mypromolistadapter(Promo_Code.this, code, from, to, description, percentage));
                }

                @Override
                public void onFailure(Call<JsonPromcode> call, Throwable t) {
                    // Reached on connection errors or replies that cannot be parsed.
                    Toast.makeText(context, "Server Error Please Try after some time", Toast.LENGTH_SHORT).show();
                    Log.e("Failure: ", t.toString());
                }
            });
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
