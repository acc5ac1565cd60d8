/*
 * Shows a terms-and-conditions PDF in a WebView by loading it through an online document viewer
 * page.
 */
package valnorel.com.Jivati;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class Terms extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.terms);
        WebView webView = (WebView) findViewById(R.id.webView1);
        // JavaScript is enabled because the viewer page renders the document with scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        String url = "https://docs.google.com/viewer?url=" +
                "http://terms.example/TermsAndConditions.pdf";
        webView.loadUrl(url);
    }
}
