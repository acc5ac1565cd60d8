/*
 * Holds one sales order summary as Gson reads it: the date, the delivery person and their number,
 * the coordinates, an invoice reference, so_code and the total amount, each kept as the raw JSON
 * string.
 */
package valnorel.com.Jivati.Retrofit.JSON;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetSalesorderNumber {

    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("delivery_person")
    @Expose
    private String deliveryPerson;
    /**
     * Unlike GetSalesorderForAll, this class reads the person's number from the key
     * delivery_person_number, so the two classes are not interchangeable for the same JSON.
     */
    @SerializedName("delivery_person_number")
    @Expose
    private String deliveryPersonNumber;
    /**
     * Latitude and longitude arrive as strings, so callers must parse them;
     * Double.parseDouble("12.97") gives 12.97. Callers must also guard against null, which
     * parseDouble rejects with an exception.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("sales_invocies")
    @Expose
    private String salesInvocies;
    @SerializedName("so_code")
    @Expose
    private String soCode;
    /**
     * total_amount is a string, so summing orders means parsing each value first; joining the
     * strings "10" and "5" gives "105", not 15.
     */
    @SerializedName("total_amount")
    @Expose
    private String totalAmount;

    public String getDate() {
        return date;
    }

    public String getDeliveryPerson() {
        return deliveryPerson;
    }

    public String getDeliveryPersonNumber() {
        return deliveryPersonNumber;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getSalesInvocies() {
        return salesInvocies;
    }

    public String getSoCode() {
        return soCode;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeliveryPerson(String deliveryPerson) {
        this.deliveryPerson = deliveryPerson;
    }

    public void setDeliveryPersonNumber(String deliveryPersonNumber) {
        this.deliveryPersonNumber = deliveryPersonNumber;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setSalesInvocies(String salesInvocies) {
        this.salesInvocies = salesInvocies;
    }

    public void setSoCode(String soCode) {
        this.soCode = soCode;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

}
