/*
 * Drives the connector filter end to end under Robolectric. After sign-in, Home is built and
 * waited on until its view model holds more than one station. The intent that Home's filter button
 * starts for a result is used to build ConnectorFilterActivity by hand, and the filter's result
 * intent is handed back to Home with receiveResult, which makes Home reload. The tests then poll
 * the station codes in the view model until they match. The helpers must run in order: openFilter
 * fills a one-slot array with the started intent, tap and clear change the selection, and apply
 * replies to that same intent.
 */
package com.melnoto.evapp.features.chargingstationfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.home.HomeActivity;
import com.melnoto.evapp.features.home.entity.ChargingStation;
import com.melnoto.evapp.features.home.entity.ChargingStationFilterEntity;
import com.melnoto.evapp.features.home.entity.ChargingStationResponseEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import support.p13.StandInSession;
import support.p13.WithStandInBackend;

/** The station filter as Home's map opens it; the filter it returns makes Home reload the stations. */
@RunWith(RobolectricTestRunner.class)
public class ConnectorFilterJobTest extends WithStandInBackend {
    /**
     * Reads the codes from the view model's LiveData rather than from any view, so a wait sees new
     * data as soon as it is posted. A null value, when nothing has loaded yet, gives an empty
     * list, so the size and equality checks inside the waits never throw.
     */
    private static List<String> stationCodes(HomeActivity home) {
        List<String> codes = new ArrayList<>();
        ChargingStationResponseEntity response = home.mHomeViewModel.chargingStationsLiveData.getValue();
        if (response != null) {
            for (ChargingStation s : response.getChargingStations()) {
                codes.add(s.getStation_code());
            }
        }
        return codes;
    }

    /** Opens the filter from Home's map and waits for its discount tiles. */
    private static ConnectorFilterActivity openFilter(HomeActivity home, ShadowActivity.IntentForResult[] open) {
        home.findViewById(R.id.fab_filter_btn).performClick();
        // The started intent is stored in open[0] because the method already returns the activity.
        // The caller passes that slot to apply, which must reply to exactly this intent.
        // getNextStartedActivityForResult also takes the intent off the shadow's queue, so each
        // call sees only the newest start.
        open[0] = shadowOf(home).getNextStartedActivityForResult();
        // Robolectric records the start but launches nothing, so the filter is built from the very
        // intent Home sent, with whatever extras Home put in it.
        ConnectorFilterActivity filter = Robolectric.buildActivity(ConnectorFilterActivity.class, open[0].intent).setup().get();
        RecyclerView discounts = filter.findViewById(R.id.discounts_rv);
        // The discount tiles arrive from the backend asynchronously. Waiting until the adapter has
        // items means tap never searches an empty grid.
        StandInSession.waitFor(() -> discounts.getAdapter() != null && discounts.getAdapter().getItemCount() > 0);
        return filter;
    }

