/*
 * Binds the station detail layout. The constructor maps 35 view slots, stores this binding on the
 * root, sets bit 2 in mDirtyFlags and requests a rebind. executeBindings writes nothing to views
 * and only resets the flags. So hasPendingBindings is true only between a constructor or
 * invalidateAll call and the next bindings run. setLocation stores the value in mLocation without
 * changing flags or requesting a rebind. setVariable reports every id as unknown.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.stationdetail.model.Location;

public class StationDetailBindingImpl extends StationDetailBinding  {

    /**
     * Every view except the root is found by its id. These 34 entries fill slots 1 to 34, with the
     * NestedScrollView root at slot 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits are set until the constructor body narrows the flags to bit 2; only zero versus
     * non-zero is ever tested here.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.image_cardview, 1);
        sViewsWithIds.put(R.id.station_imageview, 2);
        sViewsWithIds.put(R.id.guideline_left, 3);
        sViewsWithIds.put(R.id.guideline_right, 4);
        sViewsWithIds.put(R.id.navigation_link, 5);
        sViewsWithIds.put(R.id.add_to_fav_icon, 6);
        sViewsWithIds.put(R.id.divider_navigation_link, 7);
        sViewsWithIds.put(R.id.availability_status, 8);
        sViewsWithIds.put(R.id.distance_to_location_tv, 9);
        sViewsWithIds.put(R.id.time_tv, 10);
        sViewsWithIds.put(R.id.address_location_pin_iv, 11);
        sViewsWithIds.put(R.id.charger_location_address_line_1_tv, 12);
        sViewsWithIds.put(R.id.charger_location_address_line_2_tv, 13);
        sViewsWithIds.put(R.id.info_icon_image, 14);
        sViewsWithIds.put(R.id.info_text_tv, 15);
        sViewsWithIds.put(R.id.call_icon, 16);
        sViewsWithIds.put(R.id.phone_number_text, 17);
        sViewsWithIds.put(R.id.divider_station_overview, 18);
        sViewsWithIds.put(R.id.divider_driving_directions, 19);
        sViewsWithIds.put(R.id.directions_title_tv, 20);
        sViewsWithIds.put(R.id.iv_expand_directions, 21);
        sViewsWithIds.put(R.id.recycle_view_for_directions, 22);
        sViewsWithIds.put(R.id.vw_amenities_divider, 23);
        sViewsWithIds.put(R.id.amenities_title_tv, 24);
        sViewsWithIds.put(R.id.amenities_rv, 25);
        sViewsWithIds.put(R.id.vw_charging_pattern_divider, 26);
        sViewsWithIds.put(R.id.tv_title_charging_pattern, 27);
        sViewsWithIds.put(R.id.ll_day_selector, 28);
        sViewsWithIds.put(R.id.tv_day, 29);
        sViewsWithIds.put(R.id.iv_day_drop_down, 30);
        sViewsWithIds.put(R.id.ll_charger_selector, 31);
        sViewsWithIds.put(R.id.tv_dropdown_charger_type, 32);
        sViewsWithIds.put(R.id.iv_charger_type_drop_down, 33);
        sViewsWithIds.put(R.id.station_usage_bar_graph, 34);
    }

    public StationDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 35 slots: the root plus the 34 ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, null, sViewsWithIds));
    }
    private StationDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // addToFavIcon is slot 6 and scrollView is slot 0, so reordering either list means
        // updating the other.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[28]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.ImageView) bindings[2]
            , (com.github.mikephil.charting.charts.BarChart) bindings[34]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[27]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[26]
            );
        // Clears the root's own view tag after mapping, then stores this binding under
        // R.id.dataBinding so the library can find it from the root.
        this.scrollView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // With nothing bound, a rebind just consumes the pending flags.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setLocation(Location location) {
        // Only stores the reference for getLocation; no view is redrawn from it here.
        this.mLocation = location;
    }

    @Override
    public void invalidateAll() {
        // Resets the flags to bit 2 rather than OR-ing it in, which gives the same result here
        // because no other bit is ever set after construction.
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's only variable is location, and no BR ids exist to name it.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound.
        return false;
    }

}
