/*
 * Declares the asynchronous registration calls: pincode lookup, make and model fetch, adding and
 * editing a vehicle, listing states and creating a customer. Each method returns nothing and
 * reports its outcome through the given ApiCallback.
 */
package app.registration.api;

import api.ApiCallback;

import com.melnoto.evapp.features.registration.RegistrationEntity;
import com.melnoto.evapp.features.registration.vehicleinfo.entity.AddVehicleRequestEntity;
import com.melnoto.evapp.features.registration.vehicleinfo.entity.EditVehicleDetailRequestEntity;
import com.melnoto.evapp.features.registration.vehicleinfo.entity.MakeModelRequestEntity;

public interface RegistrationApi {

    void fetchCityAndState(String pincode, ApiCallback callback);

    void fetchMakeModels(MakeModelRequestEntity requestEntity, ApiCallback callback);

    void addVehicle(AddVehicleRequestEntity requestEntity, ApiCallback callback);

    /**
     * Unlike the other calls, this one takes no request entity.
     */
    void fetchAllStates(ApiCallback callback);

    void registerCustomer(RegistrationEntity requestEntity, ApiCallback callback);

    void editVehicleDetails(EditVehicleDetailRequestEntity requestEntity, ApiCallback callback);
}
