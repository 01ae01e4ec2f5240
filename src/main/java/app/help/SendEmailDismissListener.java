/*
 * Closes the SendEmailActivity when the bottom sheet's button is clicked, so confirming the
 * success sheet also leaves the email screen.
 */
package app.help;

import com.melnoto.evapp.features.help.SendEmailActivity;

import app.bottomsheet.ErrorBottomSheet;

public final class SendEmailDismissListener implements ErrorBottomSheet.ErrorListener {
    public final SendEmailActivity activity;

    public SendEmailDismissListener(SendEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
