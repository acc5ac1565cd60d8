/*
 * Takes a customer's signature for one delivery and queues it for upload. The screen shows the
 * order-to-invoice pair and the total from the extras. Clear wipes the pad. Save works only after
 * a finished stroke: it compresses the pad to JPEG, stores it in s_sign with the order code and
 * the current date and time, raises the pending count and returns RESULT_OK to the caller.
 */
package valnorel.com.Jivati;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The customer's signature for a delivery. Extras: "siso" ("SO->SI") and "total". Save stores the
 * signature in s_sign under the order code, which Send_Sigin later uploads as soCode.
 */
public class DeliverySignature extends AppCompatActivity {

    SQLiteDatabase db;
    CaptureSignature mSignature;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_signature);
        db = openOrCreateDatabase("imageDB", Context.MODE_PRIVATE, null);
        // Creates s_sign, if missing, before Save inserts into it.
        db.execSQL(CaptureSignature.CREATE_SQL);

        // Declared final because the save listener reads it.
        final String siso = getIntent().getStringExtra("siso");
        ((TextView) findViewById(R.id.siso_text)).setText(siso);
        ((TextView) findViewById(R.id.total_text)).setText(getIntent().getStringExtra("total") + " RS");
        mSignature = (CaptureSignature) findViewById(R.id.signature);

        Button clear = (Button) findViewById(R.id.clear);
        Button save = (Button) findViewById(R.id.save);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSignature.clear();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // signed turns true on the first finished stroke, so a pad that is untouched or
                // was just cleared cannot be saved.
                if (!mSignature.signed) {
                    Toast.makeText(DeliverySignature.this, "Please sign first", Toast.LENGTH_SHORT).show();
                    return;
                }
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // JPEG has no transparency; the pad's white fill keeps the background white, and
                // quality 100 keeps the most detail.
                mSignature.getSignature().compress(Bitmap.CompressFormat.JPEG, 100, stream);
                Date now = new Date();
                ContentValues cv = new ContentValues();
                // The order half of "SO->SI"; the server marks that order's invoice delivered.
                cv.put("id", siso.split("->")[0]);
                // Locale.US keeps the digits ASCII whatever the device language is.
                cv.put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now));
                cv.put("time", new SimpleDateFormat("HH:mm:ss", Locale.US).format(now));
                cv.put("img", stream.toByteArray());
                db.insert("s_sign", null, cv);
                // Kept in step with the rows in s_sign: one more for each saved signature.
                CaptureSignature.order_count++;
                Toast.makeText(DeliverySignature.this, "Signature saved", Toast.LENGTH_SHORT).show();
                // Start_Sign reads this result for SIGNATURE_ACTIVITY.
                setResult(Activity.RESULT_OK, new Intent().putExtra("status", "done"));
                finish();
            }
        });
    }
}
