/*
 * Bottom-sheet listener; each retry click only resets the inputs of the ChargeEstimationFragment
 * it holds.
 */
package app.charger.ui;

import app.bottomsheet.ErrorBottomSheet;

public final class RetryClick implements ErrorBottomSheet.ErrorListener {
    public final ChargeEstimationFragment fragment;

    @Override
    public void onClick() {
        this.fragment.clearInputs();
    }
    public RetryClick(ChargeEstimationFragment chargeEstimationFragment) {
        this.fragment = chargeEstimationFragment;
    }
}
