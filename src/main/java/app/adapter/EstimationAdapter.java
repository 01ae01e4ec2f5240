/*
 * Shows a list of estimation splits, each as a title and an amount. The amount is parsed and shown
 * with two decimals, or shown raw when it is not numeric. The row at index 1 uses the debit string
 * resource, and every other row uses the unsigned one. The row at index 2 gets a red asterisk
 * after its title, but only when refundFlag is "Y" and the title equals the refund-amount string.
 */
package app.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.charger.entity.chargingsummaryentity.EstimationSplit;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class EstimationAdapter extends RecyclerView.Adapter {

    /**
     * Rows are chosen by index, so the debit row and the refund row depend on the order of this
     * list.
     */
    public ArrayList<EstimationSplit> items;

    /**
     * The refund asterisk is shown only when this equals "Y".
     */
    public String refundFlag;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        try {
            // For example, an amount of "12.5" is shown as "12.50" inside the debit string at this
            // index. The format uses the device's default locale, so the decimal separator can
            // differ between devices.
            if (position == 1)
                ((EstimationViewHolder) holder).amountView.setText(((EstimationViewHolder) holder).amountView.getContext().getString(
                        R.string.account_amount_debit,
                        String.format("%.2f", this.items.get(position).getAmount() != null ? Double.parseDouble(this.items.get(position).getAmount()) : null)));
            else
                ((EstimationViewHolder) holder).amountView.setText(((EstimationViewHolder) holder).amountView.getContext().getString(
                        R.string.account_without_sign,
                        String.format("%.2f", this.items.get(position).getAmount() != null ? Double.parseDouble(this.items.get(position).getAmount()) : null)));
        } catch (Exception e) {
            // The amount is not numeric: show it unformatted
            if (position == 1)
                ((EstimationViewHolder) holder).amountView.setText(((EstimationViewHolder) holder).amountView.getContext().getString(
                        R.string.account_amount_debit,
                        this.items.get(position).getAmount()));
            else
                ((EstimationViewHolder) holder).amountView.setText(((EstimationViewHolder) holder).amountView.getContext().getString(
                        R.string.account_without_sign,
                        this.items.get(position).getAmount()));
        }
        // All three conditions must hold, so a refund title at any other index, or with any other
        // flag value, is shown plain.
        if (position == 2 && Intrinsics.areEqual(refundFlag, "Y") &&
                Intrinsics.areEqual(items.get(position).getTitle(), ((EstimationViewHolder) holder).titleView.getContext().getString(R.string.refund_amount))) {
            // Mark the refund title with a red asterisk
            SpannableString ss = new SpannableString(Intrinsics.stringPlus(items.get(position).getTitle(), "*"));
            // The span runs from the end of the title to the end of the text, so only the asterisk
            // is coloured. For the title "Refund", "Refund*" has length 7 and the span covers [6,
            // 7).
            ss.setSpan(new ForegroundColorSpan(((EstimationViewHolder) holder).titleView.getContext().getColor(R.color.error_color)), String.valueOf(items.get(position).getTitle()).length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((EstimationViewHolder) holder).titleView.
                    setText(ss);
        } else {
            ((EstimationViewHolder) holder).titleView.
                    setText(String.valueOf(this.items.get(position).getTitle()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        View view = ViewInflater.inflateView(viewGroup, R.layout.activity_inner_recycler_estimation_adapter, viewGroup, false, "from(viewGroup.context).\u2026      false\n            )");
        return new EstimationViewHolder(view);
    }

    /**
     * The list is stored by reference, so later changes to it show up after the adapter is
     * notified.
     */
    public EstimationAdapter(ArrayList<EstimationSplit> items, String refundFlag) {
        this.items = items;
        this.refundFlag = refundFlag;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Looks up the title and amount views once per inflated row so that binding does not search
     * the layout again.
     */
    public static final class EstimationViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView amountView;

        public EstimationViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.amt_title);
            this.amountView = view.findViewById(R.id.refund_total_amount_value);
        }
    }
}
