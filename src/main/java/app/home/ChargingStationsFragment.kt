/*
 * Shows charging stations as a list that grows one station detail at a time. Station summaries
 * come from the shared StationViewModel's chargingStationsLiveData. onResume orders them by
 * distance to the user's point when that point is known, then requests the detail of the first
 * station. As more rows are needed, the scroll listener requests the next station's detail, using
 * the count of loaded rows as the index into sortedStationList. HomeObserver instances, registered
 * on the view model's live data, receive this fragment. A result from the filter screen replaces
 * the filter, clears the list and reloads, and filterChanged stops the following onResume from
 * redrawing the cached stations.
 */
package app.home

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bottomsheet.BookingOptionsSheet
import app.bottomsheet.ErrorBottomSheet
import app.help.InjectionUtils
import app.home.observers.HomeMapFragment
import app.home.observers.StationDetailCallback
import app.home.observers.StationViewModel
import base.ui.BaseFragment
import base.ui.BaseViewModel
import base.ui.ViewModelFactory
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.melnoto.evapp.R
import com.melnoto.evapp.features.chargingstationfilter.ConnectorFilterActivity
import com.melnoto.evapp.features.home.HomeActivity
import com.melnoto.evapp.features.home.entity.ChargingStation
import com.melnoto.evapp.features.home.entity.ChargingStationFilterEntity
import com.melnoto.evapp.features.home.entity.ChargingStationResponseEntity
import com.melnoto.evapp.features.stationdetail.ChargingStationDetailActivity
import com.melnoto.evapp.features.stationdetail.model.Connector
import com.melnoto.evapp.features.stationdetail.model.Location
import com.melnoto.evapp.features.stationdetail.model.StationDetailRequestEntity
import com.melnoto.evapp.features.stationdetail.model.StatusScheduleitem
import logging.Logger
import java.util.Collections
import javax.inject.Inject

/**
 * Handles clicks for its two floating buttons. onAttach must run before onCreate and
 * onViewCreated, because both read homeViewModel, which onAttach assigns.
 */
class ChargingStationsFragment : BaseFragment(), View.OnClickListener {

    /**
     * Filled by InjectionUtils.injectFragment in onAttach, which runs before the view model is
     * built from it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Obtained from the activity's ViewModelProvider, so every fragment of the same HomeActivity
     * that asks for StationViewModel gets this instance.
     */
    private lateinit var homeViewModel: StationViewModel
    /** The same view model, for the Java observers and listeners of this fragment. */
    lateinit var mHomeViewModel: StationViewModel
    /**
     * Becomes true once showStations has built stationAdapter and scrollListener. Until then
     * resetStationList must not touch those lateinit fields, which would throw if read
     * uninitialized.
     */
    private var isListLoaded = false
    /**
     * Rebuilt by each showStations call; the previous one is removed from the RecyclerView first.
     */
    lateinit var scrollListener: PaginationScrollListener
    @JvmField
    var detailedStationList: ArrayList<Location> = ArrayList()
    lateinit var stationAdapter: LocationAdapter
    /**
     * Set by showStations to the upper-cased profileType and handed to LocationAdapter.
     */
    private var cityName: String = ""
    /**
     * onLoadMore requests more only while this is false; fetchStationDetail sets it to false
     * before each request.
     */
    private var isDetailLoading = false
    /**
     * Set by a filter result so the following onResume does not rebuild the list from cached data;
     * that onResume clears it again.
     */
    private var filterChanged: Boolean = false
    /**
     * Set when request 121 returns, so the next onResume returns at once and keeps the rows
     * already shown.
     */
    private var skipNextResume: Boolean = false
    /**
     * Station summaries in display order. onLoadMore uses the number of loaded rows as the index
     * of the next station to fetch, so this order decides the order in which rows appear.
     */
    @JvmField var sortedStationList: List<ChargingStation> = ArrayList()
    @JvmField var isRefreshing = false

    override fun getViewModel(): BaseViewModel? = null

