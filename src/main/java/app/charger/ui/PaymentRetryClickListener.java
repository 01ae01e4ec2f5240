/*
 * Click handler that reports a failed transaction. At click time it reads the fragment's order id
 * and its machine and message fields, then passes them to the fragment's PaymentViewModel through
 * sendTransactionFailureAlert.
 */
package app.charger.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentRetryClickListener implements View.OnClickListener {

    public final BillDeskTransactionStatusFragment fragment;

    public PaymentRetryClickListener(BillDeskTransactionStatusFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public void onClick(View view) {
        BillDeskTransactionStatusFragment billDeskTransactionStatusFragment = this.fragment;
        String orderId = billDeskTransactionStatusFragment.getOrderId();
        // machine holds the failure count that StatusObserver's type 4 branch stores, or an empty
        // string.
        String statusMessage = billDeskTransactionStatusFragment.machine;
        PaymentViewModel viewModel = billDeskTransactionStatusFragment.mViewModel;
        if (viewModel != null) {
            viewModel.sendTransactionFailureAlert(orderId, statusMessage, billDeskTransactionStatusFragment.message);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        throw null;
    }
}
