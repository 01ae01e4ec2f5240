/*
 * Click handler built for each item from a listener, a list position, a TextView and a type code;
 * each click reports the position and the TextView's id to the listener.
 */
package app.paymentmethods;

import android.view.View;
import android.widget.TextView;

import com.melnoto.evapp.app.common.OnItemClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class TextViewClickListener implements View.OnClickListener {
    public final OnItemClickListener listener;
    public final int position;
    public final TextView textView;
    /**
     * Selects a branch in onClick, but every branch makes the same onItemClick call, including
     * values outside 0 to 2. The type therefore changes nothing about what is reported.
     */
    public final int type;

    @Override
// android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Throws if the listener was null when the handler was built, before onItemClick
                // is reached.
                Intrinsics.checkNotNullParameter(this.listener, "$listener");
                this.listener.onItemClick(this.position, this.textView.getId());
                break;
            case 1:
                Intrinsics.checkNotNullParameter(this.listener, "$listener");
                this.listener.onItemClick(this.position, this.textView.getId());
                break;
            case 2:
                Intrinsics.checkNotNullParameter(this.listener, "$listener");
                this.listener.onItemClick(this.position, this.textView.getId());
                break;
            default: {
                int viewType = PaymentMethodsAdapter.MelnoToWalletViewHolder.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(this.listener, "$listener");
                this.listener.onItemClick(this.position, this.textView.getId());
                break;
            }
        }
    }

    public TextViewClickListener(OnItemClickListener listener, int position, TextView textView, int type) {
        this.type = type;
        this.listener = listener;
        this.position = position;
        this.textView = textView;
    }
}
