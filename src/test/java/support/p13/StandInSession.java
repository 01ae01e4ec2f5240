package support.p13;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import app.prefs.SessionStore;
import app.prefs.SessionStoreImpl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import security.PreferenceEncryptor;
import standin.StandInBackend;

/**
 * Test helper of the help / notification / review / RFID / schedule tests: signs the stand-in's demo
 * user (or another seeded user) in (as the login screen would leave the session), talks to the stand-in over HTTP, and waits
 * for the app's background calls.
 */
public final class StandInSession {
    public static final String USER = "9876543210";
    public static final String PASSWORD = "Demo@1234";
    public static final String PROFILE_ID = "PRF9876543210";
    private static final OkHttpClient HTTP = new OkHttpClient();

    private StandInSession() {
    }

    /** The session store the app reads (same preference file and key). */
    public static SessionStore session() {
        Context context = RuntimeEnvironment.getApplication();
        return new SessionStoreImpl(context.getSharedPreferences("EV Shared Preference", Context.MODE_PRIVATE),
                new PreferenceEncryptor(context));
    }

    /** Logs the demo user in on the server and stores user, token and PUBLIC profile in the session. */
    public static String signIn(StandInBackend server) {
        return signIn(server, USER, PASSWORD, "Demo User");
    }

    /** Logs a seeded user in on the server and stores user, token, name and PUBLIC profile in the session. */
    public static String signIn(StandInBackend server, String user, String password, String name) {
        JsonObject body = new JsonObject();
        body.addProperty("userid", user);
        body.addProperty("password", password);
        JsonObject reply = post(server, "AUTHENTICATE_USER", body, null);
        String token = reply.get("accesstoken").getAsString();
        SessionStore session = session();
        session.setUserId(user);
        session.setAuthToken(token);
        session.setLoggedIn(true);
        session.setUserName(name);
        session.setProfileId("PRF" + user);
        session.setProfileType("PUBLIC");
        return token;
    }

    /** One backend call as the app makes it; the reply's JSON. */
    public static JsonObject post(StandInBackend server, String service, JsonObject body, String token) {
        Request.Builder request = new Request.Builder()
                .url(server.baseUrl() + "HobsIntegration/syncRequestHandler?transid=test" + System.nanoTime() + "&service=" + service)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json")));
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        return JsonParser.parseString(call(request.build())).getAsJsonObject();
    }

    /** Starts charging 3 kWh from the wallet on the charger's connector 1; the booking id. */
    public static String startCharging(StandInBackend server, String token, String charger, String wallet) {
        JsonObject booking = new JsonObject();
        booking.addProperty("evseId", charger);
        booking.addProperty("connectorId", "1");
        booking.addProperty("paymentMethod", wallet);
        JsonObject estimate = new JsonObject();
        estimate.addProperty("kwh", "3");
        estimate.addProperty("estimatedBased", "kwh");
        booking.add("estimatedPriceInfo", estimate);
        return post(server, "RESERVATION_BOOKING", booking, token).get("bookingId").getAsString();
    }

    /** Links a Paytm wallet on that phone, with the OTP the stand-in sent it. */
    public static void linkPaytm(StandInBackend server, String token, String phone) {
        JsonObject link = new JsonObject();
        link.addProperty("mobileno", phone);
        link.addProperty("state", post(server, "PAYTM_SEND_OTP", link, token).get("state").getAsString());
        link.addProperty("otp", server.lastOtp(phone));
        post(server, "PAYTM_VALIDATE_OTP", link, token);
    }

    /** A stand-in helper endpoint, e.g. "standin/mails". */
    public static JsonElement get(StandInBackend server, String path) {
        return JsonParser.parseString(call(new Request.Builder().url(server.baseUrl() + path).build()));
    }

    private static String call(Request request) {
        try (Response response = HTTP.newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (OkHttp answers on its own thread); 10 s at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
