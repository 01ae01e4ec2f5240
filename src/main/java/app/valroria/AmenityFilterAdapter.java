/*
 * Shows amenity filters as a RecyclerView list where each row is an icon above a title. Each bind
 * reads the amenity at that position from the amenities list. The icon background follows the
 * amenity's selected flag, and the icon image comes from matching the amenity id against a fixed
 * set of strings. A fresh ClickHandler, built from this adapter and the holder, goes on the icon.
 * setAmenities swaps the list, but rows only change when they are next bound.
 */
package app.valroria;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.chargingstationfilter.model.FilterAmenity;

import app.adapter.ViewInflater;
import app.charger.ui.ClickHandler;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class AmenityFilterAdapter extends RecyclerView.Adapter<AmenityFilterAdapter.AmenityViewHolder> {
    /**
     * Callback supplied at construction and kept public for outside code; the bind step passes the
     * adapter itself, not this field, to ClickHandler.
     */
    public AmenityClickListener listener;
    /**
     * The caller's list, held by reference rather than copied, so edits made to it outside show up
     * the next time a row is bound.
     */
    public ArrayList<FilterAmenity> amenities;

    /**
     * Single-method callback that receives the amenity the user picked.
     */
    public interface AmenityClickListener {
        void onAmenitySelected(FilterAmenity selectedAmenity);
    }

    /**
     * Looks up the two child views once per inflated row, so binding never searches the view tree
     * again.
     */
    public static final class AmenityViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView titleText;

        /**
         * Both ids must exist in amenities_list_item_filter; findViewById returns null otherwise,
         * and the first bind would then throw NullPointerException.
         */
        public AmenityViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.amenities_item_iv);
            titleText = itemView.findViewById(R.id.amenities_text_tv);
        }
    }

    public AmenityFilterAdapter(ArrayList<FilterAmenity> amenities, AmenityClickListener listener) {
        this.amenities = amenities;
        this.listener = listener;
    }

    /**
     * viewType is ignored, so every row uses the same amenities_list_item_filter layout.
     */
    @Override
    public AmenityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Fails at once, naming the parameter, if parent is null, before anything is inflated.
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = ViewInflater.inflateView(parent, R.layout.amenities_list_item_filter, parent, false,
                "from(parent.context).inf…em_filter, parent, false)");
        return new AmenityViewHolder(itemView);
    }

    /**
     * Row count is the list size, so an empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return amenities.size();
    }

    /**
     * Replaces only the reference and calls no notify method, so visible rows keep their old
     * content until the caller notifies the adapter.
     */
    public final void setAmenities(ArrayList<FilterAmenity> newAmenities) {
        amenities = newAmenities;
    }

    /**
     * Binds one row in three steps: click listener, selection background, then the icon and title
     * chosen from the amenity's id.
     */
    @Override
    public void onBindViewHolder(AmenityViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // setOnClickListener replaces any earlier listener, so a recycled holder keeps only the
        // one from this bind.
        holder.icon.setOnClickListener(new ClickHandler(this, holder));
        // Both branches set a background because holders are reused; without the else, a row bound
        // after a selected one would keep the selected look.
        if (amenities.get(position).isSelected()) {
            holder.icon.setBackgroundResource(R.drawable.filter_selected_bg);
        } else {
            holder.icon.setBackgroundResource(R.drawable.filter_unselected_bg);
        }
        // A String switch compares with equals, so ids must match exactly, including case and
        // spaces: "park" falls to default. A null id throws NullPointerException before any case
        // runs. Each match loads a drawable resource into the icon through Glide and shows the
        // model's title.
        switch (amenities.get(position).getId()) {
            case "Hotel":
                Glide.with(holder.icon.getContext()).load(Integer.valueOf(R.drawable.ic_amenties_hotel)).into(holder.icon);
                holder.titleText.setText(amenities.get(position).getTitle());
                break;
            case "Hospital":
                Glide.with(holder.icon.getContext()).load(Integer.valueOf(R.drawable.ic_amenties_hospital)).into(holder.icon);
                holder.titleText.setText(amenities.get(position).getTitle());
                break;
            // Cafeteria reuses the restaurant drawable.
            case "Cafeteria":
                Glide.with(holder.icon.getContext()).load(Integer.valueOf(R.drawable.ic_amenties_restuarant)).into(holder.icon);
                holder.titleText.setText(amenities.get(position).getTitle());
                break;
            // Park/Garden and Park, further down, both load the garden drawable.
            case "Park/Garden":
                Glide.with(holder.icon.getContext()).load(Integer.valueOf(R.drawable.ic_amenties_garden)).into(holder.icon);
                holder.titleText.setText(amenities.get(position).getTitle());
                break;
            case "Market":
                Glide.with(holder.icon.getContext()).load(Integer.valueOf(R.drawable.ic_amenties_market)).into(holder.icon);
                holder.titleText.setText(amenities.get(position).getTitle());
                break;
            // Retailer and Retail Store share the retail drawable.
            case "Retailer":
                Glide.with(holder.icon.getContext()).load(Integer.valueOf(R.drawable.ic_amenties_retail)).into(holder.icon);
                holder.titleText.setText(amenities.get(position).getTitle());
                break;
            case "Restroom":
                Glide.with(holder.icon.getContext()).load(Integer.valueOf(R.drawable.ic_amenties_restroom)).into(holder.icon);
                holder.titleText.setText(amenities.get(position).getTitle());
                break;
            case "Spa":
                Glide.with(holder.icon.getContext()).load(Integer.valueOf(R.drawable.ic_amenties_spa)).into(holder.icon);
                holder.titleText.setText(amenities.get(position).getTitle());
                break;
            case "Parking":
                Glide.with(holder.icon.getContext()).load(Integer.valueOf(R.drawable.ic_amenties_parking)).into(holder.icon);
                holder.titleText.setText(amenities.get(position).getTitle());
                break;
            case "Auto Service Center":
                Glide.with(holder.icon.getContext()).load(Integer.valueOf(R.drawable.ic_amenties_service_center)).into(holder.icon);
                holder.titleText.setText(amenities.get(position).getTitle());
                break;
            // Food court and Chemist shop have a lowercase second word, and only that exact
            // spelling matches.
            case "Food court":
                Glide.with(holder.icon.getContext()).load(Integer.valueOf(R.drawable.ic_amenties_food_court)).into(holder.icon);
                holder.titleText.setText(amenities.get(position).getTitle());
                break;
            case "Pilgrimage Site":
                Glide.with(holder.icon.getContext()).load(Integer.valueOf(R.drawable.ic_amenties_pilgrimage_site)).into(holder.icon);
                holder.titleText.setText(amenities.get(position).getTitle());
                break;
            case "Retail Store":
                Glide.with(holder.icon.getContext()).load(Integer.valueOf(R.drawable.ic_amenties_retail)).into(holder.icon);
                holder.titleText.setText(amenities.get(position).getTitle());
                break;
            case "Kids Activity Zone":
                Glide.with(holder.icon.getContext()).load(Integer.valueOf(R.drawable.ic_amenties_kids_zone)).into(holder.icon);
                holder.titleText.setText(amenities.get(position).getTitle());
                break;
            case "Salon":
                Glide.with(holder.icon.getContext()).load(Integer.valueOf(R.drawable.ic_amenties_salon)).into(holder.icon);
                holder.titleText.setText(amenities.get(position).getTitle());
                break;
            case "Park":
                Glide.with(holder.icon.getContext()).load(Integer.valueOf(R.drawable.ic_amenties_garden)).into(holder.icon);
                holder.titleText.setText(amenities.get(position).getTitle());
                break;
            case "Mall":
                Glide.with(holder.icon.getContext()).load(Integer.valueOf(R.drawable.ic_amenties_mall)).into(holder.icon);
                holder.titleText.setText(amenities.get(position).getTitle());
                break;
            case "Theatre/Cinema Hall":
                Glide.with(holder.icon.getContext()).load(Integer.valueOf(R.drawable.ic_amenties_theatre)).into(holder.icon);
                holder.titleText.setText(amenities.get(position).getTitle());
                break;
            case "Tourist Attraction Point":
                Glide.with(holder.icon.getContext()).load(Integer.valueOf(R.drawable.ic_amenties_tourist_attraction)).into(holder.icon);
                holder.titleText.setText(amenities.get(position).getTitle());
                break;
            // AmusementPark has no space, unlike the other multi-word ids.
            case "AmusementPark":
                Glide.with(holder.icon.getContext()).load(Integer.valueOf(R.drawable.ic_amenties_amusement_park)).into(holder.icon);
                holder.titleText.setText(amenities.get(position).getTitle());
                break;
            case "Chemist shop":
                Glide.with(holder.icon.getContext()).load(Integer.valueOf(R.drawable.ic_amenties_chemist)).into(holder.icon);
                holder.titleText.setText(amenities.get(position).getTitle());
                break;
            // Unknown ids show no icon. clear cancels any Glide load still aimed at this reused
            // view, and setImageDrawable(null) removes an image left by an earlier row.
            default:
                Glide.with(holder.icon.getContext()).clear(holder.icon);
                holder.icon.setImageDrawable(null);
                holder.titleText.setText(amenities.get(position).getTitle());
                break;
        }
    }
}
