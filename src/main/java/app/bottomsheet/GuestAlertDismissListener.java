/*
 * Click handler for an AlertBottomSheet: it reports a negative click to the sheet's HtmlListener
 * when one is set, then dismisses the sheet, so the callback always comes before the dismiss.
 */
package app.bottomsheet;

import android.view.View;

public final class GuestAlertDismissListener implements View.OnClickListener {
    public final AlertBottomSheet sheet;

    public GuestAlertDismissListener(AlertBottomSheet alertBottomSheet) {
        this.sheet = alertBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AlertBottomSheet this$0 = this.sheet;
        HtmlBottomSheet.HtmlListener listener = this$0.listener;
        if (listener != null) {
            listener.onNegativeClick();
        }
        this$0.dismiss();
    }
}
