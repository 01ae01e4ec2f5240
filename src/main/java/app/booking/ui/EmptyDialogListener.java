/*
 * ErrorBottomSheet listener whose onClick does nothing, for sheets that need no further action.
 */
package app.booking.ui;

import app.bottomsheet.ErrorBottomSheet;

public final class EmptyDialogListener implements ErrorBottomSheet.ErrorListener {
    @Override
    public void onClick() {
    }
}
