/*
 * Gives a general error sheet an exit: its click ends the summary fragment's current activity, and
 * the click is ignored when the fragment has no activity because it is detached.
 */
package app.booking.ui;

import android.app.Activity;

import app.bottomsheet.GeneralErrorSheet;

/** {@code GeneralErrorSheet.GeneralErrorListener} that closes the host activity. */
public final class CloseFlowClickListener implements GeneralErrorSheet.GeneralErrorListener {
    public final BookingSummaryFragment host;

    public CloseFlowClickListener(BookingSummaryFragment host) {
        this.host = host;
    }

    @Override
    public void onClick() {
        Activity activity = host.getActivity();
        if (activity != null) activity.finish();
    }
}
