/*
 * Handles the error sheet's button click by calling onBackPressed on the stored booking activity,
 * so dismissing the error behaves as a Back press.
 */
package app.booking.ui;

import app.bottomsheet.ErrorBottomSheet;
import com.melnoto.evapp.features.booking.BookSessionActivity;

public final class BookSessionDismissListener implements ErrorBottomSheet.ErrorListener {
    public final BookSessionActivity activity;

    public BookSessionDismissListener(BookSessionActivity bookSessionActivity) {
        this.activity = bookSessionActivity;
    }

    @Override // app.bottomsheet.ErrorBottomSheet.ErrorListener
    public final void onClick() {
        activity.onBackPressed();
    }
}
