/*
 * Check-change listener for FilterFragment's six range radio buttons, one instance per button,
 * with codes 0 to 5 in the order 15 days, one month, three months, six months, one year and all
 * transactions. On a check it clears the other buttons, bolds its own label and records its code
 * in selectedRange.
 */
package app.welvivia.ui;

import android.graphics.Typeface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.melnoto.evapp.R;

import kotlin.jvm.internal.Intrinsics;

public final class RangeCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The default branch handles any value above 4 as the all-transactions button, with
     * selectedRange 5.
     */
    public final int action;

    public final FilterFragment fragment;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.action) {
            case 0:
                FilterFragment filterFragment = this.fragment;
                Intrinsics.checkNotNullParameter(filterFragment, "this$0");
                // Uncheck events are ignored. This matters because uncheckOthers calls
                // setChecked(false) on the other buttons, which fires their listeners with false;
                // returning here keeps that from looping back.
                if (z) {
                    // Order matters: uncheckOthers first sets every other label back to
                    // Typeface.DEFAULT, so a previously bold label is reset before this one is
                    // made bold.
                    filterFragment.uncheckOthers(compoundButton.getId());
                    View view = filterFragment.getView();
                    ((TextView) (view == null ? null : view.findViewById(R.id.txt_last_15_days))).setTypeface(Typeface.DEFAULT_BOLD);
                    // Example: tapping the 15-day row checks rb_last_15_days, this branch runs
                    // with z true, and selectedRange becomes 0; the value reaches the view model
                    // only when Apply is pressed.
                    filterFragment.selectedRange = 0;
                    return;
                }
                return;
            case 1:
                FilterFragment filterFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(filterFragment2, "this$0");
                if (z) {
                    filterFragment2.uncheckOthers(compoundButton.getId());
                    View view2 = filterFragment2.getView();
                    ((TextView) (view2 == null ? null : view2.findViewById(R.id.txt_last_one_month))).setTypeface(Typeface.DEFAULT_BOLD);
                    filterFragment2.selectedRange = 1;
                    return;
                }
                return;
            case 2:
                FilterFragment filterFragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(filterFragment3, "this$0");
                if (z) {
                    filterFragment3.uncheckOthers(compoundButton.getId());
                    View view3 = filterFragment3.getView();
                    ((TextView) (view3 == null ? null : view3.findViewById(R.id.txt_last_three_month))).setTypeface(Typeface.DEFAULT_BOLD);
                    filterFragment3.selectedRange = 2;
                    return;
                }
                return;
            case 3:
                FilterFragment filterFragment4 = this.fragment;
                Intrinsics.checkNotNullParameter(filterFragment4, "this$0");
                if (z) {
                    filterFragment4.uncheckOthers(compoundButton.getId());
                    View view4 = filterFragment4.getView();
                    ((TextView) (view4 == null ? null : view4.findViewById(R.id.txt_last_six_month))).setTypeface(Typeface.DEFAULT_BOLD);
                    filterFragment4.selectedRange = 3;
                    return;
                }
                return;
            case 4:
                FilterFragment filterFragment5 = this.fragment;
                Intrinsics.checkNotNullParameter(filterFragment5, "this$0");
                if (z) {
                    filterFragment5.uncheckOthers(compoundButton.getId());
                    View view5 = filterFragment5.getView();
                    ((TextView) (view5 == null ? null : view5.findViewById(R.id.txt_last_one_year))).setTypeface(Typeface.DEFAULT_BOLD);
                    filterFragment5.selectedRange = 4;
                    return;
                }
                return;
            default:
                FilterFragment filterFragment6 = this.fragment;
                Intrinsics.checkNotNullParameter(filterFragment6, "this$0");
                if (z) {
                    filterFragment6.uncheckOthers(compoundButton.getId());
                    View view6 = filterFragment6.getView();
                    ((TextView) (view6 == null ? null : view6.findViewById(R.id.txt_all_transaction))).setTypeface(Typeface.DEFAULT_BOLD);
                    // Code 5 stores 5, the all-transactions value that
                    // FilterFragment.onViewCreated maps back to rb_all_transaction.
                    filterFragment6.selectedRange = 5;
                    return;
                }
                return;
        }
    }

    /**
     * The fragment is held for the listener's lifetime, and action picks the branch in
     * onCheckedChanged.
     */
    public RangeCheckListener(FilterFragment filterFragment, int i) {
        this.action = i;
        this.fragment = filterFragment;
    }
}
