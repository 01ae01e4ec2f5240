/*
 * Sends booking requests to HobsSyncService without blocking and reports each outcome through an
 * ApiCallback. Each public method builds a fresh request id, picks a fixed operation name and
 * enqueues the Retrofit call. When a response arrives, exactly one callback.onSuccess or
 * callback.onError call is made for it. Two decision styles exist: the methods that return
 * ResponseEntity check the first status code in an if/else chain and send failures to the
 * inherited handleApiFailures. The typed-response methods check the HTTP result first, then use
 * isCommonErrorCode, then a "0000"-or-BookingErrors switch, and map failures inline. The only
 * shared state is the injected apiService.
 */
package booking

import api.ApiCallback
import api.ApiResponseHandler
import api.ApiResult.ApiError
import api.ApiResult.NoConnectivityError
import api.ApiResult.UnexpectedError
import api.HobsSyncService

import com.melnoto.evapp.apimodule.entity.ResponseEntity
import com.melnoto.evapp.features.booking.entity.AdvanceReservationBookingRequest
import com.melnoto.evapp.features.booking.entity.BookingSuccessResponse
import com.melnoto.evapp.features.booking.entity.CancelBookingRequest
import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoRequest
import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoResponse
import com.melnoto.evapp.features.booking.entity.GetAllAdvancedBookingResponse
import com.melnoto.evapp.features.booking.entity.GetAllAdvancedCancelledBookingResponse
import com.melnoto.evapp.features.booking.entity.GetAllBookingsRequestEntity
import com.melnoto.evapp.features.booking.entity.GetAllCancelBookingsRequest
import com.melnoto.evapp.features.booking.entity.UpdateCalendarIdRequest

import java.io.IOException
import java.util.UUID

import retrofit2.Call
import retrofit2.Callback

import retrofit2.Response

/**
 * Holds no mutable fields, so separate calls do not affect each other. isCommonErrorCode and
 * handleApiFailures come from ApiResponseHandler, and the BookingApi contract is met by the
 * overrides below.
 */
