/*
 * Looks up the default Google sign-in account saved in the "com.google.android.gms.signin" shared
 * preferences. getInstance creates one shared cache on first use under a static lock.
 * getSavedSignInAccount reads the default account key, then the entry stored under the prefix, a
 * colon and that key, and parses it. Every preference read goes through readString under the
 * instance lock.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

/**
 * Reads the signed in Google account stored in the sign-in shared preferences.
 */
public class SignInAccountCache {
    private static final String KEY_DEFAULT_GOOGLE_SIGN_IN_ACCOUNT = "defaultGoogleSignInAccount";
    private static final String KEY_GOOGLE_SIGN_IN_ACCOUNT_PREFIX = "googleSignInAccount";

    /**
     * Guards only the creation and reading of instance in getInstance.
     */
    public static final Lock sLk = new ReentrantLock();
    @GuardedBy("sLk")
    public static SignInAccountCache instance;
    /**
     * Held for each preference read so that reads through one cache run one at a time.
     */
    public final Lock mLk = new ReentrantLock();
    @GuardedBy("mLk")
    public final SharedPreferences preferences;

    /** Returns the shared instance, created from the application context on first use. */
    public static SignInAccountCache getInstance(Context context) {
        Objects.requireNonNull(context, "null reference");
        sLk.lock();
        try {
            // The check runs under sLk, so two threads calling at the same time cannot create two
            // caches. Only the first caller's context is used.
            if (instance == null) {
                instance = new SignInAccountCache(context.getApplicationContext());
            }
            return instance;
        } finally {
            sLk.unlock();
        }
    }

    /** Returns the saved default sign-in account, or null */
    public GoogleSignInAccount getSavedSignInAccount() {
        String accountKey = readString(KEY_DEFAULT_GOOGLE_SIGN_IN_ACCOUNT);
        if (!TextUtils.isEmpty(accountKey)) {
            // The length is only a capacity hint. For a key "abc" the lookup key becomes
            // "googleSignInAccount:abc".
            int length = String.valueOf(accountKey).length();
            StringBuilder googleSignInAccountString =
                    new StringBuilder(length + 20)
                            .append(KEY_GOOGLE_SIGN_IN_ACCOUNT_PREFIX)
                            .append(":")
                            .append(accountKey);
            String serializedAccount = readString(googleSignInAccountString.toString());
            // A default key that has no stored account falls through to the null return.
            if (serializedAccount != null) {
                try {
                    // A stored value that is not valid JSON throws JSONException, which is ignored
                    // so the method returns null.
                    GoogleSignInAccount googleSignInAccount = GoogleSignInAccount.zab(serializedAccount);
                    return googleSignInAccount;
                } catch (JSONException ignored) {
                }
            }
        }
        return null;
    }

    public SignInAccountCache(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so the file can only be read by this app.
        preferences = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    public final String readString(String str) {
        mLk.lock();
        try {
            // Returns null when the key has never been written.
            return preferences.getString(str, null);
        } finally {
            mLk.unlock();
        }
    }

}
