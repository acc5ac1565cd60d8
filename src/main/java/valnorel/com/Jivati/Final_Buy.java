/*
 * Shows the checkout screen: it reads the saved customer profile from the local imageDB database,
 * totals the static Cart arrays and lets the user add an express charge, a promo code and a
 * payment mode. The totals and promo state live in static fields, so a promo lookup on a
 * background thread writes them and then starts a new instance of this screen, whose onCreate
 * recomputes everything. Pressing pay sends a sales order through Retrofit. The reply either
 * completes the order (cash on delivery clears the cart, online payment opens WebViewActivity) or
 * returns server-side stock and price changes, which are merged into the Cart arrays before the
 * user is sent back to Cart.
 */
package valnorel.com.Jivati;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import valnorel.com.Jivati.Retrofit.ApiInterface;
import valnorel.com.Jivati.Retrofit.JSON.JsonSoComplete;
import valnorel.com.Jivati.Retrofit.JSON.SalesDetails;
import valnorel.com.Jivati.Retrofit.RetroFit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Final_Buy extends AppCompatActivity {

    private  String  long_details,lat_details;
    private String add_pinc,address,addressLine, mobile, pin, userId,latitude,longitude,name;
    /**
     * Static, so the total computed in onCreate or the switch listener is the same value that the
     * pay button sends and passes to the payment screen; it already includes discount and express
     * charge.
     */
    static   float grandTotal;
    /**
     * Sent to the server as the customer argument of createSO; "nocode" means no promo. It is
     * overwritten by the promo field text and reset on back press or when a code is rejected.
     */
    static String promoCode = "nocode";
    /**
     * Each query reads one column of the persons table, and the code only ever looks at the first
     * row after moveToFirst. The table must therefore hold at least one row, or getString fails on
     * the empty cursor.
     */
    private static final String MOBILE_QUERY = "SELECT mob FROM persons",
            NAME_QUERY = "SELECT name FROM persons",
            LONG_QUERY = "SELECT long FROM persons",
            LAT_QUERY = "SELECT lat FROM persons",
            ID_QUERY = "SELECT id FROM persons",
            PASSWORD_QUERY = "SELECT password FROM persons",
            EMAIL_QUERY = "SELECT email FROM persons",
            ADDRESS_QUERY = "SELECT address FROM persons",
            CITY_QUERY = "SELECT city FROM persons",
            PIN_QUERY = "SELECT pin FROM persons",
            ADDRESS_LINE_QUERY = "SELECT addressone FROM persons";
    /**
     * Promo discount amount as returned by the server; static so it survives the activity restart
     * triggered after a promo check.
     */
    static float discount = 0;
    private List<SalesDetails> user_list= new ArrayList<>();

    Cursor cursor;
    SQLiteDatabase database;

    /**
     * 1 after the server accepted a promo code, 0 after a rejection; onCreate reads it to hide the
     * promo entry row.
     */
    static int promoApplied = 0;

    /**
     * Merchant credentials and currency are passed unchanged as extras to WebViewActivity for
     * online payment.
     */
    String accessCode="YOUR_ACCESS_CODE";
    String merchantId="YOUR_MERCHANT_ID";
    String currency="INR";
    private String amount="1.00";
    private String orderId = "";
    /**
     * The key and response endpoints are built from WelcomeActivity.ip_Web when the activity
     * instance is created.
     */
    String rsaKeyUrl = WelcomeActivity.ip_Web + "GetRSA.jsp";
    String redirectUrl = WelcomeActivity.ip_Web + "ccavResponseHandler.jsp";
    String cancelUrl = WelcomeActivity.ip_Web + "ccavResponseHandler.jsp";
    /**
     * Sum of Cart.cartcostmain over 99 slots, kept so the promo request can send the cart amount.
     */
    float cartTotal = 0;
    String itemQuantities = "";
    Context context=this;
    Call<JsonSoComplete> call;
    /**
     * Either "regular" or "express", set from the express switch and sent with the sales order.
     */
    String deliveryType="";
    String paymentMode,itemCodes="";
    String city;
    String email;
    String password;
    /**
     * Formats with at most two decimals and drops trailing zeros, so 1234.5 becomes "1234.5" and
     * 100.0 becomes "100" in the promo URL.
     */
    DecimalFormat priceFormat = new DecimalFormat("#.##");


    // Each helper returns a copy of the array without the element at index; the last slot keeps its default value.
    static float[] removeFloatAt(int index, float[] array) {
        // Example: removing index 1 from [a, b, c, d] gives [a, c, d, x], where x is 0, 0f or
        // null. The index must lie within 0..length-1, or arraycopy throws.
        float[] newArray = new float[array.length];
        System.arraycopy(array, 0, newArray, 0, index);
        System.arraycopy(array, index + 1, newArray, index, array.length - index - 1);
        return newArray;
    }

    static int[] removeIntAt(int index, int[] array) {
        int[] newArray = new int[array.length];
        System.arraycopy(array, 0, newArray, 0, index);
        System.arraycopy(array, index + 1, newArray, index, array.length - index - 1);
        return newArray;
    }

    static Bitmap[] removeBitmapAt(int index, Bitmap[] array) {
        Bitmap[] newArray = new Bitmap[array.length];
        System.arraycopy(array, 0, newArray, 0, index);
        System.arraycopy(array, index + 1, newArray, index, array.length - index - 1);
        return newArray;
    }

    static String[] removeStringAt(int index, String[] array) {
        int length = array.length;
        System.out.println(length);
        String[] newArray = new String[length];
        System.arraycopy(array, 0, newArray, 0, index);
        System.arraycopy(array, index + 1, newArray, index, array.length - index - 1);
        return newArray;
    }

    /**
     * Returns to Cart and clears the promo code, so the next checkout does not send the old code.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(Final_Buy.this, Cart.class));
        promoCode = "nocode";
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.final_credit);
        final TextView nameText = (TextView) findViewById(R.id.textView234);
        final TextView addressText = (TextView) findViewById(R.id.textView233);
        final TextView cityText = (TextView) findViewById(R.id.textView232);
        final TextView mobileText = (TextView) findViewById(R.id.textView231);
        String firstPart = "";

        // All profile reads below come from this private imageDB database, which is also reused by
        // the pay handler.
        database = openOrCreateDatabase("imageDB", Context.MODE_PRIVATE, null);
        final ImageButton applyPromo = (ImageButton) findViewById(R.id.imgci);
        final ImageButton selectLocation = (ImageButton) findViewById(R.id.imageButton125);
        final EditText codeName = (EditText) findViewById(R.id.textView18);
        final TextView totalPriceText = (TextView) findViewById(R.id.textView260);
        final TextView savingsText = (TextView) findViewById(R.id.textView261);
        final TextView totalAmountText = (TextView) findViewById(R.id.textView262);
        final TextView grandTotalText = (TextView) findViewById(R.id.textView263);
        final TextView expressChargeText = (TextView) findViewById(R.id.textView456);
        final ImageButton payButton = (ImageButton) findViewById(R.id.imageButton56);
        final Switch expressSwitch = (Switch) findViewById(R.id.switch12);
        findViewById(R.id.switch_cod);

        // The address and address-line columns are joined into one line, and so are city and pin.
        // firstPart carries the first half of each pair, and a null second half leaves the view
        // unchanged.
        cursor = database.rawQuery(ADDRESS_QUERY, null);
        cursor.moveToFirst();
        if (cursor.getString(0) != null) {
            firstPart = cursor.getString(0);
        }
        cursor = database.rawQuery(ADDRESS_LINE_QUERY, null);
        cursor.moveToFirst();
        if (cursor.getString(0) != null) {
            addressText.setText(firstPart + cursor.getString(0));
        }
        cursor = database.rawQuery(CITY_QUERY, null);
        cursor.moveToFirst();
        if (cursor.getString(0) != null) {
            firstPart = cursor.getString(0);
        }
        cursor = database.rawQuery(PIN_QUERY, null);
        cursor.moveToFirst();
        if (cursor.getString(0) != null) {
            cityText.setText(firstPart + cursor.getString(0));
        }
        cursor = database.rawQuery(MOBILE_QUERY, null);
        cursor.moveToFirst();
        if (cursor.getString(0) != null) {
            mobileText.setText(cursor.getString(0));
        }
        cursor = database.rawQuery(NAME_QUERY, null);
        cursor.moveToFirst();
        if (cursor.getString(0) != null) {
            nameText.setText(cursor.getString(0));
        }
        cursor = database.rawQuery(LAT_QUERY, null);
        cursor.moveToFirst();
        if (cursor.getString(0) != null) {
            cursor.getString(0);
        }
        cursor = database.rawQuery(LONG_QUERY, null);
        cursor.moveToFirst();
        if (cursor.getString(0) != null) {
            cursor.getString(0);
        }
        deliveryType="regular";
        float savings = 0;
        float cartSum = 0;
        // Assumes every Cart array holds at least 99 slots; empty slots are expected to be 0, so
        // they add nothing. Example: cartcostmain summing to 500, cartMRPmain_final to 100 and a
        // discount of 20 gives a total price of 600, savings of 120 and a grand total of 480.
        for (int i = 0; i < 99; i++) {
            savings += Cart.cartMRPmain_final[i];
            cartSum += Cart.cartcostmain[i];
        }
        cartTotal = cartSum;
        String totalPrice = String.format("%.2f", savings + cartSum);
        totalPriceText.setText("Rs. " + totalPrice);
        System.out.println("Arvel123" + String.format("%.2f", discount));
        System.out.println("Arvel123  " + savings);

        String saved = String.format("%.2f", discount + savings);
        savingsText.setText("Rs. " + saved);
        grandTotal = cartSum - discount;
        String totalAmount = String.format("%.2f", grandTotal);
        totalAmountText.setText("Rs. " + totalAmount);
        // The express charge is a flat 50 added to grandTotal, so the example above would show
        // 530.
        if (expressSwitch.isChecked()) {
            grandTotal =  grandTotal + 50;
            String charge = "50.00 Rs";
            expressChargeText.setText(charge);
        } else {
            grandTotal = grandTotal + 0;
            String charge = "0.00 Rs";
            expressChargeText.setText(charge);
        }
        String grand = String.format("%.2f", grandTotal);
        grandTotalText.setText("Rs. " + grand);
        // Recomputes every total from the Cart arrays rather than adding or subtracting 50 from
        // the shown value. Toggling the switch repeatedly therefore never stacks charges, and
        // deliveryType is set along with the charge.
        expressSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                float savings = 0;
                float cartSum = 0;
                for (int i = 0; i < 99; i++) {
                    savings += Cart.cartMRPmain_final[i];
                    cartSum += Cart.cartcostmain[i];
                }
                cartTotal = cartSum;
                String totalPrice = String.format("%.2f", savings + cartSum);
                totalPriceText.setText("Rs. " + totalPrice);
                System.out.println("Arvel123" + discount);
                System.out.println("Arvel123  " + savings);
                String saved = String.format("%.2f", discount + savings);
                savingsText.setText("Rs. " + saved);
                grandTotal = cartSum - discount;
                String totalAmount = String.format("%.2f", grandTotal);
                totalAmountText.setText("Rs. " + totalAmount);

                if (expressSwitch.isChecked()) {
                    grandTotal = grandTotal + 50;
                    String charge = "50.00 Rs";
                    expressChargeText.setText(charge);
                    deliveryType="express";
                } else {
                    grandTotal=grandTotal + 0;
                    String charge="0.00 Rs";
                    expressChargeText.setText(charge);
                    deliveryType="regular";
                }
                String grand = String.format("%.2f", grandTotal);
                grandTotalText.setText("Rs. " + grand);
            }
        });
        // A promo was accepted before this instance was started, so the code entry row is hidden
        // and the savings text is recoloured.
        if ((promoApplied == 1)) {
            LinearLayout linear = (LinearLayout) this.findViewById(R.id.layout03);
            linear.setVisibility(View.INVISIBLE);
            savingsText.setTextColor(Color.parseColor("#076222"));
        }
        assert payButton != null;
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Without a network only a toast is shown and the button stays enabled.
                if (NetworkCheck.isNetworkAvailable(context)) {
                    // Disabling the button blocks duplicate orders while the request runs. Every
                    // path that does not leave the screen enables it again.
                    payButton.setEnabled(false);
                    // The profile is read again at click time, so a location picked in the buy
                    // screen after onCreate is still used.
                    cursor = database.rawQuery(ADDRESS_QUERY, null);
                    cursor.moveToFirst();
                    address = cursor.getString(0);
                    cursor = database.rawQuery(ADDRESS_LINE_QUERY, null);
                    cursor.moveToFirst();
                    addressLine = cursor.getString(0);
                    cursor = database.rawQuery(CITY_QUERY, null);
                    cursor.moveToFirst();
                    city = cursor.getString(0);
                    cursor = database.rawQuery(PIN_QUERY, null);
                    cursor.moveToFirst();
                    pin = cursor.getString(0);
                    cursor = database.rawQuery(MOBILE_QUERY, null);
                    cursor.moveToFirst();
                    mobile = cursor.getString(0);
                    cursor = database.rawQuery(EMAIL_QUERY, null);
                    cursor.moveToFirst();
                    email = cursor.getString(0);
                    cursor = database.rawQuery(PASSWORD_QUERY, null);
                    cursor.moveToFirst();
                    password = cursor.getString(0);
                    cursor = database.rawQuery(ID_QUERY, null);
                    cursor.moveToFirst();
                    userId = cursor.getString(0);
                    cursor = database.rawQuery(LAT_QUERY, null);
                    cursor.moveToFirst();
                    latitude = cursor.getString(0);
                    cursor=database.rawQuery(LONG_QUERY, null);
                    cursor.moveToFirst();
                    longitude=cursor.getString(0);
                    // Null coordinates become empty strings, so the length check below fails and
                    // the user is asked to pick a location instead of the code failing on null.
                    if (latitude == null || longitude == null) {
                        latitude = longitude = "";
                    }

                    itemCodes="";
                    itemQuantities="";
                    String itemCosts = "";

                    // Builds colon-terminated lists over the first cart_count slots. Example:
                    // codes P1 and P2 with quantities 2 and 1 and costs 91.0 and 40.0 give
                    // "P1:P2:", "2:1:" and "91.0:40.0:".
                    for(int i=0;i<CustomListAdapter.cart_count;i++)
                    {
                        itemCodes=itemCodes+ Cart.cartcodearray[i]+":";
                        itemQuantities=itemQuantities+Cart.cartQuant[i]+":";
                        itemCosts += Cart.cartcostmain[i] + ":";
                        System.out.println(itemCodes);
                        System.out.println(itemQuantities);
                    }

                    paymentMode="";
                    // Cash on delivery when the switch is on, otherwise online payment; the same
                    // switch is checked again when the reply arrives.
                    Switch codSwitch=(Switch) findViewById(R.id.switch_cod);
                    if(codSwitch.isChecked())
                    {
                        paymentMode="Cash_On_Delivery";
                    }
                    else
                    {
                        paymentMode="Online_Payment";
                    }

                    // Both coordinates must be longer than three characters, which the empty
                    // strings set above never are.
                    if(latitude.length()>3 && longitude.length()>3) {
                        String customer = "" + promoCode;

                        ApiInterface apiInterface = RetroFit.getClient().create(ApiInterface.class);
                        // The amount is grandTotal with two decimals and so includes discount and
                        // express charge, matching the amount later passed to the payment screen.
                        call = apiInterface.createSO(userId, address, addressLine, mobile, itemCodes, itemQuantities, "mobile", customer, pin, longitude, latitude, deliveryType, itemCosts, String.format("%.2f",grandTotal), paymentMode);
                        call.enqueue(new Callback<JsonSoComplete>() {
                                         @Override
                                         public void onFailure(Call<JsonSoComplete> call, Throwable t) {
                                             // On a transport failure a fresh instance of this
                                             // screen is started, which shows an enabled pay
                                             // button and recomputed totals.
                                             startActivity(new Intent(Final_Buy.this, Final_Buy.class));
                                             Toast.makeText(context, "Server Error Please Try after some time", Toast.LENGTH_SHORT).show();
                                             Log.e("Failure: ", t.toString());
                                         }

                                         @Override
                                         public void onResponse(Call<JsonSoComplete> call, Response<JsonSoComplete> response) {
                                             if (response.body() != null) {
                                                 // A sales code means the order was created.
                                                 if (response.body().getSalesCode() != null) {

                                                     Switch codSwitch = (Switch) findViewById(R.id.switch_cod);
                                                     if (codSwitch.isChecked()) {

                                                         // A cash order is complete, so every Cart array is
                                                         // emptied and cart_count is set to 0 before moving
                                                         // on to Check_Type.
                                                         Arrays.fill(Cart.cartarray, null);
                                                         Arrays.fill(Cart.cartcodearray, null);
                                                         Arrays.fill(Cart.cartimgarray, null);
                                                         Arrays.fill(Cart.cartcost, 0);
                                                         Arrays.fill(Cart.cartcostmain, 0);
                                                         Arrays.fill(Cart.cartQuant, 0);
                                                         Arrays.fill(Cart.cartMRPmain, 0);
                                                         Arrays.fill(Cart.cartMRPmain_final, 0);
                                                         Arrays.fill(Cart.cartavailable, null);
                                                         CustomListAdapter.cart_count = 0;
                                                         Toast.makeText(Final_Buy.this, "Order Placed successfully", Toast.LENGTH_SHORT).show();
                                                         startActivity(new Intent(Final_Buy.this, Check_Type.class));
                                                     } else {
                                                         // For online payment the server's sales code becomes
                                                         // the order id. The button is enabled again because
                                                         // the user may come back from the payment screen.
                                                         payButton.setEnabled(true);
                                                         Intent intent = new Intent(Final_Buy.this, WebViewActivity.class);
                                                         intent.putExtra("access_code", accessCode);
                                                         intent.putExtra("merchant_id", merchantId);
                                                         intent.putExtra("order_id", response.body().getSalesCode());
                                                         intent.putExtra("currency", currency);
                                                         intent.putExtra("amount", String.format("%.2f", grandTotal));
                                                         intent.putExtra("redirect_url", redirectUrl);
                                                         intent.putExtra("cancel_url", cancelUrl);
                                                         intent.putExtra("rsa_key_url", rsaKeyUrl);
                                                         startActivity(intent);
                                                     }
                                                     // Leaves before the generic error handling at the
                                                     // end of onResponse.
                                                     return;
                                                 }

                                                 else if(response.body().getSalesDetails()!=null) {
                                                     SalesDetails salesDet = response.body().getSalesDetails();
                                                     String tmpString = salesDet.getItemList();
                                                     String[] itemList = tmpString.split(":");
                                                     tmpString = response.body().getSalesDetails().getItemQuant();
                                                     String[] itemQuant = tmpString.split(":");
                                                     tmpString = response.body().getSalesDetails().getMrp();
                                                     String[] itemmrp = tmpString.split(":");
                                                     tmpString = response.body().getSalesDetails().getChangedPrice();
                                                     String[] itemchange = tmpString.split(":");
                                                     // Each server item is matched to a cart slot by
                                                     // code. A positive quantity rewrites that slot:
                                                     // "2.0" becomes quantity 2, and with a changed price
                                                     // of 45.5 the slot cost becomes 91.0. A quantity of
                                                     // 0 or less removes the slot from every Cart array
                                                     // and lowers cart_count.
                                                     for (int i = 0; i < itemList.length; i++) {
                                                         for (int j = 0; j < CustomListAdapter.cart_count; j++) {
                                                             if (Cart.cartcodearray[j].equals(itemList[i])) {
                                                                 // Quantities arrive as decimal text, so they are
                                                                 // parsed as float and truncated; "1.9" becomes 1.
                                                                 int quantity = (int) Float.parseFloat(itemQuant[i]);
                                                                 if (quantity > 0) {
                                                                     Cart.cartQuant[j] = (int) Float.parseFloat(itemQuant[i]);
                                                                     Cart.cartavailable[j] = itemQuant[i];
                                                                     Cart.cartcost[j] = Float.parseFloat(itemchange[i]);
                                                                     Cart.cartcostmain[j] = Float.parseFloat(itemchange[i]) * Float.parseFloat(itemQuant[i]);
                                                                     Cart.cartMRPmain[j] = Float.parseFloat(itemmrp[i]);
                                                                     break;
                                                                 } else {
                                                                     Cart.cartarray = removeStringAt(j, Cart.cartarray);
                                                                     Cart.cartcodearray = removeStringAt(j, Cart.cartcodearray);
                                                                     Cart.cartimgarray = removeBitmapAt(j, Cart.cartimgarray);
                                                                     Cart.cartcost = removeFloatAt(j, Cart.cartcost);
                                                                     Cart.cartcostmain = removeFloatAt(j, Cart.cartcostmain);
                                                                     Cart.cartQuant = removeIntAt(j, Cart.cartQuant);
                                                                     Cart.cartMRPmain = removeFloatAt(j, Cart.cartMRPmain);
                                                                     Cart.cartMRPmain_final = removeFloatAt(j, Cart.cartMRPmain_final);
                                                                     Cart.cartavailable = removeStringAt(j, Cart.cartavailable);
                                                                     CustomListAdapter.cart_count--;
                                                                 }
                                                             }
                                                         }
                                                     }
                                                     // Reopens the database and makes sure the persons
                                                     // table exists with all the profile columns the
                                                     // queries use.
                                                     database = openOrCreateDatabase("imageDB", Context.MODE_PRIVATE, null);
                                                     database.execSQL("CREATE TABLE IF NOT EXISTS persons( name VARCHAR,address VARCHAR,addressone VARCHAR,mob VARCHAR,password VARCHAR,email VARCHAR,city VARCHAR,pin VARCHAR,id VARCHAR,lat VARCHAR,long VARCHAR);");


                                                     // The user is sent back to Cart to review the
                                                     // changed items and pay again.
                                                     Toast.makeText(Final_Buy.this, "Items In Your Cart Are Updated Please Try Again", Toast.LENGTH_SHORT).show();

                                                     startActivity(new Intent(Final_Buy.this, Cart.class));
                                                     return;
                                                 }
                                             }
                                             // Reached when the body is null or carries neither a
                                             // sales code nor sales details.
                                             payButton.setEnabled(true);
                                             Toast.makeText(context, "Kindly try after some time", Toast.LENGTH_SHORT).show();
                                         }
                                     }

                        );
                    }
                    else
                    {
                        // Without a usable location the button is enabled again and a snackbar
                        // asks for one.
                        payButton.setEnabled(true);
                        Snackbar.make(v, "Please Select your Location", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }
                }
                else {
                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

            }


        });
        assert applyPromo != null;
        applyPromo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The promo check runs on its own thread because Android does not allow network
                // calls on the main thread. All toasts are posted back through runOnUiThread.
                if (NetworkCheck.isNetworkAvailable(Final_Buy.this)) {
                    promoCode = codeName.getText().toString();
                    System.out.println(promoCode);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            try {


                                String url;


                                System.out.println("Inside checkCredentials111");


                                    // The request carries the current cart total and the
                                    // URL-encoded code. Only the first line of the reply is read.
                                    url = WelcomeActivity.ip_Web + "rest/Inventory/promoAmt?amount="+priceFormat.format(cartTotal)+"&code="+URLEncoder.encode(promoCode, "UTF-8")+"&customer=Arvel";




                                //Create java object from the URL
                                URL url1 = new URL(url);
                                //Open the connection
                                URLConnection urlcon = url1.openConnection();
                                //Use input stream reader to read the data from given URL
                                BufferedReader in = new BufferedReader(
                                        new InputStreamReader(urlcon.getInputStream()));
                                String inputLine;
                                System.out.println("Inside checkCredentials119");
                                inputLine = in.readLine();
                                in.close();
                                System.out.println(inputLine);
                                // The reply "false" rejects the code and clears promo state. Any
                                // other line is parsed as the discount amount; a reply that is
                                // neither a number nor present throws and ends in the network
                                // error toast.
                                if (inputLine.equals("false")) {
                                    promoCode = "nocode";
                                    promoApplied = 0;
                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            Toast.makeText(Final_Buy.this, "Invalid PromoCode", Toast.LENGTH_SHORT).show();
                                        }
                                    });

                                } else {
                                    discount = Float.parseFloat(inputLine);
                                    promoApplied = 1;
                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            Toast.makeText(Final_Buy.this, "PromoCode Applied Successfully ", Toast.LENGTH_SHORT).show();
                                        }
                                    });


                                }


                                // Starts a new instance of this activity so onCreate recomputes
                                // all totals with the updated static discount and promo state.
                                Intent intent = new Intent();
                                intent.setClass(Final_Buy.this, Final_Buy.this.getClass());

                                startActivity(intent);

                            } catch (Exception ex) {
                                System.out.print("Exception");
                                ex.printStackTrace();
                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        Toast.makeText(Final_Buy.this, "Network Error Plese Try After Some Time", Toast.LENGTH_SHORT).show();
                                    }
                                });


                            }
                        }
                    }).start();
                } else {
                    Toast.makeText(Final_Buy.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

            }
        });


        assert selectLocation != null;

        selectLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the buy screen to pick a location; the pay handler reads the stored lat
                // and long columns again at click time.
                startActivity(new Intent(Final_Buy.this, buy.class));


            }
        });

    }
}
