/*
 * Listener for the Retry button on SetScheduleObserver's "No Connection!" sheet; onClick has an
 * empty body.
 */
package app.prileria.ui;

import app.bottomsheet.ErrorBottomSheet;

public final class RetryConnectionClickListener implements ErrorBottomSheet.ErrorListener {
    @Override // app.bottomsheet.ErrorBottomSheet.ErrorListener
    public final void onClick() {
    }
}
