/*
 * Describes one sales invoice out for delivery, as an element of the SIForDelivery list in
 * Jsonorderoutfordelivery. Gson fills each private field from its @SerializedName key, and the
 * getters and setters only read and write those fields without checks. Every value is a String, so
 * the caller must parse the delivery date, coordinates and total. The caller must also handle null
 * for any key the server leaves out.
 */
package valnorel.com.Jivati.Retrofit.JSON;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SIForDelivery {

    @SerializedName("customer_name")
    @Expose
    private String customerName;
    @SerializedName("delivery_date")
    @Expose
    private String deliveryDate;
    @SerializedName("delivery_person")
    @Expose
    private String deliveryPerson;
    @SerializedName("delivery_person_number")
    @Expose
    private String deliveryPersonNumber;
    @SerializedName("delivery_type")
    @Expose
    private String deliveryType;
    /**
     * The coordinates are strings, so plotting them needs parsing: "12.97" becomes 12.97. A null
     * value makes Double.parseDouble throw.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    /**
     * Si_num, So_num and Total_Amount use capitals that must match the server exactly. Gson treats
     * si_num as a different key and would leave siNum null.
     */
    @SerializedName("Si_num")
    @Expose
    private String siNum;
    @SerializedName("So_num")
    @Expose
    private String soNum;
    @SerializedName("Total_Amount")
    @Expose
    private String totalAmount;

    public String getCustomerName() {
        return customerName;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getDeliveryPerson() {
        return deliveryPerson;
    }

    public String getDeliveryPersonNumber() {
        return deliveryPersonNumber;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getSiNum() {
        return siNum;
    }

    public String getSoNum() {
        return soNum;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setDeliveryPerson(String deliveryPerson) {
        this.deliveryPerson = deliveryPerson;
    }

    public void setDeliveryPersonNumber(String deliveryPersonNumber) {
        this.deliveryPersonNumber = deliveryPersonNumber;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setSiNum(String siNum) {
        this.siNum = siNum;
    }

    public void setSoNum(String soNum) {
        this.soNum = soNum;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

}
