/*
 * Lists month strings as rows, each with a check mark. The row equal to selectedMonth gets the
 * active icon and bold text, and every other row gets the inactive icon and plain text. Each row's
 * container gets a RowClickListener built from this adapter and that row's position. In this file,
 * selectedMonth is set only by the constructor.
 */
package app.stationdetail;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melnoto.evapp.R;

import java.util.ArrayList;

import app.adapter.RowClickListener;
import app.adapter.ViewInflater;
import kotlin.text.StringsKt;

/*
 * RecyclerView adapter that lists months and highlights the selected one.
 */
public final class MonthFilterAdapter extends RecyclerView.Adapter {

    public ArrayList<String> months;
    public String selectedMonth;
    public MonthFilterSheet.MonthSelectListener listener;

    /*
     * A RecyclerView ViewHolder that holds the month title, check mark, and row container.
     */
    public static final class MonthViewHolder extends RecyclerView.ViewHolder {

        public TextView monthText;
        public ImageView checkbox;
        public ConstraintLayout container;

        public MonthViewHolder(View view) {
            super(view);
            monthText = view.findViewById(R.id.tv_month);
            checkbox = view.findViewById(R.id.checkbox_month_selector);
            container = view.findViewById(R.id.item_filter_time);
        }
    }

    public MonthFilterAdapter(ArrayList<String> months, String selectedMonth, MonthFilterSheet.MonthSelectListener listener) {
        this.months = months;
        this.selectedMonth = selectedMonth;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null months list throws here. An empty one shows no rows.
        return months.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same item_filter_time layout is used for every viewType, so the cast in
        // onBindViewHolder always holds.
        View inflate = ViewInflater.inflateView(parent, R.layout.item_filter_time, parent, false, "from(parent.context)\n   …lter_time, parent, false)");
        return new MonthViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MonthViewHolder monthViewHolder = (MonthViewHolder) holder;
        monthViewHolder.monthText.setText(months.get(position));
        // StringsKt.equals with ignoreCase false compares case-sensitively and treats two nulls as
        // equal. For example, "March" against a selection of "march" shows as unselected.
        if (StringsKt.equals(months.get(position), selectedMonth, false)) {
            monthViewHolder.checkbox.setImageResource(R.drawable.ic_select_active);
            monthViewHolder.monthText.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            // Both branches set the icon and the typeface, so a recycled holder never keeps the
            // previous row's highlight.
            monthViewHolder.checkbox.setImageResource(R.drawable.ic_select_inactive);
            monthViewHolder.monthText.setTypeface(Typeface.DEFAULT);
        }
        // A new listener is created on every bind because the position it captures changes when
        // the holder is reused for another row.
        monthViewHolder.container.setOnClickListener(new RowClickListener(MonthFilterAdapter.this, position));
    }
}
