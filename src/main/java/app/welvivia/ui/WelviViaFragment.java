package app.welvivia.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.negativebalance.PayNegativeBalanceActivity;
import com.melnoto.evapp.features.welvivia.entity.WelviVia;

import java.util.ArrayList;

import app.charger.ui.ChargingSummaryFragment;
import app.help.InjectionUtils;
import base.ui.BaseFragment;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;
import kotlin.Unit;

/**
 * The charging history list of WelviViaActivity (shown once the wallets are known, HistoryObserver
 * kind 0). Pages of GET_CHARGING_HISTORY are appended to {@link #results} by WelviViaEventObserver
 * kind 2; the period chosen in FilterFragment arrives through filterSelection (kind 1), which
 * restarts at {@link #firstPage}. A row opens its session summary; the pay button of an unpaid row
 * opens the negative-balance payment (result 125 closes the history, see WelviViaActivity).
 */
public final class WelviViaFragment extends BaseFragment {
    public ViewModelFactory viewModelFactory;
    public WelviViaViewModel viewModel;
    public WelviViaAdapter adapter;
    /** Rows of every page loaded since the last filter change; the adapter shows this same list. */
    public final ArrayList<WelviVia> results = new ArrayList<>();
    /** The page number of a fresh load (the filter branch also loads "0"). */
    public final int firstPage = 0;
    public int pageNumber = firstPage;
    /** Pages the server holds for the current period (set from totalCount by the page observer). */
    public int pageCount = 1;
    public String pageSize = "20";
    public String profileId;

    @Override
    public void onAttach(Context context) {
        InjectionUtils.injectFragment(this);
        // The activity's view model, shared with FilterFragment and the activity.
        viewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(WelviViaViewModel.class);
        super.onAttach(context);
    }

    @Override
    public BaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_charging_history, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String storedProfileId = viewModel.sharedPreferenceRepository.getProfileId();
        profileId = storedProfileId == null ? "" : storedProfileId;

        adapter = new WelviViaAdapter(results, false, requireContext(), (position, action) -> {
            onRowAction(position, action);
            return Unit.INSTANCE;
        });
        RecyclerView list = view.findViewById(R.id.rv_charging_history);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        list.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            public boolean isLoading() {
                Boolean loading = viewModel.getProgressBarMutableLiveData().getValue();
                return loading != null && loading;
            }

            @Override
            public void loadMore() {
                // The next page, while the server still has one for this period
                if (pageNumber - firstPage + 1 < pageCount) {
                    pageNumber++;
                    viewModel.loadWelviVia(String.valueOf(pageNumber), pageSize, profileId);
                }
            }
        });

        view.findViewById(R.id.img_back).setOnClickListener(new FilterCloseListener(this, 0));
        view.findViewById(R.id.img_filter).setOnClickListener(new FilterCloseListener(this, 1));
        ((SwipeRefreshLayout) view.findViewById(R.id.swipe_to_refresh)).setOnRefreshListener(new WelviViaEventObserver(this, 0));

        viewModel.filterSelection.observe(getViewLifecycleOwner(), new WelviViaEventObserver(this, 1));
        viewModel.welviViaLiveData.observe(getViewLifecycleOwner(), new WelviViaEventObserver(this, 2));
        viewModel.getApiErrorSingleLiveEvent().observe(getViewLifecycleOwner(), new WelviViaEventObserver(this, 3));
        viewModel.getUnexpectedErrorSingleLiveEvent().observe(getViewLifecycleOwner(), new WelviViaEventObserver(this, 4));
        viewModel.getNetworkErrorSingleLiveEvent().observe(getViewLifecycleOwner(), new WelviViaEventObserver(this, 5));

        // Coming back from the filter or a summary keeps the rows already loaded.
        if (results.isEmpty()) {
            pageNumber = firstPage;
            viewModel.loadWelviVia(String.valueOf(pageNumber), pageSize, profileId);
        }
        updateFilterLabel();
    }

    /** Shows the period of the current filter above the list. */
    public final void updateFilterLabel() {
        View view = getView();
        if (view == null) {
            return;
        }
        Integer selection = viewModel.filterSelection.getValue();
        int label;
        switch (selection == null ? -1 : selection) {
            case 0: label = R.string.history_last_15_days; break;
            case 1: label = R.string.history_last_one_month; break;
            case 2: label = R.string.history_last_three_months; break;
            case 3: label = R.string.history_last_six_months; break;
            case 4: label = R.string.history_last_one_year; break;
            case 5: label = R.string.history_all_transactions; break;
            default: label = R.string.showing_recent_sessions; break;
        }
        ((TextView) view.findViewById(R.id.txt_filter_name)).setText(label);
    }

    /** action 0: the row, 1 and 2: its pay button (see WelviViaAdapter). */
    private void onRowAction(int position, int action) {
        WelviVia history = results.get(position);
        if (action == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("BOOKING_ID", history.getEvBookingMst().getBookingId());
            bundle.putString("FROM_ACTIVITY", "CHARGING_HISTORY");
            changeFragment(ChargingSummaryFragment.class, bundle, true);
        } else {
            Intent payIntent = new Intent(requireActivity(), PayNegativeBalanceActivity.class);
            Double amount = history.getActualPrice().getNegativeBalance() == null ? null
                    : history.getActualPrice().getNegativeBalance().getAmount();
            payIntent.putExtra("PAY_NEGATIVE_BALANCE_AMOUNT", String.valueOf(amount));
            payIntent.putExtra("PAY_NEGATIVE_BALANCE_WALLET", history.getEvBookingMst().getUserField2());
            payIntent.putExtra("PAY_NEGATIVE_BALANCE_BOOKING_ID", history.getEvBookingMst().getBookingId());
            requireActivity().startActivityForResult(payIntent, 125);
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }
}
