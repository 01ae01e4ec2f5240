package com.melnoto.evapp.features.chargingstationfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.home.HomeActivity;
import com.melnoto.evapp.features.home.entity.ChargingStation;
import com.melnoto.evapp.features.home.entity.ChargingStationFilterEntity;
import com.melnoto.evapp.features.home.entity.ChargingStationResponseEntity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.StandInBackend;
import support.p13.StandInSession;

/** J09: the station filter as Home's map opens it; the filter it returns makes Home reload the stations. */
@RunWith(RobolectricTestRunner.class)
public class ConnectorFilterJobTest {
    private static StandInBackend server;

    @BeforeClass
    public static void startServer() {
        server = StandInBackend.start(0);
        System.setProperty("evapp.api.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("evapp.api.baseUrl");
    }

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

    @Test
    public void freeChargersFilterGoesBackToHomeWhichListsOnlyFreeStations() {
        StandInSession.signIn(server);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StandInSession.waitFor(() -> stationCodes(home).size() > 1);

        home.findViewById(R.id.fab_filter_btn).performClick();
        ShadowActivity.IntentForResult open = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ConnectorFilterActivity.class.getName(), open.intent.getComponent().getClassName());

        ConnectorFilterActivity filter = Robolectric.buildActivity(ConnectorFilterActivity.class, open.intent).setup().get();
        RecyclerView discounts = filter.findViewById(R.id.discounts_rv);
        // The tariff groups come from the backend (GET_TARIFF_DETAILS).
        StandInSession.waitFor(() -> discounts.getAdapter() != null && discounts.getAdapter().getItemCount() > 0);
        filter.findViewById(R.id.swith_free_chargers).performClick();
        filter.findViewById(R.id.apply_btn).performClick();

        assertTrue(filter.isFinishing());
        ShadowActivity shadowFilter = shadowOf(filter);
        assertEquals(9, shadowFilter.getResultCode());
        Intent data = shadowFilter.getResultIntent();
        ChargingStationFilterEntity chosen = data.getParcelableExtra("FILTER_KEY");
        assertEquals("AVAILABLE", chosen.getFree_chargers());

        // Home reloads with the filter: only the seeded free station (LOC1004) is left.
        shadowOf(home).receiveResult(open.intent, 9, data);
        StandInSession.waitFor(() -> stationCodes(home).size() == 1);
        assertEquals(Collections.singletonList("LOC1004"), stationCodes(home));
    }
}
