/*
 * Binds DateStamp entries to rows that show a month label and a check icon. The row whose label
 * equals selectedMonth gets the active icon. Each row's container gets a RowClickListener that
 * carries this adapter and the row position. FilterTimeFragment's OnMonthSelectedListener stores
 * the chosen label through setSelectedMonth and then calls notifyDataSetChanged, so every row
 * redraws its icon.
 */
package app.usage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RowClickListener;
import app.adapter.ViewInflater;

import chart.data.DateStamp;

import com.melnoto.evapp.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class MonthFilterAdapter extends RecyclerView.Adapter {

    /**
     * The adapter keeps the caller's list object, so later changes to it appear only after a
     * notify call.
     */
    public ArrayList<DateStamp> items;
    /**
     * Compared by equals against each entry's label, so two entries with the same label would both
     * show as selected.
     */
    public String selectedMonth;
    public OnMonthSelectedListener listener;

    public MonthFilterAdapter(ArrayList<DateStamp> items, String selectedMonth, OnMonthSelectedListener listener) {
        this.items = items;
        this.selectedMonth = selectedMonth;
        this.listener = listener;
    }

    /**
     * FilterTimeFragment implements it to record the chosen month and refresh the list.
     */
    public interface OnMonthSelectedListener {
        void onMonthSelected(DateStamp month);
    }

    public final void setSelectedMonth(final String mSelectedMonth) {
        // A null argument throws before the field is changed.
        Intrinsics.checkNotNullParameter(mSelectedMonth, "<set-?>");
        this.selectedMonth = mSelectedMonth;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new MonthViewHolder(ViewInflater.inflateView(parent, R.layout.item_filter_time, parent, false, "from(parent.context)\n   \u2026lter_time, parent, false)"));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MonthViewHolder mHolder = (MonthViewHolder) holder;
        Intrinsics.checkNotNullParameter(mHolder, "holder");
        // The "Current Month" key is shown through a localized string resource; other labels,
        // already formatted as month and year, are shown unchanged.
        mHolder.label.setText((this.items.get(position)).label.equals("Current Month") ? mHolder.label.getContext().getString(R.string.current_month_myusage_filter) : (this.items.get(position)).label);
        mHolder.checkbox.setImageResource((this.items.get(position)).label.equals(this.selectedMonth) ? R.drawable.ic_select_active : R.drawable.ic_select_inactive);
        // Each bind creates a new listener that captures the position, so rows rebound after
        // notifyDataSetChanged carry their current positions.
        mHolder.container.setOnClickListener(new RowClickListener(this, position));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Looks up the label, icon and container once for each created row, so every later bind reuses
     * them without searching the view tree again.
     */
    public static final class MonthViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public ImageView checkbox;
        public ConstraintLayout container;

        public MonthViewHolder(View itemView) {
            super(itemView);
            this.label = itemView.findViewById(R.id.tv_month);
            this.checkbox = itemView.findViewById(R.id.checkbox_month_selector);
            this.container = itemView.findViewById(R.id.item_filter_time);
        }
    }
}
