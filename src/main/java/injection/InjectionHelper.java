package injection;

import android.app.Activity;

import app.help.FaqUtils;

/**
 * Fills an Activity's @Inject fields from the application's injection graph (the same as
 * FaqUtils.injectActivity).
 */
public final class InjectionHelper {
    private InjectionHelper() {
    }

    public static void inject(Activity activity) {
        FaqUtils.injectActivity(activity);
    }
}
