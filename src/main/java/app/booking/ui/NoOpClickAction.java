/*
 * ErrorBottomSheet listener with an empty onClick, so clicking triggers no further action.
 */
package app.booking.ui;

import app.bottomsheet.ErrorBottomSheet;

public final class NoOpClickAction implements ErrorBottomSheet.ErrorListener {

    public NoOpClickAction() {
    }

    @Override
    public void onClick() {

    }

}
