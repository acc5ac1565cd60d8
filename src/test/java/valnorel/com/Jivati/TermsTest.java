/*
 * Checks two simple screens. The terms link on LoginActivity must open Terms, whose WebView loads
 * the terms PDF through a viewer URL. User_Set must show the user_settings layout, which is
 * compared by the class of its root view.
 */
package valnorel.com.Jivati;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Terms from the login screen's link; User_Set's settings page. */
@RunWith(RobolectricTestRunner.class)
public class TermsTest {

    @Test
    public void termsLinkOpensThePageInItsWebView() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.terms).performClick();
        // The terms link starts Terms for a result, so the intent is taken from the for-result
        // queue.
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(Terms.class.getName(), intent.getComponent().getClassName());
        Terms terms = Robolectric.buildActivity(Terms.class, intent).setup().get();
        WebView web = terms.findViewById(R.id.webView1);
        assertEquals("https://docs.google.com/viewer?url=http://terms.example/TermsAndConditions.pdf", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void userSetShowsUserSettings() {
        User_Set set = Robolectric.setupActivity(User_Set.class);
        ViewGroup content = set.findViewById(android.R.id.content);
        // Only the root view classes are compared, not their contents.
        assertEquals(LayoutInflater.from(set).inflate(R.layout.user_settings, null).getClass(), content.getChildAt(0).getClass());
    }
}
