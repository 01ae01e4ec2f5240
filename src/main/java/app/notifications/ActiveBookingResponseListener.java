/*
 * Turns the result of an active-booking request into a yes/no answer for a
 * StationViewModel.ActiveBookingCallback. Both onError and onSuccess first post false to the view
 * model's progress-bar live data and then call the callback once. The answer is true, with the
 * first booking's profile id, only when the response entity holds a non-empty booking list;
 * otherwise it is false with an empty id.
 */
package app.notifications;

import api.ApiCallback;
import api.ApiResult;
import app.home.observers.StationViewModel;
import base.ui.BaseViewModel;
import com.melnoto.evapp.features.home.entity.ActiveBooking;
import com.melnoto.evapp.features.home.entity.GetAllActiveBookingResponseEntity;

import java.util.Collection;

public final class ActiveBookingResponseListener implements ApiCallback {
    public final StationViewModel.ActiveBookingCallback callback;
    public final BaseViewModel viewModel;

    public ActiveBookingResponseListener(BaseViewModel viewModel, StationViewModel.ActiveBookingCallback activeBookingCallback) {
        this.viewModel = viewModel;
        this.callback = activeBookingCallback;
    }

    @Override
    public void onError(ApiResult errors) {
        // postValue hands the update to the main thread, so this works whichever thread delivers
        // the callback.
        this.viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        this.callback.onActiveBookingChecked(false, "");
    }

    @Override
    public void onSuccess(Object successResult) {
        this.viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        // A result of any other type falls through to the false answer below, the same as a null
        // or empty list.
        if (successResult instanceof GetAllActiveBookingResponseEntity) {
            GetAllActiveBookingResponseEntity getAllActiveBookingResponseEntity = (GetAllActiveBookingResponseEntity) successResult;
            Collection activeBookingList = getAllActiveBookingResponseEntity.getActiveBookingList();
            if (!((activeBookingList == null || activeBookingList.isEmpty()) ? true : false)) {
                // Only the first booking's profile id is reported, however many bookings the list
                // holds.
                this.callback.onActiveBookingChecked(true, ((ActiveBooking) getAllActiveBookingResponseEntity.getActiveBookingList().get(0)).getProfileId());
                return;
            }
        }
        this.callback.onActiveBookingChecked(false, "");
    }
}
