/*
 * Reacts to the general error sheet's click by finishing ChargeEstimationFragment's host activity
 * through its mActivity field.
 */
package app.charger.ui;

import app.bottomsheet.GeneralErrorSheet;

public final class PaymentCloseOnClickListener implements GeneralErrorSheet.GeneralErrorListener {
    public final ChargeEstimationFragment fragment;

    public PaymentCloseOnClickListener(ChargeEstimationFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        fragment.mActivity.finish();
    }
}
