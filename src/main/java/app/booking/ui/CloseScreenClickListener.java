/*
 * Looks up the summary fragment's activity only at click time, so it follows the current host; a
 * detached fragment yields null and the click is dropped.
 */
package app.booking.ui;

import android.app.Activity;

import app.bottomsheet.ErrorBottomSheet;

/** {@code ErrorBottomSheet.ErrorListener} that closes the host activity. */
public final class CloseScreenClickListener implements ErrorBottomSheet.ErrorListener {
    public final BookingSummaryFragment host;

    public CloseScreenClickListener(BookingSummaryFragment host) {
        this.host = host;
    }

    @Override
    public void onClick() {
        Activity activity = host.getActivity();
        if (activity != null) activity.finish();
    }
}
