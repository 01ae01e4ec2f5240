/*
 * Completes a reservation request for ChargingBookingViewModel. On a
 * ReservationBookingResponseEntity it signals success, publishes the booking id and OTP, and saves
 * both in preferenceManager; any other result type raises the unexpected-error event. Errors hide
 * the progress bar and go to handleErrors.
 */
package app.charger.ui;

import api.ApiCallback;
import api.ApiResult;
import com.melnoto.evapp.features.charger.entity.reservationbooking.ReservationBookingResponseEntity;

// ReservationBooking Api Callback
 public final class ReservationBookingCallback implements ApiCallback {

        public final ChargingBookingViewModel fragment;

    public ReservationBookingCallback(ChargingBookingViewModel fragment) {
            this.fragment = fragment;

        }

        @Override
        public void onSuccess(Object result)
        {

            fragment.getProgressBarMutableLiveData().postValue(false);

            if (result instanceof ReservationBookingResponseEntity) {

                // OTP mode decides which success flag fires; exactly one of the two is posted per
                // reply.
                if (fragment.preferenceManager.isOtpMode()) {
                    fragment.bookingSuccessLiveData.postValue(true);
                } else {
                    fragment.bookingSuccessAltLiveData.postValue(true);
                }

                fragment.bookingIdLiveData.postValue(((ReservationBookingResponseEntity) result).getBookingId());
                // The id and OTP are stored as well as posted, so they remain readable from
                // preferenceManager after the LiveData updates.
                fragment.preferenceManager.setBookingId(((ReservationBookingResponseEntity) result).getBookingId());
                fragment.preferenceManager.setChargingOtp(((ReservationBookingResponseEntity) result).getOtp());
                fragment.otpLiveData.postValue(((ReservationBookingResponseEntity) result).getOtp());
            } else {
                fragment.getUnexpectedErrorSingleLiveEvent().postValue(true);
            }
        }

        @Override
        public void onError(ApiResult errors) {
            fragment.getProgressBarMutableLiveData().postValue(false);
            fragment.handleErrors(errors);
        }
}
