/*
 * Listener for the general error sheet that SetScheduleObserver shows for unmatched error codes;
 * onClick has an empty body.
 */
package app.prileria.ui;

import app.bottomsheet.GeneralErrorSheet;

public final class GeneralErrorDismissListener implements GeneralErrorSheet.GeneralErrorListener {
    @Override // app.bottomsheet.GeneralErrorSheet.GeneralErrorListener
    public final void onClick() {
    }
}
