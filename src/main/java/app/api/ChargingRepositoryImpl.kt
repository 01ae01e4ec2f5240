/*
 * Implements EvApi by sending each charging, pricing, wallet, booking and invoice request through
 * HobsSyncService with Retrofit's enqueue, then turning the reply into one call on the caller's
 * ApiCallback. Every method builds a fresh request id and passes it with a fixed operation name
 * and the request entity. The reply is judged by the first entry of the body's statusList. Code
 * "0000" passes the whole body to onSuccess. A missing body or list, a null or empty code, a code
 * flagged by the inherited isCommonErrorCode, or any other code goes to onError, in some methods
 * by way of BookingErrors.notifyError. Failed calls go to the inherited handleApiFailures, except
 * in AdvanceBookingCallback, which maps them itself.
 */
package app.api

import api.ApiCallback
import api.ApiResponseHandler
import api.ApiResult
import api.HobsSyncService
import booking.BookingErrors
import com.melnoto.evapp.apimodule.entity.ResponseEntity
import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoRequest
import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoResponse
import com.melnoto.evapp.features.charger.entity.StopChargingRequestEntity
import com.melnoto.evapp.features.charger.entity.chargingsummaryentity.ChargingSummaryResponseEntity
import com.melnoto.evapp.features.charger.entity.chargingsummaryentity.GetChargingSummaryRequestEntity
import com.melnoto.evapp.features.charger.entity.chargingsummaryentity.SendEmailInvoiceRequestEntity
import com.melnoto.evapp.features.charger.entity.getconnectordetails.BulkEstimationPriceRequestEntity
import com.melnoto.evapp.features.charger.entity.getconnectordetails.BulkEstimationPriceResponseEntity
import com.melnoto.evapp.features.charger.entity.getconnectordetails.GetConnectorDetailsRequestEntity
import com.melnoto.evapp.features.charger.entity.getconnectordetails.GetConnectorDetailsResponseEntity
import com.melnoto.evapp.features.charger.entity.getestimation.EstimationPricingResponseEntity
import com.melnoto.evapp.features.charger.entity.getestimation.GetEstimationPricingRequestEntity
import com.melnoto.evapp.features.charger.entity.reservationbooking.ReservationBookingRequestEntity
import com.melnoto.evapp.features.charger.entity.reservationbooking.ReservationBookingResponseEntity
import com.melnoto.evapp.features.paymentmethods.entity.GetAllWalletsRequestEntity
import com.melnoto.evapp.features.paymentmethods.entity.GetAllWalletsResponseEntity
import com.melnoto.evapp.features.paymentmethods.entity.PaytmCheckBalanceRequestEntity
import com.melnoto.evapp.features.paymentmethods.entity.PaytmCheckBalanceResponseEntity
import app.charging.GetChargingStatusRequestEntity
import app.charging.GetChargingStatusResponseEntity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import java.util.UUID

/**
 * The injected service is the only field and no state is kept between calls, so the methods can be
 * called in any order and several requests may be pending at once, each reporting only to its own
 * callback.
 */
class ChargingRepositoryImpl(private val apiService: HobsSyncService) : EvApi, ApiResponseHandler() {

