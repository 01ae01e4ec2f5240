/*
 * Shows a panel of booking period filters: next seven days and four past ranges, each a row with a
 * radio button and a label. On view creation it checks and bolds next seven days, then wires row
 * clicks and radio changes to listener objects that each carry an index. selectFilter redraws the
 * selection from a period code. onAttach injects dependencies, fetches the activity-scoped
 * BookingViewModel and resolves who receives onFilterSelected.
 */
package app.booking.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.help.InjectionUtils;
import base.ui.ViewModelFactory;
import com.melnoto.evapp.R;

/**
 * Looks up every view through getView() on each access instead of keeping references, so it holds
 * no view state across view recreation.
 */
public final class BookingFilterFragment extends Fragment {

    /**
     * Receiver of filter events; onAttach fills it from the constructor, the parent fragment or
     * the host context, in that order.
     */
    public interface FilterListener {
        void onFilterSelected();
    }

    /**
     * Null when the fragment is built through the no-argument constructor; onAttach then resolves
     * it, so it is set before the view exists to be clicked.
     */
    public FilterListener listener;

    /**
     * Read in onAttach right after InjectionUtils.injectFragment(this) runs, to build the view
     * model.
     */
    public ViewModelFactory viewModelFactory;

    public BookingViewModel viewModel;

    /**
     * Needed because the framework recreates fragments through a no-argument constructor, for
     * example after a restore; the listener is then resolved in onAttach.
     */
    public BookingFilterFragment() {
    }

    /**
     * Lets a host supply its listener directly; onAttach keeps it and skips the lookup.
     */
    public BookingFilterFragment(FilterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Initial state: next seven days checked and its label bold, the same look that
        // selectFilter(-1) gives.
        View fragment_view = getView();
        ((RadioButton) (fragment_view == null ? null : fragment_view.findViewById(R.id.rb_next_seven_days))).setChecked(true);

        View inflate_view2 = getView();
        ((TextView) (inflate_view2 == null ? null : inflate_view2.findViewById(R.id.txt_next_seven_days))).setTypeface(Typeface.DEFAULT_BOLD);

        // Rows get click listeners numbered 1 to 5 in the order here: next seven days, past seven
        // days, one month, three months, six months.
        View inflate_view3 = getView();
        (inflate_view3 == null ? null : inflate_view3.findViewById(R.id.next_7_days_container)).setOnClickListener(
                new FilterChipClickListener(this, 1)
        );

        View inflate_view4 = getView();
        (inflate_view4 == null ? null : inflate_view4.findViewById(R.id.past_7_days_row)).setOnClickListener(
                new FilterChipClickListener(this, 2)
        );

        View inflate_view5 = getView();
        (inflate_view5 == null ? null : inflate_view5.findViewById(R.id.past_1_month_row)).setOnClickListener(
                new FilterChipClickListener(this, 3)
        );

        View inflate_view6 = getView();
        (inflate_view6 == null ? null : inflate_view6.findViewById(R.id.past_3_months_row)).setOnClickListener(
                new FilterChipClickListener(this, 4)
        );

        View inflate_view7 = getView();
        (inflate_view7 == null ? null : inflate_view7.findViewById(R.id.past_6_months_row)).setOnClickListener(
                new FilterChipClickListener(this, 5)
        );

        // Radio buttons get checked-change listeners numbered 0 to 4 for the same five periods,
        // one less than their row's click index.
        View inflate_view10 = getView();
        ((RadioButton) (inflate_view10 == null ? null : inflate_view10.findViewById(R.id.rb_next_seven_days))).setOnCheckedChangeListener(
                new FilterCheckedChangeListener(this, 0)
        );

        View inflate_view11 = getView();
        ((RadioButton) (inflate_view11 == null ? null : inflate_view11.findViewById(R.id.rb_past_7_days))).setOnCheckedChangeListener(
                new FilterCheckedChangeListener(this, 1)
        );

        View inflate_view12 = getView();
        ((RadioButton) (inflate_view12 == null ? null : inflate_view12.findViewById(R.id.rb_past_one_month))).setOnCheckedChangeListener(
                new FilterCheckedChangeListener(this, 2)
        );

        View inflate_view13 = getView();
        ((RadioButton) (inflate_view13 == null ? null : inflate_view13.findViewById(R.id.rb_past_three_month))).setOnCheckedChangeListener(
                new FilterCheckedChangeListener(this, 3)
        );

        View inflate_view14 = getView();
        ((RadioButton) (inflate_view14 == null ? null : inflate_view14.findViewById(R.id.rb_past_6_months))).setOnCheckedChangeListener(
                new FilterCheckedChangeListener(this, 4)
        );

        // The close button uses the row listener type with index 0.
        View inflate_view = getView();
        (inflate_view == null ? null : inflate_view.findViewById(R.id.btn_close)).setOnClickListener(
                new FilterChipClickListener(this, 0)
        );

    }

