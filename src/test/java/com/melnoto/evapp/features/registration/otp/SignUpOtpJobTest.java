package com.melnoto.evapp.features.registration.otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.login.LoginActivity;
import com.melnoto.evapp.features.registration.RegistrationActivity;
import com.melnoto.evapp.features.registration.RegistrationSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.prefs.SessionStore;
import support.p13.StandInSession;
import support.p13.WithStandInBackend;

/** Sign-up panel on Login -> Request OTP -> OTP screen -> verified number opens the registration form. */
@RunWith(RobolectricTestRunner.class)
public class SignUpOtpJobTest extends WithStandInBackend {
    /** Opens the sign-up panel, requests an OTP for the number and returns the OTP screen's intent. */
    private static ShadowActivity.IntentForResult requestOtp(LoginActivity login, String mobile) {
        // The sign-up link opens the panel that holds the number field, the terms checkbox and the
        // request button.
        login.findViewById(R.id.sign_up_link).performClick();
        ((EditText) login.findViewById(R.id.mobile_number)).setText(mobile);
        ((CheckBox) login.findViewById(R.id.terms_and_conditions_checkbox)).setChecked(true);
        Button request = login.findViewById(R.id.request_otp_btn);
        // With a number typed and the terms accepted, the request button must be enabled.
        assertTrue(request.isEnabled());
        request.performClick();
        ShadowActivity shadow = shadowOf(login);
        // The OTP screen is started for a result, so it appears in the for-result queue and not in
        // the plain started-activity queue.
        StandInSession.waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        return shadow.getNextStartedActivityForResult();
    }

    /**
     * Puts one character of the code in each of the four boxes, lets main-thread work run, then
     * taps verify. A code shorter than four characters makes substring throw.
     */
    private static void typeOtp(OTPActivity otp, String code) {
        int[] pins = {R.id.et_otp_pin1, R.id.et_otp_pin2, R.id.et_otp_pin3, R.id.et_otp_pin4};
        for (int i = 0; i < 4; i++) {
            ((EditText) otp.findViewById(pins[i])).setText(code.substring(i, i + 1));
        }
        shadowOf(Looper.getMainLooper()).idle();
        otp.findViewById(R.id.btn_verify).performClick();
    }

    @Test
    public void verifiedNumberOpensTheRegistrationForm() {
        String mobile = "9123456780";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowActivity.IntentForResult toOtp = requestOtp(login, mobile);
        assertEquals(OTPActivity.class.getName(), toOtp.intent.getComponent().getClassName());
        assertEquals(100, toOtp.requestCode);
        assertEquals(mobile, toOtp.intent.getStringExtra("PHONE_NUMBER"));

        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, toOtp.intent).setup().get();
        // The hint shows the number's last four digits; for 9123456780 that is "6780".
        assertEquals(String.format(otp.getString(R.string.txt_otp_sent), "6780"),
                ((TextView) otp.findViewById(R.id.tv_check_mobile)).getText().toString());
        typeOtp(otp, server.lastOtp(mobile));
        StandInSession.waitFor(otp::isFinishing);
        // A verified number returns RESULT_OK with a non-empty token under "Auth Token".
        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());
        Intent result = shadowOf(otp).getResultIntent();
        String token = result.getStringExtra("Auth Token");
        assertFalse(token == null || token.isEmpty());

        // Hands the OTP result to Login. Login then starts the registration form for a result,
        // passing the same token and number.
        shadowOf(login).receiveResult(toOtp.intent, Activity.RESULT_OK, result);
        ShadowActivity.IntentForResult toForm = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(RegistrationActivity.class.getName(), toForm.intent.getComponent().getClassName());
        assertEquals(token, toForm.intent.getStringExtra("Auth Token"));
        assertEquals(mobile, toForm.intent.getStringExtra("PHONE_NUMBER"));
    }

    @Test
    public void inactiveUserSigningInVerifiesTheNumberAndKeepsTheSession() {
        String mobile = "9123456783";
        // A customer created without a verified number is inactive.
        JsonObject customer = new JsonObject();
        customer.addProperty("mobilenumber", mobile);
        customer.addProperty("name", "Meera Iyer");
        customer.addProperty("email", "meera.iyer@example.com");
        customer.addProperty("password", "Fresh@2024");
        customer.addProperty("pinCode", "560034");
        // Created directly on the server with no verified number, so the customer is inactive.
        StandInSession.post(server, "CREATE_CUSTOMER_AND_SUBSCRIPTION", customer, null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_id)).setText(mobile);
        ((EditText) login.findViewById(R.id.password)).setText("Fresh@2024");
        login.findViewById(R.id.sign_in).performClick();
        ShadowActivity shadow = shadowOf(login);
        StandInSession.waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult toOtp = shadow.getNextStartedActivityForResult();
        // Signing in as this inactive customer starts the OTP screen with request code 105, not
        // 100.
        assertEquals(105, toOtp.requestCode);

        // Opened from sign-in, the OTP screen asks for the code itself.
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, toOtp.intent).setup().get();
        // Opened from sign-in, the screen requests the code itself, so the test waits until the
        // server has issued one before typing it.
        StandInSession.waitFor(() -> server.lastOtp(mobile) != null);
        typeOtp(otp, server.lastOtp(mobile));
        StandInSession.waitFor(otp::isFinishing);
        // On this path the OTP screen returns result code 105, not RESULT_OK.
        assertEquals(105, shadowOf(otp).getResultCode());
        // Passes the result back exactly as the OTP screen set it; Login then opens the success
        // screen.
        shadow.receiveResult(toOtp.intent, 105, shadowOf(otp).getResultIntent());
        assertEquals(RegistrationSuccessActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // The verified user is signed in with a session the backend accepts.
        SessionStore session = StandInSession.session();
        assertTrue(session.isLoggedIn());
        // The session belongs to the newly verified number.
        assertEquals(mobile, session.getUserId());
        JsonObject profile = new JsonObject();
        profile.addProperty("userid", mobile);
        // The session's token must be accepted by the server, which returns the inactive
        // customer's profile.
        JsonObject reply = StandInSession.post(server, "FETCH_USER_PROFILE", profile, session.getAuthToken());
        assertEquals("Meera Iyer", reply.getAsJsonObject("userDetails").get("name").getAsString());
    }
}
