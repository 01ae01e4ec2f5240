/*
 * Finishes the activity behind ChargeEstimationFragment, through its mActivity field, when the
 * general error sheet reports its click.
 */
package app.charger.ui;

import app.bottomsheet.GeneralErrorSheet;

public final class PaymentCloseClickListener implements GeneralErrorSheet.GeneralErrorListener {

    public final ChargeEstimationFragment fragment;

    public PaymentCloseClickListener(ChargeEstimationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        fragment.mActivity.finish();
    }
}
