/*
 * Shows a booking's cancellation policy as a one-row list, with a close button. onAttach injects
 * viewModelFactory and then takes the BookingViewModel2 scoped to the host activity, so the
 * fragment reads whatever bookingInfoResponse that shared instance holds. onViewCreated reads the
 * policy text from it, wraps it in a PolicyInfoAdapter and attaches the adapter to the list.
 */
package app.booking.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoResponse;

import java.util.ArrayList;
import java.util.List;

import app.adapter.PolicyInfoAdapter;
import app.bottomsheet.ViewClickHandler;
import app.help.InjectionUtils;

public final class CancellationPolicyFragment2 extends base.ui.BaseFragment {
    public static final int DEFAULT_INDEX = 0;
    @javax.inject.Inject()
    public base.ui.ViewModelFactory viewModelFactory;
    public app.booking.ui.BookingViewModel2 viewModel;

    @java.lang.Override()
    public void onAttach(@org.jetbrains.annotations.NotNull()
    android.content.Context context) {
        // Injection has to run first, because the ViewModelProvider call on the next lines needs
        // viewModelFactory.
        InjectionUtils.inject(this);
        ViewModelStoreOwner activity = getActivity();
        // The ViewModel is scoped to the activity, so fragments of the same activity get this same
        // instance and its data.
        viewModel = new ViewModelProvider(activity, viewModelFactory).get(BookingViewModel2.class);
        super.onAttach(context);
    }

    @org.jetbrains.annotations.Nullable()
    @java.lang.Override()
    public android.view.View onCreateView(@org.jetbrains.annotations.NotNull()
    android.view.LayoutInflater inflater, @org.jetbrains.annotations.Nullable()
    android.view.ViewGroup container, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cancellation_policy, container, false);
    }

    @java.lang.Override()
    public void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @java.lang.Override()
    public void onViewCreated(@org.jetbrains.annotations.NotNull()
    android.view.View view, @org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View closeRoot = getView();
        ((ImageView) (closeRoot == null ? null : closeRoot.findViewById(R.id.btn_close)))
                .setOnClickListener(new ViewClickHandler(this));
        BookingViewModel2 bookingViewModel = this.viewModel;
        String cancellationPolicy;
        GetAdvanceBookingInfoResponse response;
        List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> connectorTypeDetails;
        GetAdvanceBookingInfoResponse.ConnectorTypeDetail detail;
        // Only the first connector type's policy is shown. A null at any step, or an empty
        // connector type list, leaves the policy null.
        if (bookingViewModel != null && (response = bookingViewModel.bookingInfoResponse) != null
                && (connectorTypeDetails = response.getConnectorTypeDetails()) != null
                && !connectorTypeDetails.isEmpty()
                && (detail = connectorTypeDetails.get(0)) != null) {
            cancellationPolicy = detail.getCancellationPolicy();
        } else {
            cancellationPolicy = null;
        }
        ArrayList<String> policies = new ArrayList<>();
        // A missing policy still yields one row with empty text, so the adapter always receives
        // exactly one item.
        policies.add(cancellationPolicy == null ? "" : cancellationPolicy);
        PolicyInfoAdapter adapter = new PolicyInfoAdapter(policies);
        View adapterRoot = getView();
        ((RecyclerView) (adapterRoot == null ? null : adapterRoot.findViewById(R.id.rv_month_list))).setAdapter(adapter);
        View layoutRoot = getView();
        ((RecyclerView) (layoutRoot == null ? null : layoutRoot.findViewById(R.id.rv_month_list)))
                .setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Nothing needs clearing here, because views are looked up through getView() each time.
     */
    @java.lang.Override()
    public void _$_clearFindViewByIdCache() {
    }

    public CancellationPolicyFragment2() {
        super();
    }

    @java.lang.Override()
    public base.ui.BaseViewModel getViewModel() {
        // Returns the shared view model, which stays null until onAttach has run.
        return viewModel;
    }
}
