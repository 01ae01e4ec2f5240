package app.places;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;

import d4.f_2;

/**
 * Success callback for a place fetch. It posts the place's LatLng as a string to one of the view
 * model's two holders.
 */
public final class PlaceFetchListener implements f_2 {

    public final FetchPlaceRequest request;

    public final boolean isPrimary;

    public final LocationViewModel owner;

    @Override
    public final void onSuccess(Object obj) {
        FetchPlaceRequest fetchPlaceRequest = this.request;
        boolean primary = this.isPrimary;
        LocationViewModel locationViewModel = this.owner;

        q.d_2.j(fetchPlaceRequest, "$request");
        q.d_2.j(locationViewModel, "this$0");
        FetchPlaceResponse fetchPlaceResponse = (FetchPlaceResponse) obj;
        Place place = fetchPlaceResponse.getPlace();
        q.d_2.i(place, "response.place");
        rc.a_2.c.a(q.d_2.p("AutocompleteSessionToken: ", fetchPlaceRequest.getSessionToken()), new Object[0]);
        // isPrimary true goes to destinationLatLng, false to sourceLatLng. String.valueOf yields
        // "null" when the place has no LatLng.
        if (!primary) {
            locationViewModel.sourceLatLng.j(String.valueOf(place.getLatLng()));
        } else {
            locationViewModel.destinationLatLng.j(String.valueOf(place.getLatLng()));
        }
    }

    public PlaceFetchListener(FetchPlaceRequest fetchPlaceRequest, boolean primary, LocationViewModel locationViewModel) {
        this.request = fetchPlaceRequest;
        this.isPrimary = primary;
        this.owner = locationViewModel;
    }
}
