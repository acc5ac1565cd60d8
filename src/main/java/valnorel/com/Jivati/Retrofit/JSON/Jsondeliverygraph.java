/*
 * Wraps getdeliverygraph's reply, holding the nested "deliveryCount" object as a DeliveryCount
 * with its five per-day counts, or null if the key is absent.
 */
package valnorel.com.Jivati.Retrofit.JSON;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Jsondeliverygraph {

    @SerializedName("deliveryCount")
    @Expose
    private DeliveryCount deliveryCount;

    public DeliveryCount getDeliveryCount() {
        return deliveryCount;
    }

    public void setDeliveryCount(DeliveryCount deliveryCount) {
        this.deliveryCount = deliveryCount;
    }

}
