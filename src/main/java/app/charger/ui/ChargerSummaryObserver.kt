/*
 * Turns each LiveData value from the charging-summary screen into UI work on the owning
 * ChargingSummaryFragment, with one instance per stream and the stream chosen by the kind code
 * passed in. onChanged switches on that code and casts the untyped value to what that stream
 * carries: a Boolean flag, an ApiError, or a ChargerSummary. The request branch builds the summary
 * request from fragment fields or stored preferences and hands the result to
 * ChargingSummaryCallback. The response branch writes connector, rate, invoice and duration data
 * into the fragment's views. The error branches open bottom sheets through the two show helpers at
 * the end.
 */
package app.charger.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import api.ApiResult.ApiError
import app.bottomsheet.ErrorBottomSheet
import app.bottomsheet.GeneralErrorSheet
import com.melnoto.evapp.R
import com.melnoto.evapp.features.charger.ChargerActivity
import com.melnoto.evapp.features.charger.entity.chargingsummaryentity.GetChargingSummaryRequestEntity
import com.melnoto.evapp.features.charger.entity.getconnectordetails.Rate
import com.melnoto.evapp.features.charger.model.ChargerSummary
import com.melnoto.evapp.features.charger.model.ConnectorDetail
import logging.Logger

//Observer implementation to react to the changes made in live data of view model
class ChargerSummaryObserver(val obj : ChargingSummaryFragment ,kindOfObserver: Int):Observer<Any?> {
    /**
     * Private copy of the constructor's kind code, set once by the init block and never changed
     * after. It picks the branch onChanged runs for every value of this observer.
     */
    private var kindOfObserver: Int = 0
    /**
     * Each branch casts t to the type its stream carries. A value of another type, or null in any
     * branch except the summary response, throws a cast exception instead of being ignored.
     */
    override fun onChanged(t: Any?) {
        val fragment = this.obj
        when(kindOfObserver){
            //Shows a confirmation bottom sheet once the invoice has been sent
            INVOICE_SENT -> {
                // The dialog is shown only for true; false does nothing.
                val isEmailVerified = t as Boolean
                if (isEmailVerified) {
                    val description = fragment.getString(R.string.invoice_has_been_sent)
                    showSuccessBottomSheet(description)
                }
            }
            //Requests the charging summary, falling back to the stored booking and profile values
            GET_CHARGER_SUMMARY_DETAILS ->{
                val paymentStatus = t as Boolean
                val viewModel = fragment.viewModel
                // These are local copies, so the fallback values chosen below go into the request
                // but are never written back to the fragment.
                var bookingId = fragment.bookingId
                var chargeProfileId = fragment.chargeProfileId
                var chargeProfileType = fragment.chargeProfileType
                Logger.d("ProgressBar Reached start of getSummaryDetails VM")
                // The progress indicator is switched on before the request is sent, so it is
                // already showing while the call is in flight.
                viewModel.progressBarMutableLiveData.value = true
                // A null or empty booking id falls back to the stored booking id, and to "" when
                // nothing is stored. The request is still sent in that case.
                bookingId = if (bookingId.isNullOrEmpty()) {
                    viewModel.sharedPrefRepository.getBookingId() ?: ""
                } else {
                    bookingId
                }
                // Both stored defaults are read on every request, even when the fragment already
                // has its own values.
                val defaultProfileId = viewModel.sharedPrefRepository.getChargeInProgressProfileId()
                val defaultProfileType = viewModel.sharedPrefRepository.getChargeInProgressProfileType()
                // Id and type are replaced together when either one is missing, so both come from
                // the same source. For example, id "P1" with a null type sends the stored id and
                // the stored type, not "P1".
                if (chargeProfileId.isNullOrEmpty() || chargeProfileType.isNullOrEmpty()) {
                    chargeProfileId = defaultProfileId
                    chargeProfileType = defaultProfileType
                }
                val entity = GetChargingSummaryRequestEntity(viewModel.sharedPrefRepository.getUserId(), bookingId, chargeProfileId, chargeProfileType)
                // The result arrives later through ChargingSummaryCallback, which holds the view
                // model.
                viewModel.chargingSummaryRepository.getChargingSummary(entity, ChargingSummaryCallback(viewModel))
            }
            //Shows the error message for the codes 9950 and 401, else a general error bottom sheet
            SUMMARY_ERROR -> {
                val paymentStatus = t as ApiError
                val errorType = paymentStatus.errorType
                // errorType is compared as a string. Only these two exact codes show the server's
                // own errorMsg; every other value gets the generic sheet.
                if (errorType == "9950" || errorType == "401"
                ) {
                    val description = paymentStatus.errorMsg
                    showPaymentStatusBottomSheet(description)
                } else {
                    showApiErrorBottomSheet()
                }
            }
            //Shows a general error bottom sheet
            GENERAL_ERROR_STATE ->{
                val state = t as Boolean
                // Nothing is shown when the fragment has no activity. The later !! depends on the
                // activity still being attached at that point.
                if (fragment.activity?.supportFragmentManager != null) {
                    val title = fragment.getString(R.string.general_error_title)
                    val description = fragment.getString(R.string.general_error_sub_title)
                    val buttonText = fragment.getString(R.string.ok_uppercase)
                    val listener = ActionClickListener(fragment)
                    // The sheet is non-cancellable, so it can only be closed through
                    // ActionClickListener.
                    showErrorTemplateBottomSheet(title,description, buttonText,false, listener, fragment.activity!!.supportFragmentManager)
                }
            }
            //Shows the no connection bottom sheet
            NO_CONNECTION_STATE -> {
                val state = t as Boolean
                if (fragment.activity?.supportFragmentManager != null) {
                    // These texts are literal strings, not string resources, so they are not
                    // localised.
                    val title = "No Connection!"
                    val description = "Please check your internet connection and try again"
                    val listener = OkClickListener(fragment)
                    // The button label is "Retry", but the click goes to OkClickListener, which is
                    // bound to the fragment.
                    showErrorBottomSheet(title, description,"Retry", R.color.bottom_sheet_error_title_text_color, listener, fragment.activity!!.supportFragmentManager)
                }}
            //Fills the summary screen. Most of the UI elements are made visible/invisible according to the result and set with data
            SUMMARY_DETAILS_RESPONSE -> {
                // A null summary skips the whole branch and leaves the screen as it was.
                val paymentStatus = t as ChargerSummary?
                if (paymentStatus != null) {
                var connectorDetails: ConnectorDetail?
                var rateBasicSharedPref:String = ""
                Logger.d("Summary Profile Type observeSummaryDetails :  " + fragment.chargeProfileType)
                connectorDetails = paymentStatus.connectorDetailsForThisSummary
                // Captured before the profile-type fallback further down. This block can therefore
                // treat a missing type as not HOME, while the later blocks read the possibly
                // refilled fragment field.
                val station_type = fragment.chargeProfileType
                if (connectorDetails != null) {
                    fragment.chargingStationAddress.setText(connectorDetails.chargingStationAddress)
                    // Joins charger name, a localised label and the charging-point value into one
                    // text with no extra spacing.
                    fragment.chargerNameView.setText(connectorDetails.chargerName + fragment.getString(R.string.charging_point) + connectorDetails.connectorTypeChargingPoint)
                    fragment.chargerTypeIcon.setImageResource(connectorDetails.connectorTypeImageId)
                    fragment.chargerTypeView.setText(connectorDetails.connectorType)
                    Logger.d("Summary Profile Type setConnectorDetails :  " + station_type)
                    // Station name and rates are shown for every profile type other than HOME,
                    // compared case-insensitively; a null type also counts as not HOME.
                    if (!"HOME".equals(station_type, ignoreCase = true)) {
                        fragment.stationNameView.setText(connectorDetails.chargingStation)
                        val rates = connectorDetails.rateArray
                        val viewModel = fragment.viewModel
                        val userId = viewModel.userId
                        val flag = viewModel.prefFlag
                        // Picks the user group: rates[0] by default. For CORPORATE or FLEET ids
                        // with prefFlag set, the last anchor-tagged rate is used. For example,
                        // with rates [A, B(anchor), C(anchor)] the group comes from C. A null or
                        // empty userId keeps rates[0].
                        if (rates != null && rates.isNotEmpty()) {
                            rateBasicSharedPref = rates[0].userGroup
                            if (!userId.isNullOrEmpty()) {
                                if (userId.uppercase() == "CORPORATE" || userId.uppercase() == "FLEET") {
                                    if (flag) {
                                        for (j in rates.indices) {
                                            if (rates[j].anchorTag) {
                                                rateBasicSharedPref = rates[j].userGroup
                                            }
                                        }
                                    }
                                } else rateBasicSharedPref = rates[0]?.let { it.userGroup } ?: ""
                            }
                        }
                        // Stored even when no rate was found, in which case the stored value is
                        // "".
                        viewModel.sharedPrefRepository.setRateBasicPref(rateBasicSharedPref)
                        if (rates != null) {
                            // The rate shown is picked the same way as the user group above: the
                            // first rate, or the last anchor-tagged rate for CORPORATE/FLEET users
                            // with prefFlag. An empty rate list keeps Pair(0.00, "").
                            var ratePair = Pair(0.00, "")
                            if (rates.isNotEmpty()) {
                                ratePair = Pair(rates[0].price,
                                                    rates[0].unit
                                )
                                if (!userId.isNullOrEmpty()) {
                                    if (userId.uppercase() == "CORPORATE" || userId.uppercase() == "FLEET") {
                                        if (flag) {
                                            for (j in rates.indices) {
                                                if (rates[j].anchorTag) {
                                                    ratePair = Pair(rates[j].price, rates[j].unit)
                                                }
                                            }
                                        }
                                    } else rates[0]?.let { ratePair = Pair(it.price, it.unit) }
                                }
                            }
                            ratePair.first
                            // Requires a stored regular rate id; a null value throws here.
                            val regularId = viewModel.sharedPrefRepository.getRegularRateId()!!
                            // Requires stored regulated rates as well; a null value throws here.
                            viewModel.sharedPrefRepository.getRegulateRates()!!
                            var finalRate = 0.0
                            val regulateRates: List<Rate> = ArrayList<Rate>()
                            var regulateRate = if (regulateRates.isNotEmpty()) {
                                regulateRates
                            } else {
                                ArrayList()
                            }
                            for (d in regulateRate) {
                                if (d.regularId == regularId) {
                                    finalRate = d.price
                                }
                            }
                            if (ratePair.first != null && ratePair.second != null) {
                                fragment.rateView.setVisibility(View.VISIBLE)
                                // Formats the chosen price and unit with the Rs string resource,
                                // for example 12.5 and "kWh" from the first rate.
                                fragment.rateView.setText(String.format(fragment.context?.getString(R.string.Rs)!!,ratePair.first, ratePair.second
                                    )
                                )
                            } else {
                                fragment.rateView.setVisibility(View.GONE)
                            }
                            // A free charger replaces any price text set just above with the
                            // free-price label.
                            if (connectorDetails.isFreeCharger) {
                                fragment.rateView.setVisibility(View.VISIBLE)
                                fragment.rateView.setText(fragment.getString(R.string.free_charger_price))
                            }
                            // The regulated-rate view is always hidden in the non-HOME branch.
                            fragment.regulateRateView.setVisibility(View.GONE)
                        }
                    } else {
                        // For HOME chargers the address line shows the connector id with a
                        // localised prefix, and the rate is hidden.
                        if (connectorDetails.connectorId != null) {
                            fragment.chargingStationAddress.setText(fragment.getString(R.string.id) + " " + connectorDetails.connectorId)
                            fragment.chargingStationAddress.setVisibility(View.VISIBLE)
                        }
                        fragment.rateView.setVisibility(View.GONE)
                    }
                    // In ChargerActivity a HOME charger also hides the invoice number. The
                    // connector id is set again here, with the same result as the HOME branch
                    // above.
                    if (fragment.activity is ChargerActivity && "HOME".equals(
                            station_type,
                            ignoreCase = true
                        )
                    ) {
                        fragment.rateView.setVisibility(View.GONE)
                        fragment.requireView().findViewById<TextView>(R.id.txt_invoice_number)
                            .setVisibility(View.GONE)
                        if (connectorDetails.connectorId != null) {
                            fragment.chargingStationAddress
                                .setText(fragment.getString(R.string.id) + " " + connectorDetails.connectorId)
                            fragment.chargingStationAddress.setVisibility(View.VISIBLE)
                        }
                    }
                }
                // Opened from charging history, the summary is marked as not enabled.
                if (fragment
                        .fromActivity != null && fragment.fromActivity == "CHARGING_HISTORY"
                ) {
                    fragment.isSummaryEnabled = false
                }
                connectorDetails = paymentStatus.connectorDetailsForThisSummary
                val isRatable: Boolean = connectorDetails?.isRatingsAllowed ?: false
                // A missing profile type is filled from stored preferences and written back to the
                // fragment, so every check below sees that value.
                if (fragment.chargeProfileType.isNullOrEmpty()) {
                    fragment.chargeProfileType = fragment.sharedPreferenceRepository.getProfileType()
                }
                // HOME profiles hide all rate, payment and balance widgets and show the
                // home-charger label as the station name.
                if ("HOME".equals(fragment.chargeProfileType?:"", ignoreCase = true)) {
                    fragment.requireView().findViewById<Group>(R.id.rate_group).setVisibility(View.GONE)
                    fragment.requireView().findViewById<View>(R.id.divider_view_2).setVisibility(View.GONE)
                    fragment.requireView().findViewById<TextView>(R.id.negative_balance_paid).setVisibility(View.GONE)
                    fragment.requireView().findViewById<TextView>(R.id.tv_payment_pending).setVisibility(View.GONE)
                    fragment.requireView().findViewById<TextView>(R.id.negative_balance_txt_with_date).setVisibility(View.GONE)
                    fragment.requireView().findViewById<TextView>(R.id.tv_charger_rate).setVisibility(View.GONE)
                    fragment.requireView().findViewById<TextView>(R.id.tv_charger_regulate_rate).setVisibility(View.GONE)
                    fragment.requireView().findViewById<TextView>(R.id.tv_charger_name).setVisibility(View.GONE)
                    fragment.requireView().findViewById<TextView>(R.id.tv_charging_station_name).setText(
                        fragment.getString(R.string.home_charger))
                }
                Logger.d("Summary Profile Type observeSummaryDetails  setViewForHomeCharger:  " + fragment.chargeProfileType)
                // Only profiles other than HOME get the negative-balance UI, the fee list and the
                // invoice number.
                if (!"HOME".equals(fragment.chargeProfileType, ignoreCase = true)) {
                    fragment.updateNegativeBalanceUi(paymentStatus)
                    fragment.populateFeeList(paymentStatus)
                    // The invoice number is shown only when userField2 matches this provider name,
                    // ignoring case, and the charge is not free for normal users. All other cases
                    // make it INVISIBLE, so it still keeps its space in the layout.
                    if (paymentStatus.userField2 != null && paymentStatus.userField2!!.equals(
                            "Paytm",
                            ignoreCase = true
                        ) && !paymentStatus.isFreeChargerForNormalUsers
                    ) {
                        fragment.requireView().findViewById<TextView>(R.id.txt_invoice_number).setVisibility(View.VISIBLE)
                        // emailButtonEnabled is filled by the default branch of this observer.
                        // While it is false, the user is asked to verify their email before an
                        // invoice can be sent.
                        if (!fragment.emailButtonEnabled) {
                            val description = fragment.getString(R.string.please_verify_email_id)
                            val okButtonValue = fragment.getString(R.string.bottom_sheet_button_text_ok)
                            val listener = ChargingSummaryFragment.ConfirmListener()
                            showErrorBottomSheet("", description,okButtonValue, R.color.black, listener, fragment.mActivity.supportFragmentManager)
                        }
                    } else {
                        fragment.requireView().findViewById<TextView>(R.id.txt_invoice_number).setVisibility(View.INVISIBLE)
                    }
                    // A null invoice id is replaced with "" on the summary object itself, so the
                    // formatted text never contains "null".
                    if (paymentStatus.inVoiceId.isNullOrEmpty()) {
                        paymentStatus.inVoiceId = ""
                    }
                    fragment.requireView().findViewById<TextView>(R.id.txt_invoice_number).setText(String.format(fragment.getString(R.string.invoice_no, paymentStatus.inVoiceId)))
                } else {
                    fragment.requireView().findViewById<TextView>(R.id.txt_invoice_number).setVisibility(View.GONE)
                }
                fragment.requireView().findViewById<TextView>(R.id.txt_date_vale).setText(paymentStatus.startDate)
                // A zero or empty hour count shows minutes only, such as hrs "0" and mins "45"
                // giving "45" plus the minutes label. Zero minutes shows hours only. Otherwise
                // number and unit are joined directly, as in "2" + hrs label + " " + "15" + mins
                // label.
                fragment.requireView().findViewById<TextView>(R.id.txt_duration_value).setText(
                    if (paymentStatus.durationInHrs.isNullOrEmpty() || paymentStatus.durationInHrs.equals("0")
                    ) {
                        paymentStatus.durationInMins + " " + fragment.getString(R.string.mins)
                    } else if (paymentStatus.durationInMins.isNullOrEmpty() || paymentStatus.durationInMins.equals("0")
                    ) {
                        paymentStatus.durationInHrs + " " + fragment.getString(R.string.hrs)
                    } else {
                        paymentStatus.durationInHrs + fragment.getString(R.string.hrs) + " " + paymentStatus.durationInMins + fragment.getString(
                            R.string.mins
                        )
                    }
                )
                fragment.requireView().findViewById<TextView>(R.id.txt_start_time).setText(paymentStatus.startTime)
                fragment.requireView().findViewById<TextView>(R.id.txt_end_time).setText(paymentStatus.endTime)
                // Consumed units are written only when a value is present; the unit string is
                // appended with no space.
                if (!paymentStatus.consumedValue.isNullOrEmpty()) {
                    fragment.requireView().findViewById<TextView>(R.id.txt_units_value).setText(paymentStatus.consumedValue + paymentStatus.units
                    )
                }
                // This overrides the rate text set from the connector above. Free charging wins,
                // then an amount in the estimated-rupees format; with neither, the view is hidden.
                val amount = paymentStatus.rate
                if (paymentStatus.isFreeChargerForNormalUsers) {
                    fragment.rateView.setText(fragment.getString(R.string.free_charger_price))
                    fragment.rateView.setVisibility(View.VISIBLE)
                } else if (!amount.isNullOrEmpty()) {
                    fragment.rateView.setText(String.format(fragment.context?.getString(R.string
                        .payment_methods_amount_rupees_estimated)!!, amount))
                    fragment.rateView.setVisibility(View.VISIBLE)
                } else {
                    fragment.rateView.setVisibility(View.GONE)
                }
                // HOME always ends with the rate hidden, whatever the lines above chose.
                if ("HOME".equals(fragment.chargeProfileType, ignoreCase = true)) {
                    fragment.rateView.setVisibility(View.GONE)
                }
                // Repeats the HOME hiding for ChargerActivity, which also covers the invoice
                // number.
                if (fragment.activity is ChargerActivity) {
                    Logger.d("Summary Profile Type observeSummaryDetails ChargerActivity :  " + fragment.chargeProfileType)
                    if ("HOME".equals(fragment.chargeProfileType, ignoreCase = true)) {
                        fragment.rateView.setVisibility(View.GONE)
                        fragment.requireView().findViewById<TextView>(R.id.txt_invoice_number)
                            .setVisibility(View.GONE)
                    }
                }
                // Passes the booking's EVSE id and connector id to the fragment for its own later
                // use.
                fragment.message = paymentStatus.chargingSummary.evBookingMst.evseId
                fragment.subtitle = paymentStatus.chargingSummary.evBookingMst.connectorId

                // The title changes only when a location code exists; otherwise it keeps its
                // earlier value.
                if (!paymentStatus.connectorDetailsForThisSummary?.location?.locationCode.isNullOrEmpty()) {
                    fragment.title = paymentStatus.connectorDetailsForThisSummary?.location?.locationCode ?: ""
                }
                }
            }
            //Stores whether the email id is verified
            else -> {
                // Reached for every kind code other than 0 to 5. The Boolean is stored as the
                // email-verified flag that the invoice check above reads.
                val paymentStatus = t as Boolean
                fragment.emailButtonEnabled = paymentStatus
            }
        }

    }

