/*
 * Receives the result of one fetchPlace call and posts that place's location as text into the
 * LocationViewModel that started it. The request, the flag and the model are captured at
 * construction, so each fetch gets its own listener.
 */
package app.places;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;

import com.google.android.gms.tasks.OnSuccessListener;
import logging.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class PlaceFetchListener implements OnSuccessListener {

    public final FetchPlaceRequest request;

    public final boolean isPrimary;

    public final LocationViewModel owner;

    @Override
    public final void onSuccess(Object obj) {
        FetchPlaceRequest fetchPlaceRequest = this.request;
        boolean primary = this.isPrimary;
        LocationViewModel locationViewModel = this.owner;

        Intrinsics.checkNotNullParameter(fetchPlaceRequest, "$request");
        Intrinsics.checkNotNullParameter(locationViewModel, "this$0");
        FetchPlaceResponse fetchPlaceResponse = (FetchPlaceResponse) obj;
        Place place = fetchPlaceResponse.getPlace();
        Intrinsics.checkNotNullExpressionValue(place, "response.place");
        // Logs the session token of the originating request, which is the token the owning view
        // model attached.
        Logger.tree.debug("AutocompleteSessionToken: " + fetchPlaceRequest.getSessionToken(), new Object[0]);
        // isPrimary false writes sourceLatLng and true writes destinationLatLng. String.valueOf
        // yields the LatLng text form, such as lat/lng: (12.5,77.6), or the text null if the place
        // has no location.
        if (!primary) {
            locationViewModel.sourceLatLng.postValue(String.valueOf(place.getLocation()));
        } else {
            locationViewModel.destinationLatLng.postValue(String.valueOf(place.getLocation()));
        }
    }

    public PlaceFetchListener(FetchPlaceRequest fetchPlaceRequest, boolean primary, LocationViewModel locationViewModel) {
        this.request = fetchPlaceRequest;
        this.isPrimary = primary;
        this.owner = locationViewModel;
    }
}
