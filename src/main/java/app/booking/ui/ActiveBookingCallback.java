/*
 * Receives the active-booking lookup result, hides the progress bar on the shared
 * BookingViewModel, and tells the StationViewModel listener whether an active booking exists,
 * along with the profile id of the first booking in the list.
 */
package app.booking.ui;

import api.ApiCallback;
import api.ApiResult;
import app.home.observers.StationViewModel;
import com.melnoto.evapp.features.home.entity.ActiveBooking;
import com.melnoto.evapp.features.home.entity.GetAllActiveBookingResponseEntity;

public final class ActiveBookingCallback implements ApiCallback {

    public final BookingViewModel viewModel;
    public final StationViewModel.ActiveBookingCallback resultListener;
    public ActiveBookingCallback(BookingViewModel viewModel, StationViewModel.ActiveBookingCallback resultListener) {
        this.viewModel = viewModel;
        this.resultListener = resultListener;
    }

    @Override
    public void onSuccess(Object result) {
        viewModel.getProgressBarMutableLiveData().postValue(false);
        if (result instanceof GetAllActiveBookingResponseEntity) {
            GetAllActiveBookingResponseEntity response =
                    (GetAllActiveBookingResponseEntity) result;
            // Only the first booking is read, so with two active bookings the second one's profile
            // id is never reported.
            if (response.getActiveBookingList() != null && !response.getActiveBookingList().isEmpty()) {
                String activeBookingProfileId = ((ActiveBooking) response.getActiveBookingList()
                        .get(0)).getProfileId();
                resultListener.onActiveBookingChecked(true, activeBookingProfileId);
            } else {
                resultListener.onActiveBookingChecked(false, "");
            }
        } else {
            // An unexpected result type is handled like an empty list: false with an empty profile
            // id, which is also what onError sends.
            resultListener.onActiveBookingChecked(false, "");
        }
    }

    @Override
    public void onError(ApiResult errors) {
        viewModel.getProgressBarMutableLiveData().postValue(false);
        resultListener.onActiveBookingChecked(false, "");
    }
}