    /**
     * Uses the activity's fragment manager and EmptyClickCallbackD as listener, so the OK button
     * has no action of its own.
     */
    fun showSuccessBottomSheet(description: String){
        val okButtonValue = obj.getString(R.string.bottom_sheet_button_text_ok)
        val listener = EmptyClickCallbackD()
        showErrorBottomSheet("", description,okButtonValue, R.color.black, listener, obj.mActivity.supportFragmentManager)
    }

    //Initiates the Error Bottom Sheet Dialog Instance and shows it with the given fragment manager
    fun showErrorBottomSheet(title: String, description: String,okButtonValue: String, titleColour: Int, listener: ErrorBottomSheet.ErrorListener, fragmentManager: FragmentManager){
        // Settings go to the sheet as Bundle arguments under fixed string keys; the description
        // colour is always the same resource.
        val errorBottomSheet = ErrorBottomSheet()
        val argument = Bundle()
        argument.putString("TITLE_TEXT_STRING", title)
        argument.putString("DESC_TEXT_STRING", description)
        argument.putString("OK_BTN_TEXT_STRING", okButtonValue)
        argument.putInt("TITLE_TEXT_COLOUR", titleColour)
        argument.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text)
        errorBottomSheet.arguments = argument
        errorBottomSheet.listener = listener
        // Shown with a null tag, so repeated calls each add a new sheet and nothing removes an
        // older one.
        errorBottomSheet.show(fragmentManager, null)
    }

    /**
     * Unlike the success sheet, this one uses the fragment's child fragment manager, and its
     * listener is PaytmExitListener bound to the fragment.
     */
    fun showPaymentStatusBottomSheet(description: String){
        val okButtonValue = obj.getString(R.string.ok)
        val listener = PaytmExitListener(obj)
        showErrorBottomSheet("", description,okButtonValue, R.color.black, listener, obj.childFragmentManager)
    }

    /**
     * Generic error for any other API error code. It is non-cancellable, uses the child fragment
     * manager, and its button goes to RefreshClickListener.
     */
    fun showApiErrorBottomSheet(){
        val title = obj.getString(R.string.general_error_title)
        val description = obj.getString(R.string.general_error_sub_title)
        val buttonText = obj.getString(R.string.ok_uppercase)
        val listener = RefreshClickListener(obj)
        showErrorTemplateBottomSheet(title, description, buttonText,false, listener, obj.childFragmentManager)
    }

    //Initiates the Error TemplateModal Bottom Sheet Dialog Instance and shows it with the given fragment manager
    fun showErrorTemplateBottomSheet(title: String, description:String, buttonText: String,isCancellable: Boolean,listener: GeneralErrorSheet.GeneralErrorListener, fragmentManager: FragmentManager){
        // Mirrors showErrorBottomSheet, but passes a cancellable flag instead of text colours.
        val errorTemplateModalBottomSheet = GeneralErrorSheet()
        val argument = Bundle()
        argument.putString("TITLE_TEXT_STRING", title)
        argument.putString("DESC_TEXT_STRING", description)
        argument.putString("OK_BTN_TEXT_STRING", buttonText)
        argument.putBoolean("IS_CANCELLABLE", isCancellable)
        errorTemplateModalBottomSheet.arguments = argument
        errorTemplateModalBottomSheet.listener = listener
        errorTemplateModalBottomSheet.show(fragmentManager, null)
    }


    /**
     * The constructor parameter is not a property, so this block copies it into the field before
     * any onChanged call.
     */
    init {
        this.kindOfObserver = kindOfObserver
    }

    /**
     * Kind codes for the constructor. Each value from 0 to 5 selects its own branch, and any other
     * number falls to the email-verified branch.
     */
    companion object {
        const val INVOICE_SENT = 0
        const val GET_CHARGER_SUMMARY_DETAILS = 1
        const val SUMMARY_ERROR = 2
        const val GENERAL_ERROR_STATE = 3
        const val NO_CONNECTION_STATE = 4
        const val SUMMARY_DETAILS_RESPONSE = 5
    }
}
