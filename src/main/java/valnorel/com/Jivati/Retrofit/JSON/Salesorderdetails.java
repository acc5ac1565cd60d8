/*
 * Gson model of a sales order reply; "SalesOrderInfo" holds its lines as SalesInvoiceInfo objects,
 * and the list is null when the key is missing.
 */
package valnorel.com.Jivati.Retrofit.JSON;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The lines of one sales order, in the same shape as an invoice's lines.
 */
public class Salesorderdetails {

    @SerializedName("SalesOrderInfo")
    @Expose
    private List<SalesInvoiceInfo> salesOrderInfo = null;

    public List<SalesInvoiceInfo> getSalesOrderInfo() {
        return salesOrderInfo;
    }

}
