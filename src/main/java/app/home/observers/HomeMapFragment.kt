/*
 * Shows charging stations on a map, groups nearby ones into clusters and places the camera on the
 * user's location, a chosen location or the last saved camera position. Most shared state lives in
 * the activity-scoped HomeViewModel: onAttach obtains it, onCreate registers HomeObserver2
 * observers on its LiveData, onViewCreated requests the map, and onMapReady sets up the camera,
 * clustering and the first station load. Locating the user runs from checkLocationPermission
 * through a GPS check to fetchLastLocation or checkGpsStatus, whose tasks complete into
 * LocationTaskListener. Stations load with the saved filter or an empty one, and a handler loop
 * can repeat that every two minutes until onPause.
 */
package app.home.observers

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.help.FaqUtils
import app.help.FragmentGraph
import app.home.ChargingStationBottomSheet
import app.home.ChargingStationsFragment
import app.prefs.SessionStore
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.melnoto.evapp.R
import base.ui.BaseActivity
import base.ui.BaseFragment
import base.ui.BaseViewModel
import base.ui.ViewModelFactory
import com.melnoto.evapp.features.booking.ViewBookingsActivity
import com.melnoto.evapp.features.booking.entity.GetAllAdvancedBookingResponse
import com.melnoto.evapp.features.charger.ChargerActivity
import com.melnoto.evapp.features.chargingstationfilter.ConnectorFilterActivity
import com.melnoto.evapp.features.home.BookingSessionIndicator
import com.melnoto.evapp.features.home.HomeActivity
import com.melnoto.evapp.features.home.entity.ChargingStation
import com.melnoto.evapp.features.home.entity.ChargingStationFilterEntity
import com.melnoto.evapp.features.home.entity.ChargingStationResponseEntity
import com.melnoto.evapp.features.home.entity.MapPosition
import dmax.dialog.SpotsDialog
import java.util.ArrayList
import javax.inject.Inject
import logging.Logger
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm
import com.google.maps.android.clustering.algo.PreCachingAlgorithmDecorator
import com.google.maps.android.clustering.algo.ScreenBasedAlgorithmAdapter
import com.google.maps.android.clustering.view.DefaultClusterRenderer

