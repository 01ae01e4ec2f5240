package app.preferredlocation2;

import androidx.annotation.NonNull;

import api.ApiCallback;
import api.ApiResult;

/**
 * Result of EDIT_PREFERRED_LOCATION: success raises editSuccess (the screen returns RESULT_OK to the
 * location list), errors go to the view model's error events.
 */
public final class EditPreferredLocationListener implements ApiCallback {
    public final PreferredLocationViewModel viewModel;

    public EditPreferredLocationListener(PreferredLocationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object response) {
        viewModel.getProgressBarMutableLiveData().postValue(false);
        viewModel.getEditSuccess().postValue(true);
    }

    @Override
    public void onError(@NonNull ApiResult errors) {
        viewModel.getProgressBarMutableLiveData().postValue(false);
        viewModel.handleErrors(errors);
    }
}
