package com.melnoto.evapp.features.profilemanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.profilemanagement.entity.UserDetails;
import com.melnoto.evapp.features.registration.RegistrationAllDoneActivity;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.bottomsheet.ErrorBottomSheet;
import app.model.UserDetailsHolder;
import support.p13.StandInSession;
import support.p13.WithStandInBackend;

/** The account screen, editing the name from it, refusing a malformed GSTIN, and changing the password. */
@RunWith(RobolectricTestRunner.class)
public class ProfileManagementJobTest extends WithStandInBackend {
    /**
     * Runs once after all tests here. UserDetailsHolder.userDetails is static, so its value
     * outlives each test instance; it is reset here rather than left holding the last test's
     * profile.
     */
    @AfterClass
    public static void clearHeldState() {
        UserDetailsHolder.userDetails = null;
    }

    /**
     * Reads the profile straight from the server with FETCH_USER_PROFILE, without going through
     * the app, so the screens can be compared with what the server stores. Only the userDetails
     * object of the reply is returned.
     */
    private static JsonObject profile(String token) {
        JsonObject body = new JsonObject();
        body.addProperty("userid", StandInSession.USER);
        return StandInSession.post(server, "FETCH_USER_PROFILE", body, token).getAsJsonObject("userDetails");
    }

    /** What the home screen keeps after loading the profile (UserProfileCallback). */
    private static JsonObject keepProfileAsHomeDoes(String token) {
        JsonObject held = profile(token);
        // Gson maps the same JSON into the app's UserDetails type, so the screen sees exactly what
        // the server returned.
        UserDetailsHolder.userDetails = new Gson().fromJson(held, UserDetails.class);
        // held.get returns null for a missing key, so this throws if the profile has no
        // isEmailVerified field.
        StandInSession.session().setEmailVerified(held.get("isEmailVerified").getAsString());
        return held;
    }

