package app.paymentmethods;

import api.ApiCallback;
import api.ApiResult;
import app.model.UserDetailsHolder;
import com.melnoto.evapp.features.profilemanagement.entity.UserProfileResponseEntity;
import q.d_2;
import text.search.StringUtils;

public final class UserProfileCallback implements ApiCallback {

    public final PaymentHistoryViewModel viewModel;

    public UserProfileCallback(PaymentHistoryViewModel paymentHistoryViewModel) {
        this.viewModel = paymentHistoryViewModel;
    }

    @Override
    public void onSuccess(Object obj) {
        this.viewModel.getProgressBarMutableLiveData().j(Boolean.FALSE);
        // Any other success type only hides the progress bar.
        if (obj instanceof UserProfileResponseEntity) {
            UserProfileResponseEntity response = (UserProfileResponseEntity) obj;
            PaymentHistoryViewModel viewModel = this.viewModel;
            // When the details or isEmailVerified are missing, refreshFlag is set to false and
            // UserDetailsHolder.userDetails keeps its earlier value.
            if (response.getUserDetails() == null || response.getUserDetails().isEmailVerified() == null) {
                viewModel.refreshFlag.j(Boolean.FALSE);
                return;
            }
            // The details are stored before refreshFlag is set. The flag is the result of
            // StringUtils.parseFlag on "Y" and isEmailVerified.
            UserDetailsHolder.userDetails = response.getUserDetails();
            viewModel.refreshFlag.j(StringUtils.parseFlag("Y", response.getUserDetails().isEmailVerified(), true));
        }
    }

    @Override
    public void onError(ApiResult errors) {
        d_2.j(errors, "errors");
        this.viewModel.getProgressBarMutableLiveData().j(Boolean.FALSE);
        this.viewModel.handleErrors(errors);
    }
}
