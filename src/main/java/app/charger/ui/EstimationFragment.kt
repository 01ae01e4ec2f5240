/*
 * Shows a charging cost estimate taken from the shared booking ViewModel, then starts either a
 * payment-balance check or a charger reservation. onAttach injects dependencies and gets
 * ChargingBookingViewModel scoped to the host activity. onCreate copies mode and free-charger
 * state out of its LiveData and registers observers, and onViewCreated sets section visibility and
 * builds a list of charge rows for EstimationSplitAdapter. submitReservation picks a path by
 * profile type and booking kind: HOME profiles call bookReservation, several cases hand over to
 * processPayment, and the rest build an end time and send a ReservationBookingRequestEntity
 * through the repository. The insufficient-balance dialog and an onCreate observer share
 * insufficientBalanceFlag to reopen wallet selection.
 */
package app.charger.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.ui.BaseActivity
import base.ui.BaseFragment
import base.ui.BaseViewModel
import base.ui.ViewModelFactory
import app.bottomsheet.ErrorBottomSheet
import androidx.core.os.bundleOf
import app.estimation.EstimationSplitAdapter
import app.help.InjectionUtils
import app.prefs.SessionStore
import app.ui.tooltip.AmountFormatter
import com.melnoto.evapp.R
import com.melnoto.evapp.features.booking.entity.GetAllAdvancedBookingResponse
import com.melnoto.evapp.features.charger.ChargerActivity
import com.melnoto.evapp.features.charger.entity.chargingsummaryentity.EstimationSplit
import com.melnoto.evapp.features.charger.entity.getestimation.EstimationPricingResponseEntity
import com.melnoto.evapp.features.charger.entity.reservationbooking.ReservationBookingRequestEntity
import com.melnoto.evapp.features.charger.model.ChargerModeDetails
import com.melnoto.evapp.features.home.HomeActivity
import com.melnoto.evapp.features.paymentmethods.entity.PaytmCheckBalanceRequestEntity
import kotlin.math.roundToInt
import app.ui.tooltip.DateUtils
import logging.Logger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Keeps only view-side flags here; booking data lives in the activity-scoped ViewModel, so any
 * caller using the same activity as owner and factory reads and writes the same instance.
 */
class EstimationFragment() : BaseFragment() {
    /**
     * Set to true in onCreate when the stored charger mode has SOC selected, and never set back to
     * false. It hides the amount section, drops the security deposit row and sends onViewCreated
     * down the SOC instructions path.
     */
    var isSocMode: Boolean = false
    /**
     * Set to true in onCreate from isTimeModeSelected; it only decides which string goes into
     * time_varies_tv for non-SOC, non-free chargers.
     */
    var isTimeMode: Boolean = false
    /**
     * A snapshot of chargerModeLiveData taken once in onCreate; later changes to that LiveData are
     * not copied here.
     */
    var chargerModeDetails: ChargerModeDetails? = null
    @Inject
    lateinit var sharedPreferenceRepository: SessionStore
    /**
     * Copied from the connector detail in onCreate. When true, onViewCreated skips the security
     * deposit row and the varies text, and shows the units section.
     */
    var isFreeCharger = false
    /**
     * Guards the automatic submitReservation call for HOME profiles in SOC mode, so it runs at
     * most once per fragment instance even when the view is built again.
     */
    private var reservationSubmitted = false
    @JvmField
    var viewModel: ChargingBookingViewModel? = null
    @Inject
    lateinit var mViewModelFactory: ViewModelFactory
    /**
     * Assigned in onAttach only when the host is a ChargerActivity or HomeActivity; it is the
     * owner the ViewModel is scoped to.
     */
    lateinit var mActivity: BaseActivity

