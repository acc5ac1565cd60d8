/*
 * Builds a geo: URI from the extras and hands it to whatever app handles ACTION_VIEW. With lat
 * 12.9750, long 77.6050 and a name, the result is geo:12.9750,77.6050?q=12.9750,77.6050(name). The
 * name is Uri-encoded, so spaces or brackets in it cannot break the query.
 */
package valnorel.com.Jivati.maps;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the place it is given ("lat", "long", "name") in the device's map app, then closes: the map
 * itself is the host's, this app draws none.
 */
public class MapsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String place = intent.getStringExtra("lat") + "," + intent.getStringExtra("long");
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + place + "?q=" + place + "(" + Uri.encode(intent.getStringExtra("name")) + ")")));
        finish();
    }
}
