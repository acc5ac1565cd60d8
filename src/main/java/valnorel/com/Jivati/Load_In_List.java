/*
 * Acts as a short loading step before In_List: it checks whether the persons table can be queried.
 * If the query itself throws, the user is sent to MainActivity instead. An empty table still leads
 * on to In_List, which does its own lookup.
 */
package valnorel.com.Jivati;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Load_In_List extends AppCompatActivity {

    public static String[] listmyStringArray2 = new String[100];
    private String cust_main_id;
    private SQLiteDatabase database;
    private Cursor idCursor;
    private Cursor personCursor;
    private static final String SELECT_SQL = "SELECT id FROM persons";
    private int complete=0;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_load__in__list);

        database = openOrCreateDatabase("imageDB", Context.MODE_PRIVATE, null);
        try {

            idCursor = database.rawQuery(SELECT_SQL, null);
            complete=1;

            idCursor.moveToFirst();
            cust_main_id = idCursor.getString(0);
            idCursor.close();

        }

        catch(Exception e)
        {

            // complete is 0 only when rawQuery threw. An empty table throws at getString after
            // complete is set to 1, so it falls through to In_List.
            if(complete==0)
            {
                Intent intent = new Intent(Load_In_List.this, MainActivity.class);
                startActivity(intent);
                database.close();
                return;
            }


        }
        database.close();



        // This runs unless the user was sent to MainActivity above; In_List
        // repeats the persons lookup itself.
        startActivity(new Intent(Load_In_List.this, In_List.class));
    }


   }
