/*
 * Click handler for the notify-us link on the order status screen; it reports the failed
 * transaction through the payment view model with the fragment's order id, pending message and
 * pending title.
 */
package app.charger.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class NotifyIssueClickListener implements View.OnClickListener {
    public final OrderStatusFragment fragment;

    public NotifyIssueClickListener(OrderStatusFragment orderStatusFragment) {
        this.fragment = orderStatusFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OrderStatusFragment orderStatusFragment = this.fragment;
        String orderId = orderStatusFragment.getOrderId();
        String pendingMessage = orderStatusFragment.pendingMessage;
        PaymentViewModel paymentViewModel = orderStatusFragment.viewModel;
        // pendingMessage and pendingTitle are read at click time, so the call carries whatever the
        // failure observer last stored. A null view model throws
        // UninitializedPropertyAccessException.
        if (paymentViewModel != null) {
            paymentViewModel.sendTransactionFailureAlert(orderId, pendingMessage, orderStatusFragment.pendingTitle);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
    }
}
