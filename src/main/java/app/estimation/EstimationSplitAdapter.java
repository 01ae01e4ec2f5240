/*
 * Shows a list of EstimationSplit rows in a RecyclerView, each row with a title and an amount.
 * onCreateViewHolder inflates the split row layout, and SplitViewHolder keeps references to its
 * views. onBindViewHolder sets the texts, enlarges the amount when the title is "Total:", and
 * shows both dividers only for the "Sub_Total" and "Total" keys.
 */
package app.estimation;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ViewInflater;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.charger.entity.chargingsummaryentity.EstimationSplit;

import java.util.ArrayList;
import kotlin.text.StringsKt;


public final class EstimationSplitAdapter extends RecyclerView.Adapter<EstimationSplitAdapter.SplitViewHolder> {
    /**
     * This is the caller's list, not a copy, so edits to it appear only after the adapter is
     * notified.
     */
    public ArrayList<EstimationSplit> items;

    public EstimationSplitAdapter(ArrayList<EstimationSplit> items) {
        this.items = items;
    }

    @Override
    public SplitViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SplitViewHolder(ViewInflater.inflateView(viewGroup, R.layout.estimation_split_item_layout, viewGroup, false,
                "from(viewGroup.context).\u2026  false\n                )"));
    }

    @Override
    public void onBindViewHolder(SplitViewHolder holder, int position) {
        holder.title.setText(String.valueOf(items.get(position).getTitle()));
        holder.value.setText(items.get(position).getAmount());

        // The title match ignores case. Both sizes are set explicitly so that a recycled holder
        // drops the 18sp size it may have kept from a previous row.
        if (StringsKt.equals(items.get(position).getTitle(), "Total:", true)) {
            holder.value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        } else {
            holder.value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        }

        holder.divider.setVisibility(View.GONE);
        holder.divider.setVisibility(View.GONE);

        // Key comparison is exact and case-sensitive, so keys such as "SubTotal" or "total" get no
        // dividers. Both branches set both dividers so that recycled rows are reset.
        if (items.get(position).getKey().equals("Sub_Total") || items.get(position).getKey().equals("Total")) {
            holder.topDivider.setVisibility(View.VISIBLE);
            holder.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            holder.topDivider.setVisibility(View.GONE);
            holder.bottomDivider.setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Holds the row's views, found once when the holder is created and reused for every later
     * bind.
     */
    public static final class SplitViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView value;

        public View divider;
        public View topDivider;
        public View bottomDivider;

        public SplitViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.split_title);
            value = view.findViewById(R.id.split_value);

            divider = view.findViewById(R.id.estimation_split_divider);
            topDivider = view.findViewById(R.id.top_divider);
            bottomDivider = view.findViewById(R.id.bottom_divider);

        }
    }
}
