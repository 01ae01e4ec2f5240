/*
 * Shows the overview section of a charging-station detail screen: station photo, open or closed
 * badge, today's hours, address, driving directions, amenities, contact number, and distance from
 * the device. It reads the station from a view model scoped to the host activity, so that view
 * model's locationLiveData must already hold a station when onViewCreated runs, because
 * chargerStation is lateinit and is read right after. Most of the work happens once, in
 * onViewCreated. Usage data is requested through the view model's repository, first for today
 * across all chargers, then again each time the day or charger bottom sheet returns a choice.
 * After each resume and layout pass, the on-screen centre of the navigation link is posted back to
 * the view model.
 */
package app.stationdetail

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.melnoto.evapp.R
import com.melnoto.evapp.features.stationdetail.ChargingStationDetailActivity
import com.melnoto.evapp.features.stationdetail.model.ChargingStationUsageRequestEntity
import com.melnoto.evapp.features.stationdetail.model.Connector
import com.melnoto.evapp.features.stationdetail.model.Facility
import com.melnoto.evapp.features.stationdetail.model.Location
import com.melnoto.evapp.features.stationdetail.model.OpeningTimes
import com.melnoto.evapp.features.stationdetail.model.StationDetailImageList

import app.help.FaqUtils
import app.ui.tooltip.DateUtils
import databinding.StationDetailBinding

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import logging.Logger

class StationOverviewFragment : Fragment() {

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Obtained in onViewCreated from the host activity's ViewModelProvider, so every fragment of
     * that activity shares this instance and its LiveData values.
     */
    lateinit var stationDetailViewModel: StationDetailViewModel

    /**
     * Assigned in onViewCreated from locationLiveData; because it is lateinit, any read before
     * that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var chargerStation: Location
    private lateinit var binding: StationDetailBinding
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    /**
     * Assigned in onAttach only when the host is ChargingStationDetailActivity; the permission and
     * location calls in onViewCreated read it, so they depend on that host.
     */
    private lateinit var mActivity: ChargingStationDetailActivity
    var connectors: ArrayList<Connector>? = null
    @JvmField
    var selectedDay: String? = null
    @JvmField
    var isFirstLoad = false
    var hourSlots: MutableMap<String, String> = LinkedHashMap()
    /**
     * Ordered Sunday first, the same order as Calendar.DAY_OF_WEEK values SUNDAY (1) through
     * SATURDAY (7).
     */
    @JvmField
    var weekdayNames: ArrayList<String> = arrayListOf(
        "Sundays", "Mondays", "Tuesdays", "Wednesdays", "Thursdays", "Fridays",
        "Saturdays"
    )

    /**
     * Stands for the "All chargers" choice: its charger and connector codes go into the first
     * usage request and into every request made after a day change.
     */
    @JvmField
    var defaultConnector: Connector? = Connector(
        "",
        "",
        "",
        emptyList(),
        "All chargers",
        "",
        ArrayList(),
        null
    )

    /**
     * Invoked directly in onViewCreated with the last known location; it is not registered for
     * continuous updates in this class.
     */
    private val locationListener = LocationUpdateCallback()

