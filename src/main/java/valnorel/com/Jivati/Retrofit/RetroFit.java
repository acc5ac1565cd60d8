package valnorel.com.Jivati.Retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetroFit {

    public static final String BASE_URL = " https://api.shop.example/webservices/";
    private static Retrofit retrofit = null;

    /**
     * Builds one Retrofit instance with a Gson converter on first use. Every later call returns
     * that same instance.
     */
    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder().baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create()).build();
        }
        return retrofit;
    }
}
