/*
 * Handles the answer on the confirm sheet for unlinking a Paytm wallet. A positive click stores
 * the given value on the activity and shows progress through the view model. It then asks the
 * payment repository to delink, sending the stored user id and the device's Android ID. The
 * outcome arrives in PaytmDelinkResultCallback, which hides the progress again. The activity's
 * view model must be set before a positive click, or the click throws.
 */
package app.paymentmethods;

import android.provider.Settings;

import app.bottomsheet.ConfirmBottomSheet;
import com.melnoto.evapp.features.paymentmethods.PaymentMethodsActivity;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmDelinkRequestEntity;

import kotlin.jvm.internal.Intrinsics;

public final class PaytmDelinkCallback implements ConfirmBottomSheet.ConfirmListener {
    /**
     * On a positive click this is copied to the activity's pendingText, with null turned into an
     * empty string.
     */
    public final String value;
    public final PaymentMethodsActivity activity;

    @Override
// app.bottomsheet.ConfirmBottomSheet.ConfirmListener
    public void onPositiveClick() {
        String value = this.value;
        this.activity.pendingText = value == null ? "" : value;
        String deviceId = Settings.Secure.getString(this.activity.getContentResolver(), "android_id");
        WalletsViewModel paymentViewModel = this.activity.mPaymentMethodsViewModel;
        if (paymentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPaymentMethodsViewModel");
            throw null;
        }
        Intrinsics.checkNotNullParameter(deviceId, "secureId");
        paymentViewModel.getProgressBarMutableLiveData().postValue(Boolean.TRUE);
        String it = paymentViewModel.sharedPreferenceRepository.getUserId();
        // Throws when no user id is stored rather than sending the request without one.
        Intrinsics.checkNotNull(it);
        paymentViewModel.paymentRepository.delinkPaytmWallet(new PaytmDelinkRequestEntity(it, deviceId), new PaytmDelinkResultCallback(paymentViewModel));
    }

    /**
     * A negative answer changes neither the activity nor the view model.
     */
    @Override
// app.bottomsheet.ConfirmBottomSheet.ConfirmListener
    public void onNegativeClick() {
    }

    public PaytmDelinkCallback(PaymentMethodsActivity paymentMethodsActivity, String str) {
        this.activity = paymentMethodsActivity;
        this.value = str;
    }
}
