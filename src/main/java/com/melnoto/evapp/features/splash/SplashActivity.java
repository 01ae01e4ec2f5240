/*
 * Runs the launch screen: it reads an optional push-notification target, stops on a device that
 * shows signs of root, and otherwise starts an update check and routes the user. onCreate injects
 * and builds SplashViewModel. onResume runs the root check, starts UpdateCheckTimer and registers
 * SplashObserver instances on the view model's LiveData once, and onPause cancels the timer.
 * proceedAfterUpdateCheck leads to checkLaunchDateAndRoute, which logs out a user idle for more
 * than 90 days. Otherwise it records today's date and posts the logged-in flag for the observers.
 */
package com.melnoto.evapp.features.splash;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.login.LoginActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import base.ui.BaseActivity;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;

import app.bottomsheet.AlertErrorSheet;

import di.ActivityInjector;

import logging.Logger;

import app.prefs.SessionStore;

import app.splash.CloseActivityListener;
import app.splash.SplashObserver;
import app.splash.SplashViewModel;
import app.splash.UpdateCheckTimer;

public final class SplashActivity extends BaseActivity {

    @Inject
    public ViewModelFactory mViewModelFactory;
    @Inject
    public SessionStore sharedPreferenceRepository;

    public SplashViewModel mSplashViewModel;

    /**
     * Stays "None" unless the launching intent carries a non-null "page" string.
     */
    public String launchPage = "None";

    /**
     * Set on the first non-rooted onResume so that observers are registered only once for the
     * activity's life.
     */
    private boolean updateCheckStarted;

    /**
     * Replaced on every non-rooted onResume and cancelled in onPause; stays null while only the
     * rooted path has run.
     */
    private UpdateCheckTimer updateCheckTimer;

