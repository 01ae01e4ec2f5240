package app.charger.ui;

import app.bottomsheet.HtmlBottomSheet;

/** Listener for the Bill Desk screen's confirmation sheet shown when a payment is cancelled. */
public final class BillDeskCancelListener implements HtmlBottomSheet.HtmlListener {

    public final BillDeskWebFragment fragment;

    /** This function closes confirmation dialog */
    @Override
    public void onNegativeClick() {
        // The sheet is created in the fragment's onViewCreated. Before that this field is null and
        // a tap here ends in an exception.
        HtmlBottomSheet sheet = fragment.alertBottomSheetFragment;
        if (sheet == null) {
            q.d_2.r("alertBottomSheetFragment");
            throw null;
        }
        sheet.r();
    }

    /** Opens the order status screen. */
    @Override
    public void onPositiveClick() {
        fragment.openOrderStatus();
    }

    public BillDeskCancelListener(BillDeskWebFragment owner) {
        this.fragment = owner;
    }
}
