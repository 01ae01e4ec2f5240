/*
 * Click handler for the payment methods screen whose action code, fixed at construction, picks
 * what a tap does: 0 calls the activity's selectWalletOnBack, and any other value opens
 * AccountTransactionHistoryActivity from the activity.
 */
package app.paymentmethods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melnoto.evapp.features.paymentmethods.AccountTransactionHistoryActivity;
import com.melnoto.evapp.features.paymentmethods.PaymentMethodsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodClickListener implements View.OnClickListener {
    public final int action;
    public final PaymentMethodsActivity activity;

    public PaymentMethodClickListener(PaymentMethodsActivity paymentMethodsActivity, int action) {
        this.action = action;
        this.activity = paymentMethodsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PaymentMethodsActivity activity = this.activity;
                int zero = PaymentMethodsActivity.zero;
                // Fails at once if the activity field is null, before the activity is used.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.selectWalletOnBack();
                return;
            // Every non-zero action lands here; the explicit Intent names
            // AccountTransactionHistoryActivity and uses the hosting activity as its context.
            default:
                Activity host = this.activity;
                int zeroValue = PaymentMethodsActivity.zero;
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.startActivity(new Intent(host, AccountTransactionHistoryActivity.class));
                return;
        }
    }
}
