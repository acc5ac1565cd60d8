/*
 * Describes one item row in the Items array of the items-by-category response, as Gson maps
 * snake_case keys into camelCase fields. Callers read it through the getters. Only item_count is
 * typed as a number, an Integer; prices, stock and flags stay strings that must be parsed before
 * any arithmetic or comparison.
 */
package valnorel.com.Jivati.Retrofit.JSON;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JsonItemsOnCategoryData {

    @SerializedName("category")
    @Expose
    private String category;
    /**
     * certificate_flag and sales_stock_flag are kept as raw strings; the server decides which
     * values they take, and nothing here checks them.
     */
    @SerializedName("certificate_flag")
    @Expose
    private String certificateFlag;
    @SerializedName("item_code")
    @Expose
    private String itemCode;
    /**
     * This is an Integer rather than an int, so an absent or null item_count yields null, and
     * unboxing that null into an int throws NullPointerException. A fractional JSON number here
     * makes deserialization fail.
     */
    @SerializedName("item_count")
    @Expose
    private Integer itemCount;
    @SerializedName("item_image")
    @Expose
    private String itemImage;
    @SerializedName("item_name")
    @Expose
    private String itemName;
    /**
     * mrp and sell_price are both strings, so showing a discount as their difference needs parsing
     * first: "50" and "45" give 5.
     */
    @SerializedName("mrp")
    @Expose
    private String mrp;
    @SerializedName("parent_category")
    @Expose
    private String parentCategory;
    @SerializedName("sales_measure")
    @Expose
    private String salesMeasure;
    @SerializedName("sales_stock_flag")
    @Expose
    private String salesStockFlag;
    @SerializedName("sell_price")
    @Expose
    private String sellPrice;
    /**
     * total_stock is a string while item_count is an Integer, so comparing the two means parsing
     * total_stock first.
     */
    @SerializedName("total_stock")
    @Expose
    private String totalStock;

    public String getCategory() {
        return category;
    }

    public String getCertificateFlag() {
        return certificateFlag;
    }

    public String getItemCode() {
        return itemCode;
    }

    public Integer getItemCount() {
        return itemCount;
    }

    public String getItemImage() {
        return itemImage;
    }

    public String getItemName() {
        return itemName;
    }

    public String getMrp() {
        return mrp;
    }

    public String getParentCategory() {
        return parentCategory;
    }

    public String getSalesMeasure() {
        return salesMeasure;
    }

    public String getSalesStockFlag() {
        return salesStockFlag;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public String getTotalStock() {
        return totalStock;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCertificateFlag(String certificateFlag) {
        this.certificateFlag = certificateFlag;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    public void setItemImage(String itemImage) {
        this.itemImage = itemImage;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public void setParentCategory(String parentCategory) {
        this.parentCategory = parentCategory;
    }

    public void setSalesMeasure(String salesMeasure) {
        this.salesMeasure = salesMeasure;
    }

    public void setSalesStockFlag(String salesStockFlag) {
        this.salesStockFlag = salesStockFlag;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setTotalStock(String totalStock) {
        this.totalStock = totalStock;
    }

}
