package app.charger.ui;

import app.bottomsheet.HtmlBottomSheet;
import kotlin.jvm.internal.Intrinsics;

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
            Intrinsics.throwUninitializedPropertyAccessException("alertBottomSheetFragment");
            throw null;
        }
        sheet.dismiss();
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
