/*
 * Models one element of the getSalesorderForAll array in Jsondeleverylist, so each instance is one
 * sales order row from the rest/Sales/getSalesorderNumberForAll response. Gson fills the private
 * fields by their @SerializedName keys, and callers read them through the getters. Every value
 * stays a String, including amounts, dates and coordinates. Any arithmetic, date handling or map
 * placement must therefore parse it first and cope with null when a key is missing.
 */
package valnorel.com.Jivati.Retrofit.JSON;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetSalesorderForAll {

    @SerializedName("customer_name")
    @Expose
    private String customerName;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("delivery_person")
    @Expose
    private String deliveryPerson;
    /**
     * getDeliveryPersonNumber returns whatever the server sends under Customer_number; the Java
     * field name has no effect on which key is read.
     */
    @SerializedName("Customer_number")
    @Expose
    private String deliveryPersonNumber;
    @SerializedName("delivery_type")
    @Expose
    private String deliveryType;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    /**
     * The key spelling sales_invocies must match the server exactly, because Gson matches keys by
     * exact spelling and case, and a mismatch silently yields null.
     */
    @SerializedName("sales_invocies")
    @Expose
    private String salesInvocies;
    @SerializedName("sales_order")
    @Expose
    private String salesOrder;
    @SerializedName("total_amount")
    @Expose
    private String totalAmount;

    public String getCustomerName() {
        return customerName;
    }

    public String getDate() {
        return date;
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

    public String getSalesInvocies() {
        return salesInvocies;
    }

    public String getSalesOrder() {
        return salesOrder;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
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

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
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

    public void setSalesOrder(String salesOrder) {
        this.salesOrder = salesOrder;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

}
