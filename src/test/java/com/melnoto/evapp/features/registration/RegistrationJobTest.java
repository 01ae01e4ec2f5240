package com.melnoto.evapp.features.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.registration.vehicleinfo.VehicleInfoActivity;
import com.melnoto.evapp.features.registration.vehicleinfo.VehicleInfoPermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.prefs.SessionStore;
import support.p13.StandInSession;
import support.p13.WithStandInBackend;

/** The registration form, opened by Login with the verified number and its token, creates the customer. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationJobTest extends WithStandInBackend {
    /** Step 1 on the server: the number gets an OTP and is verified; returns the token. */
    private static String verifiedNumber(String mobile) {
        JsonObject body = new JsonObject();
        body.addProperty("userid", mobile);
        StandInSession.post(server, "INITIAL_RESENT_OTP", body, null);
        // The same body is reused. After INITIAL_RESENT_OTP it gains the otp the server issued, so
        // the verification call sends both userid and otp.
        body.addProperty("otp", server.lastOtp(mobile));
        return StandInSession.post(server, "INITIAL_OTP_VERIFICATION", body, null).get("accesstoken").getAsString();
    }

    private static JsonObject login(String user, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("userid", user);
        body.addProperty("password", password);
        return StandInSession.post(server, "AUTHENTICATE_USER", body, null);
    }

    @Test
    public void filledFormCreatesTheCustomerAndOpensTheSuccessScreen() {
        // Each test in these files that creates or verifies a number uses a different one.
        String mobile = "9123456790";
        String token = verifiedNumber(mobile);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RegistrationActivity.class);
        // The token goes under the key "Auth Token", space included.
        intent.putExtra("Auth Token", token);
        intent.putExtra("PHONE_NUMBER", mobile);
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.name_edittext)).setText("Asha Rao");
        ((EditText) activity.findViewById(R.id.email_edittext)).setText("asha.rao@example.com");
        ((EditText) activity.findViewById(R.id.password_edittext)).setText("Fresh@2024");
        ((EditText) activity.findViewById(R.id.confirm_password_edittext)).setText("Fresh@2024");
        ((EditText) activity.findViewById(R.id.pincode_edittext)).setText("411001");
        TextView state = activity.findViewById(R.id.state_name_tv);
        // The state label appears only after the pin code has been resolved; the test waits for it
        // before checking the button.
        StandInSession.waitFor(() -> state.getVisibility() == View.VISIBLE);
        // Pin code 411001 is expected to resolve to "Pune, Maharashtra".
        assertEquals("Pune, Maharashtra", state.getText().toString());
        Button signUp = activity.findViewById(R.id.sign_up_button);
        // With every field filled in, the sign-up button must be enabled.
        assertTrue(signUp.isEnabled());
        signUp.performClick();

        ShadowActivity shadow = shadowOf(activity);
        // peek leaves the intent queued; get then takes it off the queue.
        StandInSession.waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent toSuccess = shadow.getNextStartedActivity();
        assertEquals(RegistrationSuccessActivity.class.getName(), toSuccess.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        SessionStore session = StandInSession.session();
        assertTrue(session.isLoggedIn());
        // The session keeps the token from the number's verification.
        assertEquals(token, session.getAuthToken());
        JsonObject reply = login(mobile, "Fresh@2024");
        // The new customer is created ACTIVE and can sign in with the password from the form.
        assertEquals("ACTIVE", reply.get("userstatus").getAsString());
        JsonObject profile = new JsonObject();
        profile.addProperty("userid", mobile);
        JsonObject user = StandInSession.post(server, "FETCH_USER_PROFILE", profile, reply.get("accesstoken").getAsString())
                .getAsJsonObject("userDetails");
        assertEquals("asha.rao@example.com", user.get("email").getAsString());

        // Success screen -> "add your vehicle?" -> the vehicle step of the registration.
        RegistrationSuccessActivity success = Robolectric.buildActivity(RegistrationSuccessActivity.class, toSuccess).setup().get();
        success.findViewById(R.id.ok_btn).performClick();
        Intent toPermission = shadowOf(success).getNextStartedActivity();
        assertEquals(VehicleInfoPermissionActivity.class.getName(), toPermission.getComponent().getClassName());
        VehicleInfoPermissionActivity permission = Robolectric.buildActivity(VehicleInfoPermissionActivity.class, toPermission).setup().get();
        permission.findViewById(R.id.btn_add_vehicle_now).performClick();
        Intent toVehicle = shadowOf(permission).getNextStartedActivity();
        assertEquals(VehicleInfoActivity.class.getName(), toVehicle.getComponent().getClassName());
        // The vehicle step is opened with navigation key 112, the value the vehicle tests use for
        // the registration path.
        assertEquals(112, toVehicle.getIntExtra("INTENT_NAVIGATION_FROM_KEY", 0));
    }
}
