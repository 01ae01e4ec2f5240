/*
 * Handles AlertBottomSheet2's positive button: it calls onPositiveClick on the sheet's listener
 * when one is set, then always dismisses the sheet.
 */
package app.bottomsheet;

import android.view.View;

public final class PositiveButtonClickListener implements View.OnClickListener {

    public final AlertBottomSheet2 sheet;

    public PositiveButtonClickListener(AlertBottomSheet2 sheet) {
        this.sheet = sheet;
    }

    // Notifies the listener first, then dismisses the sheet.
    @Override
    public void onClick(View v) {
        if(sheet.listener != null && sheet.listener != null) {
            sheet.listener.onPositiveClick();
        }
        sheet.dismiss();
    }
}
