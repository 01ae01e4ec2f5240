/*
 * Lists cancelled advance bookings in a paged RecyclerView, with a filter sheet and a label naming
 * the chosen period. onAttach takes the view model from the host activity's store, so it must be
 * set before onViewCreated uses it, and it is shared with other activity-scoped users.
 * onViewCreated attaches observers, shows the filter label, loads page index 0, and adds a scroll
 * listener that requests further pages while currentPage is below the view model's pageCount. The
 * filter fragment made in onCreate hides itself through detachNavigator once a filter is picked.
 */
package app.booking.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BookingAdapter;
import app.welvivia.ui.PaginationScrollListener;
import app.help.InjectionUtils;
import app.prefs.SessionStore;
import base.ui.SingleLiveEvent;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.booking.entity.GetAllAdvancedBookingResponse;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CancelledBookingsFragment extends Fragment {
    public BookingAdapter bookingsAdapter;
    /**
     * Null until onAttach finds an activity; later methods use it without a null check.
     */
    public BookingViewModel mvmodel;
    public LinearLayoutManager layoutManager;
    public SessionStore sessionStore;
    /**
     * Created in onCreate; detachNavigator hides it but never removes it.
     */
    public BookingFilterFragment navigator;
    public ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking> bookings = new ArrayList<>();
    public String startDate;
    public String endDate;
    public String timeZone;
    public String locale;
    public String dateFormat;
    /**
     * Pages here count from 1, while loadCancelledBookings takes a 0-based index, so requests pass
     * currentPage - 1.
     */
    public final int initialPage;
    /**
     * Goes up by one each time loadMore requests a page, and is reset to initialPage each time the
     * view is created.
     */
    public int currentPage;

    public CancelledBookingsFragment() {
        this(0);
    }

    public CancelledBookingsFragment(int index) {
        new SingleLiveEvent<>();
        new SingleLiveEvent<>();
        new SingleLiveEvent<>();
        new SingleLiveEvent<>();
        new androidx.lifecycle.MutableLiveData<>();
        new androidx.lifecycle.MutableLiveData<>();
        // These empty strings are what the adapter gets for date format, locale and time zone when
        // the view is built.
        startDate = "";
        endDate = "";
        timeZone = "";
        locale = "";
        dateFormat = "";
        this.initialPage = 1;
        currentPage = 1;
    }

    public final void detachNavigator() {
        FragmentActivity activity;
        // Does nothing before onCreate has made the filter, or while no activity is attached.
        if (navigator != null && (activity = getActivity()) != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                BookingFilterFragment bookingFilterFragment = navigator;
                Intrinsics.checkNotNull(bookingFilterFragment);
                transaction.hide(bookingFilterFragment);
                // commit schedules the hide on the fragment manager rather than running it at
                // once.
                transaction.commit();
            }
        }
    }


    public final void updateFilterLabel() {
        View view;
        // The value is a period code. Null, -1 and any unlisted value such as 2 keep the dot
        // hidden and the label "next 7 days"; 0, 1, 3 and 6 show the dot and name a past range.
        Integer filter = mvmodel.pageCountLiveData.getValue();
        View findViewById = getView();
        (findViewById == null ? null : findViewById.findViewById(R.id.filter_dot)).setVisibility(View.GONE);
        // For example, code 3 gives the text "Showing cancelled bookings for past 3 months".
        String label = "next 7 days";
        if (filter != null && filter == -1) {
            view = getView();
            view = view == null ? null : view.findViewById(R.id.filter_dot);
            Intrinsics.checkNotNullExpressionValue(view, "filter_dot");
            view.setVisibility(View.GONE);
        } else if (filter != null && filter.intValue() == 0) {

            view = getView();
            view = view == null ? null : view.findViewById(R.id.filter_dot);
            Intrinsics.checkNotNullExpressionValue(view, "filter_dot");
            view.setVisibility(View.VISIBLE);
            label = "past 7 days";
        } else if (filter != null && filter.intValue() == 1) {

            view = getView();
            view = view == null ? null : view.findViewById(R.id.filter_dot);
            Intrinsics.checkNotNullExpressionValue(view, "filter_dot");
            view.setVisibility(View.VISIBLE);
            label = "past 1 month";
        } else if (filter != null && filter.intValue() == 3) {

            view = getView();
            view = view == null ? null : view.findViewById(R.id.filter_dot);
            Intrinsics.checkNotNullExpressionValue(view, "filter_dot");
            view.setVisibility(View.VISIBLE);
            label = "past 3 months";
        } else if (filter != null && filter.intValue() == 6) {

            view = getView();
            view = view == null ? null : view.findViewById(R.id.filter_dot);
            Intrinsics.checkNotNullExpressionValue(view, "filter_dot");
            view.setVisibility(View.VISIBLE);
            label = "past 6 months";
        }

        View view2 = getView();
        view = view2 == null ? null : view2.findViewById(R.id.filter_label_text);
        ((TextView) view).setText(Intrinsics.stringPlus("Showing cancelled bookings for ", label));
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        InjectionUtils.injectFragment(this);
        FragmentActivity fActivity = getActivity();
        if (fActivity != null) {
            // Scoped to the activity, so this fragment gets the same BookingViewModel instance as
            // any other activity-scoped lookup.
            ViewModel v = new ViewModelProvider(fActivity).get(BookingViewModel.class);
            Intrinsics.checkNotNullExpressionValue(v, "of(it).get(ViewBookingViewModel::class.java)");
            BookingViewModel viewModel = (BookingViewModel) v;
            this.mvmodel = viewModel;
        }
        super.onAttach(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback holds this fragment, so picking a filter hides the filter fragment through
        // this fragment.
        navigator = new BookingFilterFragment(new BookingFilterFragment.FilterListener() {
            @Override
            public void onFilterSelected() {
                detachNavigator();
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_cancelled_bookings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        View view2;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Tied to the view lifecycle, so these observers are dropped when the view is destroyed
        // and added again when it is recreated.
        mvmodel.bookingErrorEvent.observe(getViewLifecycleOwner(), new BookingObserver(this, 0));
        mvmodel.pageCountLiveData.observe(getViewLifecycleOwner(), new BookingObserver(this, 1));
        mvmodel.adminAdvanceBookingsLiveData.observe(getViewLifecycleOwner(), new BookingObserver(this, 2));

        view2 = getView();
        View findViewById = view2 == null ? null : view2.findViewById(R.id.filter_area);
        Intrinsics.checkNotNullExpressionValue(findViewById, "filter_area");
        findViewById.setVisibility(View.VISIBLE);
        // Sets the label from the current period value before any observer update arrives.
        updateFilterLabel();


        // A new empty adapter is made each time the view is created.
        bookingsAdapter = new BookingAdapter(new ArrayList<>(), null, dateFormat, locale, timeZone);
        view2 = getView();
        ((RecyclerView) (view2 == null ? null : view2.findViewById(R.id.list_booking))).setAdapter(bookingsAdapter);

        layoutManager = new LinearLayoutManager(getActivity());
        view2 = getView();
        ((RecyclerView) (view2 == null ? null : view2.findViewById(R.id.list_booking))).setLayoutManager(layoutManager);
        view2 = getView();

        ((RecyclerView) (view2 == null ? null : view2.findViewById(R.id.list_booking))).addOnScrollListener(new PaginationScrollListener(layoutManager) {
            // The listener asks for more only while this is false: once the last page is shown.
            @Override
            public boolean isLoading() {
                // Exact equality: pageCount 0 while currentPage is 1 never counts as the last
                // page, but loadMore still does nothing then.
                return currentPage == mvmodel.pageCount;
            }

            @Override
            public void loadMore() {
                // With pageCount 3 and currentPage 1, the first call moves currentPage to 2 and
                // loads index 1; once currentPage reaches 3, nothing more is requested.
                int total_i = mvmodel.pageCount;
                if (total_i > currentPage) {
                    currentPage = currentPage + 1;
                    mvmodel.loadCancelledBookings(currentPage - 1);
                }
            }
        });


        // The first page (index 0) loads here. currentPage is reset to the initial page to match it.
        currentPage = initialPage;
        mvmodel.loadCancelledBookings(0);

        mvmodel.bookingInfoLiveData.observe(getViewLifecycleOwner(), new BookingObserver(this, 3));
        view2 = getView();
        (view2 == null ? null : view2.findViewById(R.id.cancellation_policy_click_area)).setOnClickListener(new BookingActionClickListener2(this, 0));
        view2 = getView();
        ((ImageView) (view2 == null ? null : view2.findViewById(R.id.filter_icon))).setOnClickListener(new BookingActionClickListener2(this, 1));
    }
}
