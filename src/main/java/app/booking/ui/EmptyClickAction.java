/*
 * ErrorBottomSheet listener whose onClick does nothing, so the click has no follow-up.
 */
package app.booking.ui;

import app.bottomsheet.ErrorBottomSheet;

public final class EmptyClickAction implements ErrorBottomSheet.ErrorListener {

    public EmptyClickAction() {
    }

    @Override
    public void onClick() {

    }

}
