/*
 * Shows the user's wallets as a list of payment methods. It can also run as a picker that hands
 * one chosen wallet back to the screen that opened it. Each onResume asks the view model to fetch
 * wallets, and populateWalletList turns the loaded wallet list into rows for
 * PaymentMethodsAdapter. One click lambda sends each row action on: setting the default wallet,
 * adding money, linking or delinking "Paytm", or picking a wallet. Add-money runs through
 * startActivityForResult, and onActivityResult may then settle a negative balance using the
 * isNegativeBalancePending flag set before launch. Results go back to the caller with result code
 * 123 from selectWalletOnBack or setResultWithWallet.
 */
package com.melnoto.evapp.features.paymentmethods

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bottomsheet.ConfirmBottomSheet
import app.bottomsheet.ErrorBottomSheet
import app.bottomsheet.HtmlBottomSheet
import app.bottomsheet.PaytmPhoneNumberSheet
import app.di.FragmentInjectorHolder
import app.help.FaqUtils
import app.paymentmethods.ActiveBookingCallback
import app.paymentmethods.AllocatedNegativeBalanceCallback
import app.paymentmethods.NegativeBalanceCallback
import app.paymentmethods.PaymentMethodsAdapter
import app.paymentmethods.PaymentMethodsObserver
import app.paymentmethods.WalletsViewModel as PaymentMethodsViewModel
import app.paymentmethods.PaytmDelinkCallback
import app.paymentmethods.PaytmOtpSendCallback
import app.paymentmethods.SetDefaultPaymentListener
import app.prefs.SessionStore
import base.ui.BaseActivity
import base.ui.BaseViewModel
import base.ui.ViewModelFactory
import com.melnoto.evapp.R
import com.melnoto.evapp.features.charger.ChargerActivity
import com.melnoto.evapp.features.home.entity.GetAllActiveBookingsRequestEntity
import com.melnoto.evapp.features.negativebalance.entity.PayNegativeBalanceRequestEntity
import com.melnoto.evapp.features.paymentmethods.model.PaymentMethodsEntity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import java.util.UUID
import javax.inject.Inject

/**
 * Implements FragmentInjectorHolder so fragments can get an injector from this activity; the
 * bottom sheets it shows are fragments on supportFragmentManager.
 */
class PaymentMethodsActivity : BaseActivity(), FragmentInjectorHolder {

    @Inject
    lateinit var mViewModelFactory: ViewModelFactory

    /**
     * Used in this class only by the delink check for the default payment method; every other
     * preference read goes through the view model's own sharedPreferenceRepository.
     */
    @Inject
    lateinit var sharedPreferenceRepository: SessionStore

    /**
     * Assigned in onCreate; getViewModel and every observer and click path read it, so none of
     * them may run earlier.
     */
    lateinit var mPaymentMethodsViewModel: PaymentMethodsViewModel
    /**
     * Set by the add-money click only for a "TATAEZWALLET" row whose balance parses below zero,
     * and read and cleared in onActivityResult for request 116. It ties a later top-up result to
     * paying the outstanding balance.
     */
    var isNegativeBalancePending = false
    /**
     * Makes the missing-default sheet appear at most once per activity instance, even though
     * populateWalletList can run many times; it is not saved in a Bundle, so a recreated activity
     * can show the sheet again.
     */
    var noDefaultWalletShown = false
    @JvmField
    var selectedProfile: String = ""
    @JvmField
    var pendingText = ""
    /**
     * Wallet profile id from the launching intent; together with selectedWalletId it marks the
     * wallet to pre-select and return. Left empty, it matches every wallet in selectWalletOnBack's
     * substring check.
     */
    var profileId: String = ""
    /**
     * String value of the NAVIGATE_TO extra, or empty when that extra is absent.
     */
    @JvmField
    var navigateTo: String? = null
    /**
     * True when a caller opened the screen to pick a wallet; it changes the header, hides the
     * "Paytm" link offer and makes card clicks return a result.
     */
    var isWalletSelection = false
    /**
     * walletId from the SELECTED_WALLET extra; when not empty it turns on pre-selection in the
     * adapter and the result path on back.
     */
    var selectedWalletId = ""

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Returns a lateinit property, so a call before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    public override fun getViewModel(): BaseViewModel = mPaymentMethodsViewModel

