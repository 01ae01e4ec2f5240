/*
 * Retry-button listener for the no-connection sheet; tapping it runs no action.
 */
package app.payment2;

import app.bottomsheet.ErrorBottomSheet;

/**
 * A no-op [ErrorBottomSheet.ErrorListener]
 */
public final class RetryDialogListener implements ErrorBottomSheet.ErrorListener {
    @Override
    public void onClick() {
    }
}
