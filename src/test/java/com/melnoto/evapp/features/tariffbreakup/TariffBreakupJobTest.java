package com.melnoto.evapp.features.tariffbreakup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.charger.ChargerActivity;
import com.melnoto.evapp.features.tariffbreakup.model.ChargeItem;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.descriptor.ChargeItemAdapter;
import app.prefs.SessionStoreImpl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import security.PreferenceEncryptor;
import standin.StandInBackend;

/**
 * J11: the tariff breakup of one connector, opened as a connector card opens it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class TariffBreakupJobTest {
    private static final String USER = "9876543210";
    private static final String CHARGER = "EVSE1001B";
    private static final String CONNECTOR = "1";
    private static StandInBackend server;

    @BeforeClass
    public static void startServer() {
        server = StandInBackend.start(0);
        System.setProperty("evapp.api.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void logIn() throws Exception {
        JsonObject login = call("AUTHENTICATE_USER", "{\"userid\":\"" + USER + "\",\"password\":\"Demo@1234\"}");
        JsonObject profile = call("GET_ALL_USER_PROFILES", "{\"userid\":\"" + USER + "\"}")
                .getAsJsonArray("profileList").get(0).getAsJsonObject();
        Context context = RuntimeEnvironment.getApplication();
        SessionStoreImpl session = new SessionStoreImpl(
                context.getSharedPreferences("EV Shared Preference", Context.MODE_PRIVATE), new PreferenceEncryptor(context));
        session.setLoggedIn(true);
        session.setUserId(login.get("userid").getAsString());
        session.setAuthToken(login.get("accesstoken").getAsString());
        session.setProfileId(profile.get("profileId").getAsString());
        session.setProfileType(profile.get("profileType").getAsString());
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
        waitFor(() -> fees.getAdapter() != null);

        JsonObject connector = call("GET_CONNECTOR_DETAILS", "{\"userid\":\"" + USER + "\",\"evseId\":\"" + CHARGER
                + "\",\"connectorId\":\"" + CONNECTOR + "\"}").getAsJsonArray("connectorDetails").get(0).getAsJsonObject()
                .getAsJsonObject("location");
        assertEquals(connector.get("name").getAsString(),
                ((TextView) activity.findViewById(R.id.tv_charging_station_name)).getText().toString());
        List<String> served = new ArrayList<>();
        for (JsonElement t : connector.getAsJsonArray("evses").get(0).getAsJsonObject().getAsJsonArray("connectors").get(0)
                .getAsJsonObject().getAsJsonObject("hybridTariffs").getAsJsonArray("tariff")) {
            JsonObject rate = t.getAsJsonObject().getAsJsonObject("priceComponent").getAsJsonArray("tariffDetails").get(0)
                    .getAsJsonObject().getAsJsonArray("timeSlabs").get(0).getAsJsonObject().getAsJsonArray("rate").get(0).getAsJsonObject();
            served.add(rate.get("type").getAsString() + " \u20b9" + rate.get("price").getAsDouble() + " " + rate.get("unit").getAsString());
        }
        List<String> shown = new ArrayList<>();
        for (ChargeItem item : ((ChargeItemAdapter) fees.getAdapter()).items) {
            shown.add(item.getItemName() + " " + String.join(",", item.getItemCharges()) + " " + item.getUnitType());
        }
        assertEquals(served, shown);

        // Proceed: the charger screen for the same connector.
        activity.findViewById(R.id.btn_init_charging).performClick();
        idle();
        Intent charger = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChargerActivity.class.getName(), charger.getComponent().getClassName());
        assertEquals(CHARGER, charger.getStringExtra("CHARGER_ID"));
        assertEquals(CONNECTOR, charger.getStringExtra("CONNECTOR_ID"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(50);
            idle();
        }
    }

    private static JsonObject call(String service, String body) throws Exception {
        Request request = new Request.Builder()
                .url(server.baseUrl() + "HobsIntegration/syncRequestHandler?transid=test&service=" + service)
                .post(RequestBody.create(body, MediaType.get("application/json")))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(service + ": " + json, "0000",
                    json.getAsJsonArray("statusList").get(0).getAsJsonObject().get("statusCode").getAsString());
            return json;
        }
    }
}
