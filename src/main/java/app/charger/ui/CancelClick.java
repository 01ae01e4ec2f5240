/*
 * Bottom-sheet button listener; each click resets the inputs of the ChargeEstimationFragment it
 * was built with.
 */
package app.charger.ui;

import app.bottomsheet.ErrorBottomSheet;

public final class CancelClick implements ErrorBottomSheet.ErrorListener {
    public final ChargeEstimationFragment fragment;

    @Override
    public void onClick() {
        this.fragment.clearInputs();
    }

    public CancelClick(ChargeEstimationFragment chargeEstimationFragment) {
        this.fragment = chargeEstimationFragment;
    }
}
