/*
 * Everything happens on one button tap. The code first checks ACCESS_FINE_LOCATION, and if it is
 * missing asks for it and stops. Otherwise it takes the last fix from GPS, or from the network
 * provider when GPS has none. The fix is written as text into persons and the screen closes. With
 * no fix at all it only toasts and stays open.
 */
package valnorel.com.Jivati;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

/**
 * Gives the order a place: stores the device's last known position as the customer's lat and
 * long in persons, which Final_Buy sends with the order.
 */
public class buy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy);
        ImageButton here = (ImageButton) findViewById(R.id.use_location);
        here.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityCompat.checkSelfPermission(buy.this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Returns at once; a second tap after the permission is granted goes on to
                    // read the position.
                    ActivityCompat.requestPermissions(buy.this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                    return;
                }
                LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                // Reads a cached fix only and requests no new reading, so a device that never had
                // a fix gets null from both providers.
                Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location == null) {
                    location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
                if (location == null) {
                    Toast.makeText(buy.this, "Location not found, please turn on GPS", Toast.LENGTH_SHORT).show();
                    return;
                }
                ContentValues values = new ContentValues();
                // String.valueOf stores 12.5 as "12.5", the same text CheckoutTest reads back from
                // persons.
                values.put("lat", String.valueOf(location.getLatitude()));
                values.put("long", String.valueOf(location.getLongitude()));
                // A null where clause updates every row of persons, so with a single stored person
                // only that row changes.
                openOrCreateDatabase("imageDB", Context.MODE_PRIVATE, null).update("persons", values, null, null);
                Toast.makeText(buy.this, "Location Selected", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
