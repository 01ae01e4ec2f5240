/*
 * A bottom-sheet dialog that shows one charging station, the user's distance to it and its
 * connectors ordered by live status. onAttach takes the HomeViewModel scoped to the host
 * HomeActivity, so the user's position and the loaded station data live there and outlast this
 * sheet. Each resume shows the progress overlay, re-subscribes to the view model's location data
 * and reloads the detail for stationId. The location callback writes coordinates into the view
 * model, and calculateDistance reads them back. sortConnectors merges static EVSE data with an
 * optional live status snapshot, and onConnectorTapped sends available connectors to the booking
 * check and the others to an error sheet.
 */
package app.home

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.location.LocationResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnoto.evapp.R
import com.melnoto.evapp.features.home.HomeActivity
import com.melnoto.evapp.features.stationdetail.model.ChargerStatus
import com.melnoto.evapp.features.stationdetail.model.Connector
import com.melnoto.evapp.features.stationdetail.model.Evse
import com.melnoto.evapp.features.stationdetail.model.Location

import app.help.InjectionUtils
import app.dispatch.CallbackDispatcher
import app.bottomsheet.ErrorBottomSheet
import app.home.observers.HomeViewModel
import base.ui.ViewModelFactory
import javax.inject.Inject
import com.google.android.gms.location.LocationCallback

class ChargingStationBottomSheet : BottomSheetDialogFragment() {
    @JvmField var stationLocation: Location? = null
    /**
     * Must be set before onResume, or reading this lateinit property throws.
     */
    lateinit var stationId: String
    var distanceText = ""
    var hasCoordinates = false
    // What the stored session allows and the profile in use, taken when the station arrives; the
    // connector list is built from them.
    @JvmField var canBook = false
    @JvmField var canReserve = false
    @JvmField var profileType = ""

    @JvmField var listener: StatusListener? = null

    interface StatusListener {
        fun onStatusSelected(status: String)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: HomeViewModel
    /**
     * Injection must come before the ViewModelProvider call because viewModelFactory is lateinit,
     * and the cast throws if the host is not a HomeActivity.
     */
    override fun onAttach(context: Context) {
        homeActivity = activity as HomeActivity
        InjectionUtils.injectFragment(this)

        viewModel = ViewModelProvider(homeActivity, viewModelFactory).get(HomeViewModel::class.java)
        super.onAttach(context)
    }

    /**
     * When non-null, sortConnectors takes each connector's status from this snapshot instead of
     * the connector's own status field.
     */
    @JvmField var chargerStatus: ChargerStatus? = null

    companion object {
        const val INITIAL_STATE = 0
    }

    var locationRequested = false
    lateinit var homeActivity: HomeActivity

