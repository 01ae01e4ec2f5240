/*
 * Click listener shared by FilterFragment's rows and by its Apply, Clear and Close controls, with
 * the branch picked by the code given at construction. Codes 0 to 5 only check a radio button and
 * leave the rest to RangeCheckListener. Code 6 publishes selectedRange and closes, 7 resets
 * everything to -1 and stays open, and 8 or higher closes without publishing.
 */
package app.welvivia.ui;

import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentManager;

import com.melnoto.evapp.R;

import kotlin.jvm.internal.Intrinsics;

public final class RangeClickListener implements View.OnClickListener {
    public final int action;

    public final FilterFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                FilterFragment filterFragment = this.fragment;
                Intrinsics.checkNotNullParameter(filterFragment, "this$0");
                // setChecked(true) on an already checked button fires no change event, so a second
                // tap on the same row does nothing further.
                View view2 = filterFragment.getView();
                ((RadioButton) (view2 == null ? null : view2.findViewById(R.id.rb_last_15_days))).setChecked(true);
                return;
            case 1:
                FilterFragment filterFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(filterFragment2, "this$0");
                View view3 = filterFragment2.getView();
                ((RadioButton) (view3 == null ? null : view3.findViewById(R.id.rb_last_one_month))).setChecked(true);
                return;
            case 2:
                FilterFragment filterFragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(filterFragment3, "this$0");
                View view4 = filterFragment3.getView();
                ((RadioButton) (view4 == null ? null : view4.findViewById(R.id.rb_last_three_month))).setChecked(true);
                return;
            case 3:
                FilterFragment filterFragment4 = this.fragment;
                Intrinsics.checkNotNullParameter(filterFragment4, "this$0");
                View view5 = filterFragment4.getView();
                ((RadioButton) (view5 == null ? null : view5.findViewById(R.id.rb_last_six_month))).setChecked(true);
                return;
            case 4:
                FilterFragment filterFragment5 = this.fragment;
                Intrinsics.checkNotNullParameter(filterFragment5, "this$0");
                View view6 = filterFragment5.getView();
                ((RadioButton) (view6 == null ? null : view6.findViewById(R.id.rb_last_one_year))).setChecked(true);
                return;
            case 5:
                FilterFragment filterFragment6 = this.fragment;
                Intrinsics.checkNotNullParameter(filterFragment6, "this$0");
                View view7 = filterFragment6.getView();
                ((RadioButton) (view7 == null ? null : view7.findViewById(R.id.rb_all_transaction))).setChecked(true);
                return;
            case 6:
                FilterFragment filterFragment7 = this.fragment;
                Intrinsics.checkNotNullParameter(filterFragment7, "this$0");
                // Apply copies selectedRange into filterSelection; -1 is copied too if nothing was
                // picked. popBackStack is then called only if the fragment still has a manager.
                WelviViaViewModel welviViaViewModel = filterFragment7.viewModel;
                if (welviViaViewModel != null) {
                    // postValue delivers on the main thread after this handler returns, so
                    // observers see the new range asynchronously, possibly after popBackStack has
                    // started.
                    welviViaViewModel.filterSelection.postValue(Integer.valueOf(filterFragment7.selectedRange));
                    FragmentManager fragmentManager = filterFragment7.getFragmentManager();
                    if (fragmentManager != null) {
                        // With no fragment manager, the value is still posted but the screen stays
                        // open.
                        fragmentManager.popBackStack();
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            case 7:
                FilterFragment filterFragment8 = this.fragment;
                Intrinsics.checkNotNullParameter(filterFragment8, "this$0");
                // Clear resets local state first; uncheckOthers(-1) then clears all six buttons
                // and labels, and their check listeners get false and change nothing.
                filterFragment8.selectedRange = -1;
                filterFragment8.uncheckOthers(-1);
                WelviViaViewModel welviViaViewModel2 = filterFragment8.viewModel;
                if (welviViaViewModel2 != null) {
                    // Posting -1 applies the clear at once without a pop, and the next
                    // onViewCreated leaves the buttons untouched for -1.
                    welviViaViewModel2.filterSelection.postValue(-1);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            default:
                FilterFragment filterFragment9 = this.fragment;
                Intrinsics.checkNotNullParameter(filterFragment9, "this$0");
                // Close pops without posting, so a pending selectedRange is dropped and
                // filterSelection keeps its last applied value.
                FragmentManager fragmentManager2 = filterFragment9.getFragmentManager();
                if (fragmentManager2 != null) {
                    fragmentManager2.popBackStack();
                    return;
                }
                return;
        }
    }

    /**
     * Every code stores the fragment, including codes that have no branch of their own; codes
     * above 7 behave as Close.
     */
    public RangeClickListener(FilterFragment filterFragment, int i) {
        this.action = i;
        switch (i) {
            default:
                this.fragment = filterFragment;
                return;
        }
    }
}
