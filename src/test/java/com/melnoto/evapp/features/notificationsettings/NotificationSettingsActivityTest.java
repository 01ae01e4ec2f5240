package com.melnoto.evapp.features.notificationsettings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.melnoto.evapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.p13.StandInSession;

/** The notification settings screen shows whether push notifications are on and leads to the system setting. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsActivityTest {
    @Test
    public void showsTheSettingAndOpensTheSystemScreen() {
        NotificationSettingsActivity activity = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        // Polls until the status view exists before reading its text.
        StandInSession.waitFor(() -> activity.findViewById(R.id.tv_push_notification_status) != null);
        assertEquals(activity.getString(R.string.push_notifications_on),
                ((TextView) activity.findViewById(R.id.tv_push_notification_status)).getText().toString());

        activity.findViewById(R.id.btn_open_notification_settings).performClick();
        // The system screen is requested through an intent, which is read from the activity's
        // shadow rather than launched.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, next.getAction());
        // The intent names this app's package, so the settings open for this app.
        assertEquals(activity.getPackageName(), next.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
