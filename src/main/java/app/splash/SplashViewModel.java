/*
 * Runs the app version check for the splash screen and exposes its result as observable events.
 * `checkForAppUpdate` shows the shared progress indicator, sends a `CheckVersionRequest` through
 * `UpgradeChecker`, and on success posts the response to `appVersionLiveData`, where the splash
 * observer picks it up. Errors hide the progress indicator and go to the base class's
 * `handleErrors`. `loggedInLiveData` is created here but not set in this class.
 */
package app.splash;

import api.ApiCallback;
import api.ApiResult;
import app.prefs.SessionStore;
import app.upgrade.UpgradeChecker;
import base.ui.BaseViewModel;
import base.ui.SingleLiveEvent;
import app.version.AppVersionInfo;
import app.version.CheckVersionRequest;
import logging.Logger;

public final class SplashViewModel extends BaseViewModel {

    public UpgradeChecker splashRepository;
    public SessionStore sharedPreferenceRepository;
    /**
     * Both events are created in the constructor, so observers can attach as soon as the view
     * model exists.
     */
    public SingleLiveEvent<Boolean> loggedInLiveData;
    public SingleLiveEvent<AppVersionInfo> appVersionLiveData;

    public SplashViewModel(SessionStore sharedPreferenceRepository, UpgradeChecker splashRepository) {
        super();
        this.splashRepository = splashRepository;
        this.sharedPreferenceRepository = sharedPreferenceRepository;
        loggedInLiveData = new SingleLiveEvent<>();
        appVersionLiveData = new SingleLiveEvent<>();

    }

    /**
     * Every result path posts false to the progress indicator before doing anything else, so the
     * indicator is hidden whether the call succeeds or fails.
     */
    public void checkForAppUpdate(String versionCode) {
        Logger.tree.debug("Check update from splash", new Object[0]);
        // `postValue` is used here and in the callbacks so updates can come from any thread,
        // including a network callback thread.
        this.getProgressBarMutableLiveData().postValue(Boolean.TRUE);
        splashRepository.checkUpgrade(new CheckVersionRequest(versionCode), new ApiCallback() {
            @Override
            public void onSuccess(Object responseObject) {
            getProgressBarMutableLiveData().postValue(Boolean.FALSE);
            // A success response of any other type only hides the progress indicator, and the
            // observer gets no version event.
            if (responseObject instanceof AppVersionInfo) {
                appVersionLiveData.postValue((AppVersionInfo) responseObject);
            }
            }
            @Override
            public void onError(ApiResult errors) {
                getProgressBarMutableLiveData().postValue(Boolean.FALSE);
            handleErrors(errors);
            }
        });
    }
}
