/*
 * Receives the result of a request for the full state list and feeds it into
 * RegistrationViewModel. On either outcome it hides the progress bar, then posts the list to
 * states on success or passes the error to handleErrors.
 */
package app.registration;

import api.ApiCallback;
import api.ApiResult;

import com.melnoto.evapp.features.registration.entity.GetAllStateResponseEntity;
import kotlin.jvm.internal.Intrinsics;


/**
 * Callback for fetching all states list.
 */
public final class AllStatesCallback implements ApiCallback {
    public final RegistrationViewModel viewModel;

    public AllStatesCallback(RegistrationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object response) {
        viewModel.getProgressBarMutableLiveData().postValue(false);
        // Responses of any other type change nothing beyond hiding the progress bar.
        if (response instanceof GetAllStateResponseEntity) {
            GetAllStateResponseEntity entity = (GetAllStateResponseEntity) response;
            this.viewModel.states.postValue(entity.getState());
        }
    }

    @Override
    public void onError(ApiResult errors) {
        Intrinsics.checkNotNullParameter(errors, "errors");
        viewModel.getProgressBarMutableLiveData().postValue(false);
        viewModel.handleErrors(errors);
    }
}
