package com.melnoto.evapp.features.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.login.LoginActivity;
import com.melnoto.evapp.features.registration.otp.OTPActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.forgotpassword.ForgotPasswordSheet;
import support.p13.StandInSession;
import support.p13.WithStandInBackend;

/** Forgot password on Login -> OTP sent by SMS -> OTP screen -> new password -> "all done". */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordJobTest extends WithStandInBackend {
    /**
     * Waits until the activity has started something, using peek so the intent is not consumed,
     * and then takes the intent off the queue.
     */
    private static Intent nextStarted(android.app.Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        StandInSession.waitFor(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    /**
     * Signs in directly on the server and returns the first status code of the reply.
     */
    private static String loginStatus(String password) {
        JsonObject body = new JsonObject();
        body.addProperty("userid", StandInSession.USER);
        body.addProperty("password", password);
        JsonObject reply = StandInSession.post(server, "AUTHENTICATE_USER", body, null);
        return reply.getAsJsonArray("statusList").get(0).getAsJsonObject().get("statusCode").getAsString();
    }

    @Test
    public void forgottenPasswordIsReplacedAfterTheSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgot_password).performClick();
        // Lets pending main-thread work, including the fragment transaction that adds the sheet,
        // run before the fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        ForgotPasswordSheet sheet = null;
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof ForgotPasswordSheet) sheet = (ForgotPasswordSheet) f;
        }
        // If no ForgotPasswordSheet was added, sheet is still null here and this line throws,
        // failing the test.
        View sheetView = sheet.requireView();
        ((EditText) sheetView.findViewById(R.id.bottomsheet_edittext)).setText(StandInSession.USER);
        sheetView.findViewById(R.id.botom_sheet_confirm_button).performClick();

        Intent toOtp = nextStarted(login);
        assertEquals(OTPActivity.class.getName(), toOtp.getComponent().getClassName());
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, toOtp).setup().get();
        String code = server.lastOtp(StandInSession.USER);
        int[] pins = {R.id.et_otp_pin1, R.id.et_otp_pin2, R.id.et_otp_pin3, R.id.et_otp_pin4};
        // Each box gets one character; code "1234" fills pin1 to pin4 with "1", "2", "3" and "4".
        // A code shorter than four characters makes substring throw.
        for (int i = 0; i < 4; i++) {
            ((EditText) otp.findViewById(pins[i])).setText(code.substring(i, i + 1));
        }
        // Runs queued main-thread work before the verify button's state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(otp.findViewById(R.id.btn_verify).isEnabled());
        otp.findViewById(R.id.btn_verify).performClick();

        Intent toNewPassword = nextStarted(otp);
        assertEquals(SetNewPasswordActivity.class.getName(), toNewPassword.getComponent().getClassName());
        assertTrue(otp.isFinishing());
        SetNewPasswordActivity set = Robolectric.buildActivity(SetNewPasswordActivity.class, toNewPassword).setup().get();
        ((EditText) set.findViewById(R.id.idt_pass)).setText("Fresh@2024");
        ((EditText) set.findViewById(R.id.idt_confirm_pass)).setText("Fresh@2024");
        Button reset = set.findViewById(R.id.btn_reset_password);
        assertTrue(reset.isEnabled());
        reset.performClick();

        Intent done = nextStarted(set);
        assertEquals(RegistrationAllDoneActivity.class.getName(), done.getComponent().getClassName());
        // The "all done" screen receives the app's reset-password string under RESET_PASSWORD.
        assertEquals(set.getString(R.string.reset_password_intent), done.getStringExtra("RESET_PASSWORD"));
        assertEquals("0000", loginStatus("Fresh@2024"));
        // The old demo password now gets "449" instead of "0000".
        assertEquals("449", loginStatus(StandInSession.PASSWORD));
    }
}
