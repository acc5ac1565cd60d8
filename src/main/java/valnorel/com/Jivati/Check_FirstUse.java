/*
 * Routes the app launch by a stored flag. When my_first_time is absent or true, it opens Userreg
 * and saves the flag as false. On every later launch it opens Start_Activity.
 */
package valnorel.com.Jivati;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

public class Check_FirstUse extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check__first_use);

        SharedPreferences prefs = getSharedPreferences("MyPrefsFile   ", MODE_PRIVATE);
        // The default of true makes a missing key count as a first run. The preferences file name
        // must match exactly, trailing spaces included, for the saved flag to be found.
        if (prefs.getBoolean("my_first_time", true)) {
            //the app is being launched for first time
            Intent i = new Intent(Check_FirstUse.this, Userreg.class);
            startActivity(i);
            Log.d("Comments", "First 1 time");

            // record the first time
            prefs.edit().putBoolean("my_first_time", false).commit();

        } else {
            Intent i = new Intent(Check_FirstUse.this, Start_Activity.class);
            startActivity(i);
        }

    }


}
