/*
 * Completes the reservation booking request for ChargingBookingViewModel. Both outcomes first hide
 * the progress bar, then push the result into the view model's LiveData and preference store.
 * Errors go to the view model's handleErrors. A ReservationBookingResponseEntity result publishes
 * the success flag, booking id and OTP, and any other result clears the stored OTP and raises the
 * unexpected-error event.
 */
package app.charger.ui;

import androidx.lifecycle.MutableLiveData;

import api.ApiCallback;
import api.ApiResult;
import com.melnoto.evapp.features.charger.entity.reservationbooking.ReservationBookingResponseEntity;
import com.melnoto.evapp.features.charger.model.ChargerModeDetails;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class ReservationBookingCallback3 implements ApiCallback {
    public final ChargingBookingViewModel viewModel;

    public ReservationBookingCallback3(ChargingBookingViewModel chargingBookingViewModel) {
        this.viewModel = chargingBookingViewModel;
    }

    @Override  // api.ApiCallback
    public final void onError(ApiResult errors) {
        Intrinsics.checkNotNullParameter(errors, "errors");
        this.viewModel.getProgressBarMutableLiveData().setValue(Boolean.FALSE);
        this.viewModel.handleErrors(errors);
    }

    @Override  // api.ApiCallback
    public final void onSuccess(Object result) {
        this.viewModel.getProgressBarMutableLiveData().setValue(Boolean.FALSE);
        // The success LiveData that fires depends on the SOC flag already stored in preferences,
        // which is read before this booking may set it below.
        if (result instanceof ReservationBookingResponseEntity) {
            (viewModel.preferenceManager.isChargingSocBased() ? viewModel.bookingSuccessLiveData : viewModel.reservationSuccessFlag).setValue(Boolean.TRUE);
            ChargerModeDetails chargerModeDetails = viewModel.chargerModeDetails;
            // Only a SOC-mode selection records the active booking id and sets the SOC flag for
            // later reads.
            if (chargerModeDetails != null && chargerModeDetails.isSOCModeSelected()) {
                Logger.d("SOC Based Booking Id Home charger");
                viewModel.preferenceManager.setActiveBookingId(((ReservationBookingResponseEntity) result).getBookingId());
                viewModel.preferenceManager.setChargingSocBased(true);
            }
            MutableLiveData<String> mutableLiveData3 = viewModel.bookingIdLiveData;
            ReservationBookingResponseEntity response = (ReservationBookingResponseEntity) result;
            // The booking id and OTP are each saved to preferences and posted through setValue,
            // which requires this callback to run on the main thread.
            mutableLiveData3.setValue(response.getBookingId());
            viewModel.preferenceManager.setBookingId(response.getBookingId());
            viewModel.preferenceManager.setChargingOtp(response.getOtp());
            viewModel.otpLiveData.setValue(response.getOtp());
        } else {
            this.viewModel.preferenceManager.setChargingOtp(null);
            viewModel.getUnexpectedErrorSingleLiveEvent().setValue(Boolean.TRUE);
        }
    }
}
