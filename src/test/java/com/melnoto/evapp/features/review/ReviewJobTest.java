/*
 * Tests the rating flow from start to finish against `server`. The test signs in and reads the
 * last session with CHECK_RATING. It then opens ReviewActivity with that session's ids, gives two
 * stars, ticks feedback options in SubmitReviewFragment and adds a comment. Each step needs the
 * one before it, since the fragment exists only after apply is clicked. At the end it checks the
 * started success intent, the new "Y" flag and the comment bytes the server recorded.
 */
package com.melnoto.evapp.features.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melnoto.evapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import support.p13.StandInSession;
import support.p13.WithStandInBackend;

/** Rating the last charging session, as the charging summary opens ReviewActivity, then ReviewSuccessActivity. */
@RunWith(RobolectricTestRunner.class)
public class ReviewJobTest extends WithStandInBackend {
    /**
     * Posts CHECK_RATING for the signed-in user with the given token. It is called both before and
     * after submitting, so the alreadyRated flag shows whether the rating was stored.
     */
    private static JsonObject checkRating(String token) {
        JsonObject body = new JsonObject();
        body.addProperty("userid", StandInSession.USER);
        return StandInSession.post(server, "CHECK_RATING", body, token);
    }

    @Test
    public void aLowRatingWithAFeedbackOptionIsStoredAndThanked() {
        String token = StandInSession.signIn(server);
        JsonObject last = checkRating(token);
        // Precondition: the last session starts unrated, so the "Y" read at the end can only come
        // from this submit.
        assertEquals("N", last.get("alreadyRated").getAsString());

        // The four ids come straight from the CHECK_RATING answer, so the stored rating is tied to
        // that session.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewActivity.class);
        intent.putExtra("LOCATION_ID", last.get("locationId").getAsString());
        intent.putExtra("CONNECTOR_ID", last.get("connectorId").getAsString());
        intent.putExtra("EVSE_ID", last.get("evseId").getAsString());
        intent.putExtra("BOOKING_ID", last.get("bookingId").getAsString());
        ReviewActivity activity = Robolectric.buildActivity(ReviewActivity.class, intent).setup().get();
        Button apply = activity.findViewById(R.id.txt_apply);
        assertFalse(apply.isEnabled());
        ((AppCompatRatingBar) activity.findViewById(R.id.ratingsbar)).setRating(2f);
        assertTrue(apply.isEnabled());
        // Clicking apply adds SubmitReviewFragment, whose feedback list loads from the server;
        // that is why the next step waits.
        apply.performClick();

        // Two stars: the server's feedback options are offered; one is ticked and sent.
        StandInSession.waitFor(() -> feedbackList(activity) != null && feedbackList(activity).getAdapter() != null);
        RecyclerView options = feedbackList(activity);
        // A RecyclerView attaches no child rows until it is measured and laid out. The 1080 by
        // 1920 pass attaches the rows so that getChildAt(0) and getChildAt(6) return views.
        options.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        options.layout(0, 0, 1080, 1920);
        assertEquals(7, options.getAdapter().getItemCount());
        View first = options.getChildAt(0);
        assertEquals("Charger was not working", ((CheckBox) first.findViewById(R.id.cb_feedback_option)).getText().toString());
        // The fragment's submit button has the same id, txt_apply, as the activity's apply button.
        // Searching the fragment's own view is what finds the right one.
        Button submit = fragment(activity).requireView().findViewById(R.id.txt_apply);
        assertFalse(submit.isEnabled());
        first.performClick();
        assertTrue(submit.isEnabled());
        // "Others" opens the comment box; submit waits for a comment of more than 20 characters.
        View others = options.getChildAt(6);
        assertEquals("Others", ((CheckBox) others.findViewById(R.id.cb_feedback_option)).getText().toString());
        others.performClick();
        // Ticking Others disables submit again until the comment is long enough. The comment below
        // has 44 characters, past the 20-character limit.
        assertFalse(submit.isEnabled());
        String comment = "The charger stopped twice during my session.";
        ((TextView) fragment(activity).requireView().findViewById(R.id.additional_comment)).setText(comment);
        assertTrue(submit.isEnabled());
        submit.performClick();

        StandInSession.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReviewSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2f, next.getFloatExtra("RATING_VALUE", 0f), 0f);
        // Starting the success screen also finishes ReviewActivity.
        assertTrue(activity.isFinishing());
        assertEquals("Y", checkRating(token).get("alreadyRated").getAsString());
        // The stand-in holds both options and, last, the comment (as the UTF-8 bytes the app sends).
        JsonArray sent = StandInSession.get(server, "standin/feedback?user=" + StandInSession.USER).getAsJsonArray();
        // The last entry of the recorded list is this submission. Its byteComments holds three
        // entries, with "Others" at index 1 and the comment at index 2; index 0 is not checked.
        JsonArray comments = sent.get(sent.size() - 1).getAsJsonObject().getAsJsonArray("byteComments");
        assertEquals(3, comments.size());
        // Gson writes a byte[] as a JSON array of numbers, so the expected values are built the
        // same way and compared element by element.
        assertEquals(new Gson().toJsonTree("Others".getBytes(StandardCharsets.UTF_8)), comments.get(1));
        assertEquals(new Gson().toJsonTree(comment.getBytes(StandardCharsets.UTF_8)), comments.get(2));

        // The success screen thanks a low rating and waits for OK.
        ReviewSuccessActivity success = Robolectric.buildActivity(ReviewSuccessActivity.class, next).setup().get();
        assertEquals(success.getString(R.string.review_success_screen_low_rating),
                ((TextView) success.findViewById(R.id.txt_description)).getText().toString());
        success.findViewById(R.id.ok_btn).performClick();
        assertTrue(success.isFinishing());
    }

    private static Fragment fragment(ReviewActivity activity) {
        // Null until apply has been clicked and the fragment is present under its canonical class
        // name tag.
        return activity.getSupportFragmentManager().findFragmentByTag(SubmitReviewFragment.class.getCanonicalName());
    }

    private static RecyclerView feedbackList(ReviewActivity activity) {
        Fragment f = fragment(activity);
        // Returns null while the fragment or its view is missing, so waitFor can poll this without
        // a NullPointerException.
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.rv_feedback_options);
    }
}
