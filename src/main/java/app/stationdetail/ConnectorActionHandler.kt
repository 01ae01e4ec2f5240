/*
 * Handles the three connector actions raised by the connector list adapter on a station detail
 * screen: tapping a connector, asking to charge and asking for info. A tap runs a chain of checks:
 * guest login, then connector status, then a pending wallet balance, then an asynchronous
 * active-booking lookup. Whichever check stops the tap shows a bottom sheet; if none does, the
 * charger screen opens. The handler reads from the fragment's view model and shared preferences.
 * It writes opening times, exceptional closings and status schedules back onto the fragment, then
 * either turns them into charger intent extras or passes them to the view model's advance-booking
 * fetch.
 */
package app.stationdetail

import android.content.Intent
import android.os.Bundle
import app.bottomsheet.CancelableErrorSheet
import app.bottomsheet.ErrorBottomSheet
import app.bottomsheet.GuestAlertSheet
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.melnoto.evapp.R
import com.melnoto.evapp.features.charger.ChargerActivity
import com.melnoto.evapp.features.negativebalance.PayNegativeBalanceActivity
import com.melnoto.evapp.features.stationdetail.ChargingStationDetailActivity
import com.melnoto.evapp.features.stationdetail.model.Connector
import com.melnoto.evapp.features.stationdetail.model.Evse
import app.stationdetail.StationDetailViewModel.ActiveBookingCallback

/**
 * Wraps the hosting fragment and the station's EVSE list, of which only the first entry's status
 * schedules are read.
 */
