/*
 * Gson model of one line item: its description, image file name, total cost and quantity, each
 * read as a string from the JSON key named on its field.
 */
package valnorel.com.Jivati.Retrofit.JSON;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One line of an invoice or order. "images" holds the item's image file name; the key
 * "qunatity" is spelled as the server sends it.
 */
public class SalesInvoiceInfo {

    @SerializedName("item_description")
    @Expose
    private String itemDescription;
    @SerializedName("images")
    @Expose
    private String images;
    @SerializedName("total_cost")
    @Expose
    private String totalCost;
    /**
     * The getter keeps the same spelling. Correcting the key here would leave the field null in
     * every reply, because the server sends it as spelled.
     */
    @SerializedName("qunatity")
    @Expose
    private String qunatity;

    public String getItemDescription() {
        return itemDescription;
    }

    public String getImages() {
        return images;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public String getQunatity() {
        return qunatity;
    }

}
