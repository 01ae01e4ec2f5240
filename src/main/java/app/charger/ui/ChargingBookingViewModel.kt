/*
 * Keeps the state for booking a charger session, pricing it and following its status, reading ids
 * from SessionStore and publishing results through LiveData and SingleLiveEvent fields. Booking
 * relies on earlier steps: fetchEstimatedPricing stores the amount and duration that
 * bookReservation and submitReservation turn into an end time, and updateConnectorDetail stores
 * the OTP mode that picks their success event. Once booked, checkChargingStatus and
 * pollChargingStatus ask for the booking named by stationCode and schedule a timer task after most
 * replies. isStopRequested and isChargingStopped, set on cancellation, completion, errors after
 * charging began and in onCleared, make them return without a request. Wallet loading refreshes
 * WalletCache and passes a WalletsLoadCallback on with a profile request.
 */
package app.charger.ui

import androidx.lifecycle.MutableLiveData
import api.ApiCallback
import api.ApiResult
import app.api.EvApi
import app.api3.StationRequestService
import app.charging.GetChargingStatusRequestEntity
import app.charging.GetChargingStatusResponseEntity
import app.charging.StationDetails
import app.model.WalletCache
import app.network.api.ApiService
import app.prefs.SessionStore
import app.ui.tooltip.AmountFormatter
import base.ui.BaseViewModel
import base.ui.SingleLiveEvent
import com.melnoto.evapp.apimodule.entity.ResponseEntity
import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoResponse
import com.melnoto.evapp.features.booking.entity.GetAllAdvancedBookingResponse
import com.melnoto.evapp.features.booking.model.BookingInfoData
import com.melnoto.evapp.features.charger.entity.ChargerConnectedStatusResponse
import com.melnoto.evapp.features.charger.entity.getconnectordetails.BulkEstimationPriceRequestEntity
import com.melnoto.evapp.features.charger.entity.getconnectordetails.BulkEstimationPriceResponseEntity
import com.melnoto.evapp.features.charger.entity.getconnectordetails.ConnectorForBulkEstimation
import com.melnoto.evapp.features.charger.entity.getconnectordetails.DiscountItem
import com.melnoto.evapp.features.charger.entity.getconnectordetails.EvseForBulkEstimation
import com.melnoto.evapp.features.charger.entity.getconnectordetails.Location
import com.melnoto.evapp.features.charger.entity.getconnectordetails.Rate
import com.melnoto.evapp.features.charger.entity.getconnectordetails.ReservationEntityForBulkEstimation
import com.melnoto.evapp.features.charger.entity.getestimation.EstimationPricingResponseEntity
import com.melnoto.evapp.features.charger.entity.getestimation.GetEstimationPricingRequestEntity
import com.melnoto.evapp.features.charger.entity.reservationbooking.EstimatedPriceInfo
import com.melnoto.evapp.features.charger.entity.reservationbooking.ReservationBookingRequestEntity
import com.melnoto.evapp.features.charger.entity.reservationbooking.ReservationBookingResponseEntity
import com.melnoto.evapp.features.charger.model.ChargerModeDetails
import com.melnoto.evapp.features.charger.model.ChargingStatus
import com.melnoto.evapp.features.charger.model.ConnectorDetail
import com.melnoto.evapp.features.charger.model.ConnectorInfoForBinding
import com.melnoto.evapp.features.home.entity.ActiveBooking
import com.melnoto.evapp.features.home.entity.GetAllUserProfileRequestEntity
import com.melnoto.evapp.features.home.entity.RepeatSessionDetails
import com.melnoto.evapp.features.paymentmethods.entity.GetAllWalletsRequestEntity
import com.melnoto.evapp.features.paymentmethods.entity.GetAllWalletsResponseEntity
import com.melnoto.evapp.features.paymentmethods.entity.PaytmCheckBalanceResponseEntity
import com.melnoto.evapp.features.paymentmethods.entity.PaytmGetBalanceResponseEntity
import com.melnoto.evapp.features.paymentmethods.entity.Wallets
import com.melnoto.evapp.features.stationdetail.model.ExceptionalClosing
import com.melnoto.evapp.features.stationdetail.model.OpeningTimes
import com.melnoto.evapp.features.stationdetail.model.Reservation
import app.ui.tooltip.DateUtils
import logging.Logger
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import kotlin.math.roundToInt

/**
 * Every constructor argument is kept in a public field; sharedPreferenceRepository becomes
 * preferenceManager and the others keep their names. The three EvApi arguments serve different
 * calls: chargerRepository books, checks status and prices bulk reservations, estimateRepository
 * prices single estimates, and stopChargingRepository loads wallets.
 */
