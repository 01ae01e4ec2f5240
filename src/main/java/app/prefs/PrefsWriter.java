package app.prefs;

import android.content.SharedPreferences;

/**
 * Single utility for committed string writes to SharedPreferences.
 */
public final class PrefsWriter {
    /**
     * commit() writes synchronously before returning. Under the SharedPreferences contract, a null
     * value removes the key, so the getter then returns its default.
     */
    public static void putString(SharedPreferences preference, String key, String value) {
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(key, value);
        editor.commit();
    }
}
