/*
 * Gson model whose "getSalesorderNumber" key holds the order list; Order_List sizes its arrays
 * from that list, so the list has to be present.
 */
package valnorel.com.Jivati.Retrofit.JSON;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The customer's pending orders.
 */
public class Salesorderdetailscust {

    @SerializedName("getSalesorderNumber")
    @Expose
    private List<GetSalesorderNumber> getSalesorderNumber = null;

    public List<GetSalesorderNumber> getGetSalesorderNumber() {
        return getSalesorderNumber;
    }

}