    /**
     * Sends the balance-check operation and reports the reply through callback. Its reply handling
     * is the pattern that getChargingSummary, getAllWallets, fetchUserDetails, sendInvoiceEmail
     * and stopCharging repeat with their own response types.
     */
    override fun checkPaytmBalance(
        request: PaytmCheckBalanceRequestEntity,
        callback: ApiCallback
    ) {
        // The request id is the 36-character UUID text followed directly by the current epoch
        // milliseconds as decimal digits, with no separator. Two calls in the same millisecond
        // therefore still differ in their UUID part.
        val requestId = "${UUID.randomUUID().toString()}${System.currentTimeMillis()}"
        // The id and the fixed operation name travel with the request entity. enqueue returns
        // immediately, and exactly one of the two callback methods below later receives the
        // outcome.
        apiService.checkPaytmBalance(
            requestId, "PAYTM_CHECK_BALANCE",
            request
        ).enqueue(object : Callback<PaytmCheckBalanceResponseEntity> {
            // Retrofit calls this whenever the server sent any HTTP reply, whatever its status.
            // The status itself is never read here, only whether a usable body came back.
            override fun onResponse(
                call: Call<PaytmCheckBalanceResponseEntity>,
                response: Response<PaytmCheckBalanceResponseEntity>
            ) {
                // apiResult only holds the value passed to onError. Each branch below makes
                // exactly one callback call.
                var apiResult: ApiResult
                // Retrofit leaves body() null for non-2xx replies, so an HTTP error status ends
                // here together with a body whose statusList is null or empty. All of these become
                // UnexpectedError wrapping a new RuntimeException with no message.
                if (response.body()?.statusList.isNullOrEmpty()) {
                    apiResult = ApiResult.UnexpectedError(RuntimeException())
                    callback.onError(apiResult)
                } else {
                    // Only the first status entry's code and description are used. The !! relies
                    // on the check above, which has already excluded a null body and a null or
                    // empty list.
                    val statusCode = response.body()?.statusList!![0].statusCode
                    val statusDescription = response.body()?.statusList!![0].statusDescription
                    // The whole statusList is passed, not just its first entry. The result is
                    // computed before the when, so it is evaluated for every reply that has a
                    // status list, including "0000" replies.
                    val isCommonErrorCode = isCommonErrorCode(response.body()?.statusList!!)
                    // Order matters: the common-error test comes first, so a list that
                    // isCommonErrorCode flags is reported as UnexpectedError even when its first
                    // code is "0000".
                    when {
                        isCommonErrorCode -> {
                            apiResult = ApiResult.UnexpectedError(RuntimeException())
                            callback.onError(apiResult)
                        }
                        // Kotlin's String?.equals accepts a null receiver, so a null statusCode
                        // fails this test without throwing and falls through to the isNullOrEmpty
                        // branch.
                        statusCode.equals("0000") -> {
                            callback.onSuccess(response.body())
                        }
                        // A null or empty code is reported as UnexpectedError, not as an ApiError
                        // with a blank code.
                        statusCode.isNullOrEmpty() -> {
                            apiResult = ApiResult.UnexpectedError(RuntimeException())
                            callback.onError(apiResult)
                        }
                        else -> {
                            // Any other non-empty code becomes ApiError with the first entry's
                            // code and description. For example, code "1234" with description "X"
                            // reaches onError as ApiError("1234", "X").
                            apiResult =
                                ApiResult.ApiError(statusCode, statusDescription)
                            callback.onError(apiResult)
                        }
                    }
                }
            }

            override fun onFailure(
                call: Call<PaytmCheckBalanceResponseEntity>,
                t: Throwable
            ) {
                // This runs when no Response was produced, such as on a network or conversion
                // error. Mapping the throwable to an ApiResult is left to the inherited
                // handleApiFailures, as in every inline callback here.
                handleApiFailures(t, callback)
            }
        })
    }

    override fun getEstimationPricing(
        request: GetEstimationPricingRequestEntity,
        callback: ApiCallback
    ) {
        val requestId = "${UUID.randomUUID().toString()}${System.currentTimeMillis()}"
        apiService.getEstimationPricing(
            requestId,
            "GET_ESTIMATION_PRICE",
            request
        ).enqueue(object : Callback<EstimationPricingResponseEntity> {
            override fun onResponse(
                call: Call<EstimationPricingResponseEntity>,
                response: Response<EstimationPricingResponseEntity>
            ) {
                when {
                    response.body()?.statusList.isNullOrEmpty() -> {
                        callback.onError(ApiResult.UnexpectedError(RuntimeException()))
                    }
                    else -> {
                        val statusCode = response.body()?.statusList!![0].statusCode
                        val statusDescription =
                            response.body()?.statusList!![0].statusDescription
                        // This method has no common-error test. After "0000" (success) and a null
                        // or empty code (UnexpectedError), every remaining code is handed to
                        // BookingErrors.notifyError together with the callback, so that helper
                        // decides how the code is reported.
                        when {
                            statusCode.equals("0000") -> callback.onSuccess(response.body())
                            statusCode.isNullOrEmpty() -> callback.onError(ApiResult.UnexpectedError(RuntimeException()))
                            else -> BookingErrors.notifyError(statusCode, statusDescription, callback)
                        }
                    }
                }
            }

            override fun onFailure(call: Call<EstimationPricingResponseEntity>, t: Throwable) {
                handleApiFailures(t, callback)
            }
        })
    }

