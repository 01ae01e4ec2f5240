/*
 * Implements the preferred-location repository by enqueuing asynchronous Retrofit calls through
 * HobsSyncService and turning each reply into an ApiCallback success or error. Every method builds
 * a request, enqueues it, and sends transport failures to the inherited handleApiFailures. Edit
 * and add leave response parsing to the inherited handleGeneralSuccessApi. Fetch, remove and the
 * state lookup read the first entry of the body's statusList themselves. The coordinate lookup
 * takes its own path and reports a place id. No state is kept between calls, so the methods can be
 * called in any order.
 */
package app.preferredlocation3

import api.ApiCallback
import api.ApiResponseHandler
import api.ApiResult
import api.HobsSyncService
import com.melnoto.evapp.apimodule.entity.ResponseEntity
import com.melnoto.evapp.features.preferredlocationlist.entity.FetchPreferredLocationEntity
import com.melnoto.evapp.features.preferredlocationlist.entity.RemovePreferredLocationEntity
import com.melnoto.evapp.features.preferredlocationlist.model.PreferredLocationResponseEntity
import com.melnoto.evapp.features.preferredlocationlist.model.RemovePreferredLocationResponseEntity
import com.melnoto.evapp.features.registration.entity.GetStateRequest
import com.melnoto.evapp.features.registration.entity.GetStateResponse
import com.melnoto.evapp.features.registration.vehicleinfo.entity.AddPreferredLocationRequestEntity
import com.melnoto.evapp.features.registration.vehicleinfo.entity.EditPreferredLocationRequestEntity
import app.model.PlacesResponse
import app.model.PlacesResult
import retrofit2.Response
import java.util.UUID
import logging.Logger
import retrofit2.Call
import retrofit2.Callback

/**
 * Inherits handleGeneralSuccessApi, handleApiFailures and isCommonErrorCode from
 * ApiResponseHandler, and holds no field other than the injected service.
 */
