/*
 * Runs two tests on connector tariffs. The first opens TariffBreakupActivity for EVSE1001B
 * connector 1 with group UG_PUBLIC. It compares the fee rows with the tariffs
 * GET_CONNECTOR_DETAILS returns, then checks that proceeding starts ChargerActivity for the same
 * connector. The second opens ChargerActivity for EVSE1002A and waits for ConnectChargerFragment
 * to hold two reservations. It reads both tariff estimates and follows the corporate tariff's info
 * link into its breakup. Each wait steps the main looper while network threads finish.
 */
package com.melnoto.evapp.features.tariffbreakup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.charger.ChargerActivity;
import com.melnoto.evapp.features.tariffbreakup.model.ChargeItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.charger.ui.ConnectChargerFragment;
import app.charger.ui.TariffAdapter;
import app.descriptor.ChargeItemAdapter;
import support.p13.StandInSession;
import support.p13.WithStandInBackend;

/**
 * The tariff breakup of one connector, opened as a connector card opens it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class TariffBreakupJobTest extends WithStandInBackend {
    /**
     * Sent as userid in direct calls, which carry no token.
     */
    private static final String USER = "9876543210";
    private static final String CHARGER = "EVSE1001B";
    private static final String CONNECTOR = "1";

    @Before
    public void logIn() {
        // As login and the home screen store a session: user, token, then the active profile.
        StandInSession.signIn(server);
    }

    @Test
    public void theBreakupShowsTheServersTariffSplitAndGoesOnToCharging() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TariffBreakupActivity.class);
        intent.putExtra("CONNECTOR_ID", CONNECTOR);
        intent.putExtra("CHARGER_ID", CHARGER);
        intent.putStringArrayListExtra("USER_GROUP", new ArrayList<>(Arrays.asList("UG_PUBLIC")));
        intent.putExtra("BOOKING_ENABLED", true);
        TariffBreakupActivity activity = Robolectric.buildActivity(TariffBreakupActivity.class, intent).setup().get();

        RecyclerView fees = activity.findViewById(R.id.rv_fee_list);
        // The fee list gets its adapter only after the activity's tariff request returns.
        waitFor(() -> fees.getAdapter() != null);

        JsonObject connector = call("GET_CONNECTOR_DETAILS", "{\"userid\":\"" + USER + "\",\"evseId\":\"" + CHARGER
                + "\",\"connectorId\":\"" + CONNECTOR + "\"}").getAsJsonArray("connectorDetails").get(0).getAsJsonObject()
                .getAsJsonObject("location");
        assertEquals(connector.get("name").getAsString(),
                ((TextView) activity.findViewById(R.id.tv_charging_station_name)).getText().toString());
        List<String> served = new ArrayList<>();
        // Walks evses[0].connectors[0].hybridTariffs.tariff. For each tariff it reads only the
        // first rate of the first time slab of the first tariff detail.
        for (JsonElement t : connector.getAsJsonArray("evses").get(0).getAsJsonObject().getAsJsonArray("connectors").get(0)
                .getAsJsonObject().getAsJsonObject("hybridTariffs").getAsJsonArray("tariff")) {
            JsonObject rate = t.getAsJsonObject().getAsJsonObject("priceComponent").getAsJsonArray("tariffDetails").get(0)
                    .getAsJsonObject().getAsJsonArray("timeSlabs").get(0).getAsJsonObject().getAsJsonArray("rate").get(0).getAsJsonObject();
            // The price goes through Double's string form, so 8.5 becomes "₹8.5" and 10 becomes
            // "₹10.0", for example "ENERGY ₹8.5 kWh".
            served.add(rate.get("type").getAsString() + " \u20b9" + rate.get("price").getAsDouble() + " " + rate.get("unit").getAsString());
        }
        List<String> shown = new ArrayList<>();
        for (ChargeItem item : ((ChargeItemAdapter) fees.getAdapter()).items) {
            // Charges are joined with commas, so each row must carry exactly one charge string
            // such as "₹8.5" to match the served form. Two charges would add a comma and fail the
            // match.
            shown.add(item.getItemName() + " " + String.join(",", item.getItemCharges()) + " " + item.getUnitType());
        }
        // Order matters: the rows must follow the server's tariff order.
        assertEquals(served, shown);

        // Proceed: the charger screen for the same connector.
        activity.findViewById(R.id.btn_init_charging).performClick();
        // Robolectric records the start request instead of launching anything. Idling first runs
        // whatever the click posted before the intent is read.
        idle();
        Intent charger = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChargerActivity.class.getName(), charger.getComponent().getClassName());
        assertEquals(CHARGER, charger.getStringExtra("CHARGER_ID"));
        assertEquals(CONNECTOR, charger.getStringExtra("CONNECTOR_ID"));
    }

    /**
     * A connector with a rate for two user groups: the charger screen lists both tariffs with their estimates, and a
     * tariff's info link opens the breakup of that user group's tariff.
     */
    @Test
    public void aConnectorWithTwoUserGroupRatesListsBothTariffsAndEachOpensItsBreakup() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargerActivity.class);
        intent.putExtra("CONNECTOR_ID", CONNECTOR);
        intent.putExtra("CHARGER_ID", "EVSE1002A");
        // as a connector card sends it (StationViewModel.getUserGroups): each rate's group, then its reservation's
        intent.putStringArrayListExtra("USER_GROUP", new ArrayList<>(Arrays.asList("UG_PUBLIC", "UG_PUBLIC", "UG_CORPORATE", "UG_CORPORATE")));
        ChargerActivity charger = Robolectric.buildActivity(ChargerActivity.class, intent).setup().get();
        waitFor(() -> charger.getSupportFragmentManager().findFragmentById(R.id.fl_base_container) instanceof ConnectChargerFragment
                && ((ConnectChargerFragment) charger.getSupportFragmentManager().findFragmentById(R.id.fl_base_container)).reservations.size() == 2);
        ConnectChargerFragment connect = (ConnectChargerFragment) charger.getSupportFragmentManager().findFragmentById(R.id.fl_base_container);
        // Next reveals the tariff selection section checked below.
        connect.requireView().findViewById(R.id.btn_next).performClick();
        idle();

        View section = connect.requireView().findViewById(R.id.tariff_selection_section);
        assertEquals(View.VISIBLE, section.getVisibility());
        RecyclerView tariffs = section.findViewById(R.id.item_list);
        // Measuring and laying out the list creates its view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        tariffs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tariffs.layout(0, 0, 1080, 1920);
        List<String> shown = new ArrayList<>();
        int corporate = 0;
        for (int i = 0; i < tariffs.getAdapter().getItemCount(); i++) {
            View row = tariffs.findViewHolderForAdapterPosition(i).itemView;
            shown.add(((TextView) row.findViewById(R.id.tariff_name_tv)).getText() + " " + ((TextView) row.findViewById(R.id.tariff_amount_tv)).getText());
            // Remembers the row whose reservation belongs to UG_CORPORATE. It stays 0 if none
            // matches and takes the last match if there are several.
            corporate = "UG_CORPORATE".equals(((TariffAdapter) tariffs.getAdapter()).reservations.get(i).getUserGroup()) ? i : corporate;
        }
        // 1 kWh at Rs 10.00 and Rs 8.50 plus 18% GST
        assertEquals(new HashSet<>(Arrays.asList("Public \u20b9 11.80", "Corporate \u20b9 10.03")), new HashSet<>(shown));

        tariffs.findViewHolderForAdapterPosition(corporate).itemView.findViewById(R.id.tariff_info_iv).performClick();
        // Reads and removes the next started intent, expected to be the breakup for the clicked
        // row.
        Intent opened = shadowOf(charger).getNextStartedActivity();
        assertEquals(TariffBreakupActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("UG_CORPORATE", opened.getStringExtra("VIEW_TARIFF_USERGROUP"));
        // The breakup is built from the intent exactly as sent, so VIEW_TARIFF_USERGROUP decides
        // which tariff it shows.
        TariffBreakupActivity breakup = Robolectric.buildActivity(TariffBreakupActivity.class, opened).setup().get();
        RecyclerView fees = breakup.findViewById(R.id.rv_fee_list);
        waitFor(() -> fees.getAdapter() != null);
        List<String> fee = new ArrayList<>();
        for (ChargeItem item : ((ChargeItemAdapter) fees.getAdapter()).items) {
            fee.add(item.getItemName() + " " + String.join(",", item.getItemCharges()) + " " + item.getUnitType());
        }
        // A single row: the corporate energy rate of 8.5 per kWh, before GST.
        assertEquals(Arrays.asList("ENERGY \u20b98.5 kWh"), fee);
    }

    private static void idle() {
        // Advances the main looper by 50 ms of its clock and runs every task due in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A 10-second wall-clock deadline, checked only after a failed condition. Between checks
        // the thread sleeps 50 ms so network threads can deliver before the looper runs again.
        long end = System.currentTimeMillis() + 10_000;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(50);
            idle();
        }
    }

    private static JsonObject call(String service, String body) {
        // Posts with a null token and fails unless the first statusCode is "0000", naming the
        // service and the whole response.
        JsonObject json = StandInSession.post(server, service, JsonParser.parseString(body).getAsJsonObject(), null);
        assertEquals(service + ": " + json, "0000",
                json.getAsJsonArray("statusList").get(0).getAsJsonObject().get("statusCode").getAsString());
        return json;
    }
}
