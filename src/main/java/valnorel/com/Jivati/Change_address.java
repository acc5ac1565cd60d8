/*
 * Shows the customer's stored address in four fields and writes the edits back. onCreate fills the
 * fields from the first row of persons; Save copies all four fields into persons, shows a toast
 * and closes the screen.
 */
package valnorel.com.Jivati;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

/**
 * Edits the stored address lines, city and pincode of the customer in persons.
 */
public class Change_address extends AppCompatActivity {

    /**
     * Opened in onCreate and used again later by the save listener.
     */
    SQLiteDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_address);
        final EditText address = (EditText) findViewById(R.id.address);
        final EditText addressOne = (EditText) findViewById(R.id.addressOne);
        final EditText city = (EditText) findViewById(R.id.city);
        final EditText pin = (EditText) findViewById(R.id.pin);
        ImageButton save = (ImageButton) findViewById(R.id.save_address);

        db = openOrCreateDatabase("imageDB", Context.MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery("SELECT address, addressone, city, pin FROM persons", null);
        // When persons has no row, the fields stay blank and Save still runs the update.
        if (cursor.moveToFirst()) {
            address.setText(cursor.getString(0));
            addressOne.setText(cursor.getString(1));
            city.setText(cursor.getString(2));
            pin.setText(cursor.getString(3));
        }
        cursor.close();

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContentValues values = new ContentValues();
                values.put("address", address.getText().toString());
                values.put("addressone", addressOne.getText().toString());
                values.put("city", city.getText().toString());
                values.put("pin", pin.getText().toString());
                // With no where clause the four values go into every row of persons. An empty
                // field is stored as an empty string, not null, because getText().toString()
                // returns "".
                db.update("persons", values, null, null);
                Toast.makeText(Change_address.this, "Address Updated", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
