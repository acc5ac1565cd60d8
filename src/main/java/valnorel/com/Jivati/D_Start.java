/*
 * Home screen for delivery staff. onCreate opens the local database, makes sure s_sign exists and
 * wires the two buttons. When online, it reads the staff id from persons and asks the server for a
 * delivery graph; the callback writes five daily counts into one text view. Offline, it shows only
 * a toast and the counts stay unset.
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
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import valnorel.com.Jivati.Retrofit.ApiInterface;
import valnorel.com.Jivati.Retrofit.JSON.DeliveryCount;
import valnorel.com.Jivati.Retrofit.JSON.Jsondeliverygraph;
import valnorel.com.Jivati.Retrofit.RetroFit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Delivery staff home: the deliveries of the last five days, and the way to the delivery list
 * (Load_List) and to the signatures waiting for upload (Send_Sigin).
 */
public class D_Start extends AppCompatActivity {

    /**
     * Only the id from the first row is used.
     */
    private static final String SELECT_SQL = "SELECT id FROM persons";
    SQLiteDatabase db;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_d_start);
        context = this;
        // The same imageDB database that the other screens open.
        db = openOrCreateDatabase("imageDB", Context.MODE_PRIVATE, null);
        // Send_Sigin deletes from s_sign before anything may have been signed.
        db.execSQL(CaptureSignature.CREATE_SQL);

        ((Button) findViewById(R.id.deliveries)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(D_Start.this, Load_List.class));
            }
        });
        ((Button) findViewById(R.id.signatures)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(D_Start.this, Send_Sigin.class));
            }
        });

        if (NetworkCheck.isNetworkAvailable(context)) {
            Cursor cursor = db.rawQuery(SELECT_SQL, null);
            // Assumes persons has at least one row; on an empty table getString(0) throws.
            cursor.moveToFirst();
            // The id is read to build the call before the cursor is closed on the next line.
            Call<Jsondeliverygraph> call = RetroFit.getClient().create(ApiInterface.class).getdeliverygraph(cursor.getString(0));
            cursor.close();
            // Retrofit's enqueue runs the request in the background and calls onResponse or
            // onFailure on the main thread, so both callbacks may touch views.
            call.enqueue(new Callback<Jsondeliverygraph>() {
                @Override
                public void onResponse(Call<Jsondeliverygraph> call, Response<Jsondeliverygraph> response) {
                    // A reply without a body, as after an HTTP error, or a body without the count
                    // object ends here with a toast.
                    if (response.body() == null || response.body().getDeliveryCount() == null) {
                        Toast.makeText(context, "Kindly try after some time", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // get1Day is today and get5Day is four days ago. For example, counts 3, 0, 2,
                    // 1 and 4 give five lines, from "Today: 3" down to "4 days ago: 4".
                    DeliveryCount count = response.body().getDeliveryCount();
                    ((TextView) findViewById(R.id.delivery_count)).setText("Deliveries\n"
                            + "Today: " + count.get1Day() + "\n"
                            + "1 day ago: " + count.get2Day() + "\n"
                            + "2 days ago: " + count.get3Day() + "\n"
                            + "3 days ago: " + count.get4Day() + "\n"
                            + "4 days ago: " + count.get5Day());
                }

                @Override
                public void onFailure(Call<Jsondeliverygraph> call, Throwable t) {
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
