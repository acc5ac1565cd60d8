/*
 * Shows activity_load_list and at once starts Start_Sign, doing no other work in between.
 */
package valnorel.com.Jivati;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Load_List extends AppCompatActivity {

    public static String[] listmyStringArray2 = new String[100];


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_load_list);

        startActivity(new Intent(Load_List.this, Start_Sign.class));

    }

}
