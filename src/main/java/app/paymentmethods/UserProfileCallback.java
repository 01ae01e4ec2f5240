/*
 * Handles the user profile reply for the payment history view model: the progress bar is hidden on
 * both paths, errors go to handleErrors, and a UserProfileResponseEntity sets refreshFlag to
 * whether the email is marked verified, saving the user details in UserDetailsHolder when they are
 * present.
 */
package app.paymentmethods;

import api.ApiCallback;
import api.ApiResult;
import app.model.UserDetailsHolder;
import com.melnoto.evapp.features.profilemanagement.entity.UserProfileResponseEntity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UserProfileCallback implements ApiCallback {

    public final PaymentHistoryViewModel viewModel;

    public UserProfileCallback(PaymentHistoryViewModel paymentHistoryViewModel) {
        this.viewModel = paymentHistoryViewModel;
    }

    @Override
    public void onSuccess(Object obj) {
        this.viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        // Any other success type posts nothing, so refreshFlag observers get no value.
        if (obj instanceof UserProfileResponseEntity) {
            UserProfileResponseEntity response = (UserProfileResponseEntity) obj;
            PaymentHistoryViewModel viewModel = this.viewModel;
            // Missing details or a null verification value count as unverified: false is posted
            // and UserDetailsHolder keeps its previous details.
            if (response.getUserDetails() == null || response.getUserDetails().isEmailVerified() == null) {
                viewModel.refreshFlag.postValue(Boolean.FALSE);
                return;
            }
            // The details are stored before refreshFlag is set. The flag is the result of
            // StringsKt.equals on "Y" and isEmailVerified, ignoring case.
            UserDetailsHolder.userDetails = response.getUserDetails();
            // Example: "y" or "Y" posts true, while "N" or "yes" posts false.
            viewModel.refreshFlag.postValue(StringsKt.equals("Y", response.getUserDetails().isEmailVerified(), true));
        }
    }

    @Override
    public void onError(ApiResult errors) {
        Intrinsics.checkNotNullParameter(errors, "errors");
        this.viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        this.viewModel.handleErrors(errors);
    }
}