    override fun supportFragmentInjector(): AndroidInjector<Fragment> =
        fragmentDispatchingAndroidInjector

    /**
     * Three request codes are handled; any other code is ignored after the base class call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Finishes this screen whatever the resultCode is.
            117 -> {
                finish()
            }
            // Request 116 comes from the add-money click. Payment only happens when the top-up
            // returned RESULT_OK and that click set isNegativeBalancePending.
            116 -> {
                if (resultCode == RESULT_OK && isNegativeBalancePending) {
                    isNegativeBalancePending = false
                    // The due amount and booking id come from saved preferences; a missing value
                    // is sent as an empty string and never blocks the request.
                    val amount =
                        mPaymentMethodsViewModel.sharedPreferenceRepository.getNegativeBalanceAmount() ?: ""
                    val bookingId =
                        mPaymentMethodsViewModel.sharedPreferenceRepository.getNegativeBalanceBookingId() ?: ""
                    mPaymentMethodsViewModel.progressBarMutableLiveData.value = true
                    // Profile id of the Tata Power wallet, if it is in the loaded list
                    val wallets = mPaymentMethodsViewModel.walletsLiveData.value
                    // Stays empty when the list is null or empty or has no "TATAEZWALLET" entry
                    // (matched ignoring case), and then goes into the request as "".
                    var walletProfileId = ""
                    if (!wallets.isNullOrEmpty()) {
                        walletProfileId = wallets.firstOrNull {
                            it.walletId.equals("TATAEZWALLET", ignoreCase = true)
                        }?.profileId ?: ""
                    }
                    val vmPrefs = mPaymentMethodsViewModel.sharedPreferenceRepository
                    // The third argument is a fresh random UUID followed by the current
                    // millisecond time, so each attempt gets its own id, e.g. a UUID string with
                    // "1700000000000" appended.
                    val request = PayNegativeBalanceRequestEntity(
                        amount,
                        bookingId,
                        UUID.randomUUID().toString() + System.currentTimeMillis().toString(),
                        vmPrefs.getAuthToken() ?: "",
                        vmPrefs.getUserId() ?: "",
                        "TATAEZWALLET",
                        vmPrefs.getProfileType() ?: "",
                        walletProfileId
                    )
                    // An allocation status of exactly "ALLOCATED" picks
                    // requestNegativeBalancePayment with AllocatedNegativeBalanceCallback; any
                    // other value, null included, picks settleNegativeBalance with
                    // NegativeBalanceCallback.
                    if (vmPrefs.getAllocationStatus() == "ALLOCATED") {
                        mPaymentMethodsViewModel.paymentRepository.requestNegativeBalancePayment(
                            request,
                            AllocatedNegativeBalanceCallback(mPaymentMethodsViewModel)
                        )
                    } else {
                        mPaymentMethodsViewModel.paymentRepository.settleNegativeBalance(
                            request,
                            NegativeBalanceCallback(mPaymentMethodsViewModel)
                        )
                    }
                }
                // Cleared on every 116 result, including cancel, so the user must start add-money
                // again from a negative "TATAEZWALLET" row to re-arm the payment.
                isNegativeBalancePending = false
            }
            104 -> {
                if ((resultCode == RESULT_OK || (resultCode == RESULT_CANCELED)) && data != null) {
                    data.getBooleanExtra("flag_data", false)

                }
            }
        }
    }


    /**
     * Order matters: the view model exists before super.onCreate and before the observers attach.
     * Wallets are fetched later, in onResume, so the extras read here are already set when a
     * wallet list arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        FaqUtils.injectActivity(this)
        // The view model comes from ViewModelProvider, so it outlives a configuration change and
        // may already hold wallet data when observers attach.
        mPaymentMethodsViewModel =
            ViewModelProvider(this, mViewModelFactory).get(PaymentMethodsViewModel::class.java)
        // The view model is assigned first so getViewModel already has a value if the base class
        // asks for it during super.onCreate.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_methods)
        initObservers()

        // Stays an empty string when there are no extras or no NAVIGATE_TO key.
        var navigationValue = String()
        if (intent.extras != null) {
            if (intent.extras!!.containsKey("NAVIGATE_TO")) {
                // get(...).toString() accepts any extra type; a key that is present with a null
                // value becomes the text "null".
                navigationValue = intent.extras!!.get("NAVIGATE_TO").toString()
            }
            if (intent.extras!!.containsKey("WALLET_SELECTION")) {
                // Defaults to false when the extra is not a boolean.
                isWalletSelection = intent.extras!!.getBoolean("WALLET_SELECTION", false)

            }
            if (intent.extras!!.containsKey("SELECTED_WALLET")) {
                selectedWalletId =
                    intent.extras!!.getString("SELECTED_WALLET", "").toString()

            }

            if (intent.extras!!.containsKey("SELECTED_WALLET")) {
                profileId =
                    intent.extras!!.getString("WALLET_PROFILE_ID", "").toString()

            }
        }
        // Assigned even without extras, so navigateTo is never null after onCreate.
        navigateTo = navigationValue
        // The on-screen back arrow takes the same path as the system back button, so a picker
        // returns its result either way.
        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            selectWalletOnBack()
        }
        // Opens the transaction history screen as a plain start with no result expected.
        findViewById<ConstraintLayout>(R.id.cl_account_transaction_history)
            .setOnClickListener {
                startActivity(Intent(this, AccountTransactionHistoryActivity::class.java))
            }

        // Update screen title based on context
        val headerText = if (isWalletSelection) R.string.select_payment_mathod_screen else R.string.payment_methods_header
        findViewById<TextView>(R.id.tv_header).text = getString(headerText)



    }

    /**
     * Returns the preselected wallet to the caller instead of just going back, but only when
     * wallets are loaded and a SELECTED_WALLET came in. Otherwise it falls through to the base
     * back handling.
     */
    fun selectWalletOnBack() {
        // Both conditions are needed: with no loaded wallets or no selected id there is nothing to
        // match, so the screen simply goes back.
        if (!mPaymentMethodsViewModel.walletsLiveData.value.isNullOrEmpty() && selectedWalletId.isNotEmpty()) {

            mPaymentMethodsViewModel.walletsLiveData.value?.let {
                for (walletEntity in it) {
                    // Both tests are substring checks, not equality. A profileId of "12" matches
                    // "112", and an empty profileId matches every wallet.
                    if (walletEntity.profileId.orEmpty().contains(profileId)
                        && walletEntity.walletId.orEmpty().contains(selectedWalletId)
                    ) {
                        // Return selected wallet with Name, ProfileId, Amount, and Type
                        val intent = Intent().apply {
                            // The "Paytm" and "TATAEZWALLET" entries are named by walletId; every
                            // other wallet is named by its organizationName. setResultWithWallet
                            // uses the same rule.
                            val walletNameFromAllWallets =
                                if (walletEntity.walletId?.contentEquals("Paytm") == true)
                                    walletEntity.walletId
                                else if (walletEntity.walletId?.contentEquals("TATAEZWALLET") == true)
                                    walletEntity.walletId
                                else
                                    walletEntity.organizationName
                            putExtra("WALLET_NAME", walletNameFromAllWallets)
                            putExtra("WALLET_PROFILE_ID", walletEntity.profileId)
                            putExtra("WALLET_BALANCE", walletEntity.walletBalance)
                            putExtra("WALLET_PHONE", walletEntity.phone)
                            putExtra(
                                "WALLET_PAYMENT_METHOD_NAME",
                                walletEntity.walletId
                            )
                            putExtra("WALLET_ISTAXABLE", walletEntity.isTaxable)
                        }

                        // Result code 123 is shared with setResultWithWallet. This path sends no
                        // WALLET_IMAGE, DAILY_CLM, MONTHLY_CLM or DAILY_LIMIT extras, so callers
                        // get those only from a card click.
                        setResult(123, intent)
                        finish()
                    }
                }
            }
        } else {
            // Calls the base class's onBackPressed, not this class's override, so there is no loop
            // back into selectWalletOnBack.
            super.onBackPressed()
        }

    }

