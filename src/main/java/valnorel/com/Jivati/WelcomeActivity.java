/*
 * Starts Check_Type at once and finishes, so the launcher shows no screen of its own. The static
 * URLs are computed once, when the class loads, from RetroFit.BASE_URL. trim removes stray
 * whitespace so that the base and "images_item/" join cleanly.
 */
package valnorel.com.Jivati;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import valnorel.com.Jivati.Retrofit.RetroFit;

/**
 * Launcher. It holds the server setting: ip_Web is the web-service base that RetroFit and the plain
 * HTTP calls join paths to, ip_img the product images and ip_mobilepage the home page. Each ends
 * with '/'.
 */
public class WelcomeActivity extends AppCompatActivity {

    public static String ip_Web = RetroFit.BASE_URL.trim();
    public static String ip_img = ip_Web + "images_item/";
    public static String ip_mobilepage = ip_Web + "mobile/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, Check_Type.class));
        finish();
    }
}
