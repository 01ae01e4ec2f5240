/*
 * Turns a successful advance-booking response into a BookingInfoData bundle that also carries
 * station details captured by the caller, and publishes it on bookingInfoLiveData. The string
 * holders are Kotlin Ref.ObjectRef boxes that are read only when onSuccess runs. So values the
 * caller assigns after constructing this callback, but before the reply arrives, are the ones
 * used. Errors clear the progress bar and go to handleErrors.
 */
package app.charger.ui;

import api.ApiCallback;
import api.ApiResult;
import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoResponse;
import com.melnoto.evapp.features.booking.model.BookingInfoData;
import com.melnoto.evapp.features.stationdetail.model.ExceptionalClosing;
import com.melnoto.evapp.features.stationdetail.model.OpeningTimes;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Ref;

//AdvanceBooking Info Api Callback
 public final class AdvanceBookingInfoCallback implements ApiCallback {
        public final ChargingBookingViewModel fragment;
        public final ArrayList<OpeningTimes> openingTimes;
        /**
         * These are mutable holders shared with the caller; a null element becomes an empty string
         * in the bundle.
         */
        public final Ref.ObjectRef<String> stationName;
        public final Ref.ObjectRef<String> stationAddress;
        public final ArrayList<String> userGroups;
        public final List<ExceptionalClosing> exceptionalClosings;
        public final Ref.ObjectRef<String> connectorId;
        public final Ref.ObjectRef<String> evseId;

    public AdvanceBookingInfoCallback(ChargingBookingViewModel fragment
            , ArrayList<OpeningTimes> openingTimes, Ref.ObjectRef<String> stationName,
                                      Ref.ObjectRef<String> stationAddress, ArrayList<String> userGroups,
                                      List<ExceptionalClosing> exceptionalClosings, Ref.ObjectRef<String> connectorId, Ref.ObjectRef<String> evseId) {
            this.fragment = fragment;
            this.openingTimes = openingTimes;
            this.stationName = stationName;
            this.stationAddress = stationAddress;
            this.userGroups = userGroups;
            this.exceptionalClosings = exceptionalClosings;
            this.connectorId = connectorId;
            this.evseId = evseId;
        }

        @Override
        public void onSuccess(Object result)
        {
            fragment.getProgressBarMutableLiveData().postValue(false);
            // A result of another type hides the spinner but posts nothing.
            if (result instanceof GetAdvanceBookingInfoResponse) {
                GetAdvanceBookingInfoResponse getAdvanceBookingInfoResponse = (GetAdvanceBookingInfoResponse) result;
                OpeningTimes bookingOpeningTime = null;
                // Only the first opening-times entry is used, so a list of three entries yields
                // just the entry at index 0; a null or empty list leaves it null.
                if (openingTimes != null && !openingTimes.isEmpty()) {
                    bookingOpeningTime = openingTimes.get(0);
                }

                // The trailing two constructor arguments are always passed as null here; the
                // remaining slots come from the response and this callback's fields.
                BookingInfoData bookingInfoData = new BookingInfoData(
                        getAdvanceBookingInfoResponse,
                        stationName.element == null ? "" : stationName.element,
                        stationAddress.element == null ? "" : stationAddress.element,
                        userGroups,
                        bookingOpeningTime,
                        exceptionalClosings,
                        connectorId.element == null ? "" : connectorId.element,
                        evseId.element == null ? "" : evseId.element,
                        null,
                        null
                );

                // postValue hands the bundle over to the main thread, so this callback may itself
                // run on a background thread.
                fragment.bookingInfoLiveData.postValue(bookingInfoData);
            }
        }

        @Override
        public void onError(ApiResult errors) {
            fragment.getProgressBarMutableLiveData().postValue(false);
            fragment.handleErrors(errors);
        }
    }