    /**
     * Sends GET_CONNECTOR_DETAILS. The reply handling follows the common pattern but gives one
     * specific code priority over everything else.
     */
    override fun getConnectorDetails(
        request: GetConnectorDetailsRequestEntity,
        callback: ApiCallback
    ) {
        val requestId = "${UUID.randomUUID().toString()}${System.currentTimeMillis()}"
        apiService.getConnectorDetails(
            requestId,
            "GET_CONNECTOR_DETAILS",
            request
        ).enqueue(object : Callback<GetConnectorDetailsResponseEntity> {
            override fun onResponse(
                call: Call<GetConnectorDetailsResponseEntity>,
                response: Response<GetConnectorDetailsResponseEntity>
            ) {
                var apiResult: ApiResult
                if (response.body()?.statusList.isNullOrEmpty()) {
                    apiResult = ApiResult.UnexpectedError(RuntimeException())
                    callback.onError(apiResult)
                } else {
                    val statusCode = response.body()?.statusList!![0].statusCode
                    val statusDescription = response.body()?.statusList!![0].statusDescription

                    when {
                        // "1099" is tested before the common-error check, so it always reaches the
                        // caller as ApiError with its own code and description, even when
                        // isCommonErrorCode would flag the list. Moving this branch lower would
                        // turn that case into UnexpectedError.
                        statusCode.equals("1099") -> {
                            apiResult =
                                ApiResult.ApiError(statusCode, statusDescription)
                            callback.onError(apiResult)
                        }
                        // Unlike the methods that compute it beforehand, this call sits inside the
                        // when, so isCommonErrorCode runs only for replies whose first code is not
                        // "1099".
                        isCommonErrorCode(response.body()?.statusList!!) -> {
                            apiResult = ApiResult.UnexpectedError(RuntimeException())
                            callback.onError(apiResult)
                        }
                        statusCode.equals("0000") -> {
                            callback.onSuccess(response.body())
                        }
                        // This is reached only for a null or empty code, because "1099", common
                        // errors and "0000" were all tried first and a null code fails each equals
                        // test without throwing.
                        statusCode.isNullOrEmpty() -> {
                            apiResult = ApiResult.UnexpectedError(RuntimeException())
                            callback.onError(apiResult)
                        }
                        else -> {
                            apiResult =
                                ApiResult.ApiError(statusCode, statusDescription)
                            callback.onError(apiResult)
                        }
                    }
                }
            }

            override fun onFailure(
                call: Call<GetConnectorDetailsResponseEntity>,
                t: Throwable
            ) {
                handleApiFailures(t, callback)
            }
        })
    }

