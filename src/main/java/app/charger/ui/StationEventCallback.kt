/*
 * Handles every event for HomeStationFragment: one instance is either the swipe-refresh listener
 * or the observer of one LiveData, and the type fixed at construction picks the branch. Data moves
 * through it in steps: a station list result triggers a detail load for the first station, and the
 * detail result builds the connector list and stops the refresh spinner. Error flags and API
 * errors show the empty screen or a bottom sheet, and booking info opens a policy sheet. Each
 * branch casts the value to the type its LiveData carries.
 */
package app.charger.ui

import android.content.Context
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiResult
import app.bottomsheet.ErrorBottomSheet
import app.bottomsheet.GeneralErrorSheet
import app.booking.ui.BookingPolicyBottomSheet
import androidx.core.os.bundleOf
import com.melnoto.evapp.R
import com.melnoto.evapp.features.booking.model.BookingInfoData
import com.melnoto.evapp.features.home.entity.ChargingStationResponseEntity
import com.melnoto.evapp.features.stationdetail.model.Location
import logging.Logger
import android.os.Bundle

/**
 * Shared refresh listener and LiveData observer for [HomeStationFragment];
 * [type] selects which event is handled (the swipe-refresh listener uses 0).
 */
class StationEventCallback<T>(private val fragment: HomeStationFragment, private val type: Int) : SwipeRefreshLayout.OnRefreshListener, Observer<T> {
    /**
     * Restarts the whole chain. The spinner is cleared later by the detail branch, by an error
     * flag, or by an empty list result.
     */
    override fun onRefresh() {
        fragment.fetchAllstationList()
    }

