/*
 * Declares the REST endpoints the app calls, as a Retrofit service interface whose implementation
 * Retrofit generates from the annotations. Each method builds one request against a path relative
 * to the client's base URL and returns a Call, which Gson turns into the matching JSON model class
 * on success. GET methods send their arguments as URL query parameters. The two POST methods send
 * an application/x-www-form-urlencoded body, and the DELETE method passes its key as a query
 * parameter. Each Call runs once, so a retry needs a clone.
 */
package valnorel.com.Jivati.Retrofit;

import valnorel.com.Jivati.Retrofit.JSON.ImageName.JsonImageNames;
import valnorel.com.Jivati.Retrofit.JSON.JsonCategory;
import valnorel.com.Jivati.Retrofit.JSON.JsonItemsOnCategory;
import valnorel.com.Jivati.Retrofit.JSON.JsonPromcode;
import valnorel.com.Jivati.Retrofit.JSON.JsonSIdata;
import valnorel.com.Jivati.Retrofit.JSON.JsonSalesInfo;
import valnorel.com.Jivati.Retrofit.JSON.JsonSoComplete;
import valnorel.com.Jivati.Retrofit.JSON.Jsondeleverylist;
import valnorel.com.Jivati.Retrofit.JSON.Jsondeliverygraph;
import valnorel.com.Jivati.Retrofit.JSON.Jsongetgpsdata;
import valnorel.com.Jivati.Retrofit.JSON.Jsonlogin;
import valnorel.com.Jivati.Retrofit.JSON.Jsonorderoutfordelivery;
import valnorel.com.Jivati.Retrofit.JSON.Salesorderdetails;
import valnorel.com.Jivati.Retrofit.JSON.Salesorderdetailscust;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterface {

    /**
     * The credentials go as form fields in the body, not in the URL; Retrofit leaves a null
     * argument out of the body rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("rest/Customer/loginCheck")
    Call<Jsonlogin> postlogin(@Field("username") String username,
                              @Field("password") String password);

    @GET("rest/Inventory/getAllPromoCodes")
    Call<JsonPromcode> getpromocode();

    @GET("rest/Inventory/allCategory")
    Call<JsonCategory> getCategory();

    @GET("rest/Inventory/getImages")
    Call<JsonImageNames> getImagenames(@Query("customer_id") String customer_id);

    /**
     * Both values go in the query string and Retrofit URL-encodes them, so "Veg" and "560001"
     * request rest/Inventory/itemsBasedOnCategory?categoryName=Veg&pincode=560001.
     */
    @GET("rest/Inventory/itemsBasedOnCategory")
    Call<JsonItemsOnCategory> getItemsBasedOnCategory(@Query("categoryName") String categoryName,@Query("pincode") String pincode);

    /**
     * The form keys differ from the Java parameter names: customer_id goes out as name,
     * address_line1 as line1 and mob_num as mob. Callers must pass the fifteen strings in exactly
     * this order, with longitude before latitude, because all share the String type and the
     * compiler cannot catch a swap.
     */
    @FormUrlEncoded
    @POST("rest/Sales/insert_salesOrderData")
    Call<JsonSoComplete> createSO(@Field("name") String customer_id,
                                   @Field("line1") String address_line1,
                                   @Field("line2") String address_line2,
                                   @Field("mob") String mob_num,
                                   @Field("item_list") String item_list,
                                   @Field("item_quant") String item_quant,
                                   @Field("created_by") String created_by,
                                   @Field("code") String code,
                                  @Field("pin_code") String pin_code,
                                  @Field("longitude") String longitude,
                                  @Field("latitude") String latitude,
                                  @Field("delivery_type") String delivery_type,
                                  @Field("item_cost") String item_cost,
                                  @Field("total_amount") String total_amount,
                                  @Field("payment_mode") String payment_mode);

    @GET("rest/Sales/getDeliveryLat_long")
    Call<Jsongetgpsdata> getgpsdata(@Query("delivery_person") String delivery_person);


    @GET("rest/Sales/getDeliveryDetails")
    Call<Jsondeliverygraph> getdeliverygraph(@Query("delivery_person") String delivery_person);

    @GET("rest/Sales/getSalesInfo")
    Call<JsonSalesInfo> getSalesInfo(@Query("customer_id") String customer_id);


    @GET("rest/Sales/getSalesorderNumber")
    Call<Salesorderdetailscust> getsolist(@Query("name") String name);

    @GET("rest/Sales/getSalesorderNumberForAll")
    Call<Jsondeleverylist> getdeleverylist(@Query("user") String customer_id);

    @GET("rest/Sales/soDetails")
    Call<Salesorderdetails> getsalesorderdata(@Query("soCode") String soCode);

    @GET("rest/Sales/siDetails")
    Call<JsonSIdata> getsalesidata(@Query("siCode") String siCode);

    /**
     * Gson parses the response body as a bare JSON boolean, not as a wrapper object.
     */
    @DELETE("rest/Sales/deleteSalesOrder")
    Call<Boolean> deleteso(@Query("name") String name);


    /**
     * The argument is sent under the query key customerId, whatever the Java parameter is called.
     */
    @GET("rest/Sales/getSIForDeliveryForCustomer")
    Call<Jsonorderoutfordelivery> getsideleverylist(@Query("customerId") String siCode);

}
