/*
 * Declares six booking operations, each taking a request object and an ApiCallback and returning
 * nothing. Results and failures reach the caller only through the callback.
 */
package booking;

import api.ApiCallback;

import com.melnoto.evapp.features.booking.entity.AdvanceReservationBookingRequest;
import com.melnoto.evapp.features.booking.entity.CancelBookingRequest;
import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoRequest;
import com.melnoto.evapp.features.booking.entity.GetAllBookingsRequestEntity;
import com.melnoto.evapp.features.booking.entity.GetAllCancelBookingsRequest;
import com.melnoto.evapp.features.booking.entity.UpdateCalendarIdRequest;

public interface BookingApi {
    void updateCalendarId(
            UpdateCalendarIdRequest request,
            ApiCallback callback
    );

    /**
     * This is the only operation with an extra boolean flag, passed after the callback; what the
     * flag changes is left to the implementation.
     */
    void advanceReservation(
            AdvanceReservationBookingRequest request,
            ApiCallback callback,
            boolean isTest
    );

    void getAllBookings(
            GetAllBookingsRequestEntity request,
            ApiCallback callback
    );

    void cancelBooking(
            CancelBookingRequest request,
            ApiCallback callback
    );

    void getAllCancelBookings(
            GetAllCancelBookingsRequest request,
            ApiCallback callback
    );

    void getAdvanceBookingInfo(
            GetAdvanceBookingInfoRequest request,
            ApiCallback callback
    );
}
