package api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.melnoto.evapp.apimodule.NoConnectivityException;

import java.io.IOException;

import app.prefs.SessionStore;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the signed-in user's access token (from LOGIN / OTP verification, kept in SessionStore) to
 * every backend request as "Authorization: Bearer <token>"; before login there is no token and no
 * header. With no network connection the call fails with NoConnectivityException, which
 * ApiResponseHandler reports as ApiResult.NoConnectivityError.
 */
public final class AuthInterceptor implements Interceptor {
    private final Context context;
    private final SessionStore sessionStore;

    public AuthInterceptor(Context context, SessionStore sessionStore) {
        this.context = context;
        this.sessionStore = sessionStore;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!isOnline()) {
            throw new NoConnectivityException();
        }
        Request.Builder builder = chain.request().newBuilder();
        String token = sessionStore.getAuthToken();
        if (token != null && token.length() != 0) {
            builder.header("Authorization", "Bearer " + token);
        }
        return chain.proceed(builder.build());
    }

    private boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return true;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
