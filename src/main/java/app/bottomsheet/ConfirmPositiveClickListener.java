/*
 * Handles a tap on ConfirmBottomSheet's positive button by calling onPositiveClick on the sheet's
 * listener when one is set, then always dismissing the sheet.
 */
package app.bottomsheet;

import android.view.View;

public final class ConfirmPositiveClickListener implements View.OnClickListener {
    public final ConfirmBottomSheet owner;

    public ConfirmPositiveClickListener(ConfirmBottomSheet confirmBottomSheet) {
        this.owner = confirmBottomSheet;
    }

    @Override
    public void onClick(View p) {
        ConfirmBottomSheet.ConfirmListener listener = this.owner.listener;
        if (listener != null) {
            listener.onPositiveClick();
        }
        this.owner.dismiss();
    }
}
