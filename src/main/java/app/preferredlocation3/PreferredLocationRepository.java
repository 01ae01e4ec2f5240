/*
 * Declares the preferred-location operations: adding, editing, removing and listing saved
 * locations, looking locations up by vehicle, and updating a location by vehicle id and location
 * id. Every method returns void and takes an ApiCallback, so callers get results or failures only
 * through that callback, never from the call itself.
 */
package app.preferredlocation3;

import api.ApiCallback;

import com.melnoto.evapp.features.preferredlocationlist.entity.FetchPreferredLocationEntity;
import com.melnoto.evapp.features.preferredlocationlist.entity.RemovePreferredLocationEntity;
import com.melnoto.evapp.features.registration.vehicleinfo.entity.AddPreferredLocationRequestEntity;
import com.melnoto.evapp.features.registration.vehicleinfo.entity.EditPreferredLocationRequestEntity;

public interface PreferredLocationRepository {

    void addPreferredLocation(AddPreferredLocationRequestEntity requestEntity,
                              ApiCallback apiCallback);

    void editPreferredLocation(EditPreferredLocationRequestEntity requestEntity,
                               ApiCallback apiCallback);

    void fetchLocationsByVehicle(String token,
                                 ApiCallback apiCallback);

    void fetchPreferredLocations(FetchPreferredLocationEntity requestEntity,
                                 ApiCallback apiCallback);

    void removePreferredLocation(RemovePreferredLocationEntity requestEntity,
                                 ApiCallback apiCallback);

    /**
     * Unlike the other methods, this one takes the vehicle and location as bare id strings rather
     * than a request entity.
     */
    void updateLocation(String vehicleId, String locationId, ApiCallback apiCallback);
}
