/*
 * Reads the stored customer id into a static field, then opens Order_List. It sends the user to
 * MainActivity instead when the persons query cannot run.
 */
package valnorel.com.Jivati;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Load_Order_List extends AppCompatActivity {
    private String returnString;
    public static String[] listmyStringArray1 = new String[100];
    public static int orderlistcount = 0;
    /**
     * Static and package-visible, so the id read here stays available to other classes in this
     * package after this activity is gone.
     */
    static String customerId = "";
    private Cursor idCursor;
    private SQLiteDatabase database;
    private Cursor personCursor;
    private static final String SELECT_SQL = "SELECT id FROM persons";
    private int complete = 0;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_load__order_list);

        database = openOrCreateDatabase("imageDB", Context.MODE_PRIVATE, null);
        try {

            idCursor = database.rawQuery(SELECT_SQL, null);
            complete = 1;

            idCursor.moveToFirst();
            customerId = idCursor.getString(0);
            idCursor.close();


        } catch (Exception e) {
            // An empty table passes this check, because getString throws only after complete is
            // set, and customerId keeps its previous value.
            if (complete == 0) {
                Intent intent = new Intent(Load_Order_List.this, MainActivity.class);
                startActivity(intent);
                database.close();
                return;
            }
        }
        database.close();

        // Order_List is started in every case but the MainActivity redirect.
        startActivity(new Intent(Load_Order_List.this, Order_List.class));
    }


}
