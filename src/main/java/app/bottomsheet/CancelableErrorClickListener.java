/*
 * Handles CancelableErrorSheet's confirm button: it calls the sheet's CancelableErrorListener when
 * one is set, then always dismisses the sheet.
 */
package app.bottomsheet;

import android.view.View;

public final class CancelableErrorClickListener implements View.OnClickListener {

    public final CancelableErrorSheet sheet;

    public CancelableErrorClickListener(CancelableErrorSheet sheet) {
        this.sheet = sheet;
    }

    // Notifies the listener first, then dismisses the sheet.
    @Override
    public void onClick(View v) {
        if(sheet.listener != null) {
            sheet.listener.onClick();
        }
        sheet.dismiss();
    }
}
