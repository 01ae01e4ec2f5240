/*
 * On the HTML sheet's positive click, launches BookSessionActivity from ConnectChargerFragment
 * with the booking details as extras. It sends the same keys as BookSessionListener, except
 * SCHEDULED_MAINTANENCE, which is not sent here. The booking response and lists go as Gson JSON,
 * and a null bookingInfo still starts the screen with null or empty extras.
 */
package app.charger.ui;

import android.content.Intent;

import app.bottomsheet.HtmlBottomSheet;
import com.google.gson.Gson;
import com.melnoto.evapp.features.booking.BookSessionActivity;
import com.melnoto.evapp.features.booking.model.BookingInfoData;

import java.util.ArrayList;

public final class StationBookSessionListener implements HtmlBottomSheet.HtmlListener {
        public final BookingInfoData bookingInfo;
        public final ConnectChargerFragment fragment;

        public StationBookSessionListener(BookingInfoData bookingInfo, ConnectChargerFragment fragment) {
            this.bookingInfo = bookingInfo;
            this.fragment = fragment;
        }

        @Override
        public void onPositiveClick() {
            Gson gson = new Gson();
            // toJson of null yields the text null rather than a null string, so the JSON extras
            // below are never null.
            String bookingInfoJson = gson.toJson(bookingInfo == null ? null : bookingInfo.getBookingResponseData());
            String openingTimesList = gson.toJson(bookingInfo == null ? null : bookingInfo.getOpeningTimesList());
            String exceptionalClosings = gson.toJson(bookingInfo == null ? null : bookingInfo.getExceptionalClosings());
            ArrayList<String> usergroupList;
            if (bookingInfo==null)
                usergroupList=null;
            else
                usergroupList = bookingInfo.getUsergroupList();
            String stationName = bookingInfo == null ? null : bookingInfo.getStationName();
            String stationAddress = bookingInfo == null ? null : bookingInfo.getStationAddress();

            Intent intent = new Intent(fragment.getActivity(), BookSessionActivity.class);
            intent.putExtra("CONNECTOR_ID", bookingInfo == null ? null : bookingInfo.getConnectorId());
            intent.putExtra("EVSE_ID", bookingInfo == null ? null : bookingInfo.getEvseId());
            intent.putExtra("BOOKING_INFO", bookingInfoJson);
            // An absent or empty group list becomes a fresh empty ArrayList, so USER_GROUP is
            // always present.
            intent.putExtra("USER_GROUP",(usergroupList==null || usergroupList.isEmpty())?new ArrayList<>():usergroupList);
            // Since the JSON text is never null or empty, OPENING_TIMES and EXCEPTIONAL_CLOSING
            // are always attached.
            if (openingTimesList != null && !openingTimesList.isEmpty()) {
                intent.putExtra("OPENING_TIMES", openingTimesList);
            }
            if (exceptionalClosings != null && !exceptionalClosings.isEmpty()) {
                intent.putExtra("EXCEPTIONAL_CLOSING", exceptionalClosings);
            }
            // The calendar name and address are sent only when they are non-empty.
            if (stationName != null && !stationName.isEmpty()) {
                intent.putExtra("CALENDAR_LOCATION_NAME", stationName);
            }
            if (stationAddress != null && !stationAddress.isEmpty()) {
                intent.putExtra("CALENDAR_LOCATION_ADDRESS", stationAddress);
            }

            fragment.startActivity(intent);
        }

        /**
         * Declining launches nothing.
         */
        @Override
        public void onNegativeClick() {

        }
    }