    /**
     * Same flow as checkPaytmBalance.
     */
    override fun getChargingSummary(
        request: GetChargingSummaryRequestEntity,
        callback: ApiCallback
    ) {
        val requestId = "${UUID.randomUUID().toString()}${System.currentTimeMillis()}"
        // GET_CHARGING_SUMMARY is the operation name. On "0000", the ChargingSummaryResponseEntity
        // body is passed to onSuccess unchanged.
        apiService.getChargingSummary(
            requestId,
            "GET_CHARGING_SUMMARY",
            request
        ).enqueue(object : Callback<ChargingSummaryResponseEntity> {
            override fun onResponse(
                call: Call<ChargingSummaryResponseEntity>,
                response: Response<ChargingSummaryResponseEntity>
            ) {
                var apiResult: ApiResult
                if (response.body()?.statusList.isNullOrEmpty()) {
                    apiResult = ApiResult.UnexpectedError(RuntimeException())
                    callback.onError(apiResult)
                } else {
                    val statusCode = response.body()?.statusList!![0].statusCode
                    val statusDescription = response.body()?.statusList!![0].statusDescription
                    val isCommonErrorCode = isCommonErrorCode(response.body()?.statusList!!)
                    when {
                        isCommonErrorCode -> {
                            apiResult = ApiResult.UnexpectedError(RuntimeException())
                            callback.onError(apiResult)
                        }
                        statusCode.equals("0000") -> {
                            callback.onSuccess(response.body())
                        }
                        statusCode.isNullOrEmpty() -> {
                            apiResult = ApiResult.UnexpectedError(RuntimeException())
                            callback.onError(apiResult)
                        }
                        else -> {
                            apiResult =
                                ApiResult.ApiError(statusCode, statusDescription)
                            callback.onError(apiResult)
                        }
                    }
                }
            }

            override fun onFailure(
                call: Call<ChargingSummaryResponseEntity>,
                t: Throwable
            ) {
                handleApiFailures(t, callback)
            }
        })
    }

    override fun getAllWallets(
        request: GetAllWalletsRequestEntity,
        callback: ApiCallback
    ) {
        val requestId = "${UUID.randomUUID().toString()}${System.currentTimeMillis()}"
        // On "0000", onSuccess receives the GetAllWalletsResponseEntity body unchanged. Every
        // other outcome follows the same branches as the balance check.
        apiService.getAllWallets(
            requestId,
            "GET_ALL_WALLETS",
            request
        ).enqueue(object : Callback<GetAllWalletsResponseEntity> {
            override fun onResponse(
                call: Call<GetAllWalletsResponseEntity>,
                response: Response<GetAllWalletsResponseEntity>
            ) {
                var apiResult: ApiResult
                if (response.body()?.statusList.isNullOrEmpty()) {
                    apiResult = ApiResult.UnexpectedError(RuntimeException())
                    callback.onError(apiResult)
                } else {
                    val statusCode = response.body()?.statusList!![0].statusCode
                    val statusDescription = response.body()?.statusList!![0].statusDescription
                    val isCommonErrorCode = isCommonErrorCode(response.body()?.statusList!!)
                    when {
                        isCommonErrorCode -> {
                            apiResult = ApiResult.UnexpectedError(RuntimeException())
                            callback.onError(apiResult)
                        }
                        statusCode.equals("0000") -> {
                            callback.onSuccess(response.body())
                        }
                        // Here the empty-code test uses isNullOrEmpty, as in checkPaytmBalance and
                        // getChargingSummary.
                        statusCode.isNullOrEmpty() -> {
                            apiResult = ApiResult.UnexpectedError(RuntimeException())
                            callback.onError(apiResult)
                        }
                        else -> {
                            apiResult =
                                ApiResult.ApiError(statusCode, statusDescription)
                            callback.onError(apiResult)
                        }
                    }
                }
            }
            override fun onFailure(call: Call<GetAllWalletsResponseEntity>, t: Throwable) {
                handleApiFailures(t, callback)
            }
        })
    }

    override fun getAdvanceBookingInfo(
        request: GetAdvanceBookingInfoRequest,
        callback: ApiCallback
    ) {
        val requestId = "${UUID.randomUUID().toString()}${System.currentTimeMillis()}"
        // The reply goes to the nested AdvanceBookingCallback rather than an inline object. It is
        // given this repository, whose isCommonErrorCode it calls, and its error rules differ from
        // the inline callbacks.
        apiService.getAdvanceBookingInfo(
            requestId,
            "GET_ADVANCE_BOOKING_INFO",
            request
        ).enqueue(AdvanceBookingCallback(callback, this))
    }