    // Clears all filter rows, then checks and bolds the row for the given period (-1 = next seven days)
    public void selectFilter(int i) {
        // All five radios are cleared and all labels set to the normal face first, so at most one
        // period ends up checked and bold.
        View inflate_view = getView();
        ((RadioButton) (inflate_view == null ? null : inflate_view.findViewById(R.id.rb_next_seven_days))).setChecked(false);

        View inflate_view2 = getView();
        ((TextView) (inflate_view2 == null ? null : inflate_view2.findViewById(R.id.txt_next_seven_days))).setTypeface(Typeface.DEFAULT);

        View inflate_view4 = getView();
        ((RadioButton) (inflate_view4 == null ? null : inflate_view4.findViewById(R.id.rb_past_7_days))).setChecked(false);

        View inflate_view5 = getView();
        ((TextView) (inflate_view5 == null ? null : inflate_view5.findViewById(R.id.txt_past_seven_days))).setTypeface(Typeface.DEFAULT);

        View inflate_view6 = getView();
        ((RadioButton) (inflate_view6 == null ? null : inflate_view6.findViewById(R.id.rb_past_one_month))).setChecked(false);

        View inflate_view7 = getView();
        ((TextView) (inflate_view7 == null ? null : inflate_view7.findViewById(R.id.txt_past_one_month))).setTypeface(Typeface.DEFAULT);

        View inflate_view8 = getView();
        ((RadioButton) (inflate_view8 == null ? null : inflate_view8.findViewById(R.id.rb_past_three_month))).setChecked(false);

        View inflate_view9 = getView();
        ((TextView) (inflate_view9 == null ? null : inflate_view9.findViewById(R.id.txt_past_3_month))).setTypeface(Typeface.DEFAULT);

        View inflate_view10 = getView();
        ((RadioButton) (inflate_view10 == null ? null : inflate_view10.findViewById(R.id.rb_past_6_months))).setChecked(false);

        View inflate_view11 = getView();
        ((TextView) (inflate_view11 == null ? null : inflate_view11.findViewById(R.id.txt_past_6_months))).setTypeface(Typeface.DEFAULT);

        TextView textView;
        // Codes: 0 past seven days, 1 past month, 3 past three months, 6 past six months, -1 next
        // seven days. Any other code, such as 2, returns after the reset with nothing selected.
        // Example: selectFilter(6) checks rb_past_6_months and bolds txt_past_6_months.
        switch (i) {
            case 0:
                View inflate_view12 = getView();
                ((RadioButton) (inflate_view12 == null ? null : inflate_view12.findViewById(R.id.rb_past_7_days))).setChecked(true);
                View inflate_view13 = getView();
                textView = (inflate_view13 == null ? null : (TextView) inflate_view13.findViewById(R.id.txt_past_seven_days));
                break;

            case 1:
                View inflate_view14 = getView();
                ((RadioButton) (inflate_view14 == null ? null : inflate_view14.findViewById(R.id.rb_past_one_month))).setChecked(true);
                View inflate_view15 = getView();
                textView = (inflate_view15 == null ? null : (TextView) inflate_view15.findViewById(R.id.txt_past_one_month));
                break;

            case 3:
                View inflate_view16 = getView();
                ((RadioButton) (inflate_view16 == null ? null : inflate_view16.findViewById(R.id.rb_past_three_month))).setChecked(true);
                View inflate_view17 = getView();
                textView = (inflate_view17 == null ? null : (TextView) inflate_view17.findViewById(R.id.txt_past_3_month));
                break;

            case 6:
                View inflate_view18 = getView();
                ((RadioButton) (inflate_view18 == null ? null : inflate_view18.findViewById(R.id.rb_past_6_months))).setChecked(true);
                View inflate_view19 = getView();
                textView = (inflate_view19 == null ? null : (TextView) inflate_view19.findViewById(R.id.txt_past_6_months));
                break;

            case -1:
                View inflate_view20 = getView();
                ((RadioButton) (inflate_view20 == null ? null : inflate_view20.findViewById(R.id.rb_next_seven_days))).setChecked(true);
                View inflate_view21 = getView();
                textView = (inflate_view21 == null ? null : (TextView) inflate_view21.findViewById(R.id.txt_next_seven_days));
                break;

            default:
                return;
        }
        // Reached only from a matched case, which has set textView.
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_my_bookings_filter, viewGroup, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs first because the view model lookup that follows passes viewModelFactory
        // to ViewModelProvider.
        InjectionUtils.injectFragment(this);
        // The view model lives in the activity's store, so every lookup from the same activity
        // gets this instance; the factory creates it when absent.
        this.viewModel = new ViewModelProvider(getActivity(), this.viewModelFactory).get(BookingViewModel.class);
        super.onAttach(context);
        // A listener passed to the constructor wins; otherwise a parent fragment that is a
        // FilterListener is used, then a host context that is one.
        if (this.listener == null) {
            if (getParentFragment() instanceof FilterListener) {
                this.listener = (FilterListener) getParentFragment();
            } else if (context instanceof FilterListener) {
                this.listener = (FilterListener) context;
            } else {
                // No host listens, as after a restore: closing hides this panel itself.
                this.listener = new FilterListener() {
                    @Override
                    public void onFilterSelected() {
                        // The hide goes through the parent fragment manager as a committed
                        // transaction, so the panel disappears when that transaction runs, not
                        // during this call.
                        getParentFragmentManager().beginTransaction().hide(BookingFilterFragment.this).commit();
                    }
                };
            }
        }
    }
}
