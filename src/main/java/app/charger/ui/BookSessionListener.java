/*
 * When the user accepts the HTML sheet, opens BookSessionActivity from HomeStationFragment and
 * passes the booking details as intent extras. The booking response and the lists are serialized
 * to JSON with Gson, user groups are sent as a list, and station name and address are attached
 * only when non-empty. Every getter is guarded, so a null bookingInfo still launches the screen
 * with null or empty extras.
 */
package app.charger.ui;

import android.content.Intent;

import app.bottomsheet.HtmlBottomSheet;
import com.google.gson.Gson;
import com.melnoto.evapp.features.booking.BookSessionActivity;
import com.melnoto.evapp.features.booking.model.BookingInfoData;

import java.util.ArrayList;

public final class BookSessionListener implements HtmlBottomSheet.HtmlListener 
{
        public final BookingInfoData bookingInfo;
        public final HomeStationFragment fragment;

        public BookSessionListener(BookingInfoData bookingInfo, HomeStationFragment fragment) {
            this.bookingInfo = bookingInfo;
            this.fragment = fragment;
        }

        @Override
        public void onPositiveClick() {
            Gson gson = new Gson();
            // Gson renders a null object as the text null, so BOOKING_INFO is never a null string,
            // even when bookingInfo is null.
            String bookingInfoJson = gson.toJson(bookingInfo == null ? null : bookingInfo.getBookingResponseData());
            ArrayList<String> usergroupList;
            if (bookingInfo==null)
                usergroupList=null;
            else
                usergroupList = bookingInfo.getUsergroupList();
            String openingTimesList = gson.toJson(bookingInfo == null ? null : bookingInfo.getOpeningTimesList());
            String exceptionalClosings = gson.toJson(bookingInfo == null ? null : bookingInfo.getExceptionalClosings());
            String stationName = bookingInfo == null ? null : bookingInfo.getStationName();
            String stationAddress = bookingInfo == null ? null : bookingInfo.getStationAddress();

            Intent intent = new Intent(fragment.getActivity(), BookSessionActivity.class);
            intent.putExtra("CONNECTOR_ID", bookingInfo == null ? null : bookingInfo.getConnectorId());
            intent.putExtra("EVSE_ID", bookingInfo == null ? null : bookingInfo.getEvseId());
            intent.putExtra("BOOKING_INFO", bookingInfoJson);
            // A missing group list is replaced by an empty ArrayList, so the receiver always finds
            // a list under USER_GROUP.
            intent.putExtra("USER_GROUP",(usergroupList==null || usergroupList.isEmpty())?new ArrayList<>():usergroupList);
            // toJson never returns null, so OPENING_TIMES is always added, holding the text null
            // when there are no opening times.
            if (openingTimesList != null) {
                intent.putExtra("OPENING_TIMES", openingTimesList);
            }
            if (exceptionalClosings != null && !exceptionalClosings.isEmpty()) {
                intent.putExtra("EXCEPTIONAL_CLOSING", exceptionalClosings);
            }
            if (stationName != null && !stationName.isEmpty()) {
                intent.putExtra("CALENDAR_LOCATION_NAME", stationName);
            }
            if (stationAddress != null && !stationAddress.isEmpty()) {
                intent.putExtra("CALENDAR_LOCATION_ADDRESS", stationAddress);
            }
            intent.putExtra("SCHEDULED_MAINTANENCE", bookingInfo==null?null:bookingInfo.getScheduledMaintenance());
            fragment.startActivity(intent);
        }

        /**
         * Declining launches nothing.
         */
        @Override
        public void onNegativeClick() {

        }
    }
