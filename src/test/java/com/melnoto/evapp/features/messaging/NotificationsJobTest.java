package com.melnoto.evapp.features.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.booking.ViewBookingsActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.notifications.NotificationListFragment;
import app.notifications.NotificationViewModels;
import kotlin.Lazy;
import support.p13.StandInSession;
import support.p13.WithStandInBackend;

/** A push notification is shown and leads to its page; the notification list shows and clears the server's notifications. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsJobTest extends WithStandInBackend {
    @Test
    public void aBookingPushShowsABigPictureNotificationThatOpensMyBookings() throws Exception {
        // A real PNG file is written so the image URI in the payload points at a readable 8x8
        // picture.
        File image = File.createTempFile("push", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
        Bundle payload = new Bundle();
        payload.putString("gcm.n.e", "1");
        payload.putString("gcm.n.title", "Booking confirmed");
        payload.putString("gcm.n.body", "Your slot at MG Road starts at 10:00.");
        payload.putString("gcm.n.image", android.net.Uri.fromFile(image).toString());
        // The assertions below expect the page value MyBookings to lead to ViewBookingsActivity.
        payload.putString("page", "MyBookings");
        RemoteMessage message = new RemoteMessage(payload);

        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        service.onMessageReceived(message);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits for exactly one posted notification; a second one would make the size differ from
        // 1.
        StandInSession.waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("GENERAL_NOTIFICATION_ALERT", shown.getChannelId());
        assertEquals("Booking confirmed", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your slot at MG Road starts at 10:00.", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(shown.extras.containsKey(Notification.EXTRA_PICTURE));
        // A content PendingIntent may carry several intents; the last one is the activity shown on
        // top, so that is the target checked.
        Intent[] opens = shadowOf(shown.contentIntent).getSavedIntents();
        Intent target = opens[opens.length - 1];
        assertEquals(ViewBookingsActivity.class.getName(), target.getComponent().getClassName());
        assertTrue(target.getBooleanExtra("FROM_NOTIFICATION", false));

        // The same message is handed to the in-app display.
        LiveData<?> live = (LiveData<?>) ((Lazy<?>) NotificationViewModels.viewModel).getValue();
        StandInSession.waitFor(() -> live.getValue() != null);
        // assertSame requires the very message object that was handed to the service.
        assertSame(message, live.getValue());
    }

    @Test
    public void theListShowsTheServersNotificationsAndClearAllEmptiesIt() {
        // The list is fetched with the session's token, so sign-in must come first.
        StandInSession.signIn(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationListActivity.class)
                .putExtra("FROM_NOTIFICATION", true);
        NotificationListActivity activity = Robolectric.buildActivity(NotificationListActivity.class, intent).setup().get();
        // The view and its adapter both appear after the server replies; either can be missing
        // until then.
        StandInSession.waitFor(() -> activity.findViewById(R.id.recycle_view_notification_list) != null
                && ((RecyclerView) activity.findViewById(R.id.recycle_view_notification_list)).getAdapter() != null);

        RecyclerView list = activity.findViewById(R.id.recycle_view_notification_list);
        // Robolectric does not lay views out on its own; measuring and laying out at 1080x1920
        // makes the RecyclerView bind its rows, so getChildAt(0) exists.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Welcome to the EV app, Demo User!",
                ((TextView) list.getChildAt(0).findViewById(R.id.txt_notification_message)).getText().toString());

        // Clear all asks first; "yes" clears on the server and the screen turns to its empty state.
        activity.findViewById(R.id.cl_clear_all_notification).performClick();
        // The confirmation dialog is a child of the list fragment, which is looked up by its
        // class's canonical name used as its tag.
        Fragment listFragment = activity.getSupportFragmentManager()
                .findFragmentByTag(NotificationListFragment.class.getCanonicalName());
        StandInSession.waitFor(() -> !listFragment.getChildFragmentManager().getFragments().isEmpty());
        // The first child fragment is taken to be the confirmation sheet; the cast fails if a
        // different fragment is first.
        DialogFragment confirm = (DialogFragment) listFragment.getChildFragmentManager().getFragments().get(0);
        confirm.getDialog().findViewById(R.id.bottom_sheet_positive_button).performClick();
        StandInSession.waitFor(() -> activity.findViewById(R.id.empty_notification_container).getVisibility() == View.VISIBLE);

        // In the empty state both the list and the clear-all control are gone.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cl_clear_all_notification).getVisibility());
        JsonObject left = StandInSession.post(server, "FETCH_ALL_PUSH_NOTIFICATION", body("userid", StandInSession.USER),
                StandInSession.session().getAuthToken());
        // The server side is checked by the first status code of the fetch after clearing, not by
        // counting a notification array.
        assertEquals("8099", left.getAsJsonArray("statusList").get(0).getAsJsonObject().get("statusCode").getAsString());
    }

    @Test
    public void tappingAnUnreadBookingNotificationOpensMyBookingsAndMarksItRead() {
        String token = StandInSession.signIn(server);
        // The booking starts tomorrow at 11:00 on the whole hour, so the slot lies in the future
        // whenever the test runs; it ends 30 minutes later.
        ZonedDateTime start = ZonedDateTime.now().plusDays(1).withHour(11).withMinute(0).withSecond(0).withNano(0);
        // Z prints the offset without a colon, e.g. +0000, after the milliseconds.
        DateTimeFormatter iso = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        JsonObject booking = body("userid", StandInSession.USER);
        booking.addProperty("evseId", "EVSE1001B");
        booking.addProperty("connectorId", "1");
        booking.addProperty("startTime", iso.format(start));
        booking.addProperty("endTime", iso.format(start.plusMinutes(30)));
        booking.add("estimatedPriceInfo", new JsonObject());
        // The reply isn't read; the notification this call triggers is what the list below must
        // show.
        StandInSession.post(server, "ADVANCE_RESERVATION_BOOKING", booking, token); // the server notifies the booking

        // Started with no extras, unlike the clear-all case.
        NotificationListActivity activity = Robolectric.buildActivity(NotificationListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotificationListActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_view_notification_list);
        StandInSession.waitFor(() -> list.getAdapter() != null);
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("Booking confirmed", ((TextView) row.findViewById(R.id.txt_notification_title)).getText().toString());
        row.findViewById(R.id.notification_row_container).performClick();

        // The started activity is read without waiting; only the read receipt on the server is
        // awaited.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewBookingsActivity.class.getName(), next.getComponent().getClassName());
        // Each poll refetches the whole list from the server until this notification's readReceipt
        // is true.
        StandInSession.waitFor(() -> note(token, "Booking confirmed").get("readReceipt").getAsBoolean());

        // Leave the server's list as the other tests expect it.
        JsonObject clear = body("userid", StandInSession.USER);
        JsonArray ids = new JsonArray();
        // The id is taken from a fresh fetch rather than kept from earlier.
        ids.add(note(token, "Booking confirmed").get("id").getAsString());
        clear.add("listOfIDs", ids);
        StandInSession.post(server, "CLEAR_PUSH_NOTIFICATION", clear, token);
    }

    /**
     * Returns the first server notification whose title matches; when none matches it throws an
     * AssertionError that names the title.
     */
    private static JsonObject note(String token, String title) {
        for (JsonElement n : StandInSession.post(server, "FETCH_ALL_PUSH_NOTIFICATION", body("userid", StandInSession.USER), token)
                .getAsJsonArray("notificationDetails")) {
            if (title.equals(n.getAsJsonObject().get("title").getAsString())) {
                return n.getAsJsonObject();
            }
        }
        throw new AssertionError("no notification " + title);
    }

    /**
     * Builds a request body with one string property; callers may add more properties to the
     * returned object.
     */
    private static JsonObject body(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }
}