    override fun fetchUserDetails(
        request: GetChargingStatusRequestEntity,
        callback: ApiCallback
    ) {
        val requestId = "${UUID.randomUUID().toString()}${System.currentTimeMillis()}"
        // Whatever the method name, this sends GET_CHARGING_STATUS through
        // apiService.getChargingStatus. On a "0000" reply, the callback receives a
        // GetChargingStatusResponseEntity.
        apiService.getChargingStatus(
            requestId,
            "GET_CHARGING_STATUS",
            request
        ).enqueue(object : Callback<GetChargingStatusResponseEntity> {
            override fun onResponse(
                call: Call<GetChargingStatusResponseEntity>,
                response: Response<GetChargingStatusResponseEntity>
            ) {
                var apiResult: ApiResult
                if (response.body()?.statusList.isNullOrEmpty()) {
                    apiResult = ApiResult.UnexpectedError(RuntimeException())
                    callback.onError(apiResult)
                } else {
                    val statusCode = response.body()?.statusList!![0].statusCode
                    val statusDescription = response.body()?.statusList!![0].statusDescription
                    val isCommonErrorCode = isCommonErrorCode(response.body()?.statusList!!)
                    when {
                        isCommonErrorCode -> {
                            apiResult = ApiResult.UnexpectedError(RuntimeException())
                            callback.onError(apiResult)
                        }
                        statusCode.equals("0000") -> {
                            callback.onSuccess(response.body())
                        }
                        statusCode.isNullOrEmpty() -> {
                            apiResult = ApiResult.UnexpectedError(RuntimeException())
                            callback.onError(apiResult)
                        }
                        else -> {
                            apiResult =
                                ApiResult.ApiError(statusCode, statusDescription)
                            callback.onError(apiResult)
                        }
                    }
                }
            }

            override fun onFailure(
                call: Call<GetChargingStatusResponseEntity>,
                t: Throwable
            ) {
                handleApiFailures(t, callback)
            }
        })
    }

    override fun reserveCharger(
        request: ReservationBookingRequestEntity,
        callback: ApiCallback
    ) {
        val requestId = "${UUID.randomUUID().toString()}${System.currentTimeMillis()}"
        apiService.reserveCharger(
            requestId,
            "RESERVATION_BOOKING",
            request
        ).enqueue(object : Callback<ReservationBookingResponseEntity> {

            override fun onResponse(
                call: Call<ReservationBookingResponseEntity>,
                response: Response<ReservationBookingResponseEntity>
            ) {
                // Reservations skip the common-error test entirely. The first code is matched only
                // by its value, and an absent body or list gives UnexpectedError.
                when {
                    response.body()?.statusList.isNullOrEmpty() -> {
                        callback.onError(ApiResult.UnexpectedError(RuntimeException()))
                    }
                    else -> {
                        val statusCode = response.body()?.statusList!![0].statusCode
                        val statusDescription =
                            response.body()?.statusList!![0].statusDescription
                        when {
                            // "9902" and "0004" are matched by name ahead of "0000". Each is
                            // passed to onError as ApiError with its own code and description.
                            statusCode.equals("9902") -> {
                                callback.onError(ApiResult.ApiError(statusCode, statusDescription))
                            }
                            statusCode.equals("0004") -> {
                                callback.onError(ApiResult.ApiError(statusCode, statusDescription))
                            }
                            statusCode.equals("0000") -> callback.onSuccess(response.body())
                            // Any other non-empty code also becomes ApiError directly, not through
                            // BookingErrors as in the pricing calls.
                            statusCode.isNullOrEmpty() -> callback.onError(ApiResult.UnexpectedError(RuntimeException()))
                            else -> callback.onError(ApiResult.ApiError(statusCode, statusDescription))
                        }
                    }
                }
            }

            override fun onFailure(call: Call<ReservationBookingResponseEntity>, t: Throwable) {
                handleApiFailures(t, callback)
            }
        })
    }

