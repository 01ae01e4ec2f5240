/*
 * Error-sheet listener with an empty click handler, so a click starts no further action here.
 */
package app.booking.ui;

import app.bottomsheet.ErrorBottomSheet;

public final class DoNothingClickListener implements ErrorBottomSheet.ErrorListener {
    @Override // app.bottomsheet.ErrorBottomSheet.ErrorListener
    public final void onClick() {
    }
}
