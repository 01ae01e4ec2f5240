package base.ui

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle
import logging.Logger

/**
 * Registered by EVApplication for activity lifecycle and component callbacks. It counts the
 * started activities to log when the app goes to the foreground or the background, and logs
 * memory warnings.
 */
class AppLifecycleObserver : Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    private var startedActivities = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
        if (startedActivities == 1) {
            Logger.debug("App in foreground")
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedActivities > 0) {
            startedActivities--
            if (startedActivities == 0) {
                Logger.debug("App in background")
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    override fun onLowMemory() {
        Logger.warn("Low memory")
    }

    override fun onTrimMemory(level: Int) {
        Logger.debug("Trim memory, level $level")
    }
}
