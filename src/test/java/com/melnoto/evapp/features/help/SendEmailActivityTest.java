/*
 * Covers SendEmailActivity for both kinds of sender. For a signed-in user, the send button's
 * enabled state follows the message text, and a send reaches the backend. The backend keeps the
 * mail in a list that the test reads back through "standin/mails", and the activity finishes with
 * a success toast. With nobody signed in, the screen shows an e-mail field and hides the usual
 * message field. An invalid address then sets an error on the input layout, and no mail is stored.
 */
package com.melnoto.evapp.features.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melnoto.evapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import support.p13.StandInSession;
import support.p13.WithStandInBackend;

/** A support mail from SendEmailActivity, as HelpAndSupportActivity's "Write to us" opens it. */
@RunWith(RobolectricTestRunner.class)
public class SendEmailActivityTest extends WithStandInBackend {
    /**
     * Counts every mail the backend holds. The guest case compares this count before and after,
     * rather than expecting an exact number.
     */
    private static int mailCount() {
        return StandInSession.get(server, "standin/mails").getAsJsonArray().size();
    }

    @Test
    public void signedInUsersMessageReachesSupport() {
        StandInSession.signIn(server);
        SendEmailActivity activity = Robolectric.buildActivity(SendEmailActivity.class).setup().get();
        Button send = activity.findViewById(R.id.send_mail_to_us_btn);
        EditText message = activity.findViewById(R.id.mail_content);

        // An empty message cannot be sent: the button follows the text.
        message.setText("x");
        // Setting and then clearing the text makes a real change to an empty value, so the
        // disabled state comes from reacting to the text, not from the initial layout.
        message.setText("");
        assertFalse(send.isEnabled());
        message.setText("The charger at MG Road did not start.");
        assertTrue(send.isEnabled());

        send.performClick();
        // Sending is asynchronous. The activity finishing marks that the reply has come back.
        StandInSession.waitFor(activity::isFinishing);

        JsonArray mails = StandInSession.get(server, "standin/mails").getAsJsonArray();
        // The newest mail is the last in the array, so mails left by other cases do not matter.
        JsonObject mail = mails.get(mails.size() - 1).getAsJsonObject();
        // The sender is taken from the signed-in session; the screen has no address field for this
        // user.
        assertEquals("demo.user@example.com", mail.get("from").getAsString());
        assertEquals("The charger at MG Road did not start.", mail.get("body").getAsString());
        assertEquals(activity.getString(R.string.mail_send_success_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guestWithAnInvalidAddressIsRefused() {
        // Nobody is signed in: the screen asks a guest for an e-mail address.
        SendEmailActivity activity = Robolectric.buildActivity(SendEmailActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.et_email_id).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mail_content).getVisibility());
        // Taken before the send, so the last check proves that nothing was added.
        int before = mailCount();

        ((EditText) activity.findViewById(R.id.et_email_id)).setText("not-an-address");
        ((EditText) activity.findViewById(R.id.et_guest_user_mail_content)).setText("Where can I charge?");
        activity.findViewById(R.id.send_mail_to_us_btn).performClick();
        // The error is waited for, not read at once, in case validation completes after the click
        // returns.
        StandInSession.waitFor(() -> ((TextInputLayout) activity.findViewById(R.id.email_inputlayout)).getError() != null);

        assertEquals(activity.getString(R.string.invalid_email_address),
                String.valueOf(((TextInputLayout) activity.findViewById(R.id.email_inputlayout)).getError()));
        // A refused send leaves the screen open and, as the next line shows, stores no mail.
        assertFalse(activity.isFinishing());
        assertEquals(before, mailCount());
    }
}
