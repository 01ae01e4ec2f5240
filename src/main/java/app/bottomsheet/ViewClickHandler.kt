/*
 * Routes clicks from many screens through one View.OnClickListener class: each public constructor
 * takes one screen type and pairs it with an integer mode. The primary constructor is private, so
 * the typed constructors are the only way to set mode, and onClick switches on mode and casts
 * target back before acting. Actions are dismissing sheets, finishing or backing out of
 * activities, posting LiveData flags, starting ChargerActivity and showing policy or confirmation
 * sheets. A listener holds its target strongly until the view drops it.
 */
package app.bottomsheet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.textfield.TextInputLayout
import com.melnoto.evapp.R
import com.melnoto.evapp.features.booking.CancellationSuccessActivity
import com.melnoto.evapp.features.charger.ChargerActivity
import com.melnoto.evapp.features.negativebalance.PayNegativeBalanceActivity
import com.melnoto.evapp.features.profilemanagement.InvoiceDetailsActivity
import com.melnoto.evapp.features.qrcode.QrCodeActivity
import app.booking.ui.BookingAdjustmentBottomSheet
import app.booking.ui.BookingPolicyBottomSheet
import app.booking.ui.CancellationPolicyFragment
import app.booking.ui.CancellationPolicyFragment2
import app.booking.ui.MyBookingFragment
import app.booking.ui.SecurityInfoBottomSheet
import app.charger.ui.ActivityFinishCallback
import app.charger.ui.AddMoneyFragment
import app.charger.ui.BillDeskTransactionStatusFragment
import app.charger.ui.BookedSessionEstimationFragment
import app.charger.ui.ChargerAlreadyBookedFragment
import app.charger.ui.ChargerListFragment
import app.charger.ui.ConnectChargerFragment
import app.charger.ui.DrivingDirectionsFragment
import app.charger.ui.FragmentFinishCallback
import app.charger.ui.HomeStationFragment
import app.charger.ui.NoBalanceFragment
import app.charger.ui.OrderStatusFragment
import app.charger.ui.PleaseWaitFragment
import app.notifications.NotificationListFragment
import app.payment.ui.OtpExpiredFragment
import app.payment.ui.OtpFragment
import app.payment2.TransactionSuccessFragment
import app.paymentmethods.MinWalletBalanceFragment
import app.paymentmethods.WalletSwitchBottomSheet
import app.profile.ProfileSwitcherBottomSheet

/**
 * Shared click listener; [mode] selects the action performed on [target].
 */
class ViewClickHandler private constructor(private val mode: Int, private val target: Any) : View.OnClickListener {

    /**
     * Modes are not in declaration order; each constructor picks its own number, and two of them
     * share mode 19.
     */
    constructor(target: CancellationSuccessActivity) : this(5, target)

    constructor(target: ChargerActivity) : this(11, target)

    constructor(target: PayNegativeBalanceActivity) : this(23, target)

    constructor(target: InvoiceDetailsActivity) : this(27, target)

    /**
     * Mode 29 has no branch of its own, so onClick reaches the else branch, which casts target to
     * QrCodeActivity and finishes it.
     */
    constructor(target: QrCodeActivity) : this(29, target)

    constructor(target: BookingAdjustmentBottomSheet) : this(2, target)

    constructor(target: CancellationPolicyFragment) : this(3, target)

    constructor(target: MyBookingFragment) : this(6, target)

    constructor(target: BookingPolicyBottomSheet) : this(7, target)

    constructor(target: SecurityInfoBottomSheet) : this(8, target)

    constructor(target: CancellationPolicyFragment2) : this(4, target)

    constructor(target: ProfileSwitcherBottomSheet) : this(28, target)

    constructor(target: BillDeskTransactionStatusFragment) : this(19, target)

    /**
     * Same mode as the BillDesk constructor above, so both screens reach one branch that casts
     * only to Fragment.
     */
    constructor(target: OrderStatusFragment) : this(19, target)

    constructor(target: HomeStationFragment) : this(16, target)

    constructor(target: DrivingDirectionsFragment) : this(14, target)

    constructor(target: NoBalanceFragment) : this(17, target)