class BookingServiceImpl(private val apiService: HobsSyncService) : ApiResponseHandler(),
    BookingApi {

    /**
     * Returns as soon as the call is enqueued. The result arrives later in onResponse or onFailure
     * below, under the operation name "UPDATE_ADV_BOOKING_CALENDAR_ID".
     */
    override fun updateCalendarId(
        calendarIdRequest: UpdateCalendarIdRequest,
        callback: ApiCallback
    ) {
        // Request id: random UUID followed by the current time in milliseconds
        apiService.updateCalendarId(
            UUID.randomUUID().toString() + System.currentTimeMillis(),
            "UPDATE_ADV_BOOKING_CALENDAR_ID", calendarIdRequest
        ).enqueue(object : Callback<ResponseEntity> {
            override fun onResponse(
                call: Call<ResponseEntity>,
                response: Response<ResponseEntity>
            ) {
                // Unlike the other handlers, this one does not check response.isSuccessful(); only a null
                // response.body() is rejected. The common-error check runs before the "0000" check, so
                // a common code is reported as UnexpectedError even if it is also "0000".
                // statusList is expected to hold at least one entry.
                if (response.body() != null) {
                    // Only the first status entry is read by the branches below. Any later entries
                    // in statusList have no effect on the outcome.
                    if (isCommonErrorCode(response.body()?.statusList)) {
                        // The RuntimeException has no message, so the server's status code and
                        // description do not reach the caller on this path.
                        callback.onError(UnexpectedError(RuntimeException()))

                    } else if (response.body()?.statusList?.get(0)?.statusCode == "0000") {
                        // The whole ResponseEntity body is handed on, not just its status list.
                        callback.onSuccess(response.body())
                    } else if (response.body()?.statusList?.get(0)?.statusCode != "-1") {
                        // A first status that is neither "0000" nor "-1" lands here. For example,
                        // "1234" with the description "Slot taken" becomes ApiError("1234", "Slot
                        // taken"), and a null description becomes "error". If statusList is null
                        // and passes the common-error check, the code is null, which differs from
                        // "-1", so the result is ApiError(null, "error").
                        callback.onError(
                            ApiError(
                                response.body()?.statusList?.get(0)?.statusCode,
                                response.body()?.statusList?.get(0)?.statusDescription ?: "error"
                            )
                        )
                    } else callback.onError(UnexpectedError(RuntimeException()))
                } else callback.onError(UnexpectedError(RuntimeException()))
            }

            // Failures with no HTTP response (the call could not be sent or the body could not be
            // read) go to the inherited handler. The other methods map these cases inline instead.
            override fun onFailure(call: Call<ResponseEntity>, t: Throwable) {
                handleApiFailures(t, callback)
            }

        })
    }


    /**
     * Creating and updating a booking use the same endpoint and request body. Only the operation
     * name sent with the request tells them apart.
     */
    override fun advanceReservation(
        advanceReservationBookingRequest: AdvanceReservationBookingRequest,
        callback: ApiCallback,
        isUpdate: Boolean
    ) {
        // For example, isUpdate = false sends "ADVANCE_RESERVATION_BOOKING", and isUpdate = true
        // sends "UPDATE_ADVANCE_RESERVATION_BOOKING".
        val operationName: String =
            if (isUpdate) {
                "UPDATE_ADVANCE_RESERVATION_BOOKING"
            } else {
                "ADVANCE_RESERVATION_BOOKING"
            }

        apiService.advanceBook(
            UUID.randomUUID().toString() + System.currentTimeMillis(),
            operationName, advanceReservationBookingRequest
        ).enqueue(object : Callback<BookingSuccessResponse> {
            override fun onResponse(
                call: Call<BookingSuccessResponse>,
                response: Response<BookingSuccessResponse>
            ) {
                // A false response.isSuccessful() and a null response.body() both produce the same
                // INVALID_RESPONSE error, so callers cannot tell the two apart.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Indexing statusList[0] requires at least one status entry. Both values
                        // are read before the common-error check runs, so they are available to
                        // either branch.
                        val statusCode = (response.body() as BookingSuccessResponse).statusList[0].statusCode
                        val statusDesc = (response.body() as BookingSuccessResponse).statusList[0].statusDescription
                        // Status "9902" is passed on to the booking error handling even when it is a common error code
                        if (!isCommonErrorCode((response.body() as BookingSuccessResponse).statusList) || statusCode == "9902") {
                            // Only "0000" counts as success. Every other code, including "9902",
                            // is passed with its description to BookingErrors.notifyError, which
                            // receives the callback and decides how to report the error.
                            when (statusCode) {
                                "0000" -> {
                                    callback.onSuccess(response.body())
                                }
                                else -> {
                                    BookingErrors.notifyError(statusCode, statusDesc, callback)
                                }
                            }
                        } else callback.onError(UnexpectedError(RuntimeException()))
                    } else {
                        callback.onError(ApiError("INVALID_RESPONSE", "INVALID_RESPONSE"))
                    }
                } else {
                    callback.onError(ApiError("INVALID_RESPONSE", "INVALID_RESPONSE"))
                }
            }

            // Retrofit signals network trouble (such as no route or a timeout) as IOException,
            // which becomes the shared NoConnectivityError.INSTANCE. Any other throwable is
            // wrapped in UnexpectedError with the original cause kept.
            override fun onFailure(call: Call<BookingSuccessResponse>, t: Throwable) {
                if (t is IOException) {
                    callback.onError(NoConnectivityError.INSTANCE)
                } else {
                    callback.onError(UnexpectedError(t))
                }
            }

        })
    }

    /**
     * Follows the same steps as advanceReservation under the operation name
     * "GET_ALL_ADVANCED_BOOKINGS". The difference is that no code is exempt from the common-error
     * check, so every common code ends as UnexpectedError.
     */
    override fun getAllBookings(getAllBookingsRequest: GetAllBookingsRequestEntity, callback: ApiCallback) {

        apiService.getAllBookings(
            UUID.randomUUID().toString() + System.currentTimeMillis(),
            "GET_ALL_ADVANCED_BOOKINGS", getAllBookingsRequest
        ).enqueue(object : Callback<GetAllAdvancedBookingResponse> {
            override fun onResponse(
                call: Call<GetAllAdvancedBookingResponse>,
                response: Response<GetAllAdvancedBookingResponse>
            ) {
                if (response.isSuccessful()) {

                        if (response.body() != null) {
                        val statusCode = (response.body() as GetAllAdvancedBookingResponse).statusList[0].statusCode
                        val statusDesc = (response.body() as GetAllAdvancedBookingResponse).statusList[0].statusDescription
                        // Trace: with statusList = [("0000", "OK")] and no common code, the body
                        // goes to onSuccess. With [("5001", "No data")],
                        // BookingErrors.notifyError("5001", "No data", callback) is called
                        // instead.
                        if (!isCommonErrorCode((response.body() as GetAllAdvancedBookingResponse).statusList)) {
                            when (statusCode) {
                                "0000" ->{
                                    callback.onSuccess(response.body())
                                }
                                else -> {
                                    BookingErrors.notifyError(statusCode, statusDesc, callback)
                                }
                            }
                        } else callback.onError(UnexpectedError(RuntimeException()))
                    } else {
                        callback.onError(ApiError("INVALID_RESPONSE", "INVALID_RESPONSE"))
                    }
                } else {
                    callback.onError(ApiError("INVALID_RESPONSE", "INVALID_RESPONSE"))
                }
            }

            // Same mapping as advanceReservation: an IOException means no connectivity, and
            // anything else is wrapped as UnexpectedError.
            override fun onFailure(call: Call<GetAllAdvancedBookingResponse>, t: Throwable) {
                if (t is IOException) {
                    callback.onError(NoConnectivityError.INSTANCE)
                } else {
                    callback.onError(UnexpectedError(t))
                }
            }

        })
    }

    /**
     * Uses the same decision chain as updateCalendarId under the operation name
     * "CANCEL_ADVANCED_BOOKING". A non-2xx reply that still carries a body is judged by its status
     * list.
     */
    override fun cancelBooking(cancelBookingRequest: CancelBookingRequest, callback: ApiCallback) {
        apiService.cancelBooking(
            UUID.randomUUID().toString() + System.currentTimeMillis(),
            "CANCEL_ADVANCED_BOOKING", cancelBookingRequest
        ).enqueue(object : Callback<ResponseEntity> {
            override fun onResponse(
                call: Call<ResponseEntity>,
                response: Response<ResponseEntity>
            ) {

                if (response.body() != null) {
                    if (isCommonErrorCode(response.body()?.statusList)) {
                        callback.onError(UnexpectedError(RuntimeException()))
                    } else if (response.body()?.statusList?.get(0)?.statusCode.equals("0000")) {
                        // Kotlin's nullable String equals returns false when the receiver is null.
                        // A missing status code therefore skips success and falls through to the
                        // next check.
                        callback.onSuccess(response.body())
                    } else if (response.body()?.statusList?.get(0)?.statusCode != "-1") {
                        // Codes other than "0000" and "-1" keep the server's code and description
                        // in the ApiError. A "-1" status, or a null body, instead ends as a
                        // messageless UnexpectedError.
                        callback.onError(
                            ApiError(
                                response.body()?.statusList?.get(0)?.statusCode,
                                response.body()?.statusList?.get(0)?.statusDescription ?: "error"
                            )
                        )
                    } else callback.onError(UnexpectedError(RuntimeException()))
                } else callback.onError(UnexpectedError(RuntimeException()))
            }

            // Same failure path as updateCalendarId, delegated to ApiResponseHandler.
            override fun onFailure(call: Call<ResponseEntity>, t: Throwable) {
                handleApiFailures(t, callback)
            }

        })
    }


    /**
     * Same steps as getAllBookings, under the operation name "GET_ALL_ADVANCED_CANCELLED_BOOKINGS"
     * and with the cancelled-bookings response type.
     */
    override fun getAllCancelBookings(advancedCancelBookingRequest: GetAllCancelBookingsRequest, callback: ApiCallback) {
        apiService.getCancelledBookings(
            UUID.randomUUID().toString() + System.currentTimeMillis(),
            "GET_ALL_ADVANCED_CANCELLED_BOOKINGS", advancedCancelBookingRequest
        ).enqueue(object : Callback<GetAllAdvancedCancelledBookingResponse> {
            override fun onResponse(
                call: Call<GetAllAdvancedCancelledBookingResponse>,
                response: Response<GetAllAdvancedCancelledBookingResponse>
            ) {
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        // The same rule applies here: the list must hold at least one entry, and
                        // only index 0 is used.
                        val statusCode = (response.body() as GetAllAdvancedCancelledBookingResponse).statusList[0].statusCode
                        val statusDesc = (response.body() as GetAllAdvancedCancelledBookingResponse).statusList[0].statusDescription
                        // A common code here gives UnexpectedError with no "9902" exemption,
                        // unlike advanceReservation.
                        if (!isCommonErrorCode((response.body() as GetAllAdvancedCancelledBookingResponse).statusList)) {
                            when (statusCode) {
                                "0000" ->{
                                    callback.onSuccess(response.body())
                                }
                                else -> {
                                    BookingErrors.notifyError(statusCode, statusDesc, callback)
                                }
                            }
                        } else callback.onError(UnexpectedError(RuntimeException()))
                    } else {
                        callback.onError(ApiError("INVALID_RESPONSE", "INVALID_RESPONSE"))
                    }
                } else {
                    callback.onError(ApiError("INVALID_RESPONSE", "INVALID_RESPONSE"))
                }
            }

            // IOException becomes NoConnectivityError.INSTANCE, and other throwables become
            // UnexpectedError(t).
            override fun onFailure(call: Call<GetAllAdvancedCancelledBookingResponse>, t: Throwable) {
                if (t is IOException) {
                    callback.onError(NoConnectivityError.INSTANCE)
                } else {
                    callback.onError(UnexpectedError(t))
                }
            }

        })

    }

    /**
     * Fetches details of one advance booking under the operation name "GET_ADVANCE_BOOKING_INFO",
     * using the same typed-response handling as getAllBookings.
     */
    override fun getAdvanceBookingInfo(getAdvanceBookingInfoRequest: GetAdvanceBookingInfoRequest, callback: ApiCallback) {
        apiService.getAdvanceBookingInfo(
            UUID.randomUUID().toString() + System.currentTimeMillis(),
            "GET_ADVANCE_BOOKING_INFO", getAdvanceBookingInfoRequest
        ).enqueue(object : Callback<GetAdvanceBookingInfoResponse> {
            override fun onResponse(
                call: Call<GetAdvanceBookingInfoResponse>,
                response: Response<GetAdvanceBookingInfoResponse>
            ) {
                if (response.isSuccessful()) {

                    if (response.body() != null) {
                        val statusCode = (response.body() as GetAdvanceBookingInfoResponse).statusList[0].statusCode
                        val statusDesc = (response.body() as GetAdvanceBookingInfoResponse).statusList[0].statusDescription
                        // A non-common "0000" status hands the full GetAdvanceBookingInfoResponse
                        // to onSuccess. Any other code goes to BookingErrors.notifyError with its
                        // description.
                        if (!isCommonErrorCode((response.body() as GetAdvanceBookingInfoResponse).statusList)) {
                            when (statusCode) {
                                "0000" ->{
                                    callback.onSuccess(response.body())
                                }
                                else -> {
                                    BookingErrors.notifyError(statusCode, statusDesc, callback)
                                }
                            }
                        } else callback.onError(UnexpectedError(RuntimeException()))
                    } else {
                        callback.onError(ApiError("INVALID_RESPONSE", "INVALID_RESPONSE"))
                    }
                } else {
                    callback.onError(ApiError("INVALID_RESPONSE", "INVALID_RESPONSE"))
                }
            }

            // Failure mapping matches the other typed-response methods: connectivity errors for
            // IOException, and UnexpectedError for the rest.
            override fun onFailure(call: Call<GetAdvanceBookingInfoResponse>, t: Throwable) {
                if (t is IOException) {
                    callback.onError(NoConnectivityError.INSTANCE)
                } else {
                    callback.onError(UnexpectedError(t))
                }
            }

        })
    }



}
