/*
 * Feeds a vehicle fetch result into MyVehiclesViewModel's LiveData, deduplicating the list by make
 * and model. On success it clears progress, sets the error event to false and publishes the
 * filtered list. On failure it sets the error event to true and hands the result to the view
 * model's handleErrors.
 */
package app.vehicles.ui

import api.ApiCallback
import api.ApiResult
import com.melnoto.evapp.features.myvehicles.entity.FetchVehicleResponseEntity
import com.melnoto.evapp.features.myvehicles.entity.VehicleEntity

class VehicleFetchCallback(val viewModel: MyVehiclesViewModel) :
    ApiCallback {
    override fun onSuccess(response: Any?) {
        val fetchVehicleResponseEntity = response as FetchVehicleResponseEntity
        viewModel.progressBarMutableLiveData.setValue(false)
        viewModel.errorMutableLiveData.setValue(false)
        viewModel.progressBarMutableLiveData.setValue(false)
        // Unlike the view model's inline callback, a null list is not replaced and is published as
        // null.
        val vehicleList = getCleanedVehicleList(fetchVehicleResponseEntity.vehicleList)
        viewModel.vehicleListLiveData.setValue(vehicleList)
    }

    override fun onError(errors: ApiResult) {
        viewModel.progressBarMutableLiveData.setValue(false)
        viewModel.errorMutableLiveData.setValue(true)
        viewModel.handleErrors(errors)
    }

    // Keeps only the first vehicle of each make and model, compared ignoring case
    private fun getCleanedVehicleList(rawList: List<VehicleEntity>?): List<VehicleEntity>? {
        // The list is created only on the first entity, so both a null and an empty input return
        // null.
        var filteredList: MutableList<VehicleEntity>? = null
        if (rawList != null) {
            for (entity in rawList) {
                val make = entity.make
                val model = entity.model
                var isDuplicate = false
                if (filteredList != null && !filteredList.isEmpty()) {
                    for (addedEntity in filteredList) {
                        // Comparison ignores case, and two null values count as equal, so make ABC
                        // with model x1 matches abc with X1. The first occurrence is kept and
                        // later ones are skipped.
                        if (addedEntity.make.equals(
                                make, true
                            ) && addedEntity.model.equals(
                                model, true
                            )
                        ) {
                            isDuplicate = true
                        }
                    }
                    if (isDuplicate) continue
                } else {
                    filteredList = ArrayList()
                }
                filteredList.add(entity)
            }
        }
        return filteredList
    }
}
