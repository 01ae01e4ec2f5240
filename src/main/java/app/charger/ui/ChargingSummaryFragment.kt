/*
 * Shows the summary after a charging session: station and charger details, an itemized fee list,
 * any negative balance or refund, and an invoice or pay button whose behaviour depends on the
 * payment wallet. onAttach injects dependencies and gets a fragment-scoped
 * ChargingSummaryViewModel. onCreate resolves the profile id and type and subscribes
 * ChargerSummaryObserver instances to the view model's LiveData, and onResume starts the wallet
 * request through the view model's repository. updateNegativeBalanceUi and populateFeeList each
 * take a ChargerSummary and reach views through requireView(), so they may only run once the view
 * exists. The two share hasRefundAmount: the first sets it from the refund list and the second
 * reads it, so refunds affect the fee rows only after the negative balance pass has run.
 */
package app.charger.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bottomsheet.ErrorBottomSheet
import app.bottomsheet.ErrorBottomSheet.ErrorListener
import app.help.InjectionUtils
import logging.Logger
import app.prefs.SessionStore
import app.ui.tooltip.AmountFormatter
import base.ui.BaseActivity
import base.ui.BaseFragment
import base.ui.BaseViewModel
import base.ui.ViewModelFactory
import com.melnoto.evapp.R
import com.melnoto.evapp.features.charger.ChargerActivity
import com.melnoto.evapp.features.charger.entity.chargingsummaryentity.SendEmailInvoiceRequestEntity
import com.melnoto.evapp.features.charger.model.BookingFeeItem
import com.melnoto.evapp.features.charger.model.ChargerSummary
import com.melnoto.evapp.features.charger.model.ChargingFeeEntity
import com.melnoto.evapp.features.welvivia.WelviViaActivity
import com.melnoto.evapp.features.home.HomeActivity
import com.melnoto.evapp.features.negativebalance.PayNegativeBalanceActivity
import com.melnoto.evapp.features.paymentmethods.entity.GetAllWalletsRequestEntity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Expects ChargerActivity, WelviViaActivity, HomeActivity or PayNegativeBalanceActivity as host.
 * With any other host mActivity is never assigned, and its first read in onViewCreated throws
 * UninitializedPropertyAccessException.
 */
class ChargingSummaryFragment : BaseFragment() {