class ChargingBookingViewModel(
    sharedPreferenceRepository: SessionStore,
    chargerRepository: EvApi,
    estimateRepository: EvApi,
    stopChargingRepository: EvApi,
    stationRepository: StationRequestService,
    profileManagementRepository: ApiService
) : BaseViewModel() {

    /**
     * Used here only for wallet loading, by fetchWalletBalance and loadWallets.
     */
    @JvmField
    val stopChargingRepository: EvApi = stopChargingRepository
    @JvmField
    var connectorId = ""
    @JvmField
    var chargerId = ""
    /**
     * The discount rate ChargerActivity takes from its DISCOUNT_RATE extra, as text.
     */
    val discountRateData = MutableLiveData<String?>()
    @JvmField
    var discountRate: String? = null
    /**
     * Set when ChargerActivity was opened to view the status of a home charger session.
     */
    @JvmField
    var isFromViewChargingStatus = false
    @JvmField
    var selectedTariff: String = ""
    var stationIds = ArrayList<String>()
    @JvmField
    var exceptionalClosings = ArrayList<ExceptionalClosing>()
    @JvmField
    var openingTimes = ArrayList<OpeningTimes>()
    /**
     * updateConnectorDetail copies this list into the ConnectorDetail it builds when it is
     * non-null; null leaves the detail's own list as built.
     */
    var advanceBookings: ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking>? = ArrayList()
    @JvmField
    var couponCode: String = ""
    @JvmField
    var selectedPortNumber: String? = ""
    @JvmField
    var vehicleNumber: String = ""
    @JvmField
    var deviceToken: String = ""
    /**
     * Store that every request reads user, profile, charger and connector ids from, and that
     * booking, estimate and status replies write back to.
     */
    @JvmField
    val preferenceManager: SessionStore = sharedPreferenceRepository
    @JvmField
    val chargerRepository: EvApi = chargerRepository
    @JvmField
    val estimateRepository: EvApi = estimateRepository
    @JvmField
    val stationRepository: StationRequestService = stationRepository
    @JvmField
    val profileManagementRepository: ApiService = profileManagementRepository
    /**
     * WalletsLoadCallback posts the chosen wallet here; the field is typed as MutableLiveData but
     * built as a SingleLiveEvent.
     */
    val selectedWallet: MutableLiveData<Wallets> = SingleLiveEvent()
    val walletSuccessFlag = SingleLiveEvent<Boolean?>()

    /**
     * updateConnectorDetail changes nothing until this holds a value.
     */
    val locationLiveData: MutableLiveData<Location> = MutableLiveData()
    val bookingErrorFlag = SingleLiveEvent<Boolean?>()
    /**
     * Its value supplies powerType to every estimate request, and an empty power type is sent
     * while it has none. updateConnectorDetail sets it with postValue, so an estimate started in
     * the same main-thread pass still sees the previous detail.
     */
    val connectorDetailLiveData: MutableLiveData<ConnectorDetail?> = MutableLiveData()
    val paytmBalanceLiveData = SingleLiveEvent<PaytmGetBalanceResponseEntity?>()
    @JvmField
    val paytmCheckBalanceLiveData = SingleLiveEvent<PaytmCheckBalanceResponseEntity?>()
    @JvmField
    val genericResponseLiveData = SingleLiveEvent<ResponseEntity?>()
    val connectedStatusLiveData = SingleLiveEvent<ChargerConnectedStatusResponse?>()
    @JvmField
    val estimationLiveData = SingleLiveEvent<EstimationPricingResponseEntity?>()
    @JvmField
    val activeBookingsLiveData = SingleLiveEvent<List<ActiveBooking?>?>()
    val evseIdLiveData = SingleLiveEvent<String?>()
    val endTimeReachedFlag = SingleLiveEvent<Boolean?>()
    /**
     * Read only by the date-range path of computeEndTime; null there is replaced by the current
     * time.
     */
    @JvmField
    var endDate: Date? = Date()
    /**
     * Minutes limit in computeEndTime: date-range bookings whose end is this close are refused,
     * and admin advance bookings end this many minutes before their stored end time; null counts
     * as 5.
     */
    @JvmField
    var maxMinutes: Int? = 5
    val chargerModeLiveData = SingleLiveEvent<ChargerModeDetails?>()
    /**
     * One instance for the model's whole life; setChargingMode and fetchEstimatedPricing change it
     * and the estimate callback posts this same object, so observers hold a reference that later
     * calls keep changing.
     */
    @JvmField
    val chargerModeDetails = ChargerModeDetails("Amount")

    @JvmField
    val chargingStatusLiveData = SingleLiveEvent<ChargingStatus?>()
    @JvmField
    val completedStatusLiveData = SingleLiveEvent<ChargingStatus?>()
    @JvmField
    val otpLiveData = MutableLiveData<String?>()
    @JvmField
    val bookingIdLiveData = MutableLiveData<String?>()
    @JvmField
    val bookingSuccessLiveData = SingleLiveEvent<Boolean?>()
    @JvmField
    val bookingSuccessAltLiveData = SingleLiveEvent<Boolean?>()
    @JvmField
    val startingStatusLiveData = SingleLiveEvent<ChargingStatus?>()
    /**
     * Plain bookingStatus text, posted by checkChargingStatus for statuses other than started, in
     * progress or completed.
     */
    @JvmField
    val statusLiveData = MutableLiveData<String?>()
    @JvmField
    val pendingStatusLiveData = SingleLiveEvent<ChargingStatus?>()
    @JvmField
    val delayedStatusLiveData = SingleLiveEvent<ChargingStatus?>()
    @JvmField
    val reservationSuccessFlag = SingleLiveEvent<Boolean?>()
    @JvmField
    val cancelFlagLiveData = SingleLiveEvent<Boolean?>()

    @JvmField
    val validationErrorLiveData = SingleLiveEvent<ApiResult.ApiError?>()
    val canceledFlagLiveData = SingleLiveEvent<Boolean?>()
    @JvmField
    val walletBalanceLiveData = SingleLiveEvent<String?>()

    @JvmField
    val selectedPaymentLiveData = SingleLiveEvent<String?>()
    val firstResultLiveData = SingleLiveEvent<StationDetails?>()
    @JvmField
    val savedBookingIdLiveData = SingleLiveEvent<String?>()
    /**
     * Read once when the model is built; later changes to the stored flag are not seen here.
     */
    var isPrepaidEnabled = preferenceManager.isAnchorCustomer
    /**
     * Forced non-null at construction, so building the model throws NullPointerException when no
     * profile type is stored.
     */
    @JvmField
    val userType = preferenceManager.profileType!!
    val homeChargerLiveData = MutableLiveData<Boolean?>()
    /**
     * Set to true when the user confirms the insufficient-balance notice on the estimate.
     */
    @JvmField
    val insufficientBalanceFlag = MutableLiveData<Boolean?>()
    /**
     * Whether the connector on the estimate screen charges nothing; copied from its details.
     */
    @JvmField
    var isFreeCharger: Boolean = false
    val refreshFlagLiveData = SingleLiveEvent<Boolean?>()
    /**
     * Every estimate request forces remarks and optionalNotes non-null, so neither may be null
     * when fetchEstimatedPricing runs; bookings send only whether each holds text.
     */
    @JvmField
    var remarks: String? = ""
    @JvmField
    var optionalNotes: String? = ""
    @JvmField
    val paymentModeLiveData = SingleLiveEvent<String?>()
    @JvmField
    val stoppedStatusLiveData = SingleLiveEvent<ChargingStatus?>()
    val walletCheckFlagLiveData = SingleLiveEvent<Boolean?>()
    @JvmField
    val errorFlagLiveData = SingleLiveEvent<Boolean?>()
    /**
     * 0 makes setupPriceBreakdown send an empty duration; the default -1 and every other index
     * send the estimate's duration.
     */
    @JvmField
    var selectedDurationIndex: Int = -1
    @JvmField
    val walletErrorLiveData = SingleLiveEvent<ApiResult.ApiError?>()
    /**
     * connectorIds, bulkCurrency, bulkChargingMode and evseList are sent as they stand by
     * fetchBulkEstimation, so they must be filled before it is called.
     */
    @JvmField
    var connectorIds: List<String> = emptyList()
    var bulkChargingMode = ""
    var bulkCurrency = ""
    var evseList = ArrayList<EvseForBulkEstimation>()
    var selectedEvse = EvseForBulkEstimation("", ArrayList())
    var selectedConnector =
        ConnectorForBulkEstimation("", "", "", emptyList())
    /**
     * Posted by fetchBulkEstimation with each successful reply.
     */
    val reservationListLiveData = MutableLiveData<List<ReservationEntityForBulkEstimation?>?>()
    @JvmField
    val bookingInfoLiveData = MutableLiveData<BookingInfoData>()
    @JvmField
    val advanceBookingInfoLiveData = MutableLiveData<GetAdvanceBookingInfoResponse>()
    var sessionStartTime: String = ""
    var sessionEndTime: String = ""
    /**
     * Sent as the last EstimatedPriceInfo field by both bookReservation and setupPriceBreakdown.
     */
    @JvmField
    var taxType: String = "A"
    @JvmField
    var bulkStationName: String = ""
    @JvmField
    var bulkLocation: String = ""

    @JvmField
    var selectedRate: Rate? = null
    @JvmField
    var bulkReservation: ReservationEntityForBulkEstimation? = null
    /**
     * Source of localDiscountFlagValue, nonLocalDiscountFlag and getLocalDiscountType; null makes
     * both flags false and the type empty.
     */
    var discountItem: DiscountItem? = null
    @JvmField
    var connectorBinding: ConnectorInfoForBinding? = null
    @JvmField
    var repeatSession: RepeatSessionDetails? = null
    @JvmField
    var isSessionFlagged: Boolean = false
    /**
     * Cheapest rate of the connector, or a price-0.0 placeholder, set by updateConnectorDetail.
     */
    @JvmField
    var lowestRate: Rate? = null
    @JvmField
    var isDateRangeBooking: Boolean = false
    /**
     * Read by computeEndTime for advance-flow end times and by non-home time-mode estimates, whose
     * taxable flag then comes from its estimatedPriceInfo.
     */
    @JvmField
    var advanceBooking: GetAllAdvancedBookingResponse.AdvanceBooking? = null

    @JvmField
    var isFastCharger: Boolean = false
    @JvmField
    var isAdvanceBookingFlow: Boolean = false
    /**
     * Copied from the connector detail by updateConnectorDetail.
     */
    @JvmField
    var isBookingAllowed: Boolean = false
    /**
     * Attached to the connector detail by updateConnectorDetail when non-null.
     */
    @JvmField
    var reservation: Reservation? = null

    @JvmField
    var isPendingFlag = false
    /**
     * Makes checkChargingStatus return without a request; set by onCleared and by a CANCELED
     * booking status.
     */
    var isStopRequested: Boolean = false

    var isChargingStarted = false
    /**
     * Makes pollChargingStatus return without a request; set on completion, cancellation, errors
     * after charging began, a missing summary after charging began, and by onCleared.
     */
    @JvmField
    var isChargingStopped = false
    /**
     * Tax-inclusive price from the last estimate whose amtIncTax was non-empty; an estimate
     * without it leaves the older value in place.
     */
    @JvmField
    var incTaxAmount = 0.0f

    /**
     * Set only when a poll sees PENDING_FOR_GUNREMOVAL; afterwards ERROR statuses and missing
     * summaries stop polling instead of being treated as pending.
     */
    @JvmField
    var isChargingInProgress = false
    /**
     * The single Timer that scheduleStatusCheck replaces on each call; scheduleRetry uses separate
     * Timers that are not stored here.
     */
    var pollingTimer: Timer? = null
    @JvmField
    var chargingStatus: ChargingStatus? = null
    @JvmField
    var isOtpRequired: Boolean = false

    /**
     * Creates a new Timer per call and runs RefreshTimerTask after 10000 ms; the Timer is not
     * kept, so repeated calls each leave their own pending task, unlike scheduleStatusCheck.
     */
    private fun scheduleRetry() {
        Timer().schedule(RefreshTimerTask(this), 10000L)
    }

    /**
     * Cancels and purges the earlier pollingTimer before making a new one, so at most one
     * RefreshTimerTask2 waits through this field; two replies arriving close together leave only
     * the later delay in force.
     */
    private fun scheduleStatusCheck(delayMs: Long) {
        if (pollingTimer != null) {
            pollingTimer?.cancel()
            pollingTimer?.purge()
        }

        pollingTimer = Timer()
        pollingTimer!!.schedule(RefreshTimerTask2(this), delayMs)
    }

    /**
     * Setting both stop flags makes checkChargingStatus and pollChargingStatus return at once if
     * they are still called after clearing; the polling timer is cancelled and dropped.
     */
    override fun onCleared() {
        isStopRequested = true
        isChargingStopped = true
        pollingTimer?.cancel()
        pollingTimer?.purge()
        pollingTimer = null
        super.onCleared()
    }

    /**
     * Implemented by WalletsLoadCallback, which loadWallets builds after each non-empty wallet
     * load.
     */
    interface WalletsCallback {
        fun onWalletsLoaded(wallets: ArrayList<Wallets>)
    }

    /**
     * Books a session from the last estimate with a fixed price of "0", no coupon, vehicle or
     * discount, and entityType in the slot submitReservation fills with paymentType. Unlike
     * submitReservation it sends the request even when no duration is stored, with an empty end
     * time.
     */
    fun bookReservation(entityType: String?) {
        progressBarMutableLiveData.postValue(true)

        val estimationData = estimationLiveData.value
        val kwhValue = estimationData?.reservation?.kwh
        val durationValue = estimationData?.reservation?.duration

        // Only SOC mode sends its SOC value; other modes send an empty string.
        val socValue = if (chargerModeDetails.isSOCModeSelected) {
            chargerModeDetails.socModeValue ?: ""
        } else {
            ""
        }

        // Passes "0" where setupPriceBreakdown passes the formatted tax-inclusive price, and "N"
        // where it passes the payment mode.
        val priceInfo = EstimatedPriceInfo(
            kwhValue,
            durationValue,
            "0",
            socValue,
            "N",
            this.taxType
        )

        val connectorId = preferenceManager.connectorId ?: ""
        val chargerId = preferenceManager.chargerId ?: ""
        val userId = preferenceManager.userId ?: ""
        val isoDate = currentTimestamp

        // Formatting then parsing now with the same pattern gives back the same instant, since the
        // pattern keeps milliseconds and the zone offset.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.US)
        val currentDate = sdf.parse(sdf.format(Date()))
        val cal = Calendar.getInstance().apply {
            time = currentDate
        }

        // End time is now plus the stored duration in minutes
        val calculatedEndTime = if (!preferenceManager.duration.isNullOrEmpty()) {
            // The stored duration is decimal minutes and is rounded: "44.6" adds 45 minutes, so
            // 10:00 ends at 10:45. A stored value that is not a number throws
            // NumberFormatException here.
            val durationMinutes = preferenceManager.duration?.toFloat() ?: 0.0f
            cal.add(Calendar.MINUTE, durationMinutes.roundToInt())
            sdf.format(cal.time)
        } else {
            ""
        }

        val profileId = preferenceManager.profileId
        val profileType = preferenceManager.profileType
        // Throws when no userGroup is stored, because buildSelectedIdList forces it non-null.
        val idList = buildSelectedIdList()

        val bookingRequest = ReservationBookingRequestEntity(
            connectorId,
            chargerId,
            userId,
            isoDate,
            calculatedEndTime,
            "0",
            profileId,
            profileType,
            "",
            priceInfo,
            idList,
            "",
            isNoteEmpty(),
            isOptionalNoteEmpty(),
            false,
            false,
            "",
            entityType,
            "Y"
        )

        chargerRepository.reserveCharger(bookingRequest, object : ApiCallback {
            override fun onSuccess(response: Any?) {
                progressBarMutableLiveData.postValue(false)
                if (response is ReservationBookingResponseEntity) {
                    // isOtpMode was copied from the connector detail by updateConnectorDetail, so
                    // it decides which of the two success events observers receive.
                    if (preferenceManager.isOtpMode) {
                        bookingSuccessLiveData.postValue(true)
                    } else {
                        bookingSuccessAltLiveData.postValue(true)
                    }
                    bookingIdLiveData.postValue(response.bookingId)
                    // In SOC mode the booking id also becomes activeBookingId, which stationCode
                    // returns, so later status checks query this booking.
                    if (chargerModeDetails.isSOCModeSelected) {
                        Logger.d("SOC Based Booking Id Home charger")
                        preferenceManager.activeBookingId = response.bookingId
                        preferenceManager.isChargingSocBased = true
                    }

                    preferenceManager.bookingId = response.bookingId
                    preferenceManager.chargingOtp = response.otp
                    otpLiveData.postValue(response.otp)
                } else {
                    // Any other reply type clears the stored OTP, unlike submitReservation, which
                    // leaves it.
                    unexpectedErrorSingleLiveEvent.postValue(true)
                    preferenceManager.chargingOtp = null
                }
            }

            override fun onError(errors: ApiResult) {
                progressBarMutableLiveData.postValue(false)
                handleErrors(errors)
            }
        })
    }

    /**
     * Only records the mode; nothing is posted until an estimate returns.
     */
    fun setChargingMode(chargingMode: String) {
        chargerModeDetails.selectedMode = chargingMode
    }


    /**
     * The id is stored as userGroup, which buildSelectedIdList then sends as the only selected id
     * in estimate and booking requests.
     */
    fun saveBookingId(id: String?) {
        savedBookingIdLiveData.postValue(id)
        preferenceManager.userGroup = id
    }


    fun setPortNumber(selectedPortNumber: String?) {
        this.selectedPortNumber = selectedPortNumber
    }

    /**
     * Rebuilds the connector detail from the posted location plus the current reservation and
     * advance bookings, stores its OTP mode, copies its booking-allowed flag and picks lowestRate.
     */
    fun updateConnectorDetail() {
        val location = locationLiveData.value
        if (location != null) {
            val detail = ConnectorDetail(location)
            val currentReservation = reservation
            if (currentReservation != null) {
                detail.reservation = currentReservation
            }
            val bookings = advanceBookings
            if (bookings != null) {
                detail.advanceBookingsList = bookings
            }
            preferenceManager.isOtpMode = detail.isOtp
            connectorDetailLiveData.postValue(detail)
            isBookingAllowed = detail.isBookingAllowed
            val rateArray = detail.rateArray
            // This price-0.0 placeholder stays when the rate list is null or empty.
            var rate = Rate("", "", false, 0.0, "", false, "", "", "", "", "")
            if (!rateArray.isNullOrEmpty()) {
                rate = rateArray[0]
                if (rateArray.size > 1) {
                    // keep the cheapest rate
                    for (candidate in rateArray) {
                        // Strict less-than keeps the earliest of equal prices: for 12.0, 9.5, 9.5
                        // the first 9.5 wins.
                        if (candidate.price < rate.price) {
                            rate = candidate
                        }
                    }
                }
            }
            lowestRate = rate
        }
    }

    /**
     * Asks for the status of the booking in stationCode and stops retrying once charging has
     * started, is in progress, completed or was cancelled; any other status, a missing summary, a
     * wrong reply type or an error schedules RefreshTimerTask again after 10 seconds.
     */
    fun checkChargingStatus() {
        if (!this.isStopRequested) {
            var profileId = preferenceManager.profileId
            var profileType = preferenceManager.profileType
            // A stored in-progress profile id and type each take precedence over the current ones,
            // separately.
            if (!preferenceManager.chargeInProgressProfileId.isNullOrEmpty()) {
                profileId = preferenceManager.chargeInProgressProfileId
            }
            if (!preferenceManager.chargeInProgressProfileType.isNullOrEmpty()) {
                profileType = preferenceManager.chargeInProgressProfileType
            }
            val requestEntity = GetChargingStatusRequestEntity(
                preferenceManager.userId ?: "",
                stationCode,
                profileId,
                profileType
            )

            chargerRepository.fetchUserDetails(requestEntity, object : ApiCallback {
                override fun onSuccess(response: Any?) {
                    progressBarMutableLiveData.postValue(false)

                    if (response is GetChargingStatusResponseEntity) {
                        val statusResponse = response
                        val summaries = statusResponse.chargingSummaries

                        if (summaries == null || summaries.size <= 0) {
                            scheduleRetry()
                            unexpectedErrorSingleLiveEvent.postValue(true)
                        } else {

                            val summary = summaries[0]
                            val mst = summary?.evBookingMst

                            if (summary == null || mst == null) {
                                scheduleRetry()
                                unexpectedErrorSingleLiveEvent.postValue(true)
                            } else {
                                // Example: usgStatus STARTED skips to the else branch and posts
                                // chargingStatusLiveData with no retry; bookingStatus CANCELED
                                // with any other usgStatus sets isStopRequested and posts only the
                                // status text.
                                if (mst.usgStatus != "STARTED" && mst.bookingStatus != "COMPLETED" && mst.usgStatus != "CHARGING_INPROGRESS") {
                                    if (mst.bookingStatus == "CANCELED") {

                                        isStopRequested = true
                                        preferenceManager.setChargingStatus("STOPPED")
                                        statusLiveData.postValue(mst.bookingStatus)
                                        chargingStatus = ChargingStatus(summary, statusResponse)

                                    } else {
                                        // Any other bookingStatus posts its text, keeps the status
                                        // object and checks again after 10 seconds.
                                        preferenceManager.setChargingStatus("CHARGING_INITIATED")
                                        statusLiveData.postValue(mst.bookingStatus)
                                        chargingStatus = ChargingStatus(summary, statusResponse)
                                        scheduleRetry()
                                    }
                                } else {

                                    preferenceManager.setChargingStatus("CHARGING_INITIATED")
                                    chargingStatus = ChargingStatus(summary, statusResponse)
                                    chargingStatusLiveData.postValue(chargingStatus)
                                }
                            }
                        }
                    } else {
                        // A reply of another type counts as an unexpected error and is retried.
                        scheduleRetry()
                        unexpectedErrorSingleLiveEvent.postValue(true)
                    }
                }

                override fun onError(errors: ApiResult) {
                    scheduleRetry()
                    progressBarMutableLiveData.postValue(false)
                    handleErrors(errors)
                }
            })
        }
    }

    /**
     * Reloads all wallets, refreshes WalletCache and posts the balance of the first chargeable
     * wallet whose id equals selectedWallet and whose profileId equals token; no match posts
     * nothing.
     */
    fun fetchWalletBalance(selectedWallet: String, token: String?, walletType: String?) {
        progressBarMutableLiveData.postValue(true)

        val requestEntity = GetAllWalletsRequestEntity(
            preferenceManager.userId,
            preferenceManager.profileId,
            preferenceManager.profileType,
            walletType
        )

        stopChargingRepository.getAllWallets(requestEntity, object : ApiCallback {
            override fun onSuccess(response: Any?) {
                progressBarMutableLiveData.postValue(false)

                if (response is GetAllWalletsResponseEntity) {
                    val walletResponse = response
                    // The cache is replaced before matching, even with an empty or null list.
                    WalletCache.wallets = walletResponse.Wallets

                    val wallets = walletResponse.Wallets
                    if (!wallets.isNullOrEmpty()) {

                        for (wallet in wallets) {

                            // The profileId test uses ==, which for Kotlin strings compares
                            // content, so a null token never matches.
                            if (wallet.isChargeable == true && wallet.walletId != null &&
                                wallet.walletId!!.contentEquals(selectedWallet) && wallet.profileId != null && token == wallet.profileId
                            ) {

                                val balance = wallet.walletBalance
                                walletBalanceLiveData.postValue(balance)
                                break
                            }
                        }
                    }
                }
            }

            override fun onError(errors: ApiResult) {
                progressBarMutableLiveData.postValue(false)
                handleErrors(errors)
            }
        })
    }

    /**
     * Copies the current selected payment value, possibly null, into the stored discountSelected.
     */
    fun storeSelectedProfile() {
        val selectedProfileId = selectedPaymentLiveData.value
        preferenceManager.discountSelected = selectedProfileId
    }

    /**
     * Returns a new one-element list holding the stored userGroup, and throws NullPointerException
     * when none is stored.
     */
    fun buildSelectedIdList(): ArrayList<String> {
        val selectedIds = ArrayList<String>()

        val userGroup = preferenceManager.userGroup!!

        selectedIds.add(userGroup)

        return selectedIds
    }

    /**
     * Outside SOC mode 150.0 is added before formatting: an incTaxAmount of 100.0 hands "250.0" to
     * AmountFormatter, while SOC mode hands "100.0".
     */
    fun getFormattedIncTax(): String {

        val taxValue = if (chargerModeDetails.isSOCModeSelected) {
            incTaxAmount.toString()
        } else {
            (incTaxAmount + 150.0f).toString()
        }

        return AmountFormatter.formatAmount(taxValue)
    }

    /**
     * Loads wallets for the stored profile and, when any come back, requests the user's profiles
     * with a WalletOrganizationCallback that carries the wallet list and a WalletsLoadCallback for
     * it.
     */
    fun loadWallets(flag: String?) {
        progressBarMutableLiveData.postValue(true)

        val walletRequest = GetAllWalletsRequestEntity(
            preferenceManager.userId,
            preferenceManager.profileId,
            preferenceManager.profileType,
            flag
        )

        stopChargingRepository.getAllWallets(walletRequest, object : ApiCallback {
            override fun onError(errors: ApiResult) {
                progressBarMutableLiveData.postValue(false)
                // ApiError replies go to walletErrorLiveData; other failures go through
                // handleErrors.
                if (errors is ApiResult.ApiError) {
                    walletErrorLiveData.postValue(errors)
                } else {
                    handleErrors(errors)
                }
            }

            override fun onSuccess(response: Any?) {
                progressBarMutableLiveData.postValue(false)

                if (response is GetAllWalletsResponseEntity) {
                    val currentUserId = preferenceManager.profileId
                    val profileType = preferenceManager.profileType ?: ""

                    val wallets = response.Wallets ?: ArrayList()
                    var hasDefaultWallet = false

                    for (wallet in wallets) {
                        if (wallet?.isDefault == true) {
                            hasDefaultWallet = true
                            break
                        }
                    }

                    // For a PUBLIC profile with no default wallet, the wallet with the fixed id is
                    // flagged default in place; WalletsLoadCallback later scans this same list, so
                    // it can pick that wallet when it is chargeable. Other profile types are left
                    // without a default.
                    if (!hasDefaultWallet && profileType.contentEquals("PUBLIC")) {
                        var tataEzWallet: Wallets? = null
                        for (wallet in wallets) {
                            if (wallet?.walletId?.contentEquals("TATAEZWALLET") == true) {
                                tataEzWallet = wallet
                                break
                            }
                        }
                        tataEzWallet?.isDefault = true
                    }

                    val walletList = response.Wallets
                    // The cache is replaced even when the list is null or empty, and then no
                    // profile request is made.
                    WalletCache.wallets = response.Wallets

                    if (!walletList.isNullOrEmpty()) {
                        val walletsCallback =
                            WalletsLoadCallback(walletList, this@ChargingBookingViewModel)
                        // Progress is shown again for the second request; this method's own code
                        // does not hide it afterwards.
                        progressBarMutableLiveData.postValue(true)

                        val userId = preferenceManager.userId ?: ""
                        val profileRequest = GetAllUserProfileRequestEntity(userId)

                        profileManagementRepository.getAllUserProfiles(
                            profileRequest,
                            WalletOrganizationCallback(
                                this@ChargingBookingViewModel,
                                walletList,
                                walletsCallback
                            )
                        )
                    }
                }
            }
        })
    }

    /**
     * Posts the stored charging-initiated flag to walletSuccessFlag.
     */
    fun refreshLocation() {
        walletSuccessFlag.postValue(preferenceManager.isChargingInitiated)
    }

    /**
     * Follows a started session: posts station details and evse id from each reply, routes the
     * first summary's two statuses to one event, and schedules RefreshTimerTask2 through
     * scheduleStatusCheck after 10 seconds, or after 30 while usgStatus is CHARGING_INPROGRESS.
     */
    fun pollChargingStatus() {
        if (!isChargingStopped) {
            var profileId = preferenceManager.profileId
            var profileType = preferenceManager.profileType
            if (!preferenceManager.chargeInProgressProfileId.isNullOrEmpty()) {
                profileId = preferenceManager.chargeInProgressProfileId
            }
            if (!preferenceManager.chargeInProgressProfileType.isNullOrEmpty()) {
                profileType = preferenceManager.chargeInProgressProfileType
            }
            val requestEntity = GetChargingStatusRequestEntity(
                preferenceManager.userId ?: "",
                stationCode,
                profileId,
                profileType
            )

            chargerRepository.fetchUserDetails(requestEntity, object : ApiCallback {
                override fun onSuccess(response: Any?) {
                    if (response is GetChargingStatusResponseEntity) {
                        val statusResponse = response

                        // Station details and evseId are posted from every reply that has them,
                        // before any status decision.
                        val stations = statusResponse.stationDetails
                        if (!stations.isNullOrEmpty()) {
                            firstResultLiveData.postValue(stations[0])
                        }

                        val summaries = statusResponse.chargingSummaries
                        if (summaries != null && summaries.size > 0) {
                            val summary = summaries[0]
                            val mst = summary?.evBookingMst

                            if (summary != null && mst != null) {

                                evseIdLiveData.postValue(mst.evseId)

                                // PENDING_FOR_GUNREMOVAL is the only status that sets
                                // isChargingInProgress; it posts the same status object to both
                                // the starting and stopped events and keeps polling every 10
                                // seconds.
                                if (mst.bookingStatus == "CHARGING IS IN PROGRESS" &&
                                    mst.usgStatus == "PENDING_FOR_GUNREMOVAL"
                                ) {

                                    val status = ChargingStatus(summary, statusResponse)
                                    startingStatusLiveData.postValue(status)
                                    stoppedStatusLiveData.postValue(status)
                                    isChargingInProgress = true
                                    chargingStatus = ChargingStatus(summary, statusResponse)

                                } else if (mst.bookingStatus == "COMPLETED" && mst.usgStatus == "COMPLETED") {

                                    // Completion needs both statuses COMPLETED; a check is still
                                    // scheduled below, but with isChargingStopped set
                                    // pollChargingStatus returns without a request.
                                    val status = ChargingStatus(summary, statusResponse)
                                    completedStatusLiveData.postValue(status)
                                    isChargingStopped = true
                                    preferenceManager.setChargingStatus("STOPPED")

                                } else {
                                    // Error statuses end polling only after charging was seen in
                                    // progress; before that, usgStatus ERROR with any
                                    // bookingStatus other than CANCELED reaches the pending branch
                                    // and posts pendingStatusLiveData.
                                    if (!isChargingInProgress ||
                                        (mst.usgStatus != "ERROR" && mst.usgStatus != "UNKNOWN ERROR")
                                    ) {
                                        if (mst.usgStatus == "STARTED" || mst.usgStatus == "CHARGING_INPROGRESS") {
                                            // Inside this branch the test leaves only
                                            // CHARGING_INPROGRESS, which posts to
                                            // startingStatusLiveData and waits 30 seconds; the
                                            // return skips the 10-second schedule below. STARTED
                                            // goes on to chargingStatusLiveData.
                                            if (mst.usgStatus != "STARTED") {

                                                val status = ChargingStatus(summary, statusResponse)
                                                chargingStatus = status
                                                startingStatusLiveData.postValue(status)
                                                preferenceManager.setChargingStatus(
                                                    "CHARGING_INITIATED")

                                                val pollInterval = 30000L
                                                scheduleStatusCheck(pollInterval)
                                                return
                                            }
                                            val status = ChargingStatus(summary, statusResponse)
                                            chargingStatusLiveData.postValue(status)
                                            chargingStatus = ChargingStatus(summary, statusResponse)
                                            preferenceManager.setChargingStatus("CHARGING_INITIATED")

                                        } else if (mst.bookingStatus == "CANCELED") {

                                            isChargingStopped = true
                                            preferenceManager.setChargingStatus("STOPPED")
                                            canceledFlagLiveData.postValue(true)
                                        } else {

                                            // DELAYED_PROCESSING posts to its own event without
                                            // updating chargingStatus; every other status here
                                            // updates it and posts it as pending.
                                            if (mst.usgStatus == "DELAYED_PROCESSING") {
                                                val status = ChargingStatus(summary, statusResponse)
                                                delayedStatusLiveData.postValue(status)
                                            } else {
                                                chargingStatus =
                                                    ChargingStatus(summary, statusResponse)
                                                pendingStatusLiveData.postValue(chargingStatus)
                                            }
                                            preferenceManager.setChargingStatus("CHARGING_INITIATED")
                                        }
                                    } else {
                                        errorFlagLiveData.postValue(true)
                                        isChargingStopped = true
                                        preferenceManager.setChargingStatus("STOPPED")
                                    }
                                }
                            } else {
                                // A missing summary or evBookingMst retries after 10 seconds and
                                // also ends polling when charging was already in progress; the
                                // return skips the second schedule below.
                                unexpectedErrorSingleLiveEvent.postValue(true)
                                scheduleStatusCheck(10000L)
                                if (isChargingInProgress) {
                                    errorFlagLiveData.postValue(true)
                                    isChargingStopped = true
                                    preferenceManager.setChargingStatus("STOPPED")
                                }
                                return
                            }
                        } else {
                            // Empty summaries and replies of another type report an unexpected
                            // error and fall through to the 10-second schedule.
                            unexpectedErrorSingleLiveEvent.postValue(true)
                        }
                    } else {
                        unexpectedErrorSingleLiveEvent.postValue(true)
                    }
                    val pollInterval = 10000L
                    scheduleStatusCheck(pollInterval)
                }

                override fun onError(errors: ApiResult) {
                    handleErrors(errors)
                    // Failed requests are retried after 10 seconds without changing the stop
                    // flags.
                    scheduleStatusCheck(10000L)
                }
            })
        }
    }

    /**
     * The active booking id, or empty when none is stored; SOC-mode bookings in this class set it.
     */
    val stationCode: String
        get() = preferenceManager.activeBookingId ?: ""

    /**
     * Prices several connectors at once from the bulk fields, posts the returned reservation list
     * and also passes it to connectorBinding when that is set.
     */
    fun fetchBulkEstimation() {

        val requestEntity = BulkEstimationPriceRequestEntity(
            preferenceManager.userId ?: "",
            preferenceManager.profileId ?: "",
            preferenceManager.profileType,
            connectorIds,
            bulkCurrency,
            bulkChargingMode,
            evseList
        )

        progressBarMutableLiveData.postValue(true)

        chargerRepository.getBulkEstimationPrice(requestEntity, object : ApiCallback {
            override fun onSuccess(response: Any?) {
                progressBarMutableLiveData.postValue(false)

                if (response is BulkEstimationPriceResponseEntity) {
                    reservationListLiveData.postValue(response.reservationList)
                    val binding = connectorBinding
                    binding?.setReservationList(response.reservationList)
                }
            }

            override fun onError(errors: ApiResult) {
                progressBarMutableLiveData.postValue(false)
                handleErrors(errors)
            }
        })
    }

    /**
     * Saves modelValue on chargerModeDetails, then sends it in the slot for the selected mode:
     * first for amount, sixth for units, fourth for time and eleventh for SOC. Home profiles send
     * "N" as the last argument where others send the payment mode. The reply fills the display
     * values and stores amount and duration for bookReservation and computeEndTime.
     */
    fun fetchEstimatedPricing(modelValue: String) {
        chargerModeDetails.saveSelectedModeValue(modelValue)

        val connectorDetails = connectorDetailLiveData.value
        val selectedProfileId = buildSelectedIdList()
        progressBarMutableLiveData.postValue(true)
        val profileType = preferenceManager.profileType

        // With no mode flag true no branch assigns requestEntity and reading it below throws
        // UninitializedPropertyAccessException; every branch also forces userId, profileType,
        // profileId, remarks and optionalNotes non-null.
        lateinit var requestEntity: GetEstimationPricingRequestEntity
        when {
            chargerModeDetails.isAmountModeSelected -> {
                // HOME is matched ignoring case here and in the units and time branches; the SOC
                // branch uses isHomeCharger, which needs an exact match.
                requestEntity = if ("HOME".equals(profileType, ignoreCase = true)) {
                    GetEstimationPricingRequestEntity(
                        modelValue,
                        preferenceManager.connectorId ?: "",
                        connectorDetails?.powerType ?: "",
                        "",
                        preferenceManager.chargerId ?: "",
                        "",
                        preferenceManager.userId!!,
                        preferenceManager.profileType!!,
                        selectedProfileId,
                        preferenceManager.profileId!!,
                        "",
                        remarks!!,
                        optionalNotes!!,
                        "N"
                    )
                } else {
                    GetEstimationPricingRequestEntity(
                        modelValue,
                        preferenceManager.connectorId ?: "",
                        connectorDetails?.powerType ?: "",
                        "",
                        preferenceManager.chargerId ?: "",
                        "",
                        preferenceManager.userId!!,
                        preferenceManager.profileType!!,
                        selectedProfileId,
                        preferenceManager.profileId!!,
                        "",
                        remarks!!,
                        optionalNotes!!,
                        paymentModeLiveData.value
                    )
                }
            }

            chargerModeDetails.isUnitsModeSelected -> {
                requestEntity = if ("HOME".equals(profileType, ignoreCase = true)) {
                    GetEstimationPricingRequestEntity(
                        "",
                        preferenceManager.connectorId ?: "",
                        connectorDetails?.powerType ?: "",
                        "",
                        preferenceManager.chargerId ?: "",
                        modelValue,
                        preferenceManager.userId!!,
                        preferenceManager.profileType!!,
                        selectedProfileId,
                        preferenceManager.profileId!!,
                        "",
                        remarks!!,
                        optionalNotes!!,
                        "N"
                    )
                } else {
                    GetEstimationPricingRequestEntity(
                        "",
                        preferenceManager.connectorId ?: "",
                        connectorDetails?.powerType ?: "",
                        "",
                        preferenceManager.chargerId ?: "",
                        modelValue,
                        preferenceManager.userId!!,
                        preferenceManager.profileType!!,
                        selectedProfileId,
                        preferenceManager.profileId!!,
                        "",
                        remarks!!,
                        optionalNotes!!,
                        paymentModeLiveData.value
                    )
                }
            }

            chargerModeDetails.isTimeModeSelected -> {
                requestEntity = if ("HOME".equals(profileType, ignoreCase = true)) {
                    GetEstimationPricingRequestEntity(
                        "",
                        preferenceManager.connectorId ?: "",
                        connectorDetails?.powerType ?: "",
                        modelValue,
                        preferenceManager.chargerId ?: "",
                        "",
                        preferenceManager.userId!!,
                        preferenceManager.profileType!!,
                        selectedProfileId,
                        preferenceManager.profileId!!,
                        "",
                        remarks!!,
                        optionalNotes!!,
                        "N"
                    )
                } else {
                    // For non-home time estimates an advance booking replaces the payment mode
                    // with its own isTaxable, or "N" when that is missing.
                    var isTaxable = paymentModeLiveData.value
                    if (advanceBooking != null) {
                        isTaxable = advanceBooking?.estimatedPriceInfo?.isTaxable ?: "N"
                    }
                    GetEstimationPricingRequestEntity(
                        "",
                        preferenceManager.connectorId ?: "",
                        connectorDetails?.powerType ?: "",
                        modelValue,
                        preferenceManager.chargerId ?: "",
                        "",
                        preferenceManager.userId!!,
                        preferenceManager.profileType!!,
                        selectedProfileId,
                        preferenceManager.profileId!!,
                        "",
                        remarks!!,
                        optionalNotes!!,
                        isTaxable
                    )
                }
            }

            chargerModeDetails.isSOCModeSelected -> {
                // A non-home SOC estimate sends "350" in the slot amount mode uses; a home one
                // sends "180" when isFastCharger is set and "480" otherwise, in the slot time mode
                // uses.
                requestEntity = if (!isHomeCharger) {
                    GetEstimationPricingRequestEntity(
                        "350",
                        preferenceManager.connectorId ?: "",
                        connectorDetails?.powerType ?: "",
                        "",
                        preferenceManager.chargerId ?: "",
                        "",
                        preferenceManager.userId!!,
                        preferenceManager.profileType!!,
                        selectedProfileId,
                        preferenceManager.profileId!!,
                        modelValue,
                        remarks!!,
                        optionalNotes!!,
                        paymentModeLiveData.value
                    )
                } else {
                    val duration = if (isFastCharger) "180" else "480"
                    GetEstimationPricingRequestEntity(
                        "",
                        preferenceManager.connectorId ?: "",
                        connectorDetails?.powerType ?: "",
                        duration,
                        preferenceManager.chargerId ?: "",
                        "",
                        preferenceManager.userId!!,
                        preferenceManager.profileType!!,
                        selectedProfileId,
                        preferenceManager.profileId!!,
                        modelValue,
                        remarks!!,
                        optionalNotes!!,
                        "N"
                    )
                }
            }
        }

        estimateRepository.getEstimationPricing(requestEntity, object : ApiCallback {
            override fun onError(errors: ApiResult) {
                // A failed estimate stores duration and amount as "0", so a later bookReservation
                // or computeEndTime adds zero minutes and ends the session at the current time.
                preferenceManager.duration = "0"
                preferenceManager.setAmount("0")
                progressBarMutableLiveData.postValue(false)
                handleErrors(errors)
            }

            override fun onSuccess(response: Any?) {
                progressBarMutableLiveData.postValue(false)

                if (response is EstimationPricingResponseEntity) {
                    // The raw reply is posted first; setupPriceBreakdown and bookReservation later
                    // read kWh and duration from it.
                    estimationLiveData.postValue(response)
                    val pricingResponse = response

                    var excTax: String?

                    when {
                        // All four branches write the same values in a different order: the three
                        // display strings, rawTimeModeValueInMins, the stored amount and duration,
                        // and incTaxAmount when amtIncTax is non-empty. For example a duration of
                        // "95" shows as "1 Hrs 35 Mins" and a kwh of 12.5 as "12.5 kWh".
                        chargerModeDetails.isAmountModeSelected -> {

                            chargerModeDetails.timeModeValue =
                                formatDuration(pricingResponse.reservation?.duration)

                            chargerModeDetails.unitsModeValue =
                                pricingResponse.reservation?.kwh.toString() + " kWh"
                            excTax = pricingResponse.reservation?.estimatedPrice?.amtExclTax

                            if (!pricingResponse.reservation?.estimatedPrice?.amtExclTax.isNullOrEmpty()) {
                                pricingResponse.reservation?.estimatedPrice?.amtExclTax!!.toFloat()
                            }
                            if (!pricingResponse.reservation?.estimatedPrice?.amtIncTax.isNullOrEmpty()) {
                                incTaxAmount =
                                    pricingResponse.reservation?.estimatedPrice?.amtIncTax!!.toFloat()
                            }

                            chargerModeDetails.amountModeValue = excTax
                            preferenceManager.setAmount(excTax)

                            preferenceManager.duration = pricingResponse.reservation?.duration
                            chargerModeDetails.rawTimeModeValueInMins =
                                pricingResponse.reservation?.duration ?: "0"
                        }

                        chargerModeDetails.isUnitsModeSelected -> {

                            excTax = pricingResponse.reservation?.estimatedPrice?.amtExclTax

                            if (!pricingResponse.reservation?.estimatedPrice?.amtExclTax.isNullOrEmpty()) {
                                pricingResponse.reservation?.estimatedPrice?.amtExclTax!!.toFloat()
                            }
                            if (!pricingResponse.reservation?.estimatedPrice?.amtIncTax.isNullOrEmpty()) {
                                incTaxAmount =
                                    pricingResponse.reservation?.estimatedPrice?.amtIncTax!!.toFloat()
                            }
                            chargerModeDetails.amountModeValue = excTax

                            chargerModeDetails.timeModeValue =
                                formatDuration(pricingResponse.reservation?.duration)
                            chargerModeDetails.rawTimeModeValueInMins =
                                pricingResponse.reservation?.duration ?: "0"
                            chargerModeDetails.unitsModeValue =
                                pricingResponse.reservation?.kwh.toString() + " kWh"

                            preferenceManager.setAmount(excTax)
                            preferenceManager.duration = pricingResponse.reservation?.duration
                        }

                        chargerModeDetails.isTimeModeSelected -> {
                            chargerModeDetails.unitsModeValue =
                                pricingResponse.reservation?.kwh.toString() + " kWh"
                            preferenceManager.duration = pricingResponse.reservation?.duration

                            excTax = pricingResponse.reservation?.estimatedPrice?.amtExclTax

                            if (!pricingResponse.reservation?.estimatedPrice?.amtExclTax.isNullOrEmpty()) {
                                pricingResponse.reservation?.estimatedPrice?.amtExclTax!!.toFloat()
                            }
                            if (!pricingResponse.reservation?.estimatedPrice?.amtIncTax.isNullOrEmpty()) {
                                incTaxAmount =
                                    pricingResponse.reservation?.estimatedPrice?.amtIncTax!!.toFloat()
                            }
                            chargerModeDetails.amountModeValue = excTax

                            chargerModeDetails.timeModeValue =
                                formatDuration(pricingResponse.reservation?.duration)
                            chargerModeDetails.rawTimeModeValueInMins =
                                pricingResponse.reservation?.duration ?: "0"

                            preferenceManager.setAmount(excTax)
                        }

                        else -> {

                            preferenceManager.duration = pricingResponse.reservation?.duration

                            excTax = pricingResponse.reservation?.estimatedPrice?.amtExclTax

                            if (!pricingResponse.reservation?.estimatedPrice?.amtExclTax.isNullOrEmpty()) {
                                pricingResponse.reservation?.estimatedPrice?.amtExclTax!!.toFloat()
                            }
                            if (!pricingResponse.reservation?.estimatedPrice?.amtIncTax.isNullOrEmpty()) {
                                incTaxAmount =
                                    pricingResponse.reservation?.estimatedPrice?.amtIncTax!!.toFloat()
                            }
                            chargerModeDetails.amountModeValue = excTax

                            chargerModeDetails.timeModeValue =
                                formatDuration(pricingResponse.reservation?.duration)
                            chargerModeDetails.rawTimeModeValueInMins =
                                pricingResponse.reservation?.duration ?: "0"

                            chargerModeDetails.unitsModeValue =
                                pricingResponse.reservation?.kwh.toString() + " kWh"

                            preferenceManager.setAmount(excTax)
                        }
                    }

                    // The same shared chargerModeDetails object is posted after every successful
                    // estimate, including SOC ones handled by the else branch.
                    chargerModeLiveData.postValue(chargerModeDetails)
                }
            }
        })
    }

    /**
     * Returns the session end as a base time plus a number of minutes, or an empty string when no
     * end can be set, which makes submitReservation send nothing. It resets endTimeReachedFlag to
     * false first and posts true when a date-range booking is too close to its end.
     */
    fun computeEndTime(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.US)
        val currentDate = sdf.parse(sdf.format(Date()))
        val cal = Calendar.getInstance().apply {
            time = currentDate
        }

        endTimeReachedFlag.postValue(false)

        // Non-advance bookings and home profiles use the stored duration: "90.4" rounds to 90
        // minutes, so a call at 10:00 ends at 11:30.
        val shouldActivePortalInputPrice = if (!isAdvanceBookingFlow || isHomeCharger) {

            val durationStr = preferenceManager.duration
            // An empty or null stored duration yields no end time.
            if (durationStr.isNullOrEmpty()) {
                return ""
            }

            if (!isDateRangeBooking) {
                val remainingMinutes = preferenceManager.duration?.toFloat() ?: 0.0f
                remainingMinutes.roundToInt()
            } else {

                val nowDate = Date()
                val endDateLocal = endDate ?: Date()

                val nowCalendar = Calendar.getInstance().apply {
                    time = nowDate
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }

                val futureCalendar = DateUtils.calendarOf(endDateLocal, Calendar.SECOND, 0, Calendar.MILLISECOND, 0)

                // The gap to endDate is cut to whole minutes after both times drop seconds; if
                // DateUtils.millisBetween returns 290000, diffMinutes is 4, which the default
                // maxMinutes of 5 refuses.
                val diffMs = DateUtils.millisBetween(nowCalendar, futureCalendar)
                val diffMinutes = diffMs / 1000 / 60

                if (diffMinutes <= (maxMinutes ?: 5)) {
                    endTimeReachedFlag.postValue(true)
                    return ""
                }

                // A date-range booking that is far enough from endDate still ends at now plus the
                // stored duration, not at endDate.
                val remainingMinutes = preferenceManager.duration?.toFloat() ?: 0.0f
                remainingMinutes.roundToInt()
            }
        } else {

            val adv = advanceBooking
            val analyticsSource = adv?.sourceIdentifier

            // An advance booking counts as admin when its sourceIdentifier contains "-ADMIN-"
            // followed by the current profile id; for profile P7 that is "-ADMIN-P7".
            val isAdminBooking = adv != null &&
                    analyticsSource != null &&
                    analyticsSource.contains("-ADMIN-${preferenceManager.profileId}")

            if (isAdminBooking) {
                val endTimeString = advanceBooking!!.endTime ?: ""

                val formattedString = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

                // The stored end time is parsed in the device locale as yyyy-MM-dd HH:mm:ss; a
                // missing or unparseable value falls back to now, and the end moves maxMinutes
                // earlier, so 18:00 with the default 5 gives 17:55.
                val skipThisDevice = try {
                    formattedString.parse(endTimeString)
                } catch (e: Exception) {
                    Date()
                }

                cal.time = skipThisDevice
                -(maxMinutes ?: 5)
            } else {

                // Other advance bookings end 600 minutes after now: a call at 10:00 gives 20:00.
                600
            }
        }

        // cal still holds now unless the admin branch replaced it with the booking's end time.
        cal.add(Calendar.MINUTE, shouldActivePortalInputPrice)

        return sdf.format(cal.time)
    }

    /**
     * Builds the price details for submitReservation from the last estimate: kWh, the duration
     * unless selectedDurationIndex is 0, the SOC value in SOC mode, incTaxAmount formatted without
     * the 150.0 that getFormattedIncTax adds, the payment mode and taxType.
     */
    fun setupPriceBreakdown(): EstimatedPriceInfo {
        val estimation = estimationLiveData.value
        val kwhValue = estimation?.reservation?.kwh
        val amountOrNullForHomeCharger = if (selectedDurationIndex == 0) {
            ""
        } else {
            estimation?.reservation?.duration
        }
        val socVal = if (chargerModeDetails.isSOCModeSelected) {
            chargerModeDetails.socModeValue ?: ""
        } else {
            ""
        }
        val formattedPrice = AmountFormatter.formatAmount(incTaxAmount.toString())
        val paymentModeLiveDataValue = paymentModeLiveData.value

        return EstimatedPriceInfo(
            kwhValue,
            amountOrNullForHomeCharger,
            formattedPrice,
            socVal,
            paymentModeLiveDataValue,
            taxType
        )
    }

    /**
     * Turns decimal minutes into hours and minutes: "125.6" rounds to 126 and gives "2 Hrs 6
     * Mins", "45" gives "45 Mins". Null or empty gives "", text that is not a number comes back
     * unchanged, and a negative value such as "-30" gives "" because neither part is appended.
     */
    fun formatDuration(value: String?): String? {
        if (!value.isNullOrEmpty()) {
            return try {
                val f = value.toFloat()
                val totalMinutes = f.roundToInt()
                val hours = totalMinutes / 60
                val minutes = totalMinutes % 60
                var result = ""
                if (hours > 0) result += "$hours Hrs "
                if (minutes >= 0) result += "$minutes Mins"
                result
            } catch (ex: Exception) {
                value
            }
        }
        return ""
    }

    /**
     * With a discount item this is true unless localDiscountFlag is true, a null flag counting as
     * non-local; with no item it is false, as is localDiscountFlagValue, so both are false only
     * then.
     */
    val nonLocalDiscountFlag: Boolean
        get() {
            val item = discountItem ?: return false
            val flag = item.localDiscountFlag ?: return true
            return !flag
        }

    /**
     * Reads the flag directly, with null counting as false.
     */
    val localDiscountFlagValue: Boolean
        get() {
            val item = discountItem ?: return false
            return item.localDiscountFlag ?: false
        }

    fun getUserAuthValue(chargingStatus: ChargingStatus): String {
        val userAuthentication = chargingStatus.userAuthentication
        if (userAuthentication != null && !userAuthentication.isEmpty()) {
            return userAuthentication
        }
        return ""
    }

    fun getLocalDiscountType(): String {
        val item = discountItem ?: return ""
        return item.localDiscountType ?: ""
    }

    /**
     * Now in the pattern used for every start and end time sent here: local time with milliseconds
     * and an RFC 822 offset such as +0530; the trip through Calendar returns the same text.
     */
    val currentTimestamp: String
        get() {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.US)
            val now = Date()
            val formatted = sdf.format(now)
            val c = Calendar.getInstance()
            c.time = sdf.parse(formatted)
            return sdf.format(c.time)
        }

    /**
     * True when remarks holds text; both booking requests send this value.
     */
    fun isNoteEmpty(): Boolean {
        val text = remarks
        return !text.isNullOrEmpty()
    }

    /**
     * True when optionalNotes holds text; both booking requests send this value.
     */
    fun isOptionalNoteEmpty(): Boolean {
        val note = optionalNotes
        return !note.isNullOrEmpty()
    }

    /**
     * Exact, case-sensitive match of the stored profile type against HOME; a null type gives
     * false.
     */
    val isHomeCharger: Boolean
        get() {
            if (preferenceManager.profileType != null) {
                val type = preferenceManager.profileType!!
                return type.contentEquals("HOME")
            }
            return false
        }

    /**
     * Books the estimated session with paymentType, coupon, vehicle, discount flags and the
     * tax-inclusive price. When computeEndTime returns empty, because no duration is stored or a
     * date-range booking is within maxMinutes of its end, nothing is sent and no progress is
     * shown.
     */
    fun submitReservation(paymentType: String?) {
        val calculatedEndTime = computeEndTime()
        if (!calculatedEndTime.isNullOrEmpty()) {
            progressBarMutableLiveData.postValue(true)
            val requestEntity = ReservationBookingRequestEntity(
                preferenceManager.connectorId ?: "",
                preferenceManager.chargerId ?: "",
                preferenceManager.userId ?: "",
                currentTimestamp,
                calculatedEndTime,
                getFormattedIncTax(),
                preferenceManager.profileId,
                preferenceManager.profileType,
                couponCode,
                setupPriceBreakdown(),
                buildSelectedIdList(),
                vehicleNumber,
                isNoteEmpty(),
                isOptionalNoteEmpty(),
                localDiscountFlagValue,
                nonLocalDiscountFlag,
                getLocalDiscountType(),
                paymentType,
                "Y"
            )

            chargerRepository.reserveCharger(requestEntity, object : ApiCallback {
                override fun onSuccess(response: Any?) {
                    progressBarMutableLiveData.postValue(false)

                    // Handled as in bookReservation, except that an unexpected reply leaves the
                    // stored OTP untouched.
                    if (response is ReservationBookingResponseEntity) {
                        if (preferenceManager.isOtpMode) {
                            bookingSuccessLiveData.postValue(true)
                        } else {
                            bookingSuccessAltLiveData.postValue(true)
                        }
                        if (chargerModeDetails.isSOCModeSelected) {
                            Logger.d("SOC Based Booking Id ")
                            preferenceManager.activeBookingId = response.bookingId
                            preferenceManager.isChargingSocBased = true
                        }
                        bookingIdLiveData.postValue(response.bookingId)
                        preferenceManager.bookingId = response.bookingId
                        preferenceManager.chargingOtp = response.otp
                        otpLiveData.postValue(response.otp)

                    } else {
                        unexpectedErrorSingleLiveEvent.postValue(true)
                    }
                }

                override fun onError(errors: ApiResult) {
                    progressBarMutableLiveData.postValue(false)
                    handleErrors(errors)
                }
            })
        }
    }

}
