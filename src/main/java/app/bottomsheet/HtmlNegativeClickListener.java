/*
 * Handles a tap on HtmlBottomSheet's negative button by calling onNegativeClick on the sheet's
 * listener when one is set, then always dismissing the sheet.
 */
package app.bottomsheet;

import android.view.View;

public final class HtmlNegativeClickListener implements View.OnClickListener {
    public final HtmlBottomSheet owner;

    public HtmlNegativeClickListener(HtmlBottomSheet htmlBottomSheet) {
        this.owner = htmlBottomSheet;
    }

    @Override
    public void onClick(View p) {
        HtmlBottomSheet.HtmlListener listener = this.owner.listener;
        if (listener != null) {
            listener.onNegativeClick();
        }
        this.owner.dismiss();
    }
}
