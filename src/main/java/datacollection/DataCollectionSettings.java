/*
 * Loads the data-collection default for a Firebase persistence key when constructed and keeps it
 * in enabled. The value comes from the preferences file if that file holds the key, otherwise from
 * the manifest's application meta-data, and otherwise it defaults to true.
 */
package datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.events.Publisher;

public class DataCollectionSettings {
    public final Context context;
    public boolean enabled;
    public final Publisher settingsListener;
    public final SharedPreferences prefs;

    public DataCollectionSettings(Context context, String persistenceKey, Publisher settingsListener) {
        int i = Build.VERSION.SDK_INT;
        // On API 24+ the preferences are read from device-protected storage.
        if (i >= 24) {
            if (i >= 24) {
                // Device-protected storage is readable before the user first unlocks the device,
                // so the setting is available early in boot.
                context = context.createDeviceProtectedStorageContext();
            } else {
                context = null;
            }
        }
        this.context = context;
        this.prefs = context.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, 0);
        this.settingsListener = settingsListener;
        boolean dataCollectionEnabled = true;
        // A stored preference wins over the manifest: with the preference true and the meta-data
        // false, enabled ends up true.
        if (this.prefs.contains("firebase_data_collection_default_enabled")) {
            dataCollectionEnabled = this.prefs.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            // Fall back to the manifest meta-data value.
            try {
                // If the package cannot be found, the exception is swallowed and the default of
                // true stands.
                PackageManager packageManager = this.context.getPackageManager();
                if (packageManager != null) {
                    // 128 is PackageManager.GET_META_DATA, needed for metaData to be filled in.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(this.context.getPackageName(), 128);
                    if (applicationInfo != null) {
                        Bundle bundle = applicationInfo.metaData;
                        if (bundle != null && bundle.containsKey("firebase_data_collection_default_enabled")) {
                            dataCollectionEnabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException unused) {
            }
        }
        this.enabled = dataCollectionEnabled;
    }
}
