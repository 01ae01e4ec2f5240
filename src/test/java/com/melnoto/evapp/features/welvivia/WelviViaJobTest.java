package com.melnoto.evapp.features.welvivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.welvivia.entity.WelviVia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import app.bottomsheet.ErrorBottomSheet;
import app.charger.ui.ChargingSummaryFragment;
import app.welvivia.ui.WelviViaFragment;
import support.p13.StandInSession;
import support.p13.WithStandInBackend;

/** The charging history as the drawer's "Charging history" opens it. */
@RunWith(RobolectricTestRunner.class)
public class WelviViaJobTest extends WithStandInBackend {
    /**
     * Returns the first fragment of that type whose view has been created, or null; the wait
     * conditions call it repeatedly until the fragment appears.
     */
    private static <T extends Fragment> T shown(WelviViaActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void historyListsTheServersSessionsAndARowOpensItsSummary() {
        String token = StandInSession.signIn(server);
        JsonObject query = new JsonObject();
        // Asks for page 0 of 20 records, the page size at which the screen's first load stops in
        // the paging test.
        query.addProperty("identifier", "RECORD");
        query.addProperty("identifierValue", "20");
        query.addProperty("page", "0");
        query.addProperty("size", "20");
        JsonArray held = StandInSession.post(server, "GET_CHARGING_HISTORY", query, token).getAsJsonArray("welviVia");

        WelviViaActivity activity = Robolectric.buildActivity(WelviViaActivity.class).setup().get();
        // The list is ready once the fragment holds as many results as the server returned.
        StandInSession.waitFor(() -> shown(activity, WelviViaFragment.class) != null
                && shown(activity, WelviViaFragment.class).results.size() == held.size());
        WelviViaFragment history = shown(activity, WelviViaFragment.class);
        RecyclerView list = history.getView().findViewById(R.id.rv_charging_history);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // Only the first two rows are checked; the demo user's history holds two sessions before
        // the paging test adds 20 more to reach 22.
        for (int i = 0; i < 2; i++) {
            JsonObject session = held.get(i).getAsJsonObject();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(session.getAsJsonObject("evBookingMst").getAsJsonObject("location").get("name").getAsString(),
                    ((TextView) row.findViewById(R.id.tv_station_name)).getText().toString());
            // The amount is the server's amtIncTax string put into the
            // payment_methods_amount_rupees resource format.
            assertEquals(String.format(activity.getString(R.string.payment_methods_amount_rupees),
                    session.getAsJsonObject("actualPrice").get("amtIncTax").getAsString()),
                    ((TextView) row.findViewById(R.id.tv_amount)).getText().toString());
            // Units are shown as the server's consumedUnits string followed by " kWh".
            assertEquals(session.getAsJsonObject("actualPrice").get("consumedUnits").getAsString() + " kWh",
                    ((TextView) row.findViewById(R.id.txt_unit_value)).getText().toString());
        }

        // A row opens that session's summary.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_container).performClick();
        // The summary opens as a fragment, and its BOOKING_ID argument must equal the clicked
        // session's booking id.
        StandInSession.waitFor(() -> shown(activity, ChargingSummaryFragment.class) != null);
        assertEquals(held.get(0).getAsJsonObject().getAsJsonObject("evBookingMst").get("bookingId").getAsString(),
                shown(activity, ChargingSummaryFragment.class).getArguments().getString("BOOKING_ID"));
    }

    @Test
    public void aUserWithNoSessionsSeesTheEmptyState() {
        // The corporate user has no sessions here; the token is not needed because no direct
        // backend call follows.
        StandInSession.signIn(server, "9876501234", "Corp@1234", "Corp User");
        WelviViaActivity activity = Robolectric.buildActivity(WelviViaActivity.class).setup().get();
        // The empty state counts as reached once the no-history layout is visible.
        StandInSession.waitFor(() -> shown(activity, WelviViaFragment.class) != null
                && shown(activity, WelviViaFragment.class).getView().findViewById(R.id.layout_no_history).getVisibility() == View.VISIBLE);
        assertTrue(shown(activity, WelviViaFragment.class).results.isEmpty());
        // An ErrorBottomSheet is shown alongside the empty layout.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ErrorBottomSheet));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageWithoutRepeatingRows() {
        String token = StandInSession.signIn(server);
        // 20 more finished sessions: 22 in all, one full page of 20 and a second page.
        for (int i = 0; i < 20; i++) {
            JsonObject booking = new JsonObject();
            booking.addProperty("evseId", "EVSE1003A");
            booking.addProperty("connectorId", "1");
            JsonObject estimate = new JsonObject();
            estimate.addProperty("kwh", "1");
            booking.add("estimatedPriceInfo", estimate);
            JsonObject session = new JsonObject();
            session.addProperty("bookingId", StandInSession.post(server, "RESERVATION_BOOKING", booking, token).get("bookingId").getAsString());
            StandInSession.post(server, "STOP_CHARGING", session, token);
            StandInSession.post(server, "GET_CHARGING_STATUS", session, token);
        }

        WelviViaActivity activity = Robolectric.buildActivity(WelviViaActivity.class).setup().get();
        // The first load stops at 20 rows, one full page.
        StandInSession.waitFor(() -> shown(activity, WelviViaFragment.class) != null
                && shown(activity, WelviViaFragment.class).results.size() == 20);
        WelviViaFragment history = shown(activity, WelviViaFragment.class);
        RecyclerView list = history.getView().findViewById(R.id.rv_charging_history);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Scrolling far past the end reaches the last row, which is what starts the next page's
        // request.
        list.scrollBy(0, 1_000_000);
        StandInSession.waitFor(() -> history.results.size() > 20);

        // Collecting booking ids in a set exposes duplicates: 22 results with 22 distinct ids
        // means no row of the first page came back on the second.
        Set<String> ids = new HashSet<>();
        for (WelviVia row : history.results) {
            ids.add(row.getEvBookingMst().getBookingId());
        }
        // 2 sessions seeded for the demo user plus the 20 made above.
        assertEquals(22, history.results.size());
        assertEquals(22, ids.size());
    }
}
