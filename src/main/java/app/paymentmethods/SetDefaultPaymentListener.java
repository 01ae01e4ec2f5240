/*
 * Sends a set-default request for one payment method when the user confirms an HTML bottom sheet,
 * while the negative button does nothing. On confirm, it turns on the view model's progress flag
 * and builds the request. The request is then handed to the repository together with a
 * SetDefaultPaymentCallback that holds the same view model and entity.
 */
package app.paymentmethods;

import app.bottomsheet.HtmlBottomSheet;
import com.melnoto.evapp.features.paymentmethods.PaymentMethodsActivity;
import com.melnoto.evapp.features.paymentmethods.entity.SetDefaultPaymentRequestEntity;
import com.melnoto.evapp.features.paymentmethods.model.PaymentMethodsEntity;

/**
 * Makes the given payment method the default one when the sheet is confirmed.
 */
public final class SetDefaultPaymentListener implements HtmlBottomSheet.HtmlListener {
    /**
     * The screen supplying the view model through mPaymentMethodsViewModel.
     */
    public final PaymentMethodsActivity activity;
    /**
     * The payment method that becomes the default, and the source of the request's last two
     * fields.
     */
    public final PaymentMethodsEntity paymentMethodEntity;


    public SetDefaultPaymentListener(PaymentMethodsActivity activity, PaymentMethodsEntity paymentMethodsEntity) {
        this.activity = activity;
        this.paymentMethodEntity = paymentMethodsEntity;
    }

    @Override
    public void onNegativeClick() {
        //NoOp
    }

    @Override
    public void onPositiveClick() {
        WalletsViewModel viewModel = activity.mPaymentMethodsViewModel;
        // Progress is posted before the request is built and sent.
        viewModel.getProgressBarMutableLiveData().postValue(Boolean.TRUE);
        // The user id, profile id and profile type come from the stored preferences, while the
        // method name and the second profile id come from the chosen entity.
        SetDefaultPaymentRequestEntity request = new SetDefaultPaymentRequestEntity(
                viewModel.sharedPreferenceRepository.getUserId(),
                viewModel.sharedPreferenceRepository.getProfileId(),
                viewModel.sharedPreferenceRepository.getProfileType(),
                paymentMethodEntity.getPaymentMethodName(),
                paymentMethodEntity.getProfileId());
        viewModel.paymentRepository.setDefaultPayment(request, new SetDefaultPaymentCallback(viewModel, paymentMethodEntity));
    }
}
