package app.charger.ui;

import api.ApiCallback;
import api.ApiResult;

import com.melnoto.evapp.features.home.entity.RepeatSessionDetails;
import com.melnoto.evapp.features.home.entity.RepeatSessionResponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stores the AC and DC repeat-session values. An error only hides the progress bar and leaves
 * repeatSession unchanged.
 */
public final class RepeatSessionCallback implements ApiCallback {
    public final ChargingBookingViewModel viewModel;

    @Override
    public void onError(ApiResult apiResult) {
        Intrinsics.checkNotNullParameter(apiResult, "errors");
        this.viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
    }

    @Override
    public void onSuccess(Object obj) {
        this.viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        if (obj instanceof RepeatSessionResponse) {
            ChargingBookingViewModel chargingBookingViewModel = this.viewModel;
            RepeatSessionResponse repeatSessionResponse = (RepeatSessionResponse) obj;
            // This is a plain field assignment, so no observer is told. Readers must fetch
            // repeatSession themselves.
            chargingBookingViewModel.repeatSession = new RepeatSessionDetails(repeatSessionResponse.getAc(), repeatSessionResponse.getDc());
        }
    }
    public RepeatSessionCallback(ChargingBookingViewModel chargingBookingViewModel) {
        this.viewModel = chargingBookingViewModel;
    }
}
