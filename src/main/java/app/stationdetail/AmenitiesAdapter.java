/*
 * Binds a list of Facility items to rows that each show an icon and a text label.
 * onCreateViewHolder inflates the amenities_list_item layout and wraps it in an AmenityViewHolder,
 * which looks up its two child views once. onBindViewHolder then maps the item's key to a
 * drawable, loads it through Glide and copies the item's text into the label. The adapter reads
 * the list it was given directly, so that list decides both the row count and each row's content.
 */
package app.stationdetail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.stationdetail.model.Facility;

import java.util.List;

import app.adapter.ViewInflater;

public final class AmenitiesAdapter extends RecyclerView.Adapter {

    /**
     * Backing list read on every count and bind. It is neither copied nor checked, so a null list
     * throws on the first getItemCount call. Changes to it appear only after the RecyclerView is
     * notified.
     */
    public List<Facility> amenities;

    /*
     * A RecyclerView ViewHolder that displays the amenity's icon and text label.
     */
    public static final class AmenityViewHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;
        public final TextView label;

        /**
         * Both child views are resolved once per holder, so binding does not search the view tree
         * again. If either id is absent from the inflated layout, findViewById returns null and
         * the first bind that touches that field throws.
         */
        public AmenityViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.amenities_item_iv);
            label = view.findViewById(R.id.amenities_text_tv);
        }
    }

    /**
     * Keeps the caller's list reference as is, so later edits by the caller are seen by this
     * adapter.
     */
    public AmenitiesAdapter(List<Facility> amenities) {
        this.amenities = amenities;
    }

    @Override
    public int getItemCount() {
        // One row per facility; an empty list yields no rows and onBindViewHolder is never called.
        return amenities.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout regardless of viewType, so onBindViewHolder can always
        // cast to AmenityViewHolder.
        View view = ViewInflater.inflateView(parent, R.layout.amenities_list_item, parent, false, "from(parent.context).inf…list_item, parent, false)");
        return new AmenityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates AmenityViewHolder instances.
        AmenityViewHolder amenityViewHolder = (AmenityViewHolder) holder;
        // Only the key chooses the icon. A null key throws at the hashCode call below.
        String key = amenities.get(position).getKey();
        // A recycled holder may still show, or still be loading, an earlier row's icon. Clearing
        // first cancels that request and empties the view, so a key with no match leaves a blank
        // icon instead of a stale one.
        Glide.with(amenityViewHolder.icon.getContext()).clear(amenityViewHolder.icon);
        // The switch picks a case by the key's hashCode, and the equals check inside confirms the
        // exact string because different strings can share a hash. Matching is exact and
        // case-sensitive, so a key with other casing or spacing falls through with no icon.
        switch (key.hashCode()) {
            case -1997438884:
                if (key.equals("Market")) {
                    // Glide ties the load to the icon's context and fills the view asynchronously.
                    // The clear call at the next bind of this holder cancels the load if it is
                    // still pending.
                    Glide.with(amenityViewHolder.icon.getContext())
                            .load(R.drawable.ic_market)
                            .into(amenityViewHolder.icon);
                    break;
                }
                // This outer break covers a hash match whose text differs from the literal; like
                // the inner break, it leaves the switch with the icon still cleared.
                break;
            case -1753102613:
                if (key.equals("Indoor Parking")) {
                    Glide.with(amenityViewHolder.icon.getContext())
                            .load(R.drawable.ic_indoor_parking)
                            .into(amenityViewHolder.icon);
                    break;
                }
                break;
            case -1577034031:
                if (key.equals("Auto Service Center")) {
                    Glide.with(amenityViewHolder.icon.getContext())
                            .load(R.drawable.ic_service_center)
                            .into(amenityViewHolder.icon);
                    break;
                }
                break;
            case -1150787756:
                if (key.equals("Outdoor Parking")) {
                    Glide.with(amenityViewHolder.icon.getContext())
                            .load(R.drawable.ic_parking)
                            .into(amenityViewHolder.icon);
                    break;
                }
                break;
            case -1109648390:
                if (key.equals("Park/Garden")) {
                    Glide.with(amenityViewHolder.icon.getContext())
                            .load(R.drawable.ic_park_garden)
                            .into(amenityViewHolder.icon);
                    break;
                }
                break;
            // "Restroom" and "Public Restrooms/Washrooms" both resolve to ic_public_restroom
            // through separate cases.
            case -271894833:
                if (key.equals("Restroom")) {
                    Glide.with(amenityViewHolder.icon.getContext())
                            .load(R.drawable.ic_public_restroom)
                            .into(amenityViewHolder.icon);
                    break;
                }
                break;
            // "Retailer" and "Retail Store" share ic_retail_store, so a new alias for an existing
            // icon needs its own case.
            case -261083888:
                if (key.equals("Retailer")) {
                    Glide.with(amenityViewHolder.icon.getContext())
                            .load(R.drawable.ic_retail_store)
                            .into(amenityViewHolder.icon);
                    break;
                }
                break;
            // "Cafeteria", "Restaurant" and "Restaurant/Cafeteria" all load
            // ic_amenities_restaurant.
            case -253597348:
                if (key.equals("Cafeteria")) {
                    Glide.with(amenityViewHolder.icon.getContext())
                            .load(R.drawable.ic_amenities_restaurant)
                            .into(amenityViewHolder.icon);
                    break;
                }
                break;
            case -238984614:
                if (key.equals("Hospital")) {
                    Glide.with(amenityViewHolder.icon.getContext())
                            .load(R.drawable.ic_hospital)
                            .into(amenityViewHolder.icon);
                    break;
                }
                break;
            // This key has no space between the words, and only that exact spelling reaches
            // ic_amusement.
            case -94474973:
                if (key.equals("AmusementPark")) {
                    Glide.with(amenityViewHolder.icon.getContext())
                            .load(R.drawable.ic_amusement)
                            .into(amenityViewHolder.icon);
                    break;
                }
                break;
            case 83332:
                if (key.equals("Spa")) {
                    Glide.with(amenityViewHolder.icon.getContext())
                            .load(R.drawable.ic_spa)
                            .into(amenityViewHolder.icon);
                    break;
                }
                break;
            case 2390580:
                if (key.equals("Mall")) {
                    Glide.with(amenityViewHolder.icon.getContext())
                            .load(R.drawable.ic_mall)
                            .into(amenityViewHolder.icon);
                    break;
                }
                break;
            // "Park" and "Park/Garden" both reach ic_park_garden through separate cases.
            case 2480138:
                if (key.equals("Park")) {
                    Glide.with(amenityViewHolder.icon.getContext())
                            .load(R.drawable.ic_park_garden)
                            .into(amenityViewHolder.icon);
                    break;
                }
                break;
            case 64057667:
                if (key.equals("Beach")) {
                    Glide.with(amenityViewHolder.icon.getContext())
                            .load(R.drawable.ic_beach)
                            .into(amenityViewHolder.icon);
                    break;
                }
                break;
            case 69915028:
                if (key.equals("Hotel")) {
                    Glide.with(amenityViewHolder.icon.getContext())
                            .load(R.drawable.ic_hotel)
                            .into(amenityViewHolder.icon);
                    break;
                }
                break;
            case 79649309:
                if (key.equals("Salon")) {
                    Glide.with(amenityViewHolder.icon.getContext())
                            .load(R.drawable.ic_salon)
                            .into(amenityViewHolder.icon);
                    break;
                }
                break;
            // Only the form with a lowercase "court" matches; "Food Court" would fall through and
            // show no icon.
            case 110432105:
                if (key.equals("Food court")) {
                    Glide.with(amenityViewHolder.icon.getContext())
                            .load(R.drawable.ic_food_court)
                            .into(amenityViewHolder.icon);
                    break;
                }
                break;
            case 212775653:
                if (key.equals("Tourist Attraction Point")) {
                    Glide.with(amenityViewHolder.icon.getContext())
                            .load(R.drawable.ic_tourist_attraction)
                            .into(amenityViewHolder.icon);
                    break;
                }
                break;
            case 220997469:
                if (key.equals("Restaurant")) {
                    Glide.with(amenityViewHolder.icon.getContext())
                            .load(R.drawable.ic_amenities_restaurant)
                            .into(amenityViewHolder.icon);
                    break;
                }
                break;
            case 691454905:
                // As with "Food court", only the lowercase second word matches here.
                if (key.equals("Chemist shop")) {
                    Glide.with(amenityViewHolder.icon.getContext())
                            .load(R.drawable.ic_chemist)
                            .into(amenityViewHolder.icon);
                    break;
                }
                break;
            case 1010193284:
                if (key.equals("Retail Store")) {
                    Glide.with(amenityViewHolder.icon.getContext())
                            .load(R.drawable.ic_retail_store)
                            .into(amenityViewHolder.icon);
                    break;
                }
                break;
            case 1054508330:
                if (key.equals("Restaurant/Cafeteria")) {
                    Glide.with(amenityViewHolder.icon.getContext())
                            .load(R.drawable.ic_amenities_restaurant)
                            .into(amenityViewHolder.icon);
                    break;
                }
                break;
            case 1069847223:
                if (key.equals("Public Restrooms/Washrooms")) {
                    Glide.with(amenityViewHolder.icon.getContext())
                            .load(R.drawable.ic_public_restroom)
                            .into(amenityViewHolder.icon);
                    break;
                }
                break;
            case 1359429066:
                if (key.equals("Kids Activity Zone")) {
                    Glide.with(amenityViewHolder.icon.getContext())
                            .load(R.drawable.ic_kids_zone)
                            .into(amenityViewHolder.icon);
                    break;
                }
                break;
            case 1687880490:
                if (key.equals("Pilgrimage Site")) {
                    Glide.with(amenityViewHolder.icon.getContext())
                            .load(R.drawable.ic_pilgrimage_site)
                            .into(amenityViewHolder.icon);
                    break;
                }
                break;
            case 2057272176:
                if (key.equals("Theatre/Cinema Hall")) {
                    Glide.with(amenityViewHolder.icon.getContext())
                            .load(R.drawable.ic_theatre)
                            .into(amenityViewHolder.icon);
                    break;
                }
                break;
        }
        // A key that matches no case loads no image, so the icon view stays cleared. The label
        // is set for every row regardless of the key.
        amenityViewHolder.label.setText(amenities.get(position).getText());
    }
}
