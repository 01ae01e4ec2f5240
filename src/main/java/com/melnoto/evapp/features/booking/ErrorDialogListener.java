package com.melnoto.evapp.features.booking;

import app.bottomsheet.ErrorBottomSheet;

/**
 * Attached to the error sheet that addToCalendar shows when event setup fails.
 */
public final class ErrorDialogListener implements ErrorBottomSheet.ErrorListener {
    @Override public void onClick() {
        // Nothing to do when the error sheet is confirmed
    }
}
