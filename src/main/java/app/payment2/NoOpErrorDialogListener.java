/*
 * Error-sheet click listener that does nothing; it is attached to generic sheets for unmatched API
 * errors.
 */
package app.payment2;

import app.bottomsheet.GeneralErrorSheet;

/**
 * A no-op [GeneralErrorSheet.GeneralErrorListener]
 */
public final class NoOpErrorDialogListener implements GeneralErrorSheet.GeneralErrorListener {
    @Override
    public void onClick() {
    }
}
