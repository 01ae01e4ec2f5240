/*
 * Finishes the host activity through the charging-status fragment's mActivity when the error
 * sheet's button is tapped.
 */
package app.charger.ui;

import app.bottomsheet.ErrorBottomSheet;

public final class ChargingCloseClickListener implements ErrorBottomSheet.ErrorListener {

    public final ChargingStatusFragment fragment;

   public ChargingCloseClickListener(ChargingStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        fragment.mActivity.finish();
    }
}
