package app.charger.ui;

import api.ApiCallback;
import api.ApiResult;
import app.util.ValueHolder;
import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoResponse;
import com.melnoto.evapp.features.booking.model.BookingInfoData;
import com.melnoto.evapp.features.stationdetail.model.ExceptionalClosing;
import com.melnoto.evapp.features.stationdetail.model.OpeningTimes;

import java.util.ArrayList;
import java.util.List;

//AdvanceBooking Info Api Callback
 public final class AdvanceBookingInfoCallback implements ApiCallback {
        /**
         * Builds BookingInfoData from the advance booking response plus station details supplied
         * by the caller.
         */
        public final ChargingBookingViewModel fragment;
        public final ArrayList<OpeningTimes> openingTimes;
        /**
         * The holders are read only when the response arrives, so later updates to them are seen.
         */
        public final ValueHolder<String> stationName;
        public final ValueHolder<String> stationAddress;
        public final ArrayList<String> userGroups;
        public final List<ExceptionalClosing> exceptionalClosings;
        public final ValueHolder<String> connectorId;
        public final ValueHolder<String> evseId;

    public AdvanceBookingInfoCallback(ChargingBookingViewModel fragment
            , ArrayList<OpeningTimes> openingTimes, ValueHolder<String> stationName,
                                      ValueHolder<String> stationAddress, ArrayList<String> userGroups,
                                      List<ExceptionalClosing> exceptionalClosings, ValueHolder<String> connectorId, ValueHolder<String> evseId) {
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
            fragment.getProgressBarMutableLiveData().j(false);
            // Results of any other type are dropped, and only the progress bar changes.
            if (result instanceof GetAdvanceBookingInfoResponse) {
                GetAdvanceBookingInfoResponse getAdvanceBookingInfoResponse = (GetAdvanceBookingInfoResponse) result;
                OpeningTimes bookingOpeningTime = null;
                // Only the first opening time is kept. A null or empty list passes null.
                if (openingTimes != null && !openingTimes.isEmpty()) {
                    bookingOpeningTime = openingTimes.get(0);
                }

                // Null holder values become empty strings. userGroups and exceptionalClosings pass
                // through unchanged and may be null. The last two arguments are always null.
                BookingInfoData bookingInfoData = new BookingInfoData(
                        getAdvanceBookingInfoResponse,
                        stationName.value == null ? "" : stationName.value,
                        stationAddress.value == null ? "" : stationAddress.value,
                        userGroups,
                        bookingOpeningTime,
                        exceptionalClosings,
                        connectorId.value == null ? "" : connectorId.value,
                        evseId.value == null ? "" : evseId.value,
                        null,
                        null
                );

                fragment.bookingInfoLiveData.j(bookingInfoData);
            }
        }

        @Override
        public void onError(ApiResult errors) {
            fragment.getProgressBarMutableLiveData().j(false);
            fragment.handleErrors(errors);
        }
    }