class PreferredLocationApiImpl(private val apiService: HobsSyncService) :
    ApiResponseHandler(), PreferredLocationRepository {
    override fun editPreferredLocation(
        requestEntity: EditPreferredLocationRequestEntity,
        apiCallback: ApiCallback
    ) {
        // Each request carries a fresh identifier, a random UUID string with the current epoch
        // milliseconds appended, plus an operation name string that differs per method.
        val call = apiService.editPreferredLocation(
            UUID.randomUUID().toString() + System.currentTimeMillis(),
            "EDIT_PREFERRED_LOCATION",
            requestEntity
        )
        // The outcome reaches apiCallback later, from the enqueued callback, and this method
        // returns before any response arrives.
        call.enqueue(object : Callback<ResponseEntity> {
            override fun onResponse(call: Call<ResponseEntity>, response: Response<ResponseEntity>) {
                handleGeneralSuccessApi(response, apiCallback)
            }

            override fun onFailure(call: Call<ResponseEntity>, throwable: Throwable) {
                handleApiFailures(throwable, apiCallback)
            }
        })
    }

    override fun fetchPreferredLocations(
        locationListEntity: FetchPreferredLocationEntity,
        apiCallback: ApiCallback
    ) {
        val call = apiService.fetchPreferredLocations(
            UUID.randomUUID().toString() + System.currentTimeMillis(),
            "FETCH_PREFERRED_LOCATION",
            locationListEntity
        )
        call.enqueue(object : Callback<PreferredLocationResponseEntity> {
            override fun onResponse(
                call: Call<PreferredLocationResponseEntity>,
                response: Response<PreferredLocationResponseEntity>
            ) {
                val responseEntity: PreferredLocationResponseEntity? = response.body()
                // A missing body or an empty status list counts as an unexpected error, and this
                // check also keeps the statusList[0] reads below in range.
                if (responseEntity == null || responseEntity.statusList.isNullOrEmpty()) {
                    apiCallback.onError(ApiResult.UnexpectedError(RuntimeException()))
                    return
                }
                val statusCode = responseEntity.statusList[0].statusCode
                val statusMessage = responseEntity.statusList[0].statusDescription

                // The inherited check looks at the whole status list, and a match is reported as
                // UnexpectedError before the first status code is examined.
                if (isCommonErrorCode(responseEntity.statusList)) {
                    apiCallback.onError(ApiResult.UnexpectedError(RuntimeException()))
                    return
                }

                // Only "0000" passes the body to onSuccess. "-1" becomes UnexpectedError, and
                // every other code, "0001" included, becomes ApiError carrying the code and its
                // description.
                if (statusCode == "0000") {
                    apiCallback.onSuccess(response.body())
                } else if (statusCode == "0001") {
                    apiCallback.onError(ApiResult.ApiError(statusCode, statusMessage))
                } else if (statusCode != "-1") {
                    apiCallback.onError(ApiResult.ApiError(statusCode, statusMessage))
                } else {
                    apiCallback.onError(ApiResult.UnexpectedError(RuntimeException()))
                }
            }

            override fun onFailure(
                call: Call<PreferredLocationResponseEntity>,
                throwable: Throwable
            ) {
                handleApiFailures(throwable, apiCallback)
            }
        })
    }

    override fun addPreferredLocation(
        requestEntity: AddPreferredLocationRequestEntity,
        apiCallback: ApiCallback
    ) {
        val call = apiService.addPreferredLocation( UUID.randomUUID().toString() + System.currentTimeMillis(),
            "ADD_PREFERRED_LOCATION",
            requestEntity
        )
        call.enqueue(object : Callback<ResponseEntity> {
            override fun onResponse(
                call: Call<ResponseEntity>,
                response: Response<ResponseEntity>
            ) {
                handleGeneralSuccessApi(response, apiCallback)
            }

            override fun onFailure(call: Call<ResponseEntity>, throwable: Throwable) {
                handleApiFailures(throwable, apiCallback)
            }
        })
    }

    /**
     * Looks up city and state details for the pincode. Unlike the other fetches, it tolerates null
     * status entries and a null code.
     */
    override fun fetchLocationsByVehicle(pincode: String, callback: ApiCallback) {
        val request = GetStateRequest(pincode)
        val call = apiService.getState( UUID.randomUUID().toString() + System.currentTimeMillis(),
            "GET_CITY_AND_STATE_DETAILS", request)
        call.enqueue(object : Callback<GetStateResponse> {
            override fun onResponse(
                call: Call<GetStateResponse>,
                response: Response<GetStateResponse>
            ) {
                val responseEntity = response.body()
                val statusList = responseEntity?.statusList
                // A null body, a null list and an empty list all end in the UnexpectedError branch
                // at the bottom.
                if (!statusList.isNullOrEmpty()) {
                    // Safe calls allow a null first element, which leaves both code and message
                    // null and routes the reply to UnexpectedError below.
                    val statusCode = statusList[0]?.statusCode
                    val statusMessage = statusList[0]?.statusDescription
                    if (statusCode == "0000") {
                        callback.onSuccess(response.body())
                    } else {
                        // A non-empty code other than "0000" becomes ApiError, with a null
                        // description replaced by an empty string. For example, code "0002" with
                        // no description gives ApiError("0002", ""), while a null or empty code
                        // gives UnexpectedError.
                        if (!statusCode.isNullOrEmpty()) {
                            callback.onError(
                                ApiResult.ApiError(
                                    statusCode,
                                    statusMessage ?: ""
                                )
                            )
                        } else {
                            callback.onError(ApiResult.UnexpectedError(RuntimeException()))
                        }
                    }
                } else {
                    callback.onError(ApiResult.UnexpectedError(RuntimeException()))
                }
            }

            override fun onFailure(call: Call<GetStateResponse>, t: Throwable) {
                handleApiFailures(t, callback)
            }
        })
    }

    override fun removePreferredLocation(
        vehicleIdLocationId: RemovePreferredLocationEntity,
        apiCallback: ApiCallback
    ) {
        val call = apiService.removePreferredLocation( UUID.randomUUID().toString() + System.currentTimeMillis(),
            "DELETE_PREFERRED_LOCATION",
            vehicleIdLocationId
        )

        call.enqueue(object : Callback<RemovePreferredLocationResponseEntity> {
            override fun onResponse(
                call: Call<RemovePreferredLocationResponseEntity>,
                response: Response<RemovePreferredLocationResponseEntity>
            ) {
                val responseEntity = response.body()
                // This is the same guard as in the fetch, but there is no common-error check
                // afterwards, so every status code reaches the branches below.
                if (responseEntity == null || responseEntity.statusList.isNullOrEmpty()) {
                    apiCallback.onError(ApiResult.UnexpectedError(RuntimeException()))
                    return
                }
                val statusCode = responseEntity.statusList[0].statusCode
                val statusMessage = responseEntity.statusList[0].statusDescription

                if (statusCode == "0000") {
                    apiCallback.onSuccess(response.body())
                } else {
                    // Among non-success codes, only "-1" maps to UnexpectedError, and any other
                    // code maps to ApiError with its code and description.
                    if (statusCode == "-1") {
                        apiCallback.onError(ApiResult.UnexpectedError(RuntimeException()))
                    } else {
                        apiCallback.onError(ApiResult.ApiError(statusCode, statusMessage))
                    }
                }
            }

            override fun onFailure(
                call: Call<RemovePreferredLocationResponseEntity>,
                throwable: Throwable
            ) {
                handleApiFailures(throwable, apiCallback)
            }
        })

    }

    /**
     * Reverse-geocodes the coordinates and reports the place id of the first result to the
     * callback.
     */
    override fun updateLocation(latitude: String, longitude: String, callback: ApiCallback) {
        // Latitude and longitude are joined with a comma, so "12.9" and "77.6" become "12.9,77.6".
        val latLong: String = latitude + "," + longitude
        val call = apiService.getLocationDetails(
            "https://maps.googleapis.com/maps/api/geocode/json",
            latLong,
            "YOUR_GOOGLE_API_KEY"
        )
        call.enqueue(object : Callback<PlacesResponse> {
            override fun onResponse(
                call: Call<PlacesResponse>,
                response: Response<PlacesResponse>
            ) {
                Logger.tree.debug("response received")
                // If the body is null or its results are null or empty, the callback gets neither
                // onSuccess nor onError, and the debug log is the only trace.
                if (!response.body()?.results.isNullOrEmpty()){
                    // The two non-null assertions hold because the check above has already shown
                    // that results is non-empty.
                    val placesList =  response.body()!!.results!!
                    val placesResult: PlacesResult? = placesList[0]
                    // A null first element in the results passes null to onSuccess.
                    callback.onSuccess(placesResult?.placeId);
                }
            }

            // Transport failures still go through the shared failure handler, as in the other
            // methods.
            override fun onFailure(call: Call<PlacesResponse>, t: Throwable) {
                handleApiFailures(t, callback)
            }
        })
    }
}
