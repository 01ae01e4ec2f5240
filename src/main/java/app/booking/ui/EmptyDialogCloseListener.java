/*
 * ErrorBottomSheet listener whose onClick does nothing, for sheets that need no follow-up action.
 */
package app.booking.ui;

import app.bottomsheet.ErrorBottomSheet;

public final class EmptyDialogCloseListener implements ErrorBottomSheet.ErrorListener {
    @Override
    public void onClick() {
    }
}
