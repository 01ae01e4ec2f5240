/*
 * Handles the reply to a stop-charging request for ChargingBookingViewModel. On error it clears
 * isChargingStopped, restarts pollChargingStatus and hides the progress bar, then routes the error
 * by its ApiResult subtype to one of three view-model events. A ResponseEntity success hides the
 * progress bar, records STOPPED, clears the cached chargingStatus, publishes the response and
 * restarts polling.
 */
package app.charger.ui;

import api.ApiCallback;
import api.ApiResult;

import base.ui.SingleLiveEvent;

import com.melnoto.evapp.apimodule.entity.ResponseEntity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ChargingStopCallback implements ApiCallback {
    public final ChargingBookingViewModel viewModel;

    @Override
    public void onError(ApiResult apiResult) {
        Intrinsics.checkNotNullParameter(apiResult, "errors");
        // The flag is cleared before pollChargingStatus is called, so polling starts with it
        // already false.
        this.viewModel.isChargingStopped = false;
        this.viewModel.pollChargingStatus();
        this.viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        ChargingBookingViewModel chargingBookingViewModel = this.viewModel;
        Objects.requireNonNull(chargingBookingViewModel);
        Intrinsics.checkNotNullParameter(apiResult, "error");
        // NoConnectivityError sets reservationSuccessFlag, UnexpectedError sets cancelFlagLiveData
        // and ApiError goes to validationErrorLiveData; any other subtype raises no event.
        if (apiResult instanceof ApiResult.NoConnectivityError) {
            chargingBookingViewModel.reservationSuccessFlag.postValue(Boolean.TRUE);
        } else if (apiResult instanceof ApiResult.UnexpectedError) {
            chargingBookingViewModel.cancelFlagLiveData.postValue(Boolean.TRUE);
        } else if (apiResult instanceof ApiResult.ApiError) {
            ((SingleLiveEvent) chargingBookingViewModel.validationErrorLiveData).postValue(apiResult);
            return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        this.viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        // A success of another type only hides the progress bar and does not restart polling.
        if (obj instanceof ResponseEntity) {
            ChargingBookingViewModel chargingBookingViewModel = this.viewModel;
            chargingBookingViewModel.preferenceManager.setChargingStatus("STOPPED");
            chargingBookingViewModel.chargingStatus = null;
            this.viewModel.genericResponseLiveData.postValue((ResponseEntity) obj);
            this.viewModel.isChargingStopped = false;
            this.viewModel.pollChargingStatus();
        }
    }
    public ChargingStopCallback(ChargingBookingViewModel chargingBookingViewModel) {
        this.viewModel = chargingBookingViewModel;
    }
}
