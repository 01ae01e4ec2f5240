/*
 * Handles a tap on AlertBottomSheet's positive button by notifying the sheet's listener when one
 * is set, then dismissing the sheet in every case.
 */
package app.bottomsheet;

import android.view.View;

public final class AlertPositiveClickListener implements View.OnClickListener {
    public final AlertBottomSheet fragment;

    public AlertPositiveClickListener(AlertBottomSheet alertBottomSheet) {
        this.fragment = alertBottomSheet;
    }

    @Override
    public void onClick(View p) {
        HtmlBottomSheet.HtmlListener listener = this.fragment.listener;
        if (listener != null) {
            listener.onPositiveClick();
        }
        this.fragment.dismiss();
    }
}
