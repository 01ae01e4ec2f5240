/*
 * Holds only the summary fragment; the click fetches its activity at that moment and finishes it,
 * skipping the call when getActivity() is null after detachment.
 */
package app.booking.ui;

import android.app.Activity;

import app.bottomsheet.ErrorBottomSheet;

/** {@code ErrorBottomSheet.ErrorListener} that closes the host activity. */
public final class CloseSheetClickListener implements ErrorBottomSheet.ErrorListener {
    public final BookingSummaryFragment host;

    public CloseSheetClickListener(BookingSummaryFragment host) {
        this.host = host;
    }

    @Override
    public void onClick() {
        Activity activity = host.getActivity();
        if (activity != null) activity.finish();
    }
}
