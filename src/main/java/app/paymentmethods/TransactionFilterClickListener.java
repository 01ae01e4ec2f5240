/*
 * Click handler for the transaction history filter fragment, with a filterType fixed at
 * construction. Type 0 closes the screen through the hosting activity's onBackPressed; every other
 * type checks one radio button, so tapping a whole row acts like tapping its button. For the
 * buttons the fragment gave a FilterCheckedListener, that listener then clears the others, bolds
 * the label and stores the period.
 */
package app.paymentmethods;

import android.view.View;
import android.widget.RadioButton;

import androidx.activity.ComponentActivity;

import com.melnoto.evapp.R;
import logging.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class TransactionFilterClickListener implements View.OnClickListener {
    /**
     * 0 closes, 1 is three months, 2 six months, 3 one year and 4 all transactions; the fragment
     * uses 5 for the one-month row, which falls to the default branch.
     */
    public final int filterType;
    public final TransactionHistoryFilterFragment fragment;

    public TransactionFilterClickListener(TransactionHistoryFilterFragment fragment, int filterType) {
        this.filterType = filterType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (filterType){
            case 0:
                TransactionHistoryFilterFragment closeFragment = this.fragment;
                Intrinsics.checkNotNullParameter(closeFragment, "this$0");

                Logger.debug("Transaction History : Filter ");
                ComponentActivity activity = closeFragment.getActivity();
                // getActivity returns null once the fragment is detached; in that case the tap
                // does nothing.
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;

            case 1:
                TransactionHistoryFilterFragment threeMonthFragment = this.fragment;
                Intrinsics.checkNotNullParameter(threeMonthFragment, "this$0");

                View view1 = threeMonthFragment.getView();
                // setChecked(true) on a button that is already checked does not fire
                // onCheckedChanged again, so repeated taps on a row do not redo the selection.
                RadioButton radioButton = view1 == null ? null : view1.findViewById(R.id.rb_last_three_month);
                ((RadioButton)radioButton).setChecked(true);
                return;

            case 2:
                TransactionHistoryFilterFragment sixMonthFragment = this.fragment;
                Intrinsics.checkNotNullParameter(sixMonthFragment, "this$0");
                View view2 = sixMonthFragment.getView();
                RadioButton radioButton2 = view2 == null ? null : view2.findViewById(R.id.rb_last_six_month);
                ((RadioButton)radioButton2).setChecked(true);
                return;

            case 3:
                TransactionHistoryFilterFragment oneYearFragment = this.fragment;
                Intrinsics.checkNotNullParameter(oneYearFragment, "this$0");
                View view3 = oneYearFragment.getView();
                RadioButton radioButton3 = view3 == null ? null : view3.findViewById(R.id.rb_last_one_year);
                ((RadioButton)radioButton3).setChecked(true);
                return;

            case 4:
                TransactionHistoryFilterFragment allFragment = this.fragment;
                Intrinsics.checkNotNullParameter(allFragment, "this$0");
                View view4 = allFragment.getView();
                RadioButton radioButton4 = view4 == null ? null : view4.findViewById(R.id.rb_all_transaction);
                ((RadioButton)radioButton4).setChecked(true);
                return;

            // Any filterType outside 0 to 4, including the 5 used for the one-month row, checks
            // the one-month button.
            default:
                TransactionHistoryFilterFragment oneMonthFragment = this.fragment;
                Intrinsics.checkNotNullParameter(oneMonthFragment, "this$0");
                View view6 = oneMonthFragment.getView();
                RadioButton radioButton6 = view6 == null ? null : view6.findViewById(R.id.rb_last_one_month);
                ((RadioButton)radioButton6).setChecked(true);
                return;
        }
    }
}
