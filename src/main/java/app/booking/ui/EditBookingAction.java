/*
 * Starts BookSessionActivity in edit mode when the positive button of an HTML bottom sheet is
 * pressed. The held booking info's response data is serialized with Gson. The booking id and the
 * first Public opening time are taken from the view model's selectedCancelledBooking. Connector,
 * EVSE, user groups, calendar id and fixed edit and cancellation-charge flags go into intent
 * extras, and the negative button does nothing.
 */
package app.booking.ui;

import android.content.Intent;

import com.google.gson.Gson;
import com.melnoto.evapp.features.booking.BookSessionActivity;
import com.melnoto.evapp.features.booking.ViewBookingsActivity;
import com.melnoto.evapp.features.booking.entity.GetAllAdvancedBookingResponse.AdvanceBooking;
import com.melnoto.evapp.features.booking.entity.GetAllAdvancedBookingResponse.AdvanceBooking.LocationInfo;
import com.melnoto.evapp.features.booking.model.BookingInfoData;

import java.util.ArrayList;
import java.util.Iterator;

import app.bottomsheet.HtmlBottomSheet.HtmlListener;
import logging.Logger;

public final class EditBookingAction implements HtmlListener {
    public final BookingInfoData bookingInfo;
    public final ViewBookingsActivity activity;

    public EditBookingAction(BookingInfoData bookingInfo, ViewBookingsActivity activity) {
        this.bookingInfo = bookingInfo;
        this.activity = activity;
    }

    @Override
    public void onPositiveClick() {
        final Gson gson = new Gson();
        String str = "";
        // With a null bookingInfo, Gson serializes null, so BOOKING_INFO carries the text null.
        String json = gson.toJson(bookingInfo == null ? null : bookingInfo.getBookingResponseData());

        // The selected booking may be null or have no location info; both cases leave openingTimes
        // null and skip the search.
        AdvanceBooking advancedBookingDetails = activity.getBookingsViewModel().selectedCancelledBooking;
        LocationInfo locationInfo;
        Iterable<LocationInfo.OpeningTime> openingTimes;
        if (advancedBookingDetails != null && (locationInfo = advancedBookingDetails.getLocationInfo()) != null) {
            openingTimes = locationInfo.getOpeningTimes();
        } else {
            openingTimes = null;
        }
        LocationInfo.OpeningTime requiredOpeningTime = null;
        // Keeps only the first entry whose type is exactly Public; null entries are skipped.
        if (openingTimes != null) {
            Iterator<LocationInfo.OpeningTime> it = openingTimes.iterator();
            while (true) {
                if (!it.hasNext()) break;
                LocationInfo.OpeningTime timeObj = it.next();
                if (timeObj != null && "Public".equals(timeObj.getType())) {
                    requiredOpeningTime = timeObj;
                    break;
                }
            }
        }
        String openingTimesString = "";
        // With no Public entry the string stays empty, and the OPENING_TIMES extra is then left
        // out.
        if (requiredOpeningTime != null) {
            openingTimesString = gson.toJson(requiredOpeningTime);
        }

        ArrayList<String> userGroupList = null;
        if (bookingInfo != null) {
            userGroupList = bookingInfo.getUsergroupList();
        }
        Intent intent = new Intent(activity, BookSessionActivity.class);
        intent.putExtra("CONNECTOR_ID", bookingInfo == null ? null : bookingInfo.getConnectorId());
        intent.putExtra("EVSE_ID", bookingInfo == null ? null : bookingInfo.getEvseId());
        intent.putExtra("BOOKING_INFO", json);
        intent.putExtra("EDIT_BOOKING", true);
        // Both flags are always true when this action starts the activity.
        intent.putExtra("IS_CANCELLATION_CHARGES_APPLICABLE", true);
        // BOOKING_ID falls back to an empty string when there is no selected booking or id, so the
        // extra is never null.
        AdvanceBooking selectedBooking = activity.getBookingsViewModel().selectedCancelledBooking;
        if (selectedBooking != null) {
            String bId = selectedBooking.getBookingId();
            if (bId != null) {
                str = bId;
            }
        }
        intent.putExtra("BOOKING_ID", str);
        // A null or empty group list is replaced by a new empty list, so USER_GROUP is always
        // present.
        if (userGroupList == null || userGroupList.isEmpty()) {
            intent.putExtra("USER_GROUP", new ArrayList<String>());
        } else {
            intent.putExtra("USER_GROUP", userGroupList);
        }

        if (!openingTimesString.isEmpty()) {
            intent.putExtra("OPENING_TIMES", openingTimesString);
        }
        // The calendar id sent here comes from the view model's searchQuery field.
        intent.putExtra("CALENDAR_ID", activity.getBookingsViewModel().searchQuery);
        Logger.log("Calendar event : sending calendar id with intent  " + (bookingInfo != null ? bookingInfo.getCalendarId() : null) , new Object[0]);
        activity.startActivity(intent);
    }

    @Override
    public void onNegativeClick() {
    }
}
