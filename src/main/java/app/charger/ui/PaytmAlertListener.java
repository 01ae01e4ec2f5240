/*
 * Listens to the cancel-confirmation sheet of PaytmWebViewFragment. "No" dismisses the sheet.
 * "Yes" moves on to the order-details screen through the fragment's static navigateToOrderDetails.
 */
package app.charger.ui;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.bottomsheet.HtmlBottomSheet;
import kotlin.jvm.internal.Intrinsics;

public final class PaytmAlertListener implements HtmlBottomSheet.HtmlListener {
    public final PaytmWebViewFragment owner;

    @Override
    public final void onNegativeClick() {
        BottomSheetDialogFragment alertSheet = this.owner.alertBottomSheet;
        if (alertSheet != null) {
            alertSheet.dismiss();
            return;
        }
        // Reached only when the fragment's sheet field was never assigned; it throws.
        Intrinsics.throwUninitializedPropertyAccessException("alertBottomSheetFragment");
        throw null;
    }

    @Override
    public final void onPositiveClick() {
        PaytmWebViewFragment.navigateToOrderDetails(this.owner, "");
    }

    public PaytmAlertListener(PaytmWebViewFragment paytmWebViewFragment) {
        this.owner = paytmWebViewFragment;
    }
}
