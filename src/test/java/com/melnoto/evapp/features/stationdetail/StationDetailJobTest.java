/*
 * Checks that the station detail screen shows what the server returns for station LOC1001. A
 * @Before hook signs in first. The test opens ChargingStationDetailActivity with LOCATION_ID and
 * fetches the same station and its hourly usage directly through call(). It then compares the
 * title, address, overview fields, chart bars and connector list with those answers. Screen data
 * arrives on background threads, so each check on it first goes through waitFor, which steps the
 * main looper until a condition holds.
 */
package com.melnoto.evapp.features.stationdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.stationdetail.model.Connector;
import com.melnoto.evapp.features.stationdetail.model.ConnectorGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import app.stationdetail.ConnectorListAdapter;
import app.stationdetail.ConnectorListFragment;
import app.stationdetail.StationOverviewFragment;
import support.p13.StandInSession;
import support.p13.WithStandInBackend;

/**
 * The station screen as the map opens it (LOCATION_ID), with the demo account logged in as login and the home
 * screen store it, against the stand-in server's seeded station LOC1001.
 */
@RunWith(RobolectricTestRunner.class)
public class StationDetailJobTest extends WithStandInBackend {
    /**
     * Sent as userid in each direct call; call() passes no token.
     */
    private static final String USER = "9876543210";
    private static final String STATION = "LOC1001";

    @Before
    public void logIn() {
        // As login and the home screen store a session: user, token, then the active profile.
        StandInSession.signIn(server);
        // Sets the overview coachmark flag in the signed-in session before the test builds any
        // activity.
        StandInSession.session().setOverviewNavCoachmarkShown(true);
    }

    @Test
    public void theScreenShowsTheServersStationItsUsageChartAndItsConnectorsByStatus() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargingStationDetailActivity.class);
        intent.putExtra("LOCATION_ID", STATION);
        ChargingStationDetailActivity activity = Robolectric.buildActivity(ChargingStationDetailActivity.class, intent).setup().get();

        // The first StationDetails entry's location object is the reference the screen is compared
        // with.
        JsonObject station = call("GET_CHARGE_STATION_DETAILS", "{\"userid\":\"" + USER + "\",\"locationid\":\"" + STATION + "\"}")
                .getAsJsonArray("StationDetails").get(0).getAsJsonObject().getAsJsonObject("location");
        TextView title = activity.findViewById(R.id.preferred_location_title);
        // The title is filled once the activity's own request returns, so the test waits for any
        // text before comparing.
        waitFor(() -> title.getText().length() > 0);
        assertEquals(station.get("name").getAsString(), title.getText().toString());
        assertEquals(station.getAsJsonObject("address").get("addressLine1").getAsString(),
                ((TextView) activity.findViewById(R.id.charging_station_address)).getText().toString());

        // Overview: open around the clock, address, and the chart handed the station's usage per hour of day.
        StationOverviewFragment overview = shown(activity, StationOverviewFragment.class);
        assertEquals("Open", ((TextView) overview.requireView().findViewById(R.id.availability_status)).getText().toString());
        assertEquals("12:00 AM - 11:59 PM", ((TextView) overview.requireView().findViewById(R.id.time_tv)).getText().toString());
        assertEquals(station.getAsJsonObject("suboperator").getAsJsonObject("extnAttribute").get("landline").getAsString(),
                ((TextView) overview.requireView().findViewById(R.id.phone_number_text)).getText().toString());
        BarChart chart = overview.requireView().findViewById(R.id.station_usage_bar_graph);
        waitFor(() -> chart.getBarData() != null);
        JsonArray usage = call("GET_CHARGE_STATION_USAGE_DETAILS", "{\"userid\":\"" + USER + "\",\"locationid\":\"" + STATION
                + "\",\"modelFilter\":\"ALL\",\"chargerId\":\"\",\"connectorId\":\"\"}").getAsJsonArray("stationWiseUsageDetails");
        // Keyed by hour, so the comparison ignores the server's order; a repeated hour keeps its
        // last totalUsage.
        TreeMap<Integer, Float> served = new TreeMap<>();
        for (JsonElement e : usage) {
            served.put(e.getAsJsonObject().get("hours").getAsInt(), e.getAsJsonObject().get("totalUsage").getAsFloat());
        }
        // The stand-in's seeded session at LOC1001 started at 23:15: the chart's last hour has usage too.
        assertTrue(served.containsKey(23));
        IBarDataSet bars = chart.getBarData().getDataSets().get(0);
        // One bar per hour of the day gives 24 entries, including hours with no usage.
        assertEquals(24, bars.getEntryCount());
        TreeMap<Integer, Float> drawn = new TreeMap<>();
        for (int i = 0; i < bars.getEntryCount(); i++) {
            BarEntry bar = bars.getEntryForIndex(i);
            // Zero-height bars are dropped so only hours with usage remain. For example, served
            // {23: u} equals drawn {23: u} only when the bar at x 23 has exactly height u.
            if (bar.getY() > 0) drawn.put((int) bar.getX(), bar.getY());
        }
        assertEquals(served, drawn);

        // Connectors tab: every connector of the station, all available, in the first group.
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.detail_viewpager)).setCurrentItem(1, false);
        idle();
        ConnectorListFragment connectors = shown(activity, ConnectorListFragment.class);
        ExpandableListView list = connectors.requireView().findViewById(R.id.connectorList);
        ConnectorListAdapter adapter = (ConnectorListAdapter) list.getExpandableListAdapter();
        List<String> listed = new ArrayList<>();
        // Only group 0 is read, each connector keyed as charger code / connector code, in adapter
        // order.
        for (Connector c : ((ConnectorGroup) adapter.getGroup(0)).getConnectors()) listed.add(c.getChargerCode() + "/" + c.getConnectorCode());
        List<String> onServer = new ArrayList<>();
        for (JsonElement evse : station.getAsJsonArray("evses")) {
            for (JsonElement c : evse.getAsJsonObject().getAsJsonArray("connectors")) {
                onServer.add(evse.getAsJsonObject().get("evseCode").getAsString() + "/" + c.getAsJsonObject().get("connectorCode").getAsString());
            }
        }
        // Equal lists mean the group holds every server connector, in evse-then-connector order,
        // with none missing or extra.
        assertEquals(onServer, listed);
        assertEquals("AVAILABLE", ((ConnectorGroup) adapter.getGroup(0)).getCategory());
    }

    private static <T extends Fragment> T shown(ChargingStationDetailActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Fragments that still have no view are skipped; if no fragment of the type qualifies,
            // the test fails.
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static void idle() {
        // Advances the main looper's clock by 50 ms and runs every task due, including delayed
        // posts and work queued from OkHttp threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Lets the main looper and the OkHttp threads run until the condition holds (at most 10 s). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Uses the wall clock, not the looper clock, because the network work runs on real
        // threads. The 50 ms sleep gives those threads time between looper steps.
        long end = System.currentTimeMillis() + 10_000;
        idle();
        while (!condition.getAsBoolean()) {
            // The deadline is checked only after a failed check, so a condition that becomes true
            // on the last step still passes.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(50);
            idle();
        }
    }

    private static JsonObject call(String service, String body) {
        // Posts with a null token and expects "0000" as the first statusCode. On any other code
        // the assert message holds the service name and the full JSON.
        JsonObject json = StandInSession.post(server, service, JsonParser.parseString(body).getAsJsonObject(), null);
        assertEquals(service + ": " + json, "0000",
                json.getAsJsonArray("statusList").get(0).getAsJsonObject().get("statusCode").getAsString());
        return json;
    }
}
