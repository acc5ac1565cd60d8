/*
 * Gson model of the user object inside a login reply. Each @SerializedName ties a snake_case JSON
 * key to a field, and @Expose marks the field for Gson set to honour exposed fields only. Nothing
 * here sets a value, so Gson fills the fields by reflection, and a key missing from the reply
 * leaves its field null.
 */
package valnorel.com.Jivati.Retrofit.JSON;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The logged-in customer or delivery person. Every value is a String, as it goes into the VARCHAR
 * columns of persons.
 */
public class User {

    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("customer_name")
    @Expose
    private String customerName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("telephone1")
    @Expose
    private String telephone1;
    @SerializedName("address_line1")
    @Expose
    private String addressLine1;
    @SerializedName("address_line2")
    @Expose
    private String addressLine2;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("pincode")
    @Expose
    private String pincode;
    /**
     * The position arrives as text and is kept as text. ApiInterfaceTest reads latitude 12.9716
     * before longitude 77.5946 for the same user.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getEmail() {
        return email;
    }

    public String getTelephone1() {
        return telephone1;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getCity() {
        return city;
    }

    public String getPincode() {
        return pincode;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

}
