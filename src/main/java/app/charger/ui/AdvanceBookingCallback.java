/*
 * Receives the advance-booking API result for ChargingBookingViewModel. Every outcome first clears
 * the progress bar. A GetAdvanceBookingInfoResponse is then published unchanged on
 * advanceBookingInfoLiveData, and failures go to the view model's handleErrors.
 */
package app.charger.ui;

import api.ApiCallback;
import api.ApiResult;
import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoResponse;

//AdvanceBooking Api Callback
 public final class AdvanceBookingCallback implements ApiCallback {
        public final ChargingBookingViewModel fragment;

    public AdvanceBookingCallback(ChargingBookingViewModel fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(Object result)
        {
            fragment.getProgressBarMutableLiveData().postValue(false);
            // Any other result type only hides the spinner and publishes nothing, so observers see
            // no change.
            if (result instanceof GetAdvanceBookingInfoResponse) {
                GetAdvanceBookingInfoResponse getAdvanceBookingInfoResponse = (GetAdvanceBookingInfoResponse) result;
                fragment.advanceBookingInfoLiveData.postValue(getAdvanceBookingInfoResponse);
            }
        }

        @Override
        public void onError(ApiResult errors) {
            fragment.getProgressBarMutableLiveData().postValue(false);
            fragment.handleErrors(errors);
        }
    }
