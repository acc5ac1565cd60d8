/*
 * Shows the transaction status passed in the "transStatus" extra, then routes on it. Only the
 * exact text "Transaction Successful!" empties the cart, which is held in static arrays on Cart
 * together with the static count on CustomListAdapter, and opens Check_Type. Any other status
 * leaves the cart as it is and reopens Cart so the user can retry payment.
 */
package valnorel.com.Jivati;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;

public class StatusActivity extends AppCompatActivity {
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);

        Intent intent = getIntent();
        // textView is the TextView view that should display it
        TextView textView = (TextView) findViewById(R.id.transStatus);
        textView.setText(intent.getStringExtra("transStatus"));
        // The comparison is exact and case-sensitive, and the "transStatus" extra must be present,
        // since equals is called on the value getStringExtra returns.
        if(intent.getStringExtra("transStatus").equals("Transaction Successful!")){
            // Clears the cart in place: object arrays are set to null and numeric arrays to 0,
            // while their lengths stay unchanged.
            Arrays.fill( Cart.cartarray, null );
            Arrays.fill( Cart.cartcodearray, null );
            Arrays.fill( Cart.cartimgarray, null );
            Arrays.fill( Cart.cartcost, 0 );
            Arrays.fill( Cart.cartcostmain, 0 );
            Arrays.fill( Cart.cartQuant, 0 );
            Arrays.fill( Cart.cartMRPmain, 0 );
            Arrays.fill( Cart.cartMRPmain_final, 0 );

            // The item counter is reset together with the arrays so that it matches the now-empty
            // cart.
            CustomListAdapter.cart_count = 0;

            Toast.makeText(context, "Order Is Successful ", Toast.LENGTH_SHORT).show();
Intent intent0 = new Intent(StatusActivity.this, Check_Type.class);
            startActivity(intent0);
        }
        else
        {
            Toast.makeText(context, "There Was Some Issue With Your Payment Please Try Again", Toast.LENGTH_SHORT).show();
            Intent intent0 = new Intent(StatusActivity.this, Cart.class);
            startActivity(intent0);
        }
    }
}
