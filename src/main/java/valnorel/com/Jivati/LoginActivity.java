/*
 * Handles sign-in by mobile number and password. validate checks field lengths, then login posts
 * the credentials with Retrofit while a progress dialog shows and the button is disabled. On
 * success the single row of the local persons table is replaced with the returned profile, with an
 * empty password. The static Cart arrays and count are then cleared and Check_Type is started. The
 * signup, reset and terms links open their screens for a result, and a RESULT_OK reply closes this
 * activity.
 */
package valnorel.com.Jivati;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import valnorel.com.Jivati.Retrofit.ApiInterface;
import valnorel.com.Jivati.Retrofit.JSON.Jsonlogin;
import valnorel.com.Jivati.Retrofit.JSON.User;
import valnorel.com.Jivati.Retrofit.RetroFit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    private static final String TAG = "LoginActivity";
    /**
     * All three links use this one request code, so onActivityResult cannot tell which screen
     * returned.
     */
    private static final int REQUEST_SIGNUP = 0;
    SQLiteDatabase database;
    ProgressDialog progressDialog;
    Button loginButton;
    private List<User> user_list;
    private EditText emailText;
    private EditText passwordText;
    private TextView signupLink;
    private TextView resetpassword;
    private TextView terms;
    private Call<Jsonlogin> call;
    /**
     * Set when the activity object is built; it is the activity itself, used as the Context for
     * toasts, the dialog and the network check.
     */
    Context appContext = LoginActivity.this;

    public LoginActivity() {
        new ArrayList<>();
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of leaving the login screen.
        moveTaskToBack(true);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // These lookups must follow setContentView, or findViewById finds nothing.
        emailText= findViewById(R.id.input_email);
        passwordText= findViewById(R.id.input_password);
        loginButton =  findViewById(R.id.btn_login);
        signupLink= findViewById(R.id.link_signup);
        resetpassword=findViewById(R.id.link_forgotpassword);
        terms=findViewById(R.id.terms);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        signupLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start the Signup activity
                Intent intent = new Intent(getApplicationContext(), SignupActivity.class);
                startActivityForResult(intent, REQUEST_SIGNUP);
            }
        });

        resetpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Email.class);
                startActivityForResult(intent, REQUEST_SIGNUP);
            }
        });

        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Terms.class);
                startActivityForResult(intent, REQUEST_SIGNUP);
            }
        });

    }

    public void login() {
        Log.d(TAG, "Login");

        // Invalid input returns before any network work, with the button still enabled and the
        // errors already shown on the fields.
        if (!validate()) {
            onLoginFailed();
            return;
        }

        // Disabled so repeated taps cannot enqueue several logins; each path below, on success,
        // error or failure, enables it again.
        loginButton.setEnabled(false);

        final String username = emailText.getText().toString();
        final String pass = passwordText.getText().toString();

        if (NetworkCheck.isNetworkAvailable(appContext)) {
            progressDialog = new ProgressDialog(appContext,
                    R.style.AppTheme_Dark_Dialog);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Authenticating...");
            progressDialog.show();
            ApiInterface api = RetroFit.getClient().create(ApiInterface.class);
            call = api.postlogin(username, pass);

            call.enqueue(new Callback<Jsonlogin>() {
                @Override
                public void onResponse(Call<Jsonlogin> call, Response<Jsonlogin> response) {
                    // A null body comes from a non-2xx response or an empty body.
                    if (response.body() == null) {
                        Toast.makeText(appContext, "Kindly try after some time", Toast.LENGTH_SHORT).show();
                        loginButton.setEnabled(true);
                        progressDialog.dismiss();
                        return;
                    }
                    // A server-side rejection arrives as a non-null error value, whose text is
                    // shown as it stands.
                    if (response.body().getError() != null) {
                        Toast.makeText(appContext, response.body().getError().toString(), Toast.LENGTH_SHORT).show();
                        loginButton.setEnabled(true);
                        progressDialog.dismiss();
                    } else {
                        if (response.body().getUser() == null) {
                            Toast.makeText(appContext, "Kindly try after some time", Toast.LENGTH_SHORT).show();
                            loginButton.setEnabled(true);
                            progressDialog.dismiss();
                        } else {
                            User user = response.body().getUser();
                            ContentValues cv = new ContentValues();
                            cv.put("id", response.body().getUser().getCustomerId());
                            cv.put("name", response.body().getUser().getCustomerName());
                            cv.put("email", response.body().getUser().getEmail());
                            cv.put("mob", response.body().getUser().getTelephone1());
                            cv.put("address", response.body().getUser().getAddressLine1());
                            cv.put("addressone", response.body().getUser().getAddressLine2());
                            cv.put("city", response.body().getUser().getCity());
                            cv.put("pin", response.body().getUser().getPincode());
                            cv.put("lat", response.body().getUser().getLatitude());
                            cv.put("long", response.body().getUser().getLongitude());

                            database = openOrCreateDatabase("imageDB", Context.MODE_PRIVATE, null);
                            // Creating the table if absent and then deleting every row keeps at
                            // most one persons row. The other screens rely on this when they read
                            // the id of the first row.
                            database.execSQL("CREATE TABLE IF NOT EXISTS persons( name VARCHAR,address VARCHAR,addressone VARCHAR,mob VARCHAR,password VARCHAR,email VARCHAR,city VARCHAR,pin VARCHAR,id VARCHAR,lat VARCHAR,long VARCHAR);");
                            database.execSQL("DELETE FROM persons;");
                            // The password column is always filled with an empty string, not with
                            // the password that was entered.
                            cv.put("password", "");


                            loginButton.setEnabled(true);
                            progressDialog.dismiss();
                            database.insert("persons", null, cv);
                            database.close();
                            // The cart lives in static arrays, so they are reset here to stop one
                            // user's cart carrying over to the next login.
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

                            // This activity is not finished, so it stays beneath Check_Type.
                            Intent in = new Intent(LoginActivity.this, Check_Type.class);
                            startActivity(in);
                        }


                    }
                }

                @Override
                public void onFailure(Call<Jsonlogin> call, Throwable t) {

                    // The dialog is closed and this screen's button is
                    // enabled.
                    progressDialog.dismiss();
                    loginButton.setEnabled(true);
                    Toast.makeText(appContext, "Server Error Please Try after some time", Toast.LENGTH_SHORT).show();
                    Log.e("Failure: ", t.toString());

                }
            });


        } else {
            loginButton.setEnabled(true);
            Toast.makeText(appContext, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SIGNUP) {
            // Only a RESULT_OK reply from one of the three linked screens closes the login screen;
            // other results leave it open.
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    public void onLoginFailed() {


    }

    public void onLoginSuccess() {
        loginButton.setEnabled(true);
        finish();
    }

    public boolean validate() {
        boolean valid = true;


        String email = emailText.getText().toString();
        String password = passwordText.getText().toString();


        // Only the length is checked, at 10 or more characters. For example, "98765" fails and
        // "9876543210" passes; the content is not checked for digits.
        if (email.isEmpty() || (email.length() < 10)) {
            emailText.setError("enter a valid Mobile Number");
            valid = false;
        } else {
            emailText.setError(null);
        }

        // The allowed length is 4 to 10 inclusive: "abc" fails, "abcd" passes, and an 11-character
        // password fails. Only the length is checked.
        if (password.isEmpty() || password.length() < 4 || password.length() > 10) {
            passwordText.setError("between 4 and 10 alphanumeric characters");
            valid = false;
        } else {
            passwordText.setError(null);
        }

        // Both checks always run, so both fields can show an error at the same time.
        return valid;
    }
}
