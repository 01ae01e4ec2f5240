/*
 * Injects itself, builds a fragment-scoped PaymentViewModel, wires three observers to the view's
 * lifecycle and only then starts the status request, so a fast reply still finds its observers in
 * place.
 */
package app.payment.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmTransactionStatusRequestEntity;

import app.charger.ui.PaymentStatusCallback;
import app.charger.ui.PaymentViewModel;
import app.help.InjectionUtils;
import base.ui.BaseFragment;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;

import javax.inject.Inject;

/**
 * Result of a Paytm add-money payment: once the Paytm page has returned to the callback URL, the
 * transaction status of ORDER_ID is asked from the backend and shown (ResultObserver: 1 success,
 * 0 no connection, any other an error). OK closes the screen.
 */
public final class RegistrationSuccessFragment extends BaseFragment {

    @Inject
    public ViewModelFactory viewModelFactory;

    public PaymentViewModel viewModel;

    @Override
    public void onAttach(Context context) {
        // viewModelFactory is null until injection fills it, so this must come before the
        // ViewModelProvider call below.
        InjectionUtils.injectFragment(this);
        // Scoped to this fragment, not to the activity, so the view model is neither shared with
        // the host nor kept after this fragment is gone.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(PaymentViewModel.class);
        super.onAttach(context);
    }

    @Override
    public BaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transaction_success, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The number tells ResultObserver which stream it serves: 1 for the transaction status, 0
        // for a lost connection, 3 for an unexpected error.
        viewModel.paytmTransactionStatus.observe(getViewLifecycleOwner(), new ResultObserver(this, 1));
        viewModel.getNetworkErrorSingleLiveEvent().observe(getViewLifecycleOwner(), new ResultObserver(this, 0));
        viewModel.getUnexpectedErrorSingleLiveEvent().observe(getViewLifecycleOwner(), new ResultObserver(this, 3));
        // Reports RESULT_OK to whatever started the activity and closes it; if the fragment is
        // already detached, getActivity is null and the tap does nothing.
        view.findViewById(R.id.ok_btn).setOnClickListener(v -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        });
        Bundle arguments = getArguments();
        // Without arguments or an ORDER_ID, no request is made and the screen shows only its
        // layout.
        String orderId = arguments == null ? null : arguments.getString("ORDER_ID");
        if (orderId != null) {
            // A missing user id is sent as an empty string rather than null.
            String userId = viewModel.sharedPreferenceRepository.getUserId();
            // setValue is used because onViewCreated runs on the main thread, so the bar shows at
            // once.
            viewModel.getProgressBarMutableLiveData().setValue(true);
            viewModel.addRepository.getPaytmTransactionStatus(
                    new PaytmTransactionStatusRequestEntity(userId == null ? "" : userId, orderId),
                    new PaymentStatusCallback(viewModel));
        }
    }
}
