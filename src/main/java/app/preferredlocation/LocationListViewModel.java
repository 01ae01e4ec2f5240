package app.preferredlocation;

import androidx.lifecycle.MutableLiveData;

import com.melnoto.evapp.features.preferredlocationlist.entity.FetchPreferredLocationEntity;
import com.melnoto.evapp.features.preferredlocationlist.model.LocationInfo;
import com.melnoto.evapp.features.preferredlocationlist.model.PreferredLocation;
import com.melnoto.evapp.features.preferredlocationlist.model.PreferredLocationResponseEntity;
import com.melnoto.evapp.features.profile.entity.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiCallback;
import api.ApiResult;
import app.preferredlocation3.PreferredLocationRepository;
import app.prefs.SessionStore;
import base.ui.BaseViewModel;
import base.ui.SingleLiveEvent;
import logging.Logger;

/**
 * The user's preferred locations (FETCH_PREFERRED_LOCATION), shown by the preferred-location list
 * (PreferredLocationListActivity) and as shortcuts on the place search screen. The list arrives on
 * locationsLiveData (an empty list when none is saved); API errors go to the base error events
 * ("0001" = no locations). RemoveLocationCallback sends DELETE_PREFERRED_LOCATION, and
 * locationRemoved then makes the list screen load the list again.
 * <p>
 * A location saved as coordinates ("lat,lng", or after the address as "address|lat|lng") is
 * reverse-geocoded through the repository's geocode call (Google's geocode service); the place found
 * is kept in placeDetails by location name. A failed lookup (no network, no key) only leaves the
 * location out of placeDetails: the screens show the stored address either way.
 */
public final class LocationListViewModel extends BaseViewModel {
    public final SessionStore sessionManager;
    public final PreferredLocationRepository repository;
    /** The saved locations of the last successful fetch. */
    public final MutableLiveData<List<PreferredLocation>> locationsLiveData = new MutableLiveData<>();
    /** true after a location was removed. */
    public final SingleLiveEvent<Boolean> locationRemoved = new SingleLiveEvent<>();
    /** The user's preferred-location allowance, when known. */
    public final MutableLiveData<User> userLiveData = new MutableLiveData<>();
    /** The geocoded place of each location saved as coordinates, by location name. */
    public final Map<String, LocationInfo> placeDetails = Collections.synchronizedMap(new HashMap<>());

    public LocationListViewModel(SessionStore sessionManager, PreferredLocationRepository repository) {
        this.sessionManager = sessionManager;
        this.repository = repository;
    }

    /** Asks the server for the user's saved locations; a user id not stored sends nothing. */
    public final void fetchPreferredLocations() {
        String userId = sessionManager.getUserId();
        if (userId == null) {
            return;
        }
        String profileId = sessionManager.getProfileId();
        FetchPreferredLocationEntity request = new FetchPreferredLocationEntity(userId,
                profileId == null ? "" : profileId, sessionManager.getProfileType());
        getProgressBarMutableLiveData().postValue(true);
        repository.fetchPreferredLocations(request, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                getProgressBarMutableLiveData().postValue(false);
                if (result instanceof PreferredLocationResponseEntity) {
                    List<PreferredLocation> stored = ((PreferredLocationResponseEntity) result).getVehicalList();
                    List<PreferredLocation> locations = stored == null ? new ArrayList<>() : new ArrayList<>(stored);
                    locationsLiveData.postValue(locations);
                    for (PreferredLocation location : locations) {
                        resolvePlace(location);
                    }
                }
            }

            @Override
            public void onError(ApiResult errors) {
                getProgressBarMutableLiveData().postValue(false);
                handleErrors(errors);
            }
        });
    }

    /** Reverse-geocodes a location saved as coordinates; other addresses are left as they are. */
    final void resolvePlace(PreferredLocation location) {
        String address = location.getLocationAddress();
        if (address == null) {
            return;
        }
        String[] parts = address.contains("|") ? address.split("\\|") : address.split(",");
        if (parts.length < 2) {
            return;
        }
        final String latitude = parts[parts.length - 2].trim();
        final String longitude = parts[parts.length - 1].trim();
        try {
            Double.parseDouble(latitude);
            Double.parseDouble(longitude);
        } catch (NumberFormatException notCoordinates) {
            return;
        }
        final String name = location.getLocationName();
        repository.updateLocation(latitude, longitude, new ApiCallback() {
            @Override
            public void onSuccess(Object placeId) {
                if (placeId != null) {
                    placeDetails.put(name, new LocationInfo(placeId.toString(), latitude + "," + longitude, "", "", "", name, ""));
                }
            }

            @Override
            public void onError(ApiResult errors) {
                Logger.warn("Reverse geocode of " + name + " failed: " + errors);
            }
        });
    }
}
