package app.paymentmethods;

import app.bottomsheet.ErrorBottomSheet;

/**
 * Does nothing when the sheet's button is clicked.
 */
public final class CancelClickListener implements ErrorBottomSheet.ErrorListener {

    /**
     * Used by the verify-email prompt. Clicking triggers no further action.
     */
    @Override
    public void onClick() {
        //NO-OP
    }
}
