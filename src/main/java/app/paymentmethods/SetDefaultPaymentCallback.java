/*
 * Finishes a set-default-payment request for the chosen PaymentMethodsEntity: on success the
 * method's name is saved as the default, the spinner is hidden and a SetDefaultPaymentResponse
 * posts true to successLiveData; on error the spinner is hidden and handleErrors runs.
 */
package app.paymentmethods;

import api.ApiCallback;
import api.ApiResult;
import com.melnoto.evapp.features.paymentmethods.entity.SetDefaultPaymentResponse;
import com.melnoto.evapp.features.paymentmethods.model.PaymentMethodsEntity;
import kotlin.jvm.internal.Intrinsics;

public final class SetDefaultPaymentCallback implements ApiCallback {

    public final WalletsViewModel viewModel;
    public final PaymentMethodsEntity paymentMethod;

    public SetDefaultPaymentCallback(WalletsViewModel walletsViewModel, PaymentMethodsEntity paymentMethodsEntity) {
        this.viewModel = walletsViewModel;
        this.paymentMethod = paymentMethodsEntity;
    }

    @Override
    public void onSuccess(Object obj) {
        // The name is saved before the type check, so it is stored even when the body is not a
        // SetDefaultPaymentResponse and no success is posted.
        this.viewModel.sharedPreferenceRepository.saveDefaultPaymentName(this.paymentMethod.getPaymentMethodName());
        this.viewModel.getProgressBarMutableLiveData().postValue(false);
        if (obj instanceof SetDefaultPaymentResponse) {
            WalletsViewModel walletsViewModel = this.viewModel;
            walletsViewModel.successLiveData.postValue(true);
            return;
        }
    }

    @Override
    public void onError(ApiResult errors) {
        Intrinsics.checkNotNullParameter(errors, "errors");
        this.viewModel.getProgressBarMutableLiveData().postValue(false);
        this.viewModel.handleErrors(errors);
    }
}
