package app.booking.ui;

import app.bottomsheet.ErrorBottomSheet.ErrorListener;

/**
 * Used where an error sheet's button needs no follow-up action at all.
 */
public final class NoOpDialogClickListener implements ErrorListener {

    @Override
    public void onClick() {
       /* Intentionally left blank to avoid any action */
    }

}
