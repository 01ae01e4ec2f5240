/*
 * Walks the help screen in one case. Sign-in and a customer care number are stored on the session
 * first. HelpAndSupportActivity then shows the profile FAQ entry, a tap on it fills an
 * ExpandableListView with the server's questions, and "Call us" starts a dial intent built from
 * the stored number. Views are polled for, not read once, because they appear only after
 * asynchronous work.
 */
package com.melnoto.evapp.features.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.help.entity.FaqEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.p13.StandInSession;
import support.p13.WithStandInBackend;

/** Help & support, the FAQ list of the user's profile, and "Call us". */
@RunWith(RobolectricTestRunner.class)
public class HelpAndSupportJobTest extends WithStandInBackend {
    @Test
    public void profileFaqsComeFromTheServerAndCallUsDialsCustomerCare() {
        StandInSession.signIn(server);
        // The number is stored before the activity is built, since the dial intent at the end must
        // carry exactly this value.
        StandInSession.session().setCustomerCareNumber("18001234567");
        HelpAndSupportActivity activity = Robolectric.buildActivity(HelpAndSupportActivity.class).setup().get();
        // Polls until the view exists rather than reading it once, so a view that is added later
        // is still found.
        StandInSession.waitFor(() -> activity.findViewById(R.id.profile_faq) != null);
        assertEquals(activity.getString(R.string.faqs_for_public_profile),
                ((TextView) activity.findViewById(R.id.profile_faq)).getText().toString());

        activity.findViewById(R.id.profile_faq_layout).performClick();
        // The list and its adapter are waited on together, because a list view without an adapter
        // would throw on the reads below.
        StandInSession.waitFor(() -> activity.findViewById(R.id.faq_list) != null
                && ((ExpandableListView) activity.findViewById(R.id.faq_list)).getExpandableListAdapter() != null);

        // The PUBLIC profile's questions, in the server's order.
        ExpandableListAdapter faqs = ((ExpandableListView) activity.findViewById(R.id.faq_list)).getExpandableListAdapter();
        // Each FAQ is one group, whose object carries both its question and its answer. Two groups
        // means two questions, in the order the server sent them.
        assertEquals(2, faqs.getGroupCount());
        assertEquals("How do I add money?", ((FaqEntity) faqs.getGroup(0)).getQuestion());
        assertEquals("The shortfall becomes a pending payment to clear before the next session.",
                ((FaqEntity) faqs.getGroup(1)).getAnswer());

        activity.findViewById(R.id.call_us_btn).performClick();
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
        // Robolectric just records the intent.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number stored on the session above, under the tel: scheme.
        assertEquals("tel:18001234567", dial.getDataString());
    }
}
