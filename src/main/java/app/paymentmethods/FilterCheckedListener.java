/*
 * Reacts to one of the transaction history filter's radio buttons being checked: it unchecks the
 * other options through the fragment, bolds the chosen option's label and stores its length in
 * months in the fragment's selectedPeriod. The filterIndex fixed at construction picks the option;
 * the fragment passes 0 to 3 for one, three, six and twelve months.
 */
package app.paymentmethods;

import android.graphics.Typeface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.melnoto.evapp.R;
import kotlin.jvm.internal.Intrinsics;

public final class FilterCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 maps to 1 month, 1 to 3 and 2 to 6; any other value, including the 3 the fragment uses,
     * falls to the default branch and selects 12 months.
     */
    public final int filterIndex;
    public final TransactionHistoryFilterFragment fragment;

    public FilterCheckedListener(TransactionHistoryFilterFragment fragment, int i) {
        this.filterIndex = i;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch(this.filterIndex){
            case 0:
            TransactionHistoryFilterFragment oneMonthFragment = this.fragment;
            Intrinsics.checkNotNullParameter(oneMonthFragment, "this$0");

            // Unchecking is ignored, so when clearOtherSelections turns this button off, the
            // listener does not run again and does not change selectedPeriod.
            if(isChecked) {
                // The other buttons are cleared first and their labels reset to the normal
                // typeface; this button's own id is skipped, so it stays checked.
                oneMonthFragment.clearOtherSelections(compoundButton.getId());

                View view = oneMonthFragment.getView();
                TextView textView = view == null ? null : (TextView) view.findViewById(R.id.txt_last_one_month);
                textView.setTypeface(Typeface.DEFAULT_BOLD);

                // Checking a button only stores the period; it is posted to the view model when
                // Apply is tapped in the fragment.
                oneMonthFragment.selectedPeriod = 1;
            }
            return;

            case 1:
            TransactionHistoryFilterFragment threeMonthFragment = this.fragment;
            Intrinsics.checkNotNullParameter(threeMonthFragment, "this$0");

            if(isChecked) {
                threeMonthFragment.clearOtherSelections(compoundButton.getId());

                View view21 = threeMonthFragment.getView();
                TextView textView21 = view21 == null ? null : (TextView) view21.findViewById(R.id.txt_last_three_month);
                textView21.setTypeface(Typeface.DEFAULT_BOLD);

                threeMonthFragment.selectedPeriod = 3;
            }
            return;

            case 2:
            TransactionHistoryFilterFragment sixMonthFragment = this.fragment;
            Intrinsics.checkNotNullParameter(sixMonthFragment, "this$0");
            if(isChecked) {
                sixMonthFragment.clearOtherSelections(compoundButton.getId());
                View view31 = sixMonthFragment.getView();
                TextView textView31 = view31 == null ? null : (TextView) view31.findViewById(R.id.txt_last_six_month);
                textView31.setTypeface(Typeface.DEFAULT_BOLD);

                sixMonthFragment.selectedPeriod = 6;
            }
            return;

            default:
            // Reached for filterIndex 3, which the fragment uses for the one-year button, and for
            // any other value; it selects 12 months.
            TransactionHistoryFilterFragment oneYearFragment = this.fragment;
            Intrinsics.checkNotNullParameter(oneYearFragment, "this$0");
            if(isChecked) {
                oneYearFragment.clearOtherSelections(compoundButton.getId());
                View view41 = oneYearFragment.getView();
                TextView textView41 = view41 == null ? null : (TextView) view41.findViewById(R.id.txt_last_one_year);
                textView41.setTypeface(Typeface.DEFAULT_BOLD);

                oneYearFragment.selectedPeriod = 12;
            }
            return;

        }
    }
}
