/*
 * Collects a name, two address lines and a mobile number, then stores them as the only row of the
 * persons table in the local "imageDB" database. Everything happens in the click handler of the
 * next button: it reads the fields, ensures the table exists, replaces any earlier row, closes the
 * database and hands over to Start_Activity.
 */
package valnorel.com.Jivati;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

public class Userreg extends AppCompatActivity {

    /**
     * These fields are filled only when the button is clicked, from the text as entered; empty
     * inputs are stored as empty strings.
     */
    String name;
    String address;
    String addressOne;
    String mobile;
    SQLiteDatabase db = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userreg);

        ImageButton next = (ImageButton) findViewById(R.id.next);
        final EditText nameInput = (EditText) findViewById(R.id.name);
        final EditText addressInput = (EditText) findViewById(R.id.address);
        final EditText addressOneInput = (EditText) findViewById(R.id.addressOne);
        final EditText mobileInput = (EditText) findViewById(R.id.number);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                name = nameInput.getText().toString();
                address = addressInput.getText().toString();
                addressOne = addressOneInput.getText().toString();
                mobile = mobileInput.getText().toString();
                // The database is opened on each click and closed right after the insert, so no
                // handle is held between clicks.
                db = openOrCreateDatabase("imageDB", Context.MODE_PRIVATE, null);
                // The columns not set below (password, email, city, pin, id, lat and long) stay
                // null in the inserted row.
                db.execSQL("CREATE TABLE IF NOT EXISTS persons( name VARCHAR,address VARCHAR," +
                        "addressone VARCHAR,mob VARCHAR,password VARCHAR,email VARCHAR," +
                        "city VARCHAR,pin VARCHAR,id VARCHAR,lat VARCHAR,long VARCHAR" +
                        ");");


                // Every row is removed first so the table ends up with exactly one person;
                // otherwise repeated registrations would pile up, and readers that take the first
                // row could get an old one.
                db.execSQL("DELETE FROM persons;");

                ContentValues values = new ContentValues();
                values.put("name", name);
                values.put("address", address);
                values.put("addressone", addressOne);
                values.put("mob", mobile);
                db.insert("persons", null, values);
                db.close();
                // Finishing before the next activity starts removes this form from the back stack.
                finish();
                Intent intent = new Intent(Userreg.this, Start_Activity.class);
                startActivity(intent);
            }
        });
    }
}
