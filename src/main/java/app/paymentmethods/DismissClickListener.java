package app.paymentmethods;

import app.bottomsheet.ErrorBottomSheet;

/**
 * Does nothing when the sheet's button is clicked.
 */
public final class DismissClickListener implements ErrorBottomSheet.ErrorListener {

    /**
     * Used by the invoice success sheet. Clicking triggers no further action.
     */
    @Override
    public void onClick() {
        //NO-OP
    }
}
