/*
 * Fetches charging-station lists and single-station details through HobsSyncService, and reports
 * each Retrofit reply to an ApiCallback. Each request is tagged with a fresh id and an operation
 * name, then enqueued asynchronously. The first status entry in the reply body decides the
 * outcome, and code "0000" means success. Both paths call the inherited isCommonErrorCode before
 * looking at that code. Transport failures on the list path go to handleApiFailures, while
 * StationDetailCallback maps them itself.
 */
package app.station

import api.ApiResponseHandler
import api.ApiResult
import api.HobsSyncService
import api.ApiCallback
import booking.BookingErrors
import com.melnoto.evapp.features.home.entity.ChargingStationRequestEntity
import com.melnoto.evapp.features.home.entity.ChargingStationResponseEntity
import com.melnoto.evapp.features.stationdetail.model.StationDetailRequestEntity
import com.melnoto.evapp.features.stationdetail.model.StationDetailResponseEntity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import java.util.UUID

class StationRepository(val apiService: HobsSyncService) : ApiResponseHandler(), StationRequestApi {

    override fun fetchStationDetail(
        isGuest: Boolean,
        entity: StationDetailRequestEntity,
        listener: ApiCallback,
    ) {
        // Guests use a different operation name. The request entity is the same in both cases.
        val api = if (isGuest) "GET_CHARGE_STATION_DETAILS_GUEST" else "FETCH_CHARGING_STATION_DETAILS"
        // Request id: a random UUID followed by the current time in milliseconds
        apiService.getStationDetail(
            UUID.randomUUID().toString() + System.currentTimeMillis().toString(), api, entity
        ).enqueue(StationDetailCallback(listener, this))
    }

    override fun fetchChargingStations(request: ChargingStationRequestEntity, listener: ApiCallback) {
        apiService.getChargingStations(
            UUID.randomUUID().toString() + System.currentTimeMillis().toString(),
            "GET_CHARGING_STATIONS_ALL",
            request
        ).enqueue(object : Callback<ChargingStationResponseEntity?> {
            override fun onResponse(
                call: Call<ChargingStationResponseEntity?>,
                response: Response<ChargingStationResponseEntity?>
            ) {
                val apiError: ApiResult
                // There is no isSuccessful check here. For a non-2xx reply Retrofit leaves body()
                // null, so such a reply reaches the UnexpectedError at the end of this method.
                if (response.body() != null && response.body()!!.statusList != null && !response.body()!!.statusList.isEmpty()) {
                    val statusResponse = response.body()!!.statusList[0]
                    val errorCode = statusResponse.statusCode
                    val errorMessage = statusResponse.statusDescription

                    // This check runs before the success check. So if isCommonErrorCode returns
                    // true, the result is UnexpectedError even when the first code is "0000".
                    if (isCommonErrorCode(response.body()!!.statusList)) {
                        apiError = ApiResult.UnexpectedError(
                            RuntimeException()
                        )
                        listener.onError(apiError)
                        return
                    }

                    if (errorCode == "0000") {
                        listener.onSuccess(response.body())
                        return
                    }

                    // For example, code "E12" gives ApiError("E12", its description), while a null
                    // or empty code gives UnexpectedError.
                    apiError = if (!errorCode.isNullOrEmpty()) {
                        ApiResult.ApiError(errorCode, errorMessage)
                    } else {
                        ApiResult.UnexpectedError(
                            RuntimeException()
                        )
                    }

                    listener.onError(apiError)
                    return
                }

                apiError = ApiResult.UnexpectedError(RuntimeException())
                listener.onError(apiError)
            }

            override fun onFailure(call: Call<ChargingStationResponseEntity?>, t: Throwable) {
                // Transport failures are mapped by the inherited handler, not here, unlike the
                // detail path's own onFailure.
                handleApiFailures(t, listener)
            }
        })
    }

    /**
     * Callback for the detail request. It is a nested class, not an inner one, so it has no outer
     * instance and keeps the repository to reach isCommonErrorCode.
     */
    class StationDetailCallback(
        val listener: ApiCallback,
        val repository: StationRepository
    ) :
        Callback<StationDetailResponseEntity?> {
        override fun onResponse(
            call: Call<StationDetailResponseEntity?>,
            response: Response<StationDetailResponseEntity?>
        ) {
            val errorCode: String?
            val errorMessage: String?
            val apiError: ApiResult

            // A non-2xx reply and a 2xx reply with no body or no status entries all report
            // INVALID_RESPONSE.
            if (response.isSuccessful) {
                if (response.body() != null && response.body()!!.statusList != null && !response.body()!!.statusList.isEmpty()) {
                    errorCode = response.body()!!.statusList[0].statusCode
                    errorMessage = response.body()!!.statusList[0].statusDescription
                    if (!repository.isCommonErrorCode(response.body()!!.statusList)) {

                        if (errorCode == "0000") {
                            listener.onSuccess(response.body())
                        } else {
                            // Non-success codes go to BookingErrors instead of being wrapped in
                            // ApiResult.ApiError here, unlike the station-list path.
                            BookingErrors.notifyError(errorCode, errorMessage, listener)
                        }
                        // Returning here means onError below is only reached for the common-error,
                        // empty-body and non-2xx cases.
                        return
                    }
                    // Reached only when isCommonErrorCode flags the status list.
                    apiError = ApiResult.UnexpectedError(RuntimeException())
                } else {
                    apiError = ApiResult.ApiError("INVALID_RESPONSE", "INVALID_RESPONSE")
                }
            } else {
                apiError = ApiResult.ApiError("INVALID_RESPONSE", "INVALID_RESPONSE")
            }
            listener.onError(apiError)
        }

        override fun onFailure(call: Call<StationDetailResponseEntity?>, t: Throwable) {
            // An IOException becomes NoConnectivityError. Any other throwable is passed on inside
            // UnexpectedError, so its cause is kept.
            val result: ApiResult = when (t is IOException) {
                true -> ApiResult.NoConnectivityError.INSTANCE
                false -> ApiResult.UnexpectedError(t)
            }

            listener.onError(result)
        }
    }
}
