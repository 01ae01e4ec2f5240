/*
 * Sends station-related requests through HobsSyncService and turns each asynchronous Retrofit
 * reply into one onSuccess or onError call on the caller's ApiCallback. The requests cover
 * charging usage details, station overview, advance booking info, repeat session and station
 * images. Each public method builds a request id, picks a fixed request-type string and enqueues
 * the call with a callback that reads only the first entry of the response's statusList, where
 * "0000" is the success path. Usage and repeat-session replies report other outcomes as
 * UnexpectedError or ApiError directly. Overview, booking and image replies report
 * "INVALID_RESPONSE" for malformed replies and pass non-zero codes to BookingErrors.notifyError.
 */
package app.api3

import api.ApiCallback
import api.ApiResponseHandler
import api.ApiResult
import api.HobsSyncService
import api.RequestIdGenerator
import booking.BookingErrors
import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoRequest
import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoResponse
import com.melnoto.evapp.features.home.entity.RepeatSessionRequest
import com.melnoto.evapp.features.home.entity.RepeatSessionResponse
import com.melnoto.evapp.features.stationdetail.model.ChargingStationUsageRequestEntity
import com.melnoto.evapp.features.stationdetail.model.ChargingStationUsageResponseEntity
import com.melnoto.evapp.features.stationdetail.model.StationDetailImageResponseEntity
import com.melnoto.evapp.features.stationdetail.model.StationDetailRequestEntity
import com.melnoto.evapp.features.stationdetail.model.StationOverviewDetailsResponse
import retrofit2.Call
import retrofit2.Callback
import java.io.IOException
import retrofit2.Response

/**
 * The callbacks reach isCommonErrorCode through this instance, so the inner callbacks hold a
 * reference to it; StationImagesCallback is a plain nested class and has no such check.
 */
