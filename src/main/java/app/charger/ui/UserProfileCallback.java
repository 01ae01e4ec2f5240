/*
 * Handles the user-profile reply for PaymentViewModel by hiding the progress bar and posting the
 * user's state name on statusMessage. Errors are passed to handleErrors.
 */
package app.charger.ui;

import api.ApiCallback;
import api.ApiResult;
import com.melnoto.evapp.features.profilemanagement.entity.UserProfileResponseEntity;

public final  class UserProfileCallback implements ApiCallback 
{
    public final PaymentViewModel viewModel;

    public UserProfileCallback(PaymentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object result) {
        viewModel.getProgressBarMutableLiveData().postValue(false);
        if (result instanceof UserProfileResponseEntity) {
            final UserProfileResponseEntity responseEntity = (UserProfileResponseEntity) result;

            // Replies without user details, or of another type, post nothing to statusMessage.
            if (responseEntity.getUserDetails() != null) {
                viewModel.statusMessage.postValue(responseEntity.getUserDetails().getStateName());
            }
        }
    }

    @Override
    public void onError(ApiResult errors) {
        viewModel.getProgressBarMutableLiveData().postValue(false);
        viewModel.handleErrors(errors);
    }
}
