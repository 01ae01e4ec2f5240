/*
 * Shows the booking policy of the first connector type detail in a one-item list. onAttach injects
 * the factory and gets the BookingViewModel2 shared with the activity, before calling
 * super.onAttach. onViewCreated then reads bookingInfoResponse from that view model, wraps the
 * policy text for PolicyInfoAdapter and attaches a ViewClickHandler to the close button.
 */
package app.booking.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnoto.evapp.R;
import app.adapter.PolicyInfoAdapter;
import app.bottomsheet.ViewClickHandler;
import app.help.InjectionUtils;
import base.ui.BaseFragment;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;
import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoResponse;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class CancellationPolicyFragment extends BaseFragment {
    public static final int DEFAULT_CODE = 0x0;
    @Inject
    public ViewModelFactory viewModelFactory;
    public BookingViewModel2 viewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection must come first, because the factory is read on the next lines.
        InjectionUtils.injectFragment(this);
        ViewModelStoreOwner activity = getActivity();
        // The fragment must already be attached to an activity; checkNotNull throws otherwise.
        Intrinsics.checkNotNull(activity);
        ViewModelFactory factory = this.viewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModelFactory");
            throw null;
        }
        // Scoping to the activity returns the same BookingViewModel2 instance the activity and
        // its other fragments use.
        viewModel = new ViewModelProvider(activity, factory).get(BookingViewModel2.class);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cancellation_policy, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getView().findViewById(R.id.btn_close).setOnClickListener(new ViewClickHandler(this));
        ((TextView) getView().findViewById(R.id.tv_time_filter)).setText("Booking Policy");
        BookingViewModel2 viewModel = this.viewModel;
        String bookingPolicy;
        GetAdvanceBookingInfoResponse bookingInfo;
        List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> connectorTypeDetails;
        GetAdvanceBookingInfoResponse.ConnectorTypeDetail detail;
        // If the view model, the booking info or the connector details are missing, or the list is
        // empty, the policy text stays null.
        if (viewModel != null && (bookingInfo = viewModel.bookingInfoResponse) != null
                && (connectorTypeDetails = bookingInfo.getConnectorTypeDetails()) != null
                && !connectorTypeDetails.isEmpty()
                && (detail = connectorTypeDetails.get(0)) != null) {
            bookingPolicy = detail.getBookingPolicy();
        } else {
            bookingPolicy = null;
        }
        // The list holds exactly one entry: the booking policy text, or an empty string when it is
        // null.
        final ArrayList<String> months = new ArrayList<>();
        months.add(bookingPolicy == null ? "" : bookingPolicy);
        final PolicyInfoAdapter monthInfoAdapter = new PolicyInfoAdapter(months);
        ((RecyclerView) getView().findViewById(R.id.rv_month_list))
                .setAdapter(monthInfoAdapter);
        ((RecyclerView) getView().findViewById(R.id.rv_month_list))
                .setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public BaseViewModel getViewModel() {
        // Returns the view model obtained in onAttach, which is null before that call.
        return viewModel;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }
}
