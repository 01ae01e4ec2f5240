/*
 * Error bottom sheet listener that finishes the fragment's host activity on click; when the
 * fragment is not attached, getActivity returns null and nothing happens.
 */
package app.booking.ui;

import base.ui.BaseFragment;
import android.app.Activity;

import app.bottomsheet.ErrorBottomSheet.ErrorListener;

public final class FinishActivityClickListener implements ErrorListener {
    public final BaseFragment fragment;

    public FinishActivityClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

}
