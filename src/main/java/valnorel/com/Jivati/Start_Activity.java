package valnorel.com.Jivati;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import valnorel.com.Jivati.Retrofit.ApiInterface;
import valnorel.com.Jivati.Retrofit.JSON.JsonSalesInfo;
import valnorel.com.Jivati.Retrofit.RetroFit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The customer's start: asks the server for the customer's pending and out-for-delivery counts,
 * keeps them in MainActivity.count_quant and opens MainActivity.
 */
public class Start_Activity extends AppCompatActivity {

    /**
     * Items counted per category by Update_Data, one slot per category table.
     */
    public static int[] Cout_Cat = new int[9];
    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        SQLiteDatabase db = openOrCreateDatabase("imageDB", Context.MODE_PRIVATE, null);
        String customerId;
        try {
            Cursor cursor = db.rawQuery("SELECT id FROM persons", null);
            cursor.moveToFirst();
            customerId = cursor.getString(0);
        } catch (Exception e) {
            startActivity(new Intent(context, LoginActivity.class));
            finish();
            return;
        }
        if (NetworkCheck.isNetworkAvailable(context)) {
            RetroFit.getClient().create(ApiInterface.class).getSalesInfo(customerId).enqueue(new Callback<JsonSalesInfo>() {
                @Override
                public void onResponse(Call<JsonSalesInfo> call, Response<JsonSalesInfo> response) {
                    if (response.body() == null) {
                        Toast.makeText(context, "Kindly try after some time", Toast.LENGTH_SHORT).show();
                    } else {
                        MainActivity.count_quant[0] = response.body().getPending();
                        MainActivity.count_quant[1] = response.body().getOutForDelivery();
                        startActivity(new Intent(context, MainActivity.class));
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<JsonSalesInfo> call, Throwable t) {
                    Toast.makeText(context, "Server Error Please Try after some time", Toast.LENGTH_SHORT).show();
                    Log.e("Failure: ", t.toString());
                }
            });
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
