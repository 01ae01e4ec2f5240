/*
 * On the error sheet's click, finishes the activity the summary fragment is attached to at that
 * moment; once the fragment is detached, getActivity() returns null and the click does nothing.
 */
package app.booking.ui;

import android.app.Activity;

import app.bottomsheet.ErrorBottomSheet;

/** {@code ErrorBottomSheet.ErrorListener} that closes the host activity. */
public final class CloseDialogClickListener implements ErrorBottomSheet.ErrorListener {
    public final BookingSummaryFragment host;

    public CloseDialogClickListener(BookingSummaryFragment host) {
        this.host = host;
    }

    @Override
    public void onClick() {
        Activity activity = host.getActivity();
        if (activity != null) activity.finish();
    }
}
