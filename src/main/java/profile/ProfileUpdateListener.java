/*
 * Handles the result of a profile API call for ProfileViewModel: both outcomes hide the view
 * model's progress bar, a success may mark the GSTIN valid, and errors go to the view model's
 * handleErrors.
 */
package profile;

import api.ApiCallback;
import api.ApiResult;

import com.melnoto.evapp.apimodule.entity.ResponseEntity;
import com.melnoto.evapp.apimodule.entity.StatusEntity;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileUpdateListener implements ApiCallback {
    public final ProfileViewModel viewModel;

    @Override
    public void onSuccess(Object entity) {
        viewModel.getProgressBarMutableLiveData().setValue(false);
        // Only a ResponseEntity whose first status description equals "Success" sets gstinValid to
        // true; nothing here sets it false.
        if ((entity instanceof ResponseEntity) && ((StatusEntity) ((ResponseEntity) entity).getStatusList().get(0)).getStatusDescription().equals("Success")) {
            viewModel.gstinValid.setValue(true);
        }
    }

    public ProfileUpdateListener(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(ApiResult errors) {
        Intrinsics.checkNotNullParameter(errors, "errors");
        viewModel.getProgressBarMutableLiveData().setValue(false);
        viewModel.handleErrors(errors);

    }
}
