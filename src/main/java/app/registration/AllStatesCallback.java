package app.registration;

import api.ApiCallback;
import api.ApiResult;

import com.melnoto.evapp.features.registration.entity.GetAllStateResponseEntity;

import q.d_2;

/**
 * Callback for fetching all states list.
 */
public final class AllStatesCallback implements ApiCallback {
    /**
     * Turns off progress in both outcomes and hands the state list to viewModel.states.
     */
    public final RegistrationViewModel viewModel;

    public AllStatesCallback(RegistrationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object response) {
        viewModel.getProgressBarMutableLiveData().j(false);
        // Responses of another type are ignored after progress is hidden.
        if (response instanceof GetAllStateResponseEntity) {
            GetAllStateResponseEntity entity = (GetAllStateResponseEntity) response;
            this.viewModel.states.j(entity.getState());
        }
    }

    @Override
    public void onError(ApiResult errors) {
        d_2.j(errors, "errors");
        viewModel.getProgressBarMutableLiveData().j(false);
        viewModel.handleErrors(errors);
    }
}
