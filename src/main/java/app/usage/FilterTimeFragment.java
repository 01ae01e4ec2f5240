/*
 * Shows a month picker for the usage filter. onAttach fetches the activity-scoped UsageViewModel,
 * and onViewCreated builds the current month plus earlier months and puts them in a vertical list
 * backed by MonthFilterAdapter. It also wires the apply, clear and close controls. Selecting a row
 * updates the adapter's selected label and redraws the list. ClickHandler receives the fragment
 * and a Ref.ObjectRef that holds the same month list the adapter shows. The list is built only
 * when filterViewModel is set; if it is null, Intrinsics.checkNotNull throws before any view is
 * wired.
 */
package app.usage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.charger.ui.ClickHandler;
import app.help.InjectionUtils;
import app.usage.ui.UsageViewModel;

import base.ui.BaseFragment;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;

import chart.data.DateStamp;

import com.melnoto.evapp.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Ref;

public final class FilterTimeFragment extends BaseFragment {
    /**
     * Created in onViewCreated; the row selection listener reaches it through this field.
     */
    public MonthFilterAdapter monthAdapter;
    public UsageViewModel filterViewModel;
    public ViewModelFactory viewModelFactory;
    /**
     * Passed as the click code for the clear button; the close button uses 1.
     */
    public static final int INITIAL_INDEX = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_filter_time, container, false);
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        InjectionUtils.injectFragment(this);
        ViewModelStoreOwner currentActivity = getActivity();
        // Intrinsics.checkNotNull throws when the fragment has no activity yet, before any view
        // model lookup.
        Intrinsics.checkNotNull(currentActivity);
        ViewModelProvider.Factory factory = viewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModelFactory");
            throw null;
        }
        // Reuses the activity scoped view model, or creates and stores a new one.
        // Every user of UsageViewModel in the same activity gets one shared instance.
        filterViewModel = new ViewModelProvider(currentActivity, factory).get(UsageViewModel.class);
        super.onAttach(context);
    }


    @Override
    public final void _$_clearFindViewByIdCache() {
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The holder handed to ClickHandler; its element is set to the same list object that the
        // adapter displays.
        Ref.ObjectRef<ArrayList<DateStamp>> valueHolder = new Ref.ObjectRef<ArrayList<DateStamp>>();
        UsageViewModel viewModel = this.filterViewModel;
        ArrayList<DateStamp> arrayList;
        if (viewModel == null) {
            arrayList = null;
        } else {
            // The current month followed by the twelve months before it.
            arrayList = new ArrayList<DateStamp>();
            // Without an explicit locale, SimpleDateFormat takes month names from the device's
            // default locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM yyyy");
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            Date today = cal.getTime();
            Intrinsics.checkNotNullExpressionValue(today, "today.time");
            // The first entry uses the fixed label "Current Month". The adapter matches selections
            // against this key and replaces it with a localized string when binding.
            arrayList.add(new DateStamp(today, "Current Month"));
            // i goes from 11 down to 0 after each decrement, so the body runs twelve times.
            // Starting in a March, for example, the entries added are February, January and so on
            // back to the previous March, each with its year.
            int i = 12;
            do {
                i--;
                // Field 2 is Calendar.MONTH; stepping back one month rolls the year over, so
                // January steps to December of the year before.
                cal.add(2, -1);
                Date previousDate = cal.getTime();
                Intrinsics.checkNotNullExpressionValue(previousDate, "today.time");
                String format = dateFormat.format(cal.getTime());
                Intrinsics.checkNotNullExpressionValue(format, "dateFormat.format(today.time)");
                arrayList.add(new DateStamp(previousDate, format));
            } while (1 <= i);
        }
        valueHolder.element = arrayList;
        Intrinsics.checkNotNull(arrayList);
        MonthFilterAdapter.OnMonthSelectedListener monthSelectedListener = new MonthFilterAdapter.OnMonthSelectedListener() {
            @Override
            public void onMonthSelected(DateStamp month) {
                // Selection is stored by label, so marking a row means storing its label.
                // notifyDataSetChanged then rebinds every row so each check icon is compared
                // again.
                MonthFilterAdapter adapter = FilterTimeFragment.this.monthAdapter;
                if (adapter != null) {
                    adapter.setSelectedMonth(month.label);
                }
                RecyclerView.Adapter currentAdapter = FilterTimeFragment.this.monthAdapter;
                if (currentAdapter != null) {
                    currentAdapter.notifyDataSetChanged();
                }
            }
        };
        // The adapter starts with "Current Month" selected, which matches the first entry's label.
        this.monthAdapter = new MonthFilterAdapter(arrayList, "Current Month", monthSelectedListener);


        View rootView = getView();
        RecyclerView recyclerView = rootView == null ? null : (RecyclerView)
                rootView.findViewById(R.id.rv_month_list);
        recyclerView.setAdapter(monthAdapter);
        rootView = getView();
        recyclerView = rootView == null ? null : (RecyclerView)
                rootView.findViewById(R.id.rv_month_list);

        FragmentActivity activity = getActivity();
        // LinearLayoutManager lays rows out vertically by default, and RecyclerView shows no rows
        // until it has a layout manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        rootView = getView();
        ((TextView) (rootView == null ? null : rootView.findViewById(R.id.txt_apply))).setOnClickListener(new ClickHandler(this, valueHolder));

        rootView = getView();
        ((TextView) (rootView == null ? null : rootView.findViewById(R.id.txt_clear))).setOnClickListener(new MonthFilterClickListener(this, INITIAL_INDEX));

        rootView = getView();
        ((ImageView) (rootView == null ? null : rootView.findViewById(R.id.btn_close))).setOnClickListener(new MonthFilterClickListener(this, 1));
    }


    @Override
    public final BaseViewModel getViewModel() {
        // Returns null until onAttach has assigned the shared view model.
        return this.filterViewModel;
    }
}
