/*
 * Handles the buttons of an HtmlBottomSheet: a positive click finishes the fragment's host
 * activity, and a negative click does nothing.
 */
package app.booking.ui;

import base.ui.BaseFragment;
import android.app.Activity;
import app.bottomsheet.HtmlBottomSheet;

public final class ActivityFinishListener implements HtmlBottomSheet.HtmlListener {

    public final BaseFragment fragment;
    public ActivityFinishListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositiveClick() {
        Activity activity = fragment.getActivity();
        // getActivity returns null once the fragment is detached, and in that case finish is
        // skipped.
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onNegativeClick() {

    }
}
