package valnorel.com.Jivati;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkCheck {
    /**
     * True only when an active network exists and reports connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Just check network connection
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

}
