/*
 * Exercises the preferred-location list against the signed-in user's one saved location. The
 * server's entry is fetched first, and the laid-out row must show its attrName and the address
 * part of userAttrValue, the text before the first '|'. The same row then opens the edit form,
 * which is saved unchanged so the stored value can be rechecked. The row's delete control,
 * confirmed on an HtmlBottomSheet, then empties the list. serverPlaces is the shared direct read
 * of the server's list, used before and after each change.
 */
package com.melnoto.evapp.features.preferredlocationlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.registration.vehicleinfo.VehicleInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.bottomsheet.HtmlBottomSheet;
import support.p13.StandInSession;
import support.p13.WithStandInBackend;

/** The preferred-location list as the drawer opens it; edit opens the location form, remove empties the list. */
@RunWith(RobolectricTestRunner.class)
public class PreferredLocationListJobTest extends WithStandInBackend {
    /**
     * Returns the whole FETCH_PREFERRED_LOCATION response for StandInSession.USER. Callers pick
     * preferredLocationList from it.
     */
    private static JsonObject serverPlaces(String token) {
        JsonObject body = new JsonObject();
        body.addProperty("userid", StandInSession.USER);
        return StandInSession.post(server, "FETCH_PREFERRED_LOCATION", body, token);
    }

    @Test
    public void savedLocationIsListedEditedAndRemoved() {
        String token = StandInSession.signIn(server);
        JsonObject saved = serverPlaces(token).getAsJsonArray("preferredLocationList").get(0).getAsJsonObject();
        PreferredLocationListActivity activity = Robolectric.buildActivity(PreferredLocationListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.preferred_location_rv);
        // The adapter is set asynchronously, so the wait checks it for null before counting. The
        // list is then measured and laid out by hand so that child 0 exists.
        StandInSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        String stored = saved.get("userAttrValue").getAsString();
        assertEquals(saved.get("attrName").getAsString(), ((TextView) row.findViewById(R.id.location_name)).getText().toString());
        // This substring needs a '|' in the stored value; without one, indexOf returns -1 and
        // substring throws. For "Addr|x|1|2", the expected text is "Addr".
        assertEquals(stored.substring(0, stored.indexOf('|')), ((TextView) row.findViewById(R.id.location_address)).getText().toString());

        // Edit: the location form opens for this location.
        row.findViewById(R.id.edit_icon).performClick();
        // getNextStartedActivity returns the intent the edit click started; the form is then built
        // from that same intent, so its extras reach the form.
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(VehicleInfoActivity.class.getName(), edit.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing ACTION_TYPE fails this check instead of
        // passing by default.
        assertEquals(110, edit.getIntExtra("ACTION_TYPE", 0));
        assertEquals(saved.get("attrName").getAsString(), edit.getStringExtra("name"));
        assertEquals(stored, edit.getStringExtra("location"));
        // The form shows the address part of the stored value, as the list does.
        VehicleInfoActivity form = Robolectric.buildActivity(VehicleInfoActivity.class, edit).setup().get();
        StandInSession.waitFor(() -> form.findViewById(R.id.edt_enter_preferred_location) != null);
        assertEquals(stored.substring(0, stored.indexOf('|')),
                ((TextView) form.findViewById(R.id.edt_enter_preferred_location)).getText().toString());
        // Saved with the address as shown, the location keeps its stored value (place id and coordinates).
        form.findViewById(R.id.btn_save_preferred_location).performClick();
        // Finishing is the form's signal that the save is done; the server is re-read only after
        // it, so the comparison sees the saved value.
        StandInSession.waitFor(form::isFinishing);
        assertEquals(stored, serverPlaces(token).getAsJsonArray("preferredLocationList").get(0).getAsJsonObject().get("userAttrValue").getAsString());

        // Remove, confirmed on the sheet: the server drops it and the screen shows the empty state.
        row.findViewById(R.id.delete_icon).performClick();
        // The sheet is found by type and shown asynchronously, so the test waits both for the
        // fragment and for its view before clicking inside it.
        StandInSession.waitFor(() -> sheet(activity) != null && sheet(activity).getView() != null);
        sheet(activity).getView().findViewById(R.id.bottom_sheet_positive_button).performClick();
        StandInSession.waitFor(() -> activity.findViewById(R.id.empty_screen_preferred_location).getVisibility() == View.VISIBLE);
        assertTrue(serverPlaces(token).getAsJsonArray("preferredLocationList").isEmpty());
    }

    /**
     * Scans the activity's fragments and returns the first HtmlBottomSheet, or null when none is
     * attached yet, which the wait above treats as not ready.
     */
    private static HtmlBottomSheet sheet(PreferredLocationListActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HtmlBottomSheet) {
                return (HtmlBottomSheet) f;
            }
        }
        return null;
    }
}
