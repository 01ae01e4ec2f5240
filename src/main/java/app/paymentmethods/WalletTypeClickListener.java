/*
 * Click handler for payment method rows, built with a listener, a position, the row view and a
 * type code. On a click it looks up one child view in that row by id and reports the position,
 * with that child's id, to onItemClick. The type code picks which child is reported, as the
 * mapping in onClick shows.
 */
package app.paymentmethods;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melnoto.evapp.R;
import com.melnoto.evapp.app.common.OnItemClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class WalletTypeClickListener implements View.OnClickListener {
    public final OnItemClickListener listener;
    public final int position;
    public final View view;
    /**
     * Chooses the branch in onClick; negative values also fall to the default branch and so report
     * iv_default_payment_indicator.
     */
    public final int type;

    @Override
// android.view.View.OnClickListener
    public final void onClick(View view) {
        // Types 0 and 3, and any value above 4, report iv_default_payment_indicator. Type 1
        // reports the organizational base container, type 2 the paytm one and type 4 the melnoto
        // one.
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(this.listener, "$listener");
                // Both checks throw if the listener or the view was null at construction, before
                // any lookup is done.
                Intrinsics.checkNotNullParameter(this.view, "$this_with");
                // The found view must be an ImageView, or the cast throws a ClassCastException. If
                // findViewById returns null, getId throws a NullPointerException.
                this.listener.onItemClick(this.position, ((ImageView) this.view.findViewById(R.id.iv_default_payment_indicator)).getId());
                break;
            case 1:
                Intrinsics.checkNotNullParameter(this.listener, "$listener");
                Intrinsics.checkNotNullParameter(this.view, "$this_with");
                // When the view is found, the id reported equals
                // R.id.wallet_type_base_container_organizational, because getId returns the id
                // used for the lookup.
                this.listener.onItemClick(this.position, ((ConstraintLayout) this.view.findViewById(R.id.wallet_type_base_container_organizational)).getId());
                break;
            case 2: {
                int viewType = PaymentMethodsAdapter.PaytmWalletViewHolder.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(this.listener, "$listener");
                Intrinsics.checkNotNullParameter(this.view, "$this_with");
                this.listener.onItemClick(this.position, ((ConstraintLayout) this.view.findViewById(R.id.wallet_type_base_container_paytm)).getId());
                break;
            }
            case 3: {
                int viewType = PaymentMethodsAdapter.PaytmWalletViewHolder.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(this.listener, "$listener");
                Intrinsics.checkNotNullParameter(this.view, "$this_with");
                this.listener.onItemClick(this.position, ((ImageView) this.view.findViewById(R.id.iv_default_payment_indicator)).getId());
                break;
            }
            case 4: {
                int viewType = PaymentMethodsAdapter.MelnoToWalletViewHolder.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(this.listener, "$listener");
                Intrinsics.checkNotNullParameter(this.view, "$this_with");
                // A row laid out without the melnoto container makes this branch throw instead of
                // reporting a click.
                this.listener.onItemClick(this.position, ((ConstraintLayout) this.view.findViewById(R.id.wallet_type_base_container_melnoto)).getId());
                break;
            }
            default: {
                int viewType = PaymentMethodsAdapter.MelnoToWalletViewHolder.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(this.listener, "$listener");
                Intrinsics.checkNotNullParameter(this.view, "$this_with");
                this.listener.onItemClick(this.position, ((ImageView) this.view.findViewById(R.id.iv_default_payment_indicator)).getId());
                break;
            }
        }
    }

    public WalletTypeClickListener(OnItemClickListener listener, int position, View view, int type) {
        this.type = type;
        this.listener = listener;
        this.position = position;
        this.view = view;
    }
}
