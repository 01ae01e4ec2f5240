package app.splash;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.bottomsheet.AlertErrorSheet;
import com.melnoto.evapp.features.splash.SplashActivity;

public final class PlayStoreListener implements AlertErrorSheet.AlertOkListener {
    public final SplashActivity activity;

    public PlayStoreListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOkClicked() {
        Activity activity = this.activity;
        String appPackageName = activity.getPackageName();
        // The store URL is built from the running app's own package name, so it points at this
        // app's listing.
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
}
