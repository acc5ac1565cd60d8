/*
 * Lazily creates one Retrofit client and hands the same instance back on later calls.
 */
package valnorel.com.Jivati.Retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import valnorel.com.Jivati.WelcomeActivity;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetroFit {

    public static final String BASE_URL = " https://api.shop.example/webservices/";
    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        if (retrofit == null) {
            // The base URL is read from WelcomeActivity.ip_Web only when the client is first
            // created, and it must end in "/" or the builder throws. Callbacks are posted to the
            // main looper, and the default Gson instance ignores @Expose.
            retrofit = new Retrofit.Builder().baseUrl(WelcomeActivity.ip_Web)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create()).build();
        }
        return retrofit;
    }
}
