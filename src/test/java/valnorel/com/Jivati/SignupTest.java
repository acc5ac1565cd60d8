/*
 * Opens SignupActivity from LoginActivity's signup link, fills every field and submits the form to
 * ShopStub after the store is reset. The new account is then checked by logging in with it. setUp
 * keeps the for-result request, so a test can build SignupActivity from its intent and later hand
 * LoginActivity a result.
 */
package valnorel.com.Jivati;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign up from the login screen's link; the new customer can then log in. */
@RunWith(RobolectricTestRunner.class)
public class SignupTest {

    private LoginActivity login;
    /**
     * The start-for-result that LoginActivity made for the signup link.
     */
    private ShadowActivity.IntentForResult request;

    @Before
    public void setUp() {
        TestServer.fresh();
        login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.link_signup).performClick();
        request = shadowOf(login).getNextStartedActivityForResult();
        // Removes the same start from the plain started-activity queue, so later checks see only
        // newer starts.
        shadowOf(login).getNextStartedActivity();
    }

    private SignupActivity signUp(String mobile, String email) {
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, request.intent).setup().get();
        // values and ids are parallel: the i-th value goes into the i-th field.
        String[] values = {"Kiran Das", email, mobile, "kiran1", "9 Park Lane", "Flat 2", "Bengaluru", "560002"};
        int[] ids = {R.id.input_name, R.id.input_email, R.id.input_mobile, R.id.input_password, R.id.address,
                R.id.addressOne, R.id.input_city, R.id.input_pin};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) signup.findViewById(ids[i])).setText(values[i]);
        }
        signup.findViewById(R.id.btn_signup).performClick();
        return signup;
    }

    @Test
    public void newCustomerSignsUpThenLogsIn() {
        assertEquals(SignupActivity.class.getName(), request.intent.getComponent().getClassName());
        SignupActivity signup = signUp("9000000002", "kiran@example.com");
        // Waits until SignupActivity finishes, which happens after the server accepts the account.
        Until.until(signup::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(signup).getResultCode());
        assertEquals(LoginActivity.class.getName(), LaunchTest.nextStarted().getComponent().getClassName());
        // Handing RESULT_OK back to LoginActivity must make it finish.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());

        LoginActivity again = LoginTest.logIn("9000000002", "kiran1");
        assertEquals(Check_Type.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void takenMobileShowsServerErrorAndStays() {
        // The seed customer already holds this mobile number. ShopStub's register checks mobile
        // before email, answers with this message, and the screen must stay open.
        SignupActivity signup = signUp("9876543210", "other@example.com");
        Until.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Mobile number already registered", ShadowToast.getTextOfLatestToast());
        assertFalse(signup.isFinishing());
    }
}
