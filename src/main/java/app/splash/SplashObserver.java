/*
 * Handles the splash screen's `LiveData` results through one observer class, with `observerType`
 * choosing the branch. Type 0 handles the version check and either shows a non-cancellable update
 * sheet or lets the activity continue. Type 1 opens home or login based on login state and then
 * finishes the splash. Type 2 shows a retry sheet when there is no connection, and types 3 and
 * above just continue.
 */
package app.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.bottomsheet.AlertErrorSheet;
import app.bottomsheet.ErrorBottomSheet;
import app.ui.tooltip.VersionChecker;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.home.HomeActivity;
import com.melnoto.evapp.features.login.LoginActivity;
import com.melnoto.evapp.features.splash.SplashActivity;
import app.version.AppVersionInfo;

public final class SplashObserver implements Observer {
    /**
     * Fixed at construction; each `LiveData` the activity observes needs its own instance with the
     * matching type number.
     */
    public final int observerType;
    public final SplashActivity activity;

    public SplashObserver(SplashActivity activity, int observerType) {
        this.observerType = observerType;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {

        switch (observerType) {
            case 0: // app version check result
                {
                    AppVersionInfo versionInfo = (AppVersionInfo) obj;
                    // A null value does nothing at all, so the splash neither shows a sheet nor
                    // continues.
                    if (versionInfo != null) {
                        String version = versionInfo.getVersion();
                        // The sheet is shown only when the version is non-empty, `VersionChecker`
                        // does not report it outdated, and force update is set; otherwise,
                        // including an empty version, the activity continues.
                        if (version != null && version.length() != 0
                                && !VersionChecker.isVersionOutdated(versionInfo.getVersion())
                                && versionInfo.isForceUpdate()) {
                            String title = activity.getString(R.string.power_up);
                            String message = activity.getString(R.string.app_update_msg);
                            String buttonText = activity.getString(R.string.update_now);
                            PlayStoreListener listener = new PlayStoreListener(activity);
                            AlertErrorSheet alertSheet = new AlertErrorSheet();
                            Bundle bundle = new Bundle();
                            bundle.putString("TITLE_TEXT_STRING", title);
                            bundle.putString("DESC_TEXT_STRING", message);
                            bundle.putString("OK_BTN_TEXT_STRING", buttonText);
                            bundle.putString("NEGATIVE_BTN_TEXT_STRING", "null");
                            // Not cancellable, so the only way out of the sheet is the update
                            // button.
                            bundle.putBoolean("IS_CANCELLABLE", false);
                            alertSheet.setArguments(bundle);
                            alertSheet.listener = listener;
                            alertSheet.show(activity.getSupportFragmentManager(), "forceUpdate");
                        } else {
                            activity.proceedAfterUpdateCheck();
                        }
                    }
                    return;
                }
            case 1: // login state
                {
                    // Unboxing in the `if` requires a non-null `Boolean`; a null value would throw
                    // `NullPointerException`.
                    Boolean isLoggedIn = (Boolean) obj;
                    if (isLoggedIn) {
                        Intent intent = new Intent(activity, HomeActivity.class);
                        // "None" means there is no notification target, so the extra is added only
                        // for a real redirection value.
                        if (!"None".equals(activity.getNotificationRedirection())) {
                            intent.putExtra("NOTIFICATION_REDIRECTION", activity.getNotificationRedirection());
                        }
                        activity.startActivity(intent);
                    } else {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    }
                    // Finishing after either start keeps the splash out of the back stack.
                    activity.finish();
                    return;
                }
            case 2: // no connection
                {
                    // The retry listener runs the update check again, which feeds back into case 0
                    // or this case.
                    RetryClickListener listener = new RetryClickListener(activity);
                    ErrorBottomSheet errorSheet = new ErrorBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putString("TITLE_TEXT_STRING", "No Connection!");
                    bundle.putString("DESC_TEXT_STRING", "Please check your internet connection and try again");
                    bundle.putString("OK_BTN_TEXT_STRING", "Retry");
                    bundle.putInt("TITLE_TEXT_COLOUR", R.color.bottom_sheet_error_title_text_color);
                    bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
                    errorSheet.setArguments(bundle);
                    errorSheet.listener = listener;
                    errorSheet.show(activity.getSupportFragmentManager(), null);
                    return;
                }
            case 3: // API failure
                {
                    // An API failure does not block startup; the activity continues as if no
                    // update were needed.
                    activity.proceedAfterUpdateCheck();
                    return;
                }
            default:
                {
                    activity.proceedAfterUpdateCheck();
                    return;
                }
        }

    }
}