    private boolean isRooted() {

        // get from build info
        String buildTags = Build.TAGS;
        // Build.TAGS containing test-keys marks a build not signed with release keys, which counts
        // as rooted without checking any files.
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true;
        }
        return hasRootFiles();
    }

    // looks for su binaries and the Superuser app at their usual locations
    private boolean hasRootFiles() {
        String[] paths = {
                "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"
        };
        for (String path : paths) {
            // The first existing path ends the search; File.exists() also returns false when a
            // path cannot be accessed, so such files count as absent.
            if (new File(path).exists()) return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The factory is injected here, so this must precede ViewModelProvider; creating the view
        // model before super.onCreate keeps getViewModel() non-null throughout the base class's
        // onCreate.
        ActivityInjector.inject(this);
        mSplashViewModel = new ViewModelProvider(
                this,
                mViewModelFactory
        ).get(SplashViewModel.class);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // get values from bundle
        if (getIntent().getExtras() != null && getIntent().hasExtra("page")) {
            // Extras are read again here; a "page" extra holding null or a non-String value leaves
            // data at "None".
            Bundle extras = getIntent().getExtras();
            String data = "None";
            if (extras != null) {
                String page = extras.getString("page");
                if (page != null) {
                    data = page;
                }
            }
            launchPage = data;
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // A rooted device never starts the update check or registers observers; the sheet is
        // marked not cancellable, so its listener, CloseActivityListener, handles the way out.
        if (isRooted()) {
            AlertErrorSheet alertErrorSheet = new AlertErrorSheet();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE_TEXT_STRING", getString(R.string.rooted_device));
            bundle.putString("DESC_TEXT_STRING", getString(R.string.rooted_device_message));
            bundle.putString("OK_BTN_TEXT_STRING", getString(R.string.ok_uppercase));
            bundle.putString("NEGATIVE_BTN_TEXT_STRING", "null");
            bundle.putBoolean("IS_CANCELLABLE", false);
            alertErrorSheet.setArguments(bundle);
            alertErrorSheet.listener = new CloseActivityListener(this);
            alertErrorSheet.show(getSupportFragmentManager(), "rootedDevice");
        } else {
            // The check runs again on each return, e.g. from the store after the force-update
            // sheet; a pending timer is cancelled in onPause. Observers are added only once.
            updateCheckTimer = new UpdateCheckTimer(this);
            // The timer starts before the guard so every resume checks again, while the return
            // below keeps a second set of observers off the LiveData, where each extra instance
            // would receive every value again.
            updateCheckTimer.start();
            if (updateCheckStarted) {
                return;
            }
            updateCheckStarted = true;

            // The second argument tells SplashObserver which source it watches: 0 version, 1
            // logged-in state, 2 network errors, 3 API errors and 4 unexpected errors.
            mSplashViewModel.appVersionLiveData.observe(this, new SplashObserver(this, 0));

            mSplashViewModel.loggedInLiveData.observe(this, new SplashObserver(this, 1));
            mSplashViewModel.getApiErrorSingleLiveEvent().observe(this, new SplashObserver(this, 3));
            mSplashViewModel.getUnexpectedErrorSingleLiveEvent().observe(this, new SplashObserver(this, 4));
            mSplashViewModel.getNetworkErrorSingleLiveEvent().observe(this, new SplashObserver(this, 2));
        }

    }

    @Override
    public void onPause() {
        // Null when every resume so far took the rooted path, since that path never creates a
        // timer.
        if (updateCheckTimer != null) {
            updateCheckTimer.cancel();
        }
        super.onPause();
    }

    public final SessionStore getSharedPreferenceRepository() {
        return sharedPreferenceRepository;
    }

    public final SplashViewModel getMSplashViewModel() {
        return mSplashViewModel;
    }

    /** The push notification's "page" extra, or "None". */
    public final String getNotificationRedirection() {
        return launchPage;
    }

    /** The version check let the app go on (or could not be made): route onward. */
    public final void proceedAfterUpdateCheck() {
        checkLaunchDateAndRoute();
    }

    @Override
    public BaseViewModel getViewModel() {
        return mSplashViewModel;
    }

    public final void checkLaunchDateAndRoute() {

        // Written below in the "dd MMM yyyy" form that getDaysInBetween parses.
        String previousLaunchDateStr = sharedPreferenceRepository.getLastActiveDate();

        boolean needsRefresh;
        // A missing or empty date, as on a first launch or after the format below failed, never
        // forces a logout.
        if (previousLaunchDateStr == null || previousLaunchDateStr.isEmpty()) {
            needsRefresh = false;
        } else {
            // The limit is strictly more than 90: a gap of 91 days logs out, exactly 90 does not,
            // and a stored date in the future gives a negative count that also keeps the session.
            needsRefresh = getDaysInBetween(previousLaunchDateStr) > 90;
        }

        if (needsRefresh) {
            sharedPreferenceRepository.logout(); // Logout if not refreshed for more than 90 days
            // finish() removes the splash screen, so pressing back on the login screen does not
            // return to it.
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            String currentDateStr;
            try {
                // getTime() returns an instant, so the GMT calendar zone does not change the text;
                // the formatter applies the device's default zone and locale to the day and month
                // name.
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
                Date date = calendar.getTime();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
                currentDateStr = simpleDateFormat.format(date);
            } catch (Exception e) {
                currentDateStr = null;
            }
            if (currentDateStr != null) {
                Logger.d("Days  Current day : " + currentDateStr);
            } else {
                currentDateStr = "";
            }
            // Storing the date on every routed launch restarts the 90-day window.
            sharedPreferenceRepository.setLastActiveDate(currentDateStr);

            // postValue hands the flag to the main thread, where the observer registered with
            // argument 1 receives it.
            mSplashViewModel.loggedInLiveData.postValue(mSplashViewModel.sharedPreferenceRepository.isLoggedIn());
        }
    }

    /**
     * Formatting today and parsing it back puts both dates at the start of their day, so the
     * difference counts calendar days. TimeUnit truncates the result, e.g. 90 days and 23 hours
     * gives 90.
     */
    private long getDaysInBetween(String previousLaunchDate) {
        long days = 0;
        try {
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
            Date date = calendar.getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
            String currentDateStr = simpleDateFormat.format(date);
            Logger.d("Days  Current day : " + currentDateStr);
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
            // parse throws when the text does not match the pattern, for instance a month name
            // written under another default locale, and the method then returns 0.
            Date d1 = sdf.parse(previousLaunchDate);
            Date d2 = sdf.parse(currentDateStr);

            // For example, a stored date 100 days back gives 100 × 86,400,000 ms, which converts
            // back to 100 days.
            long diff = d2.getTime() - d1.getTime();
            Logger.d("Days : In between " + TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS));
            days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            // a date that cannot be read counts as no days passed
        }

        return days;
    }

}
