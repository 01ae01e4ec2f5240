/*
 * Holds the state behind a charging-station map screen and runs its network requests: station
 * lists and details, user profiles and details, active and advance bookings, pending payments and
 * advance-booking info. Each load method builds a request entity from values in the session store
 * (the user id, and in most cases the profile id and type). It also sets the inherited progress
 * flag and hands an ApiCallback to one of the repositories. That callback clears the flag and
 * either posts results to LiveData fields or writes them back to the session store or the global
 * profile and user-details holders. loadActiveBookings chains into loadAdvanceBookings when the
 * user is logged in. findProfileType searches the profiles that loadUserProfiles cached before it
 * asks the server.
 */
package app.home.observers

import android.graphics.Rect
import androidx.lifecycle.MutableLiveData
import api.ApiCallback
import api.ApiResult
import app.api3.StationRequestService
import logging.Logger
import util.ProfileMapper
import app.model.ProfileHolder
import app.model.UserDetailsHolder
import app.network.api.ApiService
import app.prefs.SessionStore
import app.station.StationRequestApi
import base.ui.BaseViewModel
import base.ui.SingleLiveEvent
import booking.BookingApi
import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoRequest
import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoResponse
import com.melnoto.evapp.features.booking.entity.GetAllAdvancedBookingResponse
import com.melnoto.evapp.features.booking.entity.GetAllBookingsRequestEntity
import com.melnoto.evapp.features.booking.model.BookingInfoData
import com.melnoto.evapp.features.chargingstationfilter.model.SelectedCarBasedConnector
import com.melnoto.evapp.features.home.entity.ActiveBooking
import com.melnoto.evapp.features.home.entity.ChargingStation
import com.melnoto.evapp.features.home.entity.ChargingStationFilterEntity
import com.melnoto.evapp.features.home.entity.ChargingStationRequestEntity
import com.melnoto.evapp.features.home.entity.ChargingStationResponseEntity
import com.melnoto.evapp.features.home.entity.GetAllActiveBookingResponseEntity
import com.melnoto.evapp.features.home.entity.GetAllActiveBookingsRequestEntity
import com.melnoto.evapp.features.home.entity.GetAllPendingPaymentsRequestEntity
import com.melnoto.evapp.features.home.entity.GetAllUserProfileRequestEntity
import com.melnoto.evapp.features.home.entity.GetAllUserProfileResponseEntity
import com.melnoto.evapp.features.home.entity.GetPendingPaymentsResponseEntity
import com.melnoto.evapp.features.home.entity.MapPosition
import com.melnoto.evapp.features.home.entity.Profile
import com.melnoto.evapp.features.profilemanagement.entity.GetProfileRequestEntity
import com.melnoto.evapp.features.profilemanagement.entity.UserDetails
import com.melnoto.evapp.features.profilemanagement.entity.UserProfileResponseEntity
import com.melnoto.evapp.features.review.FeedbackRepository
import com.melnoto.evapp.features.stationdetail.model.AdminBookingDetails
import com.melnoto.evapp.features.stationdetail.model.ChargerStatus
import com.melnoto.evapp.features.stationdetail.model.Directions
import com.melnoto.evapp.features.stationdetail.model.ExceptionalClosing
import com.melnoto.evapp.features.stationdetail.model.Location
import com.melnoto.evapp.features.stationdetail.model.OpeningTimes
import com.melnoto.evapp.features.stationdetail.model.Rate
import com.melnoto.evapp.features.stationdetail.model.Reservation
import com.melnoto.evapp.features.stationdetail.model.StationDetailRequestEntity
import com.melnoto.evapp.features.stationdetail.model.StationDetailResponseEntity
import com.melnoto.evapp.features.stationdetail.model.StatusScheduleitem
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The constructor arguments are only stored in the public fields below; nothing is fetched until a
 * load method is called.
 */
