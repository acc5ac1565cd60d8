/*
 * Two stateless static helpers. One reports whether the device has a connected active network. The
 * other sends a form-encoded POST and returns the reply as text.
 */
package valnorel.com.Jivati;

import android.content.Context;
import android.net.ConnectivityManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class NetworkCheck {
    /**
     * getActiveNetworkInfo returns null when there is no active network; a connected result only
     * reflects the link state, not whether a given server can be reached.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Just check network connection
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Posts a URL-encoded form and returns the whole reply. An HTTP error status throws.
     */
    static String post(String address, String form) throws Exception {
        // The form must already be URL-encoded and is sent as UTF-8 bytes. The reply is read in
        // the platform default charset, and every line gets a trailing newline, so a reply of
        // "true" comes back as "true\n". Android does not allow network access on the main thread,
        // so callers must run this on a background thread.
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        StringBuilder reply = new StringBuilder();
        BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
        for (String line; (line = in.readLine()) != null; ) {
            reply.append(line).append('\n');
        }
        in.close();
        return reply.toString();
    }
}
