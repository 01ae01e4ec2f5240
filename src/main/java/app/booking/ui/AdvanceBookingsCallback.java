/*
 * Turns the advance-bookings response into the list posted on
 * BookingViewModel.advanceBookingsLiveData, adding the admins' bookings for corporate and fleet
 * profiles. Failures go to the view model's error event and to handleErrors. The progress bar is
 * hidden on both paths.
 */
package app.booking.ui;

import api.ApiCallback;
import api.ApiResult;
import base.ui.SingleLiveEvent;
import com.melnoto.evapp.features.booking.entity.GetAllAdvancedBookingResponse;

import java.util.ArrayList;
import java.util.Objects;

public final class AdvanceBookingsCallback implements ApiCallback {
    public final BookingViewModel viewModel;

    public AdvanceBookingsCallback(BookingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(ApiResult errors) {
        // Only an ApiError reaches bookingErrorEvent, but every error of any type still goes to
        // handleErrors after the progress bar is hidden.
        if (errors instanceof ApiResult.ApiError) {
            ((SingleLiveEvent) viewModel.bookingErrorEvent).postValue(errors);
        }

        viewModel.getProgressBarMutableLiveData().postValue(false);
        viewModel.handleErrors(errors);
    }

    @Override
    public void onSuccess(Object result) {
        viewModel.getProgressBarMutableLiveData().postValue(false);
        // Any other result type posts nothing, so observers keep their previous list.
        if (result instanceof GetAllAdvancedBookingResponse) {

            GetAllAdvancedBookingResponse response = (GetAllAdvancedBookingResponse) result;

            ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking> bookingList = new ArrayList<>();
            ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking> adminBookingList = new ArrayList<>();

            if (response.getAdvanceBookings() != null &&
                    !response.getAdvanceBookings().isEmpty()) {

                bookingList = response.getAdvanceBookings();
            }

            // corporate and fleet profiles also see the bookings made by their admins
            String userType = viewModel.sharedPreferenceRepository.getProfileType();
            // For example, a FLEET profile with two own bookings and one admin booking gets a list
            // of three, with its own bookings first; any other profile type gets only its own
            // bookings.
            if (Objects.equals(userType, "CORPORATE") ||
                    Objects.equals(userType, "FLEET")) {

                if (response.getAdminAdvanceBookings() != null &&
                        !response.getAdminAdvanceBookings().isEmpty()) {

                    adminBookingList = response.getAdminAdvanceBookings();
                }

                if (adminBookingList != null && !adminBookingList.isEmpty()) {
                    bookingList.addAll(adminBookingList);
                }
            }
            if (bookingList != null) {
                // A fresh copy is posted, so observers do not hold the list that was built here.
                viewModel.advanceBookingsLiveData.postValue(new ArrayList<>(bookingList));
            } else {
                viewModel.advanceBookingsLiveData.postValue(new ArrayList<>());
            }
        }

    }
}
