/*
 * Keeps network work off the main thread. Each tap of the sign-up button starts its own thread,
 * which reads and encodes all eight fields and calls NetworkCheck.post. It then switches back with
 * runOnUiThread, because toasts and activity changes must run on the main thread. Any exception
 * while building or sending the request ends in one generic server-error toast.
 */
package valnorel.com.Jivati;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.net.URLEncoder;

/**
 * Registers a new customer by posting the form to rest/Customer/register. The server answers
 * "true", or a line of error text that is shown as it is. On success it answers RESULT_OK, which
 * finishes the LoginActivity that opened it, and opens a fresh LoginActivity.
 */
public class SignupActivity extends AppCompatActivity {
    /**
     * Eight form fields, looked up once in onCreate and read again on every tap.
     */
    EditText name, email, mobile, password, address, addressOne, city, pin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        name = (EditText) findViewById(R.id.input_name);
        email = (EditText) findViewById(R.id.input_email);
        mobile = (EditText) findViewById(R.id.input_mobile);
        password = (EditText) findViewById(R.id.input_password);
        address = (EditText) findViewById(R.id.address);
        addressOne = (EditText) findViewById(R.id.addressOne);
        city = (EditText) findViewById(R.id.input_city);
        pin = (EditText) findViewById(R.id.input_pin);
        Button signup = (Button) findViewById(R.id.btn_signup);
        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap starts its own thread and sends its own request.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // enc URL-encodes every value, so a field holding "a b&c" is sent as
                            // a+b%26c and cannot split the parameters. An empty field gives an
                            // empty value, as in "&line2=&city=".
                            String urlParameters = "name=" + enc(name) + "&email=" + enc(email) + "&mobile=" + enc(mobile)
                                    + "&password=" + enc(password) + "&line1=" + enc(address) + "&line2=" + enc(addressOne)
                                    + "&city=" + enc(city) + "&pincode=" + enc(pin);
                            // WelcomeActivity.ip_Web already ends with '/', so the path is joined
                            // without one. trim drops spaces or a newline the server puts around
                            // its answer.
                            final String reply = NetworkCheck.post(WelcomeActivity.ip_Web + "rest/Customer/register", urlParameters).trim();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The match is exact: "True" or "true." counts as error text
                                    // and is toasted as it is.
                                    if ("true".equals(reply)) {
                                        setResult(RESULT_OK);
                                        startActivity(new Intent(SignupActivity.this, LoginActivity.class));
                                        // finish comes after startActivity, so the new login
                                        // screen takes this one's place.
                                        finish();
                                    } else {
                                        Toast.makeText(SignupActivity.this, reply, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // This runs on the worker thread, so the toast below has to go through
                            // runOnUiThread.
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(SignupActivity.this, "Server Error Please Try after some time", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * Reads the field's current text when called. URLEncoder with a named charset declares a
     * checked exception, and the throws clause passes it to the caller's single catch.
     */
    private static String enc(EditText field) throws Exception {
        return URLEncoder.encode(field.getText().toString(), "UTF-8");
    }
}
