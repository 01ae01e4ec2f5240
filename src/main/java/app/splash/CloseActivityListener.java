/*
 * Closes the splash activity when the user presses OK on an alert sheet.
 */
package app.splash;

import app.bottomsheet.AlertErrorSheet;
import com.melnoto.evapp.features.splash.SplashActivity;

public final class CloseActivityListener implements AlertErrorSheet.AlertOkListener {
    public final SplashActivity activity;

    public CloseActivityListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOkClicked() {
        activity.finish();
    }
}
