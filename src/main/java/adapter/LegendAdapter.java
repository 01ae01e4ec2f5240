/*
 * Binds a list of LegendData into legend rows. Each row gets the entry's colour as its swatch
 * background, the profile name, and the consumption followed by " kWh". The adapter keeps the list
 * it was given and reads it at bind time, so the list size and order decide what the rows show.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnoto.evapp.R;

import java.util.List;

import chart.data.LegendData;

/**
 * The legend under the usage pie chart (AllProfileUsageFragment): one row per slice with its colour,
 * profile name and consumption, in the order of the slices.
 */
public final class LegendAdapter extends RecyclerView.Adapter<LegendAdapter.LegendViewHolder> {
    /**
     * Must not be null, because getItemCount calls size() on it, and positions map directly to
     * list indexes.
     */
    public final List<LegendData> items;

    public LegendAdapter(List<LegendData> items) {
        this.items = items;
    }

    @Override
    public LegendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LegendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_usage_legend, parent, false));
    }

    @Override
    public void onBindViewHolder(LegendViewHolder holder, int position) {
        LegendData legend = items.get(position);
        // setBackgroundColor takes a colour value, so color must hold an ARGB int and not a colour
        // resource id.
        holder.colorView.setBackgroundColor(legend.color);
        holder.nameView.setText(legend.profileName);
        // String concatenation turns the value into text, so a null consumption shows as "null
        // kWh".
        holder.consumptionView.setText(legend.consumption + " kWh");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class LegendViewHolder extends RecyclerView.ViewHolder {
        public final View colorView;
        public final TextView nameView;
        public final TextView consumptionView;

        public LegendViewHolder(View view) {
            super(view);
            // All three ids must exist in item_usage_legend. findViewById returns null for a
            // missing id, and onBindViewHolder then throws NullPointerException.
            colorView = view.findViewById(R.id.legend_color);
            nameView = view.findViewById(R.id.legend_profile_name);
            consumptionView = view.findViewById(R.id.legend_consumption);
        }
    }
}
