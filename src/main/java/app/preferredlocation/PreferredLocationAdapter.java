/*
 * Shows preferred locations in a RecyclerView, one row per list entry with a type icon, name and
 * address. It wires each row's edit and delete icons to the supplied two-argument listener.
 * onCreateViewHolder inflates the row layout into a LocationViewHolder, which looks its views up
 * once. onBindViewHolder fills those views and attaches fresh ActionClickListeners carrying the
 * bound position. PreferredLocationObserver passes a LocationActionHandler here as the listener,
 * and that handler reads positions back from the same list.
 */
package app.preferredlocation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ViewInflater;
import app.vehicles.ui.ActionClickListener;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.preferredlocationlist.model.PreferredLocation;


import java.util.List;

import kotlin.jvm.functions.Function2;


import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Unit;

public final class PreferredLocationAdapter extends RecyclerView.Adapter {
    /**
     * Public and reassignable; getItemCount and onBindViewHolder always read whichever list is
     * current.
     */
    public List<PreferredLocation> locations;
    public final Function2<Integer, Integer, Unit> listener;

    public PreferredLocationAdapter(List<PreferredLocation> locations, Function2<? super Integer, ? super Integer, Unit> listener) {
        this.locations = locations;
        this.listener = (Function2<Integer, Integer, Unit>) listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new LocationViewHolder(ViewInflater.inflateView(parent, R.layout.preferred_location_list_item, parent, false,
                "from(parent.context).inf\u2026list_item, parent, false)"));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LocationViewHolder holder = (LocationViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Names are matched ignoring case, so "home" and "Home" both get the home icon. A name
        // matching none of the three leaves whatever image the holder already shows.
        if(StringsKt.equals(this.locations.get(position).getLocationName(), "HOME", true)) {
            holder.icon.setImageResource(R.drawable.ic_location_home);
        } else {
            if(StringsKt.equals(this.locations.get(position).getLocationName(), "WORK", true)) {
                holder.icon.setImageResource(R.drawable.ic_location_work);
            } else {
                if(StringsKt.equals(this.locations.get(position).getLocationName(), "PUBLIC", true)) {
                    holder.icon.setImageResource(R.drawable.ic_public_icon);
                }
            }
        }
        holder.name.setText(this.locations.get(position).getLocationName());
        TextView addressView;
        String addressText;
        // Addresses containing | are shown up to the first |. All others are shown as stored.
        if(StringsKt.contains(this.locations.get(position).getLocationAddress(), "|", false)) {
            addressView = holder.address;
            // The third argument is what substringBefore returns when | is absent, here the full
            // address, though this branch runs only when | is present. For A|B|C the row shows A.
            addressText = StringsKt.substringBefore(this.locations.get(position).getLocationAddress(),"|", this.locations.get(position).getLocationAddress());
            addressView.setText(addressText);
        } else {
            addressView = holder.address;
            addressText = this.locations.get(position).getLocationAddress();
            addressView.setText(addressText);
        }

        PreferredLocation item = this.locations.get(position);
        Function2<Integer, Integer, Unit> itemListener = this.listener;
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(itemListener, "listener");
        View itemView = holder.itemView;
        ImageView editIcon = (ImageView)itemView.findViewById(R.id.edit_icon);
        ImageView deleteIcon = (ImageView)itemView.findViewById(R.id.delete_icon);
        // Listeners are rebuilt on every bind so each carries the position being bound now, not
        // the one a recycled holder had before. The trailing 2 and 3 are passed to
        // ActionClickListener as given.
        ActionClickListener clickListener = new ActionClickListener(itemListener,position,editIcon,2);
        editIcon.setOnClickListener(clickListener);
        clickListener = new ActionClickListener(itemListener,position,deleteIcon,3);
        deleteIcon.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return this.locations.size();
    }

    /**
     * Caches the icon, name and address views found by id in the row layout, so binding does not
     * search the view tree each time.
     */
    public static final class LocationViewHolder extends RecyclerView.ViewHolder {
        public static final int TYPE;
        public final ImageView icon;
        public final TextView name;
        public final TextView address;

        static {
            TYPE = 0;
        }

        public LocationViewHolder(View view) {
            super(view);
            this.icon = (ImageView)view.findViewById(R.id.location_icon);
            this.name = (TextView)view.findViewById(R.id.location_name);
            this.address = (TextView)view.findViewById(R.id.location_address);
            ImageView editIcon = (ImageView)view.findViewById(R.id.edit_icon);
            ImageView deleteIcon = (ImageView)view.findViewById(R.id.delete_icon);
        }
    }
}
