/*
 * Handles the reply to an active-booking lookup: it turns the wallets view model's progress bar
 * off, then tells a StationViewModel.ActiveBookingCallback whether a booking exists and, if so,
 * the first booking's profile id. Each success or error ends in exactly one onActiveBookingChecked
 * call.
 */
package app.paymentmethods;

import api.ApiCallback;
import api.ApiResult;
import app.home.observers.StationViewModel;
import com.melnoto.evapp.features.home.entity.ActiveBooking;
import com.melnoto.evapp.features.home.entity.GetAllActiveBookingResponseEntity;

import java.util.Collection;

public final class ActiveBookingCallback implements ApiCallback {

    public final WalletsViewModel viewModel;
    public final StationViewModel.ActiveBookingCallback resultCallback;

    public ActiveBookingCallback(WalletsViewModel viewModel,
                                 StationViewModel.ActiveBookingCallback resultCallback) {
        this.viewModel = viewModel;
        this.resultCallback = resultCallback;
    }

    /**
     * For a Kotlin caller that only wants to know whether a booking is active: the listener gets that
     * flag, the booking's profile id is dropped.
     */
    public ActiveBookingCallback(WalletsViewModel viewModel,
                                 final kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> listener) {
        this(viewModel, new StationViewModel.ActiveBookingCallback() {
            @Override
            public void onActiveBookingChecked(boolean hasActiveBooking, String bookingProfileId) {
                listener.invoke(hasActiveBooking);
            }
        });
    }

    @Override
    public void onSuccess(Object response) {
        // Progress is hidden before any outcome is delivered, so the spinner stops whether or not
        // the response has the expected type.
        viewModel.getProgressBarMutableLiveData().postValue(false);
        if (response instanceof GetAllActiveBookingResponseEntity) {
            GetAllActiveBookingResponseEntity body = (GetAllActiveBookingResponseEntity) response;
            Collection activeBookingList = body.getActiveBookingList();
            // A null or empty list, or a response of any other type, falls through to the (false,
            // "") report below. Only element 0 is read, so with two bookings only the first one's
            // profile id is reported.
            if (activeBookingList != null && !activeBookingList.isEmpty()) {
                String profileId = ((ActiveBooking) body.getActiveBookingList().get(0)).getProfileId();
                resultCallback.onActiveBookingChecked(true, profileId);
                return;
            }
        }
        resultCallback.onActiveBookingChecked(false, "");
    }

    @Override
    public void onError(ApiResult errors) {
        viewModel.getProgressBarMutableLiveData().postValue(false);
        // Errors are reported exactly like "no active booking" with an empty id, so the result
        // callback cannot tell a failed lookup from an empty one.
        resultCallback.onActiveBookingChecked(false, "");
    }
}
