package app.booking.ui;

import app.bottomsheet.HtmlBottomSheet;

/** {@code HtmlBottomSheet.HtmlListener} with both callbacks as no-ops. */
public final class NoOpSheetListener implements HtmlBottomSheet.HtmlListener {

    /**
     * Neither button triggers any action through this listener.
     */
    @Override
    public void onPositiveClick() {
        // intentional no-op
    }

    @Override
    public void onNegativeClick() {
        // intentional no-op
    }
}