class StationRemoteDataSource(
    private val apiService: HobsSyncService
) : ApiResponseHandler(), StationRequestService {

    /**
     * Returns immediately after enqueueing; the outcome arrives later through
     * ChargingUsageCallback, which calls the given callback once.
     */
    override fun getChargingStationUsage(data: ChargingStationUsageRequestEntity, callback: ApiCallback) {
        // The id is the createRequestId result with the current epoch milliseconds appended as
        // decimal digits, so "abc" and 123 give "abc123"; every request method here builds its id
        // the same way.
        val requestId = RequestIdGenerator.createRequestId("randomUUID().toString()") + System.currentTimeMillis().toString()
        apiService.getChargingStationUsage(requestId, "GET_CHARGE_STATION_USAGE_DETAILS", data)
            .enqueue(ChargingUsageCallback(callback, this@StationRemoteDataSource))
    }

    /**
     * This callback maps one usage-details response to exactly one onSuccess or onError call on
     * the wrapped callback; a non-2xx HTTP status is an unexpected error.
     */
    inner class ChargingUsageCallback(private val callback: ApiCallback, private val remoteDataSource: StationRemoteDataSource) : Callback<ChargingStationUsageResponseEntity> {

        override fun onResponse(call: Call<ChargingStationUsageResponseEntity>, response: Response<ChargingStationUsageResponseEntity>) {
            if (response.isSuccessful) {
                response.body()?.let {
                    if (it.statusList.isNotEmpty()) {
                        val errorCode = it.statusList[0].statusCode
                        val errorDesc = it.statusList[0].statusDescription

                        // This check runs before the "0000" test, so a status list flagged by
                        // isCommonErrorCode becomes UnexpectedError even when its first code is
                        // "0000".
                        if (remoteDataSource.isCommonErrorCode(it.statusList)) {
                            callback.onError(ApiResult.UnexpectedError(RuntimeException()))
                        } else if (errorCode == "0000") {
                            callback.onSuccess(response.body())
                        } else {
                            // A non-success code that is null or empty carries nothing to report,
                            // so it becomes UnexpectedError; any other code is passed through with
                            // its description as ApiError.
                            if (errorCode.isNullOrEmpty()) {
                                callback.onError(ApiResult.UnexpectedError(RuntimeException()))
                            } else {
                                callback.onError(ApiResult.ApiError(errorCode, errorDesc))
                            }
                        }
                    } else {
                        // A 2xx reply with an empty statusList is treated like a missing body:
                        // there is no first status to judge, so it is an unexpected error.
                        callback.onError(ApiResult.UnexpectedError(RuntimeException()))
                    }
                } ?: callback.onError(ApiResult.UnexpectedError(RuntimeException()))
            } else {
                callback.onError(ApiResult.UnexpectedError(RuntimeException()))
            }
        }

        /**
         * Retrofit reports network-level failures as IOException, which maps to the shared
         * NoConnectivityError instance; any other throwable is kept inside UnexpectedError.
         */
        override fun onFailure(call: Call<ChargingStationUsageResponseEntity>, t: Throwable) {
            if (t is IOException) {
                callback.onError(ApiResult.NoConnectivityError.INSTANCE)
            } else {
                callback.onError(ApiResult.UnexpectedError(t))
            }
        }
    }

    /**
     * Guest and signed-in users hit the same endpoint and share StationOverviewCallback; only the
     * request-type string differs.
     */
    override fun getStationDetail(isGuestUser: Boolean, data: StationDetailRequestEntity, callback: ApiCallback) {
        val requestId = RequestIdGenerator.createRequestId("randomUUID().toString()") + System.currentTimeMillis().toString()
        val requestType = if(isGuestUser) {
            "GET_CHARGE_STATION_DETAILS_GUEST"
        } else {
            "GET_CHARGE_STATION_DETAILS"
        }
        apiService.getStationOverview(requestId, requestType, data)
            .enqueue(StationOverviewCallback(callback, this@StationRemoteDataSource))
    }

    /**
     * Malformed replies here (non-2xx status, null body or empty statusList) all become
     * ApiError("INVALID_RESPONSE", "INVALID_RESPONSE") rather than UnexpectedError.
     */
    inner class StationOverviewCallback(private val callback: ApiCallback, private val remoteDataSource: StationRemoteDataSource) : Callback<StationOverviewDetailsResponse> {
        override fun onResponse(call: Call<StationOverviewDetailsResponse>, response: Response<StationOverviewDetailsResponse>) {
            if (response.isSuccessful) {
                response.body()?.let {
                    if (it.statusList.isEmpty()) {
                        callback.onError(ApiResult.ApiError("INVALID_RESPONSE","INVALID_RESPONSE"))
                        // return@let ends only the lambda, which then yields Unit; since Unit is
                        // non-null, the elvis branch below does not run as well, so onError fires
                        // once.
                        return@let
                    }
                    val errorCode = it.statusList[0].statusCode
                    val errorDesc = it.statusList[0].statusDescription

                    // As in the usage callback, the isCommonErrorCode check wins over a "0000"
                    // first code.
                    if (remoteDataSource.isCommonErrorCode(it.statusList)) {
                        callback.onError(ApiResult.UnexpectedError(RuntimeException()))
                    } else if (errorCode == "0000") {
                        callback.onSuccess(response.body())
                    } else {
                        // Every non-success code, empty ones included, is handed to
                        // BookingErrors.notifyError, which receives the callback and is left to
                        // report it.
                        BookingErrors.notifyError(errorCode, errorDesc, callback)
                    }
                } ?: run {
                    callback.onError(ApiResult.ApiError("INVALID_RESPONSE","INVALID_RESPONSE"))
                }
            } else {
                callback.onError(ApiResult.ApiError("INVALID_RESPONSE","INVALID_RESPONSE"))
            }
        }

        /**
         * Same failure mapping as the other callbacks: IOException means no connectivity, anything
         * else is wrapped as UnexpectedError.
         */
        override fun onFailure(call: Call<StationOverviewDetailsResponse>, t: Throwable) {
            if (t is IOException) {
                callback.onError(ApiResult.NoConnectivityError.INSTANCE)
            } else {
                callback.onError(ApiResult.UnexpectedError(t))
            }
        }

    }
    /**
     * Enqueues the advance-booking lookup under the fixed "GET_ADVANCE_BOOKING_INFO" type;
     * AdvanceBookingCallback delivers the single result.
     */
    override fun getAdvanceBookingInfo(data: GetAdvanceBookingInfoRequest, callback: ApiCallback) {
        val requestId = RequestIdGenerator.createRequestId("randomUUID().toString()") + System.currentTimeMillis().toString()
        apiService.getAdvanceBookingInfo(requestId, "GET_ADVANCE_BOOKING_INFO", data)
            .enqueue(AdvanceBookingCallback(callback, this@StationRemoteDataSource))
    }

    /**
     * Handles replies with the same steps as StationOverviewCallback: INVALID_RESPONSE for
     * malformed replies, common-error check first, then "0000" or BookingErrors.notifyError.
     */
    inner class AdvanceBookingCallback(private val callback: ApiCallback, private val remoteDataSource: StationRemoteDataSource) : Callback<GetAdvanceBookingInfoResponse> {
        override fun onResponse(call: Call<GetAdvanceBookingInfoResponse>, response: Response<GetAdvanceBookingInfoResponse>) {
            if (response.isSuccessful) {
                response.body()?.let {
                    if (it.statusList.isEmpty()) {
                        callback.onError(ApiResult.ApiError("INVALID_RESPONSE","INVALID_RESPONSE"))
                        // Leaves the lambda with Unit so the null-body branch is not also taken.
                        return@let
                    }
                    val errorCode = it.statusList[0].statusCode
                    val errorDesc = it.statusList[0].statusDescription

                    if (remoteDataSource.isCommonErrorCode(it.statusList)) {
                        callback.onError(ApiResult.UnexpectedError(RuntimeException()))
                    } else if (errorCode == "0000") {
                        callback.onSuccess(response.body())
                    } else {
                        BookingErrors.notifyError(errorCode, errorDesc, callback)
                    }
                } ?: run {
                    callback.onError(ApiResult.ApiError("INVALID_RESPONSE","INVALID_RESPONSE"))
                }
            } else {
                callback.onError(ApiResult.ApiError("INVALID_RESPONSE","INVALID_RESPONSE"))
            }
        }

        override fun onFailure(call: Call<GetAdvanceBookingInfoResponse>, t: Throwable) {
            if (t is IOException) {
                callback.onError(ApiResult.NoConnectivityError.INSTANCE)
            } else {
                callback.onError(ApiResult.UnexpectedError(t))
            }
        }
    }

    /**
     * Uses an anonymous callback, so its handling lives inline; it follows the usage-details rules
     * rather than the booking-style ones.
     */
    override fun getRepeatSession(data: RepeatSessionRequest, callback: ApiCallback) {
        val requestId = RequestIdGenerator.createRequestId("randomUUID().toString()") + System.currentTimeMillis().toString()
        apiService.repeatSession(requestId, "REPEAT_SESSION", data)
            .enqueue(object : Callback<RepeatSessionResponse> {

                override fun onResponse(call: Call<RepeatSessionResponse>, response: Response<RepeatSessionResponse>) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            if (it.statusList.isNotEmpty()) {
                                val errorCode = it.statusList[0].statusCode
                                val errorDesc = it.statusList[0].statusDescription

                                // Called unqualified, this resolves to the enclosing data source,
                                // since the anonymous object has no isCommonErrorCode of its own.
                                if (isCommonErrorCode(it.statusList)) {
                                    callback.onError(ApiResult.UnexpectedError(RuntimeException()))
                                } else if (errorCode == "0000") {
                                    callback.onSuccess(response.body())
                                } else {
                                    // Unlike the usage callback, only an empty code is tested
                                    // here; an empty code becomes UnexpectedError and anything
                                    // else goes out as ApiError with its description.
                                    if (errorCode.isEmpty()) {
                                        callback.onError(ApiResult.UnexpectedError(RuntimeException()))
                                    } else {
                                        callback.onError(ApiResult.ApiError(errorCode, errorDesc))
                                    }
                                }
                            } else {
                                callback.onError(ApiResult.UnexpectedError(RuntimeException()))
                            }
                        } ?: callback.onError(ApiResult.UnexpectedError(RuntimeException()))
                    } else {
                        callback.onError(ApiResult.UnexpectedError(RuntimeException()))
                    }
                }

                override fun onFailure(call: Call<RepeatSessionResponse>, t: Throwable) {
                    if (t is IOException) {
                        callback.onError(ApiResult.NoConnectivityError.INSTANCE)
                    } else {
                        callback.onError(ApiResult.UnexpectedError(t))
                    }
                }
            })
    }

    /**
     * Fetches station images for an external client and station id pair under the fixed
     * "GET_CHARGE_STATION_IMAGES" type.
     */
    override fun getByIds(countryCode: String, externalClientId: String?, externalStationId: String?, callback: ApiCallback) {
        // When either external id is null no request is sent, and the callback is never called.
        if (externalClientId != null && externalStationId != null) {
            // Arguments go in the constructor's positional order: client id, country code, station
            // id, then an empty string.
            val data = StationDetailRequestEntity(externalClientId, countryCode, externalStationId, "")
            val requestId = RequestIdGenerator.createRequestId("randomUUID().toString()") + System.currentTimeMillis().toString()
            apiService.getStationImages(requestId, "GET_CHARGE_STATION_IMAGES", data)
                .enqueue(StationImagesCallback(callback))
        }
    }

    /**
     * Holds only the caller's callback and no reference to the data source, which is why its path
     * has no isCommonErrorCode step.
     */
    class StationImagesCallback(private val callback: ApiCallback) : Callback<StationDetailImageResponseEntity> {
        override fun onResponse(call: Call<StationDetailImageResponseEntity>, response: Response<StationDetailImageResponseEntity>) {
            if (response.isSuccessful) {
                response.body()?.let {
                    if (it.statusList.isEmpty()) {
                        callback.onError(ApiResult.ApiError("INVALID_RESPONSE","INVALID_RESPONSE"))
                        return@let
                    }
                    val errorCode = it.statusList[0].statusCode
                    val errorDesc = it.statusList[0].statusDescription

                    // With no common-error step, the first status code alone decides: "0000" gives
                    // onSuccess with the body, any other code goes to BookingErrors.notifyError.
                    if (errorCode == "0000") {
                        callback.onSuccess(response.body())
                    } else {
                        BookingErrors.notifyError(errorCode, errorDesc, callback)
                    }
                } ?: run {
                    callback.onError(ApiResult.ApiError("INVALID_RESPONSE","INVALID_RESPONSE"))
                }
            } else {
                callback.onError(ApiResult.ApiError("INVALID_RESPONSE","INVALID_RESPONSE"))
            }
        }

        /**
         * IOException maps to NoConnectivityError and any other throwable to UnexpectedError,
         * matching the other callbacks.
         */
        override fun onFailure(call: Call<StationDetailImageResponseEntity>, t: Throwable) {
            if (t is IOException) {
                callback.onError(ApiResult.NoConnectivityError.INSTANCE)
            } else {
                callback.onError(ApiResult.UnexpectedError(t))
            }
        }
    }
}
