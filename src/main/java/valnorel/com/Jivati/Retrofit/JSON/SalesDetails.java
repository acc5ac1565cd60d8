/*
 * Holds the SalesDetails object nested in JsonSoComplete, returning the order's item_list,
 * item_quant, mrp and changed_price as strings exactly as the server sent them.
 */
package valnorel.com.Jivati.Retrofit.JSON;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SalesDetails {

    @SerializedName("changed_price")
    @Expose
    private String changedPrice;
    /**
     * item_list and item_quant are single strings, not arrays, matching how createSO sends each as
     * one form value; splitting them into separate items is left to the caller.
     */
    @SerializedName("item_list")
    @Expose
    private String itemList;
    @SerializedName("item_quant")
    @Expose
    private String itemQuant;
    @SerializedName("mrp")
    @Expose
    private String mrp;

    public String getChangedPrice() {
        return changedPrice;
    }

    public String getItemList() {
        return itemList;
    }

    public String getItemQuant() {
        return itemQuant;
    }

    public String getMrp() {
        return mrp;
    }

    public void setChangedPrice(String changedPrice) {
        this.changedPrice = changedPrice;
    }

    public void setItemList(String itemList) {
        this.itemList = itemList;
    }

    public void setItemQuant(String itemQuant) {
        this.itemQuant = itemQuant;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

}
