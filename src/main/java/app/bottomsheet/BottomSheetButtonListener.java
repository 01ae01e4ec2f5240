/*
 * Handles clicks on the three controls of GuestAlertSheet using a type code fixed in the
 * constructor. Code 0 only closes the sheet, 1 first reports sign-in, and any other value first
 * reports sign-up to the sheet's listener. Every branch ends by dismissing the sheet.
 */
package app.bottomsheet;

import android.view.View;

public final class BottomSheetButtonListener implements View.OnClickListener {
    public final int buttonType;
    public final GuestAlertSheet sheet;

    public BottomSheetButtonListener(GuestAlertSheet guestAlertSheet, int i) {
        this.buttonType = i;
        this.sheet = guestAlertSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.buttonType;
        GuestAlertSheet this$0 = this.sheet;
        switch (i) {
            case 0:
                this$0.dismiss();
                return;
            case 1:
                GuestAlertSheet.GuestAlertListener listener2 = this$0.listener;
                // A null listener is skipped, so the sheet still closes when no one has
                // registered.
                if (listener2 != null) {
                    listener2.onSignIn();
                }
                this$0.dismiss();
                return;
            default:
                GuestAlertSheet.GuestAlertListener listener3 = this$0.listener;
                if (listener3 != null) {
                    listener3.onSignUp();
                }
                this$0.dismiss();
                return;
        }
    }
}
