/*
 * Wraps getsalesidata's response by reading the "SalesInvoiceInfo" array into a list of
 * SalesInvoiceInfo. The list is null rather than empty when the key is missing.
 */
package valnorel.com.Jivati.Retrofit.JSON;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JsonSIdata {

    @SerializedName("SalesInvoiceInfo")
    @Expose
    private List<SalesInvoiceInfo> salesInvoiceInfo = null;

    public List<SalesInvoiceInfo> getSalesInvoiceInfo() {
        return salesInvoiceInfo;
    }

    public void setSalesInvoiceInfo(List<SalesInvoiceInfo> salesInvoiceInfo) {
        this.salesInvoiceInfo = salesInvoiceInfo;
    }

}
