/*
 * Shows the user settings layout with no behaviour of its own.
 */
package valnorel.com.Jivati;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class User_Set extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_settings);
    }
}