class StationViewModel(
    profileManagementRepository: ApiService,
    chargingStationRepository: StationRequestApi,
    sharedPreferenceRepository: SessionStore,
    feedbackRepository: FeedbackRepository,
    chargeStationDetailRepository: StationRequestService,
    bookingRepository: BookingApi
) : BaseViewModel() {

    @JvmField
    var stationDetailRepository: StationRequestService =
        chargeStationDetailRepository
    @JvmField
    val bookingRepository: BookingApi = bookingRepository
    @JvmField
    var searchQuery = ""
    @JvmField
    var profileRepository: ApiService =
        profileManagementRepository
    @JvmField
    var chargingStationRepository: StationRequestApi =
        chargingStationRepository
    @JvmField
    var sharedPreferenceRepository: SessionStore =
        sharedPreferenceRepository
    /**
     * Several of these events are also read under a second name further down. For example,
     * refreshLiveData is read as stationDetails and updateLiveData as nearbyStations, so both
     * names reach the same observers.
     */
    @JvmField
    var refreshLiveData = SingleLiveEvent<Boolean>()
    @JvmField
    var filterLiveData = SingleLiveEvent<Boolean>()
    @JvmField
    var userDetailsLiveData = SingleLiveEvent<UserDetails>()
    @JvmField
    var profileDetailsLiveData = SingleLiveEvent<UserDetails>()
    @JvmField
    var cancelBookingLiveData = SingleLiveEvent<Boolean>()
    @JvmField
    var negativeBalanceLiveData = SingleLiveEvent<Boolean>()
    @JvmField
    var chargingStationsLiveData = SingleLiveEvent<ChargingStationResponseEntity>()
    /**
     * Starts as an empty filter, not null. The station loaders take their filter as an argument
     * instead of reading this field.
     */
    @JvmField
    var filterEntity: ChargingStationFilterEntity? = ChargingStationFilterEntity()
    @JvmField
    var selectedCarConnectors: ArrayList<SelectedCarBasedConnector>? = ArrayList()
    @JvmField
    var messageLiveData: MutableLiveData<String> = MutableLiveData()
    @JvmField
    var logoutLiveData = SingleLiveEvent<Boolean>()
    @JvmField
    var locationLiveData = SingleLiveEvent<Location>()
    @JvmField
    var errorLiveData = SingleLiveEvent<Boolean>()
    @JvmField
    var detailLoadingLiveData = MutableLiveData<Boolean>()
    @JvmField
    var updateLiveData = SingleLiveEvent<Boolean>()
    /**
     * loadUserProfiles fills this list, and findProfileType searches its current value before the
     * global ProfileHolder cache and before the server.
     */
    @JvmField
    var profilesLiveData = SingleLiveEvent<ArrayList<Profile>>()
    @JvmField
    var profileErrorLiveData = SingleLiveEvent<Boolean>()
    /**
     * Declared as MutableLiveData but holds a SingleLiveEvent, so whatever SingleLiveEvent changes
     * still applies through this type; it is also read as isFilterActive.
     */
    @JvmField
    var cancelLiveData: MutableLiveData<Boolean> = SingleLiveEvent()
    /**
     * loadActiveBookings posts the booking list, an empty list when there are none, and null when
     * the request fails, so observers can tell a failed request from having no bookings;
     * chargingEvseListLiveData is this same object.
     */
    @JvmField
    var activeBookingsLiveData = MutableLiveData<List<ActiveBooking>?>()
    /**
     * Holds the whole reply from the last successful loadActiveBookings, advance bookings
     * included; a failed request leaves the previous reply in place.
     */
    @JvmField
    var activeBookingResponseLiveData = MutableLiveData<GetAllActiveBookingResponseEntity>()
    /**
     * Only loadChargingStations sets this to true, on a request error; refreshChargingStations
     * never posts it. It is also read as showProgress.
     */
    @JvmField
    var chargingStationErrorLiveData = SingleLiveEvent<Boolean>()
    @JvmField
    var refreshFlagLiveData = SingleLiveEvent<Boolean>()
    @JvmField
    var mapPositionLiveData = SingleLiveEvent<MapPosition>()
    @JvmField
    var mapReadyLiveData = SingleLiveEvent<Boolean>()
    /**
     * Also read and written through isInitialLoad, which keeps no value of its own.
     */
    @JvmField
    var isInitialState = true
    @JvmField
    var nearbyLocations = ArrayList<Location>()
    @JvmField
    var profileUpdatedLiveData = SingleLiveEvent<Boolean>()
    @JvmField
    var toastLiveData = SingleLiveEvent<String>()
    @JvmField
    var rectLiveData = SingleLiveEvent<Rect>()
    @JvmField
    var pageTitle = ""
    @JvmField
    var bookingInfoLiveData: MutableLiveData<BookingInfoData> =
        MutableLiveData()
    @JvmField
    val advanceBookingsLiveData: MutableLiveData<ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking>> =
        MutableLiveData()
    /**
     * Each successful loadStationDetail appends the station it posted. refreshChargingStations
     * replaces this with a fresh empty list before it fetches.
     */
    @JvmField
    var stationHistory = ArrayList<Location?>()
    @JvmField
    var apiErrorLiveData = SingleLiveEvent<ApiResult.ApiError>()
    @JvmField
    var feedbackRepository: FeedbackRepository =
        feedbackRepository
    @JvmField
    var updateFeedbackLiveData = SingleLiveEvent<Boolean>()
    @JvmField
    var statusMessageLiveData = SingleLiveEvent<String?>()
    @JvmField
    var reviewLiveData = SingleLiveEvent<Boolean?>()
    /**
     * loadStationDetail replaces this only when a reply carries a non-null status, so the previous
     * station's value survives a reply without one; setChargerStatus overwrites it directly.
     */
    @JvmField
    var chargerStatus: ChargerStatus = ChargerStatus()
    /**
     * loadStationDetail replaces this only when the reply's list is non-empty, so a station
     * without admin bookings keeps the previous list.
     */
    @JvmField
    var adminBookingDetails = ArrayList<AdminBookingDetails>()
    @JvmField
    var isFirstLoad = true
    @JvmField
    var directions: Directions? = null
    @JvmField
    var userLatitude: Double = 0.0
    @JvmField
    var userLongitude: Double = 0.0
    @JvmField
    var lastLatitude: Double = 0.0
    @JvmField
    var lastLongitude: Double = 0.0
    @JvmField
    var isBusy = false
    /**
     * Each successful loadActiveBookings sets this from the reply's advance list: false when that
     * list is null or empty. A failed request or a reply of another type leaves it unchanged.
     */
    @JvmField
    var hasAdvanceBookings = false
    @JvmField
    var deviceToken: String? = null
    @JvmField
    var chargingInProgressLiveData = SingleLiveEvent<Boolean>()
    @JvmField
    var coachmarkLiveData = SingleLiveEvent<String>()
    @JvmField
    var homeEventsLiveData = SingleLiveEvent<Boolean>()
    /**
     * Starts with no value, so termsAndConditionsAccepted returns false until true is posted here.
     */
    @JvmField
    var isTermsAccepted = MutableLiveData<Boolean>()
    @JvmField
    var isPermissionRequested = false
    @JvmField
    var shouldUseDefaultLocation = true

    /**
     * The policy acceptance has been answered (true posted to isTermsAccepted) in this view
     * model's life.
     */
    fun termsAndConditionsAccepted(): Boolean = isTermsAccepted.value == true

    // The names HomeActivity, HomeMapFragment and HomeObserver use for members above.
    @JvmField
    val homeRepository: ApiService = profileManagementRepository
    @JvmField
    val stationRepository: StationRequestService = chargeStationDetailRepository
    @JvmField
    val mapPosition = mapPositionLiveData
    /** Set when the user asked for his location; a location found switched off is then handled. */
    @JvmField
    var locationRequested = false
    /**
     * Each val below is the same LiveData object as the field it names, not a copy. For example,
     * showMessageLiveData is profileErrorLiveData, which loadUserProfiles sets to true on error.
     */
    @JvmField
    val showMessageLiveData = profileErrorLiveData
    @JvmField
    val alertLiveData = userDetailsLiveData
    @JvmField
    val updateProfileLiveData = logoutLiveData
    @JvmField
    val requestLiveData = profileDetailsLiveData
    @JvmField
    val pendingPaymentLiveData = rectLiveData
    @JvmField
    val chargingEvseListLiveData = activeBookingsLiveData
    /**
     * These getters return the same objects on every read. isInitialLoad and lastHandledLocation
     * read and write straight through to isInitialState and searchQuery.
     */
    val coachmark get() = coachmarkLiveData
    var isInitialLoad: Boolean
        get() = isInitialState
        set(value) { isInitialState = value }
    val selectedLocation get() = messageLiveData
    var lastHandledLocation: String
        get() = searchQuery
        set(value) { searchQuery = value }
    val chargingStationResponse get() = chargingStationsLiveData
    val stationDetails get() = refreshLiveData
    val nearbyStations get() = updateLiveData
    val selectedStation get() = reviewLiveData
    val loadingState get() = errorLiveData
    val showProgress get() = chargingStationErrorLiveData
    val bookingSessions get() = advanceBookingsLiveData
    val activeBookings get() = activeBookingResponseLiveData
    val lastMapPosition get() = mapPositionLiveData
    val isFilterActive get() = cancelLiveData
    val userProfileData get() = userDetailsLiveData
    /**
     * One-line wrappers that forward to the methods below under other names. getUserProfile calls
     * loadUserDetails and fetchPendingPayments back to back; fetchPendingPayments still returns
     * early when the session has expired.
     */
    fun setSearchText(text: String) = updateSearchQuery(text)
    fun loadChargingLocations() = loadActiveBookings()
    fun loadProfileDetails() = loadUserProfiles()
    fun formatName(name: String) = trimLocationName(name)
    fun getUserProfile() { loadUserDetails(); fetchPendingPayments() }
    fun refreshProfileData() = loadUserProfiles()
    fun refreshHomeData() = loadActiveBookings()
    fun setChargerStatus(status: ChargerStatus) { chargerStatus = status }
    /**
     * Keeps the caller's list object itself, so any later changes the caller makes to it show up
     * here.
     */
    fun setAdminBookingDetails(details: ArrayList<AdminBookingDetails>) { adminBookingDetails = details }
    fun getNearestStations(stations: List<ChargingStation?>, latitude: Double, longitude: Double) =
        findNearestStations(stations, latitude, longitude)
    /**
     * Builds today's opening-hours text from the first entry only. It gives "Open 24 hours" when
     * that entry is flagged twentyfourseven, and otherwise a start–end span in 12-hour form. It
     * gives "" when the list is empty, no rule matches today, or an exception escapes.
     */
    fun formatOpeningTimes(openingTimesList: ArrayList<OpeningTimes>): String =
        try {
            if (openingTimesList.isEmpty()) {
                ""
            } else {
                val openingTimes = openingTimesList[0]

                if (openingTimes.twentyfourseven) {
                    "Open 24 hours"
                } else {
                    val calendar = Calendar.getInstance()
                    // Maps Calendar's Sunday-first numbering to the Monday-first strings "1"–"7"
                    // that are compared with regularHour.weekday; for example, Calendar.SUNDAY
                    // becomes "7". Today comes from the device clock and default time zone.
                    var todayWeekday = when (calendar.get(Calendar.DAY_OF_WEEK)) {
                        Calendar.SUNDAY -> "7"
                        Calendar.MONDAY -> "1"
                        Calendar.TUESDAY -> "2"
                        Calendar.WEDNESDAY -> "3"
                        Calendar.THURSDAY -> "4"
                        Calendar.FRIDAY -> "5"
                        Calendar.SATURDAY -> "6"
                        else -> ""
                    }

                    val regularHours = openingTimes.regularHours
                    if (todayWeekday.isNotEmpty() && regularHours != null) {
                        var openingTime = ""
                        try {
                            // Stops at the first rule for today that has both a start and an end,
                            // or at the first one with no periods, which yields "". A rule for
                            // today whose start or end is null is passed over, and a later rule
                            // for the same day is tried.
                            for (regularHour in regularHours) {
                                if (todayWeekday.equals(regularHour.weekday.toString(), ignoreCase = true)) {
                                    val timingList = regularHour.timingList
                                    if (timingList != null && timingList.isNotEmpty()) {
                                    val timingItem = timingList.firstOrNull()
                                    // The start comes from the first period and the end from the
                                    // last, so split hours merge into one span: periods
                                    // 08:00–12:00 and 14:00–20:00 give start "08:00" and end
                                    // "20:00".
                                    var startTime = timingItem?.periodBegin
                                        var endTime = timingList.lastOrNull()?.periodEnd

                                        if (startTime != null && endTime != null) {
                                        val inputFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                                            val outputFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())

                                            // A time that fails to parse is logged and kept in its
                                            // raw text, so the output can mix raw and reformatted
                                            // halves.
                                            var date = try {
                                                inputFormat.parse(startTime)
                                            } catch (e: ParseException) {
                                    Logger.log(e.message)
                                    null
                                }
                                if (date != null) {
                                        startTime = outputFormat.format(date)
                                    }

                                val inputFormat2 =
                                    SimpleDateFormat("HH:mm", Locale.getDefault())
                                val outputFormat2 =
                                    SimpleDateFormat("hh:mm a", Locale.getDefault())
                                val date2 = try {
                                    inputFormat2.parse(endTime)
                                } catch (e: ParseException) {
                                    Logger.log(e.message)
                                    null
                                }
                                if (date2 != null) {
                                    endTime = outputFormat2.format(date2)
                                }

                                // For example, start "08:00" and end "20:30" become "08:00 AM -
                                // 08:30 PM"; the AM/PM marker follows the default locale.
                                openingTime = "$startTime - $endTime"
                                            break
                                        }
                                    } else {
                                        break
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // ignore
                        }

                        // Holds "" when no rule matched, or when the inner try threw before the
                        // span was assigned.
                        openingTime
                    } else {
                        ""
                    }
                }
            }
        } catch (e: Exception) {
            // ignore
            ""
        }

    /**
     * Resolves a profile id to its type. It searches, in order, the posted profiles, the global
     * ProfileHolder cache and then the server. A null or empty id, a server error, or a status
     * other than "0000" gives onNoProfile. An id that is absent from a non-empty list, or a "0000"
     * reply with no profiles, returns without calling either callback method, so callers must not
     * wait for one.
     */
    fun findProfileType(profileId: String?, callback: ProfileCallback) {
        if (profileId.isNullOrEmpty()) {
            callback.onNoProfile()
            return
        }

        // A non-null posted list ends the search here even when it is empty; in that case no
        // callback runs and the cache and server are not consulted.
        val localProfiles = profilesLiveData.value
        if (localProfiles != null) {
            if (localProfiles.isNotEmpty()) {
                val profile = localProfiles.firstOrNull { profile -> profile.profileId == profileId }
                if (profile == null) return
                callback.onProfileFound(profile.profileType)
            }
            return
        }

        val cachedProfiles = ProfileHolder.profiles
        if (cachedProfiles != null && cachedProfiles.isNotEmpty()) {
            val profile = cachedProfiles.firstOrNull { profile -> profile.profileId == profileId }
            if (profile == null) return
            callback.onProfileFound(profile.profileType)
            return
        }

        val userId = sharedPreferenceRepository.userId ?: ""
        val requestEntity = GetAllUserProfileRequestEntity(userId)

        // The server reply is not written to profilesLiveData or ProfileHolder, so each lookup
        // asks the server again until loadUserProfiles has filled one of them.
        profileRepository.getAllUserProfiles(requestEntity, object : ApiCallback {
            override fun onSuccess(result: Any?) {
                progressBarMutableLiveData.value = false
                if (result is GetAllUserProfileResponseEntity) {
                    val response = result
                    if (response.statusList != null && response.statusList.size > 0) {
                        val statusCode = response.statusList[0].statusCode
                        val statusDesc = response.statusList[0].statusDescription
                        if (statusCode == "0000") {
                            if (response.profileList != null) {
                                val list = ArrayList<Profile>(
                                    ProfileMapper.toProfileList(response.profileList)
                                )
                                if (list.isNotEmpty()) {
                                    val profile =
                                        list.firstOrNull { profile -> profile.profileId == profileId }
                                    if (profile == null) return
                                    callback.onProfileFound(profile.profileType)
                                    return
                                }
                            }
                            return
                        }
                        callback.onNoProfile()
                        return
                    }
                }
                callback.onNoProfile()
            }

            override fun onError(errors: ApiResult) {
                progressBarMutableLiveData.value = false
                callback.onNoProfile()
            }
        })
    }

    /**
     * Caches the user's pending negative balance in the session store and posts nothing to
     * LiveData; getStoredNegativeBalanceWallet and getStoredNegativeBalanceAmount read the cached
     * values back. No request is made once the session has expired.
     */
    fun fetchPendingPayments() {
        if (isSessionExpired()) return
        progressBarMutableLiveData.value = true
        val profileId = sharedPreferenceRepository.profileId ?: ""
        val userId = sharedPreferenceRepository.userId ?: ""
        val requestEntity = GetAllPendingPaymentsRequestEntity(profileId, userId)

        profileRepository.getAllPendingPayments(requestEntity, object : ApiCallback {
            override fun onSuccess(result: Any?) {
                progressBarMutableLiveData.value = false
                if (result is GetPendingPaymentsResponseEntity) {
                    val response = result
                    if (response.negativeBalance != null && response.negativeBalance.isNotEmpty()) {
                        // Amounts are not summed: with two balance entries, only the first one's
                        // amount is stored.
                        val totalPending = response.negativeBalance[0].amount
                        val wallet = response.wallet
                        // Only a reply that has both a balance and a wallet stores all four
                        // values, including the payment status, and returns before the flag is
                        // cleared below.
                        if (wallet != null) {
                            this@StationViewModel.sharedPreferenceRepository.negativeBalanceAmount =
                                totalPending.toString()
                            this@StationViewModel.sharedPreferenceRepository.negativeBalanceWallet =
                                wallet
                            this@StationViewModel.sharedPreferenceRepository.negativeBalanceBookingId =
                                response.bookingId
                            this@StationViewModel.sharedPreferenceRepository.pendingPaymentStatusFlag =
                                response.paymentStatus
                            return
                        }
                        // A balance without a wallet is treated as no balance: amount "0.0", with
                        // the wallet and booking id emptied.
                        this@StationViewModel.sharedPreferenceRepository.negativeBalanceAmount =
                            "0.0"
                        this@StationViewModel.sharedPreferenceRepository.negativeBalanceWallet = ""
                        this@StationViewModel.sharedPreferenceRepository.negativeBalanceBookingId =
                            ""
                    } else {
                        this@StationViewModel.sharedPreferenceRepository.negativeBalanceAmount =
                            "0.0"
                        this@StationViewModel.sharedPreferenceRepository.negativeBalanceWallet = ""
                        this@StationViewModel.sharedPreferenceRepository.negativeBalanceBookingId =
                            ""
                    }
                    // Both reset paths reach this line, so the status flag survives only when a
                    // wallet was present; a reply of another type changes nothing.
                    this@StationViewModel.sharedPreferenceRepository.pendingPaymentStatusFlag = ""
                }
            }

            // Every ApiError resets the stored balance the same way whatever its error type, while
            // any other error result leaves the stored values as they were.
            override fun onError(errors: ApiResult) {
                if (errors is ApiResult.ApiError) {
                    val errorType = errors.errorType
                    if (errorType == "1000") {
                        this@StationViewModel.sharedPreferenceRepository.negativeBalanceAmount =
                            "0.0"
                        this@StationViewModel.sharedPreferenceRepository.negativeBalanceWallet = ""
                        this@StationViewModel.sharedPreferenceRepository.negativeBalanceBookingId =
                            ""
                    } else {
                        this@StationViewModel.sharedPreferenceRepository.negativeBalanceAmount =
                            "0.0"
                        this@StationViewModel.sharedPreferenceRepository.negativeBalanceWallet = ""
                        this@StationViewModel.sharedPreferenceRepository.negativeBalanceBookingId =
                            ""
                    }
                    this@StationViewModel.sharedPreferenceRepository.pendingPaymentStatusFlag = ""
                }
                progressBarMutableLiveData.value = false
            }
        })
    }

    /**
     * Asks the server for advance-booking info between the given dates. It posts the reply
     * together with the caller's own station data, so the observer gets the answer and its context
     * in one object. On error, handleErrors runs and nothing is posted.
     */
    fun loadAdvanceBookingInfo(
        startDate: String?,
        endDate: String?,
        sessionCosts: ArrayList<String>,
        openingTimes: ArrayList<OpeningTimes>?,
        exceptionalClosings: List<ExceptionalClosing>?,
        statusCode: String?,
        statusDesc: String?,
        statusList: ArrayList<StatusScheduleitem>
    ) {
        progressBarMutableLiveData.value = true

        var safeStartDate = startDate

        var safeEndDate = endDate

        val profileId = sharedPreferenceRepository.profileId
        val profileType = sharedPreferenceRepository.profileType
        val userId = sharedPreferenceRepository.userId

        // Null dates go into the request as null, but the posted data receives "" for them; a null
        // status code and description also become "".
        val request = GetAdvanceBookingInfoRequest(
            safeStartDate,
            safeEndDate,
            profileType,
            profileId,
            userId
        )

        stationDetailRepository.getAdvanceBookingInfo(request, object : ApiCallback {
            override fun onSuccess(result: Any?) {
                progressBarMutableLiveData.value = false
                if (result is GetAdvanceBookingInfoResponse) {
                    val response = result
                    // Passes on only the first opening-times entry as selectedRate, or null when
                    // the list is null or empty.
                    val selectedRate = if (openingTimes != null && openingTimes.isNotEmpty()) openingTimes.get(0) else null
                    val safeStart = safeStartDate ?: ""
                    val safeEnd = safeEndDate ?: ""

                    val bookingInfoData = BookingInfoData(
                        response,
                        safeStart,
                        safeEnd,
                        sessionCosts,
                        selectedRate,
                        exceptionalClosings,
                        statusCode ?: "",
                        statusDesc ?: "",
                        statusList
                    )
                    bookingInfoLiveData.value = bookingInfoData
                }
            }

            override fun onError(errors: ApiResult) {
                progressBarMutableLiveData.value = false
                handleErrors(errors)
            }
        })
    }

    /**
     * Fetches the user's active bookings. Whether that succeeds or fails, it then loads the
     * advance bookings unless the session has expired; a reply of another type still triggers that
     * follow-up but posts nothing.
     */
    fun loadActiveBookings() {
        progressBarMutableLiveData.value = true
        val profileId = sharedPreferenceRepository.profileId ?: ""
        val requestEntity = GetAllActiveBookingsRequestEntity(
            sharedPreferenceRepository.userId,
            profileId,
            sharedPreferenceRepository.profileType
        )

        profileRepository.getAllActiveBookings(requestEntity, object : ApiCallback {
            override fun onSuccess(result: Any?) {
                progressBarMutableLiveData.value = false
                if (result is GetAllActiveBookingResponseEntity) {
                    activeBookingResponseLiveData.value = result
                    val response = result
                    val advanceBookings = response.advanceBookings
                    hasAdvanceBookings = !(advanceBookings == null || advanceBookings.isEmpty())
                    val activeBookingList = response.activeBookingList
                    if (activeBookingList != null && activeBookingList.isNotEmpty()) {
                        activeBookingsLiveData.value = response.activeBookingList
                    } else {
                        activeBookingsLiveData.value = ArrayList()
                    }
                }
                // The progress flag was just cleared, and loadAdvanceBookings sets it to true
                // again for the second request.
                if (!isSessionExpired()) {
                    loadAdvanceBookings()
                }
            }

            override fun onError(errors: ApiResult) {
                progressBarMutableLiveData.value = false
                activeBookingsLiveData.value = null
                if (!isSessionExpired()) {
                    loadAdvanceBookings()
                }
            }
        })
    }

    /**
     * Requests bookings from now until seven days later and posts the user's own advance bookings,
     * then the admin bookings for fleet or corporate profiles. An error posts an empty list; a
     * reply of another type posts nothing.
     */
    fun loadAdvanceBookings() {
        val currentDate = Date()
        val calendar = Calendar.getInstance()
        calendar.time = currentDate
        // A call at 10:00 gives a window ending at 10:00 seven days later; Calendar.add carries
        // the days into the next month or year as needed.
        calendar.add(Calendar.DAY_OF_YEAR, 7)
        val endDate = calendar.time
        // Both ends are formatted in the device's default time zone.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
        val currentDateStr = dateFormat.format(currentDate)
        val endDateStr = dateFormat.format(endDate.time)
        val requestEntity = GetAllBookingsRequestEntity(
            endDateStr,
            sharedPreferenceRepository.profileType,
            sharedPreferenceRepository.profileId,
            currentDateStr,
            sharedPreferenceRepository.userId
        )
        progressBarMutableLiveData.value = true

        bookingRepository.getAllBookings(
            requestEntity,
            object : ApiCallback {
                override fun onSuccess(result: Any?) {
                    progressBarMutableLiveData.value = false
                    if (result is GetAllAdvancedBookingResponse) {
                        val response = result
                        var allBookings: ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking>? =
                            ArrayList()
                        val advanceBookings = response.advanceBookings
                        if (advanceBookings != null && advanceBookings.isNotEmpty()) {
                            allBookings =
                                response.advanceBookings
                        }

                        var fleetBookings: List<GetAllAdvancedBookingResponse.AdvanceBooking>? =
                            ArrayList()
                        val profileType =
                            this@StationViewModel.sharedPreferenceRepository.profileType
                        // This comparison is case-sensitive and untrimmed, unlike getUserGroups,
                        // which upper-cases and trims the profile type first.
                        if (profileType == "CORPORATE" || profileType == "FLEET") {
                            val adminAdvanceBookings = response.adminAdvanceBookings
                            if (adminAdvanceBookings != null && adminAdvanceBookings.isNotEmpty()) {
                                fleetBookings =
                                    response.adminAdvanceBookings
                            }
                        }

                        // allBookings may be the reply's own list, so the fleet entries are
                        // appended to that list; own bookings come first, then fleet bookings, and
                        // the posted value is a fresh copy.
                        if (!fleetBookings.isNullOrEmpty() && allBookings != null) {
                            allBookings.addAll(fleetBookings)
                        }

                        if (allBookings != null) {
                            advanceBookingsLiveData.value = ArrayList(allBookings)
                        } else {
                            advanceBookingsLiveData.value = ArrayList()
                        }
                    }
                }

                override fun onError(errors: ApiResult) {
                    progressBarMutableLiveData.value = false
                    advanceBookingsLiveData.value = ArrayList()
                }
            })
    }

    /**
     * Fetches stations for the given filter, which may be null. It posts the whole reply to
     * chargingStationsLiveData only when the first status is "0000"; any other status posts
     * nothing. userId!! throws before any request is made when the store holds no user id.
     */
    fun loadChargingStations(filterEntity: ChargingStationFilterEntity?) {
        progressBarMutableLiveData.value = true
        val userId = sharedPreferenceRepository.userId
        val profileId = sharedPreferenceRepository.profileId ?: ""
        val profileType = sharedPreferenceRepository.profileType
        val requestEntity = ChargingStationRequestEntity(
            userId!!,
            filterEntity,
            profileId,
            profileType
        )

        chargingStationRepository.fetchChargingStations(requestEntity, object : ApiCallback {
            override fun onSuccess(result: Any?) {
                if (result is ChargingStationResponseEntity) {
                    val response = result
                    if (response.statusList != null && response.statusList.size > 0) {
                        val statusCode = response.statusList[0].statusCode
                        val statusDesc = response.statusList[0].statusDescription
                        if (statusCode == "0000") {
                            Logger.log("onSuccess")
                            chargingStationsLiveData.value = response
                        } else if (!statusCode.isNullOrEmpty()) {
                        }
                    }
                }
                progressBarMutableLiveData.value = false
            }

            // On error, handleErrors runs first and then chargingStationErrorLiveData becomes
            // true.
            override fun onError(errors: ApiResult) {
                progressBarMutableLiveData.value = false
                handleErrors(errors)

                Logger.log("onError")
                chargingStationErrorLiveData.value = true
            }
        })
    }

    /**
     * Reloads the charging stations for the given filter and clears the station history.
     * @param filterEntity the filter to apply
     */
    fun refreshChargingStations(filterEntity: ChargingStationFilterEntity) {
        // Cleared before the request, so the history stays empty even when the fetch fails.
        stationHistory = ArrayList()
        progressBarMutableLiveData.value = true
        val userId = sharedPreferenceRepository.userId
        val profileId = sharedPreferenceRepository.profileId ?: ""
        val profileType = sharedPreferenceRepository.profileType
        val requestEntity = ChargingStationRequestEntity(
            userId!!,
            filterEntity,
            profileId,
            profileType
        )

        chargingStationRepository.fetchChargingStations(requestEntity, object : ApiCallback {
            override fun onSuccess(result: Any?) {
                if (result is ChargingStationResponseEntity) {
                    val response = result
                    if (response.statusList != null && response.statusList.size > 0) {
                        val statusCode = response.statusList[0].statusCode
                        val statusDesc = response.statusList[0].statusDescription
                        if (statusCode == "0000") {
                            Logger.log("onSuccess")
                            chargingStationsLiveData.value = response
                        }
                    }
                }
                progressBarMutableLiveData.value = false
            }

            // Unlike loadChargingStations, an error here runs handleErrors but posts no station
            // error flag.
            override fun onError(errors: ApiResult) {
                progressBarMutableLiveData.value = false
                handleErrors(errors)

                Logger.log("onError")
            }
        })
    }

    /**
     * Get the user groups of the given rates, including their reservation user groups
     * @param rates the rates of a charging station
     * @return user groups
     */
    fun getUserGroups(rates: List<Rate?>?): ArrayList<String> {
        val userGroups = ArrayList<String>()
        val primaryUserGroup: String
        if (rates != null && rates.isNotEmpty()) {
            val profileType = sharedPreferenceRepository.profileType
            if (!("CORPORATE" == profileType.uppercase().trim { it <= ' ' } ||
                        ("FLEET" == profileType.uppercase().trim { it <= ' ' }))
            ) {
                primaryUserGroup =
                    rates[0]?.userGroup ?: ""
            } else {
                val anchorRate =
                    rates.firstOrNull { rate -> rate?.anchorTag == true }
                primaryUserGroup = if (anchorRate != null) {
                    anchorRate.userGroup ?: ""
                } else {
                    rates.get(0)?.userGroup ?: ""
                }
            }
        } else {
            primaryUserGroup = ""
        }
        if (primaryUserGroup.isNotEmpty()) {
            userGroups.add(primaryUserGroup)
        }

        // The returned list has, for each rate, its own group ("" when null), followed by its
        // reservation groups, or its own group a second time when it has none. Duplicates and
        // empty strings are kept. For example, rate A "G1" with reservation groups R1 and R2, and
        // rate B "G2" with none, give [G1, R1, R2, G2, G2]. A null rates list gives an empty list,
        // and a null element throws at rate!!.
        val allUserGroups = ArrayList<String>()
        if (rates != null) {
            for (rate in rates) {
                val group: String = rate!!.userGroup ?: ""
                allUserGroups.add(group)

                val reservation: Reservation? = rate.reservation
                val reservationUserGroups = reservation?.usergrouplist
                if (reservationUserGroups != null && reservationUserGroups.isNotEmpty()) {
                    allUserGroups.addAll(rate.reservation?.usergrouplist ?: ArrayList())
                } else {
                    allUserGroups.add(rate.userGroup ?: "")
                }
            }
        }

        return allUserGroups
    }

    /**
     * Load user profiles from server
     */
    fun loadUserProfiles() {
        // On a "0000" reply with a profile list, it posts one list to profilesLiveData and stores
        // a separate ArrayList in the global ProfileHolder. findProfileType searches these two
        // lists first. Any other status posts nothing.
        progressBarMutableLiveData.value = true
        val userId = sharedPreferenceRepository.userId ?: ""
        val requestEntity = GetAllUserProfileRequestEntity(userId)
        profileRepository.getAllUserProfiles(requestEntity, object : ApiCallback {
            override fun onSuccess(result: Any?) {
                progressBarMutableLiveData.value = false
                if (result is GetAllUserProfileResponseEntity) {
                    val response = result
                    if (response.statusList != null && response.statusList.size > 0) {
                        val statusCode = response.statusList[0].statusCode
                        val statusDesc = response.statusList[0].statusDescription
                        if (statusCode == "0000") {
                            if (response.profileList != null) {
                                profilesLiveData.value =
                                    ArrayList<Profile>(
                                        ProfileMapper.toProfileList(response.profileList)
                                    )
                                ProfileHolder.profiles =
                                    ArrayList(
                                        ProfileMapper.toProfileList(
                                            response.profileList
                                        )
                                    )
                            }
                        }
                    }
                }
            }

            override fun onError(errors: ApiResult) {
                progressBarMutableLiveData.value = false
                // An error sets profileErrorLiveData, which is also observed as
                // showMessageLiveData, to true before handleErrors runs.
                profileErrorLiveData.value = true

                handleErrors(errors)
            }
        })
    }

    /**
     * Loads charging station details based on the provided locationId.
     **/
    fun loadStationDetail(locationId: String) {
        // Returns without any loading state when the stored profile id is null; otherwise a null
        // user id throws at userId!!.
        if (sharedPreferenceRepository.profileId == null) return
        val userId = sharedPreferenceRepository.userId!!
        val profileId = sharedPreferenceRepository.profileId!!
        val profileType = sharedPreferenceRepository.profileType
        val requestEntity = StationDetailRequestEntity(
            userId,
            locationId,
            profileId,
            profileType
        )
        // From here until the reply, detailLoadingLiveData is true; every callback path sets it
        // back to false.
        detailLoadingLiveData.value = true
        progressBarMutableLiveData.value = true
        chargingStationRepository.fetchStationDetail(
            isSessionExpired(),
            requestEntity,
            object : ApiCallback {
                override fun onSuccess(result: Any?) {
                    progressBarMutableLiveData.value = false

                    if (result is StationDetailResponseEntity) {
                        val response = result
                        // Only the first station detail is used: it is posted to locationLiveData
                        // and appended to stationHistory. A null or empty list posts true to
                        // errorLiveData instead.
                        if (response.stationDetails != null && response.stationDetails.isNotEmpty()) {
                            if (response.chargerStatus != null) {
                                chargerStatus = response.chargerStatus
                            }
                            if (response.adminBookingDetails != null && response.adminBookingDetails.isNotEmpty()) {
                                adminBookingDetails =
                                    response.adminBookingDetails as ArrayList<AdminBookingDetails>
                            }
                            locationLiveData.value = response.stationDetails[0].chargingStation
                            stationHistory.add(response.stationDetails[0].chargingStation)
                        } else {
                            errorLiveData.value = true
                            detailLoadingLiveData.value = false
                        }
                    }
                    detailLoadingLiveData.value = false
                }

                override fun onError(errors: ApiResult) {
                    progressBarMutableLiveData.value = false
                    errorLiveData.value = true
                    detailLoadingLiveData.value = false
                }
            })
    }

    /**
     * Collapses a name whose ending repeats its beginning. When the text before the last space
     * starts with the text after the first space, that first part is returned. For example, "Hub
     * Hub Hub" gives first part "Hub Hub" and second part "Hub Hub", so it returns "Hub Hub", and
     * "Hub Hub" returns "Hub". Other names, including single words, come back unchanged.
     */
    fun trimLocationName(s: String): String {
        try {
            var firstPart: String
            var secondPart = ""
            val parts = s.split(' ')
            if (parts.size > 1) {
                val spaceIndex = s.indexOf(" ")
                secondPart = s.substring(spaceIndex + 1)
                val lastSpaceIndex = s.lastIndexOf(' ')
                firstPart = s.substring(0, lastSpaceIndex)
            } else {
                firstPart = s
            }
            // Both parts are trimmed only for this comparison; the returned text keeps its own
            // spacing.
            if (firstPart.trim().startsWith(secondPart.trim())) {
                return firstPart
            }
        } catch (e: Exception) {
            return s
        }
        return s
    }

    /**
     * Returns the two stations closest to the point, nearest first. It returns an empty list when
     * fewer than two stations are given or when any station or coordinate is null, because the !!
     * throws and the catch handles it. Only the order of the distances matters, so their unit does
     * not affect the result.
     */
    fun findNearestStations(
        stations: List<ChargingStation?>,
        userLatitude: Double,
        userLongitude: Double
    ): ArrayList<ChargingStation?> {
        if (stations.size < 2) return ArrayList<ChargingStation?>()

        try {
            val result = ArrayList<ChargingStation?>()
            // Seeds both slots with the first two stations, and the loop visits them again, which
            // fixes the order when the second is nearer. For example, seeds at 5 km and 3 km:
            // visiting the 3 km station moves 5 into second place and 3 into nearest.
            var nearest = stations[0]!!
            var secondNearest = stations[1]!!

            var nearestDistance = distanceMeters(userLatitude, userLongitude, nearest.coordinates?.latitude!!.toDouble(), nearest.coordinates!!.longitude!!.toDouble())
            var secondDistance = distanceMeters(userLatitude, userLongitude, secondNearest.coordinates?.latitude!!.toDouble(), secondNearest.coordinates!!.longitude!!.toDouble())

            for (station in stations) {
                val distance = distanceMeters(userLatitude, userLongitude, station!!.coordinates?.latitude!!.toDouble(), station.coordinates!!.longitude!!.toDouble())
                if (distance < nearestDistance) {
                    secondNearest = nearest
                    secondDistance = nearestDistance
                    nearest = station
                    nearestDistance = distance
                } else if (distance < secondDistance && distance != nearestDistance) {
                    secondNearest = station
                    secondDistance = distance
                }
            }

            result.add(nearest)
            result.add(secondNearest)
            return result
        } catch (e: Exception) {
            return ArrayList()
        }
    }

    /**
     * Returns the wallet that fetchPendingPayments last wrote, which is "" after a reset.
     */
    fun getStoredNegativeBalanceWallet(): String? {
        return sharedPreferenceRepository.negativeBalanceWallet
    }

    /**
     * Returns the amount text that fetchPendingPayments last wrote, which is "0.0" after a reset.
     */
    fun getStoredNegativeBalanceAmount(): String? {
        return sharedPreferenceRepository.negativeBalanceAmount
    }

    fun updateSearchQuery(query: String) {
        searchQuery = query
    }

    /**
     * Distance between the two points in kilometres, 0.0 when it is zero.
     */
    fun distanceMeters(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
            val results = FloatArray(5)
            // distanceBetween writes the metres into results[0] and may write bearings into the
            // next slots, so 2500 m comes back as 2.5.
            android.location.Location.distanceBetween(lat1, lng1, lat2, lng2, results)
            val meters = results.get(0)
            return if (meters != 0f) {
                results.get(0).toDouble() / 1000
            } else {
                0.0
            }
    }

    /**
     * Load user details from the server
     */
    fun loadUserDetails() {
        // Fetches the user's details and publishes them to the global UserDetailsHolder and to
        // userDetailsLiveData. It also writes the name, user id and email-verified flag to the
        // session store, then posts true to profileUpdatedLiveData. The request carries a fixed
        // version string alongside the stored ids.
        progressBarMutableLiveData.value = true

        val version = "4.4.5"
        val userId = sharedPreferenceRepository.userId
        val profileId = sharedPreferenceRepository.profileId ?: ""
        val profileType = sharedPreferenceRepository.profileType
        val requestEntity = GetProfileRequestEntity(userId, version, profileId, profileType)

        profileRepository.getProfile(requestEntity, object : ApiCallback {
            override fun onSuccess(result: Any?) {
                progressBarMutableLiveData.value = false

                if (result is UserProfileResponseEntity) {
                    val response = result
                    UserDetailsHolder.userDetails = response.userDetails
                    userDetailsLiveData.value = response.userDetails
                    sharedPreferenceRepository.userName =
                        response.userDetails.name
                    // Overwrites the stored user id with the server's, so every later request
                    // built in this class uses the returned id.
                    sharedPreferenceRepository.userId = response.userDetails.userId
                    sharedPreferenceRepository.emailVerified =
                        response.userDetails.isEmailVerified
                    profileUpdatedLiveData.value = true
                }
            }

            override fun onError(errors: ApiResult) {
                progressBarMutableLiveData.value = false
                handleErrors(errors)
            }
        })
    }

    /**
     * Checks whether the user has an active booking and reports the result to the callback
     **/
    fun checkActiveBooking(callback: ActiveBookingCallback) {
        // Reports true with the profile id of the first active booking. It reports false with ""
        // when there are none, when the reply has another type, or when the request fails. Unlike
        // loadActiveBookings, it posts nothing and starts no follow-up request.
        progressBarMutableLiveData.value = true

        val userId = sharedPreferenceRepository.userId
        val profileId = sharedPreferenceRepository.profileId ?: ""
        val profileType = sharedPreferenceRepository.profileType
        val requestEntity =
            GetAllActiveBookingsRequestEntity(
                userId,
                profileId,
                profileType
            )

        profileRepository.getAllActiveBookings(requestEntity, object : ApiCallback {
            override fun onSuccess(result: Any?) {
                progressBarMutableLiveData.value = false
                if (result is GetAllActiveBookingResponseEntity) {
                    val response = result
                    if (response.activeBookingList != null && response.activeBookingList.isNotEmpty()) {
                        // Shadows the outer profileId: this is the booking's own profile id, which
                        // is not checked against the stored one.
                        val profileId = response.activeBookingList[0].profileId
                        callback.onActiveBookingChecked(true, profileId)
                        return
                    }
                }
                callback.onActiveBookingChecked(false, "")
            }

            override fun onError(errors: ApiResult) {
                progressBarMutableLiveData.value = false
                callback.onActiveBookingChecked(false, "")
            }
        })
    }

    /**
     * Depends only on the store's isLoggedIn flag; fetchPendingPayments, the advance-booking
     * follow-up and hasBookingAccess all rely on it.
     */
    fun isSessionExpired(): Boolean {
        return !sharedPreferenceRepository.isLoggedIn
    }

    /**
     * Booking is open to a signed-in user only; the station sheet hands this to its connector list.
     */
    fun hasBookingAccess(): Boolean {
        return !isSessionExpired()
    }

    /**
     * checkActiveBooking calls this exactly once on every path, success or error.
     */
    interface ActiveBookingCallback {
        fun onActiveBookingChecked(hasActiveBooking: Boolean, bookingProfileId: String?)
    }

    /**
     * findProfileType may call onProfileFound, onNoProfile, or neither; the cases are listed on
     * that method.
     */
    interface ProfileCallback {
        fun onProfileFound(profileType: String)
        fun onNoProfile()
    }
}
