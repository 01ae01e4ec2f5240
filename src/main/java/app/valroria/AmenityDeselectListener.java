/*
 * Moves a tapped amenity from the activity's selected-amenities adapter back into its
 * available-amenities adapter and clears the amenity's selected flag. It then asks the activity to
 * redraw the amenity section so that both lists show the change.
 */
package app.valroria;

import com.melnoto.evapp.features.chargingstationfilter.ConnectorFilterActivity;
import com.melnoto.evapp.features.chargingstationfilter.model.FilterAmenity;

import kotlin.jvm.internal.Intrinsics;

public final class AmenityDeselectListener implements AmenityFilterAdapter.AmenityClickListener {
    public final ConnectorFilterActivity activity;

    public AmenityDeselectListener(ConnectorFilterActivity connectorFilterActivity) {
        this.activity = connectorFilterActivity;
    }

    @Override
    public void onAmenitySelected(FilterAmenity filterAmenity) {
        // The flag is cleared first, so the amenity is already marked unselected when it lands in
        // the available list.
        filterAmenity.setSelected(false);
        AmenityFilterAdapter selectedAdapter = this.activity.selectedAmenitiesListAdapter;
        if (selectedAdapter != null) {
            selectedAdapter.amenities.remove(filterAmenity);
            AmenityFilterAdapter amenitiesAdapter = this.activity.amenitiesListAdapter;
            if (amenitiesAdapter != null) {
                amenitiesAdapter.amenities.add(filterAmenity);
                // The refresh runs only after both lists have changed, so a single redraw shows
                // the amenity in its new place.
                ConnectorFilterActivity.refreshAmenitiesSection(this.activity);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("amenitiesListAdapter");
            throw null;
        }
        // This is reached when the activity has not yet assigned the selected adapter; the Kotlin
        // helper throws UninitializedPropertyAccessException.
        Intrinsics.throwUninitializedPropertyAccessException("selectedAmenitiesListAdapter");
        throw null;
    }
}