    // Stores the user's position and shows the distance to the station once it has coordinates
    val locationCallback = object : LocationCallback() {
        // Stores the fix both as the user position and as the last position, and calculateDistance
        // reads the last one. The !! on lastLocation and on view means a result with no location,
        // or a callback after the view is gone, throws.
        override fun onLocationResult(locationResult: LocationResult) {
            val location = locationResult.lastLocation!!
            viewModel.userLatitude = location.latitude
            viewModel.userLongitude = location.longitude
            viewModel.lastLatitude = location.latitude
            viewModel.lastLongitude = location.longitude

            stationLocation?.address?.coordinates?.latitude?.let {
                stationLocation?.address?.coordinates?.longitude?.let {
                    // Both coordinates were checked non-null just above, so the station's own
                    // values are passed here.
                    val distance = calculateDistance(
                        stationLocation?.address?.coordinates?.latitude ?: "0.0",
                        stationLocation?.address?.coordinates?.longitude ?: "0.0"
                    )
                    view!!.findViewById<TextView>(R.id.tv_distance).text =
                        getString(R.string.station_distance, distance)

                    view!!.findViewById<TextView>(R.id.tv_distance).visibility = View.VISIBLE
                    view!!.findViewById<ImageView>(R.id.iv_distance).visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the style must be in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_charging_station_bottom_sheet, container, false)
    }

    /**
     * Observers are removed before observing again, so repeated resumes do not stack
     * CallbackDispatchers. The detail is reloaded on each resume.
     */
    override fun onResume() {
        super.onResume()
        view!!.findViewById<FrameLayout>(R.id.progress_bar_container).visibility = View.VISIBLE
        viewModel.locationLiveData.removeObservers(this)
        viewModel.locationLiveData.observe(this, CallbackDispatcher(this))

        viewModel.loadStationDetail(stationId)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getView()!!.findViewById<FrameLayout>(R.id.progress_bar_container).visibility = View.VISIBLE
    }

    fun calculateDistance(clat: String, clng: String): String {
        if (viewModel.lastLatitude == 0.0 || viewModel.lastLongitude == 0.0)
            return ""
        return "%.1f".format(viewModel.distanceMeters(viewModel.lastLatitude!!, viewModel.lastLongitude!!, clat.toDouble(), clng.toDouble()))
    }

    /**
     * Returns available connectors first, then charging or in-use ones, then out-of-order ones. A
     * connector with any other status, or an empty one, is dropped, so statuses [INUSE, AVAILABLE,
     * FAULTED, OUTOFORDER] give [AVAILABLE, INUSE, OUTOFORDER]. Each kept connector is changed in
     * place to carry its EVSE's display text and code. The string comparisons are case-sensitive.
     */
    fun sortConnectors(evseList: List<Evse>, type: String?, userType: String?): List<Connector> {
        val availableConnectors = ArrayList<Connector>()
        val chargingConnectors = ArrayList<Connector>()
        val outOfOrderConnectors = ArrayList<Connector>()
        val threeDayRestrictionConnectors = ArrayList<Connector>()
        val sortedConnectors = ArrayList<Connector>()

        // A local copy fixes the snapshot for the whole pass and lets it smart-cast inside the
        // lambdas.
        val chargerStatus = chargerStatus
        var connectorStatus = ""

        evseList.forEach { evseObject ->
            evseObject?.connectors?.forEach { connector ->
                // Corporate and fleet users only get connectors of public stations that carry an anchor-tagged rate
                if ((userType == "CORPORATE" || userType == "FLEET") && type.equals("Public")) {
                    // return@forEach skips only the current connector. A null rate list skips it,
                    // an empty list keeps it, and a non-empty list needs an entry with anchorTag
                    // true.
                    if (!connector.rate.isNullOrEmpty()) {
                        if (connector.rate?.firstOrNull { rateObj -> rateObj.anchorTag == true } == null) return@forEach
                    } else if (connector.rate == null) return@forEach
                }

                if (chargerStatus != null) {
                    // Reset for each connector, so one missing from the snapshot ends as "" and is
                    // dropped rather than inheriting the previous connector's status. If several
                    // entries match, the last one wins.
                    connectorStatus = ""
                    chargerStatus.evses?.forEach { realTimeEvseObj ->
                        if (realTimeEvseObj.evseId?.equals(evseObject.evseCode) == true) {
                            realTimeEvseObj.connector?.forEach { realTimeConnectorObj ->
                                if (realTimeConnectorObj.connectorId.equals(connector.connectorCode)) {
                                    connectorStatus = realTimeConnectorObj.connectorStatus ?: ""
                                }
                            }
                        }
                    }
                } else connectorStatus = connector.status ?: ""

                connector.evseDisplayText = evseObject.evseDisplayText
                connector.chargerCode = evseObject.evseCode
                when (connectorStatus) {
                    "AVAILABLE" -> {
                        availableConnectors.add(connector)
                    }
                    "OUTOFORDER" -> {
                        outOfOrderConnectors.add(connector)
                    }
                    "CHARGING", "INUSE" -> {
                        chargingConnectors.add(connector)
                    }
                }
            }
        }

        sortedConnectors.addAll(availableConnectors)
        sortedConnectors.addAll(chargingConnectors)
        sortedConnectors.addAll(outOfOrderConnectors + threeDayRestrictionConnectors)

        return sortedConnectors
    }

    /**
     * A guest prompt dismisses the sheet and stops here. For AVAILABLE, the stored
     * negative-balance values are requested before checkActiveBooking, which gets a
     * ChargeStatusListener holding the connector, the status, this sheet and parkingCharges.
     */
    fun onConnectorTapped(connector: Connector, parkingCharges: Boolean, status: String) {
        if ((activity as HomeActivity).showGuestDialogIfNeeded()) {
            dismiss()
            return
        }
        if (status == "AVAILABLE") {
            viewModel.getStoredNegativeBalanceWallet()
            viewModel.getStoredNegativeBalanceAmount()

            viewModel.checkActiveBooking(ChargeStatusListener(connector, status, this, parkingCharges))
        } else {
            val message: String
            val buttonText: String

            // CHARGING gets the busy message, and every other non-available status gets the
            // not-available message.
            val dialog = if (status == "CHARGING") {
                message = getString(R.string.charging_point_busy_msg)
                buttonText = getString(R.string.ok)
                ErrorBottomSheet()
            } else {
                message = getString(R.string.charging_point_not_available_msg)
                buttonText = getString(R.string.ok)
                ErrorBottomSheet()
            }

            // These keys are the arguments handed to ErrorBottomSheet. The title is null, and the
            // sheet is shown in childFragmentManager, which ties it to this sheet.
            val data = Bundle()
            data.putString("TITLE_TEXT_STRING", null)
            data.putString("DESC_TEXT_STRING", message)
            data.putString("OK_BTN_TEXT_STRING", buttonText)
            data.putInt("TITLE_TEXT_COLOUR", R.color.black)
            data.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text)
            dialog.arguments = data
            dialog.listener = null
            dialog.show(childFragmentManager, null)
        }
    }

    /**
     * Opens the maps app's store listing through the market scheme and falls back to the web store
     * page when no activity handles that. A failure of the fallback is not caught here.
     */
    fun openGoogleMaps(context: Context) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.google.android.apps.maps")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.google.android.apps.maps")))
        }
    }
}
