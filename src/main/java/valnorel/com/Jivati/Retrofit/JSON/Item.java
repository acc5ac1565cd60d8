/*
 * Represents one promotion-code record from JSON, with its description, percentage, code and
 * validity bounds, each as an unparsed string filled by Gson.
 */
package valnorel.com.Jivati.Retrofit.JSON;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item {

    @SerializedName("description")
    @Expose
    private String description;
    /**
     * The percentage is text and must be parsed before use: "10" gives 10, so a price of 200 loses
     * 20. The field is null when the key is absent.
     */
    @SerializedName("percentage")
    @Expose
    private String percentage;
    @SerializedName("promo_code")
    @Expose
    private String promoCode;
    /**
     * valid_from and valid_to keep the server's strings with no date parsing, so any comparison
     * with today must follow the server's format.
     */
    @SerializedName("valid_from")
    @Expose
    private String validFrom;
    @SerializedName("valid_to")
    @Expose
    private String validTo;

    public String getDescription() {
        return description;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public String getValidTo() {
        return validTo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public void setValidTo(String validTo) {
        this.validTo = validTo;
    }

}
