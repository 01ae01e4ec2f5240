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

            fragment.getProgressBarMutableLiveData().j(false);

            if (result instanceof ReservationBookingResponseEntity) {

                // The preference flag picks which of the two success live data fields gets true.
                // Only one of them does.
                if (fragment.preferenceManager.isPrimaryBookingFlow()) {
                    fragment.bookingSuccessLiveData.j(true);
                } else {
                    fragment.bookingSuccessAltLiveData.j(true);
                }

                fragment.bookingIdLiveData.j(((ReservationBookingResponseEntity) result).getBookingId());
                // The booking id and OTP are both saved to preferences as well as published.
                fragment.preferenceManager.saveBookingId(((ReservationBookingResponseEntity) result).getBookingId());
                fragment.preferenceManager.saveOtp(((ReservationBookingResponseEntity) result).getOtp());
                fragment.otpLiveData.j(((ReservationBookingResponseEntity) result).getOtp());
            } else {
                // A success carrying any other type is treated as an unexpected error.
                fragment.getUnexpectedErrorSingleLiveEvent().j(true);
            }
        }

        @Override
        public void onError(ApiResult errors) {
            fragment.getProgressBarMutableLiveData().j(false);
            fragment.handleErrors(errors);
        }
}
