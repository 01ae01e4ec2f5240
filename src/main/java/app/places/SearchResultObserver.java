/*
 * Reacts to LiveData changes on the search screen, with one of four branches picked by the mode
 * given at construction. Mode 0 rebuilds the saved-location list and toggles the add row. Mode 1
 * shows search results and hides or shows the saved-location views. Mode 2 and any other value
 * combine the posted coordinate text with the activity's selectedPrediction into a
 * PlaceSearchResult, return it to the caller and finish the activity. Each branch reads and writes
 * the activity's fields and views directly, so it runs on the main thread while the activity's
 * layout is set.
 */
package app.places;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.placessearch.PlacesSearchActivity;
import com.melnoto.evapp.features.preferredlocationlist.model.PreferredLocation;

import java.util.ArrayList;
import java.util.List;

import app.places.model.PlacePrediction;
import app.places.model.PlaceSearchResult;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class SearchResultObserver implements Observer {

    /**
     * 0 and 1 pick the list branches, 2 the result code 120 path and any other value the result
     * code 105 path; onChanged casts its argument according to this mode, so the mode must match
     * the type the observed LiveData carries.
     */
    public final int mode;

    public final PlacesSearchActivity activity;

    public SearchResultObserver(PlacesSearchActivity placesSearchActivity, int mode) {
        this.mode = mode;
        this.activity = placesSearchActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int mode = this.mode;
        // Stays null when no prediction is selected; only mode 2 and the default branch read it
        // back.
        String placeId = null;
        switch (mode) {
            case 0: {
                // Preferred locations loaded
                PlacesSearchActivity placesSearchActivity = this.activity;
                List list = (List) obj;
                int defaultValue = PlacesSearchActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(placesSearchActivity, "this$0");
                // The activity's list is cleared and refilled in place, so the adapter built below
                // holds the same list object the activity keeps.
                placesSearchActivity.preferredLocations.clear();
                for (PreferredLocation location : (List<PreferredLocation>) list) {
                    ArrayList<PlacePrediction> preferredLocations = placesSearchActivity.preferredLocations;
                    String locationName = location.getLocationName();
                    String locationAddress = location.getLocationAddress();
                    // Saved locations carry an empty string as place id.
                    preferredLocations.add(new PlacePrediction(locationName, locationAddress, ""));
                }
                ((RecyclerView) placesSearchActivity.findViewById(R.id.rv_preferred_locations))
                        .setLayoutManager(new LinearLayoutManager(placesSearchActivity, 1, false));
                // A vertical layout manager (orientation 1) has just been set; a new adapter is
                // made on each change, which rebinds every row.
                RecyclerView recyclerView = (RecyclerView) placesSearchActivity.findViewById(R.id.rv_preferred_locations);
                ArrayList<PlacePrediction> items = placesSearchActivity.preferredLocations;
                // The activity serves as both context and click listener, so it must implement
                // OnLocationClickListener.
                recyclerView.setAdapter(new PreferredLocationAdapter(items, placesSearchActivity, placesSearchActivity));
                // With three or more saved locations the add row is hidden (8 is View.GONE);
                // otherwise it is shown again (0 is View.VISIBLE).
                if (list.size() >= 3) {
                    ((LinearLayout) placesSearchActivity.findViewById(R.id.add_recent_layout)).setVisibility(View.GONE);
                } else {
                    ((LinearLayout) placesSearchActivity.findViewById(R.id.add_recent_layout)).setVisibility(View.VISIBLE);
                }
                return;
            }
            case 1: {
                // Search results loaded
                PlacesSearchActivity placesSearchActivity = this.activity;
                ArrayList<PlacePrediction> results = (ArrayList<PlacePrediction>) obj;
                int defaultValue = PlacesSearchActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(placesSearchActivity, "this$0");
                ((RecyclerView) placesSearchActivity.findViewById(R.id.rv_search_results))
                        .setLayoutManager(new LinearLayoutManager(placesSearchActivity, 1, false));
                RecyclerView recyclerView = (RecyclerView) placesSearchActivity.findViewById(R.id.rv_search_results);
                // A null list throws here, after the layout manager is set but before the adapter
                // is.
                Intrinsics.checkNotNullExpressionValue(results, "it");
                recyclerView.setAdapter(new PreferredLocationAdapter(results, placesSearchActivity, placesSearchActivity));
                // Any result hides the saved-location list and its add icon and label; zero
                // results bring them back.
                if (results.size() > 0) {
                    ((RecyclerView) placesSearchActivity.findViewById(R.id.rv_preferred_locations)).setVisibility(View.GONE);
                    ((ImageView) placesSearchActivity.findViewById(R.id.img_add_pref_location)).setVisibility(View.GONE);
                    ((TextView) placesSearchActivity.findViewById(R.id.tv_add_pref_location)).setVisibility(View.GONE);
                } else {
                    ((RecyclerView) placesSearchActivity.findViewById(R.id.rv_preferred_locations)).setVisibility(View.VISIBLE);
                    ((ImageView) placesSearchActivity.findViewById(R.id.img_add_pref_location)).setVisibility(View.VISIBLE);
                    ((TextView) placesSearchActivity.findViewById(R.id.tv_add_pref_location)).setVisibility(View.VISIBLE);
                }
                return;
            }
            case 2: {
                PlacesSearchActivity placesSearchActivity = this.activity;
                String latLngText = (String) obj;
                int defaultValue = PlacesSearchActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(placesSearchActivity, "this$0");
                // selectedPrediction must be set before this value arrives; a null prediction,
                // name or address makes the checks throw.
                PlacePrediction placePrediction2 = placesSearchActivity.selectedPrediction;
                String name = placePrediction2 == null ? null : placePrediction2.name;
                Intrinsics.checkNotNull(name);
                PlacePrediction placePrediction3 = placesSearchActivity.selectedPrediction;
                String address = placePrediction3 == null ? null : placePrediction3.address;
                Intrinsics.checkNotNull(address);
                Intrinsics.checkNotNullExpressionValue(latLngText, "it");
                // Strips the "lat/lng: (" prefix and the closing parenthesis
                String latLng = latLngText.substring(10, latLngText.length() - 1);
                Intrinsics.checkNotNullExpressionValue(latLng, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                PlacePrediction placePrediction4 = placesSearchActivity.selectedPrediction;
                if (placePrediction4 != null) {
                    placeId = placePrediction4.placeId;
                }
                // For example, lat/lng: (12.5,77.6) becomes 12.5,77.6 before going into the
                // result; text shorter than 11 characters makes substring throw.
                PlaceSearchResult placeSearchResult = new PlaceSearchResult(name, address, latLng, placeId);
                Intent intent = new Intent();
                intent.putExtra(placesSearchActivity.getString(R.string.location_lat_long), placeSearchResult);
                // Result code 120 marks this path for the caller; the extra's key is the
                // location_lat_long string resource, so the caller must read it with the same key.
                placesSearchActivity.setResult(120, intent);
                placesSearchActivity.finish();
                return;
            }
            default: {
                PlacesSearchActivity placesSearchActivity = this.activity;
                String latLng = (String) obj;
                int defaultValue = PlacesSearchActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(placesSearchActivity, "this$0");
                Intrinsics.checkNotNullParameter(latLng, "latlng");
                // As in mode 2, selectedPrediction with its name and address must be present or
                // the checks throw.
                PlacePrediction placePrediction2 = placesSearchActivity.selectedPrediction;
                String address = placePrediction2 == null ? null : placePrediction2.address;
                Intrinsics.checkNotNull(address);
                PlacePrediction placePrediction3 = placesSearchActivity.selectedPrediction;
                String name = placePrediction3 == null ? null : placePrediction3.name;
                Intrinsics.checkNotNull(name);
                PlacePrediction placePrediction4 = placesSearchActivity.selectedPrediction;
                if (placePrediction4 != null) {
                    placeId = placePrediction4.placeId;
                }
                PlaceSearchResult placeSearchResult = new PlaceSearchResult(address, name, latLng, placeId);
                Intent intent = new Intent();
                intent.putExtra(placesSearchActivity.getString(R.string.location_lat_long), placeSearchResult);
                // This path answers with result code 105 instead of 120, so the caller tells the
                // two apart by code while the extra key is the same.
                placesSearchActivity.setResult(105, intent);
                placesSearchActivity.finish();
                return;
            }
        }
    }
}
