/*
 * Waits one second on the splash screen and then starts the app update check through the
 * activity's view model.
 */
package app.splash;

import android.os.CountDownTimer;

import com.melnoto.evapp.features.splash.SplashActivity;

public final class UpdateCheckTimer extends CountDownTimer {
    public final SplashActivity activity;

    public UpdateCheckTimer(SplashActivity activity) {
        // The total time and the tick interval are both 1000 ms, so all the timer's work happens
        // in `onFinish`.
        super(1000, 1000);
        this.activity = activity;
    }
    @Override
    public void onTick(long l) {
    }
    @Override
    public void onFinish() {
        // The view model is read from the activity when the timer ends, not stored when the timer
        // is created.
        SplashViewModel viewModel = activity.getMSplashViewModel();
        viewModel.checkForAppUpdate("4.4.5");

    }

}
