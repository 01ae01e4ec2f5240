/*
 * Turns a confirmed booking-policy sheet into a launch of BookSessionActivity. It holds the
 * BookingInfoData and the detail activity it was built with. When the sheet's positive button
 * fires, onPositiveClick serializes the nested booking objects to JSON with Gson and packs them,
 * with the plain IDs and strings, into Intent extras. The negative button does nothing, so the
 * user stays on the station detail screen.
 */
package app.stationdetail;

import android.content.Intent;

import app.bottomsheet.HtmlBottomSheet;

import com.google.gson.Gson;
import com.melnoto.evapp.features.booking.BookSessionActivity;
import com.melnoto.evapp.features.booking.model.BookingInfoData;
import com.melnoto.evapp.features.stationdetail.ChargingStationDetailActivity;

import java.util.ArrayList;

public final class BookSessionNavigator implements HtmlBottomSheet.HtmlListener {
    public final BookingInfoData data;
    public final ChargingStationDetailActivity activity;

    public BookSessionNavigator(BookingInfoData bookingInfoData, ChargingStationDetailActivity chargingStationDetailActivity) {
        this.data = bookingInfoData;
        this.activity = chargingStationDetailActivity;
    }

    @Override
    public void onNegativeClick() {
    }

    @Override
    public void onPositiveClick() {
        // Every getter is guarded against a null data field, so a navigator built with null data
        // still launches the screen, with null extras or JSON text in place of the values.
        Gson gson = new Gson();
        BookingInfoData bookingInfoData = this.data;
        // Gson renders a null value as the text "null", so the three JSON strings are non-null and
        // non-empty even when the data or its member is missing.
        String bookingResponseData = gson.toJson(bookingInfoData == null ? null : bookingInfoData.getBookingResponseData());
        BookingInfoData bookingInfoData2 = this.data;
        ArrayList<String> userGroup = bookingInfoData2 == null ? null : bookingInfoData2.getUsergroupList();
        BookingInfoData bookingInfoData3 = this.data;
        String openingTimes = gson.toJson(bookingInfoData3 == null ? null : bookingInfoData3.getOpeningTimesList());
        BookingInfoData bookingInfoData4 = this.data;
        String exceptionalClosings = gson.toJson(bookingInfoData4 == null ? null : bookingInfoData4.getExceptionalClosings());
        BookingInfoData bookingInfoData5 = this.data;
        String stationName = bookingInfoData5 == null ? null : bookingInfoData5.getStationName();
        BookingInfoData bookingInfoData6 = this.data;
        String stationAddress = bookingInfoData6 == null ? null : bookingInfoData6.getStationAddress();
        Intent intent = new Intent(activity, BookSessionActivity.class);
        BookingInfoData bookingInfoData7 = this.data;
        intent.putExtra("CONNECTOR_ID", bookingInfoData7 == null ? null : bookingInfoData7.getConnectorId());
        BookingInfoData bookingInfoData8 = this.data;
        intent.putExtra("EVSE_ID", bookingInfoData8 == null ? null : bookingInfoData8.getEvseId());
        intent.putExtra("BOOKING_INFO", bookingResponseData);
        // An absent or empty group list is replaced by a fresh empty list, so the receiver always
        // gets a USER_GROUP extra and never a null one.
        if (userGroup == null || userGroup.isEmpty()) {
            userGroup = new ArrayList<>();
        }
        intent.putExtra("USER_GROUP", userGroup);
        if (openingTimes != null) {
            intent.putExtra("OPENING_TIMES", openingTimes);
        }
        if (exceptionalClosings != null && exceptionalClosings.length() != 0) {
            intent.putExtra("EXCEPTIONAL_CLOSING", exceptionalClosings);
        }
        // Station name and address are attached only when they contain text; otherwise their keys
        // are left out of the intent entirely.
        if (stationName != null && stationName.length() != 0) {
            intent.putExtra("CALENDAR_LOCATION_NAME", stationName);
        }
        if (stationAddress != null && stationAddress.length() != 0) {
            intent.putExtra("CALENDAR_LOCATION_ADDRESS", stationAddress);
        }
        BookingInfoData bookingInfoData9 = this.data;
        // Scheduled maintenance is passed exactly as returned, with no emptiness check, and is
        // null when there is no data.
        intent.putExtra("SCHEDULED_MAINTANENCE", bookingInfoData9 == null ? null : bookingInfoData9.getScheduledMaintenance());
        activity.startActivity(intent);
    }
}
