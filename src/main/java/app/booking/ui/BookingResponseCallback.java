/*
 * Handles the result of an advance reservation booking call by writing into the fields and live
 * values of the BookingViewModel2 it was built with. Both the success and error paths first set
 * isBookingEnabled to false. Only a BookingSuccessResponse updates anything else.
 */
package app.booking.ui;

import api.ApiCallback;
import api.ApiResult;
import com.melnoto.evapp.features.booking.entity.AdvanceReservationBookingRequest;
import com.melnoto.evapp.features.booking.entity.BookingSuccessResponse;

public final class BookingResponseCallback implements ApiCallback {

    public final BookingViewModel2 presenter;
    public final AdvanceReservationBookingRequest request;

    public BookingResponseCallback(BookingViewModel2 presenter, AdvanceReservationBookingRequest request) {
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public void onSuccess(Object response) {
        presenter.isBookingEnabled.setValue(false);
        if (response instanceof BookingSuccessResponse) {
            BookingSuccessResponse bookingSuccessResponse = (BookingSuccessResponse) response;
            // True only when the request, its estimated price info and its taxable flag are all
            // present and the flag equals exactly "Y". A null anywhere along that chain gives
            // false rather than throwing.
            presenter.isEnabled = request != null
                    && request.getEstimatedPriceInfo() != null
                    && request.getEstimatedPriceInfo().isTaxable() != null
                    && request.getEstimatedPriceInfo().isTaxable().equals("Y");
            // A null booking fee or booking id becomes an empty string. Otherwise its string form
            // is stored through concatenation.
            presenter.chargerId = bookingSuccessResponse.getBookingFee() == null ? "" : "" + bookingSuccessResponse.getBookingFee();
            presenter.stationId = bookingSuccessResponse.getBookingId() == null ? "" : "" + bookingSuccessResponse.getBookingId();
            // The request is published last, so any observer that reads isEnabled, chargerId or
            // stationId sees the new values.
            presenter.bookingRequest.setValue(request);
        }
    }

    @Override
    public void onError(ApiResult errors) {
        presenter.isBookingEnabled.setValue(false);
        presenter.handleErrors(errors);
    }

}
