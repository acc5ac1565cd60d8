/*
 * Gson model read from a reply's "pending" and "out_for_delivery" keys. Both stay strings, so a
 * caller that needs numbers has to parse them, and a missing key leaves null.
 */
package valnorel.com.Jivati.Retrofit.JSON;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The customer's counts of pending orders and of orders out for delivery, as strings.
 */
public class JsonSalesInfo {

    @SerializedName("pending")
    @Expose
    private String pending;
    @SerializedName("out_for_delivery")
    @Expose
    private String outForDelivery;

    public String getPending() {
        return pending;
    }

    public String getOutForDelivery() {
        return outForDelivery;
    }

}
