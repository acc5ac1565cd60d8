/*
 * Password reset screen. Once both fields match, a background thread posts the email and OTP held
 * in Email's static fields, together with the new password, to the server's rest/Customer/resetPWD
 * endpoint. A reply of "true" opens LoginActivity, any other reply shows an Invalid OTP toast, and
 * any exception shows a server error toast. Toasts go through runOnUiThread because the request
 * runs off the main thread.
 */
package valnorel.com.Jivati;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class New_Password extends AppCompatActivity {
    /**
     * Read both on the main thread for the match check and again on the worker thread when the
     * password is encoded.
     */
    EditText password, confirmPassword;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_password);
        password = (EditText) findViewById(R.id.password);
        confirmPassword = (EditText) findViewById(R.id.confirmpassword);
        Button submit = (Button) findViewById(R.id.otpSubmit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continues only when both fields match exactly and are not empty.
                // A mismatch does nothing at all.
                if(!password.getText().toString().isEmpty() && password.getText().toString().equals(confirmPassword.getText().toString())){
                    // A new thread is started on every qualifying tap, so repeated taps send
                    // repeated requests.
                    Thread thread = new Thread(new Runnable(){
                        @Override
                        public void run() {
                            try {
                                String emailParam = "email="+ URLEncoder.encode(String.valueOf(Email.returnString_email), "UTF-8");
                                String otpParam = "&otpmsg="+ URLEncoder.encode(String.valueOf(Email.returnString_OTP), "UTF-8");
                                String passwordParam = "&newPwd="+ URLEncoder.encode(password.getText().toString(), "UTF-8");
                                String urlParameters = emailParam+otpParam+passwordParam;
                                // Content-Length comes from the UTF-8 byte count rather than the
                                // character count, so it still matches the body when the password
                                // has non-ASCII characters.
                                byte[] postData       = urlParameters.getBytes(StandardCharsets.UTF_8);
                                int    postDataLength = postData.length;
                                String request        = WelcomeActivity.ip_Web+ "rest/Customer/resetPWD";
                                URL    url            = new URL( request );
                                HttpURLConnection conn= (HttpURLConnection) url.openConnection();
                                conn.setDoOutput( true );
                                conn.setDoInput(true);
                                // Redirect responses are not followed automatically.
                                conn.setInstanceFollowRedirects( false );
                                conn.setRequestMethod( "POST" );
                                conn.setRequestProperty( "Content-Type", "application/x-www-form-urlencoded");
                                conn.setRequestProperty( "charset", "utf-8");
                                conn.setRequestProperty( "Content-Length", Integer.toString( postDataLength ));
                                conn.setUseCaches( false );
                                // try-with-resources closes the output stream after writing, which
                                // ends the request body before the reply is read.
                                try( DataOutputStream wr = new DataOutputStream( conn.getOutputStream())) {
                                    wr.write( postData );
                                }
                                System.out.println(Email.returnString_email);
                                BufferedReader streamReader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                                System.out.println("Inside checkCredentials119");
                                String reply = streamReader.readLine();
                                streamReader.close();
                                System.out.println(reply);
                                // Only "true" opens LoginActivity. Only the first response line
                                // is read.
                                if ("true".equals(reply)) {
                                    startActivity(new Intent(New_Password.this, LoginActivity.class));
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(New_Password.this, "Invalid OTP", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }catch(Exception e){
                                System.out.print("Exception");
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(New_Password.this, "Server Error Please Try after some time", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    });
                    thread.start();
                }
            }
        });
    }
}
