/*
 * Writes Crashlytics log messages to Android's log under the FirebaseCrashlytics tag, with one
 * method per level and an optional throwable for warnings; each method first asks isLoggable
 * whether its level passes.
 */
package crashlytics;

import android.util.Log;

public class CrashlyticsLogger {
    public static final CrashlyticsLogger DEFAULT_LOGGER = new CrashlyticsLogger("FirebaseCrashlytics");

    public CrashlyticsLogger(String tag) {
    }

    // Levels from INFO upwards are always logged.
    public final boolean isLoggable(int level) {
        if (4 <= level || Log.isLoggable("FirebaseCrashlytics", level)) {
            return true;
        }
        return false;
    }

    public void debug(String message) {
        // Debug is level 3, below the INFO threshold of 4, so it prints only when Log.isLoggable
        // enables DEBUG for the tag; warn at 5 always prints.
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
    }

    public void error(String message) {
        if (isLoggable(6)) {
            Log.e("FirebaseCrashlytics", message, null);
        }
    }

    public void verbose(String message) {
        if (isLoggable(2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
    }

    public void warn(String message) {
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", message, null);
        }
    }

    public void warnException(String message, Throwable throwable) {
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", message, throwable);
        }
    }
}
