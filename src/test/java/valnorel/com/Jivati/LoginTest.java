/*
 * Tests LoginActivity against the server: logIn() fills mobile and password, taps Login and polls
 * until the button is enabled again, which marks the end of the attempt whether it succeeded,
 * failed on the server or was stopped by validation. Success writes the customer into persons,
 * clears the static cart and starts Check_Type; failures only show a toast or field errors.
 * TestServer.fresh() runs before each test, and TestServer.trouble() serves the reply held in an
 * array for the span of a try block.
 */
package valnorel.com.Jivati;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Log in with the seed customer 9876543210 / asha123. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        TestServer.fresh();
    }

    /** Types the pair into a new LoginActivity, taps Login and waits for the button to come back. */
    static LoginActivity logIn(String mobile, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.input_email)).setText(mobile);
        ((EditText) login.findViewById(R.id.input_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // The button is disabled while the request runs; waiting for it keeps the assertions after
        // the reply.
        Until.until(() -> login.findViewById(R.id.btn_login).isEnabled());
        return login;
    }

    private static CharSequence error(LoginActivity login, int id) {
        // Null when the field has no error.
        return ((EditText) login.findViewById(id)).getError();
    }

    @Test
    public void rightPasswordStoresCustomerEmptiesCartAndOpensCheckType() {
        // Fill the static cart so its clearing on login can be seen.
        Cart.cartarray[0] = "Apple";
        Cart.cartQuant[0] = 2;
        CustomListAdapter.cart_count = 1;
        LoginActivity login = logIn("9876543210", "asha123");
        assertEquals(Check_Type.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        Cursor c = login.openOrCreateDatabase("imageDB", 0, null).rawQuery("SELECT id, email, mob, pin, password FROM persons", null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        // The password column holds an empty string, not the typed one; a null would show as
        // "null" in this joined text.
        assertEquals("C1001|asha@example.com|9876543210|560001|", c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3) + "|" + c.getString(4));
        assertNull(Cart.cartarray[0]);
        assertEquals(0, Cart.cartQuant[0]);
        assertEquals(0, CustomListAdapter.cart_count);
    }

    @Test
    public void wrongPasswordShowsServerError() {
        LoginActivity login = logIn("9876543210", "wrong1");
        assertEquals("Invalid mobile number or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void validationRejectsShortMobileAndBadPasswordLength() {
        // Five digits fail the mobile check and three characters are under the minimum of 4.
        LoginActivity login = logIn("98765", "abc");
        assertEquals("enter a valid Mobile Number", error(login, R.id.input_email).toString());
        assertEquals("between 4 and 10 alphanumeric characters", error(login, R.id.input_password).toString());
        // A valid mobile clears its error, but 11 characters exceed the maximum of 10.
        login = logIn("9876543210", "abcdefghijk");
        assertNull(error(login, R.id.input_email));
        assertEquals("between 4 and 10 alphanumeric characters", error(login, R.id.input_password).toString());
        // No toast means no request was sent.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** A server in trouble: an error status, then a reply with neither error nor user. */
    @Test
    public void serverTroubleLetsTheUserTryAgain() throws Exception {
        // Held in an array so the test can change the server's reply while trouble is active; null
        // gives the error status.
        String[] reply = {null};
        try (AutoCloseable trouble = TestServer.trouble(reply)) {
            logIn("9876543210", "asha123");
            assertEquals("Kindly try after some time", ShadowToast.getTextOfLatestToast());
            // "{}" carries neither an error nor a user.
            reply[0] = "{}";
            // Clears the first toast so the second assertion sees a new one.
            ShadowToast.reset();
            LoginActivity login = logIn("9876543210", "asha123");
            assertEquals("Kindly try after some time", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(login).getNextStartedActivity());
        }
    }

    @Test
    public void offlineShowsToast() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        LoginActivity login = logIn("9876543210", "asha123");
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