    /**
     * Types 0 and 6 and any number not listed fall into the else branch, which treats the value as
     * a station list. A callback attached to LiveData of another type would throw
     * ClassCastException at the cast.
     */
    override fun onChanged(t: T) {
                when (type) {
                        1 -> {
                            Logger.log("lp observeChargingStationDetails")
                            Logger.d("HomeStationDetails :  $t")
                            val societyNameTV = fragment.requireView().findViewById<TextView>(R.id.society_name)
                            // The society name label shows the company name held in the session
                            // store, not a field of the location.
                            societyNameTV.text = fragment.sharedPreferenceRepository.companyName
                            fragment.location = t as Location
                            // Directions are handed to the shared StationViewModel so other
                            // screens of the same activity can read them.
                            fragment.mHomeViewModel.directions=t.directions
                            if (!t.evses.isNullOrEmpty()) {
                                Logger.d("HomeStationDetails  evses Code : ${t.evses!![0].evseCode}")
                                Logger.d("HomeStationDetails  Model : ${t.evses!![0].model}")
                                Logger.d("HomeStationDetails  Model : ${t.evses!![0].make}")
                                // Connectors are grouped from the evses and the station type, with
                                // an empty string when the type is null. The first evse is passed
                                // to the log only; all evses go to the grouping.
                                val groupsAndChildren = fragment.stationDetailViewModel.groupConnectors(t.evses ?: arrayListOf(), t.type ?: "")
                                // The adapter also gets the repeat-session details that
                                // HomeStationFragment asked the detail view model to fetch in
                                // onCreate.
                                val connectorListAdapter = HousingConnectorListAdapter(fragment.activity as Context, groupsAndChildren, ConnectorActionHandler(fragment,t.evses), fragment.stationDetailViewModel.repeatSessionDetails)
                                fragment.requireView().findViewById<ExpandableListView>(R.id.connector_List).setAdapter(connectorListAdapter)
                                if (connectorListAdapter.groupCount >= 0) {
                                    fragment.requireView().findViewById<ExpandableListView>(R.id.connector_List).expandGroup(0)
                                }
                            }
                            // Runs even when the station has no evses, so the spinner always stops
                            // once a detail arrives.
                            fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.id_swipe_to_refresh).isRefreshing = false

                        }

                        2 -> {
                            // The value may be null, and then nothing is shown.
                            val data = t as BookingInfoData?
                            if (data != null){
                                if (data.bookingResponseData?.connectorTypeDetails?.isNotEmpty() == true) {
                                    val bookingPolicyServer = data.bookingResponseData?.connectorTypeDetails?.get(0)?.bookingPolicy
                                    val cancellationPolicyServer = data.bookingResponseData?.connectorTypeDetails?.get(0)?.cancellationPolicy
                                    // A sheet is only shown when the first connector type detail
                                    // has a non-empty booking policy. A missing cancellation
                                    // policy becomes an empty string, so each list always holds
                                    // one item; for a booking policy "A" with no cancellation
                                    // policy the lists are ["A"] and [""].
                                    if (!bookingPolicyServer.isNullOrEmpty()) {
                                        val bookingPolicyList = arrayListOf(bookingPolicyServer)
                                        val cancellationPolicyList = arrayListOf(cancellationPolicyServer ?: "")
                                        if (bookingPolicyServer != null ) {
                                            // The fragment's own manager can be null when it is
                                            // not attached, and then the sheet is skipped.
                                            val fragmentManager: FragmentManager? = fragment.fragmentManager
                                            fragmentManager?.let { fm ->
                                                val bookSessionListener = BookSessionListener(data, fragment)
                                                val bookingPolicyBottomSheet = BookingPolicyBottomSheet()
                                                val bundle = bundleOf("POLICY_TITLE" to "Booking Policy",
                                                        "POLICY_TITLE_BOTTOM" to "Cancellation Policy")
                                                bundle.putStringArrayList("BOOKING_POLICY_LIST", bookingPolicyList)
                                                bundle.putStringArrayList("CANCELLATION_POLICY_LIST", cancellationPolicyList)
                                                // Confirming in the sheet goes to
                                                // BookSessionListener, which gets the booking data
                                                // and the fragment.
                                                bookingPolicyBottomSheet.confirmListener = bookSessionListener
                                                bookingPolicyBottomSheet.arguments = bundle
                                                bookingPolicyBottomSheet.show(fm, null)
                                            }
                                        }
                                    }
                                }
                            }

                        }
                        3 -> {
                            val errorData = t as ApiResult.ApiError
                            when (errorData.errorType) {
                                /*Empty error*/
                                "1000" -> {
                                    // Only the empty-result screen is shown here; no sheet opens
                                    // and the spinner is left as it is.
                                    fragment.requireView().findViewById<ConstraintLayout>(R.id.empty_screen_location_result).visibility = View.VISIBLE
                                }
                                "1002" -> {
                                    // The server message is shown as the description under an
                                    // empty title, with an OK button and no listener.
                                    val errorMessage = errorData.errorMsg
                                    val action = fragment.getString(R.string.ok)
                                    val errorBottomSheet = ErrorBottomSheet()
                                    val bundle = Bundle()
                                    bundle.putString("TITLE_TEXT_STRING", "")
                                    bundle.putString("DESC_TEXT_STRING", errorMessage)
                                    bundle.putString("OK_BTN_TEXT_STRING", action)
                                    bundle.putInt("TITLE_TEXT_COLOUR", R.color.black)
                                    bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text)
                                    errorBottomSheet.arguments = bundle
                                    errorBottomSheet.listener = null
                                    errorBottomSheet.show(fragment.childFragmentManager, null)
                                }

                                "1003","8099"->{
                                    // Builds the same sheet as the previous code, from the server
                                    // message.
                                    val errorMessage = errorData.errorMsg
                                    val action = fragment.getString(R.string.ok)
                                    val errorBottomSheet = ErrorBottomSheet()
                                    val bundle = Bundle()
                                    bundle.putString("TITLE_TEXT_STRING", "")
                                    bundle.putString("DESC_TEXT_STRING", errorMessage)
                                    bundle.putString("OK_BTN_TEXT_STRING", action)
                                    bundle.putInt("TITLE_TEXT_COLOUR", R.color.black)
                                    bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text)
                                    errorBottomSheet.arguments = bundle
                                    errorBottomSheet.listener = null
                                    errorBottomSheet.show(fragment.childFragmentManager, null)

                                }
                                else -> {
                                    // Unlisted codes ignore the server message and use fixed
                                    // resource strings instead.
                                    val errorTitle = fragment.getString(R.string.general_error_title)
                                    val errorDescription = fragment.getString(R.string.general_error_sub_title)
                                    val actionButtonText = fragment.getString(R.string.ok_uppercase)
                                    val sheet = GeneralErrorSheet()
                                    val bundle = bundleOf("TITLE_TEXT_STRING" to errorTitle,
                                            "DESC_TEXT_STRING" to errorDescription)
                                    bundle.putString("OK_BTN_TEXT_STRING", actionButtonText)
                                    // The sheet cannot be dismissed by cancelling and has no
                                    // listener.
                                    bundle.putBoolean("IS_CANCELLABLE", false)
                                    sheet.arguments = bundle
                                    sheet.listener = null
                                    sheet.show(fragment.childFragmentManager, null)
                                }
                            }
                        }
                        4->{
                            // Only a true flag acts: it shows the empty screen, stops the spinner
                            // and hides the connector list. A false flag changes nothing.
                            if (t as Boolean){
                                fragment.requireView().findViewById<ConstraintLayout>(R.id.empty_screen_location_result).visibility = View.VISIBLE
                                fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.id_swipe_to_refresh).isRefreshing = false
                                fragment.requireView().findViewById<ExpandableListView>(R.id.connector_List).visibility = View.GONE
                            }
                        }
                        5->{
                            // Same as type 4 but leaves the connector list visible.
                            if (t as Boolean){
                                fragment.requireView().findViewById<ConstraintLayout>(R.id.empty_screen_location_result).visibility = View.VISIBLE
                                fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.id_swipe_to_refresh).isRefreshing = false
                            }
                        }
                        else->{
                            // Typed as nullable because the LiveData may deliver null, which
                            // counts as an empty list.
                            val chargingStationResEntity = t as ChargingStationResponseEntity?
                            Logger.d("HomeStationDetails :  $t")
                            if (chargingStationResEntity != null && !chargingStationResEntity.chargingStations.isNullOrEmpty()) {
                                fragment.requireView().findViewById<ConstraintLayout>(R.id.empty_screen_location_result).visibility = View.GONE
                                Logger.d("HomeStationDetails  Station Code : ${chargingStationResEntity.chargingStations!![0].station_code}")
                                Logger.d("HomeStationDetails  Station Code : ${chargingStationResEntity.chargingStations!![0].station_name}")
                                // The detail is only requested when the first station has a code.
                                // The spinner keeps running here and is stopped by the detail
                                // branch.
                                if(chargingStationResEntity.chargingStations!![0].station_code!=null)
                                fragment.mHomeViewModel.loadStationDetail(chargingStationResEntity.chargingStations!![0].station_code!!)
                            } else {
                                // A null or empty list shows the empty screen and ends the
                                // refresh.
                                fragment.requireView().findViewById<ConstraintLayout>(R.id.empty_screen_location_result).visibility = View.VISIBLE
                                fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.id_swipe_to_refresh).isRefreshing = false
                            }


                        }

                }

    }
}
