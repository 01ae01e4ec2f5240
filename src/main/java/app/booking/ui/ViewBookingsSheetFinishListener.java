/*
 * GeneralErrorSheet listener that finishes the given ViewBookingsActivity when its onClick is
 * called, closing the bookings screen.
 */
package app.booking.ui;

import app.bottomsheet.GeneralErrorSheet;
import com.melnoto.evapp.features.booking.ViewBookingsActivity;

public final class ViewBookingsSheetFinishListener implements GeneralErrorSheet.GeneralErrorListener {
    public final ViewBookingsActivity activity;

    public ViewBookingsSheetFinishListener(ViewBookingsActivity viewBookingsActivity) {
        this.activity = viewBookingsActivity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
