package app.booking.ui;

import app.bottomsheet.ErrorBottomSheet;

/** No-op listener for the error sheet. */
public final class EmptyClickListener implements ErrorBottomSheet.ErrorListener {

    /**
     * The sheet's button triggers no action through this listener.
     */
    @Override
    public void onClick() {
        // intentional no-op
    }
}
