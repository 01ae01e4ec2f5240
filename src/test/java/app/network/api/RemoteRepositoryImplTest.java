/*
 * Builds the app's network chain by hand through its providers and drives RemoteRepositoryImpl
 * against the HTTP backend that WithStandInBackend runs. buildRepository wires session,
 * interceptor, client, Retrofit and the HobsSyncService proxy in the order in which each needs the
 * previous one. Each test then calls a repository method with a Reply and blocks in await until a
 * callback arrives. The tests cover a parsed success, a server error code and a reply with no
 * body; the last rebuilds the chain against a changed base URL, so the api and repository fields
 * are replaced mid-test.
 */
package app.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.melnoto.evapp.features.login.entity.LoginRequestEntity;
import com.melnoto.evapp.features.login.entity.LoginResponseEntity;
import com.melnoto.evapp.features.profilemanagement.entity.GetProfileRequestEntity;
import com.melnoto.evapp.features.profilemanagement.entity.UserProfileResponseEntity;
import com.melnoto.evapp.features.registration.entity.GetStateResponse;
import com.melnoto.evapp.features.stationdetail.model.ChargingStationUsageRequestEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiCallback;
import api.ApiResult;
import api.AuthInterceptor;
import api.HobsSyncService;
import app.api3.StationRemoteDataSource;
import app.di.AppModule;
import app.di.NetworkModuleProvider;
import app.di.RetrofitApiProviderZ6;
import app.prefs.SessionStore;
import app.prefs.SessionStoreImpl;
import inject.InstanceProvider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import security.PreferenceEncryptor;
import support.p13.WithStandInBackend;

/**
 * The network path as the app joins it (AuthInterceptor and OkHttp client from NetworkModuleProvider,
 * Retrofit and the HobsSyncService proxy from RetrofitApiProviderZ6, RemoteRepositoryImpl on top)
 * against the stand-in backend over HTTP.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteRepositoryImplTest extends WithStandInBackend {
    /**
     * Reassigned by every buildRepository call, including the rebuild inside the no-body test.
     */
    private SessionStore session;
    private HobsSyncService api;
    private RemoteRepositoryImpl repository;

    @Before
    public void buildRepository() {
        Context context = RuntimeEnvironment.getApplication();
        // Session values go through PreferenceEncryptor, so the token the login test stores is
        // kept encrypted and decrypted again when it is read back for the profile call.
        session = new SessionStoreImpl(context.getSharedPreferences("EV Shared Preference", Context.MODE_PRIVATE),
                new PreferenceEncryptor(context));
        AppModule module = new AppModule(6);
        InstanceProvider<Context> contextProvider = () -> context;
        // The lambda reads the session field at each call, so the interceptor sees the session
        // from the latest build.
        InstanceProvider<SessionStore> sessionProvider = () -> session;
        // The last argument picks what each provider builds, and the variable types name it: 1
        // gives the AuthInterceptor, and 0 the OkHttpClient made from the auth and logging
        // providers.
        InstanceProvider<AuthInterceptor> auth = new NetworkModuleProvider(module, contextProvider, sessionProvider, 1);
        InstanceProvider<HttpLoggingInterceptor> logging = HttpLoggingInterceptor::new;
        InstanceProvider<OkHttpClient> client = new NetworkModuleProvider(module, auth, logging, 0);
        // Likewise, 1 gives the Retrofit instance over that client and 0 the service proxy created
        // from it. The no-body test relies on the base URL property being read again when this
        // chain is rebuilt.
        InstanceProvider<Retrofit> retrofit = new RetrofitApiProviderZ6(module, client, 1);
        api = (HobsSyncService) new RetrofitApiProviderZ6(module, retrofit, 0).get();
        repository = new RemoteRepositoryImpl(api);
    }

    @Test
    public void loginAndProfileAreParsedFromTheServerReply() {
        Reply login = new Reply();
        repository.login(new LoginRequestEntity("9876543210", "Demo@1234", "4.4.5", null), login);
        LoginResponseEntity user = (LoginResponseEntity) login.await().success;
        assertEquals("9876543210", user.getUserid());
        // The token must be non-empty because the profile call below succeeds only with it.
        assertFalse(user.getAccesstoken().isEmpty());

        // The profile call carries the stored token (AuthInterceptor); the server refuses a wrong one.
        session.setAuthToken(user.getAccesstoken());
        Reply profile = new Reply();
        repository.getProfile(new GetProfileRequestEntity("9876543210", "4.4.5", "PRF9876543210", "PUBLIC"), profile);
        UserProfileResponseEntity details = (UserProfileResponseEntity) profile.await().success;
        assertEquals("Demo User", details.getUserDetails().getName());
    }

    @Test
    public void refusedLoginReachesTheErrorBranchWithTheServerCode() {
        Reply login = new Reply();
        repository.login(new LoginRequestEntity("9876543210", "wrong-Pass1", "4.4.5", null), login);
        login.await();
        assertNull(login.success);
        assertTrue(login.error instanceof ApiResult.ApiError);
        // The refusal arrives as an ApiError whose errorType holds the server's code as text, not
        // as an exception or as a success with an empty body.
        assertEquals("449", ((ApiResult.ApiError) login.error).errorType);
    }

    @Test
    public void aStateLookupOrUsageReplyWithoutABodyReachesTheErrorBranch() {
        Reply state = new Reply();
        repository.getUserByMobile("560001", state);
        assertEquals("Karnataka", ((GetStateResponse) state.await().success).getAddress().get(0).getState());

        // A server that answers 404 (no body): the caller still hears back.
        String baseUrl = System.getProperty("evapp.api.baseUrl");
        // Appending a path segment points every call of the rebuilt chain at a path that the
        // server answers with 404 and no body.
        System.setProperty("evapp.api.baseUrl", baseUrl + "missing/");
        try {
            buildRepository();
        } finally {
            System.setProperty("evapp.api.baseUrl", baseUrl);
        }
        Reply missing = new Reply();
        repository.getUserByMobile("560001", missing);
        assertTrue(missing.await().error instanceof ApiResult.UnexpectedError);

        // The station's usage request on the same server hears back as well.
        Reply usage = new Reply();
        // Uses the api field from the rebuild, so this request also goes to the 404 path.
        new StationRemoteDataSource(api).getChargingStationUsage(
                new ChargingStationUsageRequestEntity("LOC1", "Monday", null, "1", "1"), usage);
        assertTrue(usage.await().error instanceof ApiResult.UnexpectedError);
    }

    /** Records the one callback; Retrofit delivers it on the main looper. */
    private static final class Reply implements ApiCallback {
        Object success;
        ApiResult error;
        /**
         * Set by whichever callback runs; await loops until it flips.
         */
        boolean done;

        @Override
        public void onSuccess(Object data) {
            success = data;
            done = true;
        }

        @Override
        public void onError(ApiResult data) {
            error = data;
            done = true;
        }

        Reply await() {
            // Waits at most ten seconds. Each round runs the queued main-looper work, where the
            // callback lands, then sleeps 20 ms so that OkHttp's threads can finish the exchange.
            // On timeout the assertion after the loop fails the test rather than returning an
            // empty Reply.
            long end = System.currentTimeMillis() + 10_000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            assertTrue("no reply from the stand-in server", done);
            return this;
        }
    }
}
