/*
 * Wraps getdeleverylist's reply. Gson reads the "getSalesorderForAll" array into a list of
 * GetSalesorderForAll rows and leaves the list null, not empty, when the key is absent.
 */
package valnorel.com.Jivati.Retrofit.JSON;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Jsondeleverylist {

    @SerializedName("getSalesorderForAll")
    @Expose
    private List<GetSalesorderForAll> getSalesorderForAll = null;

    public List<GetSalesorderForAll> getGetSalesorderForAll() {
        return getSalesorderForAll;
    }

    public void setGetSalesorderForAll(List<GetSalesorderForAll> getSalesorderForAll) {
        this.getSalesorderForAll = getSalesorderForAll;
    }

}
