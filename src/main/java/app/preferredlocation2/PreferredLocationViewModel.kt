package app.preferredlocation2

import api.ApiCallback
import api.ApiResult
import app.preferredlocation3.PreferredLocationRepository
import app.prefs.SessionStore
import base.ui.BaseViewModel
import base.ui.SingleLiveEvent
import com.melnoto.evapp.features.preferredlocationlist.model.PreferredLocation
import com.melnoto.evapp.features.registration.vehicleinfo.entity.AddPreferredLocationRequestEntity

/**
 * State of PreferredLocationFragment. Each event is observed by PreferredLocationCallback with the
 * logic number named beside it.
 */
class PreferredLocationViewModel(val preferences: SessionStore, val repository: PreferredLocationRepository) :
    BaseViewModel() {

    /** Whether a name and an address were entered (logic 4: save, or flag the field). */
    val locationEntered = SingleLiveEvent<Boolean>()

    /** true once ADD_PREFERRED_LOCATION succeeded (logic 3: on to the next screen). */
    val addSuccess = SingleLiveEvent<Boolean>()

    /** true once EDIT_PREFERRED_LOCATION succeeded (logic 0: back to the location list). */
    val editSuccess = SingleLiveEvent<Boolean>()

    fun isLocationValid(location: PreferredLocation): Boolean =
        location.locationName.isNotBlank() && location.locationAddress.isNotBlank()

    /** Adds the location to the signed-in user's profile. */
    fun addPreferredLocation(location: PreferredLocation) {
        progressBarMutableLiveData.postValue(true)
        val entity = AddPreferredLocationRequestEntity(
            location.locationName,
            location.locationAddress,
            preferences.getUserId() ?: "",
            preferences.getProfileId() ?: "",
            preferences.getProfileType()
        )
        repository.addPreferredLocation(entity, object : ApiCallback {
            override fun onSuccess(data: Any?) {
                progressBarMutableLiveData.postValue(false)
                addSuccess.postValue(true)
            }

            override fun onError(data: ApiResult) {
                progressBarMutableLiveData.postValue(false)
                handleErrors(data)
            }
        })
    }
}
