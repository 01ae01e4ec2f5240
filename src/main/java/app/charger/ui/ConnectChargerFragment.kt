/*
 * Runs the step after a charger connector is chosen: it shows the connector, lets the user pick
 * one of the bulk-estimation reservations and an optional discount, then moves the host activity
 * to an estimation screen. A ChargingBookingViewModel obtained from the activity in onAttach
 * carries the chosen reservation, rate, discount and booking flags to the screens that follow.
 * Control runs from the next button through checkPendingPayment and showTariffSelection into
 * navigateToNextScreen. A tariff-breakup activity can also send a reservation back through
 * onActivityResult. selectRate must run before showEstimatedRate and showAnchorTag, because both
 * read the free flag and the rate it stores.
 */
package app.charger.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnoto.evapp.R
import app.bottomsheet.CancelableErrorSheet
import app.bottomsheet.HtmlBottomSheet
import app.bottomsheet.ViewClickHandler
import app.help.InjectionUtils
import app.prefs.SessionStore
import base.ui.BaseActivity
import base.ui.BaseFragment
import base.ui.BaseViewModel
import base.ui.ViewModelFactory
import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoRequest
import com.melnoto.evapp.features.charger.ChargerActivity
import com.melnoto.evapp.features.charger.entity.getconnectordetails.DiscountItem
import com.melnoto.evapp.features.charger.entity.getconnectordetails.HybridTariffs
import com.melnoto.evapp.features.charger.entity.getconnectordetails.Rate
import com.melnoto.evapp.features.charger.entity.getconnectordetails.ReservationEntityForBulkEstimation
import com.melnoto.evapp.features.charger.model.ChargerModeDetails
import com.melnoto.evapp.features.charger.model.ConnectorDetail
import com.melnoto.evapp.features.negativebalance.PayNegativeBalanceActivity
import com.melnoto.evapp.features.tariffbreakup.TariffBreakupActivity
import logging.Logger
import javax.inject.Inject
import kotlin.jvm.internal.Ref

/**
 * Handles its own clicks as a View.OnClickListener, dispatching on the clicked view's id.
 */
class ConnectChargerFragment : BaseFragment(), View.OnClickListener {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Built in showTariffSelection only when there is more than one reservation, so it stays null
     * otherwise and the null-safe calls on it do nothing.
     */
    private var tariffAdapter: TariffAdapter? = null
    /**
     * Reservation stored by onReservationRemoved before the tariff breakup screen opens, and read
     * back when that screen returns OK under request code 121.
     */
    private var selectedReservation: ReservationEntityForBulkEstimation? = null
    private var discountAdapter: DiscountSelectionAdapter? = null
    /**
     * Set in onAttach from the activity's ViewModelProvider, so fragments of the same activity
     * using the same factory share this instance; it is usable only after onAttach.
     */
    lateinit var chargerViewModel: ChargingBookingViewModel
    lateinit var mActivity: BaseActivity

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var sharedPreferenceRepository: SessionStore
    /**
     * Latest reservations from reservationListLiveData; it is empty until the first emission, and
     * in that case showTariffSelection goes straight to navigateToNextScreen.
     */
    @JvmField
    var reservations: List<ReservationEntityForBulkEstimation> = emptyList()
    override fun getViewModel(): BaseViewModel {
        return chargerViewModel
    }

