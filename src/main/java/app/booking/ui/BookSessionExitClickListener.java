/*
 * Error bottom sheet listener that, when its button is clicked, calls onBackPressed on the booking
 * session activity it was built with.
 */
package app.booking.ui;

import com.melnoto.evapp.features.booking.BookSessionActivity;

import app.bottomsheet.ErrorBottomSheet.ErrorListener;

public final class BookSessionExitClickListener implements ErrorListener {
    public final BookSessionActivity activity;

    public BookSessionExitClickListener(BookSessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.onBackPressed();
    }

}
