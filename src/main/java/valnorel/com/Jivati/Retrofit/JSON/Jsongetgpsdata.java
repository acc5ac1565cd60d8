/*
 * Wraps getgpsdata's reply, holding the nested "delivery_lat_long" object as a DeliveryLatLong,
 * which stays null when the server omits that key.
 */
package valnorel.com.Jivati.Retrofit.JSON;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Jsongetgpsdata {

    @SerializedName("delivery_lat_long")
    @Expose
    private DeliveryLatLong deliveryLatLong;

    public DeliveryLatLong getDeliveryLatLong() {
        return deliveryLatLong;
    }

    public void setDeliveryLatLong(DeliveryLatLong deliveryLatLong) {
        this.deliveryLatLong = deliveryLatLong;
    }

}