    override fun sendInvoiceEmail(
        request: SendEmailInvoiceRequestEntity,
        callback: ApiCallback
    ) {
        val requestId = "${UUID.randomUUID().toString()}${System.currentTimeMillis()}"
        // The operation name sent here is "SENT_INVOICE". The reply type is the plain
        // ResponseEntity, and on "0000" that body itself goes to onSuccess.
        apiService.sendInvoiceEmail(
            requestId,
            "SENT_INVOICE",
            request
        ).enqueue(object : Callback<ResponseEntity> {
            override fun onResponse(
                call: Call<ResponseEntity>,
                response: Response<ResponseEntity>
            ) {
                var apiResult: ApiResult
                if (response.body()?.statusList.isNullOrEmpty()) {
                    apiResult = ApiResult.UnexpectedError(RuntimeException())
                    callback.onError(apiResult)
                } else {
                    val statusCode = response.body()?.statusList!![0].statusCode
                    val statusDescription = response.body()?.statusList!![0].statusDescription
                    val isCommonErrorCode = isCommonErrorCode(response.body()?.statusList!!)
                    when {
                        isCommonErrorCode -> {
                            apiResult = ApiResult.UnexpectedError(RuntimeException())
                            callback.onError(apiResult)
                        }
                        statusCode.equals("0000") -> {
                            callback.onSuccess(response.body())
                        }
                        statusCode.isNullOrEmpty() -> {
                            apiResult = ApiResult.UnexpectedError(RuntimeException())
                            callback.onError(apiResult)
                        }
                        else -> {
                            apiResult =
                                ApiResult.ApiError(statusCode, statusDescription)
                            callback.onError(apiResult)
                        }
                    }
                }
            }

            override fun onFailure(call: Call<ResponseEntity>, t: Throwable) {
                handleApiFailures(t, callback)
            }
        })
    }

    /**
     * Same response handling as the other ResponseEntity call, sendInvoiceEmail.
     */
    override fun stopCharging(request: StopChargingRequestEntity, callback: ApiCallback) {
        val requestId = "${UUID.randomUUID().toString()}${System.currentTimeMillis()}"
        // STOP_CHARGING returns the plain ResponseEntity. onSuccess receives it as is and no
        // further payload is read.
        apiService.stopCharging(
            requestId,
            "STOP_CHARGING",
            request
        ).enqueue(object : Callback<ResponseEntity> {
            override fun onResponse(
                call: Call<ResponseEntity>,
                response: Response<ResponseEntity>
            ) {

                var apiResult: ApiResult
                if (response.body()?.statusList.isNullOrEmpty()) {
                    apiResult = ApiResult.UnexpectedError(RuntimeException())
                    callback.onError(apiResult)
                } else {
                    val statusCode = response.body()?.statusList!![0].statusCode
                    val statusDescription = response.body()?.statusList!![0].statusDescription
                    val isCommonErrorCode = isCommonErrorCode(response.body()?.statusList!!)
                    when {
                        isCommonErrorCode -> {
                            apiResult = ApiResult.UnexpectedError(RuntimeException())
                            callback.onError(apiResult)
                        }
                        statusCode.equals("0000") -> {
                            callback.onSuccess(response.body())
                        }
                        statusCode.isNullOrEmpty() -> {
                            apiResult = ApiResult.UnexpectedError(RuntimeException())
                            callback.onError(apiResult)
                        }
                        else -> {
                            apiResult =
                                ApiResult.ApiError(statusCode, statusDescription)
                            callback.onError(apiResult)
                        }
                    }
                }
            }

            override fun onFailure(call: Call<ResponseEntity>, t: Throwable) {
                handleApiFailures(t, callback)
            }
        })

    }

