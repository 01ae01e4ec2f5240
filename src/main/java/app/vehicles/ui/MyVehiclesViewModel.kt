/*
 * Loads the vehicles of the stored user through ApiService and exposes the outcome through
 * LiveData. fetchVehicleList raises the progress flag, builds a request from the stored user id, a
 * fixed PUBLIC value and the stored profile type, and passes an inline callback. On success that
 * callback clears progress, sets the error event to false and publishes the list. On failure it
 * sets the error event to true and passes the result to handleErrors.
 */
package app.vehicles.ui

import androidx.lifecycle.MutableLiveData
import api.ApiCallback
import api.ApiResult
import app.network.api.ApiService
import app.prefs.SessionStore
import app.vehicle.delete.DeleteVehicleApi
import base.ui.BaseViewModel
import base.ui.SingleLiveEvent
import com.melnoto.evapp.features.myvehicles.entity.FetchVehicleRequestEntity
import com.melnoto.evapp.features.myvehicles.entity.FetchVehicleResponseEntity
import com.melnoto.evapp.features.myvehicles.entity.VehicleEntity

/**
 * View model that fetches the user's vehicle list
 * */

class MyVehiclesViewModel(
    @JvmField var myVehicleDetailsRepository: DeleteVehicleApi,
    @JvmField var sharedPreferenceRepository: SessionStore,
    var profileManagementRepository: ApiService
) : BaseViewModel() {

    //live data holding the fetched vehicle list
    @JvmField var vehicleListLiveData: MutableLiveData<List<VehicleEntity>> = MutableLiveData()
    /**
     * Set to true when a fetch fails and false when it succeeds, as a one-shot event.
     */
    var errorMutableLiveData: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * Requests the vehicles of the stored user and publishes them to [vehicleListLiveData]
     */
    fun fetchVehicleList() {
        // Set before the request so progress shows until one of the callbacks clears it.
        progressBarMutableLiveData.value = true
        // A missing user id is sent as an empty string rather than null.
        val fetchVehicleRequestEntity = FetchVehicleRequestEntity(
            sharedPreferenceRepository.getUserId() ?: "",
            "PUBLIC",
            sharedPreferenceRepository.getProfileType()
        )
        profileManagementRepository.fetchVehicles(
            fetchVehicleRequestEntity,
            object : ApiCallback {
                override fun onSuccess(response: Any?) {
                    // The success payload must be a FetchVehicleResponseEntity, or the cast
                    // throws.
                    val fetchVehicleResponseEntity = response as FetchVehicleResponseEntity
                    progressBarMutableLiveData.setValue(false)
                    errorMutableLiveData.setValue(false)
                    progressBarMutableLiveData.setValue(false)
                    // Null and empty lists both publish an empty ArrayList, so observers never get
                    // null from a success.
                    if (fetchVehicleResponseEntity.vehicleList.isNullOrEmpty()) {
                        vehicleListLiveData.value = ArrayList<VehicleEntity>()
                    } else {
                        vehicleListLiveData.value = fetchVehicleResponseEntity.vehicleList
                    }

                }

                override fun onError(errors: ApiResult) {
                    progressBarMutableLiveData.setValue(false)
                    errorMutableLiveData.setValue(true)
                    handleErrors(errors)
                }
            }
        )
    }
}
