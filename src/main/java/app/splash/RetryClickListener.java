/*
 * Retries the app update check from the splash screen when the error sheet's button is pressed.
 */
package app.splash;

import app.bottomsheet.ErrorBottomSheet;
import com.melnoto.evapp.features.splash.SplashActivity;

public final class RetryClickListener implements ErrorBottomSheet.ErrorListener {
    public final SplashActivity activity;

    public RetryClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        SplashViewModel viewModel = activity.getMSplashViewModel();
        // Sends the same version string as `UpdateCheckTimer`, so a retry repeats the first check
        // exactly.
        viewModel.checkForAppUpdate("4.4.5");
    }
}
