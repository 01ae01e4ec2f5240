/*
 * Delivers a charging reservation booking result to ChargingBookingViewModel. Both outcomes first
 * post false to the progress-bar live data. A ReservationBookingResponseEntity is treated as
 * success. It triggers one of two success signals, stores the booking id and OTP in preferences
 * and posts them. Any other data raises the unexpected-error event, and errors go to handleErrors.
 */
package app.charger.ui;

import com.melnoto.evapp.features.charger.entity.reservationbooking.ReservationBookingResponseEntity;

import org.jetbrains.annotations.NotNull;

import api.ApiCallback;
import api.ApiResult;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class ReservationBookingCallback2 implements ApiCallback {
    public final ChargingBookingViewModel viewModel;

    public ReservationBookingCallback2(@NotNull ChargingBookingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void onSuccess(@NotNull Object data) {
        this.viewModel.getProgressBarMutableLiveData()
                .postValue(false);
        // The success signal is chosen from the stored SOC flag before the SOC branch may set it.
        // So a first SOC booking, with the flag false, signals bookingSuccessAltLiveData and then
        // sets the flag true.
        if (data instanceof ReservationBookingResponseEntity) {
            (this.viewModel.
                    preferenceManager.isChargingSocBased() ? this.viewModel.bookingSuccessLiveData :
                    this.viewModel.bookingSuccessAltLiveData).postValue(true);
            // A null chargerModeDetails counts as not SOC, so no active booking id is stored.
            if (this.viewModel.chargerModeDetails != null && this.viewModel.chargerModeDetails.isSOCModeSelected()) {
                Logger.d("SOC Based Booking Id ");
                this.viewModel.preferenceManager.setActiveBookingId(((ReservationBookingResponseEntity) data).getBookingId());
                this.viewModel.preferenceManager.setChargingSocBased(true);
            }
            // The booking id and OTP are posted for observers and also saved in preferences, which
            // later readers can use.
            this.viewModel.bookingIdLiveData.postValue(((ReservationBookingResponseEntity) data).getBookingId());
            this.viewModel.preferenceManager.setBookingId(((ReservationBookingResponseEntity) data).getBookingId());
            this.viewModel.preferenceManager.setChargingOtp(((ReservationBookingResponseEntity) data).getOtp());
            this.viewModel.otpLiveData.postValue(((ReservationBookingResponseEntity) data).getOtp());
        } else {
            this.viewModel.getUnexpectedErrorSingleLiveEvent()
                    .postValue(true);
        }

    }

    public void onError(@NotNull ApiResult errors) {
        Intrinsics.checkNotNullParameter(errors, "errors");
        this.viewModel.getProgressBarMutableLiveData()
                .postValue(false);
        this.viewModel.handleErrors(errors);
    }
}