    lateinit var chargingStationName: TextView
    lateinit var chargingStationAddress: TextView
    lateinit var chargerName: TextView
    lateinit var chargerType: TextView
    lateinit var rateView: TextView
    lateinit var capacityView: TextView
    lateinit var chargerTypeIcon: ImageView
    private var anchorTagView: TextView? = null
    /**
     * Assigned by the onCreate observer on each non-null connectorDetailLiveData value; the
     * tariff, rate and discount methods read it, so it must have received one value before they
     * run.
     */
    lateinit var connectorDetail: ConnectorDetail
    /**
     * Component id of the discount currently chosen in the discount list; an empty string means
     * none is selected.
     */
    var selectedComponentId = ""
    var selectedUserGroup = ""
    @JvmField
    var repeatAmount = ""
    @JvmField
    var repeatDuration = ""
    /**
     * Power type (AC / DC) of the connector shown, kept by the connector-details observer.
     */
    @JvmField
    var powerType: String? = null
    var bulkPricingModel: ChargerModeDetails? = ChargerModeDetails("Amount")

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after onAttach, so chargerViewModel is already set. These observers use the
        // fragment itself as owner and last for its whole lifetime, not just the view's. The plain
        // observer that caches connectorDetail is registered ahead of the indexed
        // ConnectChargerObserver on the same LiveData.
        chargerViewModel.connectorDetailLiveData.observe(
            this,
            Observer {
                if (it != null) connectorDetail = it
            }
        )
        chargerViewModel.connectorDetailLiveData.observe(this, ConnectChargerObserver(this, 0))
        chargerViewModel.bookingInfoLiveData.observe(this, ConnectChargerObserver(this, 1))
    }


    /**
     * Request code 121 matches the startActivityForResult call in onReservationRemoved. On
     * RESULT_OK it applies the stored reservation the way a tap in the tariff list does (rate,
     * estimate, anchor tag, discounts) and then moves on. Any other result for 121 is dropped
     * without reaching super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 121) {
            if (resultCode == Activity.RESULT_OK) {
                val finalCategory = selectedReservation
                if (finalCategory != null) {
                    tariffAdapter?.selectedUserGroup = finalCategory.userGroup
                    // selectRate runs first because it updates connectorDetail.isFreeCharger,
                    // which is read as the next call's argument.
                    selectRate(finalCategory.userGroup)
                    showEstimatedRate(
                        finalCategory.amount ?: "", finalCategory.duration ?: "",
                        connectorDetail.isFreeCharger
                    )

                    chargerViewModel.bulkReservation = finalCategory
                    // Passes the selected rate's user group, which can differ from the
                    // reservation's when no rate matched and selectRate fell back to the first
                    // rate.
                    showAnchorTag(chargerViewModel.selectedRate?.userGroup)

                    // Missing hybrid tariffs become an empty pair, so filterDiscounts returns an
                    // empty list and the discount section is hidden.
                    val filtered =
                        filterDiscounts(
                            connectorDetail.hybridTariffs ?: HybridTariffs(emptyList(), emptyList()),
                            finalCategory.userGroup
                        )
                    if (filtered.isEmpty()) {
                        requireView().findViewById<View>(R.id.discount_selection_section).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<View>(R.id.discount_selection_section).visibility =
                            View.VISIBLE
                        showDiscounts(filtered)
                    }
                    // Redraws the tariff list so the new selectedUserGroup is shown as selected.
                    tariffAdapter?.notifyDataSetChanged()


                    navigateToNextScreen()
                }
            }
        } else {

            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    @Override
    override fun onAttach(context: Context) {
        // The host is kept only when it is a ChargerActivity.
        if (getActivity() is ChargerActivity) {
            this.mActivity = getActivity() as ChargerActivity
        }

        Logger.d("MyViewModel Activity Hash :  " + mActivity.hashCode())
        // Injection must come before the ViewModelProvider call, which needs the injected
        // viewModelFactory.
        InjectionUtils.injectFragment(this)
        // Scoping the provider to mActivity rather than to the fragment makes the view model the
        // activity-wide instance.
        chargerViewModel = ViewModelProvider(mActivity, viewModelFactory)
            .get(ChargingBookingViewModel::class.java)
        super.onAttach(context)
    }

    /**
     * A non-null advanceBooking selects the booked-session estimation screen; otherwise the plain
     * charge estimation screen is shown.
     */
    private fun navigateToNextScreen() {
        val fragmentToShow = if (chargerViewModel.advanceBooking != null) {
            BookedSessionEstimationFragment::class.java
        } else {
            ChargeEstimationFragment::class.java
        }
        changeFragment(fragmentToShow)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_connect_charger, container, false)
    }


    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view's lifecycle; only a status whose connected field is exactly "Y" skips
        // ahead, while any other value or null does nothing.
        chargerViewModel.connectedStatusLiveData.observe(
            viewLifecycleOwner,
            Observer {
                if (it?.connected == "Y") {
                    handleCarIsConnected()
                }
            }
        )

        Logger.d("MyViewModel Hash :  " + chargerViewModel.hashCode())
        // In pending mode, the rate, discount, next, repeat and booking controls are hidden and
        // the home-connect group is shown, with the back button taking the close button's place.
        if (chargerViewModel.isPendingFlag) {
            requireView().findViewById<TextView>(R.id.tv_charger_name).visibility =
                View.GONE
            requireView().findViewById<ImageView>(R.id.close_button_connect_charger).visibility =
                View.GONE
            requireView().findViewById<ImageView>(R.id.back_button_connect_charger).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_charger_rate).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.tv_charger_regulate_rate).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.cc_discount_selector).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.btn_next).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.txt_repeat_session_charger).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.init_booking).visibility =
                View.GONE
            requireView().findViewById<Group>(R.id.home_connect_car_group).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_charging_station_name).text =
                getString(R.string.home_charger)
            requireView().findViewById<ImageView>(R.id.back_button_connect_charger).setOnClickListener(
                ViewClickHandler(this)
            )
        }

        // These views are looked up once and cached in the lateinit fields that the rate and
        // anchor methods use, so they are valid only while this view exists.
        val proceedSessionButton: TextView = view.findViewById(R.id.btn_next)
        chargingStationName = view.findViewById(R.id.tv_charging_station_name)
        chargingStationAddress = view.findViewById(R.id.tv_charging_station_address)
        chargerName = view.findViewById(R.id.tv_charger_name)
        chargerTypeIcon = view.findViewById(R.id.iv_charger_type)
        chargerType = view.findViewById(R.id.tv_charger_type)
        rateView = view.findViewById(R.id.tv_charger_rate)
        capacityView = view.findViewById(R.id.tv_charger_capacity)
        anchorTagView = view.findViewById(R.id.anchor_tag)


        val regulateTariff = view.findViewById<TextView>(R.id.tv_charger_regulate_rate)
        proceedSessionButton.setOnClickListener(this)

        // The close button is looked up inside the toolbar view.
        val toolbar = requireView().findViewById<View>(R.id.toolbar)
        val closeButton = toolbar.findViewById<ImageView>(R.id.close_button_connect_charger)
        closeButton.setOnClickListener(this)

        val btnProceedDiscount = view.findViewById<Button>(R.id.btn_proceed_discount)
        btnProceedDiscount.setOnClickListener(this)
        chargerViewModel.updateConnectorDetail()

        chargerViewModel.reservationListLiveData.observe(
            viewLifecycleOwner,
            Observer {
                // A null list becomes empty and null entries are dropped, so every item in
                // reservations is non-null; this observer is registered ahead of the indexed
                // observer on the same LiveData.
                reservations = it.orEmpty().filterNotNull()
            }
        )
        chargerViewModel.reservationListLiveData.observe(viewLifecycleOwner, ConnectChargerObserver(this, 6))
        chargerViewModel.apiErrorSingleLiveEvent.observe(viewLifecycleOwner, ConnectChargerObserver(this, 2))
        chargerViewModel.unexpectedErrorSingleLiveEvent.observe(viewLifecycleOwner, ConnectChargerObserver(this, 3))
        // Network errors get the no-connection sheet.
        chargerViewModel.networkErrorSingleLiveEvent.observe(viewLifecycleOwner, ConnectChargerObserver(this, 4))

        requireView().findViewById<TextView>(R.id.init_booking).setOnClickListener(this)

        requireView().findViewById<Button>(R.id.btn_proceed_home).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.txt_repeat_session_charger).setOnClickListener(this)
    }


    /**
     * Unlike navigateToNextScreen, it ignores advanceBooking and always opens
     * ChargeEstimationFragment.
     */
    fun handleCarIsConnected() {
        val fragmentToShow = ChargeEstimationFragment::class.java
        changeFragment(fragmentToShow)
    }

    /**
     * Decides whether the user must pick a tariff or discount here or can move straight on. With
     * no reservations it navigates at once, and with several it shows the tariff list and stays.
     * With exactly one, it stays only when that reservation has discounts to offer; otherwise it
     * hides the discount selector and navigates.
     */
    private fun showTariffSelection() {
        if (reservations.isNotEmpty()) {
            if (reservations.size > 1) {
                requireView().findViewById<View>(R.id.tariff_selection_section).visibility =
                    View.VISIBLE

                requireView().findViewById<ConstraintLayout>(R.id.cc_discount_selector).visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.cl_car_connecting_layout).visibility =
                    View.GONE
                // Preselect the cheapest reservation
                var defaultSelectedReservation = reservations[0]
                // Amounts are compared as doubles, with a missing amount counted as 0.0. Only a
                // strictly lower value replaces the current pick, so ties keep the earlier entry.
                // For amounts "50", "30" and null, the pick moves from 50.0 to 30.0 and then to
                // the null one at 0.0.
                for (reservation in reservations) {
                    if ((reservation.amount?.toDouble() ?: 0.0) < (defaultSelectedReservation.amount?.toDouble()
                            ?: 0.0)
                    ) {
                        defaultSelectedReservation = reservation
                    }
                }
                chargerViewModel.bulkReservation = defaultSelectedReservation
                // selectRate goes before showEstimatedRate, whose free flag argument is read from
                // connectorDetail after selectRate updates it.
                selectRate(defaultSelectedReservation.userGroup)
                showEstimatedRate(
                    defaultSelectedReservation.amount ?: "",
                    defaultSelectedReservation.duration ?: "",
                    connectorDetail.isFreeCharger
                )
                showAnchorTag(chargerViewModel.selectedRate?.userGroup)


                // The adapter starts with the preselected group marked. Its listener handles a tap
                // on a row and a request to open a reservation's tariff breakup.
                tariffAdapter = TariffAdapter(
                    reservations, defaultSelectedReservation.userGroup,
                    object : ReservationActionListener {
                        override fun onReservationSelected(
                            selectedReservationItem: ReservationEntityForBulkEstimation
                        ) {
                            // Repeats the preselection steps for the tapped reservation and
                            // rebuilds the discount list for its user group on every tap.
                            tariffAdapter?.selectedUserGroup =
                                selectedReservationItem.userGroup

                            selectRate(selectedReservationItem.userGroup)
                            showEstimatedRate(
                                selectedReservationItem.amount ?: "",
                                selectedReservationItem.duration ?: "",
                                connectorDetail.isFreeCharger
                            )
                            chargerViewModel.bulkReservation = selectedReservationItem
                            showAnchorTag(chargerViewModel.selectedRate?.userGroup)


                            val filtered = filterDiscounts(
                                connectorDetail.hybridTariffs
                                    ?: HybridTariffs(emptyList(), emptyList()),
                                selectedReservationItem.userGroup
                            )
                            if (filtered.isEmpty()) {
                                requireView().findViewById<View>(R.id.discount_selection_section).visibility =
                                    View.GONE
                            } else {
                                requireView().findViewById<View>(R.id.discount_selection_section).visibility =
                                    View.VISIBLE
                                showDiscounts(filtered)
                            }
                            tariffAdapter?.notifyDataSetChanged()
                        }

                        override fun onReservationRemoved(
                            reservationItem: ReservationEntityForBulkEstimation
                        ) {
                            // Kept so that onActivityResult can apply this reservation if the
                            // breakup screen returns OK.
                            selectedReservation = reservationItem
                            val args = Bundle()
                            args.putString(
                                "CONNECTOR_ID",
                                chargerViewModel.connectorId
                            )
                            args.putString(
                                "CHARGER_ID",
                                chargerViewModel.chargerId
                            )
                            val ugList: ArrayList<String> = java.util.ArrayList()
                            // The user group list holds the reservation's group only when that
                            // group is non-empty; otherwise an empty list is sent.
                            if (!reservationItem.userGroup.isNullOrEmpty()) {
                                ugList.add(reservationItem.userGroup ?: "")
                            }
                            args.putStringArrayList(
                                "USER_GROUP",
                                if (ugList.isNullOrEmpty()) ArrayList() else ugList
                            )
                            args.putString(
                                "VIEW_TARIFF_USERGROUP",
                                reservationItem.userGroup ?: ""
                            )
                            // Marks the breakup screen as opened from here; request code 121 ties
                            // its result back to onActivityResult.
                            args.putBoolean("FROM_CONNECTOR_FRAGMENT", true)
                            val intent = Intent(getActivity(), TariffBreakupActivity::class.java)
                            intent.putExtras(args)
                            startActivityForResult(intent, 121)
                        }
                    }
                )
                // The tariff RecyclerView is found inside the tariff section, since the discount
                // section has its own item_list.
                requireView().findViewById<View>(R.id.tariff_selection_section)
                    .findViewById<RecyclerView>(R.id.item_list).apply {
                        adapter = tariffAdapter
                        layoutManager = LinearLayoutManager(requireContext())
                    }
                val filtered = filterDiscounts(
                    connectorDetail.hybridTariffs ?: HybridTariffs(emptyList(), emptyList()),
                    defaultSelectedReservation.userGroup
                )
                if (filtered.isEmpty()) {
                    requireView().findViewById<View>(R.id.discount_selection_section).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<View>(R.id.discount_selection_section).visibility =
                        View.VISIBLE
                    showDiscounts(filtered)
                }
                // Returns without navigating; moving on is left to a click such as
                // btn_proceed_discount or an OK result from the breakup screen.
                return
            } else {
                // A single reservation is applied without showing the list.
                requireView().findViewById<View>(R.id.tariff_selection_section).visibility =
                    View.GONE
                val defaultSelectedReservation = reservations[0]

                selectRate(defaultSelectedReservation.userGroup)
                chargerViewModel.bulkReservation = defaultSelectedReservation
                showEstimatedRate(
                    defaultSelectedReservation.amount ?: "",
                    defaultSelectedReservation.duration ?: "",
                    connectorDetail.isFreeCharger
                )
                showAnchorTag(chargerViewModel.selectedRate?.userGroup)
                val filtered = filterDiscounts(
                    connectorDetail.hybridTariffs ?: HybridTariffs(emptyList(), emptyList()),
                    defaultSelectedReservation.userGroup
                )
                // The screen stays only when the lone reservation has matching discounts, and in
                // that case the car-connecting layout is hidden.
                if (filtered.isNotEmpty()) {
                    requireView().findViewById<ConstraintLayout>(R.id.cl_car_connecting_layout).visibility =
                        View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.cc_discount_selector).visibility =
                        View.VISIBLE
                    requireView().findViewById<View>(R.id.discount_selection_section).visibility =
                        View.VISIBLE
                    showDiscounts(filtered)
                    return
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.cc_discount_selector).visibility =
                        View.GONE
                }
            }
        }

        // Reached with no reservations, or with a single reservation that has no discounts.
        navigateToNextScreen()
    }

    /**
     * Each id is tested on its own. For btn_next, the action depends on the label currently shown:
     * the start-session label runs checkPendingPayment, the wallet-link label does nothing and the
     * OK label goes back. Any other label shows tariff selection for non-admins and navigates for
     * admins.
     */
    override fun onClick(view: View?) {
        if (view?.id == R.id.btn_next) {
            if (requireView().findViewById<TextView>(R.id.btn_next).text.toString()
                    .equals(getString(R.string.start_session))
            ) {
                checkPendingPayment()
                return
            } else if ((requireView().findViewById<TextView>(R.id.btn_next).text.toString()
                    .equals(getString(R.string.payment_methods_link_paytm)))
            ) {
                return
            } else {
                if (requireView().findViewById<TextView>(R.id.btn_next).text.toString()
                        .equals(getString(R.string.ok_uppercase))
                ) {
                    getActivity()?.onBackPressed()
                    return
                }
                // Admin means the advance booking's sourceIdentifier contains "-ADMIN-" followed
                // by the current profile id; with no booking or identifier this is false.
                var admin = chargerViewModel.advanceBooking?.sourceIdentifier?.contains(
                    "-ADMIN-" + sharedPreferenceRepository.getProfileId()
                ) ?: false
                if (!admin) {
                    showTariffSelection()
                    return
                }
            }

            navigateToNextScreen()
        }

        if (view?.id == R.id.close_button_connect_charger) {
            // The confirmation sheet finishes the host activity on yes and does nothing on no.
            val title: String = getString(R.string.alert_charging_title)
            val desc: String = getString(R.string.alert_charging_desc)
            val okButton: String = resources.getString(R.string.yes)
            val noButton: String = resources.getString(R.string.no)

            val listener = object : HtmlBottomSheet.HtmlListener {
                override fun onNegativeClick() {
                }

                override fun onPositiveClick() {
                    getActivity()?.finish()
                }
            }
            val mwdf = HtmlBottomSheet()
            val bundle = Bundle()


            bundle.putString("TITLE_TEXT_STRING", title)
            bundle.putString("DESC_TEXT_STRING", desc)
            bundle.putString("OK_BTN_TEXT_STRING", okButton)
            bundle.putString("NEGATIVE_BTN_TEXT_STRING", noButton)
            bundle.putBoolean("HIDE_TITLE", false)
            mwdf.arguments = bundle
            mwdf.listener = listener
            mwdf.show(childFragmentManager, null)
        }
        if (view?.id == R.id.btn_proceed_discount) {
            navigateToNextScreen()
        }

        // Builds an advance-booking info request from the view model's session start and end times
        // plus the stored profile id, profile type and user id, and turns on the progress bar. The
        // view model's schedule data, station ids, location name and address go to
        // AdvanceBookingInfoCallback, with the strings wrapped in Ref.ObjectRef holders.
        if (view?.id == R.id.init_booking) {
            val bookingConfig = chargerViewModel.openingTimes
            val endTime = chargerViewModel.exceptionalClosings
            val userGroupSet = chargerViewModel.stationIds
            val sTime = Ref.ObjectRef<String>()
            sTime.element = chargerViewModel.sessionStartTime
            val eTime = Ref.ObjectRef<String>()
            eTime.element = chargerViewModel.sessionEndTime
            // When there is no location, the name and address are passed as empty strings.
            val location = chargerViewModel.locationLiveData.value
            val locationName = Ref.ObjectRef<String>()
            locationName.element = location?.name ?: ""
            val address = Ref.ObjectRef<String>()
            address.element = location?.address?.addressLine1 ?: ""
            chargerViewModel.progressBarMutableLiveData.value = true
            val locationId = chargerViewModel.preferenceManager.getProfileId()
            val accountType = chargerViewModel.preferenceManager.getProfileType()
            val userId = chargerViewModel.preferenceManager.getUserId()
            val fetchRequest =
                GetAdvanceBookingInfoRequest(sTime.element, eTime.element, accountType, locationId, userId)
            chargerViewModel.chargerRepository.getAdvanceBookingInfo(
                fetchRequest,
                AdvanceBookingInfoCallback(
                    chargerViewModel,
                    bookingConfig,
                    sTime,
                    eTime,
                    userGroupSet,
                    endTime,
                    locationName,
                    address
                )
            )
        }

        // Flags the session on the view model and passes repeatDuration and repeatAmount into its
        // bulk fields. It then calls checkPendingPayment with true, so tariff selection is
        // skipped.
        if (view?.id == R.id.txt_repeat_session_charger) {
            chargerViewModel.isSessionFlagged = true
            chargerViewModel.bulkLocation = repeatDuration
            chargerViewModel.bulkStationName = repeatAmount
            checkPendingPayment(true)
        }

        if (view?.id == R.id.btn_proceed_home) {
            navigateToNextScreen()
        }
    }

    /**
     * Blocks only when the stored negative balance is above zero and the stored wallet name
     * matches one of two names, ignoring case. In that case it shows a sheet whose button opens
     * PayNegativeBalanceActivity, and stops; a balance on any other wallet does not block.
     * Otherwise, non-admins go to showTariffSelection unless triggerSessionDirectly is true, and
     * everyone else goes to navigateToNextScreen.
     */
    private fun checkPendingPayment(triggerSessionDirectly: Boolean = false) {
        val negBalanceWallet = chargerViewModel.preferenceManager.getNegativeBalanceWallet()
        val negBalance = chargerViewModel.preferenceManager.getNegativeBalanceAmount()
        if (negBalance != null && negBalance.toFloat() > 0.0f) {
            if ("Paytm".equals(
                    negBalanceWallet,
                    true
                ) || "TATAEZWALLET".equals(negBalanceWallet, true)
            ) {
                // Formatted to two decimals for the button text, so a balance of "12.5" shows as
                // "12.50".
                val bal = String.format("%.2f", negBalance.toFloat())
                val title: String = getString(R.string.payment_pending)
                val desc: String = getString(R.string.pending_payment_desc)
                val okButton: String = getString(R.string.proceed_to_pay_amount, bal)
                val listener = object : CancelableErrorSheet.CancelableErrorListener {
                    override fun onClick() {
                        startActivity(Intent(getActivity(), PayNegativeBalanceActivity::class.java))
                    }
                }
                val cancelableErrorSheet = CancelableErrorSheet()

                val bundle = Bundle()
                bundle.putString("TITLE_TEXT_STRING", title)
                bundle.putString("DESC_TEXT_STRING", desc)
                bundle.putString("OK_BTN_TEXT_STRING", okButton)
                bundle.putInt("TITLE_TEXT_COLOUR", R.color.black)
                bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text)
                cancelableErrorSheet.arguments = bundle
                cancelableErrorSheet.listener = listener
                cancelableErrorSheet.show(childFragmentManager, null)
                return
            }
        }

        val admin = chargerViewModel.advanceBooking?.sourceIdentifier?.contains(
            "-ADMIN-" + sharedPreferenceRepository.getProfileId()
        ) ?: false
        if (!admin) {
            if (!triggerSessionDirectly) {
                showTariffSelection()
                return
            }
        }
        navigateToNextScreen()
    }

    /**
     * Picks the rate for a user group from connectorDetail.rateArray and stores it as the view
     * model's selectedRate. The first rate is the fallback, and because the loop does not stop at
     * a match, the last rate with that group wins; with no rates a blank Rate is used. It also
     * sets connectorDetail.isFreeCharger from the rate's free flag (false when null) and saves the
     * rate's user group as the booking id.
     */
    fun selectRate(userGroup: String?): Rate {
        val rates = connectorDetail.rateArray
        var selectedRate = Rate("", "", false, 0.0, "", false, "", "", "", "", "")

        if (!rates.isNullOrEmpty()) {
            selectedRate = rates[0]
            for (rate in rates) {
                if (rate.userGroup == userGroup) {
                    selectedRate = rate
                }
            }
        }
        chargerViewModel.selectedRate = selectedRate

        connectorDetail.isFreeCharger = selectedRate.free ?: false
        chargerViewModel.saveBookingId(selectedRate.userGroup)

        return selectedRate
    }

    /**
     * A duration ending in ".00" loses that suffix, so "30.00" becomes "30". The rate is formatted
     * to two decimals, so "12.5" becomes "12.50"; if it does not parse as a number, the raw string
     * is used instead. When isFree is true, the free-charger text replaces the estimate.
     */
    fun showEstimatedRate(rate: String, duration: String, isFree: Boolean) {


        var duration  = if(duration.endsWith(".00")){
            duration.removeSuffix(".00")
        }else duration
        if (rate != null) {
            rateView.visibility = View.VISIBLE
            try {
                rateView.text = "${String.format(
                    requireContext().getString(R.string.rs_per_mins),
                    String.format("%.2f", rate.toDouble()),
                    duration
                )} ${getString(R.string.estimated_label)}"
            } catch (e: Exception) {
                rateView.text = "${String.format(
                    requireContext().getString(R.string.rs_per_mins),
                    rate,
                    duration
                )} ${getString(R.string.estimated_label)}"
            }
        } else {
            rateView.visibility = View.GONE
        }
        if (isFree) {
            rateView.visibility = View.VISIBLE
            rateView.text = getString(R.string.free_charger_price)
        }
    }

    /**
     * A selected rate flagged anchorTag shows the anchor text. Otherwise a group containing "TML"
     * shows the TML tariff text and any other group hides the tag. A null group with no anchor
     * flag leaves the tag as it was.
     */
    fun showAnchorTag(userGroup: String?) {
        if (chargerViewModel.selectedRate?.anchorTag == true) {
            anchorTagView?.text = getString(R.string.anchor_tag_text)
            anchorTagView?.visibility = View.VISIBLE
        } else if (userGroup != null) {
            if (userGroup.contains("TML")) {
                anchorTagView?.text = getString(R.string.tml_tariff)
                anchorTagView?.visibility = View.VISIBLE
            } else
                anchorTagView?.visibility = View.GONE
        }
    }

    /**
     * Collects the discounts for a user group, and a null group yields an empty list. Each
     * tariff's own discounts that match the group exactly are taken, marked local and tagged with
     * that tariff's type. Then the first matching top-level discount is added, marked non-local
     * with an empty type. For example, tariff A has discounts for groups G and H, tariff B has one
     * for G, and there are two top-level G discounts; group G then gives three items: A's, B's and
     * the first top-level one.
     */
    private fun filterDiscounts(
        tariffs: HybridTariffs,
        userGroup: String?
    ): ArrayList<DiscountItem> {
        val discount = userGroup ?: return arrayListOf()

        val finalList = ArrayList<DiscountItem>()
        if (tariffs.tariffs != null && tariffs.tariffs.isNotEmpty()) {
            tariffs.tariffs.forEach {
                if (!it.discount.isNullOrEmpty()) {
                    it.discount!!.forEach { item ->
                        if (item != null && item.userGroup.equals(discount)) {
                            // The matched items are the same objects held in the tariffs and are
                            // changed in place, so their flags and types reflect the last filter
                            // that matched them.
                            item.tariffType = it.type
                            item.localDiscountFlag = true
                            item.localDiscountType = it.type
                            finalList.add(item)
                        }
                    }
                }
            }
        }
        if (tariffs.discount != null && tariffs.discount.isNotEmpty()) {
            val item = tariffs.discount.find {
                it.userGroup.equals(discount)
            }
            if (item != null) {
                item.localDiscountFlag = false
                item.localDiscountType = ""
                finalList.add(item)
            }
        }
        return finalList
    }

    /**
     * Fills the discount section's header icon and title. For a non-null list it also sets the
     * count line, using the singular string for exactly one item and the plural one otherwise, and
     * builds the list.
     */
    private fun showDiscounts(discountItems: ArrayList<DiscountItem>?) {
        val discountHeader: ImageView = requireView()
            .findViewById<View>(R.id.discount_selection_section)
            .findViewById(R.id.category_icon)
        discountHeader.setImageResource(R.drawable.ic_discount_header)
        val items = discountItems?.size

        val discountHeading: TextView = requireView()
            .findViewById<View>(R.id.discount_selection_section)
            .findViewById(R.id.category_title)

        val discountSubHeading: TextView = requireView()
            .findViewById<View>(R.id.discount_selection_section)
            .findViewById(R.id.textView_subheading)

        val discounts: RecyclerView = requireView()
            .findViewById<View>(R.id.discount_selection_section)
            .findViewById(R.id.item_list)

        discountHeading.text = getString(R.string.discounts_title)
        if (discountItems != null) {
            discountSubHeading.text =
                if (items == 1) requireContext().run {
                    String.format(getString(R.string.one_discount_available_select), items)
                } else {
                    String.format(requireContext().getString(R.string.available_discounts), items)
                }

            // The adapter starts from selectedComponentId, so a discount picked earlier stays
            // marked when the list is rebuilt.
            discountAdapter = DiscountSelectionAdapter(
                discountItems,
                selectedComponentId,
                "",
                false,
                object : DiscountSelectionAdapter.OnDiscountSelectedListener {
                    override fun onDiscountSelected(discountItem: DiscountItem, isDiscountFlag: Int) {
                        // A click on the discount radio button takes the item's component id,
                        // stores it as optional notes and clears the remarks; any other click
                        // gives an empty id.
                        val componentId: String? = if (isDiscountFlag == R.id.rb_discount) {
                            discountItem.componentId
                                .apply {
                                    chargerViewModel.optionalNotes = this
                                    chargerViewModel.remarks = ""
                                }
                        } else {
                            ""
                        }

                        // Selecting the already selected discount clears the selection
                        if (componentId?.let { selectedComponentId.contentEquals(it) } == true) {
                            // An empty id also matches when nothing is selected, so that click
                            // clears the selection rather than setting one.
                            chargerViewModel.selectedPaymentLiveData.value = ""
                            selectedComponentId = ""
                            chargerViewModel.storeSelectedProfile()
                            discountAdapter?.selectedDiscountId = ""
                            chargerViewModel.discountItem = null
                        } else {

                            // Otherwise the id becomes the selection, published through
                            // selectedPaymentLiveData, and the discount's user group is saved as
                            // the booking id.
                            chargerViewModel.selectedPaymentLiveData.value = componentId
                            selectedComponentId = componentId ?: ""

                            chargerViewModel.storeSelectedProfile()
                            chargerViewModel.saveBookingId(discountItem.userGroup)
                            discountAdapter?.selectedDiscountId = componentId ?: ""
                            chargerViewModel.discountItem = discountItem
                        }
                        // Redraws the list so that only the current selection is marked.
                        discountAdapter?.notifyDataSetChanged()
                    }
                })
            discounts.adapter = discountAdapter
            discounts.layoutManager = LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false)
        }
    }

}
