/*
 * Shows each string in the list as a single line of text in its own row. The bullet view from the
 * row layout is hidden on every bind, so no row shows a bullet or leaves space for one.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnoto.evapp.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PolicyInfoAdapter extends RecyclerView.Adapter {

    public ArrayList<String> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Hiding the bullet happens on every bind, so a recycled row never shows it.
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((PolicyViewHolder) holder).textView.setText(this.items.get(position));
        ((PolicyViewHolder) holder).bulletView.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = ViewInflater.inflateView(parent, R.layout.policy_info_list_item, parent, false, "from(parent.context).inf\u2026o_list_item,parent,false)");
        return new PolicyViewHolder(view);
    }

    /**
     * The list is kept by reference, and its size is read each time getItemCount is called.
     */
    public PolicyInfoAdapter(ArrayList<String> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static final class PolicyViewHolder extends RecyclerView.ViewHolder {
        /**
         * This is the same view that is passed to the base class, which also keeps it as its own
         * itemView.
         */
        public View itemView;
        public TextView textView;
        public View bulletView;

        public PolicyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.textView = itemView.findViewById(R.id.text_line);
            this.bulletView = this.itemView.findViewById(R.id.bulletpoint);
        }
    }
}
