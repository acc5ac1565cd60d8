/*
 * Two threads and the WebView share the params string. The start-up thread fetches the key, builds
 * params and loads the payment page with it. Later the WebViewClient posts the same params to
 * redirect_url to read the outcome. Network calls run off the main thread, and page loads and
 * toasts go through runOnUiThread. Every value comes from intent extras, so the caller must supply
 * access_code, merchant_id, order_id, amount, currency, redirect_url, cancel_url and rsa_key_url.
 */
package valnorel.com.Jivati;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Online payment of an order placed by Final_Buy. It takes the gateway's RSA key for the order,
 * posts the order with its encrypted amount to the payment page, and when the page comes back to
 * redirect_url asks that page for the verdict and hands it to StatusActivity as "transStatus".
 */
public class WebViewActivity extends AppCompatActivity {

    /**
     * Form body built once the key has arrived. It stays null until then, and CheckoutTest waits
     * on that before driving the page.
     */
    String params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        final Intent intent = getIntent();
        final WebView webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every finished page. Only a URL that begins with redirect_url or
                // cancel_url counts as the gateway coming back. Both extras must be non-null,
                // because startsWith throws on null.
                if (url.startsWith(intent.getStringExtra("redirect_url")) || url.startsWith(intent.getStringExtra("cancel_url"))) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Tags are stripped from the verdict page and the text is trimmed,
                                // so "<p>Transaction Successful!</p>" becomes "Transaction
                                // Successful!".
                                String status = NetworkCheck.post(intent.getStringExtra("redirect_url"), params).replaceAll("<[^>]*>", "").trim();
                                Intent done = new Intent(WebViewActivity.this, StatusActivity.class);
                                done.putExtra("transStatus", status);
                                startActivity(done);
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                                toast();
                            }
                        }
                    }).start();
                }
            }
        });

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String orderId = intent.getStringExtra("order_id");
                    // Asks for the key of this access code and order. The reply is read as Base64
                    // of an X.509 public key, and trim removes surrounding whitespace before
                    // decoding.
                    String key = NetworkCheck.post(intent.getStringExtra("rsa_key_url"), "access_code=" + enc(intent.getStringExtra("access_code"))
                            + "&order_id=" + enc(orderId)).trim();
                    // PKCS#1 v1.5 padding limits the plaintext to the key size minus 11 bytes,
                    // which is 245 bytes for a 2048-bit key. "amount=72.00&currency=..." is far
                    // below that.
                    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
                    cipher.init(Cipher.ENCRYPT_MODE, publicKey);
                    // Only amount and currency are encrypted. NO_WRAP keeps the Base64 on one
                    // line, and enc then escapes its '+', '/' and '='.
                    String encVal = Base64.encodeToString(cipher.doFinal(("amount=" + intent.getStringExtra("amount") + "&currency="
                            + intent.getStringExtra("currency")).getBytes("UTF-8")), Base64.NO_WRAP);
                    // Each value is encoded on its own. A null extra makes URLEncoder throw, which
                    // ends in the network-error toast.
                    params = "access_code=" + enc(intent.getStringExtra("access_code")) + "&merchant_id=" + enc(intent.getStringExtra("merchant_id"))
                            + "&order_id=" + enc(orderId) + "&redirect_url=" + enc(intent.getStringExtra("redirect_url"))
                            + "&cancel_url=" + enc(intent.getStringExtra("cancel_url")) + "&enc_val=" + enc(encVal);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // After URL-encoding, params holds only ASCII, so getBytes gives the
                            // same bytes under any default charset.
                            webview.postUrl(intent.getStringExtra("redirect_url"), params.getBytes());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    toast();
                }
            }
        }).start();
    }

    /**
     * Shared failure path for both threads. It moves to the UI thread because a Toast must be
     * shown from there.
     */
    private void toast() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(WebViewActivity.this, "Network Error Plese Try After Some Time", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static String enc(String value) throws Exception {
        return URLEncoder.encode(value, "UTF-8");
    }
}
