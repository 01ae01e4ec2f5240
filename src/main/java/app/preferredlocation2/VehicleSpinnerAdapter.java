/*
 * Feeds a drop-down with plain text rows. The constructor copies the given items. getView picks
 * Make or Model by kind and shows the item's name. getFilter hands out a filter that keeps every
 * item.
 */
package app.preferredlocation2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.melnoto.evapp.features.registration.vehicleinfo.model.Make;
import com.melnoto.evapp.features.registration.vehicleinfo.model.Model;

import java.util.ArrayList;

/**
 * Drop-down items of the vehicle form: makes (kind 0) or models (kind 1), shown by name. The list
 * is never filtered, so a position always indexes the list the fragment keeps.
 */
public final class VehicleSpinnerAdapter extends ArrayAdapter<Object> {
    private final int layout;
    private final int kind;
    /**
     * performFiltering returns empty results and publishResults only redraws, so typing in an
     * attached text field never changes the items.
     */
    private final Filter noFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            return new FilterResults();
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            notifyDataSetChanged();
        }
    };

    public VehicleSpinnerAdapter(Context context, int layout, ArrayList<?> items, int kind) {
        // Copied, so later changes to the caller's list do not reach the adapter.
        super(context, layout, new ArrayList<Object>(items));
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; the layout's root must be a TextView or the cast
        // fails.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layout, parent, false));
        Object item = getItem(position);
        // kind 0 casts to Make and any other value to Model; an item of the other type throws
        // ClassCastException.
        view.setText(kind == 0 ? ((Make) item).getName() : ((Model) item).getName());
        return view;
    }

    @Override
    public Filter getFilter() {
        return noFilter;
    }
}
