/*
 * Listens to the Paytm phone-number sheet. On submit it shows the activity's progress bar and
 * records the number in the view model's walletNameLiveData. It then asks the payment repository
 * to send an OTP with that number, the stored user id and the device's Android ID. The reply goes
 * to PaytmOtpCallback for the same view model. Closing the sheet does nothing.
 */
package app.paymentmethods;

import android.provider.Settings;

import app.bottomsheet.PaytmPhoneNumberSheet;
import com.melnoto.evapp.features.paymentmethods.PaymentMethodsActivity;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmSendOTPRequestEntity;

import kotlin.jvm.internal.Intrinsics;

public final class PaytmOtpSendCallback implements PaytmPhoneNumberSheet.Listener {
    public final PaymentMethodsActivity activity;

    @Override
    public void onClose() {
    }

    @Override
    public void onSubmit(String phoneNo) {
        Intrinsics.checkNotNullParameter(phoneNo, "phoneNo");
        this.activity.showProgressBar();
        String deviceId = Settings.Secure.getString(this.activity.getContentResolver(), "android_id");
        WalletsViewModel paymentViewModel = this.activity.mPaymentMethodsViewModel;
        // Throws if the activity's view model has not been set yet, so no request is built and the
        // progress bar stays shown.
        if (paymentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPaymentMethodsViewModel");
            throw null;
        }
        Intrinsics.checkNotNullParameter(phoneNo, "mobileNo");
        Intrinsics.checkNotNullParameter(deviceId, "secureId");
        paymentViewModel.walletNameLiveData.postValue(phoneNo);
        String it = paymentViewModel.sharedPreferenceRepository.getUserId();
        // Throws when no user id is stored, so no request goes out without one.
        Intrinsics.checkNotNull(it);
        paymentViewModel.paymentRepository.sendPaytmOtp(new PaytmSendOTPRequestEntity(phoneNo, it, deviceId), new PaytmOtpCallback(paymentViewModel));
    }

    public PaytmOtpSendCallback(PaymentMethodsActivity paymentMethodsActivity) {
        this.activity = paymentMethodsActivity;
    }
}
