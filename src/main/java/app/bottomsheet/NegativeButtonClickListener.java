/*
 * Handles AlertBottomSheet2's negative button: it calls onNegativeClick on the sheet's listener
 * when one is set, then always dismisses the sheet.
 */
package app.bottomsheet;

import android.view.View;

public final class NegativeButtonClickListener implements View.OnClickListener {

    public final AlertBottomSheet2 sheet;

    public NegativeButtonClickListener(AlertBottomSheet2 sheet) {
        this.sheet = sheet;
    }

    // Notifies the listener first, then dismisses the sheet.
    @Override
    public void onClick(View v) {
        if(sheet.listener != null && sheet.listener != null) {
            sheet.listener.onNegativeClick();
        }
        sheet.dismiss();
    }
}
