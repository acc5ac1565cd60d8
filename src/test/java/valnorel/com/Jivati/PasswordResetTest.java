/*
 * Walks the forgot-password flow from LoginActivity's link. Email asks ShopStub for an OTP; the
 * stub keeps the last OTP per address, and the test reads it back with lastOtp. New_Password then
 * posts that OTP with the new password. setUp resets the store with TestServer.fresh, so the seed
 * password holds at the start of every test, and it leaves the Email screen built from
 * LoginActivity's intent. sendOtp and newPassword are the two steps, called in that order. The
 * individual tests vary the OTP, the server address or the passwords.
 */
package valnorel.com.Jivati;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopstub.ShopStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Forgot password: Email asks for an OTP, New_Password posts it with the new password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

    /**
     * The shared server, kept so tests can read the OTP it issued.
     */
    private ShopStub stub;
    private Email email;

    @Before
    public void setUp() {
        stub = TestServer.fresh();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.link_forgotpassword).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(Email.class.getName(), intent.getComponent().getClassName());
        email = Robolectric.buildActivity(Email.class, intent).setup().get();
    }

    private void sendOtp(String address, String expectedToast) {
        ((EditText) email.findViewById(R.id.input_email)).setText(address);
        email.findViewById(R.id.btn_send_otp).performClick();
        // The reply comes back on another thread, so this waits for any toast at all; its text
        // then tells which answer came.
        Until.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
    }

    private New_Password newPassword(String otp, String password, String confirm) {
        ((EditText) email.findViewById(R.id.input_otp)).setText(otp);
        // Email opens New_Password without asking the server. A wrong OTP is reported only after
        // New_Password submits.
        email.findViewById(R.id.otpSubmit).performClick();
        Intent intent = shadowOf(email).getNextStartedActivity();
        assertEquals(New_Password.class.getName(), intent.getComponent().getClassName());
        New_Password screen = Robolectric.buildActivity(New_Password.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.password)).setText(password);
        ((EditText) screen.findViewById(R.id.confirmpassword)).setText(confirm);
        screen.findViewById(R.id.otpSubmit).performClick();
        return screen;
    }

    @Test
    public void oldPasswordStopsWorkingAndNewOneLogsIn() {
        sendOtp("asha@example.com", "OTP sent to your email");
        // The OTP is taken from the stub, which records it per email instead of mailing it.
        newPassword(stub.lastOtp("asha@example.com"), "fresh99", "fresh99");
        // LoginActivity once resetPWD has answered
        assertEquals(LoginActivity.class.getName(), LaunchTest.nextStarted().getComponent().getClassName());

        // After the reset the old password must get the invalid-credentials toast and start no
        // screen, while the new password reaches Check_Type.
        LoginActivity old = LoginTest.logIn("9876543210", "asha123");
        assertEquals("Invalid mobile number or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(old).getNextStartedActivity());
        LoginActivity fresh = LoginTest.logIn("9876543210", "fresh99");
        assertEquals(Check_Type.class.getName(), shadowOf(fresh).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Waits for exactly this text, then checks that the application started no activity, so the
     * user stays on New_Password.
     */
    private static void awaitToast(String text) {
        Until.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void wrongOtpSaysSoAndKeepsTheOldPassword() {
        sendOtp("asha@example.com", "OTP sent to your email");
        // Picks an OTP sure to differ from the issued one: if the stub's six-digit OTP happens to
        // be 123456, the test sends 654321.
        newPassword("123456".equals(stub.lastOtp("asha@example.com")) ? "654321" : "123456", "fresh99", "fresh99");
        awaitToast("Invalid OTP");
        LoginActivity old = LoginTest.logIn("9876543210", "asha123");
        assertEquals(Check_Type.class.getName(), shadowOf(old).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreachableServerSaysSoAndStaysOnTheScreen() {
        sendOtp("asha@example.com", "OTP sent to your email");
        // Port 1 on the loopback address refuses connections, so New_Password's call fails.
        // TestServer.up in the finally block points ip_Web back at the stub for later tests.
        WelcomeActivity.ip_Web = "http://127.0.0.1:1/";
        try {
            newPassword(stub.lastOtp("asha@example.com"), "fresh99", "fresh99");
            awaitToast("Server Error Please Try after some time");
        } finally {
            TestServer.up();
        }
    }

    @Test
    public void unknownEmailGetsNoOtpAndMismatchedPasswordsDoNothing() {
        // The stub's sendOTP answers false for an unknown email and stores no OTP. Because the two
        // passwords then differ, New_Password must start nothing.
        sendOtp("nobody@example.com", "Email is not registered");
        assertNull(stub.lastOtp("nobody@example.com"));
        New_Password screen = newPassword("123456", "fresh99", "fresh98");
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
