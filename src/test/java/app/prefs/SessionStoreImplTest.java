/*
 * Checks that SessionStoreImpl stores the auth token and user id through PreferenceEncryptor. The
 * raw preference strings must not contain the plaintext, and the store's getters must return it.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import security.PreferenceEncryptor;

@RunWith(RobolectricTestRunner.class)
public class SessionStoreImplTest {
    @Test
    public void authTokenAndUserIdAreStoredEncryptedAndReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("EV Shared Preference", Context.MODE_PRIVATE);
        SessionStoreImpl store = new SessionStoreImpl(prefs, new PreferenceEncryptor(context));

        store.setAuthToken("token-7f3a91");
        store.setUserId("user-1042");

        // Reads the raw strings under the keys the store writes, bypassing decryption.
        String storedToken = prefs.getString("Auth Token", null);
        String storedUserId = prefs.getString("User Id", null);
        assertNotNull(storedToken);
        assertNotNull(storedUserId);
        // The stored Base64 of IV, ciphertext and tag must not contain the plaintext, and these
        // checks confirm that.
        assertFalse(storedToken.contains("token-7f3a91"));
        assertFalse(storedUserId.contains("user-1042"));

        assertEquals("token-7f3a91", store.getAuthToken());
        assertEquals("user-1042", store.getUserId());

        // Another store over the same preferences (the key is read back from the app's files) reads
        // the same values.
        SessionStoreImpl reopened = new SessionStoreImpl(prefs, new PreferenceEncryptor(context));
        assertEquals("token-7f3a91", reopened.getAuthToken());
        assertEquals("user-1042", reopened.getUserId());
    }

    @Test
    public void absentTokenReadsAsEmpty() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("EV Shared Preference", Context.MODE_PRIVATE);
        SessionStoreImpl store = new SessionStoreImpl(prefs, new PreferenceEncryptor(context));

        // Robolectric gives each test a fresh application and fresh preferences, so no token is
        // stored here, and the getter must yield an empty string, not null.
        assertEquals("", store.getAuthToken());
    }
}