    override fun onAttach(context: Context) {
        val activity = getActivity()
        if (activity is ChargerActivity) {
            this.mActivity = activity
        } else if (activity is HomeActivity) {
            this.mActivity = activity
        }
        // Injection has to run before the next statement, which reads the injected
        // mViewModelFactory; with that lateinit still unset, the read would throw.
        InjectionUtils.injectFragment(this)
        // Using the activity as ViewModelStoreOwner means this fragment gets the same
        // ChargingBookingViewModel instance the activity and its other fragments get through this
        // factory.
        viewModel =
            ViewModelProvider(mActivity, mViewModelFactory).get(ChargingBookingViewModel::class.java)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every observer here uses the fragment itself as lifecycle owner, so it stays registered
        // across view recreation until onDestroy. Each source gets its own BookingResultObserver
        // with a distinct index from 0 to 3.
        viewModel?.endTimeReachedFlag?.observe(this, BookingResultObserver(this, 3))
        val connectorDetail = viewModel?.connectorDetailLiveData?.value
        if (connectorDetail != null) {
            // Writes into the object held by connectorDetailLiveData without posting a new value,
            // so its observers are not notified; a null selectedRate or free flag counts as not
            // free.
            connectorDetail.isFreeCharger = viewModel?.selectedRate?.free ?: false
        }
        if (connectorDetail != null) {
            isFreeCharger = connectorDetail.isFreeCharger
        }
        // Both the LiveData and its value are checked first, so the !! below reads a value already
        // known to be non-null on this thread.
        if (viewModel?.chargerModeLiveData != null && viewModel?.chargerModeLiveData?.value != null) {
            chargerModeDetails = viewModel?.chargerModeLiveData?.value!!
        }
        if (chargerModeDetails != null && chargerModeDetails!!.isSOCModeSelected) {
            isSocMode = true
        }
        if (chargerModeDetails != null && chargerModeDetails!!.isTimeModeSelected) {
            isTimeMode = true
        }
        viewModel?.paytmCheckBalanceLiveData?.observe(this, BookingResultObserver(this, 0))
        viewModel?.walletBalanceLiveData?.observe(this, BookingResultObserver(this, 2))
        viewModel?.apiErrorSingleLiveEvent?.observe(this, BookingResultObserver(this, 1))
        // showInsufficientBalanceDialog sets this flag to true when its OK button is tapped.
        // Resetting it to false before opening wallet selection means an observer registered
        // later, which receives the latest value, does not reopen the selection a second time.
        viewModel?.insufficientBalanceFlag?.observe(this) { isShort ->
            if (isShort == true) {
                viewModel?.insufficientBalanceFlag?.value = false
                WalletSelectClickListener(this, viewModel?.couponCode).onClick()
            }
        }
    }


    override fun onDestroy() {
        // refreshFlagLiveData is cleared on exit unless the ViewModel marks a pending state; a
        // null isPendingFlag counts as not pending.
        if (viewModel?.isPendingFlag != true) {
            viewModel?.refreshFlagLiveData?.value = false
        }
        super.onDestroy()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_charging_estimate_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val profileType = sharedPreferenceRepository.getProfileType()
        // Puts the arrow, split list and info messages into their collapsed state before any data
        // is filled in.
        hideEstimateViews()
        // walletCheckFlagLiveData is raised on every view creation; nothing in this class reads
        // it.
        viewModel?.walletCheckFlagLiveData?.value = true
        // The refresh flag is true only when there is no advance booking, so advance bookings
        // always start with it cleared.
        if (viewModel?.advanceBooking == null) viewModel?.refreshFlagLiveData?.value = true
        else viewModel?.refreshFlagLiveData?.value = false
        // DropdownToggleClickListener is also used by the proceed button; the two are told apart
        // by index 0 here and 1 at the end of this method.
        requireView().findViewById<ImageView>(R.id.dropdown_arrow)
            .setOnClickListener(DropdownToggleClickListener(this, 0))
        // Bookings created by an admin for this profile hide the rated capacity hint
        if (viewModel?.isDateRangeBooking == true) {
            requireView().findViewById<TextView>(R.id.based_rated_capacity).setVisibility(View.VISIBLE)
        } else if (viewModel?.advanceBooking != null) {
            if (viewModel?.advanceBooking?.sourceIdentifier?.contains("-ADMIN-" + sharedPreferenceRepository.getProfileId()) == true) {
                requireView().findViewById<TextView>(R.id.based_rated_capacity).setVisibility(View.GONE)
            } else {
                requireView().findViewById<TextView>(R.id.based_rated_capacity).setVisibility(View.VISIBLE)
            }
        }


        // SOC mode hides the amount section for every profile type; the other modes hide it only
        // for HOME profiles.
        if (isSocMode) {
            requireView().findViewById<ConstraintLayout>(R.id.amount_section_container).setVisibility(View.GONE)
            requireView().findViewById<TextView>(R.id.tv_estimated_time)
                .setText(chargerModeDetails?.timeModeValue)

            requireView().findViewById<TextView>(R.id.tv_estimated_unit)
                .setText(chargerModeDetails?.unitsModeValue)
        } else {
            if ("HOME".equals(profileType, ignoreCase = true)) {
                requireView().findViewById<ConstraintLayout>(R.id.amount_section_container).setVisibility(View.GONE)
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.amount_section_container)
                    .setVisibility(View.VISIBLE)
            }

            // Runs when an advance booking exists or isDateRangeBooking is anything other than
            // false, null included; then only the admin check decides the time section. Otherwise
            // selectedDurationIndex 0 shows units and hides time, 1 does the reverse, and any
            // other index leaves both as laid out.
            if ((viewModel?.advanceBooking != null) || (viewModel?.isDateRangeBooking != false)) {
                if (viewModel?.advanceBooking != null &&
                    viewModel?.advanceBooking?.sourceIdentifier?.contains("-ADMIN-" + sharedPreferenceRepository.getProfileId()) == true
                ) {
                    requireView().findViewById<ConstraintLayout>(R.id.time_section_container).setVisibility(View.GONE)
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.time_section_container)
                        .setVisibility(View.VISIBLE)
                }
            } else if (viewModel?.selectedDurationIndex == 0) {
                requireView().findViewById<ConstraintLayout>(R.id.time_section_container).setVisibility(View.GONE)
                requireView().findViewById<ConstraintLayout>(R.id.units_section_container).setVisibility(View.VISIBLE)
            } else if (viewModel?.selectedDurationIndex == 1) {
                requireView().findViewById<ConstraintLayout>(R.id.time_section_container).setVisibility(View.VISIBLE)
                requireView().findViewById<ConstraintLayout>(R.id.units_section_container).setVisibility(View.GONE)
            }