class ConnectorActionHandler(
    private val stationFragment: ConnectorListFragment,
    private val evses: List<Evse>?
) : ConnectorListAdapter.ConnectorActionListener {
    override fun onConnectorClick(child: Connector, discount: String, discountList: ArrayList<String>) {
        // The cast expects the fragment to sit in a ChargingStationDetailActivity, whose view
        // model answers the login check.
        val activity = stationFragment.activity as ChargingStationDetailActivity
        val loginViewModel = activity.viewModel
        // Guests get the login and registration prompt, and none of the later checks run.
        if (loginViewModel.isNotLoggedIn()) {
            val bottomSheetGuest = GuestAlertSheet()
            bottomSheetGuest.listener = LoginRegistrationNavigator(activity)
            bottomSheetGuest.show(activity.supportFragmentManager, "tag")
        } else if (child.status?.contains("AVAILABLE") == true) {
            val stationDetailViewModel = stationFragment.stationDetailViewModel
            // The value named userType is used as the outstanding balance; when it is non-null it
            // is converted with toFloat for the checks below.
            val balance = stationDetailViewModel.userType
            val negativeBalanceWallet = stationFragment.sharedPreferenceRepository.negativeBalanceWallet
            // The payment sheet appears only when the balance is above zero and the stored wallet
            // name equals one of two names, ignoring case. A balance of 0, a null balance or any
            // other wallet moves straight on to the active-booking check.
            if (balance != null && balance.toFloat() > 0 && ("Paytm".equals(
                    negativeBalanceWallet,
                    ignoreCase = true
                ) || "TATAEZWALLET".equals(negativeBalanceWallet, ignoreCase = true))
            ) {
                // Keeps two decimals for the button text, so a balance of 12.5 is shown as 12.50.
                val formattedAmount = String.format("%.2f", balance.toFloat())

                val title = stationFragment.getString(R.string.payment_pending)
                val desc = stationFragment.getString(R.string.pending_payment_desc)
                val okBtnTxt = stationFragment.getString(R.string.proceed_to_pay_amount, formattedAmount)

                val bottomSheetError = CancelableErrorSheet()
                // The sheet takes its texts and colour resource ids from these argument keys.
                val bundle =
                    bundleOf("TITLE_TEXT_STRING" to title, "DESC_TEXT_STRING" to desc)
                        .apply {
                            putString("OK_BTN_TEXT_STRING", okBtnTxt)
                            putInt("TITLE_TEXT_COLOUR", R.color.black)
                            putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text)
                        }

                bottomSheetError.arguments = bundle
                bottomSheetError.listener =
                    object : CancelableErrorSheet.CancelableErrorListener {
                        // Confirming only opens the negative-balance payment screen; nothing here
                        // retries the connector tap afterwards.
                        override fun onClick() {
                            stationFragment.startActivity(
                                Intent(
                                    stationFragment.activity,
                                    PayNegativeBalanceActivity::class.java
                                )
                            )
                        }
                    }

                bottomSheetError.show(stationFragment.childFragmentManager, null)

            } else {
                // The lookup answers later through the callback, so the fragment must still be
                // attached when it does, because the code below calls getString and startActivity
                // on it.
                stationDetailViewModel.fetchActiveBookings(object : ActiveBookingCallback {
                    override fun onResult(hasActiveBooking: Boolean) {
                        if (hasActiveBooking) {
                            val desc = stationFragment.getString(R.string.already_charging_in_progress)
                            val okBtnTxt = stationFragment.getString(R.string.ok)
                            val bottomSheetError = ErrorBottomSheet()
                            val bundle =
                                bundleOf("TITLE_TEXT_STRING" to null, "DESC_TEXT_STRING" to desc)
                                    .apply {
                                        putString("OK_BTN_TEXT_STRING", okBtnTxt)
                                        putInt("TITLE_TEXT_COLOUR", R.color.black)
                                        putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text)
                                    }

                            bottomSheetError.arguments = bundle
                            bottomSheetError.listener = null
                            bottomSheetError.show(stationFragment.childFragmentManager, null)
                            return
                        }else{
                            val chargeIntent = Intent(stationFragment.activity, ChargerActivity::class.java)
                            val connectorBundle = Bundle()
                            connectorBundle.putString("CONNECTOR_ID", child.connectorCode)
                            connectorBundle.putString("CHARGER_ID", child.chargerCode)
                            connectorBundle.putString("DISCOUNT_SELECTED", discount)
                            connectorBundle.putStringArrayList("DISCOUNT_RATE", discountList)
                            val userGroups = stationDetailViewModel.getUserGroups(child.rate)
                            connectorBundle.putStringArrayList(
                                "USER_GROUP",
                                if (userGroups.isEmpty()) ArrayList() else userGroups
                            )
                            // If location data has loaded, the fragment's schedule fields are
                            // refreshed from it and from the first EVSE. If it has not loaded,
                            // whatever the fragment already holds is sent.
                            stationDetailViewModel.locationLiveData.value?.let {
                                stationFragment.openingTimes = it.openingTimesList
                                stationFragment.exceptionalClosings = it.exceptionalClosings
                                evses?.get(0)?.statusSchedules.let {
                                    if (it != null) {
                                        // A null schedule list leaves the fragment's previous
                                        // schedules in place.
                                        stationFragment.statusSchedules = ArrayList(it)
                                    }

                                }

                            }
                            // Gson turns the three lists into JSON strings so they can travel as
                            // plain string extras; a null list serialises to the text null.
                            val gson = Gson()
                            val openingTimesJson = gson.toJson(stationFragment.openingTimes)
                            val exceptionalClosingsJson = gson.toJson(stationFragment.exceptionalClosings)
                            val statusSchedulesJson = gson.toJson(stationFragment.statusSchedules)

                            openingTimesJson?.let { connectorBundle.putString("OPENING_TIMES", openingTimesJson) }
                            if (exceptionalClosingsJson != null && exceptionalClosingsJson.isNotEmpty()) connectorBundle.putString(
                                "EXCEPTIONAL_CLOSING", exceptionalClosingsJson
                            )
                            // The charger screen has to read the schedules under this exact key
                            // spelling.
                            connectorBundle.putString(
                                "SCHEDULED_MAINTANENCE", statusSchedulesJson
                            )
                            chargeIntent.putExtras(connectorBundle)
                            stationFragment.startActivity(chargeIntent)
                        }

                    }
                })
            }
        } else {
            val desc: String = if (child.status?.contains("CHARGING") == true) {
                stationFragment.getString(R.string.charging_point_busy_msg)
            } else {
                stationFragment.getString(R.string.charging_point_not_available_msg)
            }

            val okBtnTxt = stationFragment.getString(R.string.ok)
            val bottomSheetError = ErrorBottomSheet()
            val bundle = Bundle()
            bundle.putString("TITLE_TEXT_STRING", null)
            bundle.putString("DESC_TEXT_STRING", desc)
            bundle.putString("OK_BTN_TEXT_STRING", okBtnTxt)
            bundle.putInt("TITLE_TEXT_COLOUR", R.color.black)
            bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text)
            bottomSheetError.arguments = bundle
            bottomSheetError.listener = null
            bottomSheetError.show(stationFragment.childFragmentManager, null)
        }
    }

    /**
     * Starts the charger screen at once, with no login, status, balance or booking check. It adds
     * the repeat-session flag and the two mode values to the connector, charger, discount and
     * user-group extras.
     */
    override fun onChargeRequested(child: Connector,discount:String,discountList:ArrayList<String>, isRepeatBookingSelected: Boolean, modeValue: String, chargingMode: String) {
        val connectorBundle = Bundle()
        connectorBundle.putString("CONNECTOR_ID", child.connectorCode)
        connectorBundle.putString("CHARGER_ID", child.chargerCode)
        connectorBundle.putString("DISCOUNT_SELECTED", discount)
        val userGroups = stationFragment.stationDetailViewModel.getUserGroups(child.rate)
        connectorBundle.putStringArrayList("USER_GROUP", if (userGroups.isEmpty()) ArrayList() else userGroups)
        connectorBundle.putBoolean("IS_REPEAT_SESSION", isRepeatBookingSelected)
        connectorBundle.putString("MODE_VALUE", modeValue)
        connectorBundle.putString("CHARGING_MODE", chargingMode)
        val intent = Intent(stationFragment.activity, ChargerActivity::class.java)
        intent.putExtras(connectorBundle)
        stationFragment.startActivity(intent)
    }

    /**
     * Collects schedule data the same way as a connector tap, but hands the request to the view
     * model instead of opening a screen. Empty text replaces a missing station name or address
     * line, and an empty list replaces null status schedules.
     */
    override fun onInfoClick(child: Connector,discount:String, discountList:ArrayList<String>) {
        val userGroups = stationFragment.stationDetailViewModel.getUserGroups(child.rate)
        stationFragment.stationDetailViewModel.locationLiveData.value?.let {
            stationFragment.openingTimes = it.openingTimesList
            stationFragment.exceptionalClosings = it.exceptionalClosings
            evses?.get(0)?.statusSchedules.let {
                if (it != null) {
                    stationFragment.statusSchedules = ArrayList(it)
                }
            }
        }
        stationFragment.stationDetailViewModel.fetchAdvanceBookingInfo(
            child.connectorCode,
            child.chargerCode,
            userGroups,
            stationFragment.chargingStation.name ?: "",
            stationFragment.chargingStation.address?.addressLine1 ?: "",
            stationFragment.openingTimes,
            stationFragment.exceptionalClosings,
            stationFragment.statusSchedules ?: ArrayList()
        )
    }

}
