/*
 * Responds to the two buttons of an HtmlBottomSheet: the positive one opens BookSessionActivity
 * with the station's booking data packed into Intent extras, and the negative one does nothing.
 * The booking response, opening times and exceptional closings are sent as Gson JSON strings,
 * while user groups and scheduled maintenance go in as lists. A null bookingInfo is tolerated
 * throughout, so the activity may start with few extras.
 */
package app.home.observers;

import android.content.Intent;

import com.google.gson.Gson;
import com.melnoto.evapp.features.booking.BookSessionActivity;
import com.melnoto.evapp.features.booking.model.BookingInfoData;
import com.melnoto.evapp.features.home.HomeActivity;
import com.melnoto.evapp.features.stationdetail.model.StatusScheduleitem;

import app.bottomsheet.HtmlBottomSheet;

import java.util.ArrayList;

public final class BookSessionLauncher implements HtmlBottomSheet.HtmlListener {

    public final HomeActivity homeActivity;
    public final BookingInfoData bookingInfo;

    public BookSessionLauncher(BookingInfoData bookingInfo, HomeActivity homeActivity) {
        this.bookingInfo = bookingInfo;
        this.homeActivity = homeActivity;
    }

    @Override
    public void onPositiveClick() {
        // Each getter is guarded separately, so a null bookingInfo yields null values instead of
        // throwing, and Gson is handed whatever the getter returns, null included.
        Gson gson = new Gson();
        String bookingResponseStr = gson.toJson(bookingInfo == null ? null : bookingInfo.getBookingResponseData());
        String openingTimes = gson.toJson(bookingInfo == null ? null : bookingInfo.getOpeningTimesList());
        String exceptionalClosing = gson.toJson(bookingInfo == null ? null : bookingInfo.getExceptionalClosings());

        ArrayList<String> userGroups =
                bookingInfo == null ? null : bookingInfo.getUsergroupList();

        ArrayList<StatusScheduleitem> scheduledMaintenance =
                bookingInfo == null ? null : bookingInfo.getScheduledMaintenance();

        String stationName = bookingInfo == null ? null : bookingInfo.getStationName();
        String stationAddress = bookingInfo == null ? null : bookingInfo.getStationAddress();

        Intent intent = new Intent(homeActivity, BookSessionActivity.class);
        intent.putExtra("CONNECTOR_ID",
                bookingInfo == null ? null : bookingInfo.getConnectorId());
        intent.putExtra("EVSE_ID",
                bookingInfo == null ? null : bookingInfo.getEvseId());
        intent.putExtra("BOOKING_INFO", bookingResponseStr);

        // User groups are always sent, falling back to an empty list, so the receiving activity
        // can read USER_GROUP without a missing-extra case.
        boolean isUserGroupListEmpty = userGroups == null || userGroups.isEmpty();
        ArrayList<String> safeUserGroup =
                isUserGroupListEmpty ? new ArrayList<>() : userGroups;
        intent.putExtra("USER_GROUP", safeUserGroup);

        // The remaining string extras are optional: each is put only when it is non-null and
        // non-empty, so an empty station name, for example, leaves CALENDAR_LOCATION_NAME absent
        // rather than set to an empty string.
        boolean isOpeningTimesEmpty = openingTimes == null || openingTimes.length() == 0;
        if (!isOpeningTimesEmpty) {
            intent.putExtra("OPENING_TIMES", openingTimes);
        }

        boolean isExceptionalClosingEmpty =
                exceptionalClosing == null || exceptionalClosing.length() == 0;
        if (!isExceptionalClosingEmpty) {
            intent.putExtra("EXCEPTIONAL_CLOSING", exceptionalClosing);
        }

        // Scheduled maintenance is passed only when the list exists; an existing but empty list is
        // still put.
        if (scheduledMaintenance != null) {
            intent.putExtra("SCHEDULED_MAINTANENCE", scheduledMaintenance);
        }

        boolean isLocationNameEmpty =
                stationName == null || stationName.length() == 0;
        if (!isLocationNameEmpty) {
            intent.putExtra("CALENDAR_LOCATION_NAME", stationName);
        }

        boolean isLocationAddressEmpty =
                stationAddress == null || stationAddress.length() == 0;
        if (!isLocationAddressEmpty) {
            intent.putExtra("CALENDAR_LOCATION_ADDRESS", stationAddress);
        }

        homeActivity.startActivity(intent);
    }

    @Override
    public void onNegativeClick() {
        // no-op
    }
}
