/*
 * Button handlers for an HTML bottom sheet shown from a charge estimation fragment: the positive
 * button closes the fragment's host activity, and the negative button does nothing.
 */
package app.charger.ui;

import android.app.Activity;

import app.bottomsheet.HtmlBottomSheet;

public final class ActivityFinishListener implements HtmlBottomSheet.HtmlListener {
    public final ChargeEstimationFragment fragment;

    public ActivityFinishListener(ChargeEstimationFragment chargeEstimationFragment) {
        this.fragment = chargeEstimationFragment;
    }

    @Override  // app.bottomsheet.HtmlBottomSheet.HtmlListener
    public final void onNegativeClick() {
    }

    @Override  // app.bottomsheet.HtmlBottomSheet.HtmlListener
    public final void onPositiveClick() {
        Activity activity = (Activity) this.fragment.getActivity();
        // getActivity() returns null once the fragment is detached, so finishing is skipped then.
        if (activity != null) {
            activity.finish();
        }
    }
}