class HomeMapFragment : BaseFragment(), OnMapReadyCallback,
    View.OnClickListener, GoogleMap.OnMarkerClickListener, BookingSessionIndicator.BookingSessionListener {

    @JvmField var map: GoogleMap? = null

    lateinit var bottomSheetFragment: ChargingStationBottomSheet
    private var listener: MapFragmentInteractionListener? = null
    lateinit var clusterManager: ClusterManager<ChargingStation>
    /**
     * Set in onViewCreated and again in startLocationUpdates. fetchLastLocation reads it, so it
     * must not run before onViewCreated; onDestroy checks isInitialized before use.
     */
    lateinit var fusedLocationClient: FusedLocationProviderClient
    lateinit var locationFetchDialog: SpotsDialog
    /**
     * Kept as a field so the same instance can be removed in onDestroyView and observed again in
     * onViewCreated.
     */
    private lateinit var chargingStationsObserver: HomeObserver2

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var homeViewModel: HomeViewModel
    /**
     * Set only when the host is a HomeActivity; checkGpsStatus reads it, so under any other host
     * that call throws.
     */
    lateinit var homeActivity: HomeActivity
    /** The same view model and activity, and the location-settings request code, for the Java listeners. */
    lateinit var mHomeViewModel: HomeViewModel
    lateinit var mActivity: HomeActivity
    @JvmField
    val locationSettingsRequestCode = 2
    @JvmField var isLoadPending = false

    @JvmField var lastLocationText: String? = ""
    private var handler: Handler? = null
    @JvmField var isRefreshScheduled = false
    private var isLegendExpanded = false

    val defaultCount = 2
    @JvmField
    var chargingStations: List<ChargingStation> = ArrayList()
    /**
     * selectedConnectors starts as this same list object; they share it only while this property
     * is not reassigned, since a new list here leaves selectedConnectors on the old one.
     */
    var selectedItems: ArrayList<String> = ArrayList()
    /** The same list, for HomeObserver2. */
    @JvmField
    val selectedConnectors: ArrayList<String> = selectedItems

    @Inject
    lateinit var sharedPreferenceRepository: SessionStore

    override fun getViewModel(): BaseViewModel {
        return homeViewModel
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_map, container, false)
    }

    /**
     * Reloads stations with the saved filter whenever the fragment resumes; on first display
     * onMapReady also requests a load, so two requests can go out.
     */
    override fun onResume() {
        super.onResume()
        applySavedFilter()
    }

    /** After the policy was accepted on Home: the first-run coachmarks may start. */
    fun onSwitchEnabled() = showMenuCoachmark()

    /** Location found switched off after the user asked for it: the default centre is shown. */
    fun handleLocationDisabled() = resetToDefaultLocation()

    /**
     * postValue delivers the key on a later main-thread pass, and if several posts land before
     * that, observers see only the last.
     */
    fun showMenuCoachmark() {
        homeViewModel.coachmark.postValue("COACHMARKS_MENU")
    }

    override fun onBookingInfoClicked() {
        startActivity(Intent(activity, ViewBookingsActivity::class.java))
    }

    /**
     * Picks the camera target in this order: on the view model's first load it locates the user;
     * otherwise a new selected location is parsed and shown; otherwise the last saved camera
     * position is restored. It then builds the cluster manager and its listeners, so
     * clusterManager is usable only after this runs, and loads the stations.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.map = googleMap
        Logger.tree.debug("location: map instance is " + googleMap)
        this.map?.uiSettings?.isCompassEnabled = false
        this.map?.uiSettings?.isMyLocationButtonEnabled = false
        this.map?.uiSettings?.isMapToolbarEnabled = false
        // The minimum zoom of 4 stops the camera from zooming out past that level, also for
        // moveCamera calls that ask for less.
        this.map?.setMinZoomPreference(4.0F)
        // This step needs both fine and coarse permissions, while checkLocationPermission accepts
        // either; with coarse alone the my-location layer is left off here.
        if (ContextCompat.checkSelfPermission(
                this.requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this.requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED) {
            this.map?.isMyLocationEnabled = true
        }

        val found_markers: ArrayList<ChargingStation> = ArrayList()
        val mLocationManagerJ: LocationManager = this.activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The flag is cleared first so later map recreations restore a position instead of
        // locating the user again. Without permission, checkLocationPermission has sent a request
        // if none was sent before, and onRequestPermissionsResult continues; with GPS off,
        // checkGpsStatus checks the location settings.
        if (homeViewModel.isInitialLoad) {
            homeViewModel.isInitialLoad = false
            if (activity is BaseActivity) {
                if (checkLocationPermission()) {
                    if (FaqUtils.isGpsEnabled(activity as BaseActivity)) {
                        fetchLastLocation()
                    }
                        else {
                        checkGpsStatus()
                    }
                }
            }
        }
        else if(homeViewModel.selectedLocation.value != null){
            lastLocationText = homeViewModel.selectedLocation.value!!
            if (lastLocationText!!.isNotEmpty()) {
                if(lastLocationText!!.contentEquals(homeViewModel.lastHandledLocation)) {
                    moveCameraToLastPosition()
                }else {
                    homeViewModel.lastHandledLocation = lastLocationText!!
                    // The text has the form "lat/lng: (latitude,longitude)".
                    val strStartIndex = "lat/lng: ("
                    val strEndIndex = ")"
                    // Example: "lat/lng: (12.5,77.25)" becomes "12.5,77.25)" after substringAfter,
                    // "12.5,77.25" after substringBefore, then 12.5 and 77.25 after split, shown
                    // at zoom 16. A text without the prefix is kept whole; one without a comma
                    // makes index 1 throw, and non-numeric parts make parseDouble throw
                    // NumberFormatException.
                    val latLngStr: String = lastLocationText!!.substringAfter(strStartIndex).substringBefore(strEndIndex)
                    val latStr: String? = latLngStr.split(",").toTypedArray().get(0)
                    val lngStr: String? = latLngStr.split(",").toTypedArray().get(1)
                    val loc_lat: Double? = java.lang.Double.parseDouble(latStr)
                    val loc_lng: Double? = java.lang.Double.parseDouble(lngStr)

                    moveCamera(LatLng(loc_lat!!, loc_lng!!), false)

                }
            } else {
                moveCameraToLastPosition()
            }


        }
        else {
            moveCameraToLastPosition()
        }
        val currentMap = this.map
        clusterManager = ClusterManager(activity, currentMap)
        // The distance-based algorithm does the grouping, wrapped in a caching decorator and a
        // screen-based adapter.
        clusterManager.setAlgorithm(ScreenBasedAlgorithmAdapter(PreCachingAlgorithmDecorator(NonHierarchicalDistanceBasedAlgorithm<ChargingStation>())))
        // Items closer than 180 in the algorithm's distance units join one cluster; a larger value
        // merges more stations.
        clusterManager.algorithm.maxDistanceBetweenClusteredItems = 180
        val renderer: DefaultClusterRenderer<ChargingStation> = StationClusterRenderer(activity!!, currentMap!!, clusterManager)
        // Replaces the cluster manager's renderer and hands it the current listeners.
        clusterManager.renderer = renderer
        // Marker and info-window taps go to the cluster manager, which passes them to the cluster
        // or item listener set below, not to this fragment's onMarkerClick.
        currentMap.setOnMarkerClickListener(clusterManager)
        currentMap.setOnInfoWindowClickListener(clusterManager)
        // One listener class serves both roles: the instance built with 0 is registered for
        // cluster taps and the one built with 1 for single-station taps.
        val clusterClickListener = ClusterClickListener(this, currentMap, 0)
        // The manager hands each listener on to its renderer as well.
        clusterManager.setOnClusterClickListener(clusterClickListener)
        val clusterItemClickListener = ClusterClickListener(this, currentMap, 1)
        clusterManager.setOnClusterItemClickListener(clusterItemClickListener)
        // The cluster manager is not registered for camera-idle events in this method; this action
        // is the only idle listener set here.
        val cameraIdleAction: CameraIdleAction = CameraIdleAction(this, googleMap)
        googleMap.setOnCameraIdleListener(cameraIdleAction)
        applySavedFilter()
    }

    /**
     * Receives the updates registered by startLocationUpdates. Each stores the fix as both user
     * and last coordinates and moves the camera there at zoom 16, so the camera follows the user
     * until onDestroy removes the callback. lastLocation!! throws if a result carries no location.
     */
    val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            locationFetchDialog.hide()
            Logger.tree.debug("location: location callback is not null ")
            homeViewModel.userLatitude = locationResult.lastLocation!!.latitude
            homeViewModel.userLongitude = locationResult.lastLocation!!.longitude
            homeViewModel.lastLatitude = locationResult.lastLocation!!.latitude
            homeViewModel.lastLongitude = locationResult.lastLocation!!.longitude
            moveCamera(LatLng(homeViewModel.userLatitude, homeViewModel.userLongitude), false)

        }
    }

    /**
     * Re-checks GPS because it is also reached from the permission result and the current-position
     * button. The last-location task completes into LocationTaskListener built with 0. It throws
     * if the host is not a BaseActivity or fusedLocationClient was never set.
     */
    @SuppressLint("MissingPermission")
    fun fetchLastLocation() {
        if(FaqUtils.isGpsEnabled(activity as BaseActivity)) {
            val task: Task<Location> = fusedLocationClient.lastLocation
            val baseActivity = activity as BaseActivity
            val successListener = LocationTaskListener(this, 0)
            // Registers the listener on the task, bound to the activity's lifecycle.
            task.addOnCompleteListener(baseActivity, successListener as OnCompleteListener<Location>)
        }
        else {
            checkGpsStatus()
        }
    }

    /**
     * Checks the device settings against one request with priority 100, a 2000 ms interval and a
     * 1000 ms fastest interval; the request only serves this check and starts no updates.
     * setAlwaysShow(true) marks location as required for the system dialog. The outcome goes to
     * LocationTaskListener built with 1.
     */
    fun checkGpsStatus() {
        Logger.tree.debug("Checking GPS status")
        val locationRequest = LocationRequest()
        locationRequest.setPriority(100)
        locationRequest.setInterval(2000L)
        locationRequest.setFastestInterval(1000L)
        val locationRequests: ArrayList<LocationRequest> = ArrayList()
        locationRequests.add(locationRequest)
        // Checks the device location settings against the request.
        val settingsClient = LocationServices.getSettingsClient(homeActivity)
        val settingsRequest = LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests)
            .setAlwaysShow(true).build()
        val settingsTask = settingsClient.checkLocationSettings(settingsRequest)
        settingsTask.addOnCompleteListener(LocationTaskListener(this, 1) as OnCompleteListener<LocationSettingsResponse>)
    }

    /**
     * The injector must fill viewModelFactory before the provider uses it, and both run before
     * super.onAttach. A host that is not a MapFragmentInteractionListener fails the attach with
     * RuntimeException and leaves homeViewModel unset.
     */
    override fun onAttach(context: Context) {

        if (context is HomeActivity) {
            this.homeActivity = context
            this.mActivity = context

        }

        FragmentGraph.inject(this)

        if (context is MapFragmentInteractionListener) {
            homeViewModel = ViewModelProvider(
                activity!!, viewModelFactory
            ).get(HomeViewModel::class.java)
        mHomeViewModel = homeViewModel
            listener = context
        } else {
            throw RuntimeException("$context must implement MapFragmentInteractionListener")
        }
        super.onAttach(context)
    }

    /**
     * Runs for each child fragment attached here, such as the map fragment or a station sheet; the
     * provider returns the instance already stored for the activity, so the reference stays the
     * same.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment);
        FragmentGraph.inject(this)
        homeViewModel = ViewModelProvider(
            activity!!, viewModelFactory
        ).get(HomeViewModel::class.java)
        mHomeViewModel = homeViewModel
    }

    /**
     * Needs homeViewModel from onAttach. Each observer is bound to the fragment's lifecycle and
     * stays until the fragment is destroyed, apart from the station-response observer, which
     * onDestroyView removes. The handler uses the main looper, so refreshes run on the UI thread.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        chargingStationsObserver = HomeObserver2(this, 6)
        homeViewModel.chargingStationResponse.observe(this, chargingStationsObserver)
        homeViewModel.stationDetails.observe(this, HomeObserver2(this, 7))

        homeViewModel.nearbyStations.observe(this, HomeObserver2(this, 4))
        homeViewModel.selectedStation.observe(this, HomeObserver2(this, 9))
        homeViewModel.loadingState.observe(this, HomeObserver2(this, 0))
        // Posted before the observer is added, so once the fragment starts that observer receives
        // false unless another value is set first.
        homeViewModel.showProgress.postValue(false)
        homeViewModel.showProgress.observe(this, HomeObserver2(this, 5))
        homeViewModel.selectedLocation.observe(this, HomeObserver2(this, 1))
        homeViewModel.bookingSessions.observe(this, HomeObserver2(this, 8))
        homeViewModel.apiErrorSingleLiveEvent.observe(this, HomeObserver2(this, 2))
        homeViewModel.activeBookings.observe(this, HomeObserver2(this, 3))
        locationFetchDialog = SpotsDialog(activity, "Fetching your location")
        handler = Handler(Looper.getMainLooper())
    }

    /**
     * Saves camera target and zoom for moveCameraToLastPosition to restore on the next map-ready;
     * postValue stores it on a later main-thread pass, not at once.
     */
    override fun onDetach() {
        super.onDetach()
        if (map != null) {
            val target: LatLng = map!!.cameraPosition.target
            val zoom: Float = map!!.cameraPosition.zoom
            val position = MapPosition(target, zoom)
            homeViewModel.lastMapPosition.postValue(position)
        }
    }

    override fun onPause() {
        super.onPause()
        isRefreshScheduled = false
        handler?.removeCallbacks(refreshRunnable)
    }

    /**
     * Does nothing when the map is not ready or nothing is saved, as on first launch or after the
     * current-position button posted null.
     */
    fun moveCameraToLastPosition() {
        val mapPositionLiveData: MapPosition? = homeViewModel.lastMapPosition.value
        if (map != null && mapPositionLiveData != null) {
            val cu: CameraUpdate = CameraUpdateFactory.newLatLngZoom(mapPositionLiveData.target, mapPositionLiveData.zoom)
            map!!.moveCamera(cu)
        }
    }

    /**
     * The flag only chooses the zoom: true gives 2, false gives 16. Example:
     * resetToDefaultLocation passes true, but the minimum zoom preference of 4 from onMapReady
     * makes the map settle at 4. Nothing moves before the map is ready.
     */
    fun moveCamera(lng: LatLng, centerCamera: Boolean) {
        val zoom: Float
        if (centerCamera) zoom = 2.0f else zoom = 16.0f
        if (map != null) {
            Logger.tree.debug("location: directed map instance is " + map)
            val cu: CameraUpdate = CameraUpdateFactory.newLatLngZoom(lng, zoom)
            map!!.moveCamera(cu)
        }
    }

    /**
     * Creates a fresh client and registers locationCallback for repeated updates on the calling
     * thread's looper; skipped when the fragment has no host.
     */
    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        if (activity != null) {
            val locationRequest: LocationRequest = FaqUtils.createLocationRequest()
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity!!)
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper())
        }
    }

    /**
     * 6 * 20000 ms is 120000 ms, two minutes. Each call posts one more delayed run, so calling it
     * while a run is pending starts a second loop; removeCallbacks in onPause removes all of them.
     * Before onCreate the handler is null and nothing is posted.
     */
    fun scheduleRefresh() {
        isRefreshScheduled = true
        handler?.postDelayed(refreshRunnable, 6 * 20000L)
    }

    private val refreshRunnable: Runnable = object : Runnable {
        override fun run() {
            homeViewModel.loadActiveBookings()
            applySavedFilter()
            scheduleRefresh()
        }
    }

    /**
     * onViewCreated adds the same observer back if the view is recreated; the other observers stay
     * until onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val liveData: LiveData<ChargingStationResponseEntity> = homeViewModel.chargingStationResponse
        liveData.removeObserver(chargingStationsObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::fusedLocationClient.isInitialized) {
            fusedLocationClient.removeLocationUpdates(locationCallback)
        }
    }

    /**
     * 42 matches the code checkLocationPermission sends. Only the first result is read, which
     * belongs to ACCESS_COARSE_LOCATION, the first permission requested; example: coarse granted
     * and fine denied counts as granted. An empty result, as when the request is interrupted,
     * changes nothing.
     */
    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == 42) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Logger.tree.debug("permissions granted")
                fetchLastLocation()
                if (map != null) {
                    this.map!!.isMyLocationEnabled = true
                }
            } else if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                Logger.tree.debug("permissions denied")
                if (homeViewModel.shouldUseDefaultLocation) resetToDefaultLocation()
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    Logger.tree.debug("User once denied your request")
                }
            }
        }
    }

    /**
     * Clearing the flag stops later denials from moving the camera to the default centre again.
     */
    fun resetToDefaultLocation() {
        moveCamera(LatLng(26.7, 74.54), true)
        homeViewModel.shouldUseDefaultLocation = false
    }

    /**
     * Wires the buttons, asks for the map and creates the location client that fetchLastLocation
     * reads, then posts the filter state for the current filterEntity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<CardView>(R.id.fab_filter_btn).setOnClickListener(this)
        requireView().findViewById<FloatingActionButton>(R.id.fab_current_position)
            .setOnClickListener(this)
        requireView().findViewById<FloatingActionButton>(R.id.fab_map_view_switch)
            .setOnClickListener(this)
        requireView().findViewById<FloatingActionButton>(R.id.fab_restricted_legend_position)
            .setOnClickListener(this)

        view.findViewById<View>(R.id.view_bookings_click_area).setOnClickListener(this)


        val mapFragment: SupportMapFragment? =
            childFragmentManager.findFragmentById(R.id.mapfragment) as SupportMapFragment?

        // Requests the map; the callback is queued until the map delegate exists.
        if (mapFragment != null) {
            mapFragment.getMapAsync(this)
        }
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity!!)
        // Observes station results again when the view is recreated; already observed on first creation.
        homeViewModel.chargingStationResponse.observe(this, chargingStationsObserver)

        view.setClipToOutline(true)
        updateFilterActive()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fab_map_view_switch -> {
                (activity as HomeActivity).changeFragment(ChargingStationsFragment::class.java, null, false)
            }

            R.id.fab_filter_btn -> {
                val intent = Intent(activity, ConnectorFilterActivity::class.java)
                intent.putExtra("FILTER_KEY", homeViewModel.filterEntity)
                intent.putParcelableArrayListExtra("CAR_BASED_SELECTED_CONNECTOR", homeViewModel.selectedCarConnectors)
                // onActivityResult matches 9 against the result code, not this request code, so
                // the filter applies only when ConnectorFilterActivity finishes with result code
                // 9.
                startActivityForResult(intent, 9)
            }

            R.id.fab_current_position -> {
                // Clears the selected location and stored map position, then locates the user again.
                homeViewModel.selectedLocation.postValue("")
                homeViewModel.lastMapPosition.postValue(null)
                // Reset so checkLocationPermission may ask again; once granted,
                // onRequestPermissionsResult fetches the location.
                homeViewModel.isPermissionRequested = false

                if (this.checkLocationPermission()) {
                    fetchLastLocation()
                }
            }

            R.id.fab_restricted_legend_position -> {
                if (isLegendExpanded) {
                    requireView().findViewById<View>(R.id.map_legend_restricted_access_layout).visibility =
                        View.GONE
                    requireView().findViewById<FloatingActionButton>(R.id.fab_restricted_legend_position)
                        .setImageDrawable(resources.getDrawable(R.drawable.ic_map_legend))
                    isLegendExpanded = false
                } else {
                    requireView().findViewById<View>(R.id.map_legend_restricted_access_layout).visibility =
                        View.VISIBLE
                    requireView().findViewById<FloatingActionButton>(R.id.fab_restricted_legend_position)
                        .setImageDrawable(resources.getDrawable(R.drawable.ic_close_map_legend))
                    isLegendExpanded = true
                }
            }
        }
    }

    /**
     * Posts true only for a saved filter with at least one active criterion; no filter, or one
     * whose only value is connector_type "all", gives false.
     */
    fun updateFilterActive() {
        if (homeViewModel.filterEntity == null) {
            homeViewModel.isFilterActive.postValue(false)
        } else if (homeViewModel.filterEntity?.let { hasActiveFilter(it) } == true) {
            homeViewModel.isFilterActive.postValue(true)
        } else {
            homeViewModel.isFilterActive.postValue(false)
        }
    }

    /**
     * Returns true when either fine or coarse location is granted and false without a context.
     * With neither granted it requests both only while isPermissionRequested is false, so one
     * request goes out until the current-position button resets the flag; it returns false either
     * way.
     */
    fun checkLocationPermission():Boolean {
        if (context == null) {
            return false
        }
        if (ContextCompat.checkSelfPermission(
                this.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this.requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) {
            if(homeViewModel.isPermissionRequested == false) {
                homeViewModel.isPermissionRequested = true
                requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                    42
                );
            }
            return false
        }
        else {
            return true
        }

    }

    /**
     * Missing extras set both the filter and the car connectors to null; with a null filter the
     * method returns without reloading or updating the filter state. Any result code other than 9
     * only recomputes that state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 9) {
            homeViewModel.filterEntity =
                data?.getParcelableExtra<ChargingStationFilterEntity>("FILTER_KEY")
            homeViewModel.selectedCarConnectors =
                data?.getParcelableArrayListExtra("CAR_BASED_SELECTED_CONNECTOR")
            val filterEntity = homeViewModel.filterEntity ?: return
            applyFilter(filterEntity)
            updateFilterActive()
            return
        }
        updateFilterActive()
    }

    fun applyFilter(chargingStationFilterEntity: ChargingStationFilterEntity) {
        homeViewModel.loadChargingStations(chargingStationFilterEntity)
    }

    /**
     * The empty filter used when none is saved is not stored, so filterEntity stays null and the
     * filter stays inactive.
     */
    fun applySavedFilter() {

        if (homeViewModel.filterEntity != null) {
            applyFilter(homeViewModel.filterEntity!!)
        } else {
            val chargingStationFilterEntity: ChargingStationFilterEntity =
                ChargingStationFilterEntity()
            applyFilter(chargingStationFilterEntity)

        }
    }

    /**
     * Any non-empty criterion counts except connector_type "ALL" in any letter case. Example:
     * radius "" and connector_type "All" with the rest null gives false; adding a non-empty
     * discount gives true.
     */
    fun hasActiveFilter(chargingStationFilterEntity: ChargingStationFilterEntity): Boolean {
        return (!chargingStationFilterEntity.radius.isNullOrEmpty() ||
                (!chargingStationFilterEntity.connector_type.isNullOrEmpty() && !chargingStationFilterEntity.connector_type.equals(
                    "ALL",
                    true
                )) ||
                !chargingStationFilterEntity.availability.isNullOrEmpty() ||
                !chargingStationFilterEntity.connector_standard.isNullOrEmpty() ||
                !chargingStationFilterEntity.free_chargers.isNullOrEmpty() ||
                !chargingStationFilterEntity.amenities.isNullOrEmpty() ||
                !chargingStationFilterEntity.discount.isNullOrEmpty())
    }

    /**
     * Returning true marks the tap handled, which suppresses the map's default centring and info
     * window.
     */
    override fun onMarkerClick(marker: Marker) : Boolean {

        return true
    }

    interface MapFragmentInteractionListener {

    }

    /**
     * A null booking gives null extras throughout, and a missing user-group list is sent as an
     * empty list.
     */
    override fun onOngoingSessionClicked(advanceBooking: GetAllAdvancedBookingResponse.AdvanceBooking?) {
        val connectorId: String? = advanceBooking?.connectorId
        val chargePointId: String? = advanceBooking?.evseId

        var userGroupList = advanceBooking?.estimatedPriceInfo?.userGroupList
        if (userGroupList == null) {
            userGroupList = ArrayList()
        }

        val intent : Intent = Intent(activity, ChargerActivity::class.java)
        val bundle : Bundle = Bundle()
        bundle.putString("CONNECTOR_ID", connectorId)
        bundle.putString("CHARGER_ID", chargePointId)
        bundle.putStringArrayList("USER_GROUP", userGroupList)
        bundle.putParcelable("BOOKING_INFO", advanceBooking)
        bundle.putString("BOOKING_ID_FOR_CHARGING", advanceBooking?.bookingId)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    companion object {
        /**
         * Replaces any earlier sheet in bottomSheetFragment with a new one whose listener points
         * back at the given fragment, sets the station code as stationId before show, and adds it
         * to that fragment's child fragment manager without a tag.
         */
        fun showStationDetails(homeMapFragment: HomeMapFragment, station: com.melnoto.evapp.features.home.entity.ChargingStation) {
            homeMapFragment.bottomSheetFragment = ChargingStationBottomSheet()
            homeMapFragment.bottomSheetFragment.listener = StationSheetListener(homeMapFragment)
            if (homeMapFragment.bottomSheetFragment.view?.findViewById<View>(R.id.progress_bar_container) != null) {
                (homeMapFragment.bottomSheetFragment.view
                    ?.findViewById<View>(R.id.progress_bar_container) as FrameLayout).visibility =
                    View.VISIBLE
            }
            homeMapFragment.bottomSheetFragment.stationId = station.station_code
            homeMapFragment.bottomSheetFragment.show(
                homeMapFragment.childFragmentManager,
                null
            )
        }
    }
}
