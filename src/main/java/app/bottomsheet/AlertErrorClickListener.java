/*
 * Handles the OK button of AlertErrorSheet: it calls the sheet's AlertOkListener when one is set,
 * then always dismisses the sheet.
 */
package app.bottomsheet;

import android.view.View;

public final class AlertErrorClickListener implements View.OnClickListener {

    public final AlertErrorSheet sheet;

    public AlertErrorClickListener(AlertErrorSheet sheet) {
        this.sheet = sheet;
    }

    // Notifies the listener first, then dismisses the sheet.
    @Override
    public void onClick(View v) {
        if(sheet.listener != null) {
            sheet.listener.onOkClicked();
        }
        sheet.dismiss();
    }
}
