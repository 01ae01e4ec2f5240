/*
 * ErrorBottomSheet listener that, when clicked, ends the ViewBookingsActivity it was built with.
 */
package app.booking.ui;

import app.bottomsheet.ErrorBottomSheet;
import com.melnoto.evapp.features.booking.ViewBookingsActivity;

public final class FinishActivityClickAction implements ErrorBottomSheet.ErrorListener {

    public final ViewBookingsActivity activity;

    public FinishActivityClickAction(ViewBookingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // Ends the whole screen, not only the sheet.
        this.activity.finish();
    }

}
