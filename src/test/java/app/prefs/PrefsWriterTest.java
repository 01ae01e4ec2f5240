/*
 * Checks PrefsWriter.putString against Robolectric's SharedPreferences: a string it writes can be
 * read back at once, and writing null deletes the key rather than storing a null value.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsWriterTest {
    @Test
    public void committedValueIsReadBackAndNullRemovesTheKey() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("EV Shared Preference", Context.MODE_PRIVATE);
        // The read follows straight after the call, so the write must already be visible.
        PrefsWriter.putString(prefs, "User name", "Asha");
        assertEquals("Asha", prefs.getString("User name", ""));
        PrefsWriter.putString(prefs, "User name", null);
        assertFalse(prefs.contains("User name"));
    }
}