            // Both mode values are written in every non-SOC case, even when their section is
            // hidden.
            requireView().findViewById<TextView>(R.id.tv_estimated_time)
                .setText(chargerModeDetails?.timeModeValue)
            requireView().findViewById<TextView>(R.id.tv_estimated_unit)
                .setText(chargerModeDetails?.unitsModeValue)
        }

        val estimationData: EstimationPricingResponseEntity? =
            viewModel?.estimationLiveData?.value
        // The headline amount prefers amtExclTax and falls back to amtIncTax only when the first
        // is null or empty. For example, amtExclTax empty and amtIncTax "118" shows 118 through
        // AmountFormatter and the payment_methods_amount_rupees pattern; with neither set,
        // tv_estimated_amount keeps its layout text.
        if (estimationData != null && estimationData.reservation != null &&
            estimationData.reservation?.estimatedPrice != null
        ) {
            if (!estimationData.reservation?.estimatedPrice?.amtExclTax.isNullOrEmpty()) {
                val formattedAmount =
                    AmountFormatter.formatAmount(estimationData.reservation?.estimatedPrice?.amtExclTax)
                val formattedString: String =
                    java.lang.String.format(
                        getString(R.string.payment_methods_amount_rupees),
                        formattedAmount
                    )
                requireView().findViewById<TextView>(R.id.tv_estimated_amount)
                    .setText(formattedString)
            } else {
                if (!estimationData.reservation?.estimatedPrice?.amtIncTax.isNullOrEmpty()) {
                    val formattedAmount =
                        AmountFormatter.formatAmount(estimationData.reservation?.estimatedPrice?.amtIncTax)
                    val formattedString: String =
                        java.lang.String.format(
                            getString(R.string.payment_methods_amount_rupees),
                            formattedAmount
                        )
                    requireView().findViewById<TextView>(R.id.tv_estimated_amount)
                        .setText(formattedString)
                }
            }
        }

        val estimation: EstimationPricingResponseEntity? =
            viewModel?.estimationLiveData?.value
        // Rows are added in a fixed order: electricity, service, parking, transaction, occupancy,
        // subtotal, taxes, total, then security deposit. The order of entries in the response does
        // not change it, and the list stays empty when no estimation is stored.
        var splitList: ArrayList<EstimationSplit> = ArrayList<EstimationSplit>()

        if (estimation != null) {
            // Each string stays empty unless a matching entry has a positive amount, and an empty
            // string keeps its row out of the list.
            var energyCharge = ""
            var serviceCharge = ""
            var parkingCharges = ""
            var transactionCharges = ""
            var occupancyCharges = ""
            var energyChargeObj: String? = null
            var serviceChargeObj: String? = null
            var parkingChargesObj: Any? = null
            var transactionChargesObj: Any? = null
            var occupancyChargesObj: Any? = null
            // True only when reservation, hybridPriceSplit and a non-empty
            // hybridEstimatedPriceList are all present.
            val target =
                (if (estimation.reservation != null && estimation.reservation?.hybridPriceSplit != null) true else false) &&
                        (if ((estimation.reservation?.hybridPriceSplit?.hybridEstimatedPriceList
                                .isNullOrEmpty())
                        ) false else true)
            if (target) {
                for (list in estimation.reservation
                    ?.hybridPriceSplit?.hybridEstimatedPriceList ?: emptyList()) {
                    val LOG = " Amount : " + list.amtIncTax + " Type " + list.type
                    Logger.d(LOG)
                    // Types are matched exactly and case-sensitively, and unknown types are
                    // ignored. If a type appears twice, the later positive entry overwrites the
                    // earlier one, while an amount of 0 or below leaves the earlier value in
                    // place.
                    when (list.type) {
                        "ENERGY" -> {
                            // Only amtExclTax is displayed per component; the amtIncTax value
                            // appears in the log above but not in the list.
                            if (!list.amtExclTax.isNullOrEmpty() && list.amtExclTax.toFloat() > 0.0f) {
                                energyChargeObj = AmountFormatter.formatAmount(list.amtExclTax)
                                energyCharge = java.lang.String.format(
                                    getString(R.string.payment_methods_amount_rupees),
                                    energyChargeObj
                                )
                            }
                        }

                        "SERVICE" -> {
                            if (!list.amtExclTax.isNullOrEmpty() && list.amtExclTax.toFloat() > 0.0f) {
                                serviceChargeObj = AmountFormatter.formatAmount(list.amtExclTax)
                                serviceCharge = java.lang.String.format(
                                    getString(R.string.payment_methods_amount_rupees), serviceChargeObj
                                )
                            }
                        }

                        "TRANSACTION" -> {
                            if (!list.amtExclTax.isNullOrEmpty() && list.amtExclTax.toFloat() > 0.0f) {
                                transactionChargesObj = AmountFormatter.formatAmount(list.amtExclTax)
                                transactionCharges = java.lang.String.format(
                                    getString(R.string.payment_methods_amount_rupees),
                                    transactionChargesObj
                                )
                            }
                        }

                        "OCCUPANCY" -> {
                            if (!list.amtExclTax.isNullOrEmpty() && list.amtExclTax.toFloat() > 0.0f) {
                                occupancyChargesObj = AmountFormatter.formatAmount(list.amtExclTax)
                                occupancyCharges = java.lang.String.format(
                                    getString(R.string.payment_methods_amount_rupees),
                                    occupancyChargesObj
                                )
                            }
                        }

                        "PARKING" -> {
                            if (!list.amtExclTax.isNullOrEmpty() && list.amtExclTax.toFloat() > 0.0f) {
                                parkingChargesObj = AmountFormatter.formatAmount(list.amtExclTax)
                                parkingCharges = java.lang.String.format(
                                    getString(R.string.payment_methods_amount_rupees),
                                    parkingChargesObj
                                )
                            }
                        }
                    }
                }
            }

            if (energyCharge.isNotEmpty()) {
                splitList.add(
                    EstimationSplit(
                        getString(R.string.electricity_charges), energyCharge,
                        "Electricity_CHARGE"
                    )
                )
            }
            if (serviceCharge.isNotEmpty()) {
                splitList.add(
                    EstimationSplit(
                        getString(R.string.service_charges),
                        serviceCharge, "SERVICE_CHARGE"
                    )
                )
            }
            if (parkingCharges.isNotEmpty()) {
                splitList.add(
                    EstimationSplit(
                        getString(R.string.parking_charges), parkingCharges,
                        "Parking_Charges"
                    )
                )
            }

            if (transactionCharges.isNotEmpty()) {
                splitList.add(
                    EstimationSplit(
                        getString(R.string.transaction_charges),
                        transactionCharges,
                        "Transaction_Charges"
                    )
                )
            }
            if (occupancyCharges.isNotEmpty()) {
                splitList.add(
                    EstimationSplit(
                        getString(R.string.occupancy_charges),
                        occupancyCharges, "Occupancy_Charges"
                    )
                )
            }

            // The subtotal row uses the whole estimate's amtExclTax and is added only when that
            // string is non-empty.
            if (estimation.reservation != null && estimation.reservation?.estimatedPrice != null) {
                if (!estimation.reservation?.estimatedPrice?.amtExclTax.isNullOrEmpty()) {
                    val formattedAmount = AmountFormatter.formatAmount(
                        estimation.reservation
                            ?.estimatedPrice?.amtExclTax
                    )
                    val formattedString = String.format(
                        getString(R.string.payment_methods_amount_rupees),
                        formattedAmount
                    )
                    splitList.add(
                        EstimationSplit(
                            getString(R.string.txt_price_subtotal),
                            formattedString, "Sub_Total"
                        )
                    )
                }
            }
            if (estimation.reservation != null && estimation.reservation?.estimatedPrice != null) {
                if (estimation.reservation?.estimatedPrice != null &&
                    estimation.reservation?.estimatedPrice?.taxSplitList != null
                ) {
                    // Each tax entry runs inside its own try, so an exception from one entry drops
                    // only that row and the loop continues with the next.
                    for (taxSplit in estimation.reservation
                        ?.estimatedPrice?.taxSplitList!!) {
                        try {
                            // Only SGST, CGST and IGST entries produce rows, and they follow the
                            // order of taxSplitList.
                            if (taxSplit?.taxType == "SGST") {
                                val formattedAmount =
                                    AmountFormatter.formatAmount(taxSplit?.taxValue)
                                val formattedString: String =
                                    java.lang.String.format(
                                        getString(R.string.payment_methods_amount_rupees),
                                        formattedAmount
                                    )
                                if (formattedAmount.toDouble() > 0) {
                                    splitList.add(
                                        EstimationSplit(
                                            getString(R.string.sgst_split_component),
                                            formattedString, "SGST"
                                        )
                                    )
                                }
                            } else if (taxSplit?.taxType == "CGST") {
                                val formattedAmount =
                                    AmountFormatter.formatAmount(taxSplit?.taxValue)
                                val formattedString: String =
                                    java.lang.String.format(
                                        getString(R.string.payment_methods_amount_rupees),
                                        formattedAmount
                                    )
                                if (formattedAmount.toDouble() > 0) {
                                    splitList.add(
                                        EstimationSplit(
                                            getString(R.string.cgst_split_component),
                                            formattedString, "CGST"
                                        )
                                    )
                                }
                            } else if (taxSplit?.taxType == "IGST") {
                                val formattedAmount =
                                    AmountFormatter.formatAmount(taxSplit?.taxValue)
                                val formattedString: String =
                                    java.lang.String.format(
                                        getString(R.string.payment_methods_amount_rupees),
                                        formattedAmount
                                    )
                                if (formattedAmount.toDouble() > 0) {
                                    splitList.add(
                                        EstimationSplit(
                                            getString(R.string.igst_split_component),
                                            formattedString, "IGST"
                                        )
                                    )
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            // The total row uses amtIncTax and always comes after every tax row.
            if (estimation.reservation != null && estimation.reservation?.estimatedPrice != null) {
                if (!estimation.reservation?.estimatedPrice?.amtIncTax.isNullOrEmpty()) {
                    val formattedAmount = AmountFormatter.formatAmount(
                        estimation.reservation
                            ?.estimatedPrice?.amtIncTax
                    )
                    val formattedString = String.format(
                        getString(R.string.payment_methods_amount_rupees),
                        formattedAmount
                    )
                    splitList.add(
                        EstimationSplit(
                            getString(R.string.txt_price_total),
                            formattedString, "Total"
                        )
                    )
                }
            }
            // The security deposit row always uses the fixed amount 150 through AmountFormatter.
            // It is skipped for free chargers and in SOC mode, and it is added even when no other
            // row exists.
            if (!isFreeCharger && !isSocMode) {
                val formattedAmount = AmountFormatter.formatAmount("150")
                val formattedString: String =
                    java.lang.String.format(
                        getString(R.string.payment_methods_amount_rupees),
                        formattedAmount
                    )
                splitList.add(
                    EstimationSplit(
                        getString(R.string.security_deposit),
                        formattedString, "security_deposit"
                    )
                )
            }
        }
        // The adapter gets the finished list once per view creation; this method does not rebuild
        // it when the estimation changes later.
        val recyclerview_2 = requireView().findViewById<RecyclerView>(R.id.split_recyclerview)
        val samplerecyclerview = EstimationSplitAdapter(splitList)
        recyclerview_2.setAdapter(samplerecyclerview)


        requireView().findViewById<RecyclerView>(R.id.split_recyclerview)
            .setLayoutManager(LinearLayoutManager(getActivity()))
        // For non-free chargers, SOC mode either submits a reservation right away (HOME profile)
        // or shows the instruction panel in place of the scroll page. Other modes show the scroll
        // page with a varies hint.
        if (!isFreeCharger) {
            var textViewStepByStep: TextView? = null
            if (isSocMode) {
                if ("HOME".equals(sharedPreferenceRepository.getProfileType(), ignoreCase = true)) {
                    // savedInstanceState is null only on a fresh start, and reservationSubmitted
                    // survives a view rebuilt inside the same instance. Together they keep the
                    // automatic booking from repeating.
                    if (savedInstanceState == null && !reservationSubmitted) {
                        reservationSubmitted = true
                        submitReservation()
                    }
                } else {
                    val socInfoTextView = requireView().findViewById<TextView>(R.id.soc_charging_info_text)
                    val builder = SpannableStringBuilder()
                        .append(getString(R.string.soc_based_instruction_part1))
                    // length marks where the amount text starts, so the bold span covers exactly
                    // the amount: a 10-character first part and a 4-character amount give a span
                    // from 10 to 14. SPAN_INCLUSIVE_EXCLUSIVE keeps the part2 text appended at the
                    // end from turning bold.
                    val length = builder.length
                    builder.append(getString(R.string.soc_based_instruction_amount))
                    builder.setSpan(StyleSpan(Typeface.BOLD), length, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    builder.append(getString(R.string.soc_based_instruction_part2))
                    socInfoTextView.setText(builder)
                    requireView().findViewById<FrameLayout>(R.id.soc_charging_info_container).setVisibility(View.VISIBLE)
                    requireView().findViewById<NestedScrollView>(R.id.scroll_page).setVisibility(View.GONE)
                }
                // In SOC mode time_varies_tv keeps its layout text; only its visibility changes
                // below.
                textViewStepByStep = requireView().findViewById(R.id.time_varies_tv)
            } else {
                requireView().findViewById<FrameLayout>(R.id.soc_charging_info_container).setVisibility(View.GONE)
                requireView().findViewById<NestedScrollView>(R.id.scroll_page).setVisibility(View.VISIBLE)
                // Time mode passes amount_varies and other modes pass time_varies to
                // TextViewBinder, then time_varies_tv is looked up again in the view it returns.
                textViewStepByStep = if (isTimeMode) {
                    TextViewBinder.bindTextAndGetView(
                        this, R.string.amount_varies,
                        requireView().findViewById(R.id.time_varies_tv)
                    )?.findViewById(R.id.time_varies_tv)
                } else {
                    TextViewBinder.bindTextAndGetView(
                        this, R.string.time_varies,
                        requireView().findViewById(R.id.time_varies_tv)
                    )?.findViewById(R.id.time_varies_tv)
                }
            }


            (textViewStepByStep as TextView).setVisibility(View.VISIBLE)
        } else {
            // Free chargers hide the amount, show units, and show the time section only when an
            // advance booking exists; this path starts no reservation.
            requireView().findViewById<FrameLayout>(R.id.soc_charging_info_container).setVisibility(View.GONE)
            requireView().findViewById<NestedScrollView>(R.id.scroll_page).setVisibility(View.VISIBLE)

            requireView().findViewById<ConstraintLayout>(R.id.amount_section_container).setVisibility(View.GONE)
            requireView().findViewById<ConstraintLayout>(R.id.units_section_container).setVisibility(View.VISIBLE)
            if (viewModel?.advanceBooking == null) requireView().findViewById<ConstraintLayout>(R.id.time_section_container)
                .setVisibility(View.GONE)
            else requireView().findViewById<ConstraintLayout>(R.id.time_section_container).setVisibility(View.VISIBLE)
        }
        requireView().findViewById<Button>(R.id.btn_proceed)
            .setOnClickListener(DropdownToggleClickListener(this, 1))
    }

    /**
     * Needs the view to exist, because requireView throws before onCreateView has returned or
     * after the view is destroyed; onViewCreated calls it first for that reason.
     */
    fun hideEstimateViews() {
        requireView().findViewById<ImageView>(R.id.dropdown_arrow)
            .setImageResource(R.drawable.ic_dropdown)
        requireView().findViewById<View>(R.id.split_recyclerview).setVisibility(View.GONE)
        requireView().findViewById<View>(R.id.info_message_charge).setVisibility(View.GONE)
        requireView().findViewById<View>(R.id.info_message_charge_actual_consumption)
            .setVisibility(View.GONE)
        requireView().findViewById<View>(R.id.info_message_security_deposit).setVisibility(View.GONE)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Colours only the first character red, so the string resource must be non-empty: a span from
     * 0 to 1 on empty text throws.
     */
    fun buildHighlightedText(str: Int): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(getString(str))
        spannable.setSpan(
            ForegroundColorSpan(Color.RED), 0, 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    /**
     * The amount is formatted into the description text. Tapping OK sets insufficientBalanceFlag,
     * which the onCreate observer resets before it opens a new WalletSelectClickListener with
     * couponCode.
     */
    fun showInsufficientBalanceDialog(amount: String) {
        val title = getString(R.string.insufficient_balance)
        val description = getString(R.string.selected_payment_method_insufficient_method, amount)
        val buttonText = getString(R.string.ok)
        val listener: ErrorBottomSheet.ErrorListener = object : ErrorBottomSheet.ErrorListener {
            override fun onClick() {
                viewModel?.insufficientBalanceFlag?.value = true
            }
        }
        val errorBottomSheet = ErrorBottomSheet()
        val bundle = bundleOf(
            "TITLE_TEXT_STRING" to title, "DESC_TEXT_STRING" to description)
        bundle.putString("OK_BTN_TEXT_STRING", buttonText)
        // Both colour arguments are resource ids, not resolved colour values.
        bundle.putInt("TITLE_TEXT_COLOUR", R.color.black)
        bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text)
        errorBottomSheet.setArguments(bundle)
        errorBottomSheet.listener = listener
        // The fragment must be attached to an activity; otherwise the !! on the manager throws.
        val manager = getActivity()?.getSupportFragmentManager()
        errorBottomSheet.show(manager!!, null)
    }

    /**
     * Returns after the first outcome that applies: HOME profiles book through bookReservation,
     * some cases hand over to processPayment, and the remaining advance bookings send a
     * reservation request.
     */
    fun submitReservation() {
        val profileType = sharedPreferenceRepository.getProfileType()
        if ("HOME".equals(profileType, ignoreCase = true)) {
            // ANDROID_ID is read the same way on every path that sends a request.
            val deviceId = Settings.Secure.getString(getActivity()?.getContentResolver(), Settings.Secure.ANDROID_ID)
            viewModel?.bookReservation(deviceId)
            return
        }

        // Reached only by non-HOME profiles. Payment comes first when the SOC panel is showing,
        // when there is no advance booking, or when sourceIdentifier contains -ADMIN- followed by
        // the profile id from the fragment's own store.
        if (requireView().findViewById<FrameLayout>(R.id.soc_charging_info_container).getVisibility() == View.VISIBLE ||
            (viewModel?.advanceBooking == null) ||
            (viewModel?.advanceBooking?.sourceIdentifier?.contains("-ADMIN-" + sharedPreferenceRepository.getProfileId()) == true)
        ) {
            processPayment()
            return
        }
        val deviceId = Settings.Secure.getString(getActivity()?.getContentResolver(), Settings.Secure.ANDROID_ID)
        // Both early returns leave without showing the progress bar or sending anything.
        val bookingViewModel = viewModel ?: return
        val advancedBookingResponse: GetAllAdvancedBookingResponse.AdvanceBooking =
            bookingViewModel.advanceBooking ?: return
        // Defaults come from the booking itself; the try below may replace them.
        var walletId: String? = advancedBookingResponse.walletId
        var walletProfileId: String? = bookingViewModel.advanceBooking?.walletProfileId
        var isAdmin = "N"
        // Any exception in this block is swallowed, leaving walletId, walletProfileId and isAdmin
        // at whatever values they held when it was thrown.
        try {
            // Admin bookings are paid from the selected payment method instead of the booking's wallet
            if (bookingViewModel.advanceBooking?.sourceIdentifier?.contains("-ADMIN-" + bookingViewModel.preferenceManager.getProfileId()) == true) {
                walletId = bookingViewModel.couponCode
                walletProfileId = bookingViewModel.vehicleNumber
            } else {
                // Non-admin bookings set taxType D on the ViewModel, and isAdmin becomes Y when
                // childBookingCount is above 0; a null count is treated as 0.
                bookingViewModel.taxType = "D"
                val childBookingCount: Double = bookingViewModel.advanceBooking?.childBookingCount?.toDouble() ?: 0.0
                if (childBookingCount > 0) isAdmin = "Y"
            }
        } catch (e: Exception) {
        }
        val endTime: String
        // ZZZZZ writes the zone offset with a colon, such as +05:30, after milliseconds. The
        // format uses ASCII digits whatever the device locale.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.US)
        val canonicalCalendar = Calendar.getInstance()
        canonicalCalendar.setTime(Date())
        // Cleared before the computation so a true left over from an earlier call does not carry
        // over. It goes true again only when a date-range booking is within the limit of its end.
        bookingViewModel.endTimeReachedFlag.value = false
        // Outside the advance-booking flow, or for home chargers, the end time is now plus the
        // stored duration in minutes. An empty duration leaves endTime empty, and the method then
        // returns below without a request.
        if (!bookingViewModel.isAdvanceBookingFlow || bookingViewModel.isHomeCharger) {
            if (!bookingViewModel.preferenceManager.getDuration().isNullOrEmpty()) {
                if (!bookingViewModel.isDateRangeBooking) {
                    // The duration is parsed as a float and rounded, so "29.6" adds 30 minutes and
                    // 10:00 becomes 10:30.
                    canonicalCalendar.add(
                        Calendar.MINUTE,
                        (bookingViewModel.preferenceManager.getDuration()?.toFloat() ?: 0.0f).roundToInt()
                    )
                    endTime = simpleDateFormat.format(canonicalCalendar.getTime())
                } else {
                    val startDate = Date()
                    var endDate = bookingViewModel.endDate
                    if (endDate == null) {
                        endDate = Date()
                    }

                    // The start is now with seconds and milliseconds cleared, and minuteRemaining
                    // divides the DateUtils millisecond difference by 1000 and then by 60. A null
                    // endDate falls back to the current date.
                    val calendar1 = Calendar.getInstance()
                    calendar1.setTime(startDate)
                    calendar1.set(Calendar.SECOND, 0)
                    calendar1.set(Calendar.MILLISECOND, 0)
                    val calendar2 = DateUtils.calendarOf(endDate, 13, 0, 14, 0)
                    val millis = DateUtils.millisBetween(calendar1, calendar2)
                    val minuteRemaining = millis / 1000 / 60
                    // The limit is maxMinutes, or 5 when that is null. At or below it,
                    // endTimeReachedFlag goes true for the observer registered in onCreate and
                    // endTime stays empty, so no request is sent.
                    if (minuteRemaining <= (bookingViewModel.maxMinutes ?: 5)) {
                        bookingViewModel.endTimeReachedFlag.value = true
                        endTime = ""
                    } else {
                        canonicalCalendar.add(
                            Calendar.MINUTE,
                            (bookingViewModel.preferenceManager.getDuration()?.toFloat() ?: 0.0f).roundToInt()
                        )
                        endTime = simpleDateFormat.format(canonicalCalendar.getTime())
                    }
                }
            } else endTime = ""
        } else {
            // In the advance-booking flow, an admin booking ends maxMinutes (default 5) before its
            // own end time, so an end of 18:00 gives 17:55. Any other booking gets now plus 600
            // minutes, so 09:00 gives 19:00.
            val minutesToAdd: Int
            if (bookingViewModel.advanceBooking?.sourceIdentifier?.contains("-ADMIN-" + bookingViewModel.preferenceManager.getProfileId()) == true) {
                val bookingEndTime = bookingViewModel.advanceBooking!!.endTime ?: ""
                // The booking's end time is read as yyyy-MM-dd HH:mm:ss in the device locale and
                // time zone; a missing or unparsable value falls back to the current time.
                val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                val bookingEndDate: Date = try {
                    formatter.parse(bookingEndTime)
                } catch (e: Exception) {
                    Date()
                }
                canonicalCalendar.setTime(bookingEndDate)
                minutesToAdd = -(bookingViewModel.maxMinutes ?: 5)
            } else {
                minutesToAdd = 600
            }
            canonicalCalendar.add(Calendar.MINUTE, minutesToAdd)
            endTime = simpleDateFormat.format(canonicalCalendar.getTime())
        }

        // For admin bookings computeEndTime replaces whatever was computed above, including an
        // empty value.
        var endTimeNew: String? = endTime
        if (bookingViewModel.advanceBooking?.sourceIdentifier?.contains("-ADMIN-" + bookingViewModel.preferenceManager.getProfileId()) == true) {
            endTimeNew = bookingViewModel.computeEndTime()
        }

        // An empty or null end time ends the method quietly, before the progress bar is shown.
        if (endTimeNew.isNullOrEmpty()) return
        // The progress bar is switched on just before the request; this method does not switch it
        // off.
        bookingViewModel.progressBarMutableLiveData.setValue(true)
        // Null connector, charger, user and station ids are sent as empty strings, as is a null
        // walletProfileId; walletId is passed as it is and may be null.
        bookingViewModel.chargerRepository.reserveCharger(
            ReservationBookingRequestEntity(
                bookingViewModel.preferenceManager.getConnectorId() ?: "",
                bookingViewModel.preferenceManager.getChargerId() ?: "",
                bookingViewModel.preferenceManager.getUserId() ?: "",
                bookingViewModel.stationCode ?: "",
                endTimeNew,
                bookingViewModel.getFormattedIncTax(),
                bookingViewModel.preferenceManager.getProfileId(),
                bookingViewModel.preferenceManager.getProfileType(),
                walletId,
                bookingViewModel.setupPriceBreakdown(),
                bookingViewModel.buildSelectedIdList(),
                walletProfileId ?: "",
                bookingViewModel.isNoteEmpty(),
                bookingViewModel.isOptionalNoteEmpty(),
                bookingViewModel.localDiscountFlagValue,
                bookingViewModel.nonLocalDiscountFlag,
                bookingViewModel.getLocalDiscountType(), deviceId, isAdmin
            ), ReservationBookingCallback(bookingViewModel)
        )
    }

    /**
     * The payment method comes from couponCode. Exactly "Paytm" checks the Paytm balance, and
     * every other value, including null sent as an empty string, goes to fetchWalletBalance with
     * vehicleNumber and the device id.
     */
    fun processPayment() {
        val selectedMethod = viewModel?.couponCode
        if ("Paytm" == selectedMethod) {
            val deviceId = Settings.Secure.getString(getActivity()?.getContentResolver(), Settings.Secure.ANDROID_ID)
            val bookingViewModel = viewModel
            if (bookingViewModel != null) {
                bookingViewModel.progressBarMutableLiveData.setValue(true)
                // userId must already be stored, because the !! throws when it is null.
                val userId = bookingViewModel.preferenceManager.getUserId()!!
                // The amount checked is 350 when the ViewModel's charger mode has SOC selected,
                // otherwise incTaxAmount plus 150, sent in the number's string form: an
                // incTaxAmount of 200.5 sends "350.5". This reads the ViewModel's
                // chargerModeDetails, not the fragment's isSocMode copy.
                bookingViewModel.stopChargingRepository.checkPaytmBalance(
                    PaytmCheckBalanceRequestEntity(
                        userId,
                        (if (bookingViewModel.chargerModeDetails.isSOCModeSelected) 350.0f else bookingViewModel.incTaxAmount + 150.0f).toString(),
                        deviceId
                    ), PaytmBalanceCallback(bookingViewModel)
                )
            }
        } else if ("TATAEZWALLET" == selectedMethod) {
            // This branch makes the same fetchWalletBalance call as the fallback below, with the
            // method name passed directly.
            val deviceId = Settings.Secure.getString(getActivity()?.getContentResolver(), Settings.Secure.ANDROID_ID)
            val bookingViewModel = viewModel
            if (bookingViewModel != null) {
                bookingViewModel.fetchWalletBalance(selectedMethod, bookingViewModel.vehicleNumber, deviceId)
            }
        } else {
            val deviceId = Settings.Secure.getString(getActivity()?.getContentResolver(), Settings.Secure.ANDROID_ID)
            val bookingViewModel = viewModel
            if (bookingViewModel != null) {
                bookingViewModel.fetchWalletBalance(selectedMethod ?: "", bookingViewModel.vehicleNumber, deviceId)
            }
        }
    }

    /**
     * Hands the shared ViewModel to BaseFragment; it is null until onAttach has run.
     */
    override fun getViewModel(): BaseViewModel? {
        return viewModel
    }
}
