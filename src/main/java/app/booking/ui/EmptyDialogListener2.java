/*
 * Implements HtmlListener with both button handlers empty, so a click on either button triggers no
 * action here.
 */
package app.booking.ui;

import app.bottomsheet.HtmlBottomSheet;

public final class EmptyDialogListener2 implements HtmlBottomSheet.HtmlListener {
    public EmptyDialogListener2() {
    }

    @Override
    public void onPositiveClick() {
    }

    @Override
    public void onNegativeClick() {
    }
}
