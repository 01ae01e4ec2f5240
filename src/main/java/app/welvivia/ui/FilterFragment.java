/*
 * Filter screen that lets the user pick one of six date ranges for the charging history and hand
 * it back through the shared WelviViaViewModel. onAttach fetches the view model from the
 * activity's store, onCreateView inflates the layout, and onViewCreated wires each row, radio
 * button and action button to RangeClickListener or RangeCheckListener, then re-checks the range
 * already held in filterSelection. A click on a row checks its radio button; the check listener
 * then bolds the label, unchecks the rest through uncheckOthers and records selectedRange. Apply,
 * Clear and Close in RangeClickListener then publish, reset or drop that pending choice.
 */
package app.welvivia.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.melnoto.evapp.R;

import app.help.InjectionUtils;
import base.ui.BaseFragment;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;
import kotlin.jvm.internal.Intrinsics;

public final class FilterFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    /**
     * Assigned in onAttach from the activity's ViewModelProvider, so the same instance is returned
     * to anything else asking that store for WelviViaViewModel. Its filterSelection is where an
     * applied range ends up.
     */
    public WelviViaViewModel viewModel;
    /**
     * Must be filled in by InjectionUtils.injectFragment before onAttach reads it; if it is still
     * null there, onAttach throws.
     */
    public ViewModelFactory viewModelFactory;
    /**
     * Pending choice on this screen: -1 for none, and 0 to 5 for 15 days, one month, three months,
     * six months, one year and all transactions, in that order. RangeCheckListener writes it,
     * Clear resets it to -1, and only Apply copies it to the view model.
     */
    public int selectedRange = -1;

    // Unchecks every range option except the one with the given id and resets its label to normal weight.
    public final void uncheckOthers(int i) {
        // Needs the fragment's view to exist, because every lookup goes through getView() and the
        // result is cast and used straight away. Each of the six blocks compares one radio
        // button's id with i and, on a mismatch, unchecks that button and sets its label back to
        // Typeface.DEFAULT.
        View view = getView();
        View view2 = null;
        View findViewById = view == null ? null : view.findViewById(R.id.rb_last_15_days);
        // Example: with the six-month button's id, only the fourth block matches and keeps its
        // state, while the other five are cleared. Passing -1, as Clear does, matches no generated
        // resource id, so all six are cleared.
        if (((RadioButton) findViewById).getId() != i) {
            View view3 = getView();
            View findViewById2 = view3 == null ? null : view3.findViewById(R.id.rb_last_15_days);
            ((RadioButton) findViewById2).setChecked(false);
            View view4 = getView();
            View findViewById3 = view4 == null ? null : view4.findViewById(R.id.txt_last_15_days);
            ((TextView) findViewById3).setTypeface(Typeface.DEFAULT);
        }
        View view5 = getView();
        View findViewById4 = view5 == null ? null : view5.findViewById(R.id.rb_last_one_month);
        if (((RadioButton) findViewById4).getId() != i) {
            View view6 = getView();
            View findViewById5 = view6 == null ? null : view6.findViewById(R.id.rb_last_one_month);
            ((RadioButton) findViewById5).setChecked(false);
            View view7 = getView();
            View findViewById6 = view7 == null ? null : view7.findViewById(R.id.txt_last_one_month);
            ((TextView) findViewById6).setTypeface(Typeface.DEFAULT);
        }
        View view8 = getView();
        View findViewById7 = view8 == null ? null : view8.findViewById(R.id.rb_last_three_month);
        if (((RadioButton) findViewById7).getId() != i) {
            View view9 = getView();
            View findViewById8 = view9 == null ? null : view9.findViewById(R.id.rb_last_three_month);
            ((RadioButton) findViewById8).setChecked(false);
            View view10 = getView();
            View findViewById9 = view10 == null ? null : view10.findViewById(R.id.txt_last_three_month);
            ((TextView) findViewById9).setTypeface(Typeface.DEFAULT);
        }
        View view11 = getView();
        View findViewById10 = view11 == null ? null : view11.findViewById(R.id.rb_last_six_month);
        if (((RadioButton) findViewById10).getId() != i) {
            View view12 = getView();
            View findViewById11 = view12 == null ? null : view12.findViewById(R.id.rb_last_six_month);
            ((RadioButton) findViewById11).setChecked(false);
            View view13 = getView();
            View findViewById12 = view13 == null ? null : view13.findViewById(R.id.txt_last_six_month);
            ((TextView) findViewById12).setTypeface(Typeface.DEFAULT);
        }
        View view14 = getView();
        View findViewById13 = view14 == null ? null : view14.findViewById(R.id.rb_last_one_year);
        if (((RadioButton) findViewById13).getId() != i) {
            View view15 = getView();
            View findViewById14 = view15 == null ? null : view15.findViewById(R.id.rb_last_one_year);
            ((RadioButton) findViewById14).setChecked(false);
            View view16 = getView();
            View findViewById15 = view16 == null ? null : view16.findViewById(R.id.txt_last_one_year);
            ((TextView) findViewById15).setTypeface(Typeface.DEFAULT);
        }
        View view17 = getView();
        View findViewById16 = view17 == null ? null : view17.findViewById(R.id.rb_all_transaction);
        if (((RadioButton) findViewById16).getId() != i) {
            View view18 = getView();
            View findViewById17 = view18 == null ? null : view18.findViewById(R.id.rb_all_transaction);
            ((RadioButton) findViewById17).setChecked(false);
            View view19 = getView();
            if (view19 != null) {
                view2 = view19.findViewById(R.id.txt_all_transaction);
            }
            ((TextView) view2).setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * Empty because this fragment caches no views; each one is looked up through
     * getView().findViewById on every use.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public BaseViewModel getViewModel() {
        // Returns the activity-scoped view model set in onAttach; before that, it throws
        // UninitializedPropertyAccessException naming viewModel.
        WelviViaViewModel welviViaViewModel = this.viewModel;
        if (welviViaViewModel != null) {
            return welviViaViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    /**
     * When this fragment is registered on a RadioGroup, the new checked id goes straight to
     * uncheckOthers; the label bolding and the selectedRange update come only from
     * RangeCheckListener.
     */
    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        uncheckOthers(i);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false, so the fragment manager adds the inflated view to the container
        // itself.
        return layoutInflater.inflate(R.layout.fragment_charging_history_filter, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Injection has to run first, because the factory read on the next lines is filled in by
        // it.
        InjectionUtils.injectFragment(this);
        ViewModelStoreOwner activity = getActivity();
        // Intrinsics.checkNotNull throws NullPointerException when there is no activity, so the
        // view model is never created without one.
        Intrinsics.checkNotNull(activity);
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            // View model lookup in the activity's store, keyed by the class name
            this.viewModel = new ViewModelProvider(activity, factory).get(WelviViaViewModel.class);
            // super.onAttach runs only after viewModel is assigned; a missing factory throws
            // before the base class is told about the attach.
            super.onAttach(context);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mViewModelFactory");
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        WelviViaViewModel welviViaViewModel = this.viewModel;
        if (welviViaViewModel != null) {
            welviViaViewModel.isFetching = true;
            // Rows use codes 0 to 5 and only check their radio button; the check itself is then
            // handled by the RangeCheckListener with the same code.
            View view2 = getView();
            (view2 == null ? null : view2.findViewById(R.id.last_15_days_row)).setOnClickListener(new RangeClickListener(this, 0));
            View view3 = getView();
            (view3 == null ? null : view3.findViewById(R.id.last_one_month_row)).setOnClickListener(new RangeClickListener(this, 1));
            View view4 = getView();
            (view4 == null ? null : view4.findViewById(R.id.last_three_month_row)).setOnClickListener(new RangeClickListener(this, 2));
            View view5 = getView();
            (view5 == null ? null : view5.findViewById(R.id.last_six_month_row)).setOnClickListener(new RangeClickListener(this, 3));
            View view6 = getView();
            (view6 == null ? null : view6.findViewById(R.id.last_one_year_row)).setOnClickListener(new RangeClickListener(this, 4));
            View view7 = getView();
            (view7 == null ? null : view7.findViewById(R.id.all_transaction_row)).setOnClickListener(new RangeClickListener(this, 5));
            // Check listeners are wired before the saved selection is restored below, so restoring
            // it runs the same bolding and selectedRange logic as a user tap.
            View view8 = getView();
            ((RadioButton) (view8 == null ? null : view8.findViewById(R.id.rb_last_15_days))).setOnCheckedChangeListener(new RangeCheckListener(this, 0));
            View view9 = getView();
            ((RadioButton) (view9 == null ? null : view9.findViewById(R.id.rb_last_one_month))).setOnCheckedChangeListener(new RangeCheckListener(this, 1));
            View view10 = getView();
            ((RadioButton) (view10 == null ? null : view10.findViewById(R.id.rb_last_three_month))).setOnCheckedChangeListener(new RangeCheckListener(this, 2));
            View view11 = getView();
            ((RadioButton) (view11 == null ? null : view11.findViewById(R.id.rb_last_six_month))).setOnCheckedChangeListener(new RangeCheckListener(this, 3));
            View view12 = getView();
            ((RadioButton) (view12 == null ? null : view12.findViewById(R.id.rb_last_one_year))).setOnCheckedChangeListener(new RangeCheckListener(this, 4));
            View view13 = getView();
            ((RadioButton) (view13 == null ? null : view13.findViewById(R.id.rb_all_transaction))).setOnCheckedChangeListener(new RangeCheckListener(this, 5));
            // Codes 6, 7 and 8 on RangeClickListener are Apply, Clear and Close.
            View view14 = getView();
            ((TextView) (view14 == null ? null : view14.findViewById(R.id.txt_apply))).setOnClickListener(new RangeClickListener(this, 6));
            View view15 = getView();
            ((TextView) (view15 == null ? null : view15.findViewById(R.id.txt_clear))).setOnClickListener(new RangeClickListener(this, 7));
            View view16 = getView();
            ((ImageView) (view16 == null ? null : view16.findViewById(R.id.btn_close))).setOnClickListener(new RangeClickListener(this, 8));
            WelviViaViewModel welviViaViewModel2 = this.viewModel;
            if (welviViaViewModel2 != null) {
                Integer selection = welviViaViewModel2.filterSelection.getValue();
                // -1 means cleared: the method returns and leaves every button as the layout
                // created it. A null value does not count as -1, so it goes through the restore
                // below.
                if (selection == null || selection.intValue() != -1) {
                    WelviViaViewModel welviViaViewModel3 = this.viewModel;
                    if (welviViaViewModel3 != null) {
                        LiveData liveData = welviViaViewModel3.filterSelection;
                        Integer currentSelection = liveData == null ? null : (Integer) liveData.getValue();
                        View radioButton = null;
                        // Example: filterSelection holds 3, so rb_last_six_month is checked; if it
                        // was not checked already, RangeCheckListener(3) fires, clears the other
                        // five, bolds txt_last_six_month and sets selectedRange to 3.
                        if (currentSelection != null && currentSelection.intValue() == 0) {
                            View view17 = getView();
                            if (view17 != null) {
                                radioButton = view17.findViewById(R.id.rb_last_15_days);
                            }
                            ((RadioButton) radioButton).setChecked(true);
                            return;
                        } else if (currentSelection != null && currentSelection.intValue() == 1) {
                            View view18 = getView();
                            if (view18 != null) {
                                radioButton = view18.findViewById(R.id.rb_last_one_month);
                            }
                            ((RadioButton) radioButton).setChecked(true);
                            return;
                        } else if (currentSelection != null && currentSelection.intValue() == 2) {
                            View view19 = getView();
                            if (view19 != null) {
                                radioButton = view19.findViewById(R.id.rb_last_three_month);
                            }
                            ((RadioButton) radioButton).setChecked(true);
                            return;
                        } else if (currentSelection != null && currentSelection.intValue() == 3) {
                            View view20 = getView();
                            if (view20 != null) {
                                radioButton = view20.findViewById(R.id.rb_last_six_month);
                            }
                            ((RadioButton) radioButton).setChecked(true);
                            return;
                        } else if (currentSelection != null && currentSelection.intValue() == 4) {
                            View view21 = getView();
                            if (view21 != null) {
                                radioButton = view21.findViewById(R.id.rb_last_one_year);
                            }
                            ((RadioButton) radioButton).setChecked(true);
                            return;
                        } else if (currentSelection == null || currentSelection.intValue() != 5) {
                            View view22 = getView();
                            ((RadioButton) (view22 == null ? null : view22.findViewById(R.id.rb_last_15_days))).setChecked(false);
                            View view23 = getView();
                            ((RadioButton) (view23 == null ? null : view23.findViewById(R.id.rb_last_one_month))).setChecked(false);
                            View view24 = getView();
                            ((RadioButton) (view24 == null ? null : view24.findViewById(R.id.rb_last_three_month))).setChecked(false);
                            View view25 = getView();
                            ((RadioButton) (view25 == null ? null : view25.findViewById(R.id.rb_last_six_month))).setChecked(false);
                            View view26 = getView();
                            ((RadioButton) (view26 == null ? null : view26.findViewById(R.id.rb_last_one_year))).setChecked(false);
                            View view27 = getView();
                            if (view27 != null) {
                                radioButton = view27.findViewById(R.id.rb_all_transaction);
                            }
                            ((RadioButton) radioButton).setChecked(false);
                            return;
                        } else {
                            View view28 = getView();
                            if (view28 != null) {
                                radioButton = view28.findViewById(R.id.rb_all_transaction);
                            }
                            ((RadioButton) radioButton).setChecked(true);
                            return;
                        }
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
