/*
 * Checks that each ApiInterface reply is parsed into its Gson model by joining getter values and
 * comparing them with the server's known data. setUp resets the server with TestServer.fresh
 * before every test, so an order placed in one test cannot leak into another. Requests use
 * execute, so each runs synchronously and its body is read directly.
 */
package valnorel.com.Jivati;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import valnorel.com.Jivati.Retrofit.ApiInterface;
import valnorel.com.Jivati.Retrofit.JSON.GetSalesorderForAll;
import valnorel.com.Jivati.Retrofit.JSON.JsonItemsOnCategoryData;
import valnorel.com.Jivati.Retrofit.JSON.JsonSoComplete;
import valnorel.com.Jivati.Retrofit.JSON.SIForDelivery;
import valnorel.com.Jivati.Retrofit.JSON.SalesDetails;
import valnorel.com.Jivati.Retrofit.JSON.SalesInvoiceInfo;
import valnorel.com.Jivati.Retrofit.JSON.User;
import valnorel.com.Jivati.Retrofit.RetroFit;

import static org.junit.Assert.assertEquals;

/** Every ApiInterface call against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ApiInterfaceTest {

    /**
     * Built fresh in setUp, after the server has been reset.
     */
    private ApiInterface api;

    @Before
    public void setUp() {
        TestServer.fresh();
        api = RetroFit.getClient().create(ApiInterface.class);
    }

    /**
     * Places a cash-on-delivery order for C1001 with a fixed address, pincode and coordinates;
     * only the item codes and quantities change. Both lists end with a colon and line up by
     * position, so "I101:I111:" with "2:5:" asks for 2 of I101 and 5 of I111.
     */
    private JsonSoComplete order(String codes, String quants) throws IOException {
        return api.createSO("C1001", "12 Lake Road", "Near City Park", "9876543210", codes, quants, "mobile",
                "nocode", "560001", "77.5946", "12.9716", "regular", "144.0:52.0:", "196.00", "Cash_On_Delivery")
                .execute().body();
    }

    @Test
    public void everyReplyParsesIntoItsModel() throws IOException {
        // Joining all ten getters in order checks every SerializedName mapping at once; a wrong
        // key would show up as "null" in its place.
        User user = api.postlogin("9876543210", "asha123").execute().body().getUser();
        assertEquals("C1001 Asha Rao asha@example.com 9876543210 12 Lake Road Near City Park Bengaluru 560001 12.9716 77.5946",
                user.getCustomerId() + " " + user.getCustomerName() + " " + user.getEmail() + " " + user.getTelephone1()
                        + " " + user.getAddressLine1() + " " + user.getAddressLine2() + " " + user.getCity() + " "
                        + user.getPincode() + " " + user.getLatitude() + " " + user.getLongitude());
        // A wrong password parses into the same model, with the error field set instead of the
        // user.
        assertEquals("Invalid mobile number or password", api.postlogin("9876543210", "x").execute().body().getError());

        assertEquals("10", api.getpromocode().execute().body().getItems().get(0).getPercentage());
        assertEquals("Fruits_and_Vegetables", api.getCategory().execute().body().getCategory().get(0).getCategory());
        assertEquals("apple.jpg", api.getImagenames("121321").execute().body().getImages().get(0).getItemImage());
        // Empty category with pincode 560001. Index 1 is the reply's second item.
        JsonItemsOnCategoryData item = api.getItemsBasedOnCategory("", "560001").execute().body().getItems().get(1);
        assertEquals("I102 Apple 1 kg 150.00 140.00 2 Fruits Fruits_and_Vegetables apple.jpg 20 true true",
                item.getItemCode() + " " + item.getItemName() + " " + item.getSalesMeasure() + " " + item.getMrp()
                        + " " + item.getSellPrice() + " " + item.getItemCount() + " " + item.getCategory() + " "
                        + item.getParentCategory() + " " + item.getItemImage() + " " + item.getTotalStock() + " "
                        + item.getSalesStockFlag() + " " + item.getCertificateFlag());

        // "->" separates the order number from its invoice number in the expected text.
        GetSalesorderForAll delivery = api.getdeleverylist("D2001").execute().body().getGetSalesorderForAll().get(0);
        assertEquals("SO1001->SI5001 Asha Rao 9876543210 regular 196.00",
                delivery.getSalesOrder() + "->" + delivery.getSalesInvocies() + " " + delivery.getCustomerName() + " "
                        + delivery.getDeliveryPersonNumber() + " " + delivery.getDeliveryType() + " "
                        + delivery.getTotalAmount());
        SalesInvoiceInfo line = api.getsalesidata("SI5001").execute().body().getSalesInvoiceInfo().get(0);
        assertEquals("Apple 500 g 2 144.00 apple.jpg",
                line.getItemDescription() + " " + line.getQunatity() + " " + line.getTotalCost() + " " + line.getImages());
        assertEquals("Rice 5 kg",
                api.getsalesorderdata("SO1002").execute().body().getSalesOrderInfo().get(0).getItemDescription());
        SIForDelivery out = api.getsideleverylist("C1001").execute().body().getSIForDelivery().get(0);
        assertEquals("SO1001 SI5001 Ravi Kumar 9123456780 12.9750",
                out.getSoNum() + " " + out.getSiNum() + " " + out.getDeliveryPerson() + " "
                        + out.getDeliveryPersonNumber() + " " + out.getLatitude());
        assertEquals("77.6050", api.getgpsdata("D2001").execute().body().getDeliveryLatLong().getLongitude());
        // The counts come back as strings, so the check is against "0".
        assertEquals("0", api.getdeliverygraph("D2001").execute().body().getDeliveryCount().get5Day());

        // a line short of stock comes back with what is left, and nothing is ordered
        SalesDetails shortLines = order("I101:I111:", "2:5:").getSalesDetails();
        // Only the short line comes back: I111 with 2 left, MRP 40.00 and price 35.00. I101 is
        // absent.
        assertEquals("I111 2 40.00 35.00", shortLines.getItemList() + " " + shortLines.getItemQuant() + " "
                + shortLines.getMrp() + " " + shortLines.getChangedPrice());
        // Pending is still 1, the order the server already held, so the short order was not added.
        assertEquals("1", api.getSalesInfo("C1001").execute().body().getPending());
    }

    @Test
    public void deleteRemovesAPendingOrder() throws IOException {
        // deleteso answers with a bare JSON boolean. Afterwards C1001 has no orders left in the
        // list.
        assertEquals(Boolean.TRUE, api.deleteso("SO1002").execute().body());
        assertEquals(0, api.getsolist("C1001").execute().body().getGetSalesorderNumber().size());
    }
}