    /**
     * Rebuilds the adapter and click handling from scratch on each call, so it can run again after
     * every wallet update without keeping old rows.
     */
    fun populateWalletList() {
        // A null wallet list ends the screen at the finish() below, so a redraw (an error sheet's retry)
        // before wallets have loaded closes it. A loaded but empty list still builds the screen.
        mPaymentMethodsViewModel.walletsLiveData.value?.let { walletsList ->
            val iterator = mPaymentMethodsViewModel.walletsLiveData.value.orEmpty().iterator()
            // Set by any "Paytm" wallet in the raw list, chargeable or not, so a linked but
            // non-chargeable "Paytm" wallet still stops the link offer.
            var paytmWalletCheck = false
            val isWalletSelectionMode = isWalletSelection
            val itemList = mutableListOf<PaymentMethodsEntity>()

            // Keeps the order of the loaded list, and the click lambda indexes itemList by adapter
            // position, so the adapter must receive this same list.
            while (iterator.hasNext()) {
                val walletEntity = iterator.next()
                // contentEquals is case-sensitive, so "paytm" in lower case would not count as the
                // linked wallet here.
                if (walletEntity.walletId?.contentEquals("Paytm") == true) {
                    paytmWalletCheck = true
                }
                val paymentMethodsEntity = PaymentMethodsEntity(
                    availableBalance = walletEntity.walletBalance ?: "0.00",
                    isChargeable = true,
                    paymentMethodName = walletEntity.walletId ?: "",
                    isDefault = walletEntity.isDefault ?: false,
                    organizationName = walletEntity.organizationName ?: "",
                    phone = walletEntity.phone ?: "",
                    profileType = walletEntity.profileType ?: "",
                    profileId = walletEntity.profileId,
                    isTaxable = walletEntity.isTaxable,
                    organizationLogo = walletEntity.organizationLogo,
                    clmStatusDaily = walletEntity.clmStatusDaily,
                    clmStatusMonthly = walletEntity.clmStatusMonthly,
                    dailyLimit = walletEntity.dailyLimit,
                    eligibilityType = walletEntity.eligibilityType,
                    endDate = walletEntity.endDate
                )
                // Only wallets with isChargeable exactly true become rows; false and null are
                // dropped. For example, a chargeable "TATAEZWALLET" and a non-chargeable company
                // wallet give one row here.
                if (walletEntity.isChargeable == true) {
                    itemList.add(paymentMethodsEntity)
                }

            }
            // Offer Paytm linking when no Paytm wallet is present
            if (!paytmWalletCheck && !isWalletSelectionMode) {
                // Adds a placeholder row that has an empty profile and isChargeable false, which
                // the adapter can show as a link offer. Continuing the example, the list becomes
                // two rows.
                itemList.add(
                    PaymentMethodsEntity(
                        availableBalance = "",
                        isChargeable = false,
                        paymentMethodName = "Paytm",
                        isDefault = false,
                        organizationName = "",
                        phone = "",
                        profileType = "",
                        profileId = "",
                        isTaxable = ""
                    )
                )
            }

            // Receives an adapter position and the id of the view that was clicked, and branches
            // on that id. An id not listed here does nothing.
            val clickListener: (Int, Int) -> Unit =
                { position: Int, eventId: Int ->
                    when (eventId) {
                        // Asks for confirmation before changing the default wallet; the change
                        // itself is left to SetDefaultPaymentListener, which gets the chosen
                        // entity.
                        R.id.iv_default_payment_indicator -> {
                            val entity = itemList[position]
                            // Name shown in the confirmation: "Paytm" as is, "TATAEZWALLET" as the
                            // tata_power_account_name_summary string, anything else as its
                            // organization name, which may be empty.
                            val endPoint = if (!entity.paymentMethodName.isNullOrEmpty()
                                && entity.paymentMethodName.contentEquals("Paytm")
                            ) {
                                entity.paymentMethodName
                            } else {
                                if (entity.paymentMethodName.contentEquals("TATAEZWALLET")) {
                                    if (entity.paymentMethodName.equals(
                                            "TATAEZWALLET",
                                            ignoreCase = true
                                        )
                                    ) {
                                        getString(R.string.tata_power_account_name_summary)
                                    } else {
                                        entity.paymentMethodName
                                    }
                                } else {
                                    entity.organizationName.orEmpty()
                                }
                            }
                            val title = getString(R.string.alert_default_payment_title)
                            val desc =
                                String.format(getString(R.string.alert_default_payment_desc), endPoint)
                            val okBtnText = resources.getString(R.string.yes)
                            val nBtnText = resources.getString(R.string.no)
                            // Holds the activity and the row entity so the confirm action can work
                            // on that wallet after the sheet closes.
                            val setDefaultPaymentListener =
                                SetDefaultPaymentListener(this, entity)
                            val sheet = HtmlBottomSheet()
                            val args = Bundle()
                            args.putString("TITLE_TEXT_STRING", title)
                            args.putString("DESC_TEXT_STRING", desc)
                            args.putString("OK_BTN_TEXT_STRING", okBtnText)
                            args.putString("NEGATIVE_BTN_TEXT_STRING", nBtnText)
                            args.putBoolean("HIDE_TITLE", false)
                            sheet.arguments = args
                            sheet.setListener(setDefaultPaymentListener)
                            sheet.show(supportFragmentManager, null)
                        }
                        R.id.tv_add_money -> {
                            val entity = itemList[position]
                            intent = Intent(
                                this@PaymentMethodsActivity,
                                ChargerActivity::class.java
                            )
                            intent.putExtra("WALLET_AMOUNT", entity.availableBalance)
                            intent.putExtra("WALLET_NAME", entity.paymentMethodName)
                            intent.putExtra(
                                "PHONE_NUMBER",
                                entity.phone ?: mPaymentMethodsViewModel.sharedPreferenceRepository.getUserId() ?: ""
                            )
                            intent.putExtra("ADD", "ADD_MONEY")
                            try {
                                if (entity.paymentMethodName?.contentEquals("TATAEZWALLET") == true) {
                                    if (entity.availableBalance.toDouble() < 0.0) isNegativeBalancePending =
                                        true
                                }
                            } catch (ignored: Exception) {
                            }
                            // Request code 116 links this launch to the negative-balance branch in
                            // onActivityResult.
                            startActivityForResult(
                                intent,
                                116
                            )
                        }
                        // Delinking is allowed only when "Paytm" is not the default, no negative
                        // balance is owed on it, and no charging session is running. The session
                        // check needs a server call, so the decision waits in bookingListener.
                        R.id.tv_paytm_delink -> {
                            // Compared ignoring case; the !! throws if no default payment method
                            // is stored.
                            val paytmDefault =
                                sharedPreferenceRepository.getDefaultPaymentMethod()!!
                                    .equals("Paytm", ignoreCase = true)
                            var paymentPending = false
                            // A missing or non-numeric due amount lands in the catch and leaves
                            // paymentPending false. Owing "120.00" on a wallet named exactly
                            // "Paytm" sets it true.
                            try {
                                val dueBalance =
                                    mPaymentMethodsViewModel.sharedPreferenceRepository.getNegativeBalanceAmount()!!
                                        .toDouble()
                                val negativeBalanceWallet =
                                    mPaymentMethodsViewModel.sharedPreferenceRepository.getNegativeBalanceWallet()
                                paymentPending =
                                    dueBalance > 0.0 && (negativeBalanceWallet != null && negativeBalanceWallet == "Paytm")
                            } catch (ignored: Exception) {
                            }
                            // Ask for active bookings; the offer below waits for the answer, which tells whether a
                            // session is running
                            val bookingListener: (Boolean) -> Unit = { ongoingChargingSession ->
                                if (!ongoingChargingSession && !paytmDefault && !paymentPending) {

                                    // Taken from the clicked row and put into both the confirm
                                    // text and PaytmDelinkCallback, so the sheet names the number
                                    // being removed.
                                    val phoneNumber = itemList[position].phone
                                    val dialog = ConfirmBottomSheet()
                                    val args = Bundle()
                                    args.putString(
                                        "TITLE_TEXT_STRING",
                                        resources.getString(R.string.payment_methods_delink_paytm_heading)
                                    )
                                    args.putString(
                                        "DESC_TEXT_STRING",
                                        String.format(
                                            resources.getString(R.string.want_to_delink_paytm),
                                            phoneNumber ?: ""
                                        )
                                    )
                                    args.putString(
                                        "OK_BTN_TEXT_STRING",
                                        resources.getString(R.string.yes)
                                    )
                                    args.putString(
                                        "NEGATIVE_BTN_TEXT_STRING",
                                        resources.getString(R.string.no)
                                    )
                                    dialog.arguments = args
                                    val listener = PaytmDelinkCallback(
                                        this,
                                        phoneNumber
                                    )
                                    dialog.listener = listener
                                    dialog.show(supportFragmentManager, "")
                                } else {
                                    // Only one reason is shown, in a fixed order: default first,
                                    // then a running session, then a pending payment. If "Paytm"
                                    // is the default and a session is running, only
                                    // sorry_cant_delink appears.
                                    if (paytmDefault) {
                                        val bottomSheetToShow = ErrorBottomSheet()
                                        val args = Bundle()
                                        args.putString("TITLE_TEXT_STRING", "")
                                        args.putString(
                                            "DESC_TEXT_STRING",
                                            this@PaymentMethodsActivity.getString(R.string.sorry_cant_delink)
                                        )
                                        args.putString(
                                            "OK_BTN_TEXT_STRING",
                                            this@PaymentMethodsActivity.getString(R.string.ok)
                                        )
                                        args.putInt("TITLE_TEXT_COLOUR", R.color.black)
                                        args.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text)
                                        bottomSheetToShow.arguments = args
                                        bottomSheetToShow.listener = null
                                        bottomSheetToShow.show(supportFragmentManager, null)
                                    } else if (ongoingChargingSession) {
                                        val bottomSheetToShow = ErrorBottomSheet()
                                        val args = Bundle()
                                        args.putString("TITLE_TEXT_STRING", "")
                                        args.putString(
                                            "DESC_TEXT_STRING",
                                            this@PaymentMethodsActivity.getString(R.string.cannot_delink_charging_in_progress)
                                        )
                                        args.putString(
                                            "OK_BTN_TEXT_STRING",
                                            this@PaymentMethodsActivity.getString(R.string.ok)
                                        )
                                        args.putInt("TITLE_TEXT_COLOUR", R.color.black)
                                        args.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text)
                                        bottomSheetToShow.arguments = args
                                        bottomSheetToShow.listener = null
                                        bottomSheetToShow.show(supportFragmentManager, null)
                                    } else if (paymentPending) {
                                        val bottomSheetToShow = ErrorBottomSheet()
                                        val args = Bundle()
                                        args.putString("TITLE_TEXT_STRING", "")
                                        args.putString(
                                            "DESC_TEXT_STRING",
                                            this@PaymentMethodsActivity.getString(R.string.payment_pending_cannot_delink)
                                        )
                                        args.putString(
                                            "OK_BTN_TEXT_STRING",
                                            this@PaymentMethodsActivity.getString(R.string.ok)
                                        )
                                        args.putInt("TITLE_TEXT_COLOUR", R.color.black)
                                        args.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text)
                                        bottomSheetToShow.arguments = args
                                        bottomSheetToShow.listener = null
                                        bottomSheetToShow.show(
                                            supportFragmentManager,
                                            null
                                        )
                                    }
                                }
                            }
                            // The progress bar turns on before the bookings call, so the user sees
                            // loading until the callback responds.
                            mPaymentMethodsViewModel.progressBarMutableLiveData.value = true
                            val vmPrefs = mPaymentMethodsViewModel.sharedPreferenceRepository
                            // Built from the view model's preferences; a null profile id is sent
                            // as an empty string, while user id and profile type are passed as
                            // they are.
                            val bookingsRequest = GetAllActiveBookingsRequestEntity(
                                vmPrefs.getUserId(),
                                vmPrefs.getProfileId() ?: "",
                                vmPrefs.getProfileType()
                            )
                            mPaymentMethodsViewModel.profileRepository.getAllActiveBookings(
                                bookingsRequest,
                                ActiveBookingCallback(mPaymentMethodsViewModel, bookingListener)
                            )
                        }
                        // Opens the phone-number sheet for linking; the OTP send that follows is
                        // handled by PaytmOtpSendCallback on this activity.
                        R.id.tv_paytm_link -> {
                            val walletSheet =
                                PaytmPhoneNumberSheet()
                            walletSheet.arguments = Bundle()
                            val callback =
                                PaytmOtpSendCallback(this@PaymentMethodsActivity)
                            walletSheet.listener = callback
                            walletSheet.show(supportFragmentManager, "")
                        }
                        // The three card container ids share one action: in selection mode the
                        // tapped row goes back to the caller; otherwise a card tap does nothing.
                        R.id.wallet_type_base_container_organizational,
                        R.id.wallet_type_base_container_paytm,
                        R.id.wallet_type_base_container_melnoto -> {
                            // Handle wallet card click: if wallet selection mode, return selected wallet
                            if (isWalletSelection) {
                                // Indexes the same itemList the adapter was built with, so a
                                // placeholder "Paytm" row could be returned too if the adapter
                                // gives it this click.
                                val selectedWallet = itemList[position]
                                setResultWithWallet(this, selectedWallet)
                            }
                        }
                    }
                }
            // Create adapter
            val adapter =
                PaymentMethodsAdapter(itemList, this, clickListener, isWalletSelectionMode)

            // Pre-select the wallet if one was provided in the intent
            if (selectedWalletId.isNotEmpty()) {
                // The adapter gets both the wallet id and the profile id, so it can tell apart two
                // wallets that share a walletId but differ by profile.
                adapter.selectedWallet = selectedWalletId
                adapter.selectedWalletProfileId = profileId
            }

            // Bind adapter to RecyclerView
            findViewById<RecyclerView>(R.id.rv_payment_methods_list).adapter = adapter
            // The layout manager is set on each rebuild along with the new adapter.
            findViewById<RecyclerView>(R.id.rv_payment_methods_list).layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)


            // An empty list skips the check, so a user with no chargeable wallets in selection
            // mode sees no missing-default message.
            if (itemList.isNotEmpty()) {
                // The "Paytm" placeholder always has isDefault false. A list with only that
                // placeholder therefore counts as having no default and shows the sheet.
                val defaultPayment = itemList.find { it.isDefault }
                
                // Show bottom sheet if no default wallet is found (only once)
                if (defaultPayment == null && !noDefaultWalletShown) {
                    // Set before the sheet is shown, so a redraw that happens while it is open
                    // will not stack a second copy.
                    noDefaultWalletShown = true
                    val errorMsg = getString(R.string.no_default_wallet_message)
                    val okBtnText = getString(R.string.ok)
                    val bottomSheet = ErrorBottomSheet()
                    val args = Bundle()
                    args.putString("TITLE_TEXT_STRING", null)
                    args.putString("DESC_TEXT_STRING", errorMsg)
                    args.putString("OK_BTN_TEXT_STRING", okBtnText)
                    args.putInt("TITLE_TEXT_COLOUR", R.color.black)
                    args.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text)
                    bottomSheet.arguments = args
                    bottomSheet.listener = null
                    bottomSheet.show(supportFragmentManager, null)
                }

            }
            return
        }
        finish()
    }

    /**
     * Each LiveData gets its own PaymentMethodsObserver, tagged with a different integer that the
     * observer uses to tell sources apart. All are bound to this activity's lifecycle, so they
     * stop on destroy.
     */
    private fun initObservers() {
        // Wallet-list updates arrive through the observer tagged 9.
        mPaymentMethodsViewModel.walletsLiveData.observe(this, PaymentMethodsObserver(this, 9))
        mPaymentMethodsViewModel.successLiveData.observe(this, PaymentMethodsObserver(this, 0))
        mPaymentMethodsViewModel.otpMessageLiveData.observe(
            this,
            PaymentMethodsObserver(this, 7)
        )
        mPaymentMethodsViewModel.walletNameLiveData.observe(
            this,
            PaymentMethodsObserver(
                this,
                8
            )
        )
        mPaymentMethodsViewModel.sendOtpLiveData.observe(this, PaymentMethodsObserver(this, 11))
        mPaymentMethodsViewModel.delinkLiveData.observe(this, PaymentMethodsObserver(this, 2))
        mPaymentMethodsViewModel.apiErrorSingleLiveEvent.observe(this, PaymentMethodsObserver(this, 3))
        mPaymentMethodsViewModel.errorLiveData.observe(this, PaymentMethodsObserver(this, 4))
        mPaymentMethodsViewModel.unexpectedErrorSingleLiveEvent.observe(
            this,
            PaymentMethodsObserver(this, 5)
        )
        mPaymentMethodsViewModel.networkErrorSingleLiveEvent.observe(
            this,
            PaymentMethodsObserver(this, 6)
        )
        // progressBarMutableLiveData is set straight from this activity too, before the
        // negative-balance and active-bookings calls.
        mPaymentMethodsViewModel.progressBarMutableLiveData.observe(this, PaymentMethodsObserver(this, 1))
        mPaymentMethodsViewModel.statusLiveData.observe(
            this,
            PaymentMethodsObserver(
                this,
                10
            )
        )

    }



    /**
     * Routes system back through the same wallet-return logic as the on-screen back arrow.
     */
    override fun onBackPressed() {
        selectWalletOnBack()
    }

    /**
     * ANDROID_ID is read on every resume and passed to fetchWallets, so the list reloads after
     * returning from add-money, history or any other screen.
     */
    @SuppressLint("HardwareIds")
    override fun onResume() {
        super.onResume()
        val secureId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        // A value that arrives through walletsLiveData feeds the observer tagged 9, so each resume
        // can trigger another redraw.
        mPaymentMethodsViewModel.fetchWallets(secureId)
    }

    companion object {
        /** Read by the decompiled listeners (PaymentMethodsObserver, PaymentMethodClickListener); unused. */
        const val zero = 0

        /**
         * Returns the selected wallet details back to the calling activity
         * @param wallet The selected wallet entity to be returned
         */
        fun setResultWithWallet(activity: PaymentMethodsActivity, wallet: PaymentMethodsEntity?) {
            // A null wallet does nothing, and the screen stays open.
            if (wallet != null) {
                val resultIntent = Intent().apply {
                    // Same naming rule as selectWalletOnBack: "Paytm" and "TATAEZWALLET" by their
                    // method name, every other wallet by organization name.
                    val walletNameFromAllWallets =
                        if (wallet.paymentMethodName.contentEquals("Paytm"))
                            wallet.paymentMethodName
                        else if (wallet.paymentMethodName.contentEquals("TATAEZWALLET"))
                            wallet.paymentMethodName
                        else
                            wallet.organizationName
                    putExtra("WALLET_NAME", walletNameFromAllWallets)
                    putExtra("WALLET_PROFILE_ID", wallet.profileId)
                    putExtra("WALLET_BALANCE", wallet.availableBalance)
                    putExtra("WALLET_PHONE", wallet.phone)
                    putExtra("WALLET_PAYMENT_METHOD_NAME", wallet.paymentMethodName)
                    putExtra("WALLET_ISTAXABLE", wallet.isTaxable)
                    // Pass the organization logo only when it is under the size limit
                    val logo = wallet.organizationLogo
                    // A logo of 100000 characters or more is left out, so the caller gets no
                    // WALLET_IMAGE extra instead of a partial one.
                    if (logo != null && (logo.length < 100000)) {
                        putExtra("WALLET_IMAGE", wallet.organizationLogo)
                    }
                    // Pass CLM status fields
                    putExtra("DAILY_CLM", wallet.clmStatusDaily)
                    putExtra("MONTHLY_CLM", wallet.clmStatusMonthly)
                    putExtra("DAILY_LIMIT", wallet.dailyLimit)
                }
                
                // Result code 123 matches selectWalletOnBack, so callers handle both return paths
                // the same way; finish() right after ends the picker once a wallet is chosen.
                activity.setResult(123, resultIntent)
                activity.finish()
            }
        }
    }
}