    override fun getBulkEstimationPrice(
        request: BulkEstimationPriceRequestEntity,
        callback: ApiCallback
    ) {
        val requestId =
            "${UUID.randomUUID().toString()}${System.currentTimeMillis()}"
        apiService.getBulkEstimationPrice(
            requestId,
            "GET_BULK_ESTIMATION",
            request
        ).enqueue(object : Callback<BulkEstimationPriceResponseEntity> {
            override fun onResponse(
                call: Call<BulkEstimationPriceResponseEntity>,
                response: Response<BulkEstimationPriceResponseEntity>
            ) {
                when {
                    // statusList is read here without a safe call. This test catches a null body,
                    // which covers every non-2xx reply, and an empty list, and both become
                    // UnexpectedError.
                    response.body() == null || response.body()!!.statusList.isEmpty() -> {
                        callback.onError(ApiResult.UnexpectedError(RuntimeException()))
                    }
                    else -> {
                        val statusCode = response.body()?.statusList!![0].statusCode
                        val statusDescription =
                            response.body()?.statusList!![0].statusDescription
                        // Like getEstimationPricing, this call has no common-error check, and any
                        // code other than "0000", null or empty is handed to BookingErrors.
                        when {
                            statusCode.equals("0000") -> callback.onSuccess(response.body())
                            statusCode.isNullOrEmpty() -> callback.onError(ApiResult.UnexpectedError(RuntimeException()))
                            else -> BookingErrors.notifyError(statusCode, statusDescription, callback)
                        }
                    }
                }
            }

            override fun onFailure(call: Call<BulkEstimationPriceResponseEntity>, t: Throwable) {
                handleApiFailures(t, callback)
            }
        })
    }

    // Unsuccessful HTTP responses and empty bodies are reported as INVALID_RESPONSE
    private class AdvanceBookingCallback constructor(
        private val callback: ApiCallback,
        private val repository: ChargingRepositoryImpl
    ) : Callback<GetAdvanceBookingInfoResponse> {
        override fun onResponse(
            call: Call<GetAdvanceBookingInfoResponse>,
            response: Response<GetAdvanceBookingInfoResponse>
        ) {

            // One ApiError with "INVALID_RESPONSE" as both code and description is built first and
            // shared by the null-body path and the unsuccessful-reply path.
            val apiError = ApiResult.ApiError(
                "INVALID_RESPONSE",
                "INVALID_RESPONSE"
            )
            // isSuccessful means an HTTP status of 200 to 299. Traced cases: a 2xx reply with an
            // empty list makes isEmpty() true, so the condition fails and INVALID_RESPONSE is
            // sent. A 2xx reply with a null body makes the chain yield null, so null != true
            // passes, and the null branch below sends INVALID_RESPONSE. A non-2xx reply goes
            // straight to the else branch.
            if (response.isSuccessful && response.body()?.statusList?.isEmpty() != true) {
                when (response.body()) {
                    null -> {
                        callback.onError(apiError)
                    }
                    else -> {
                        // The first entry decides the outcome. Unlike the inline callbacks, there
                        // is no null-or-empty code branch, so a null or blank code that is neither
                        // common nor "0000" goes to BookingErrors.notifyError.
                        val statusCode = response.body()!!.statusList[0].statusCode
                        val statusDescription = response.body()!!.statusList[0].statusDescription
                        when {
                            // Common error codes still take priority over "0000", in the same
                            // order as the inline callbacks that compute the check first.
                            repository.isCommonErrorCode(response.body()!!.statusList) -> {
                                val unExpectedError = ApiResult.UnexpectedError(RuntimeException())
                                callback.onError(unExpectedError)
                            }
                            statusCode.equals("0000") -> {
                                callback.onSuccess(response.body())
                            }
                            else -> {
                                BookingErrors.notifyError(statusCode, statusDescription, callback)
                            }
                        }
                    }
                }
            } else {
                callback.onError(apiError)
            }
        }

        /**
         * Failures are mapped here instead of through handleApiFailures. An IOException, such as a
         * lost connection or a timeout, becomes the single NoConnectivityError.INSTANCE, and any
         * other throwable is wrapped in UnexpectedError so the original cause is kept.
         */
        override fun onFailure(call: Call<GetAdvanceBookingInfoResponse>, t: Throwable) {
            if (t is IOException) {
                callback.onError(ApiResult.NoConnectivityError.INSTANCE)
            } else {
                callback.onError(ApiResult.UnexpectedError(t))
            }
        }
    }
}