    companion object {
        /**
         * Starts the booking check for an AVAILABLE connector and shows an error sheet for any
         * other status. A guest gets only HomeActivity's guest dialog. The cast throws if the
         * fragment is hosted by any other activity.
         */
        fun showChargingPointMessage(
            fragment: ChargingStationsFragment,
            location: Location,
            connector: Connector,
            showTariffBreakup: Boolean,
            scheduleBookingFlag: Boolean,
            status: String
        ) {
            val hostActivity = fragment.activity as HomeActivity
            if (hostActivity.showGuestDialogIfNeeded()) {
                return
            }
            // contentEquals is case-sensitive, so a lower-case "available" falls through to the
            // error sheet.
            if (status.contentEquals("AVAILABLE")) {
                // ConnectorClickHandler holds every detail of the click, so the flow can continue
                // once checkActiveBooking has its answer.
                fragment.homeViewModel.checkActiveBooking(
                    ConnectorClickHandler(
                        connector,
                        status,
                        fragment,
                        scheduleBookingFlag,
                        showTariffBreakup,
                        location
                    )
                )
            } else {
                val msg: String
                val btnTxt: String
                val fragment2: ErrorBottomSheet
                val bundle: android.os.Bundle
                // Only the message differs between the branches: "CHARGING" gets the busy text,
                // and every other status, unknown ones included, gets the not-available text.
                if (status.contentEquals("CHARGING")) {
                    msg = fragment.getString(R.string.charging_point_busy_msg)
                    btnTxt = fragment.getString(R.string.ok)
                    fragment2 = ErrorBottomSheet()
                    bundle = android.os.Bundle()
                } else {
                    msg = fragment.getString(R.string.charging_point_not_available_msg)
                    btnTxt = fragment.getString(R.string.ok)
                    fragment2 = ErrorBottomSheet()
                    bundle = android.os.Bundle()
                }
                bundle.putString("TITLE_TEXT_STRING", null)
                bundle.putString("DESC_TEXT_STRING", msg)
                bundle.putString("OK_BTN_TEXT_STRING", btnTxt)
                bundle.putInt("TITLE_TEXT_COLOUR", R.color.black)
                bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text)
                fragment2.setArguments(bundle)
                fragment2.listener = null
                // Shown with the child fragment manager, so the sheet belongs to this fragment
                // rather than to the activity.
                fragment2.show(fragment.childFragmentManager, null)
            }
        }
    }

    /**
     * Posts to cancelLiveData whether the current filter narrows the results, as judged by
     * hasActiveFilter.
     */
    private fun updateFilterFlag() {
        // With no filter chosen yet, the flag is posted as false. onResume always ends here.
        homeViewModel.cancelLiveData.postValue(homeViewModel.filterEntity?.let { hasActiveFilter(it) } ?: false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result code of 9 is taken as a filter result. Both extras replace the view model's
        // values, and a missing extra leaves null.
        if (resultCode == 9) {
            Logger.tree.log("debug1 onactivity result")
            homeViewModel.filterEntity = data?.getParcelableExtra("FILTER_KEY")
            homeViewModel.selectedCarConnectors = data?.getParcelableArrayListExtra("CAR_BASED_SELECTED_CONNECTOR")
            // With no filter entity the list is kept, although selectedCarConnectors has already
            // been replaced above.
            if (homeViewModel.filterEntity == null)
                return
            // onResume runs after onActivityResult, so filterChanged set here stops it from
            // redrawing the old cached stations while the filtered ones load.
            resetStationList()
            filterChanged = true
            // The loading flag is posted before the refresh starts; the filter entity was checked
            // non-null above.
            homeViewModel.detailLoadingLiveData.postValue(true)
            homeViewModel.refreshChargingStations(homeViewModel.filterEntity!!)

            // Posts the same value updateFilterFlag would compute.
            if (hasActiveFilter(homeViewModel.filterEntity!!)) {
                homeViewModel.cancelLiveData.postValue(true)
            } else homeViewModel.cancelLiveData.postValue(false)

        } else if (requestCode == 121) {
            skipNextResume = true
        } else {
            // Any other result refreshes the flag, which is false while no filter is set.
            updateFilterFlag()
        }

    }

    /**
     * Example: connector_type "all" with every other field null or empty gives false, because
     * "ALL" is matched ignoring case. An empty connector_type also counts as no filter. radius "5"
     * alone gives true.
     */
    private fun hasActiveFilter(filterEntity: ChargingStationFilterEntity): Boolean {
        if (!filterEntity.radius.isNullOrEmpty()
            || (!filterEntity.connector_type.isNullOrEmpty() && !(filterEntity.connector_type.equals(
                "ALL",
                true
            )))
            || !filterEntity.availability.isNullOrEmpty()
            || !filterEntity.connector_standard.isNullOrEmpty()
            || !filterEntity.free_chargers.isNullOrEmpty()
            || !filterEntity.amenities.isNullOrEmpty()
            || !filterEntity.discount.isNullOrEmpty()
        ) {

            return true
        }
        return false
    }
    /**
     * activity!! holds here because onAttach runs with the host attached. Injection must come
     * before ViewModelProvider reads viewModelFactory.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is HomeActivity) {
            (activity as HomeActivity)
        }
        InjectionUtils.injectFragment(this)
        homeViewModel = ViewModelProvider(
            activity!!,
            viewModelFactory
        ).get(StationViewModel::class.java)
        // Both fields refer to one instance; mHomeViewModel is the public handle for the Java
        // observers.
        mHomeViewModel = homeViewModel
    }

    /** HomeObserver's names: show the detailed list, clear it, and refresh the filter flag. */
    fun setStationList(detailedStationList: ArrayList<Location>?) = showStations(detailedStationList)

    fun clearStations() = resetStationList()

    fun loadStations() = updateFilterFlag()

    init {
        // Built here but never registered for location updates
        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                val location = locationResult.lastLocation!!
                homeViewModel.lastLatitude = location.latitude
                homeViewModel.lastLongitude = location.longitude
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the view to its container
        // itself.
        return inflater.inflate(R.layout.fragment_charging_stations, container, false)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Replaces this list with HomeMapFragment in HomeActivity; the cast throws under any
            // other host.
            R.id.fab_map_view_switch -> {
                (activity as HomeActivity).changeFragment(HomeMapFragment::class.java, null, false)
            }
            R.id.fab_filter_btn -> {
                // The current filter and connectors go out under the same keys that
                // onActivityResult reads back, with request code 9.
                val intent = Intent(activity, ConnectorFilterActivity::class.java)
                intent.putParcelableArrayListExtra(
                    "CAR_BASED_SELECTED_CONNECTOR",
                    homeViewModel.selectedCarConnectors
                )
                intent.putExtra("FILTER_KEY", homeViewModel.filterEntity)
                startActivityForResult(intent, 9)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment itself as owner, so this observer survives view recreation,
        // unlike those registered in onViewCreated.
        homeViewModel.updateLiveData.observe(this, HomeObserver(this, 0))
    }

    override fun onResume() {
        super.onResume()
        // Consumes the flag once, so only the first resume after request 121 is skipped.
        if (skipNextResume) {
            skipNextResume = false
            return
        }
        // The list is always cleared before it is rebuilt, so a resume never adds rows to old
        // ones.
        resetStationList()
        if (homeViewModel.chargingStationsLiveData != null) {
            // After a filter result the cached response is stale; the refresh already started in
            // onActivityResult supplies the new list.
            if (!filterChanged) {
                val data =
                    (homeViewModel.chargingStationsLiveData?.value as ChargingStationResponseEntity?)?.chargingStations
                if (!data.isNullOrEmpty()) {
                    requireView().findViewById<ConstraintLayout>(R.id.empty_screen_location_result).visibility =
                        View.GONE
                    Logger.tree.log("ddd Charging station list API received")
                    // A coordinate of exactly 0.0 is treated as unknown. For example, userLatitude
                    // 0.0 with any longitude keeps the cached order.
                    if (homeViewModel.userLatitude != 0.0 && homeViewModel.userLongitude != 0.0) {
                        val stations =
                            (homeViewModel.chargingStationsLiveData?.value as ChargingStationResponseEntity?)?.chargingStations
                        val point = LatLng(homeViewModel.userLatitude, homeViewModel.userLongitude)
                        // Collections.sort works in place, so the list inside the cached response
                        // is reordered as well.
                        stations?.let { Collections.sort(it, DistanceComparator(point)) }
                        sortedStationList = stations!!
                        Logger.d("Swipe To Refresh :   Lat and Longitude Not Zero")

                        sortedStationList.forEach {
                            Logger.d("Swipe To Refresh :   ${it.station_name}")
                        }
                    } else {
                        Logger.d("Swipe To Refresh :   Lat and Longitude is Zero")
                        sortedStationList =
                            (homeViewModel.chargingStationsLiveData?.value as ChargingStationResponseEntity?)?.chargingStations!!
                    }
                    logStationCodes(sortedStationList)
                    // Only the first station's detail is requested here; later ones come from
                    // onLoadMore as rows scroll in. The emptiness check above guarantees that
                    // index 0 exists.
                    sortedStationList.let { fetchStationDetail(it[0].station_code) }
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.empty_screen_location_result).visibility =
                        View.VISIBLE
                }
            }
            // Cleared on both paths, so only the first resume after a filter result is affected.
            filterChanged = false
        } else {
            Logger.tree.log("debug1 fetch all station list called")
            // With no cached response, the current filter is reloaded, or a default empty filter
            // is used once user coordinates are known. With neither, nothing is requested.
            if (homeViewModel.filterEntity != null) {
                homeViewModel.refreshChargingStations(homeViewModel.filterEntity!!)
            } else if (homeViewModel.userLatitude != 0.0 && homeViewModel.userLongitude != 0.0) {
                homeViewModel.refreshChargingStations(ChargingStationFilterEntity())
            }
        }
        updateFilterFlag()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity != null) {
            // The client is created but not used for location updates
            LocationServices.getFusedLocationProviderClient(activity!!)
        }
        Handler()
        requireView().findViewById<FloatingActionButton>(R.id.fab_map_view_switch)
            .setOnClickListener(this)
        requireView().findViewById<FloatingActionButton>(R.id.fab_filter_btn)
            .setOnClickListener(this)
        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so
        // registering them again on a new view does not stack duplicates.
        homeViewModel.chargingStationsLiveData.observe(
            viewLifecycleOwner,
            HomeObserver(this, 6)
        )
        homeViewModel.locationLiveData.observe(viewLifecycleOwner, HomeObserver(this, 4))
        homeViewModel.errorLiveData.observe(
            viewLifecycleOwner,
            HomeObserver(
                this,
                9
            )
        )
        homeViewModel.apiErrorLiveData.observe(
            viewLifecycleOwner,
            HomeObserver(this, 10)
        )
        homeViewModel.chargingStationErrorLiveData.observe(
            viewLifecycleOwner,
            HomeObserver(this, 5)
        )
        homeViewModel.detailLoadingLiveData.observe(
            viewLifecycleOwner,
            HomeObserver(this, 7)
        )
        homeViewModel.mapReadyLiveData.observe(
            viewLifecycleOwner,
            HomeObserver(this, 3)
        )
        homeViewModel.refreshFlagLiveData.observe(
            viewLifecycleOwner,
            HomeObserver(this, 8)
        )
        homeViewModel.apiErrorSingleLiveEvent.observe(
            viewLifecycleOwner,
            HomeObserver(this, 2)
        )
        // The swipe gesture is handled by a HomeObserver too, so refresh logic lives in the same
        // class as the live data handlers.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh).setOnRefreshListener(HomeObserver(this, 1))
    }

    /**
     * Clears both station lists and resets pagination, so the next page request starts from the
     * first station again.
     */
    private fun resetStationList() {
        // The size is read before clearing, so the adapter is notified only if rows had actually
        // been shown.
        val shownCount = detailedStationList.size
        if (detailedStationList.isNotEmpty()) {
            Logger.d("Swipe To Refresh : Cleared detailedStationList")
            detailedStationList.clear()
        }
        if (sortedStationList.isNotEmpty()) {
            Logger.d("Swipe To Refresh : Cleared sortedStationList")
            sortedStationList = ArrayList()
        }

        if (isListLoaded) {
            if (shownCount > 0) stationAdapter.notifyDataSetChanged()
            // Zeroes the listener's page and item count so its next onLoadMore counts from the
            // start again, and sets its loading flag.
            scrollListener.currentPage = 0
            scrollListener.previousTotalItemCount = 0
            scrollListener.loading = true
        }
    }

    /**
     * Example: stations with codes "A" and "B" log "A,B,", with a trailing comma.
     */
    fun logStationCodes(sortedStationList: List<ChargingStation>) {
        var codeSting = ""
        for (station in sortedStationList) {
            codeSting += station.station_code + ","
        }
        Logger.tree.log("ddd station codes : $codeSting")
    }

    /**
     * Requests one station's detail by code. It needs the shared preference repository and a
     * profileId; without either, nothing is posted or requested. userId must also be non-null,
     * since !! throws otherwise.
     */
    fun fetchStationDetail(stationCode: String) {
        val tree = Logger.tree
        tree.log("dddFetching station detail with stationcode: $stationCode")
        tree.log("debug1 fetch station detail ")
        isDetailLoading = false
        homeViewModel.nearbyLocations = ArrayList()
        if (homeViewModel.sharedPreferenceRepository != null && homeViewModel.sharedPreferenceRepository.profileId != null) {
            val chargingStationDetailRequestModel =
                StationDetailRequestEntity(
                    homeViewModel.sharedPreferenceRepository.userId!!,
                    stationCode,
                    homeViewModel.sharedPreferenceRepository.profileId!!,
                    homeViewModel.sharedPreferenceRepository.profileType
                )
            // The loading flag is posted only when a request is actually made.
            homeViewModel.detailLoadingLiveData.postValue(true)
            homeViewModel.chargingStationRepository.fetchStationDetail(
                homeViewModel.isSessionExpired(),
                chargingStationDetailRequestModel,
                StationDetailCallback(homeViewModel)
            )
        }
    }

    /**
     * A null list changes nothing. Otherwise it builds a new adapter and a new pagination listener
     * each call, hides the empty screen, and stops the refresh and progress indicators.
     */
    fun showStations(detailedStationList: ArrayList<Location>?) {
        if (detailedStationList != null) {
            // profileType must be non-null here; the result is passed to LocationAdapter as
            // cityName.
            cityName = homeViewModel.sharedPreferenceRepository.profileType!!.uppercase()
            isListLoaded = true
            requireView().findViewById<ConstraintLayout>(R.id.empty_screen_location_result).visibility =
                View.GONE
            val layoutManager = LinearLayoutManager(activity)
            stationAdapter = LocationAdapter(
                detailedStationList,
                object : LocationAdapter.StationActionListener {
                    override fun onStationSelected(station: Location) {
                        val intent = Intent(activity, ChargingStationDetailActivity::class.java)
                        intent.putExtra("LOCATION_ID", station.locationCode)
                        startActivity(intent)
                    }

                    override fun onConnectorSelected(
                        location: Location,
                        connector: Connector,
                        showTariffBreakup: Boolean,
                        status: String
                    ) {
                        // Decision: tariff breakup goes to the message with the connector's flag,
                        // defaulting to false. Otherwise, a scheduled connector that is AVAILABLE
                        // goes to the message with true, and a scheduled connector with any other
                        // status opens BookingOptionsSheet. A connector whose flag is false or
                        // null goes to the message with false.
                        val scheduleBookingFlag = false
                        if (!showTariffBreakup) {
                            if (connector.scheduleBookingFlag == true) {
                                if (status == "AVAILABLE"){
                                    showChargingPointMessage(
                                        this@ChargingStationsFragment,
                                        location,
                                        connector,
                                        showTariffBreakup,
                                        connector.scheduleBookingFlag
                                            ?: scheduleBookingFlag,
                                        status
                                    )
                                }
                                else {
                                    val bookingOptionsSheet = BookingOptionsSheet()
                                    bookingOptionsSheet.listener =
                                        object :
                                            BookingOptionsSheet.BookingOptionsListener {
                                            // Confirming loads advance-booking data for this
                                            // connector, with the user groups for its rate and the
                                            // location's hours and closings.
                                            override fun onConfirm() {
                                                val bundle = Bundle()
                                                val userGroups =
                                                    homeViewModel.getUserGroups(connector.rate)
                                                // With null userGroups no "USER_GROUP" entry is
                                                // added; an empty result stores an empty list.
                                                userGroups?.let {
                                                    if (it.isNotEmpty()) bundle.putStringArrayList(
                                                        "USER_GROUP", it
                                                    ) else bundle.putStringArrayList(
                                                        "USER_GROUP", ArrayList()
                                                    )
                                                }
                                                //get time schedule
                                                val availabilityItems = ArrayList<StatusScheduleitem>()
                                                // Only the first EVSE's status schedules are
                                                // gathered; schedules of other EVSEs at the location
                                                // are not included.
                                                location.evses?.let {
                                                    if (it.isNotEmpty()) {
                                                        it[0].statusSchedules?.let { item ->
                                                            if (item.isNotEmpty()) availabilityItems.addAll(
                                                                item
                                                            )
                                                        }
                                                    }
                                                }

                                                homeViewModel.loadAdvanceBookingInfo(
                                                    connector.connectorCode,
                                                    connector.chargerCode,
                                                    userGroups,
                                                    location.openingTimesList,
                                                    location.exceptionalClosings,
                                                    location.name,
                                                    location.address?.addressLine1,
                                                    availabilityItems
                                                )
                                            }
                                        }
                                    // The sheet gets the connector's status and starts with
                                    // inProgress false.
                                    bookingOptionsSheet.status = status
                                    bookingOptionsSheet.inProgress = false
                                    bookingOptionsSheet.show(childFragmentManager, null)
                                }
                            } else {
                                showChargingPointMessage(
                                    this@ChargingStationsFragment,
                                    location,
                                    connector,
                                    showTariffBreakup,
                                    scheduleBookingFlag,
                                    status
                                )
                            }
                        } else {
                            showChargingPointMessage(
                                this@ChargingStationsFragment,
                                location,
                                connector,
                                showTariffBreakup,
                                connector.scheduleBookingFlag ?: scheduleBookingFlag,
                                status
                            )
                        }
                    }

                    override fun calculateDistance(latitude: String, longitude: String): String {
                        if (homeViewModel.lastLatitude != 0.0 && homeViewModel.lastLongitude != 0.0) {
                            return "%.1f".format(
                                homeViewModel.distanceMeters(
                                    homeViewModel.lastLatitude,
                                    homeViewModel.lastLongitude,
                                    latitude.toDouble(),
                                    longitude.toDouble()
                                )
                            )
                        }
                        return ""
                    }

                }, context!!, homeViewModel.sharedPreferenceRepository.isGuestSession, homeViewModel.sharedPreferenceRepository.isAnchorCustomer, cityName, homeViewModel.hasBookingAccess(),
                object : LocationAdapter.ChargerHeaderListener {
                    override fun onChargerHeaderVisible(rect: Rect) {
                        // Forwards where the charger header is on screen to the view model's
                        // rectLiveData.
                        homeViewModel.rectLiveData.postValue(rect)
                    }
                })
            requireView().findViewById<RecyclerView>(R.id.recycle_view_charging_station).adapter =
                stationAdapter
            requireView().findViewById<RecyclerView>(R.id.recycle_view_charging_station).layoutManager =
                layoutManager

            // The old listener is removed first, so after repeated calls only one pagination
            // listener stays attached.
            if (::scrollListener.isInitialized) requireView().findViewById<RecyclerView>(R.id.recycle_view_charging_station).removeOnScrollListener(scrollListener)
            scrollListener =
                object :
                    PaginationScrollListener(
                        5,
                        requireView().findViewById<RecyclerView>(R.id.recycle_view_charging_station).layoutManager as LinearLayoutManager
                    ) {
                    override fun onLoadMore(
                        page: Int,
                        totalItemCount: Int,
                        view: RecyclerView
                    ) {
                        // Example: with 5 rows loaded and 12 sorted stations, the station at index
                        // 5 is fetched next. With 12 rows loaded, nothing is left, so only the
                        // progress bar is hidden.
                        if (!isDetailLoading) {
                            Logger.tree.log("loadmore  totalItemCount : $totalItemCount sortedListSize : ${sortedStationList.size}")
                            if (totalItemCount < sortedStationList.size)
                                fetchStationDetail(sortedStationList[totalItemCount].station_code)
                            else
                                homeViewModel.progressBarMutableLiveData.postValue(false)
                        }
                    }
                }
            // The refresh spinner stops and the progress flag is posted as false once the new
            // adapter is in place.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh).setRefreshing(false)
            homeViewModel.progressBarMutableLiveData.postValue(false)
            requireView().findViewById<RecyclerView>(R.id.recycle_view_charging_station)
                .addOnScrollListener(scrollListener)
        }
    }
}
