package com.melnoto.evapp.features.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.melnoto.evapp.features.charger.ChargerActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.model.ProfileHolder;
import app.prefs.SessionStoreImpl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import security.PreferenceEncryptor;
import standin.StandInBackend;

/**
 * J12: the QR screen as the home screen opens it. Under Robolectric no camera frames come, so the scanner's result
 * handler (handleResult, what ZXingScannerView calls with a decoded code) is fed the code's text.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeJobTest {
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
        // As login and the home screen store a session: user, token, then the active profile.
        JsonObject login = call("AUTHENTICATE_USER", "{\"userid\":\"9876543210\",\"password\":\"Demo@1234\"}");
        JsonObject profile = call("GET_ALL_USER_PROFILES", "{\"userid\":\"9876543210\"}")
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
    public void aScannedChargerCodeOpensTheChargerScreenWithItsIdsAndCloses() {
        QrCodeActivity scanner = openScanner();

        scanner.handleResult(new Result("Chargerid=EVSE1001A,Connectorid=2", null, null, BarcodeFormat.QR_CODE));

        Intent charger = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ChargerActivity.class.getName(), charger.getComponent().getClassName());
        assertEquals("EVSE1001A", charger.getStringExtra("CHARGER_ID"));
        assertEquals("2", charger.getStringExtra("CONNECTOR_ID"));
        assertTrue(charger.getBooleanExtra("IS_FROM_SCAN_QR_CODE", false));
        assertEquals(new ArrayList<String>(), charger.getStringArrayListExtra("USER_GROUP"));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void aCodeWithoutChargerAndConnectorIdsGoesOnWithEmptyIds() {
        QrCodeActivity scanner = openScanner();

        scanner.handleResult(new Result("https://example.com/not-a-charger", null, null, BarcodeFormat.QR_CODE));

        // The code reads no ids from it and hands empty ones on; the charger screen's lookup then fails.
        Intent charger = shadowOf(scanner).getNextStartedActivity();
        assertNotNull(charger);
        assertEquals("", charger.getStringExtra("CHARGER_ID"));
        assertEquals("", charger.getStringExtra("CONNECTOR_ID"));
        assertTrue(scanner.isFinishing());
    }

    private static QrCodeActivity openScanner() {
        // The profile list is a process-wide cache: drop what an earlier test's home screen left in it.
        ProfileHolder.profiles = null;
        QrCodeActivity activity = Robolectric.buildActivity(QrCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QrCodeActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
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
