/*
 * Shows the outcome of a BillDesk transaction for the order id passed in the arguments. Attaching
 * builds the view model and subscribes PaymentStatusObserver instances, one per type code, to its
 * result, error and status streams. Creating the view blanks the result widgets, turns the
 * progress bar on and requests the transaction status for that order and the stored user. The main
 * ok button returns to ChargeEstimationFragment unless ADD is ADD_MONEY; then the activity
 * finishes with RESULT_OK or RESULT_CANCELED according to resultOk. The submission button always
 * finishes with RESULT_OK.
 */
package app.charger.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.help.InjectionUtils;
import base.ui.BaseFragment;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.paymentmethods.entity.BillDeskTransactionStatusRequestEntity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class OrderStatusFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Nothing in this class assigns it, so the injection call in onAttach has to fill it before
     * the provider uses it.
     */
    public ViewModelFactory viewModelFactory;
    public PaymentViewModel viewModel;
    /**
     * Read only by the ok button in the ADD_MONEY flow: true finishes with RESULT_OK (-1), false
     * with RESULT_CANCELED (0).
     */
    public boolean resultOk;
    public String pendingTitle = "";
    public String pendingMessage = "";

    public static final int DEFAULT_CODE = 0;


    @Override
    public void onAttach(Context context) {

        Intrinsics.checkNotNullParameter(context, "context");
        InjectionUtils.injectFragment(this);

        // Built before the observers and before super.onAttach, so getViewModel returns it from
        // here on.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(PaymentViewModel.class);

        // Listen to the view model's responses
        viewModel.billDeskStatusResult.observe(this, new PaymentStatusObserver(this, 1));
        // Each observer gets its own type code, from 0 to 5, which picks how it handles its
        // stream; the observers are bound to the fragment's lifecycle, not to its view's.
        viewModel.paytmErrorResult.observe(this, new PaymentStatusObserver(this, 3));
        viewModel.getUnexpectedErrorSingleLiveEvent().observe(this, new PaymentStatusObserver(this, 5));
        viewModel.getNetworkErrorSingleLiveEvent().observe(this, new PaymentStatusObserver(this, 0));
        viewModel.billDeskStatusCheck.observe(this, new PaymentStatusObserver(this, 2));
        viewModel.failureAlertSent.observe(this, new PaymentStatusObserver(this, 4));


        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((Button) getView().findViewById(R.id.ok_btn)).setOnClickListener(this);
        ((ImageView) getView().findViewById(R.id.img_success)).setVisibility(View.INVISIBLE);
        ((TextView) getView().findViewById(R.id.txt_success)).setText("");
        ((TextView) getView().findViewById(R.id.txt_description)).setText("");

        PaymentViewModel paymentViewModel = viewModel;
        String orderId = getOrderId();
        // The progress bar is switched on before the status request goes out.
        paymentViewModel.getProgressBarMutableLiveData().setValue(Boolean.TRUE);
        // With no arguments getOrderId returns an empty string, which passes this check; with
        // arguments that lack ORDER_ID it returns null and this check throws.
        Intrinsics.checkNotNull(orderId);
        String userId = paymentViewModel.sharedPreferenceRepository.getUserId();
        // A stored user id is required; if it is null, this throws before any request is made.
        Intrinsics.checkNotNull(userId);
        BillDeskTransactionStatusRequestEntity requestEntity = new BillDeskTransactionStatusRequestEntity(orderId, userId);
        // The outcome goes to a BillDeskStatusCallback built on the view model, not back to this
        // fragment.
        paymentViewModel.addRepository.getBillDeskTransactionStatus(requestEntity, new BillDeskStatusCallback(paymentViewModel));

        ((Button) getView().findViewById(R.id.ok_btn_submission))
                .setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A null view gives null here and falls through to the final empty branch.
        Integer valueOf = v == null ? null : Integer.valueOf(v.getId());
        if (valueOf != null && valueOf.intValue() == R.id.ok_btn) {
            String string = new String();

            if (getArguments() != null) {
                Bundle arguments = getArguments();
                Intrinsics.checkNotNull(arguments);
                string = arguments.getString("ADD");
            }

            // The match is case-sensitive: a missing key (null), an empty string or any other
            // value returns to ChargeEstimationFragment, and only an exact ADD_MONEY finishes the
            // activity.
            if (!StringsKt.equals(string, "ADD_MONEY", false)) {
                changeFragment(ChargeEstimationFragment.class);
                return;
            }
            if (resultOk) {
                Intent intent = new Intent();
                Activity activity = getActivity();
                if (activity != null) {
                    // -1 is Activity.RESULT_OK; setResult runs before finish so that the caller
                    // receives it.
                    activity.setResult(-1, intent);
                }
                Activity activity2 = getActivity();
                if (activity2 == null) {
                    return;
                }
                activity2.finish();
                return;
            }
            Intent intent2 = new Intent();
            Activity activity3 = getActivity();
            if (activity3 != null) {
                // 0 is Activity.RESULT_CANCELED, returned when resultOk is false.
                activity3.setResult(0, intent2);
            }
            Activity activity4 = getActivity();
            if (activity4 == null) {
                return;
            }
            activity4.finish();
            return;
        } else if (valueOf != null && valueOf.intValue() == R.id.ok_btn_submission) {
            Intent intent3 = new Intent();
            Activity activity5 = getActivity();
            if (activity5 != null) {
                // Finishes with RESULT_OK whatever resultOk holds.
                activity5.setResult(-1, intent3);
            }
            Activity activity6 = getActivity();
            if (activity6 == null) {
                return;
            }
            activity6.finish();
            return;
        } else {
            return;
        }
    }

    /**
     * Returns an empty string when there are no arguments, and null when the arguments lack
     * ORDER_ID.
     */
    public final String getOrderId() {

        String string = new String();

        if (getArguments() != null) {
            Bundle arguments = getArguments();
            Intrinsics.checkNotNull(arguments);
            string = arguments.getString("ORDER_ID");
        }
        return string;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_bill_desk_transaction_status, container, false);
    }

    @Override
    public BaseViewModel getViewModel() {
        // Null until onAttach has created the view model.
        return viewModel;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }


}
