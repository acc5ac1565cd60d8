/*
 * Holds createSO's reply: an error string, the Sales_code assigned to the order and a nested
 * SalesDetails object. Each is null when its key is absent from the JSON.
 */
package valnorel.com.Jivati.Retrofit.JSON;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JsonSoComplete {

    @SerializedName("error")
    @Expose
    private String error;
    /**
     * The key is Sales_code with a capital S, and Gson matches keys case-sensitively.
     */
    @SerializedName("Sales_code")
    @Expose
    private String salesCode;
    @SerializedName("SalesDetails")
    @Expose
    private SalesDetails salesDetails;

    public String getError() {
        return error;
    }

    public String getSalesCode() {
        return salesCode;
    }

    public SalesDetails getSalesDetails() {
        return salesDetails;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setSalesCode(String salesCode) {
        this.salesCode = salesCode;
    }

    public void setSalesDetails(SalesDetails salesDetails) {
        this.salesDetails = salesDetails;
    }

}
