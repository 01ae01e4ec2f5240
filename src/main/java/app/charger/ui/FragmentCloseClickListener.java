/*
 * Ends the activity hosting ChargeEstimationFragment, via its mActivity field, when the error
 * sheet's button is pressed.
 */
package app.charger.ui;

import app.bottomsheet.ErrorBottomSheet;

public final class FragmentCloseClickListener implements ErrorBottomSheet.ErrorListener {
    public final ChargeEstimationFragment fragment;
    public FragmentCloseClickListener(ChargeEstimationFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        fragment.mActivity.finish();
    }
}
