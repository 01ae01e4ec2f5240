/*
 * Moves a tapped amenity from the activity's available-amenities adapter into its
 * selected-amenities adapter and sets the amenity's selected flag. It then asks the activity to
 * redraw the amenity section so that both lists show the change.
 */
package app.valroria;

import com.melnoto.evapp.features.chargingstationfilter.ConnectorFilterActivity;
import com.melnoto.evapp.features.chargingstationfilter.model.FilterAmenity;

import kotlin.jvm.internal.Intrinsics;

public final class AmenitySelectListener implements AmenityFilterAdapter.AmenityClickListener {
    public final ConnectorFilterActivity activity;

    public AmenitySelectListener(ConnectorFilterActivity connectorFilterActivity) {
        this.activity = connectorFilterActivity;
    }

    @Override
    public void onAmenitySelected(FilterAmenity filterAmenity) {
        // The flag is set first, so the amenity is already marked selected when it lands in the
        // selected list.
        filterAmenity.setSelected(true);
        AmenityFilterAdapter amenitiesAdapter = this.activity.amenitiesListAdapter;
        if (amenitiesAdapter != null) {
            amenitiesAdapter.amenities.remove(filterAmenity);
            AmenityFilterAdapter selectedAdapter = this.activity.selectedAmenitiesListAdapter;
            if (selectedAdapter != null) {
                selectedAdapter.amenities.add(filterAmenity);
                // The refresh runs only after both lists have changed, so a single redraw shows
                // the amenity in its new place.
                ConnectorFilterActivity.refreshAmenitiesSection(this.activity);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("selectedAmenitiesListAdapter");
            throw null;
        }
        // This is reached when the activity has not yet assigned the available adapter; the Kotlin
        // helper throws UninitializedPropertyAccessException.
        Intrinsics.throwUninitializedPropertyAccessException("amenitiesListAdapter");
        throw null;
    }
}
