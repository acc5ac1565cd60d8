/*
 * Wraps getsideleverylist's reply by reading the "SIForDelivery" array into a list of
 * SIForDelivery rows. The list is null, not empty, when that key is missing.
 */
package valnorel.com.Jivati.Retrofit.JSON;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Jsonorderoutfordelivery {

    @SerializedName("SIForDelivery")
    @Expose
    private List<SIForDelivery> sIForDelivery = null;

    public List<SIForDelivery> getSIForDelivery() {
        return sIForDelivery;
    }

    public void setSIForDelivery(List<SIForDelivery> sIForDelivery) {
        this.sIForDelivery = sIForDelivery;
    }

}
