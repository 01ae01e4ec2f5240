/*
 * Click listener for WelviViaFragment whose behaviour is fixed by the int given at construction.
 * Action 0 finishes the hosting activity; every other value asks the fragment to move to
 * FilterFragment through changeFragment.
 */
package app.welvivia.ui;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FilterCloseListener implements View.OnClickListener {
    public final int action;

    public final WelviViaFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // getActivity() is null once the fragment is detached, so a late click on action 0 just
        // returns without finishing anything.
        switch (this.action) {
            case 0:
                WelviViaFragment welviViaFragment = this.fragment;
                Intrinsics.checkNotNullParameter(welviViaFragment, "this$0");
                Activity activity = welviViaFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            default:
                WelviViaFragment welviViaFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(welviViaFragment2, "this$0");
                welviViaFragment2.changeFragment(FilterFragment.class, null, true);
                return;
        }
    }

    public FilterCloseListener(WelviViaFragment welviViaFragment, int i) {
        this.action = i;
        this.fragment = welviViaFragment;
    }
}
