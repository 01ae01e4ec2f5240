/*
 * Covers home-charger schedules from both screens. SetScheduleActivity is built with the EVSE,
 * connector and connector-type extras, filled through its time picker and duration fields, and
 * saved. The stored schedule is then read back by start time through held. PrileRiaActivity must
 * show a tab per connector type, and tab locates the CCS2 tab's fragment, whose rows drive the
 * edit and delete test. addDaily seeds schedules by posting straight to
 * ADD_HOME_SCHEDULED_SESSION, bypassing the UI, so the clash, edit and restore cases start from a
 * known server state.
 */
package com.melnoto.evapp.features.prileria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melnoto.evapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.bottomsheet.HtmlBottomSheet;
import app.prileria.ui.PrileRiaFragment;
import app.prileria.ui.ScheduleSuccessFragment;
import app.schedule.ViewScheduledSessionResponse;
import support.p13.StandInSession;
import support.p13.WithStandInBackend;

/** A home-charger schedule added on SetScheduleActivity (as a connector card opens it), listed and deleted on PrileRiaActivity. */
@RunWith(RobolectricTestRunner.class)
public class ScheduledSessionsJobTest extends WithStandInBackend {
    @Test
    public void aCustomScheduleIsSavedAndListedUnderItsConnectorType() {
        String token = StandInSession.signIn(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetScheduleActivity.class);
        intent.putExtra("EVSE_ID", "EVSE1001A");
        intent.putExtra("CONNECTOR_ID", "1");
        intent.putExtra("FETCH_MAKE_MODEL", "CCS2");
        SetScheduleActivity activity = Robolectric.buildActivity(SetScheduleActivity.class, intent).setup().get();

        TimePicker time = activity.findViewById(R.id.time_picker);
        time.setHour(7);
        time.setMinute(30);
        Button save = activity.findViewById(R.id.save_button);
        ((EditText) activity.findViewById(R.id.et_schedule_time_hrs)).setText("0");
        ((EditText) activity.findViewById(R.id.et_schedule_time_mins)).setText("0");
        // A duration of 0 hours and 0 minutes keeps save disabled; 2 hours 15 minutes enables it.
        assertFalse(save.isEnabled());
        ((EditText) activity.findViewById(R.id.et_schedule_time_hrs)).setText("2");
        ((EditText) activity.findViewById(R.id.et_schedule_time_mins)).setText("15");
        assertTrue(save.isEnabled());
        // setRepeatType is called directly instead of going through a picker; "Custom" must reveal
        // the day toggles clicked next.
        activity.setRepeatType("Custom");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.custom_repeat_container).getVisibility());
        activity.findViewById(R.id.set_repeat_monday).performClick();
        activity.findViewById(R.id.set_repeat_wednesday).performClick();
        save.performClick();

        StandInSession.waitFor(() -> activity.getSupportFragmentManager()
                .findFragmentByTag(ScheduleSuccessFragment.class.getCanonicalName()) != null);
        // held matches on "07:30:00", the hour 7 and minute 30 set on the picker in HH:mm:ss form.
        JsonObject s = held(token, "07:30:00");
        // The duration is stored in minutes as a string: 2 hours 15 minutes gives 2*60+15 = 135.
        assertEquals("135", s.get("duration").getAsString());
        assertEquals("Custom", s.get("repeatType").getAsString());
        // Monday and Wednesday are stored as "1" and "3". Comparing the array's JSON text also
        // fixes their order.
        assertEquals("[\"1\",\"3\"]", s.get("repeatDays").toString());
        assertEquals("EVSE1001A", s.get("evseId").getAsString());

        // The scheduled-sessions screen lists it under a tab for its connector type.
        PrileRiaActivity list = Robolectric.buildActivity(PrileRiaActivity.class).setup().get();
        // pagerAdapter is assigned only once the session list answer arrives, so its presence
        // marks the screen as loaded.
        StandInSession.waitFor(() -> list.pagerAdapter != null);
        // Only CCS2 schedules exist on the server, so exactly one tab is expected, titled with
        // that type.
        assertEquals(1, list.pagerAdapter.getCount());
        assertEquals("CCS2", list.pagerAdapter.getPageTitle(0).toString());
        assertEquals(View.GONE, list.findViewById(R.id.empty_screen_no_scheduled_session).getVisibility());
    }

    @Test
    public void aMondayScheduleClashingWithADailyOneOnTheSameConnectorIsRefused() {
        String token = StandInSession.signIn(server);
        // A Daily 06:00 session of 60 minutes runs on Mondays too. The Monday schedule below,
        // starting 06:00 for 1 hour 30 minutes on the same EVSE and connector, therefore overlaps
        // it.
        addDaily(token, "06:00:00", "60");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetScheduleActivity.class);
        intent.putExtra("EVSE_ID", "EVSE1001A");
        intent.putExtra("CONNECTOR_ID", "1");
        intent.putExtra("FETCH_MAKE_MODEL", "CCS2");
        SetScheduleActivity activity = Robolectric.buildActivity(SetScheduleActivity.class, intent).setup().get();
        ((TimePicker) activity.findViewById(R.id.time_picker)).setHour(6);
        ((TimePicker) activity.findViewById(R.id.time_picker)).setMinute(0);
        ((EditText) activity.findViewById(R.id.et_schedule_time_hrs)).setText("1");
        ((EditText) activity.findViewById(R.id.et_schedule_time_mins)).setText("30");
        activity.setRepeatType("Custom");
        activity.findViewById(R.id.set_repeat_monday).performClick();
        activity.findViewById(R.id.save_button).performClick();

        // The first fragment is taken to be the error sheet, which assumes it is the only fragment
        // attached when the refusal arrives.
        StandInSession.waitFor(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals("Shedules are overlapping!",
                ((TextView) sheet.getDialog().findViewById(R.id.bottom_sheet_title_text_view)).getText().toString());
        assertEquals("Another session is already scheduled on this charger at 06:00:00.",
                ((TextView) sheet.getDialog().findViewById(R.id.bottom_sheet_subtext_text_view)).getText().toString());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(ScheduleSuccessFragment.class.getCanonicalName()));
        // The seeded schedule still has duration "60", so the refused save did not overwrite the
        // existing one.
        assertEquals("60", held(token, "06:00:00").get("duration").getAsString());
    }

    @Test
    public void aScheduleEditedAndDeletedFromTheListStaysDailyThenIsGoneFromTheServerAndTheList() {
        String token = StandInSession.signIn(server);
        addDaily(token, "22:15:00", "45");
        // The server id is captured so the matching row can be found in the listed sessions
        // whatever their order.
        String id = held(token, "22:15:00").get("scheduledSessionId").getAsString();

        PrileRiaActivity list = Robolectric.buildActivity(PrileRiaActivity.class).setup().get();
        StandInSession.waitFor(() -> tab(list) != null && !tab(list).allSessions.isEmpty());
        PrileRiaFragment tab = tab(list);
        // Linear search by id. If the id is never listed, get() throws once position runs past the
        // end.
        int position = 0;
        while (!id.equals(tab.allSessions.get(position).getScheduledSessionId())) {
            position++;
        }
        int before = tab.allSessions.size();
        RecyclerView rows = tab.getView().findViewById(R.id.scheduled_sessions_list);
        // A holder is created and bound at the found position directly, instead of laying out the
        // list, so its edit and delete controls act on that session. View type 0 is assumed.
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(row, position);
        assertTrue(((CheckBox) row.itemView.findViewById(R.id.cb_session_status)).isChecked());
        // Edited from the list for a longer duration, the Daily schedule stays Daily.
        row.itemView.findViewById(R.id.img_edit_session).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        SetScheduleActivity activity = Robolectric.buildActivity(SetScheduleActivity.class, edit).setup().get();
        ((EditText) activity.findViewById(R.id.et_schedule_time_hrs)).setText("1");
        activity.findViewById(R.id.save_button).performClick();
        StandInSession.waitFor(() -> "105".equals(held(token, "22:15:00").get("duration").getAsString()));
        assertEquals("Daily", held(token, "22:15:00").get("repeatType").getAsString());
        row.itemView.findViewById(R.id.img_delete_session).performClick();
        // The delete confirmation is added to the tab fragment's child fragment manager, not the
        // activity's, so it is looked for there.
        StandInSession.waitFor(() -> !tab.getChildFragmentManager().getFragments().isEmpty());
        HtmlBottomSheet confirm = (HtmlBottomSheet) tab.getChildFragmentManager().getFragments().get(0);
        StandInSession.waitFor(() -> confirm.getDialog() != null);
        confirm.getDialog().findViewById(R.id.bottom_sheet_positive_button).performClick();

        // The in-memory list must shrink by exactly one, and the removed id must be missing from
        // it and from the server.
        StandInSession.waitFor(() -> tab.allSessions.size() == before - 1);
        for (ViewScheduledSessionResponse.ViewSessionDetails s : tab.allSessions) {
            assertFalse(id.equals(s.getScheduledSessionId()));
        }
        JsonObject body = new JsonObject();
        body.addProperty("userid", StandInSession.USER);
        // Searching the raw response text for the quoted id catches it in any field of any
        // session.
        assertFalse(StandInSession.post(server, "VIEW_HOME_SCHEDULED_SESSION", body, token).toString().contains("\"" + id + "\""));
    }

    @Test
    public void theSchedulesComeBackUnderTheirTabWhenTheListIsRestored() {
        addDaily(StandInSession.signIn(server), "22:15:00", "45");
        ActivityController<PrileRiaActivity> list = Robolectric.buildActivity(PrileRiaActivity.class).setup();
        StandInSession.waitFor(() -> tab(list.get()) != null && !tab(list.get()).allSessions.isEmpty());
        Bundle saved = new Bundle();
        // State is saved before pause, stop and destroy, and the bundle is then handed to setup so
        // a new activity is built from it.
        list.saveInstanceState(saved).pause().stop().destroy();
        // As after process death: a new screen from the saved state, whose tab fragment the system re-creates.
        PrileRiaActivity again = Robolectric.buildActivity(PrileRiaActivity.class).setup(saved).get();
        // The re-created CCS2 tab must reload its sessions rather than stay empty.
        StandInSession.waitFor(() -> tab(again) != null && !tab(again).allSessions.isEmpty());
    }

    /**
     * Finds the tab fragment whose status field is "CCS2", or null when none is attached yet,
     * which the waits treat as not ready.
     */
    private static PrileRiaFragment tab(PrileRiaActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PrileRiaFragment && "CCS2".equals(((PrileRiaFragment) f).status)) {
                return (PrileRiaFragment) f;
            }
        }
        return null;
    }

    /** Adds a Daily schedule on EVSE1001A connector 1 for the demo user, as the schedule screen would. */
    private static void addDaily(String token, String startTime, String duration) {
        JsonObject schedule = new JsonObject();
        schedule.addProperty("userid", StandInSession.USER);
        schedule.addProperty("duration", duration);
        schedule.addProperty("startTime", startTime);
        schedule.addProperty("repeatType", "Daily");
        // Daily schedules carry an empty repeatDays array, unlike Custom ones, which list day
        // numbers such as ["1","3"].
        schedule.add("repeatDays", new JsonArray());
        schedule.addProperty("evseId", "EVSE1001A");
        schedule.addProperty("connectorId", "1");
        schedule.addProperty("connectorType", "CCS2");
        StandInSession.post(server, "ADD_HOME_SCHEDULED_SESSION", schedule, token);
    }

    /**
     * Returns the first session whose startTime matches, so tests keep start times unique per
     * user. It throws an AssertionError when no session matches.
     */
    private static JsonObject held(String token, String startTime) {
        JsonObject body = new JsonObject();
        body.addProperty("userid", StandInSession.USER);
        for (JsonElement e : StandInSession.post(server, "VIEW_HOME_SCHEDULED_SESSION", body, token).getAsJsonArray("sessionDetails")) {
            if (startTime.equals(e.getAsJsonObject().get("startTime").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no schedule at " + startTime);
    }
}
