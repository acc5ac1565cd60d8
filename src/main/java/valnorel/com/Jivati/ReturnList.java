/*
 * Shows the return-list screen. onCreate calls the superclass and then inflates
 * activity_return_list, and loads no data of its own.
 */
package valnorel.com.Jivati;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.TextView;

public class ReturnList extends AppCompatActivity {
    private static final String PERSON_IDS_QUERY = "SELECT id FROM persons";
    /**
     * The seven static arrays each hold 1000 slots meant to be indexed together by item. This
     * class neither writes nor reads them, so So_costitem1 slots stay 0f and the others stay null.
     */
    public static String[] So_name1 = new String[1000];
    public static Bitmap[] So_img1 = new Bitmap[1000];
    public static String[] So_quant1 = new String[1000];
    public static String[] So_unit1 = new String[1000];
    public static String[] So_code1  = new String[1000];
    public static float[] So_costitem1 = new float[1000];
    public static String[] So_return1 = new String[1000];
    public static TextView cost_return_tect;
    public static Button pay;

    private Cursor cursor ;
    private Cursor imageCursor;
    private SQLiteDatabase db;
    private int checkdata ;

    public ReturnList() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_list);
    }

}
