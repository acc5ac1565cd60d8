/*
 * Runs the first step of a password reset. Send posts the email to the server on a background
 * thread and shows the result as a toast on the UI thread. Submit copies the typed email and OTP
 * into two static fields and opens New_Password, which reads them. Submit neither waits for nor
 * checks the result of Send.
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
 * First step of a password reset: asks rest/Customer/sendOTP to mail an OTP to the email, then
 * keeps the email and the OTP the user types for New_Password, which posts them to resetPWD.
 */
public class Email extends AppCompatActivity {
    /**
     * Static so that New_Password can read them after this screen starts it; only Submit sets
     * them.
     */
    public static String returnString_email;
    public static String returnString_OTP;
    EditText email, otp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email);
        email = (EditText) findViewById(R.id.input_email);
        otp = (EditText) findViewById(R.id.input_otp);
        Button send = (Button) findViewById(R.id.btn_send_otp);
        Button submit = (Button) findViewById(R.id.otpSubmit);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Android does not allow network calls on the main thread, so the post runs on a
                // new thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String reply = null;
                        try {
                            // URL-encoding keeps characters such as + and @ intact on the way to
                            // the server.
                            String urlParameters = "email=" + URLEncoder.encode(email.getText().toString(), "UTF-8");
                            // trim removes surrounding spaces and line breaks, so a reply of
                            // "true" plus a newline still matches below.
                            reply = NetworkCheck.post(WelcomeActivity.ip_Web + "rest/Customer/sendOTP", urlParameters).trim();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // null means the post threw. Any reply other than "true", for example
                        // "false" or an error page, is shown as an unregistered email.
                        final String text = reply == null ? "Server Error Please Try after some time"
                                : reply.equals("true") ? "OTP sent to your email" : "Email is not registered";
                        // Toasts have to be shown from the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(Email.this, text, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }).start();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnString_email = email.getText().toString();
                returnString_OTP = otp.getText().toString();
                startActivity(new Intent(Email.this, New_Password.class));
            }
        });
    }
}