    /**
     * Turns a location fix into the distance line; lastLocation is the newest fix in the result,
     * and a result without one is ignored.
     */
    inner class LocationUpdateCallback : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            Geocoder(activity, Locale.getDefault())
            val lastLocation: android.location.Location = locationResult.lastLocation ?: return
            // Missing station coordinates fall back to 0.0, so the distance is then measured to
            // latitude 0, longitude 0.
            val distanceInKms = stationDetailViewModel.distanceKm(
                lastLocation.latitude,
                lastLocation.longitude,
                chargerStation.address?.coordinates?.latitude?.toDouble() ?: 0.0,
                chargerStation.address?.coordinates?.longitude?.toDouble() ?: 0.0
            )
            val s = distanceInKms.toString()
            if (s.isNotEmpty()) {
                // Formats with one decimal in the default locale, so 12.345 shows as "12.3", or
                // "12,3" where a comma is the decimal separator.
                val number = String.format("%.1f", distanceInKms)
                // distance_to_location_tv calls requireView, so this line may only run while the
                // fragment's view exists; the caller in onViewCreated checks for that first.
                distance_to_location_tv.text =
                    getString(R.string.station_distance, number)
            }
        }
    }

    /**
     * Builds a usage request and passes it to the repository together with a UsageCallback bound
     * to the shared view model. dateOfDisplay is a singular weekday such as "Monday"; dayOfTheWeek
     * is "ALL" on the first load and "WEEKDAY" after a selection.
     */
    fun fetchChargingStationUsage(
        code: String?,
        dateOfDisplay: String,
        dayOfTheWeek: String,
        chargerId: String?,
        connectorId: String?
    ) {
        val viewModel = stationDetailViewModel
        val request = ChargingStationUsageRequestEntity(
            code,
            dateOfDisplay,
            dayOfTheWeek,
            chargerId,
            connectorId
        )
        // The progress flag is raised before the request starts, so observers of it show loading
        // from this moment on.
        viewModel.progressBarMutableLiveData.value = true
        viewModel.chargeStationRepository.getChargingStationUsage(
            request,
            UsageCallback(viewModel)
        )
    }

    /**
     * Converts Calendar's Sunday-first DAY_OF_WEEK into a Monday=1 … Sunday=7 code, then into a
     * plural name; Calendar.WEDNESDAY gives code "3" and returns "Wednesdays". An unexpected value
     * falls through to "Sundays".
     */
    private fun getTodayWeekdayName(): String {
        val type = when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> "7"
            Calendar.MONDAY -> "1"
            Calendar.TUESDAY -> "2"
            Calendar.WEDNESDAY -> "3"
            Calendar.THURSDAY -> "4"
            Calendar.FRIDAY -> "5"
            Calendar.SATURDAY -> "6"
            else -> ""
        }
        val dayName = when (type) {
            "1" -> "Mondays"
            "2" -> "Tuesdays"
            "3" -> "Wednesdays"
            "4" -> "Thursdays"
            "5" -> "Fridays"
            "6" -> "Saturdays"
            "7" -> "Sundays"
            else -> "Sundays"

        }
        return dayName
    }

    // True when the station is open 24/7 or the current time lies in one of today's time slots.
    private fun isAvailable(openingTimeList: ArrayList<OpeningTimes>?): Boolean {
        // A missing or empty list counts as closed; only the first OpeningTimes entry is ever
        // consulted.
        if (openingTimeList.isNullOrEmpty()) {
            return false
        }
        val openingTimes = openingTimeList[0]
        val currentTime = Date()
        // twentyfourseven returns before any day matching or time parsing takes place.
        if (openingTimes.twentyfourseven) {
            return true
        }
        try {
            // Uses the same Monday=1 … Sunday=7 code as getTodayWeekdayName and compares it as
            // text with each regular-hours weekday, so weekday 3 matches on a Wednesday.
            val day = when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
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
            if (day.isNotEmpty() && regularHours != null) {
                for (regularHour in regularHours) {
                    if (day.equals(regularHour.weekday.toString(), ignoreCase = true)) {
                        val timingList = regularHour.timingList
                        if (!timingList.isNullOrEmpty()) {
                            for (timing in timingList) {
                                // Each slot is placed on today's date, so "08:30" becomes 08:30:00
                                // today with the current milliseconds kept. A missing periodBegin
                                // means midnight. A slot that ends earlier than it starts, such as
                                // 22:00 to 02:00, never matches because both ends fall on the same
                                // day.
                                val startCal = Calendar.getInstance()
                                startCal.time = Date()
                                startCal.set(
                                    Calendar.HOUR_OF_DAY,
                                    timing.periodBegin?.substringBefore(':')?.toInt() ?: 0
                                )
                                startCal.set(
                                    Calendar.MINUTE,
                                    timing.periodBegin?.substringAfter(':')?.toInt() ?: 0
                                )
                                startCal.set(Calendar.SECOND, 0)
                                val startTime: Date = startCal.time
                                val endCal = Calendar.getInstance()
                                endCal.time = Date()
                                endCal.set(
                                    Calendar.HOUR_OF_DAY,
                                    timing.periodEnd?.substringBefore(':')?.toInt() ?: 0
                                )
                                endCal.set(
                                    Calendar.MINUTE,
                                    timing.periodEnd?.substringAfter(':')?.toInt() ?: 0
                                )
                                endCal.set(Calendar.SECOND, 0)
                                val endTime: Date = endCal.time
                                // Both bounds are strict. With slots 09:00–12:00 and 13:00–18:00,
                                // a current time of 12:30 matches neither slot, and the method
                                // falls through to false.
                                if (currentTime.after(startTime) && currentTime.before(endTime)) {
                                    return true
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any parse failure, such as a non-numeric hour that makes toInt throw, is printed,
            // and the station is then reported closed.
            e.printStackTrace()
        }
        return false
    }

    // Builds today's "hh:mm a - hh:mm a" opening span, or "" if there is none.
    private fun getAvailabilityTextForTodayDay(openingTimesList: ArrayList<OpeningTimes>?): String {
        // Reads only the first OpeningTimes entry and today's regular-hours entry; twentyfourseven
        // plays no part here.
        if (!openingTimesList.isNullOrEmpty()) {
            try {
                val openingTimes = openingTimesList[0]
                val day = when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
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
                if (day.isNotEmpty() && regularHours != null) {
                    for (regularHour in regularHours) {
                        if (day.equals(regularHour.weekday.toString(), ignoreCase = true)) {
                            val timingList = regularHour.timingList
                            // An empty slot list for today ends the search with "", even when a
                            // later entry carries the same weekday.
                            if (timingList.isNullOrEmpty()) {
                                return ""
                            }
                            // The span joins the first slot's begin to the last slot's end. Slots
                            // 08:00–12:00 and 14:00–18:00 therefore show one span from 08:00 to
                            // 18:00, and the midday gap is hidden.
                            val periodBegin = timingList.firstOrNull()?.periodBegin
                            val periodEnd = timingList.lastOrNull()?.periodEnd
                            if (periodBegin != null && periodEnd != null) {
                                return DateUtils.reformatDate(periodBegin, "HH:mm", "hh:mm a") +
                                    " - " + DateUtils.reformatDate(periodEnd, "HH:mm", "hh:mm a")
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // unparsable opening hours leave the time text empty
            }
        }
        return ""
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated through DataBindingUtil so that onViewCreated can assign binding.location; the
        // view getters at the end of the class look up views in this same root.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_station_overview, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so LiveData values set by any other user of that activity-scoped
        // instance are visible here.
        activity?.let {
            stationDetailViewModel = ViewModelProvider(it).get(StationDetailViewModel::class.java)
        }
        if (activity != null) {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(activity!!)
        }

        // If locationLiveData is still null, chargerStation stays unassigned and the next call
        // throws; the station must therefore be posted before this view is created.
        if (stationDetailViewModel.locationLiveData.value != null) {
            chargerStation = stationDetailViewModel.locationLiveData.value!!
        }
        // First load: today's plural name loses its last letter ("Mondays" becomes "Monday"), and
        // the request uses "ALL" with the default connector's codes.
        fetchChargingStationUsage(
            chargerStation.locationCode, getTodayWeekdayName().dropLast(1), "ALL",
            defaultConnector?.chargerCode, defaultConnector?.connectorCode
        )
        initHourSlots()
        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed
        // and registered again for each new view.
        stationDetailViewModel.imageListLiveData.observe(
            viewLifecycleOwner, Observer { response ->
                response?.let {
                    // Only the first image is shown; an empty list shows none.
                    it.firstOrNull()?.let { image -> loadStationImage(image) }
                }
            }
        )
        val location = chargerStation
        binding.location = location

        // Open or closed comes only from the opening times; connector states only choose the badge
        // background for a station that is open.
        if (isAvailable(location.openingTimesList)) {
            availability_status.text = "Open"
            val evses =
                chargerStation.evses // Access the list of Evse objects in the Location object
            // Status codes: 0 means some connector is AVAILABLE, 1 means none is available but one
            // is CHARGING, 2 means neither. AVAILABLE ends both loops at once while CHARGING keeps
            // searching, so [CHARGING, AVAILABLE] ends at 0 and [CHARGING, any other status] ends
            // at 1.
            var status = 2
            outer@ for (evse in evses ?: emptyList()) { // Iterate through each Evse object
                for (connector in evse.connectors ?: emptyList()) { // Iterate through each Connector object in the Evse object
                    if (connector?.status.equals("AVAILABLE", ignoreCase = true)) { // Check if the status of the Connector is "AVAILABLE"
                        status = 0
                        break@outer
                    } else if (connector?.status.equals(
                            "CHARGING",
                            ignoreCase = true
                        )
                    ) { // Check if the status of the Connector is "CHARGING"
                        status = 1
                    }
                }
            }

            when (status) {
                0 -> availability_status.setBackgroundResource(
                    R.drawable.availability_status_background
                )

                1 -> availability_status.setBackgroundResource(
                    R.drawable.inuse_status_background
                )

                2 -> availability_status.setBackgroundResource(
                    R.drawable.un_availability_status_background
                )
            }

        } else {
            // A closed station gets its own background, whatever its connectors report.
            availability_status.text = "Closed"
            availability_status.setBackgroundResource(
                R.drawable.charging_status_not_available_bg
            )
        }

        val latitude = chargerStation.address?.coordinates?.latitude
        val longitude = chargerStation.address?.coordinates?.longitude
        // Navigation and distance are set up only when both coordinates are present as non-empty
        // strings.
        if (!latitude.isNullOrEmpty() && !longitude!!.isEmpty()) {
            navigation_link.setOnClickListener {
                // %.64s caps each coordinate string at 64 characters before it goes into the
                // navigation URI.
                val gmmIntentUri = Uri.parse(
                    String.format(
                        "google.navigation:q=%.64s,%.64s",
                        location.address?.coordinates?.latitude,
                        location.address?.coordinates?.longitude
                    )
                )
                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                // Setting the package targets the maps app named here. When that app is absent,
                // startActivity throws ActivityNotFoundException and the store listing opens
                // instead.
                mapIntent.setPackage("com.google.android.apps.maps")
                try {
                    startActivity(mapIntent)
                } catch (e: ActivityNotFoundException) {
                    openMapsInStore()
                }
            }
            activity?.let {
                Geocoder(it, Locale.getDefault())
                // Both checks go through FaqUtils with mActivity, which holds a value only when
                // onAttach found a ChargingStationDetailActivity host.
                val hasLocationPermission = FaqUtils.hasLocationPermission(mActivity)
                if (hasLocationPermission) {
                    if (FaqUtils.isLocationEnabled(mActivity)) {
                        // Uses the cached last location rather than requesting fresh updates; the
                        // task can yield null, which leaves the distance text unchanged.
                        val locationTask = mFusedLocationClient.lastLocation
                        locationTask.addOnSuccessListener(mActivity) { lastLocation ->
                            if (lastLocation != null && this@StationOverviewFragment.view != null) {
                                // The view check matters because the callback writes to
                                // distance_to_location_tv through requireView, which throws once
                                // the view is gone. The single fix is wrapped in a LocationResult
                                // so that the callback's lastLocation is that fix.
                                locationListener.onLocationResult(
                                    LocationResult.create(listOf(lastLocation))
                                )
                            }
                        }
                    } else {
                        // INVISIBLE rather than GONE keeps the space the distance text takes in
                        // the layout.
                        distance_to_location_tv.visibility = View.INVISIBLE
                    }

                } else {
                    // Requests both coarse and fine location; the result is delivered to mActivity
                    // with the request code given below.
                    ActivityCompat.requestPermissions(
                        mActivity, arrayOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ),
                        42 // location permission request code
                    )
                }

            }

        }
        // Without directions text, the title, list and divider are all hidden. With text, the list
        // starts collapsed, and both the title and the plus/minus icon expand or collapse it.
        if (chargerStation.directions?.text.isNullOrEmpty()) {
            directions_title_tv.visibility = View.GONE
            recycle_view_for_directions.visibility = View.GONE
            divider_driving_directions.visibility = View.GONE
        } else {
            directions_title_tv.visibility = View.VISIBLE
            divider_driving_directions.visibility = View.VISIBLE
            recycle_view_for_directions.visibility = View.GONE
            if (!chargerStation.directions?.text.isNullOrEmpty()) {
                val layoutManager =
                    LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                // The whole directions text goes to DrivingDirectionsAdapter; the !! is covered by
                // the non-empty check just above.
                recycle_view_for_directions.adapter =
                    DrivingDirectionsAdapter(chargerStation.directions!!.text)
                recycle_view_for_directions.layoutManager =
                    layoutManager
                recycle_view_for_directions.visibility =
                    View.GONE
            }
            iv_expand_directions.setImageResource(R.drawable.ic_plus_dark)
            // Icon and title follow one rule: the list's current visibility decides the next
            // state, so the two stay in step however the user toggles.
            iv_expand_directions.setOnClickListener {
                if (recycle_view_for_directions.visibility == View.VISIBLE) {
                    iv_expand_directions.setImageResource(R.drawable.ic_plus_dark)
                    recycle_view_for_directions.visibility =
                        View.GONE
                } else {
                    iv_expand_directions.setImageResource(R.drawable.ic_minus_dark)
                    recycle_view_for_directions.visibility =
                        View.VISIBLE
                }
            }
            directions_title_tv.setOnClickListener {
                if (recycle_view_for_directions.visibility == View.VISIBLE) {
                    iv_expand_directions.setImageResource(R.drawable.ic_plus_dark)
                    recycle_view_for_directions.visibility =
                        View.GONE
                } else {
                    iv_expand_directions.setImageResource(R.drawable.ic_minus_dark)
                    recycle_view_for_directions.visibility =
                        View.VISIBLE
                }
            }
        } // Load station Time Availability

        // An empty result hides time_tv entirely instead of showing a blank line.
        val availabilityTextForTodayDay =
            getAvailabilityTextForTodayDay(location.openingTimesList)
        if (availabilityTextForTodayDay.isNotEmpty()) {
            time_tv.text = availabilityTextForTodayDay
            time_tv.visibility = View.VISIBLE
        } else {
            time_tv.visibility = View.GONE
        } // address line 1 and 2

        charger_location_address_line_1_tv.text =
            chargerStation.address?.addressLine1
        // Null address parts become empty strings, so the format string always receives four text
        // arguments.
        charger_location_address_line_2_tv.text = getString(
            R.string.station_detail_address_line_2,
            chargerStation.address?.location ?: "",
            chargerStation.address?.city ?: "", chargerStation.address?.state ?: "",
            chargerStation.address?.country ?: ""
        )

        // When text exists, only the icon is made visible; info_text_tv keeps whatever visibility
        // the layout gives it.
        if (!chargerStation.locationDisplayText.isNullOrEmpty()) {
            info_text_tv.text = chargerStation.locationDisplayText
            info_icon_image.visibility = View.VISIBLE
        } else {
            info_text_tv.visibility = View.GONE
            info_icon_image.visibility = View.GONE
        } // contact number

        // Without a landline, neither view gets a click listener, and the number text keeps its
        // layout value.
        val contactNumber = chargerStation.suboperator?.extnAttribute?.landline
        if (!contactNumber.isNullOrEmpty()) {
            phone_number_text.text = contactNumber
            call_icon.setOnClickListener {
                dialNumber(contactNumber)
            }
            phone_number_text.setOnClickListener {
                dialNumber(contactNumber)
            }
        } // Load amenities
        // Only facilities flagged selected are listed, four per row; when none are selected, the
        // title, grid and divider are all hidden.
        val displayAmenitiesList = ArrayList<Facility>()
        val amenitiesList = chargerStation.facilities ?: ArrayList()

        amenitiesList.forEach {
            if (it.selected) {
                displayAmenitiesList.add(it)
            }
        }

        if (displayAmenitiesList.isNotEmpty()) {
            amenities_title_tv.visibility = View.VISIBLE
            amenities_rv.visibility = View.VISIBLE
            vw_amenities_divider.visibility = View.VISIBLE
            val adapter = AmenitiesAdapter(displayAmenitiesList)
            amenities_rv.adapter = adapter
            amenities_rv.layoutManager = GridLayoutManager(context, 4)
        } else {
            amenities_title_tv.visibility = View.GONE
            amenities_rv.visibility = View.GONE
            vw_amenities_divider.visibility = View.GONE
        }
        // Static chart setup: bottom x-axis, both y-axes hidden, no zoom, grid lines, legend or
        // description, and a no-data message shown until data is set.
        station_usage_bar_graph.xAxis.position = XAxis.XAxisPosition.BOTTOM
        station_usage_bar_graph.xAxis.labelRotationAngle = 0f
        station_usage_bar_graph.axisRight.isEnabled = false
        station_usage_bar_graph.axisLeft.isEnabled = false
        station_usage_bar_graph.setScaleEnabled(false)
        station_usage_bar_graph.xAxis.setDrawGridLines(false)
        station_usage_bar_graph.axisRight.setDrawGridLines(false)
        station_usage_bar_graph.axisLeft.setDrawGridLines(false)
        station_usage_bar_graph?.legend?.isEnabled = false
        station_usage_bar_graph?.description?.isEnabled = false
        station_usage_bar_graph.setNoDataText(getString(R.string.no_data_is_available))
        station_usage_bar_graph.setNoDataTextColor(
            getContext()?.getColor(R.color.small_text_color_components) ?: 0
        )
        // Registered against viewLifecycleOwner, so it stops receiving updates once the view is
        // destroyed.
        stationDetailViewModel.evseStatusLiveData.observe(
            viewLifecycleOwner,
            StationDetailObserver2(0, this)
        )
        // The charger sheet's result position indexes this list directly, so
        // getConnectorChooserData must list entries in the same order as this list.
        var connectorList = stationDetailViewModel.getConnectorList(
            chargerStation.evses ?: mutableListOf(), chargerStation.type ?: ""
        )
        // Shows any image already held right away, in addition to the observer registered above.
        stationDetailViewModel.imageListLiveData.value?.firstOrNull()?.let {
            loadStationImage(it)
        } // Load default day
        // The day label starts at today's plural name; getChooserData receives the current choice
        // each time the sheet opens.
        selectedDay = getTodayWeekdayName()
        tv_day.text = selectedDay
        ll_day_selector.setOnClickListener {
            val showBottomSheetFragment = CommonChooserBottomSheet(
                stationDetailViewModel.getChooserData(selectedDay),
                getString(R.string.select_day)
            )
            showBottomSheetFragment.setResultListener { selectedItem, position, bottomSheet ->
                selectedDay = selectedItem?.get(Constants.selValue)
                tv_day.text = selectedDay
                // A day change refetches with "WEEKDAY" and the default connector's codes, not
                // with the connector last picked in the charger sheet.
                fetchChargingStationUsage(
                    chargerStation.locationCode,
                    selectedDay.orEmpty().dropLast(1),
                    "WEEKDAY",
                    defaultConnector?.chargerCode,
                    defaultConnector?.connectorCode
                )
                bottomSheet.dismiss()
            }
            showBottomSheetFragment.show(
                requireActivity().supportFragmentManager, "CommonChooserBottomSheet"
            )
        }
        ll_charger_selector.setOnClickListener {
            val showBottomSheetFragment = ConnectorChooserBottomSheet(
                stationDetailViewModel.getConnectorChooserData(
                    selectedDay,
                    connectorList
                ), getString(R.string.select_charger)
            )
            // position picks from connectorList; an index beyond its size throws
            // IndexOutOfBoundsException, and a null list leaves the label and both codes null.
            showBottomSheetFragment.setResultListener { _, position, bottomSheet ->
                tv_charger.text =
                    connectorList?.get(position)?.connectorName
                fetchChargingStationUsage(
                    chargerStation.locationCode,
                    selectedDay.orEmpty().dropLast(1),
                    "WEEKDAY",
                    connectorList?.get(position)?.chargerCode,
                    connectorList?.get(position)?.connectorCode
                )
                bottomSheet.dismiss()
            }
            // Both sheets are shown under the same tag, "CommonChooserBottomSheet".
            showBottomSheetFragment.show(
                requireActivity().supportFragmentManager, "CommonChooserBottomSheet"
            )
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed; a missing dialer or a SecurityException is logged and otherwise ignored.
     */
    fun dialNumber(contactNumber: String) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactNumber))
        try {
            startActivity(intent)
        } catch (e: SecurityException) {
            Logger.tree.debug(e.message)
        } catch (e: ActivityNotFoundException) {
            Logger.tree.debug(e.message)
        }
    }

    fun loadStationImage(image: StationDetailImageList) {
        // image.data is Base64 text. Decoding yields the raw image bytes, and malformed input
        // makes decode throw IllegalArgumentException before Glide is reached.
        val bitMapImage = Base64.decode(image.data, Base64.DEFAULT)
        // Glide.with(this) ties the request to the fragment's lifecycle; the round rectangle
        // drawable shows while loading and when decoding fails.
        Glide.with(this).asBitmap().load(bitMapImage)
            .apply(RequestOptions.centerCropTransform())
            .placeholder(R.drawable.round_rect_image)
            .error(R.drawable.round_rect_image)
            .into(station_imageview)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other host leaves mActivity unassigned.
        if (activity is ChargingStationDetailActivity) {
            mActivity = activity as ChargingStationDetailActivity
        }
    }

    /**
     * Each resume adds a listener that removes itself on its first layout pass, so the position is
     * reported once per resume, after views have their final bounds.
     */
    override fun onResume() {
        super.onResume()
        // after viewcreated
        navigation_link.getViewTreeObserver()
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    navigation_link.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this)
                    val rect = Rect()
                    // The top of the window's visible display frame is taken as the status bar
                    // height.
                    activity!!.window.decorView.getWindowVisibleDisplayFrame(rect)
                    val statusBarHeight: Int = rect.top
                    val location = IntArray(2)
                    val view = navigation_link
                    val globalRect = Rect()
                    view.getGlobalVisibleRect(globalRect)
                    location[0] = globalRect.centerX()
                    // Example: a visible rect from (100, 400) to (300, 460) with rect.top 60 gives
                    // the location [200, 370].
                    location[1] = globalRect.centerY() - statusBarHeight
                    stationDetailViewModel.intArrayLiveData.value = location
                }
            })
    }

    /**
     * Keys "0" to "23" (24 entries, one per hour of day), each starting at "0". The LinkedHashMap
     * keeps them in hour order.
     */
    fun initHourSlots() {
        // Running this again resets every value to "0"; reusing the existing keys leaves the
        // LinkedHashMap order unchanged.
        for (i in 0..23) {
            hourSlots[i.toString()] = "0"
        }
    }

    fun openMapsInStore() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + "com.google.android.apps.maps")
                )
            )
        } catch (e: ActivityNotFoundException) {
            Logger.tree.debug(e.message)
        }
    }

    // The views of fragment_station_overview this screen names (they were Kotlin synthetic properties).
    private val distance_to_location_tv: TextView get() = requireView().findViewById(R.id.distance_to_location_tv)
    /**
     * Each getter calls requireView and findViewById on every read. requireView throws
     * IllegalStateException when no view exists, which is why the location success listener checks
     * view before updating the distance text.
     */
    private val availability_status: TextView get() = requireView().findViewById(R.id.availability_status)
    private val navigation_link: TextView get() = requireView().findViewById(R.id.navigation_link)
    private val directions_title_tv: TextView get() = requireView().findViewById(R.id.directions_title_tv)
    private val recycle_view_for_directions: RecyclerView get() = requireView().findViewById(R.id.recycle_view_for_directions)
    private val divider_driving_directions: View get() = requireView().findViewById(R.id.divider_driving_directions)
    private val iv_expand_directions: ImageView get() = requireView().findViewById(R.id.iv_expand_directions)
    private val time_tv: TextView get() = requireView().findViewById(R.id.time_tv)
    private val charger_location_address_line_1_tv: TextView get() = requireView().findViewById(R.id.charger_location_address_line_1_tv)
    private val charger_location_address_line_2_tv: TextView get() = requireView().findViewById(R.id.charger_location_address_line_2_tv)
    private val info_text_tv: TextView get() = requireView().findViewById(R.id.info_text_tv)
    private val info_icon_image: ImageView get() = requireView().findViewById(R.id.info_icon_image)
    private val phone_number_text: TextView get() = requireView().findViewById(R.id.phone_number_text)
    private val call_icon: ImageView get() = requireView().findViewById(R.id.call_icon)
    private val amenities_title_tv: TextView get() = requireView().findViewById(R.id.amenities_title_tv)
    private val amenities_rv: RecyclerView get() = requireView().findViewById(R.id.amenities_rv)
    private val vw_amenities_divider: View get() = requireView().findViewById(R.id.vw_amenities_divider)
    private val station_usage_bar_graph: BarChart get() = requireView().findViewById(R.id.station_usage_bar_graph)
    private val tv_day: TextView get() = requireView().findViewById(R.id.tv_day)
    private val ll_day_selector: LinearLayout get() = requireView().findViewById(R.id.ll_day_selector)
    private val ll_charger_selector: LinearLayout get() = requireView().findViewById(R.id.ll_charger_selector)
    private val tv_charger: TextView get() = requireView().findViewById(R.id.tv_charger)
    private val station_imageview: ImageView get() = requireView().findViewById(R.id.station_imageview)
}
