/*
 * API callback for a balance check whose response is a PaytmCheckBalanceResponseEntity. On either
 * outcome it first hides the owning view model's progress bar, then publishes the response or
 * hands the error to the view model.
 */
package app.charger.ui;

import api.ApiCallback;
import api.ApiResult;
import base.ui.SingleLiveEvent;

import com.melnoto.evapp.features.paymentmethods.entity.PaytmCheckBalanceResponseEntity;

import kotlin.jvm.internal.Intrinsics;

public final class PaytmBalanceCallback implements ApiCallback {

    public final ChargingBookingViewModel owner;

    public PaytmBalanceCallback(ChargingBookingViewModel chargingBookingViewModel) {
        this.owner = chargingBookingViewModel;
    }

    @Override
    public void onSuccess(Object obj) {
        this.owner.getProgressBarMutableLiveData().setValue(Boolean.FALSE);
        // A result of any other type is dropped, and paytmCheckBalanceLiveData is left untouched.
        if (obj instanceof PaytmCheckBalanceResponseEntity) {
            ((SingleLiveEvent) this.owner.paytmCheckBalanceLiveData).setValue(obj);
        }
    }

    @Override
    public void onError(ApiResult apiError) {
        // A null error throws before the progress bar is cleared.
        Intrinsics.checkNotNullParameter(apiError, "errors");
        this.owner.getProgressBarMutableLiveData().setValue(Boolean.FALSE);
        this.owner.handleErrors(apiError);
    }
}