    constructor(target: ChargerListFragment) : this(15, target)

    constructor(target: ConnectChargerFragment) : this(13, target)

    constructor(target: ChargerAlreadyBookedFragment) : this(12, target)

    constructor(target: PleaseWaitFragment) : this(18, target)

    constructor(target: BookedSessionEstimationFragment) : this(10, target)

    constructor(target: OtpFragment) : this(20, target)

    constructor(target: OtpExpiredFragment) : this(21, target)

    constructor(target: NotificationListFragment) : this(22, target)

    constructor(target: TransactionSuccessFragment) : this(24, target)

    constructor(target: WalletSwitchBottomSheet) : this(26, target)

    constructor(target: MinWalletBalanceFragment) : this(25, target)

    constructor(target: CancelableErrorSheet) : this(0, target)

    constructor(target: GeneralErrorSheet) : this(1, target)

    /**
     * The clicked view is ignored; the result depends only on the mode and target fixed at
     * construction.
     */
    override fun onClick(v: View?) {
        when (mode) {
            // Mode 0 only dismisses the sheet and calls no listener, unlike mode 1.
            0 -> (target as CancelableErrorSheet).dismiss()

            1 -> {
                val errorSheet = target as GeneralErrorSheet
                // The optional listener runs before dismiss(), so if the callback throws, the
                // sheet stays on screen.
                errorSheet.listener?.onClick()
                errorSheet.dismiss()
            }

            2 -> (target as BookingAdjustmentBottomSheet).dismiss()

            // postValue() queues the change for the main thread, so observers see true later
            // rather than during this click; a null viewModel or isAvailable skips the update.
            3 -> (target as CancellationPolicyFragment).viewModel?.isAvailable?.postValue(true)

            // Same as mode 3 but for the second cancellation policy fragment type.
            4 -> (target as CancellationPolicyFragment2).viewModel?.isAvailable?.postValue(true)

            5 -> (target as CancellationSuccessActivity).finish()

            6 -> {
                val bookingFragment = target as MyBookingFragment
                // Each list always gets exactly one entry, and a null source becomes an empty
                // string, so the sheet receives a list of size one, never an empty list.
                val cancellationPolicyList: ArrayList<String> = ArrayList()
                cancellationPolicyList.add(bookingFragment.searchText ?: "")
                val bookingPolicyList: ArrayList<String> = ArrayList()
                bookingPolicyList.add(bookingFragment.selectedFilter ?: "")
                // A new sheet is built on every click and shown with a null tag in the fragment's
                // child manager, so it cannot later be looked up by tag.
                val bookingPolicyBottomSheet: BookingPolicyBottomSheet = BookingPolicyBottomSheet()
                val bundle2: Bundle = Bundle()
                bundle2.putString("POLICY_TITLE", "Booking Policy")
                bundle2.putString("POLICY_TITLE_BOTTOM", "Cancellation Policy")
                bundle2.putStringArrayList("BOOKING_POLICY_LIST", bookingPolicyList)
                bundle2.putStringArrayList("CANCELLATION_POLICY_LIST", cancellationPolicyList)
                bookingPolicyBottomSheet.setArguments(bundle2)
                bookingPolicyBottomSheet.show(bookingFragment.childFragmentManager, null)
            }

            7 -> {
                val policySheet = target as BookingPolicyBottomSheet
                // Here the sheet is dismissed before the positive callback runs, the reverse of
                // the order in mode 1.
                policySheet.dismiss()
                policySheet.confirmListener?.onPositiveClick()
            }

            8 -> (target as SecurityInfoBottomSheet).dismiss()

            9 -> {
                val statusFragment = target as BillDeskTransactionStatusFragment
                val returnIntent: Intent = Intent()
                statusFragment.activity?.setResult(Activity.RESULT_OK, returnIntent)
                statusFragment.activity?.finish()
            }

            10 -> {
                val estimationFragment = target as BookedSessionEstimationFragment
                // Fragment.getString and getResources need an attached context; on a detached
                // fragment they throw IllegalStateException.
                val stopChargingTitle = estimationFragment.getString(R.string.alert_charging_title)
                val stopChargingDesc = estimationFragment.getString(R.string.alert_charging_desc)
                val ok: String = estimationFragment.getResources().getString(R.string.yes)
                val cancel: String = estimationFragment.getResources().getString(R.string.no)
                // The callback wraps the estimation fragment and becomes the sheet's listener, so
                // the sheet's buttons reach the fragment through it.
                val finishCallback = FragmentFinishCallback(estimationFragment)
                val htmlBottomSheet = HtmlBottomSheet()
                val bundle = Bundle()
                bundle.putString("TITLE_TEXT_STRING", stopChargingTitle)
                bundle.putString("DESC_TEXT_STRING", stopChargingDesc)
                bundle.putString("OK_BTN_TEXT_STRING", ok)
                bundle.putString("NEGATIVE_BTN_TEXT_STRING", cancel)
                // The HIDE_TITLE flag is passed as false, so the sheet receives an explicit value
                // for it alongside the title, description and the two button labels.
                bundle.putBoolean("HIDE_TITLE", false)
                htmlBottomSheet.setArguments(bundle)
                htmlBottomSheet.listener = finishCallback
                htmlBottomSheet.show(estimationFragment.getChildFragmentManager(), null)
            }

            // Mode 11 hands the click to the activity's own back handling.
            11 -> (target as ChargerActivity).onBackPressed()

            // A detached fragment has a null activity, so the safe call turns the click into a
            // no-op.
            12 -> (target as ChargerAlreadyBookedFragment).activity?.finish()

            // Back handling goes through the host activity; nothing happens when the fragment is
            // detached.
            13 -> (target as ConnectChargerFragment).activity?.onBackPressed()

            // After popBackStackImmediate() on the activity's fragment manager, the QR scan bar and the home toolbar
            // are made visible again.
            14 -> {
                val directionsFragment = target as DrivingDirectionsFragment
                // The immediate pop runs synchronously, so the two views below are updated after
                // the back stack has changed; if either id is not in the activity layout, the
                // setVisibility call throws.
                directionsFragment.mActivity.supportFragmentManager.popBackStackImmediate()
                directionsFragment.mActivity.findViewById<ConstraintLayout>(R.id.cl_scan_qr_code).setVisibility(View.VISIBLE)
                directionsFragment.mActivity.findViewById<CoordinatorLayout>(R.id.cl_home_toolbar).setVisibility(View.VISIBLE)
            }

            15 -> {
                val listFragment = target as ChargerListFragment
                // Modes 15 and 16 build the same intent: ChargerActivity with the home charger
                // status flag set to true, started from the fragment.
                val chargerActivity = Intent(listFragment.getContext(), ChargerActivity::class.java)
                chargerActivity.putExtra("IS_FROM_VIEW_CHARGING_STATUS_FROM_HOME_CHARGER", true)
                listFragment.startActivity(chargerActivity)
            }

            16 -> {
                val stationFragment = target as HomeStationFragment
                val chargerActivity: Intent = Intent(stationFragment.getContext(), ChargerActivity::class.java)
                chargerActivity.putExtra("IS_FROM_VIEW_CHARGING_STATUS_FROM_HOME_CHARGER", true)
                stationFragment.startActivity(chargerActivity)
            }

            // Mode 17 asks the fragment to switch to the add-money screen by class.
            17 -> (target as NoBalanceFragment).changeFragment(AddMoneyFragment::class.java)

            18 -> {
                val waitFragment = target as PleaseWaitFragment
                val stopChargingTitle = waitFragment.getString(R.string.alert_charging_title)
                val stopChargingDesc = waitFragment.getString(R.string.alert_charging_desc)
                val ok: String = waitFragment.getResources().getString(R.string.yes)
                val cancel: String = waitFragment.getResources().getString(R.string.no)
                // Same confirmation sheet as mode 10, but the listener is an
                // ActivityFinishCallback around the wait fragment instead of a
                // FragmentFinishCallback.
                val finishCallback = ActivityFinishCallback(waitFragment)
                val htmlBottomSheet = HtmlBottomSheet()
                val bundle = Bundle()
                bundle.putString("TITLE_TEXT_STRING", stopChargingTitle)
                bundle.putString("DESC_TEXT_STRING", stopChargingDesc)
                bundle.putString("OK_BTN_TEXT_STRING", ok)
                bundle.putString("NEGATIVE_BTN_TEXT_STRING", cancel)
                bundle.putBoolean("HIDE_TITLE", false)
                htmlBottomSheet.setArguments(bundle)
                htmlBottomSheet.listener = finishCallback
                htmlBottomSheet.show(waitFragment.getChildFragmentManager(), null)
            }

            19 -> {
                // The BillDesk and Juspay order status screens close the same way.
                val transactionFragment = target as androidx.fragment.app.Fragment
                val returnIntent: Intent = Intent()
                // The result is RESULT_OK with an empty Intent, so the caller gets a success code
                // but no extras.
                transactionFragment.activity?.setResult(Activity.RESULT_OK, returnIntent)
                transactionFragment.activity?.finish()
            }

            // mActivity is used without a null check, unlike the activity?.finish() calls in the
            // other branches.
            20 -> (target as OtpFragment).mActivity.finish()

            21 -> {
                val expiredFragment = target as OtpExpiredFragment
                // Only a ChargerActivity host swaps back to the OTP screen; any other host, or
                // none, leaves the click with no effect.
                if (expiredFragment.activity is ChargerActivity) {
                    (expiredFragment.activity as ChargerActivity).changeFragment(OtpFragment::class.java)
                }
            }

            22 -> (target as NotificationListFragment).activity?.finish()

            23 -> (target as PayNegativeBalanceActivity).finish()

            // The flag is posted as true on the view model, so observers react on the main thread
            // after this click returns.
            24 -> (target as TransactionSuccessFragment).viewModel.negativeBalanceFlag.postValue(true)

            25 -> {
                val balanceFragment = target as MinWalletBalanceFragment
                val walletName = balanceFragment.getWalletName()
                // A null wallet name does nothing; the two listed names open the add-money screen,
                // and any other name goes back through the host activity.
                if (walletName != null) {
                    if (walletName == "TATAEZWALLET" || walletName == "Paytm") {
                        balanceFragment.openAddMoneyScreen()
                    } else {
                        balanceFragment.getActivity()?.onBackPressed()
                    }
                }
            }

            26 -> (target as WalletSwitchBottomSheet).dismiss()

            27 -> {
                val invoiceActivity = target as InvoiceDetailsActivity
                // With non-empty address text, a non-empty GSTIN field is sent for validation and
                // an empty one triggers an update request; empty address text instead sets an
                // error on the pincode input layout.
                if (invoiceActivity.findViewById<TextView>(R.id.txt_address).getText().toString().isNotEmpty()) {
                    if (invoiceActivity.findViewById<TextView>(R.id.txt_address).getText().toString().isNotEmpty()) {
                        if (invoiceActivity.findViewById<EditText>(R.id.gstn_edittext).getText().toString().isNotEmpty()) {
                            invoiceActivity.updateProfileViewModel.validateGstin(invoiceActivity.findViewById<EditText>(R.id.gstn_edittext).getText().toString())
                        } else {
                            // The update sends the pincode text with the "UPDATE_PIN" action and
                            // substitutes empty strings for a null current address or GSTIN.
                            invoiceActivity.updateProfileViewModel.updateProfile(
                                invoiceActivity.findViewById<EditText>(R.id.pincode_edittext).getText().toString(),
                                "UPDATE_PIN",
                                invoiceActivity.updateProfileViewModel.currentAddress ?: "",
                                invoiceActivity.updateProfileViewModel.currentGstn ?: ""
                            )
                        }
                    }
                } else {
                    invoiceActivity.findViewById<TextInputLayout>(R.id.pincode_input_layout).setError(invoiceActivity.getString(R.string.error_message_invalid_pin_code))
                }
            }

            // Mode 28 dismisses the profile switcher, and every mode with no branch above,
            // including 29, goes to the QrCodeActivity finish in the else branch.
            28 -> (target as ProfileSwitcherBottomSheet).dismiss()

            else -> (target as QrCodeActivity).finish()
        }
    }
}
