/*
 * ErrorBottomSheet listener that finishes the ViewBookingsActivity passed in when its onClick is
 * called, closing the bookings screen.
 */
package app.booking.ui;

import app.bottomsheet.ErrorBottomSheet;
import com.melnoto.evapp.features.booking.ViewBookingsActivity;

public final class ViewBookingsDismissFinishListener implements ErrorBottomSheet.ErrorListener {
    public final ViewBookingsActivity activity;

    public ViewBookingsDismissFinishListener(ViewBookingsActivity viewBookingsActivity) {
        this.activity = viewBookingsActivity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
