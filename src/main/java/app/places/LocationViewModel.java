/*
 * Holds the state of a place search screen as LiveData: autocomplete rows, the coordinates of two
 * chosen places, a preferred location text and an error label. onPredictionsFound turns an
 * autocomplete response into rows. Picking a row leads to fetchPlaceLatLng, which asks the Places
 * client for that place's location. The answer goes to a PlaceFetchListener, which posts it back
 * into this model. One session token, made in the constructor, is attached to every fetch this
 * instance sends.
 */
package app.places;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.Arrays;

import app.api2.ApiHelper;
import app.dispatch.TaskListeners;
import app.places.model.PlacePrediction;
import app.prefs.SessionStore;
import base.ui.BaseViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class LocationViewModel extends BaseViewModel {
    public ApiHelper searchRepository;
    /**
     * Posted from onPredictionsFound with a fresh list each time, so observers receive a whole
     * replacement rather than an edited list.
     */
    public MutableLiveData<ArrayList<PlacePrediction>> suggestions = new MutableLiveData();
    /**
     * Both hold the String form of a Place location, posted by PlaceFetchListener; which one is
     * written depends on the isPrimary flag given to fetchPlaceLatLng.
     */
    public MutableLiveData<String> sourceLatLng = new MutableLiveData();
    public MutableLiveData<String> destinationLatLng = new MutableLiveData();
    /**
     * Created once per view model and reused, so every place fetched through this instance shares
     * one autocomplete session.
     */
    public final AutocompleteSessionToken sessionToken;
    public SessionStore preferences;
    /** A preferred location picked as a shortcut: its "lat/lng: (lat,lng)" text. */
    public MutableLiveData<String> preferredLocationText = new MutableLiveData();
    /** A string resource id of an error to show above the results. */
    public MutableLiveData<Integer> errorLabel = new MutableLiveData();
    /** Coordinates of the preferred location picked last. */
    public Double currentLat;
    public Double currentLng;
    public boolean isFavOrBackCLicked;

    public LocationViewModel(ApiHelper searchRepository,
                             SessionStore sharedPreferenceRepository) {
        super();
        // Each check throws a NullPointerException naming the parameter if it is null, so a
        // missing dependency fails at construction rather than later.
        Intrinsics.checkNotNullParameter(searchRepository, "searchRepository");
        Intrinsics.checkNotNullParameter(sharedPreferenceRepository, "sharedPreferenceRepository");
        AutocompleteSessionToken newToken = AutocompleteSessionToken.newInstance();
        Intrinsics.checkNotNullExpressionValue(newToken, "newInstance()");
        this.sessionToken = newToken;
        this.preferences = sharedPreferenceRepository;
        this.searchRepository = searchRepository;
    }

    /**
     * Turns the autocomplete answer into rows (primary text, secondary text, place id) for the
     * result list.
     */
    public final void onPredictionsFound(FindAutocompletePredictionsResponse response) {
        ArrayList<PlacePrediction> rows = new ArrayList<>();
        // Passing null as the style returns the texts with no character styling, so toString gives
        // plain text.
        for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
            rows.add(new PlacePrediction(prediction.getPrimaryText(null).toString(),
                    prediction.getSecondaryText(null).toString(), prediction.getPlaceId()));
        }
        // postValue hands the list to the main thread, so this can run on a callback thread; if it
        // is posted twice before delivery, only the last list reaches observers.
        suggestions.postValue(rows);
    }

    /**
     * Requests only the ID and LOCATION fields. The result arrives asynchronously through
     * PlaceFetchListener, which posts to sourceLatLng or destinationLatLng by isPrimary.
     */
    public final void fetchPlaceLatLng(String placeId, PlacesClient placesClient,
                                       boolean isPrimary) {
        Intrinsics.checkNotNullParameter(placeId, "placeId");
        AutocompleteSessionToken token = this.sessionToken;
        // Only ID and LOCATION are requested, which limits the response to what the listener
        // reads.
        FetchPlaceRequest builtRequest = FetchPlaceRequest.builder(placeId,
                        Arrays.asList(new Place.Field[] {Place.Field.ID,
                                Place.Field.LOCATION}))
                .setSessionToken(token)
                .build();
        Intrinsics.checkNotNullExpressionValue(builtRequest, "builder(placeId, placeFi…ssionToken(token).build()");
        FetchPlaceRequest request = builtRequest;
        // With a null client nothing is fetched and neither coordinate LiveData changes.
        if (placesClient != null) {
            Task fetchTask = placesClient.fetchPlace(request);
            if (fetchTask != null) {
                Task listenedTask = fetchTask.addOnSuccessListener(new PlaceFetchListener(request,
                        isPrimary, this));
                if (listenedTask != null) {
                    // Failures go to a shared TaskListeners listener; nothing in this method
                    // reports them to this model.
                    listenedTask.addOnFailureListener(TaskListeners.FETCH_PLACE_LISTENER);
                }
            }
        }

    }
}