    companion object {
        /**
         * Threshold for the negative balance amount: only an amount strictly above zero counts as
         * an outstanding or settled negative balance, so 0 falls through to the plain summary
         * layout.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set to true once any refund entry has an amount above 0.0. Nothing here resets it to false,
     * so it stays true for the rest of this fragment instance even if a later summary has no
     * refunds.
     */
    private var hasRefundAmount: Boolean = false

    /**
     * Filled by InjectionUtils.injectFragment in onAttach and used there right away, so the
     * injection call must stay ahead of any ViewModelProvider lookup.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelFactory

    /**
     * Fallback source for the charge profile id and type when the fragment arguments don't carry
     * both of them.
     */
    @Inject
    lateinit var sharedPreferenceRepository: SessionStore

    lateinit var stationNameView: TextView
    lateinit var viewModel: ChargingSummaryViewModel
    /**
     * Host activity cast to BaseActivity in onAttach; it supplies the fragment manager for the
     * verify-email sheet and the context handed to ChargingFeeAdapter.
     */
    lateinit var mActivity: BaseActivity
    lateinit var chargingStationAddress: TextView
    lateinit var chargerNameView: TextView
    lateinit var chargerTypeView: TextView
    lateinit var rateView: TextView
    /**
     * Read at the moment the invoice button is set up and copied into its isEnabled. A later
     * change to this field does not reach a button that is already configured until the negative
     * balance UI is rebuilt.
     */
    @JvmField
    var emailButtonEnabled: Boolean = false
    lateinit var chargerTypeIcon: ImageView
    lateinit var regulateRateView: TextView
    lateinit var capacityView: TextView
    @JvmField
    var title: String = ""
    @JvmField
    var subtitle: String = ""
    @JvmField
    var message: String = ""
    /**
     * Filled in onResume from the BOOKING_ID argument; if that argument is missing or empty, the
     * previous value stays. sendInvoiceEmail does nothing while it is empty.
     */
    @JvmField
    var bookingId: String = ""
    /**
     * Copied from the FROM_ACTIVITY argument in onCreate, with an empty string when the key is
     * absent or holds null.
     */
    @JvmField
    var fromActivity: String = ""
    @JvmField
    var isSummaryEnabled: Boolean = true
    /**
     * Resolved once in onCreate, from the arguments or the session store. onViewCreated later
     * reads chargeProfileType to decide whether the HOME layout applies.
     */
    @JvmField
    var chargeProfileId = ""
    @JvmField
    var chargeProfileType = ""


    /**
     * Only inflates the layout without attaching it to the container; every view lookup and
     * listener setup happens in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (activity != null) {
            requireActivity().window
        }

        // inflate the layout
        return inflater.inflate(
            R.layout.fragment_charging_summary, container, false
        )
    }


    /**
     * Listener given to the verify-email bottom sheet; its click does nothing in this class.
     */
    class ConfirmListener : ErrorListener {
        override fun onClick() {
        }
    }


    /**
     * Subscribes to the view model's API, unexpected and network error events, each with a
     * ChargerSummaryObserver carrying its own code (2, 3 and 4). Needs viewModel, which is set in
     * onAttach, and uses this fragment as lifecycle owner.
     */
    fun observeErrors() {

        viewModel!!.apiErrorSingleLiveEvent.observe(
            this,
            ChargerSummaryObserver(this, 2)
        )
        viewModel.unexpectedErrorSingleLiveEvent.observe(
            this, ChargerSummaryObserver(this, 3)
        )
        viewModel.networkErrorSingleLiveEvent.observe(
            this, ChargerSummaryObserver(this, 4)
        )

    }

    /**
     * Runs before onCreate, so both injected fields and viewModel are ready for every later
     * callback.
     */
    override fun onAttach(context: Context) {
        // Injection comes first because mViewModelFactory is lateinit and the ViewModelProvider
        // call below reads it.
        InjectionUtils.injectFragment(this)
        // Picks the host by type in a fixed order and keeps it as BaseActivity; only the
        // HomeActivity branch also looks up a ChargingBookingViewModel scoped to that activity.
        if (activity is ChargerActivity) {
            mActivity = activity as ChargerActivity
        } else if (activity is WelviViaActivity) {
            mActivity = activity as WelviViaActivity

        } else if (activity is HomeActivity) {
            mActivity = activity as HomeActivity
            val chargingBookingViewModel =
                ViewModelProvider((activity as HomeActivity), mViewModelFactory).get(
                    ChargingBookingViewModel::class.java
                )
        } else if (activity is PayNegativeBalanceActivity) {
            mActivity = activity as PayNegativeBalanceActivity
        }

        // Scoped to the fragment, not the host, so each new instance of this fragment gets its own
        // ChargingSummaryViewModel.
        viewModel = ViewModelProvider(this, mViewModelFactory).get(
            ChargingSummaryViewModel::class.java
        )

        super.onAttach(context)
    }

    /**
     * Resolves which profile the summary belongs to, starts the email verification check and
     * registers the data observers. These steps run once per fragment instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // get any info that was passed
        if (arguments != null) {
            if (arguments?.containsKey("HOME_CHARGING_FINISHED_SUMMARY") == true) {
                arguments?.getBoolean("HOME_CHARGING_FINISHED_SUMMARY", false)
            }
            if (arguments?.containsKey("FROM_ACTIVITY") == true) {
                fromActivity = arguments?.getString("FROM_ACTIVITY") ?: ""
            }
        }

        // The profile id and type are taken from the arguments only as a pair; if either key is
        // missing, both come from the session store, so the two values never come from different
        // sources.
        if (arguments != null) {
            // Both keys must be present. A present key with a null value still takes this branch
            // and yields an empty string through the elvis operator.
            if (arguments?.containsKey("INTENT_SUMMARY_CHARGE_PROFILE_TYPE") == true && arguments?.containsKey(
                    "INTENT_SUMMARY_CHARGE_PROFILE_ID"
                ) == true
            ) {

                chargeProfileId = arguments?.getString("INTENT_SUMMARY_CHARGE_PROFILE_ID") ?: ""
                chargeProfileType =
                    arguments?.getString("INTENT_SUMMARY_CHARGE_PROFILE_TYPE") ?: ""
            } else {
                chargeProfileId = sharedPreferenceRepository.profileId
                chargeProfileType = sharedPreferenceRepository.profileType
            }
        } else {
            chargeProfileId = sharedPreferenceRepository.profileId
            chargeProfileType = sharedPreferenceRepository.profileType
        }


        // Passes the ids only when both are non-empty; otherwise both go as empty strings. For
        // example, id "P1" with an empty type sends ("", "").
        if (chargeProfileId.isNotEmpty() && chargeProfileType.isNotEmpty()) {
            viewModel.checkIfEmailIdVerified(chargeProfileId, chargeProfileType)
        } else {
            viewModel.checkIfEmailIdVerified("", "")
        }

        // Each LiveData gets its own ChargerSummaryObserver with a distinct code (6, 5, 0, 1),
        // with this fragment as lifecycle owner, so updates stop when the fragment is destroyed.
        viewModel.emailVerifiedLiveData.observe(
            this,
            ChargerSummaryObserver(this, 6)
        )
        viewModel.chargerSummaryLiveData.observe(
            this, ChargerSummaryObserver(this, 5)
        )
        viewModel.organizationLiveData.observe(
            this, ChargerSummaryObserver(this, 0)
        )

        viewModel.walletLiveData.observe(
            this, ChargerSummaryObserver(this, 1)
        )
    }

    /**
     * Runs on every return to the foreground, so the wallet request and its progress indicator are
     * repeated each time the screen resumes.
     */
    override fun onResume() {
        super.onResume()
        Logger.debug("ProgressBar Reached onResume")
        // Re-reads BOOKING_ID on each resume; only a non-empty value replaces bookingId.
        val bookingIdArg = arguments?.getString("BOOKING_ID")
        if (!bookingIdArg.isNullOrEmpty()) {
            bookingId = arguments?.getString("BOOKING_ID").toString()
        }
        Logger.debug("ProgressBar Reached calling getAllWallets ")
        // The device's Settings.Secure.ANDROID_ID goes into the wallet request as its fourth
        // field. activity may be null here, and then a null resolver is passed.
        val updatedId = Settings.Secure.getString(
            activity?.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        Logger.debug("ProgressBar Reached start of  getAllWallets VM")
        // Turns the progress indicator on before the request starts; the request itself gets only
        // the view model through WalletsCallback.
        viewModel.progressBarMutableLiveData.value = true
        // User id, profile id and type come from the view model's preference repository, not from
        // chargeProfileId and chargeProfileType resolved in onCreate.
        viewModel.chargingSummaryRepository.getAllWallets(
            GetAllWalletsRequestEntity(
                viewModel.sharedPrefRepository.userId,
                viewModel.sharedPrefRepository.profileId,
                viewModel.sharedPrefRepository.profileType,
                updatedId
            ),
            WalletsCallback(viewModel)
        )
        observeErrors()


    }

    /**
     * Requests the invoice email for the current bookingId using the stored user and profile ids,
     * with ChargingSaveCallback receiving the view model. With an empty bookingId nothing is sent
     * and the progress indicator stays as it was.
     */
    fun sendInvoiceEmail() {

        if (bookingId.isNotEmpty()) {
            val updatedId = bookingId
            // to display the progress bar
            viewModel.progressBarMutableLiveData.value = true
            viewModel.chargingSummaryRepository.sendInvoiceEmail(
                SendEmailInvoiceRequestEntity(
                    viewModel.sharedPrefRepository.userId,
                    viewModel.sharedPrefRepository.profileId,
                    updatedId
                ),
                ChargingSaveCallback(viewModel)
            )
        }


    }


    /**
     * Caches the station and charger views, wires the buttons and applies the HOME layout. These
     * steps must finish before any observer calls the summary methods that use requireView().
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stationNameView = view.findViewById<TextView>(R.id.tv_charging_station_name)
        chargingStationAddress = view.findViewById<TextView>(R.id.tv_charging_station_address)

        chargerNameView = view.findViewById(R.id.tv_charger_name)
        chargerTypeIcon = view.findViewById(R.id.iv_charger_type)
        chargerTypeView = view.findViewById(R.id.tv_charger_type)
        regulateRateView = view.findViewById(R.id.tv_charger_regulate_rate)
        rateView = view.findViewById(R.id.tv_charger_rate)
        capacityView = view.findViewById(R.id.tv_charger_capacity)

        // The invoice button is shown and tied to sendInvoiceEmail only when the host is
        // ChargerActivity; with other hosts it keeps its layout visibility and gets no listener
        // here.
        if (mActivity is ChargerActivity) {
            requireView().findViewById<Button>(R.id.btn_email_my_invoice).visibility =
                View.VISIBLE
            requireView().findViewById<Button>(R.id.btn_email_my_invoice).setOnClickListener {

                sendInvoiceEmail()
            }
        }
        // Registers the three error observers again; onResume calls the same method.
        observeErrors()

        requireView().findViewById<ImageView>(R.id.close_button_connect_charger)
            .setOnClickListener {
                // The close button delegates to ChargerActionClick with code 1, passing this
                // fragment and the clicked view.
                ChargerActionClick(this, 1).onClick(it)
            }

        requireView().findViewById<TextView>(R.id.txt_query_regarding_transaction_contact_us)
            .setOnClickListener {
            }

        Logger.debug("Summary Profile Type :  $chargeProfileType")
        // Case-insensitive match, so "home" and "Home" also apply. It runs after the
        // ChargerActivity block, so for a HOME profile the invoice button ends up hidden even
        // under ChargerActivity.
        if ("HOME".equals(chargeProfileType, true)) {
            requireView().findViewById<Button>(R.id.btn_email_my_invoice).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.txt_invoice_number).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.tv_charger_name).visibility =
                View.GONE
            requireView().findViewById<ImageView>(R.id.close_button_connect_charger).visibility =
                View.VISIBLE

        }
    }


    /**
     * Chooses among three layouts: an unpaid negative balance (a pay button or a corporate note),
     * a settled negative balance (a paid-on line), or no negative balance. The last two also
     * decide whether the invoice email button appears, based on the wallet in userField2, refunds
     * and free charging. Also records whether any refund is positive.
     */
    fun updateNegativeBalanceUi(chargerSummary: ChargerSummary) {

        if (chargerSummary.refundAmountDetails != null && chargerSummary.refundAmountDetails.isNotEmpty()) {


            // Stops updating once a positive refund is found, but the loop still walks the whole
            // list. For example, refunds [0, 5.5, 0] set the flag at the second entry.
            for (i in 0 until chargerSummary.refundAmountDetails.size) {
                if (!hasRefundAmount) {
                    if (chargerSummary.refundAmountDetails[i].refundAmount.toDouble() > 0.0) {
                        hasRefundAmount = true
                    }
                }
            }
        }


        // negative balance UI


        val negativeBalance = chargerSummary.actualPrice?.negativeBalance
        val status = negativeBalance?.status
        val negativeAmount = negativeBalance?.amount

        // All three values must be non-null and the amount above zero. For example, a null
        // negativeBalance or an amount of 0 skips this block and lands in the no-balance layout
        // below.
        if (negativeBalance != null && status != null && negativeAmount != null && negativeAmount > DEFAULT_VALUE) {


            // Exact, case-sensitive match. Any other status, such as "PAID", takes the paid-on
            // branch.
            if (status.equals("NOT_PAID") && negativeAmount > DEFAULT_VALUE) {
                // negative balance still to be paid
                requireView().findViewById<TextView>(R.id.tv_payment_pending).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.negative_balance_paid).visibility =
                    View.VISIBLE
                requireView().findViewById<View>(R.id.divider_view_2).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.negative_balance_txt_with_date).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.tv_payment_pending).text =
                    getString(R.string.payment_pending)
                try {
                    // The amount goes through AmountFormatter as a string. The formatted text
                    // fills both the pending-balance line and, for non-corporate wallets, the pay
                    // button label.
                    val amount = AmountFormatter.formatAmount(
                        negativeAmount.toString()
                    )

                    requireView().findViewById<TextView>(R.id.negative_balance_paid).text =
                        String.format(
                            getString(R.string.negative_balance_to_be_paid),
                            amount
                        )
                    // The error color is applied only while a context is attached; without one the
                    // text keeps its layout color.
                    if (context != null) {
                        requireView().findViewById<TextView>(R.id.negative_balance_paid)
                            .setTextColor(context!!.getColor(R.color.error_color))
                    }
                    // For a wallet the view model reports as corporate, the pay button is hidden
                    // and a corporate note with its divider is shown instead.
                    if (viewModel.isCorporateWallet(chargerSummary.userField2)) {
                        requireView().findViewById<Button>(R.id.btn_email_my_invoice).visibility =
                            View.GONE
                        requireView().findViewById<TextView>(R.id.txt_negative_balance_for_corporate_and_fleet).visibility =
                            View.VISIBLE
                        requireView().findViewById<View>(R.id.negative_balance_for_corporate_divider).visibility =
                            View.VISIBLE

                    } else {
                        requireView().findViewById<Button>(R.id.btn_email_my_invoice).visibility =
                            View.VISIBLE


                        // Proceed to pay button UI
                        requireView().findViewById<Button>(R.id.btn_email_my_invoice).text =
                            String.format(
                                getString(R.string.proceed_to_pay_amount),
                                amount
                            )

                        // The invoice button is reused as the pay button here: its label and click
                        // handler are replaced, and ClickHandler gets the summary and this
                        // fragment.
                        requireView().findViewById<Button>(R.id.btn_email_my_invoice)
                            .setOnClickListener(ClickHandler(chargerSummary, this))

                    }

                } catch (e: Exception) {
                    // Any exception in the block above is only logged, so the views changed before
                    // the failure keep their new state.
                    Logger.tree.log(e.message)

                }

            } else {
                // Settled negative balance: show the date line, using the raw date text when it
                // can't be reformatted.
                var negativeDate = negativeBalance.date.orEmpty()

                // The input pattern expects milliseconds followed by a numeric zone offset; the
                // output shows day, short month name and year in the device locale.
                val sdf = SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss.SSSZ",
                    Locale.getDefault()
                )
                val format = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
                lateinit var datef: Date
                // A null date becomes an empty string, which fails to parse. On a ParseException
                // negativeDate keeps its original text, so the line then shows the raw value or
                // nothing.
                try {
                    datef = sdf.parse(negativeDate)
                    negativeDate = format.format(datef)


                } catch (e: ParseException) {

                    Logger.error(e.message)

                }
                requireView().findViewById<TextView>(R.id.tv_payment_pending).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.negative_balance_txt_with_date).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.negative_balance_paid).visibility =
                    View.GONE
                requireView().findViewById<View>(R.id.divider_view_2).visibility =
                    View.VISIBLE

                requireView().findViewById<TextView>(R.id.txt_negative_balance_for_corporate_and_fleet).visibility =
                    View.GONE

                // Only the displayed name is replaced by a string resource when it matches
                // TATAEZWALLET in any case; the checks below read userField2 again and see the
                // original value.
                var walletName = chargerSummary.userField2

                if (!walletName.isNullOrEmpty()) {
                    if (walletName.equals("TATAEZWALLET", true)) {

                        walletName = getString(R.string.tata_power_account_name_summary)
                    }
                }
                requireView().findViewById<TextView>(R.id.negative_balance_txt_with_date).text =
                    String.format(
                        getString(R.string.balance_paid_on),
                        walletName,
                        negativeDate
                    )




                // With a positive refund and a userField2 matching "Paytm" in any case, the button
                // reads email_invoice and the method returns early. This happens even on a free
                // charger, which the next block would otherwise exclude.
                val userField210 = chargerSummary.userField2
                // with a refund, Paytm payments still get the email invoice button
                if (hasRefundAmount) {

                    if (userField210 != null) {


                        if (userField210.uppercase(Locale.getDefault()) == ("Paytm").uppercase(
                                Locale.getDefault()
                            )
                        ) {
                            requireView().findViewById<Button>(R.id.btn_email_my_invoice).text =
                                getString(R.string.email_invoice)
                            requireView().findViewById<Button>(R.id.btn_email_my_invoice).visibility =
                                View.VISIBLE
                            requireView().findViewById<Button>(R.id.btn_email_my_invoice).isEnabled =
                                emailButtonEnabled
                            requireView().findViewById<Button>(R.id.btn_email_my_invoice)
                                .setOnClickListener(ChargerActionClick(this, 3))
                            return
                        }

                    }
                }

                // Without a refund, or with a non-matching wallet, the button is set up only for
                // that wallet on a non-free charger. Otherwise it keeps whatever state it had,
                // because this branch never hides it.
                if (userField210 != null) {


                    if (userField210.uppercase(Locale.getDefault()) == ("Paytm").uppercase(
                            Locale.getDefault()
                        )
                    ) {
                        if (!chargerSummary.isFreeChargerForNormalUsers) {
                            requireView().findViewById<Button>(R.id.btn_email_my_invoice).text =
                                getString(R.string.email_my_invoice)
                            requireView().findViewById<Button>(R.id.btn_email_my_invoice).visibility =
                                View.VISIBLE
                            requireView().findViewById<Button>(R.id.btn_email_my_invoice).isEnabled =
                                emailButtonEnabled
                            requireView().findViewById<Button>(R.id.btn_email_my_invoice)
                                .setOnClickListener(ChargerActionClick(this, 3))
                        }
                    }

                }



            }
            // Ends the method for both negative balance branches, so the no-balance layout below
            // runs only when the outer condition failed.
            return
        }

        // No positive negative balance: the divider becomes INVISIBLE, keeping its space, while
        // the three balance text views become GONE.
        requireView().findViewById<View>(R.id.divider_view).visibility =
            View.INVISIBLE
        requireView().findViewById<TextView>(R.id.tv_payment_pending).visibility =
            View.GONE
        requireView().findViewById<TextView>(R.id.negative_balance_txt_with_date).visibility =
            View.GONE
        requireView().findViewById<TextView>(R.id.negative_balance_paid).visibility =
            View.GONE

        val userField21 = chargerSummary.userField2
        // with a refund, Paytm payments still get the email invoice button
        if (hasRefundAmount) {

            if (userField21 != null) {


                if (userField21.uppercase(Locale.getDefault()) == ("Paytm").uppercase(
                        Locale.getDefault()
                    )
                ) {
                    requireView().findViewById<Button>(R.id.btn_email_my_invoice).text =
                        getString(R.string.email_invoice)
                    requireView().findViewById<Button>(R.id.btn_email_my_invoice).visibility =
                        View.VISIBLE
                    requireView().findViewById<Button>(R.id.btn_email_my_invoice).isEnabled =
                        emailButtonEnabled
                    requireView().findViewById<Button>(R.id.btn_email_my_invoice)
                        .setOnClickListener(ChargerActionClick(this, 3))
                    return
                }

            }
        }


        // Unlike the settled-balance branch, this path hides the button whenever it isn't shown:
        // for a null wallet, a wallet other than "Paytm", or a free charger.
        if (userField21 == null) {
            requireView().findViewById<Button>(R.id.btn_email_my_invoice).visibility =
                View.GONE
        } else {
            if (userField21.uppercase(Locale.getDefault()) == ("Paytm").uppercase(
                    Locale.getDefault()
                )
            ) {
                if (!chargerSummary.isFreeChargerForNormalUsers) {
                    requireView().findViewById<Button>(R.id.btn_email_my_invoice).text =
                        getString(R.string.email_my_invoice)
                    requireView().findViewById<Button>(R.id.btn_email_my_invoice).visibility =
                        View.VISIBLE
                    requireView().findViewById<Button>(R.id.btn_email_my_invoice).isEnabled =
                        emailButtonEnabled
                    requireView().findViewById<Button>(R.id.btn_email_my_invoice)
                        .setOnClickListener(ChargerActionClick(this, 3))
                } else {
                    requireView().findViewById<Button>(R.id.btn_email_my_invoice).visibility =
                        View.GONE
                }
            } else {
                requireView().findViewById<Button>(R.id.btn_email_my_invoice).visibility =
                    View.GONE
            }
        }


    }


    /**
     * Rebuilds the fee list from scratch and installs a new adapter each call. Row order is
     * energy, service, parking, transaction and occupancy charges, then a discount or allowance,
     * taxes, the total, the paid or adjusted rows, and finally refunds. Without actualPrice only
     * refund rows can appear.
     */
    fun populateFeeList(chargerSummary: ChargerSummary) {

        val feeListRecyclerView =
            requireView().findViewById<RecyclerView>(R.id.rv_fee_list)
        // A new vertical, non-reversed LinearLayoutManager replaces any earlier one each time the
        // method runs.
        feeListRecyclerView.layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL,
            false
        )

        // prepare the list
        val feeList: ArrayList<ChargingFeeEntity> =
            ArrayList<ChargingFeeEntity>()

        val actualPriceEntity = chargerSummary.actualPrice


        if (actualPriceEntity != null) {
            val hybridPriceSplit = actualPriceEntity.hybridPriceSplit


            // Charge rows come only from a non-empty hybrid split; with no split, the list starts
            // at the discount or allowance row.
            if (!hybridPriceSplit.isNullOrEmpty()) {
                var electricityCharges: String? = ""
                var serviceCharges: String? = ""
                var parkingCharges: String? = ""
                var transactionCharges: String? = ""
                var occupancyCharges: String? = ""
                // Entries are sorted into charge slots by transactionType. A later entry of the
                // same type overwrites an earlier one, so SERVICE "10" followed by SERVICE "15"
                // yields a single row built from "15". Unknown types and null entries are ignored.
                for (result in hybridPriceSplit) {
                    when (result?.transactionType) {
                        "SERVICE" -> serviceCharges = result?.amtExclTax
                        "PARKING" -> parkingCharges = result?.amtExclTax
                        "TRANSACTION" -> transactionCharges = result?.amtExclTax
                        "OCCUPANCY" -> occupancyCharges = result?.amtExclTax
                        "ENERGY" -> electricityCharges = result?.amtExclTax
                    }
                }

                // add Electricity Charges if its non empty
                if (!electricityCharges.isNullOrEmpty()) {
                    // The formatted amount is force-unwrapped, so a null result from
                    // AmountFormatter throws here; the parking row below passes its amount without
                    // that unwrap.
                    val amount = AmountFormatter.formatAmount(electricityCharges)

                    val electricityChargesListItem = ChargingFeeEntity(
                        getString(R.string.electricity_charges),
                        amount!!, true, false, false,false,false,false
                    )
                    feeList.add(electricityChargesListItem)
                }


                // add Service Charges if its non empty
                if (!serviceCharges.isNullOrEmpty()) {
                    val amount = AmountFormatter.formatAmount(serviceCharges)

                    val serviceChargesListItem = ChargingFeeEntity(
                        getString(R.string.service_charges),
                        amount!!, true, false, false,false,false,false
                    )
                    feeList.add(serviceChargesListItem)
                }

                // add Parking Charges if its non empty
                if (!parkingCharges.isNullOrEmpty()) {
                    val amount = AmountFormatter.formatAmount(parkingCharges)

                    val parkingChargesListItem = ChargingFeeEntity(
                        getString(R.string.parking_charges),
                        amount, true, false, false,false,false,false
                    )
                    feeList.add(parkingChargesListItem)
                }

                // add Transaction Charges if its non empty
                if (!transactionCharges.isNullOrEmpty()) {
                    val amount = AmountFormatter.formatAmount(transactionCharges)

                    val transactionChargesListItem = ChargingFeeEntity(
                        getString(R.string.transaction_charges),
                        amount!!, true, false, false,false,false,false
                    )
                    feeList.add(transactionChargesListItem)
                }

                // add Occupancy Charges if its non empty
                if (!occupancyCharges.isNullOrEmpty()) {
                    val amount = AmountFormatter.formatAmount(occupancyCharges)

                    val occupancyChargesListItem = ChargingFeeEntity(
                        getString(R.string.occupancy_charges),
                        amount!!, true, false, false,false,false,false
                    )
                    feeList.add(occupancyChargesListItem)
                }

            } // end of check if priceSplit is not empty

            // Sub Total entry is built but not added to the list
            val subTotal = AmountFormatter.formatAmount(
                actualPriceEntity.amtExclTax.toString()
            )
            val subTotalEntity = ChargingFeeEntity(
                getString(R.string.sub_total), subTotal!!, true, false, false,false,false,false
            )

            // display discount
            val connectorDetails = viewModel.connectorDetailLiveData.value
            // A discount takes precedence: the allowance branch runs only when isDiscountPresent
            // is false, so at most one of the two rows is added.
            if (chargerSummary.isDiscountPresent) {


                val discountRate = chargerSummary.discountRate

                val discountValue = discountRate.takeIf { !it.isNullOrEmpty() }

                // A blank discount name falls back to a placeholder string. The rate goes through
                // AmountFormatter, and the row is built with the second flag set.
                if (discountValue != null) {
                    val discountName = chargerSummary.discountName.takeIf { !it.isNullOrEmpty() }
                        ?: getString(R.string.discount_empty_placeholder)
                    val discountRate =
                        AmountFormatter.formatAmount(discountValue)!!
                    val discountListItem = ChargingFeeEntity(
                        discountName,
                        discountRate, true, true, false,false,false,false
                    )
                    feeList.add(discountListItem)
                }
            } else {
                // display allowance only if discount is not present
                if (chargerSummary.isAllowancePresent) {

                    val allowanceRate = chargerSummary.allowanceRate

                    val allowanceValue =
                        allowanceRate.takeIf { !it.isNullOrEmpty() }
                    // Unlike the discount, the allowance value goes into its row without
                    // AmountFormatter; the row sets only the fifth flag.
                    if (allowanceValue != null) {

                        val allowanceName =
                            chargerSummary.allowanceName.takeIf { !it.isNullOrEmpty() }
                                ?: getString(R.string.allowance_empty_placeholder)
                        val allowanceRate = allowanceValue
                        val allowanceListItem = ChargingFeeEntity(
                            allowanceName,
                            allowanceRate, false, false, true,false,false,false
                        )
                        feeList.add(allowanceListItem)
                    }
                }
            }

            // add IGST/SGST/CGST charges
            // only for Paytm payments with a tax list


            val userField2 = chargerSummary.userField2 ?: ""
            // This comparison is exact and case-sensitive, unlike the case-insensitive wallet
            // checks elsewhere in the class, so "paytm" gets no tax rows.
            val isPayTm = userField2.isNotEmpty() && userField2 == "Paytm"
            if (!chargerSummary.isFreeChargerForNormalUsers) {
                // Tax rows need a paying (non-free) charger, a non-empty taxList and the exact
                // wallet match above.
                if (actualPriceEntity.taxList != null && actualPriceEntity.taxList.size > 0 && isPayTm) {
                    var igstCharges = ""
                    var sgstCharges = ""
                    var gstCharges = ""

                    // Tax types are matched against localized resource strings. The value under
                    // the sgst type is stored in igstCharges, the cgst value in sgstCharges and
                    // the igst value in gstCharges, and a later entry of the same type overwrites
                    // an earlier one.
                    for (taxList in actualPriceEntity.taxList) {
                        if (taxList.taxType == getString(R.string.sgst)) {
                            if (taxList.taxValue != null) {
                                igstCharges =
                                    AmountFormatter.formatAmount(taxList.taxValue)!!
                            }
                        } else if (taxList.taxType == getString(R.string.cgst)) {
                            if (taxList.taxValue != null) {
                                sgstCharges =
                                    AmountFormatter.formatAmount(taxList.taxValue)!!
                            }
                        } else if (taxList.taxType == getString(R.string.igst)) {
                            if (taxList.taxValue != null) {
                                gstCharges =
                                    AmountFormatter.formatAmount(taxList.taxValue)!!
                            }
                        }
                    }
                    // With no igst value, two rows are added, possibly with empty amounts if a
                    // type was missing; otherwise a single igst row replaces them.
                    if (gstCharges.isEmpty()) {
                        feeList.add(
                            ChargingFeeEntity(
                                getString(R.string.sgst), igstCharges, false, false, false,false,false,false

                            )
                        )
                        feeList.add(
                            ChargingFeeEntity(
                                getString(R.string.cgst), sgstCharges, true, false, false,false,false,false
                            )
                        )
                    } else {
                        feeList.add(
                            ChargingFeeEntity(
                                getString(R.string.igst), gstCharges, false, false, false,false,false,false
                            )
                        )
                    }

                }
            }


            // add Total Charges
            val total = AmountFormatter.formatAmount(
                actualPriceEntity.amtIncTax.toString()
            )
            // The total always uses amtIncTax and is the only row built with the sixth flag set.
            val totalListItem = ChargingFeeEntity(
                getString(R.string.txt_price_total), total!!, false, false, false,true, false,false

            )
            feeList.add(totalListItem)


            // Starts from the tax-inclusive amount, or 0.0 if it is null, and is then reduced by a
            // positive negative balance.
            var amtPaid = actualPriceEntity.amtIncTax ?: 0.0


            var negativebal = chargerSummary.actualPrice?.negativeBalance
            negativebal?.let {
                val amount = negativebal.amount

                amount?.let {
                    // A negative amount is added, a positive one subtracted. For example, with
                    // amtIncTax 500.0, an amount of 120.0 gives 380.0, and an amount of -50.0
                    // gives 450.0.
                    if (amount < 0.0) {
                        amtPaid =
                            amount + (chargerSummary.actualPrice?.amtIncTax ?: 0.0)
                    } else {
                        amtPaid =
                            (chargerSummary.actualPrice?.amtIncTax ?: 0.0) - amount

                    }
                }
            }

            // A positive actualAdjustedAmount switches the paid section to booking-fee rows; zero,
            // a negative value or null falls to the simple paid-using row.
            val adjustmentBalance = chargerSummary.actualPrice?.adjustmentBalance
            val actualAdjustedAmount: Double? =
                adjustmentBalance?.actualAdjustedAmount
            val bookingFeePaid: Double? = adjustmentBalance?.bookingFee
            val aggregatedAmount: Double? =
                adjustmentBalance?.aggregatedAmount
            // In this branch the wallet label is set only for a non-free charger; for a free
            // charger it stays empty, but both booking-fee rows are still added.
            if (actualAdjustedAmount != null && actualAdjustedAmount > 0.0) {
                // Show Adjusted Format
                val userField = chargerSummary.userField2 ?: ""
                var paymentWalletName = ""
                val walletTxnId = chargerSummary.profileId
                if (!chargerSummary.isFreeChargerForNormalUsers) {
                    AmountFormatter.formatAmount(amtPaid.toString())
                    if (userField.isEmpty()) {
                        paymentWalletName = ""
                    } else if (userField.equals("TATAEZWALLET", true) || userField.equals(
                            "Paytm",
                            true
                        )
                    ) {
                        paymentWalletName = if (!chargerSummary.userField2
                                .isNullOrEmpty() && chargerSummary.userField2
                                ?.equals("TATAEZWALLET", true) == true
                        ) {
                            "(" + String.format(
                                getString(R.string.paid_using_booking_fee),
                                getString(R.string.tata_power_account_name_summary)
                            ) + ")"
                        } else {
                            "(" + String.format(
                                getString(R.string.paid_using_booking_fee),
                                chargerSummary.userField2
                            ) + ")"
                        }
                    } else {
                        // For any other wallet, the organization name is looked up by the
                        // summary's profileId and formatted into wallet_org_name_suffix before it
                        // is wrapped in the paid-using-booking-fee text.
                        paymentWalletName = viewModel.getOrganizationName(walletTxnId)
                        paymentWalletName =
                            getString(R.string.wallet_org_name_suffix, paymentWalletName)
                        if (paymentWalletName.isEmpty()) {
                            paymentWalletName = ""
                        } else {
                            paymentWalletName =
                                ("(" + String.format(
                                    getString(R.string.paid_using_booking_fee),
                                    paymentWalletName
                                )
                                        + ")")
                        }
                    }
                }
                // The adjusted row always shows the booking fee amount. The remaining row appears
                // only when amtIncTax exceeds it.
                val amount = AmountFormatter.formatAmount(actualAdjustedAmount.toString())
                val listItem = BookingFeeItem(
                    amount, true,
                    "Adjusted from booking fee:", paymentWalletName
                )

                feeList.add(listItem)
                // For example, amtIncTax 300.0 with 100.0 adjusted adds a remaining row of 200.0,
                // while 300.0 adjusted adds none.
                val remainingAmount: Double =
                    (chargerSummary.actualPrice?.amtIncTax ?: 0.0) - actualAdjustedAmount
                if (remainingAmount > 0.0) {
                    val rAmount =
                        AmountFormatter.formatAmount(remainingAmount.toString())
                    val remainingListItem =
                        BookingFeeItem(
                            rAmount, true, "Remaining session charges:",
                            paymentWalletName
                        )
                    feeList.add(remainingListItem)
                }
            } else {

                // Simple path: a single paid-using row for a non-free charger with a non-empty
                // wallet name, showing amtPaid after the negative balance adjustment.
                Logger.debug("Paid using wallet amountPaid :   $amtPaid")
                //show simple amountPaid
                if (!chargerSummary.isFreeChargerForNormalUsers) {
                    val amount =
                        AmountFormatter.formatAmount(amtPaid.toString())
                    Logger.debug(
                        "Paid using wallet :   " +
                                chargerSummary.userField2
                    )
                    val walletName = chargerSummary.userField2 ?: ""

                    val walletTxnId = chargerSummary.profileId

                    Logger.debug("WalletName  :  $walletName")

                    // An empty wallet name adds no paid row at all. The two known wallets are
                    // labelled by name, and others by their organization name.
                    if (walletName.isNotEmpty()) {
                        if (walletName.equals("TATAEZWALLET", true) || walletName.equals(
                                "Paytm",
                                true
                            )
                        ) {
                            if (!chargerSummary.userField2
                                    .isNullOrEmpty() && chargerSummary.userField2
                                    ?.equals("TATAEZWALLET", true) == true
                            ) {
                                val orgName = String.format(
                                    getString(R.string.paid_using),
                                    getString(R.string.tata_power_account_name_summary)
                                )

                                // The paid row's third flag follows hasRefundAmount, so its
                                // rendering depends on updateNegativeBalanceUi having run first;
                                // the seventh flag marks the row in both cases.
                                if (hasRefundAmount) {
                                    feeList.add(
                                        ChargingFeeEntity(
                                            orgName, amount!!, true, false, false,false,true,false
                                        )
                                    )
                                } else {
                                    feeList.add(
                                        ChargingFeeEntity(
                                            orgName, amount!!, false, false, false,false,true,false
                                        )
                                    )
                                }
                            } else {
                                val orgName = String.format(
                                    getString(R.string.paid_using),
                                    chargerSummary.userField2

                                )

                                if (hasRefundAmount) {
                                    feeList.add(
                                        ChargingFeeEntity(
                                            orgName, amount!!, true, false, false,false,true,false
                                        )
                                    )
                                } else {
                                    feeList.add(
                                        ChargingFeeEntity(
                                            orgName, amount!!, false, false, false,false,true,false
                                        )
                                    )
                                }
                            }
                        } else {
                            // The organization name is looked up by profileId and formatted into
                            // wallet_org_name_suffix before being checked for emptiness and
                            // wrapped in the paid-using text.
                            var organizationName =
                                viewModel.getOrganizationName(walletTxnId)
                            organizationName =
                                getString(R.string.wallet_org_name_suffix, organizationName)

                            Logger.debug("WalletName  : orgName :  $organizationName")

                            if (organizationName.isNotEmpty()) {
                                organizationName = String.format(
                                    getString(R.string.paid_using),
                                    organizationName
                                )


                                if (hasRefundAmount) {
                                    feeList.add(
                                        ChargingFeeEntity(
                                            organizationName, amount!!, true, false, false,false,true,false
                                        )
                                    )
                                } else {
                                    feeList.add(
                                        ChargingFeeEntity(
                                            organizationName, amount!!, false, false, false,false,true,false
                                        )
                                    )
                                }
                            }

                        }
                    }


                }
            }

        }// end of actual price entity

        // Refund rows are added whether or not actualPrice exists, one per entry with a positive
        // amount, each titled with its reformatted date.
        if (chargerSummary.refundAmountDetails != null && chargerSummary.refundAmountDetails.isNotEmpty()) {


            for (i in 0 until chargerSummary.refundAmountDetails.size) {

                // Formatted to two decimals in the default locale; this is the text the row shows.
                val refundAmount = String.format(
                    "%.2f",
                    chargerSummary.refundAmountDetails[i].refundAmount.toDouble()
                )

                var refundDate = chargerSummary.refundAmountDetails[i].refundDate.orEmpty()

                // Unlike the negative balance date, this pattern has no zone offset. On a
                // ParseException, or with a null date turned into an empty string, the raw text is
                // kept.
                val sdf = SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss.SSS",
                    Locale.getDefault()
                )
                val format = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
                lateinit var datef: Date
                try {
                    datef = sdf.parse(refundDate)
                    refundDate = format.format(datef)


                } catch (e: ParseException) {
                    Logger.error(e.message)
                }
                val remainingAmount: Double = String.format(
                    Locale.US,
                    "%.2f",
                    chargerSummary.refundAmountDetails[i].refundAmount.toDouble()
                ).toDouble()
                if (remainingAmount > 0.0) {

                    val refundTitle = getString(R.string.refund_received, refundDate)
                    val refundListItem =
                        ChargingFeeEntity(refundTitle, refundAmount, false, false, false,false,false,true)
                    feeList.add(refundListItem)
                }


            }


        }




        // set adapter with models
        val mChargingFeeAdapter = ChargingFeeAdapter(feeList, mActivity)
        // The adapter receives the whole list together with the host activity; the list is built
        // fresh on each call.
        feeListRecyclerView.adapter = mChargingFeeAdapter
    }

    /**
     * Shows an ErrorBottomSheet with an empty title, the verify-email message and an OK button.
     * Its ConfirmListener does nothing on click.
     */
    fun showVerifyEmailDialog() {

        val errorMessage = getString(R.string.please_verify_email_id)
        var buttonText: String? = getString(R.string.bottom_sheet_button_text_ok)
        var errorListener: ErrorListener = ConfirmListener()
        var bottomSheet = ErrorBottomSheet()
        var errorMsgArgs: Bundle? = null
        var titleTxt = ""
        var descTxt = ""
        descTxt = errorMessage

        // The sheet reads its texts and colors from these keys; the same Bundle object is assigned
        // to the sheet, so the color entries added afterwards are in it too.
        errorMsgArgs = Bundle()
        errorMsgArgs.putString("TITLE_TEXT_STRING", titleTxt)
        errorMsgArgs.putString("DESC_TEXT_STRING", descTxt)
        errorMsgArgs.putString("OK_BTN_TEXT_STRING", buttonText)
        bottomSheet.arguments = errorMsgArgs
        errorMsgArgs.putInt(
            "TITLE_TEXT_COLOUR", R.color.black
        )
        errorMsgArgs.putInt(
            "DESC_TEXT_COLOUR", R.color.share_vehicle_details_text
        )
        bottomSheet.listener = errorListener
        // Shown through the host's support fragment manager with no tag, so repeated calls can
        // stack several sheets.
        bottomSheet.show(
            mActivity!!.supportFragmentManager,
            null
        )
    }

    /**
     * Gives BaseFragment the fragment-scoped view model; calling it before onAttach would throw,
     * since viewModel is lateinit.
     */
    override fun getViewModel(): BaseViewModel {

        return viewModel
    }

    /**
     * Finishes the host only when it is ChargerActivity, WelviViaActivity or
     * PayNegativeBalanceActivity; with any other host, or when detached, nothing happens.
     */
    fun finishActivity() {
        var activity: Activity? = null
        if (getActivity() is ChargerActivity) {
            activity = getActivity() as ChargerActivity?
        } else if (getActivity() is WelviViaActivity) {
            activity = getActivity() as WelviViaActivity?
        } else if (getActivity() is PayNegativeBalanceActivity) {
            activity = getActivity() as PayNegativeBalanceActivity?
        }

        // other hosts are left open
        if (activity != null) {
            activity.finish()
        }
    }
}
