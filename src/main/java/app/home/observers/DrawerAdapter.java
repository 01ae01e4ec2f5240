/*
 * Shows a list of DrawerItem entries in a RecyclerView for the navigation drawer.
 * onCreateViewHolder inflates one row layout into a DrawerViewHolder, onBindViewHolder fills its
 * icon, name and badge from the item at that position, and getItemCount reports the list size. Row
 * clicks go through a RowClickListener built from this adapter and the bound position.
 */
package app.home.observers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnoto.evapp.R;
import app.adapter.RowClickListener;

import java.util.ArrayList;

public final class DrawerAdapter extends RecyclerView.Adapter<DrawerViewHolder> {
    /**
     * The list is read by position on every bind, so changes to it show up only after the adapter
     * is told to refresh.
     */
    public final ArrayList<DrawerItem> items;
    public final Context context;
    public final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(DrawerItem item);
    }

    public DrawerAdapter(ArrayList<DrawerItem> items, Context context, OnItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public DrawerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout for each row and return the ViewHolder
        View view = LayoutInflater.from(context)
                .inflate(R.layout.row_item_navigation_drawer, parent, false);
        return new DrawerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DrawerViewHolder holder, int position) {
        if (holder.menuNameView != null) {
            holder.menuNameView.setText(items.get(position).menuName);
        }
        holder.iconView.setImageDrawable(context.getDrawable(items.get(position).icon));

        // A badge appears only for a count above zero, e.g. 3 is shown as "3"; zero or a negative
        // count hides the badge with GONE so it takes no space.
        if (items.get(position).badgeCount > 0) {
            holder.badgeCountView.setVisibility(View.VISIBLE);
            holder.badgeCountView.setText(String.valueOf(items.get(position).badgeCount));
        } else {
            if (holder.badgeCountView != null) {
                holder.badgeCountView.setVisibility(View.GONE);
            }

        }

        // A new listener is attached on every bind, so a recycled row reports the position it was
        // most recently bound to.
        holder.navItem.setOnClickListener(new RowClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
