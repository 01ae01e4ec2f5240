/*
 * Bottom-sheet listener; each dismiss click clears the inputs of the ChargeEstimationFragment
 * passed in at construction.
 */
package app.charger.ui;

import app.bottomsheet.ErrorBottomSheet;

public final class DismissClick implements ErrorBottomSheet.ErrorListener {
    public final ChargeEstimationFragment fragment;

    @Override
    public void onClick() {
        this.fragment.clearInputs();
    }
    public DismissClick(ChargeEstimationFragment chargeEstimationFragment) {
        this.fragment = chargeEstimationFragment;
    }
}