    /** Taps the tile of the grid whose text (view textId) reads label. */
    private static void tap(ConnectorFilterActivity filter, int gridId, int textId, String label) {
        RecyclerView grid = filter.findViewById(gridId);
        // In a unit test nothing lays out a RecyclerView, and it creates no child views until it
        // is laid out. Measuring it and laying it out at 1080 by 1920 binds the tiles that fit in
        // that area; a tile beyond it has no child view and cannot be tapped.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // Every child whose text matches is clicked, so two tiles with the same label would both
        // toggle. If no label matches, nothing is clicked, and a later assertion fails instead of
        // this loop.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            // contentEquals compares the label with the TextView's CharSequence without needing it
            // to be a String.
            if (label.contentEquals(((TextView) tile.findViewById(textId)).getText())) {
                tile.performClick();
            }
        }
    }

    /** Applies the filter and waits until Home lists the expected stations. */
    private static void apply(HomeActivity home, ConnectorFilterActivity filter, ShadowActivity.IntentForResult open, String... expected) {
        filter.findViewById(R.id.apply_btn).performClick();
        // Delivers the filter's result intent to Home under result code 9, the code the filter
        // sets, as the free-chargers case asserts. This delivery is what starts Home's reload.
        shadowOf(home).receiveResult(open.intent, 9, shadowOf(filter).getResultIntent());
        // List.equals compares position by position, so the expected codes must be given in the
        // order Home lists them.
        StandInSession.waitFor(() -> stationCodes(home).equals(Arrays.asList(expected)));
    }

    @Test
    public void bharatAc001AndTheDiscountTileNarrowTheStationsAndClearAllClearsTheDiscount() {
        StandInSession.signIn(server);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Starting from more than one station lets a smaller list later show that the filter took
        // effect.
        StandInSession.waitFor(() -> stationCodes(home).size() > 1);
        ShadowActivity.IntentForResult[] open = new ShadowActivity.IntentForResult[1];

        ConnectorFilterActivity filter = openFilter(home, open);
        tap(filter, R.id.discounts_rv, R.id.discount_title, "Corporate discount");
        // Shows that the tile's label maps to the code UG_CORPORATE and that the selection is
        // visible before anything is applied.
        assertEquals(Collections.singletonList("UG_CORPORATE"), filter.getSelectedDiscountCodes());
        // Clearing resets the discount, so the first apply below narrows by connector alone.
        filter.findViewById(R.id.clear_btn).performClick();
        assertTrue(filter.getSelectedDiscountCodes().isEmpty());
        // The Bharat AC001 tile: Cubbon Park and Koramangala have such connectors.
        tap(filter, R.id.rv_other_connectors, R.id.connector_txt, "Bharat AC001");
        apply(home, filter, open[0], "LOC1002", "LOC1004");

        // Only Cubbon Park has a connector with the corporate discount.
        filter = openFilter(home, open);
        // The reopened filter is cleared first, so this apply narrows by the discount alone.
        filter.findViewById(R.id.clear_btn).performClick();
        tap(filter, R.id.discounts_rv, R.id.discount_title, "Corporate discount");
        apply(home, filter, open[0], "LOC1002");
    }

    @Test
    public void freeChargersFilterGoesBackToHomeWhichListsOnlyFreeStations() {
        StandInSession.signIn(server);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StandInSession.waitFor(() -> stationCodes(home).size() > 1);

        home.findViewById(R.id.fab_filter_btn).performClick();
        ShadowActivity.IntentForResult open = shadowOf(home).getNextStartedActivityForResult();
        // Confirms that Home's filter button targets ConnectorFilterActivity before the activity
        // is built from the intent.
        assertEquals(ConnectorFilterActivity.class.getName(), open.intent.getComponent().getClassName());

        ConnectorFilterActivity filter = Robolectric.buildActivity(ConnectorFilterActivity.class, open.intent).setup().get();
        RecyclerView discounts = filter.findViewById(R.id.discounts_rv);
        // The tariff groups come from the backend (GET_TARIFF_DETAILS).
        StandInSession.waitFor(() -> discounts.getAdapter() != null && discounts.getAdapter().getItemCount() > 0);
        filter.findViewById(R.id.swith_free_chargers).performClick();
        filter.findViewById(R.id.apply_btn).performClick();

        // Apply both sets the result and finishes the filter; all three checks read the shadow
        // without waiting.
        assertTrue(filter.isFinishing());
        ShadowActivity shadowFilter = shadowOf(filter);
        assertEquals(9, shadowFilter.getResultCode());
        Intent data = shadowFilter.getResultIntent();
        // The chosen filter travels as a Parcelable under "FILTER_KEY". Turning the switch on sets
        // free_chargers to "AVAILABLE".
        ChargingStationFilterEntity chosen = data.getParcelableExtra("FILTER_KEY");
        assertEquals("AVAILABLE", chosen.getFree_chargers());

        // Home reloads with the filter: only the seeded free station (LOC1004) is left.
        shadowOf(home).receiveResult(open.intent, 9, data);
        // Waits for exactly one station before checking which one it is, so the equality check
        // never runs against a list that is still loading.
        StandInSession.waitFor(() -> stationCodes(home).size() == 1);
        assertEquals(Collections.singletonList("LOC1004"), stationCodes(home));
    }
}