    @Test
    public void accountShowsTheProfileAndTheNameEditReachesTheServer() {
        String token = StandInSession.signIn(server);
        JsonObject held = keepProfileAsHomeDoes(token);

        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        // accountData is set once the screen has its data; the view asserts below run only after
        // that.
        StandInSession.waitFor(() -> account.accountData != null);
        assertEquals("Demo User", ((TextView) account.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(held.get("email").getAsString(), ((TextView) account.findViewById(R.id.tv_user_email_id)).getText().toString());
        assertEquals(StandInSession.USER, ((TextView) account.findViewById(R.id.tv_user_phone_no)).getText().toString());
        assertEquals(held.get("pinCode").getAsString(), ((TextView) account.findViewById(R.id.et_user_pin)).getText().toString());

        account.findViewById(R.id.ct_user_name).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so it can be read
        // only once.
        Intent edit = shadowOf(account).getNextStartedActivity();
        assertEquals(UpdateProfileActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("UPDATE_USERNAME", edit.getStringExtra("ACTION_TYPE"));
        assertEquals("Demo User", edit.getStringExtra("USER_NAME"));

        // The edit screen is built from that very intent, so it receives the ACTION_TYPE and
        // USER_NAME extras checked above.
        UpdateProfileActivity update = Robolectric.buildActivity(UpdateProfileActivity.class, edit).setup().get();
        ((EditText) update.findViewById(R.id.editable_text_field)).setText("Asha Rao");
        update.findViewById(R.id.update).performClick();
        // The screen finishing marks the end of the update; the server and the session are read
        // only after that.
        StandInSession.waitFor(update::isFinishing);

        // The new name must reach both places: the server's profile and the local session.
        assertEquals("Asha Rao", profile(token).get("name").getAsString());
        assertEquals("Asha Rao", StandInSession.session().getUserName());
    }

    @Test
    public void aVerifiedEmailIsChangedAndTheNewOneMustBeVerified() {
        String token = StandInSession.signIn(server);
        keepProfileAsHomeDoes(token);
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        StandInSession.waitFor(() -> account.accountData != null);

        account.findViewById(R.id.ct_user_email_id).performClick();
        Intent edit = shadowOf(account).getNextStartedActivity();
        assertEquals(UpdateEmailActivity.class.getName(), edit.getComponent().getClassName());
        // This action type depends on the held address being verified. The third test restores
        // verification in its finally block, so this holds in whatever order JUnit runs the tests.
        assertEquals("UPDATE_EMAIL_VERIFIED_EMAIL_ID", edit.getStringExtra("ACTION_TYPE"));

        UpdateEmailActivity update = Robolectric.buildActivity(UpdateEmailActivity.class, edit).setup().get();
        // The field opens pre-filled with the address the server holds.
        assertEquals(profile(token).get("email").getAsString(),
                ((EditText) update.findViewById(R.id.editable_text_field)).getText().toString());
        ((EditText) update.findViewById(R.id.editable_text_field)).setText("asha.rao@example.com");
        update.findViewById(R.id.update).performClick();
        StandInSession.waitFor(update::isFinishing);

        JsonObject held = profile(token);
        assertEquals("asha.rao@example.com", held.get("email").getAsString());
        // Changing the address resets its verified flag to "N".
        assertEquals("N", held.get("isEmailVerified").getAsString());
        JsonArray mails = StandInSession.get(server, "standin/mails").getAsJsonArray();
        assertEquals("asha.rao@example.com", mails.get(mails.size() - 1).getAsJsonObject().get("to").getAsString());
        // The next step asks the user to verify the new address.
        Intent verify = shadowOf(update).getNextStartedActivity();
        assertEquals(UpdateProfileActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("VERIFY_EMAIL", verify.getStringExtra("ACTION_TYPE"));
        assertEquals("asha.rao@example.com", verify.getStringExtra("EMAIL_ID"));
    }

    @Test
    public void aNewEmailTypedWithATrailingSpaceGoesToVerificationAsSaved() throws Exception {
        String token = StandInSession.signIn(server);
        // Verifies the held address first, so that the account screen takes the verified-email
        // path as in the test above.
        verifyHeldEmail(token);
        keepProfileAsHomeDoes(token);
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        StandInSession.waitFor(() -> account.accountData != null);
        account.findViewById(R.id.ct_user_email_id).performClick();
        Intent edit = shadowOf(account).getNextStartedActivity();

        UpdateEmailActivity update = Robolectric.buildActivity(UpdateEmailActivity.class, edit).setup().get();
        ((EditText) update.findViewById(R.id.editable_text_field)).setText("asha.r@example.com ");
        update.findViewById(R.id.update).performClick();
        // From here on the server's address may have changed, so the finally block restores a
        // verified address even if an assert fails.
        try {
            StandInSession.waitFor(update::isFinishing);

            assertEquals("asha.r@example.com", profile(token).get("email").getAsString());
            // The verification step gets the address as it was saved.
            Intent verify = shadowOf(update).getNextStartedActivity();
            assertEquals("VERIFY_EMAIL", verify.getStringExtra("ACTION_TYPE"));
            // The verification intent carries the same trimmed value as the server.
            assertEquals("asha.r@example.com", verify.getStringExtra("EMAIL_ID"));
        } finally {
            // The other e-mail test starts from a verified address.
            verifyHeldEmail(token);
        }
    }

    /** Follows the verification link the stand-in mails for the held address. */
    private static void verifyHeldEmail(String token) throws Exception {
        // Reads the address as the server holds it, so the link matches whatever the previous step
        // left.
        String email = profile(token).get("email").getAsString();
        // URL-encodes the address, so "@" becomes "%40". Opening and closing the stream sends the
        // GET; the body is never read.
        new java.net.URL(server.baseUrl() + "standin/verify-email?user=" + StandInSession.USER + "&email="
                + java.net.URLEncoder.encode(email, "UTF-8")).openStream().close();
    }

    @Test
    public void passwordChangeNeedsTheCurrentPassword() {
        StandInSession.signIn(server);
        ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        fill(activity, "Wrong@1234", "Fresh@5678");
        // The refusal shows as an ErrorBottomSheet fragment; sheet returns null until one is
        // added.
        StandInSession.waitFor(() -> sheet(activity) != null);
        // The message text is passed to the sheet in its arguments under DESC_TEXT_STRING.
        assertEquals("The current password is incorrect.", sheet(activity).getArguments().getString("DESC_TEXT_STRING"));
        // No screen was started by the failed attempt, and the queue is left empty, so the next
        // read sees only what the successful attempt starts.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Same activity, second attempt, now with the correct current password.
        fill(activity, StandInSession.PASSWORD, "Fresh@5678");
        // peek does not consume the intent, so it is still there for the assert below.
        StandInSession.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(RegistrationAllDoneActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The server now takes the new password, and refuses the old one.
        JsonObject login = new JsonObject();
        login.addProperty("userid", StandInSession.USER);
        login.addProperty("password", StandInSession.PASSWORD);
        // "0000" is the success status, so the old password must get any other code.
        assertNotEquals("0000", status(StandInSession.post(server, "AUTHENTICATE_USER", login, null)));
        login.addProperty("password", "Fresh@5678");
        JsonObject fresh = StandInSession.post(server, "AUTHENTICATE_USER", login, null);
        assertEquals("0000", status(fresh));
        // Put the demo password back for the other tests of this class.
        JsonObject back = new JsonObject();
        back.addProperty("userid", StandInSession.USER);
        back.addProperty("password", "Fresh@5678");
        back.addProperty("newPassword", StandInSession.PASSWORD);
        // Sets the demo password back with the token from the fresh login, so later tests that
        // sign in with StandInSession.PASSWORD still can.
        assertEquals("0000", status(StandInSession.post(server, "RESET_USER_PASSWORD", back, fresh.get("accesstoken").getAsString())));
    }

    @Test
    public void aMalformedGstinIsRefusedOnScreenAndNeverSent() {
        String token = StandInSession.signIn(server);
        // The GSTIN before the edit, kept to show at the end that neither attempt changed it.
        String before = keepProfileAsHomeDoes(token).get("gstinNumber").getAsString();
        // Opens the edit screen directly with an UPDATE_GST intent carrying the current GSTIN.
        Intent edit = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), UpdateProfileActivity.class);
        edit.putExtra("ACTION_TYPE", "UPDATE_GST");
        edit.putExtra("GST", before);
        UpdateProfileActivity update = Robolectric.buildActivity(UpdateProfileActivity.class, edit).setup().get();
        TextInputLayout field = update.findViewById(R.id.user_name_text_input);

        // Fewer than 15 characters, then 15 with a symbol: each is refused on the field.
        ((EditText) update.findViewById(R.id.editable_text_field)).setText("29ABCDE1234F1Z");
        // First attempt: "29ABCDE1234F1Z" has 14 characters, so the length message is expected.
        update.findViewById(R.id.update).performClick();
        StandInSession.waitFor(() -> field.getError() != null);
        assertEquals(update.getString(R.string.gstin_15_char_validation), field.getError().toString());
        ((EditText) update.findViewById(R.id.editable_text_field)).setText("29ABCDE1234F1Z-");
        // Second attempt: 15 characters ending in "-". The length check passes and the character
        // check refuses it with a different message.
        update.findViewById(R.id.update).performClick();
        // The error from the first attempt may still be set, so this wait can return at once; the
        // message comparison below is what tells the two refusals apart.
        StandInSession.waitFor(() -> field.getError() != null);
        assertEquals(update.getString(R.string.error_message_invalid_gst_input), field.getError().toString());

        // Neither attempt closed the screen or changed the value on the server.
        assertFalse(update.isFinishing());
        assertEquals(before, profile(token).get("gstinNumber").getAsString());
    }

    /**
     * Types the current and the new password, repeats the new one in the confirmation field so the
     * two match, then taps reset.
     */
    private static void fill(ResetPasswordActivity activity, String old, String fresh) {
        ((EditText) activity.findViewById(R.id.edit_text_old_password)).setText(old);
        ((EditText) activity.findViewById(R.id.edit_text_new_password)).setText(fresh);
        ((EditText) activity.findViewById(R.id.edit_text_confirm_password)).setText(fresh);
        activity.findViewById(R.id.reset_password_btn).performClick();
    }

    /**
     * Code of the first entry in statusList. Throws if the reply has no such array or the array is
     * empty.
     */
    private static String status(JsonObject reply) {
        return reply.getAsJsonArray("statusList").get(0).getAsJsonObject().get("statusCode").getAsString();
    }

    /**
     * First ErrorBottomSheet among the activity's fragments, or null while none is shown; used as
     * a wait condition.
     */
    private static ErrorBottomSheet sheet(ResetPasswordActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ErrorBottomSheet) {
                return (ErrorBottomSheet) f;
            }
        }
        return null;
    }
}
