/*
 * Handles a tap on HtmlBottomSheet's positive button by calling onPositiveClick on the sheet's
 * listener when one is set, then always dismissing the sheet.
 */
package app.bottomsheet;

import android.view.View;

public final class HtmlPositiveClickListener implements View.OnClickListener {
    public final HtmlBottomSheet owner;

    public HtmlPositiveClickListener(HtmlBottomSheet htmlBottomSheet) {
        this.owner = htmlBottomSheet;
    }

    @Override
    public void onClick(View p) {
        HtmlBottomSheet.HtmlListener listener = this.owner.listener;
        if (listener != null) {
            listener.onPositiveClick();
        }
        this.owner.dismiss();
    }
}
