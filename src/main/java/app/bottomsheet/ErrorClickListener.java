package app.bottomsheet;

import android.view.View;

public final class ErrorClickListener implements View.OnClickListener {
    public final ErrorBottomSheet sheet;

    public ErrorClickListener(ErrorBottomSheet sheet) {
        this.sheet = sheet;
    }

    // Forwards to the external callback, then dismisses the sheet.
    @Override
    public void onClick(View v) {
        // A null listener is allowed; the sheet is dismissed either way.
        if(sheet.listener != null) {
            sheet.listener.onClick();
        }
        sheet.dismiss();
    }
}
