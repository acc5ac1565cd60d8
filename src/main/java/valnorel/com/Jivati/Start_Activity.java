/*
 * Chooses the path by probing persons. The query, moveToFirst and getString(0) throw when the
 * table is missing or has no row, and any exception sends the user to LoginActivity. Otherwise
 * Update_Data starts. Either way this activity finishes, so Back never returns to it.
 */
package valnorel.com.Jivati;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The customer's start: with a stored person it hands on to Update_Data, which loads the counts and
 * categories and opens MainActivity; without one it opens LoginActivity.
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
        try {
            Cursor cursor = db.rawQuery("SELECT id FROM persons", null);
            cursor.moveToFirst();
            cursor.getString(0);
        } catch (Exception e) {
            startActivity(new Intent(context, LoginActivity.class));
            finish();
            // Without this return, Update_Data would also be started below.
            return;
        }
        startActivity(new Intent(context, Update_Data.class));
        finish();
    }
}
