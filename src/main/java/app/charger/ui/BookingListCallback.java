/*
 * Relays the result of an active-bookings request into ChargingBookingViewModel. Both outcomes
 * first hide the progress bar. onError then clears the booking list and hands the error to the
 * view model's shared error handling. onSuccess publishes the list only for a
 * GetAllActiveBookingResponseEntity. Every update goes through postValue, so the callback may run
 * on a background thread.
 */
package app.charger.ui;

import api.ApiCallback;
import api.ApiResult;

import com.melnoto.evapp.features.home.entity.GetAllActiveBookingResponseEntity;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class BookingListCallback implements ApiCallback {
    public final ChargingBookingViewModel viewModel;

    @Override
    public void onError(ApiResult apiResult) {
        Intrinsics.checkNotNullParameter(apiResult, "errors");
        this.viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        // An error passes null to activeBookingsLiveData, while an empty success passes the empty
        // list.
        this.viewModel.activeBookingsLiveData.postValue(null);
        // handleErrors gets the same ApiResult that was checked above.
        this.viewModel.handleErrors(apiResult);
    }

    @Override
    public void onSuccess(Object obj) {
        this.viewModel.getProgressBarMutableLiveData().postValue(Boolean.FALSE);
        // Any other result type is ignored apart from hiding the progress bar.
        if (obj instanceof GetAllActiveBookingResponseEntity) {
            Collection activeBookingList = ((GetAllActiveBookingResponseEntity) obj).getActiveBookingList();
            // A null list leaves activeBookingsLiveData as it was.
            if (activeBookingList != null) {
                this.viewModel.activeBookingsLiveData.postValue(((GetAllActiveBookingResponseEntity) obj).getActiveBookingList());
            }
        }
    }
    public BookingListCallback(ChargingBookingViewModel chargingBookingViewModel) {
        this.viewModel = chargingBookingViewModel;
    }
}
