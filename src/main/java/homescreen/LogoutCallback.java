package homescreen;

import api.ApiCallback;
import api.ApiResult;
import app.home.observers.StationViewModel;

/**
 * Result of the logout request sent from the drawer footer. On success the stored session is
 * dropped and Home is told to go to login; a failure hides progress and is reported like any
 * other request error.
 */
public final class LogoutCallback implements ApiCallback {

    public final StationViewModel viewModel;

    public LogoutCallback(StationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object data) {
        viewModel.getProgressBarMutableLiveData().postValue(false);
        viewModel.sharedPreferenceRepository.logout();
        viewModel.logoutLiveData.postValue(true);
    }

    @Override
    public void onError(ApiResult errors) {
        viewModel.getProgressBarMutableLiveData().postValue(false);
        viewModel.handleErrors(errors);
    }
}
