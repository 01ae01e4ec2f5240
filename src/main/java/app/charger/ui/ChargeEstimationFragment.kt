/*
 * Lets the user pick how to charge (by amount, energy units, time or state of charge), enter or
 * tap a value, and then see an estimate, with a booking-time check in between. Both view models
 * are scoped to the hosting ChargerActivity and are fetched in onAttach, before onCreate reads
 * repeat-charge state from the charger view model. onViewCreated then wires the mode frames,
 * quick-pick labels, per-mode text watchers and LiveData observers. Each show*Mode method relabels
 * the four quick picks, writes taxType and the charging mode into the view model, shows only that
 * mode's input and clears all inputs. showEstimationDetails weighs an estimate against any advance
 * booking, then hosts an EstimationFragment, raises a time-limit sheet, or switches to
 * ChargerAlreadyBookedFragment.
 */
package app.charger.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.melnoto.evapp.R
import com.melnoto.evapp.features.booking.entity.GetAllAdvancedBookingResponse
import com.melnoto.evapp.features.charger.ChargerActivity
import com.melnoto.evapp.features.charger.model.ChargerModeDetails
import com.melnoto.evapp.features.paymentmethods.PaymentMethodsActivity
import com.melnoto.evapp.utilities.EditTextWithSuffix
import app.prefs.SessionStore
import base.ui.BaseFragment
import base.ui.BaseViewModel
import base.ui.ViewModelFactory
import app.welvivia.ui.WelviViaViewModel
import app.ui.tooltip.TooltipHelper
import app.bottomsheet.AlertBottomSheet
import app.bottomsheet.ErrorBottomSheet
import app.bottomsheet.HtmlBottomSheet
import app.help.InjectionUtils
import logging.Logger
import app.ui.tooltip.BookingTimeUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Acts as the tab listener, as the click listener for the four mode frames and the info icon, and
 * as the owner of every LiveData observer it registers.
 */
class ChargeEstimationFragment : BaseFragment(), TabLayout.OnTabSelectedListener, View.OnClickListener {
  /**
   * Activity-scoped, so it is the same instance that other fragments of the same ChargerActivity
   * obtain through the same factory; assigned in onAttach and read from onCreate onward.
   */
  lateinit var chargerViewModel: ChargingBookingViewModel
  private lateinit var welviViaViewModel: WelviViaViewModel
  private lateinit var onSelectionClickListener: View.OnClickListener

  /**
   * When set, showEstimationDetails checks the estimate against this booking instead of the view
   * model's advanceBooking, and uses the stricter `<=` comparison.
   */
  @JvmField
  var advanceBooking: GetAllAdvancedBookingResponse.AdvanceBooking? = null

  /**
   * Filled by InjectionUtils.injectFragment in onAttach, which must run before either
   * ViewModelProvider call reads it.
   */
  @Inject lateinit var mViewModelFactory: ViewModelFactory

  @Inject lateinit var sharedPreferenceRepository: SessionStore
  /**
   * The host must be a ChargerActivity: this is assigned only in that case, yet it is used right
   * after as the view-model scope and later for fragment changes and finish().
   */
  lateinit var mActivity: ChargerActivity

  /**
   * These view references are bound in onViewCreated; reading any lateinit one earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var chargingStationName: TextView
  private lateinit var chargingStationAddress: TextView
  lateinit var chargerName: TextView
  lateinit var chargerType: TextView
  private lateinit var infoButton: ImageView
  /**
   * Nullable and bound with the other views; it stays null until onViewCreated runs.
   */
  @JvmField
  var anchorTag: TextView? = null
  private lateinit var rateView: TextView
  lateinit var capacityView: TextView
  lateinit var chargerTypeImage: ImageView
  lateinit var regularRate: TextView

  /**
   * stationId and modeName are filled only for a repeat charge in onCreate, from bulkStationName
   * and bulkLocation; otherwise they stay empty.
   */
  private var stationId: String = ""
  private var modeName: String = ""
  /**
   * Derived in onCreate from the rate's unitType and modeName: ENERGY with "Units" gives "E",
   * ENERGY with "Amount" gives "EA", TIME with "Units" gives "D", TIME with "Amount" gives "DA";
   * any other pairing leaves it empty.
   */
  var unitCode: String = ""
  /**
   * Copied from isSessionFlagged in onCreate. It also controls the time-limit sheet: on "Yes" the
   * estimation holder is re-shown, and on "No" the activity is finished.
   */
  @JvmField
  var isRepeatCharge = false

  /**
   * Minutes of buffer kept before a booked start. It starts at 5, is overwritten from the
   * booking's autoStopTime in showEstimationDetails, and is read again when the time-limit sheet's
   * positive button computes the remaining time.
   */
  @JvmField
  var maxEstimationMins = 5

  override fun getViewModel(): BaseViewModel {
    return chargerViewModel
  }

  /**
   * Inserts the amount into the negative-balance message; pressing OK on the sheet goes straight
   * to wallet selection. The bundle keys and colour resource ids are what ErrorBottomSheet reads.
   */
  fun showPaymentPendingDialog(amount: String) {
    val message = getString(R.string.negative_balance_with_wallet)
    val description = String.format(message, amount)
    val title = getString(R.string.payment_pending)
    val buttonText = getString(R.string.bottom_sheet_button_text_ok)

    val listener =
        object : ErrorBottomSheet.ErrorListener {
          override fun onClick() {
            openWalletSelection()
          }
        }

    val dialog = ErrorBottomSheet()
    val bundle = Bundle()
    bundle.putString("TITLE_TEXT_STRING", title)
    bundle.putString("DESC_TEXT_STRING", description)
    bundle.putString("OK_BTN_TEXT_STRING", buttonText)
    bundle.putInt("TITLE_TEXT_COLOUR", R.color.black)
    bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text)
    dialog.arguments = bundle
    dialog.listener = listener
    dialog.show(mActivity.supportFragmentManager, null)
  }

  /**
   * Sends the view model's couponCode and vehicleNumber as the current wallet and profile id.
   * onActivityResult writes the returned values back into the same fields, so the two stay paired.
   * Request code 123 must match the check in onActivityResult.
   */
  fun openWalletSelection() {
    val pickPaymentIntent = Intent(activity, PaymentMethodsActivity::class.java)
    pickPaymentIntent.putExtra("WALLET_SELECTION", true)
    pickPaymentIntent.putExtra("SELECTED_WALLET", chargerViewModel.couponCode)
    pickPaymentIntent.putExtra("WALLET_PROFILE_ID", chargerViewModel.vehicleNumber)

    startActivityForResult(pickPaymentIntent, 123)
  }

  /**
   * Clears the selected state of all four mode frames. Callers then select exactly one, because
   * the quick-pick listener and showEstimationFragment decide the mode by which frame is selected.
   */
  fun resetModeSelectionViews() {
    val amount: FrameLayout = requireView().findViewById(R.id.tv_type_amount_frame)
    amount.isSelected = false
    val soc: FrameLayout = requireView().findViewById(R.id.tv_type_soc_frame)
    soc.isSelected = false
    val time: FrameLayout = requireView().findViewById(R.id.tv_type_time_frame)
    time.isSelected = false
    val unit: FrameLayout = requireView().findViewById(R.id.tv_type_unit_frame)
    unit.isSelected = false
  }

  override fun onTabSelected(tab: TabLayout.Tab?) {
    // Compares the tab's text with localized strings, so a tab is matched only when its label
    // equals that string exactly; a null tab or any other label, such as time, changes nothing.
    if (tab?.text == this@ChargeEstimationFragment.getString(R.string.charger_tab_amount)) {
      showAmountMode()
    } else if (tab?.text == this@ChargeEstimationFragment.getString(R.string.charger_tab_units)) {
      showUnitsMode()
    } else if (tab?.text == this@ChargeEstimationFragment.getString(R.string.soc)) {
      showSocMode()
    }
  }

  override fun onTabReselected(tab: TabLayout.Tab?) {
    Logger.d("on tab reselected")
  }

  override fun onTabUnselected(tab: TabLayout.Tab?) {
    Logger.d("on tab unselected")
  }

  /**
   * Acts only on the wallet-selection result, and only when both a wallet name and a balance extra
   * are present.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == 123) {
      if (data != null) {
        if (data.hasExtra("WALLET_NAME") && data.hasExtra("WALLET_BALANCE")) {
          val paytmWalletName = data.getStringExtra("WALLET_NAME")
          var paytmWalletBalance = data.getStringExtra("WALLET_BALANCE")
          val deviceToken = data.getStringExtra("WALLET_PHONE")
          val vehicleNumber = data.getStringExtra("WALLET_PROFILE_ID")
          val couponCode = data.getStringExtra("WALLET_PAYMENT_METHOD_NAME")
          val walletImage = data.getStringExtra("WALLET_IMAGE")
          val walletISTaxable = data.getStringExtra("WALLET_ISTAXABLE")
          // Posted before the wallet-name check, so the taxable flag is published even when no
          // name came back.
          chargerViewModel.paymentModeLiveData.postValue(walletISTaxable)


          if (paytmWalletName != null) {
            // Missing extras become empty strings so the non-null view-model fields never receive
            // null.
            chargerViewModel.couponCode = couponCode ?: ""
            chargerViewModel.deviceToken = deviceToken ?: ""
            chargerViewModel.vehicleNumber = vehicleNumber ?: ""
            requireView().findViewById<TextView>(R.id.wallet_account_name_tv).visibility =
                View.VISIBLE

            // The first two literal wallet names get a fixed label string and a bundled drawable;
            // every other wallet uses its base64 logo if one was sent, otherwise a text-only
            // label.
            if (paytmWalletName == "Paytm") {
              requireView().findViewById<TextView>(R.id.wallet_account_name_tv).text =
                  getString(R.string.wallet)
              requireView().findViewById<ImageView>(R.id.wallet_name_image).setImageResource(
                  R.drawable.ic_paytm
              )
              requireView().findViewById<ImageView>(R.id.wallet_name_image).visibility = View.VISIBLE
            } else if (paytmWalletName == "TATAEZWALLET") {
              requireView().findViewById<TextView>(R.id.wallet_account_name_tv).text =
                  getString(R.string.ez_charge_account)
              requireView().findViewById<ImageView>(R.id.wallet_name_image).setImageResource(
                  R.drawable.ic_tp_wallet
              )
              requireView().findViewById<ImageView>(R.id.wallet_name_image).visibility = View.VISIBLE
            } else {
              var setGenericTextIndicator = true
              // A logo is present, so decoding is attempted; any exception in this block lands in
              // the outer catch, which sets the text label and hides the image.
              if (!walletImage.isNullOrEmpty()) {
                try {
                  setGenericTextIndicator = false

                  var compressBitmap: Bitmap? = null
                  try {
                    // Base64.decode throws IllegalArgumentException on malformed input, which
                    // reaches the outer catch.
                    val decodedBytes = Base64.decode(walletImage ?: "", Base64.DEFAULT)
                    val options = BitmapFactory.Options()
                    options.inJustDecodeBounds = true

                    // If the bytes are not a decodable image, decodeByteArray returns null; the
                    // width read below then throws, and the outer catch falls back to the text
                    // label.
                    val decodedBitmap =
                        BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
                    val width: Int
                    val height: Int

                    val bitMapRatio = decodedBitmap.width.toFloat() / decodedBitmap.height

                    val max_width = 435
                    val max_height = 60

                    // maxRatio is 435 / 60 = 7.25. A 200x100 logo (ratio 2.0) is narrower, so
                    // height becomes 60 and width 120. A 1000x50 logo (ratio 20.0) is wider, so
                    // width becomes 435 and height 435 / 20 = 21.75, truncated to 21.
                    val maxRatio: Float = max_width.toFloat() / max_height

                    // fit the logo into 435x60 keeping its aspect ratio
                    if (maxRatio > bitMapRatio) {
                      height = max_height
                      width = (height * bitMapRatio).toInt()
                    } else {
                      width = max_width
                      height = (width / bitMapRatio).toInt()
                    }
                    compressBitmap =
                        Bitmap.createScaledBitmap(decodedBitmap, width, height, true)

                  } catch (decodeError: Exception) {
                    // a logo that cannot be decoded falls back to the text label
                    throw decodeError
                  }

                  // Reached only after a successful scale; the image shows the logo and the text
                  // shows the organisation name next to it.
                  requireView().findViewById<ImageView>(R.id.wallet_name_image).setImageBitmap(
                      compressBitmap
                  )
                  requireView().findViewById<ImageView>(R.id.wallet_name_image).visibility =
                      View.VISIBLE
                  requireView().findViewById<TextView>(R.id.wallet_account_name_tv).text =
                      getString(R.string.wallet_org_name_suffix, paytmWalletName)
                  setGenericTextIndicator = false
                } catch (ex: Exception) {
                  requireView().findViewById<TextView>(R.id.wallet_account_name_tv).text =
                      getString(R.string.wallet_org_name_suffix, paytmWalletName)
                  setGenericTextIndicator = true
                }
              } else {
                requireView().findViewById<TextView>(R.id.wallet_account_name_tv).text =
                    getString(R.string.wallet_org_name_suffix, paytmWalletName)
                setGenericTextIndicator = true
              }
              // Hides the image in every text-only case, so a logo left from an earlier selection
              // does not stay on screen.
              if (setGenericTextIndicator) {
                requireView().findViewById<ImageView>(R.id.wallet_name_image).visibility =
                    View.GONE
              }
            }

            // The tax line is hidden after any named wallet is applied.
            requireView().findViewById<TextView>(R.id.tv_gst).visibility = View.GONE
          }

          // A missing balance leaves the balance label unchanged and substitutes "0.0" for the
          // call below.
          if (paytmWalletBalance != null) {
            requireView().findViewById<TextView>(R.id.balance_tv).text =
                String.format(
                    getString(R.string.payment_methods_amount_rupees), paytmWalletBalance
                )
          } else {
            paytmWalletBalance = "0.0"
          }

          // Receives the returned balance, or "0.0" when none was sent.
          chargerViewModel.setPortNumber(paytmWalletBalance)

        }
      }
    }
  }

  /**
   * The order matters: resolve the activity, inject the factory, then build the providers on
   * mActivity so the view models are shared at activity scope; super.onAttach runs last.
   */
  override fun onAttach(context: Context) {
    if (activity is ChargerActivity) {
      mActivity = activity as ChargerActivity
    }
    InjectionUtils.injectFragment(this)
    chargerViewModel =
        ViewModelProvider(mActivity, mViewModelFactory).get(ChargingBookingViewModel::class.java)
    welviViaViewModel =
        ViewModelProvider(mActivity, mViewModelFactory).get(WelviViaViewModel::class.java)
    super.onAttach(context)
  }

  /**
   * For a repeat charge, preloads the choice from the view model: station and mode, the lowest
   * rate as the selected rate, the user group, taxType and the mode. It then requests pricing.
   * Non-repeat sessions do nothing here.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    isRepeatCharge = chargerViewModel.isSessionFlagged
    if (isRepeatCharge) {
      stationId = chargerViewModel.bulkStationName
      modeName = chargerViewModel.bulkLocation
      chargerViewModel.selectedRate = chargerViewModel.lowestRate
      // Falls back to an empty group when no lowest rate exists; the value is both posted and
      // persisted.
      val userGroup = chargerViewModel.lowestRate?.userGroup ?: ""
      chargerViewModel.savedBookingIdLiveData.postValue(userGroup)
      chargerViewModel.preferenceManager.setUserGroup(userGroup)
      // An empty unitType skips the code mapping, so taxType below is set to the empty unitCode.
      if (chargerViewModel.selectedRate?.unitType.orEmpty().isNotEmpty()) {
        val type: String = chargerViewModel.selectedRate?.unitType.orEmpty()
        if (type.equals("ENERGY", ignoreCase = true)) {
          if (modeName == "Units") {
            unitCode = "E"
          } else if (modeName == "Amount") {
            unitCode = "EA"
          }
        } else if (type.equals("TIME", ignoreCase = true)) {
          if (modeName == "Units") {
            unitCode = "D"
          } else if (modeName == "Amount") {
            unitCode = "DA"
          }
        }
      }
      chargerViewModel.taxType = unitCode
      chargerViewModel.setChargingMode(modeName)
      chargerViewModel.fetchEstimatedPricing(stationId)
    }
  }

  /**
   * Registers observers with the fragment as lifecycle owner, binds views and listeners, and sets
   * up either the home-charger layout (units mode) or the default layout (amount frame selected).
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    observeRefreshFlag()
    // The observer is registered before false is posted, so it receives that value once the
    // fragment is active.
    chargerViewModel.walletCheckFlagLiveData.observe(
        this@ChargeEstimationFragment,
        ChargerEventObserver(this@ChargeEstimationFragment, 5)
    )
    chargerViewModel.walletCheckFlagLiveData.postValue(false)
    // The detail update is requested before its observer is attached; LiveData hands the latest
    // value to a new observer, so nothing posted in between is lost.
    chargerViewModel.updateConnectorDetail()

    chargerViewModel.connectorDetailLiveData.observe(
        this@ChargeEstimationFragment, ChargerEventObserver(this@ChargeEstimationFragment, 13)
    )
    chargingStationName = view.findViewById(R.id.tv_charging_station_name)
    chargingStationAddress = view.findViewById(R.id.tv_charging_station_address)
    chargerName = view.findViewById(R.id.tv_charger_name)
    chargerTypeImage = view.findViewById(R.id.iv_charger_type)
    chargerType = view.findViewById(R.id.tv_charger_type)
    rateView = view.findViewById(R.id.tv_charger_rate)
    capacityView = view.findViewById(R.id.tv_charger_capacity)
    regularRate = view.findViewById(R.id.tv_charger_regulate_rate)
    infoButton = view.findViewById(R.id.info_icon_image)
    anchorTag = view.findViewById(R.id.anchor_tag)

    // All four mode frames and the info icon route to onClick below, which switches the mode.
    requireView().findViewById<FrameLayout>(R.id.tv_type_amount_frame)
        .setOnClickListener(this@ChargeEstimationFragment)
    requireView().findViewById<FrameLayout>(R.id.tv_type_soc_frame)
        .setOnClickListener(this@ChargeEstimationFragment)
    requireView().findViewById<FrameLayout>(R.id.tv_type_time_frame)
        .setOnClickListener(this@ChargeEstimationFragment)
    requireView().findViewById<FrameLayout>(R.id.tv_type_unit_frame)
        .setOnClickListener(this@ChargeEstimationFragment)
    requireView().findViewById<ImageView>(R.id.info_icon_image).setOnClickListener(this@ChargeEstimationFragment)

    // A home charger hides the station name, the close button, the rates, the wallet section and
    // the amount mode, labels the screen as a home charger, and starts in units mode.
    if (chargerViewModel.isHomeCharger) {
      requireView().findViewById<TextView>(R.id.tv_charger_name).visibility = View.GONE
      requireView().findViewById<ImageView>(R.id.close_button_connect_charger).visibility = View.GONE
      rateView.visibility = View.GONE
      regularRate.visibility = View.GONE
      requireView().findViewById<View>(R.id.wallet_layout).visibility = View.GONE
      requireView().findViewById<FrameLayout>(R.id.tv_type_amount_frame).visibility = View.GONE

      requireView().findViewById<TextView>(R.id.tv_charging_station_name).text =
          this@ChargeEstimationFragment.getString(R.string.home_charger)
      requireView().findViewById<FrameLayout>(R.id.tv_type_unit_frame).isSelected = true
      showUnitsMode()

      // Loads WelviVia data with the literal arguments shown and the stored user id; its error
      // events are observed only in this branch.
      welviViaViewModel.loadWelviVia(
          "0",
          "20",
          sharedPreferenceRepository.getUserId()
      )
      welviViaViewModel.apiErrorSingleLiveEvent.observe(
          this@ChargeEstimationFragment, ChargerEventObserver(this@ChargeEstimationFragment, 14)
      )

      requireView().findViewById<TextView>(R.id.tv_charger_rate).visibility = View.GONE
      chargerViewModel.homeChargerLiveData.postValue(true)
    } else {
      // Marks the amount frame selected without calling showAmountMode, and keeps the repeat-last
      // section hidden.
      requireView().findViewById<FrameLayout>(R.id.tv_type_amount_frame).isSelected = true
      requireView().findViewById<ConstraintLayout>(R.id.id_repeat_last_charging).visibility = View.GONE
    }

    // SOC input is capped at three characters and also passes through PercentInputFilter built
    // with bounds 0 and 100; the SOC watcher further down enforces 1 to 100.
    val soc_filters = arrayOfNulls<InputFilter>(2)
    soc_filters[0] = InputFilter.LengthFilter(3)
    soc_filters[1] = PercentInputFilter(0, 100)
    requireView().findViewById<EditTextWithSuffix>(R.id.et_soc_mode_value).filters = soc_filters

    // Proceed and close each get a ChargerActionListener with its own code; the free-charger
    // proceed button and the available-time container further down get codes 2 and 3.
    requireView().findViewById<Button>(R.id.btn_proceed)
        .setOnClickListener(
            ChargerActionListener(this@ChargeEstimationFragment, 0)
        )
    requireView().findViewById<ImageView>(R.id.close_button_connect_charger)
        .setOnClickListener(
            ChargerActionListener(this@ChargeEstimationFragment, 1)
        )

    // Copies a tapped quick-pick label into the active mode's input after stripping that mode's
    // unit symbol. For example, a label made of the rupee symbol followed by 100 puts "100" in the
    // amount field. The field's TextWatcher then decides whether proceed shows.
    onSelectionClickListener =
        object : View.OnClickListener {
          override fun onClick(view: View) {
            val selectedValue = (view as TextView).text.toString()
            var strippedValue: String? = null
            var valueField: EditText? = null
            if (requireView().findViewById<FrameLayout>(R.id.tv_type_amount_frame).isSelected) {
              strippedValue = selectedValue.replace(resources.getString(R.string.rupee_icon), "").trim()
              valueField = requireView().findViewById(R.id.et_charging_mode_value)
            } else if (requireView().findViewById<FrameLayout>(R.id.tv_type_unit_frame).isSelected) {
              strippedValue = selectedValue.replace(resources.getString(R.string.units_symbol), "").trim()
              valueField = requireView().findViewById(R.id.et_units_mode_value)
            } else if (requireView().findViewById<FrameLayout>(R.id.tv_type_time_frame).isSelected) {
              // Time quick picks are minutes on fast chargers and hours otherwise, so the stripped
              // number goes into the matching field. For example, 15 in the minutes field with
              // hours empty totals 15 minutes and shows proceed.
              if (chargerViewModel.isFastCharger) {
                strippedValue = selectedValue.replace(resources.getString(R.string.mins_symbol), "").trim()
                valueField = requireView().findViewById(R.id.et_time_mins_mode_value)
              } else {
                strippedValue = selectedValue.replace(resources.getString(R.string.hrs_symbol), "").trim()
                valueField = requireView().findViewById(R.id.et_time_hrs_mode_value)
              }
            } else if (requireView().findViewById<FrameLayout>(R.id.tv_type_soc_frame).isSelected) {
              strippedValue = selectedValue.replace(resources.getString(R.string.percent_symbol), "").trim()
              valueField = requireView().findViewById(R.id.et_soc_mode_value)
            }
            // With no mode frame selected, no field is chosen and the tap does nothing.
            if (valueField != null) {
              valueField.setText(strippedValue)
            }
          }
        }

    requireView().findViewById<EditText>(R.id.et_charging_mode_value)
        .addTextChangedListener(
            object : TextWatcher {
              override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                Logger.d("before text changed")
              }

              override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                Logger.d("on text changed")
              }

              // Proceed shows only for a non-empty value that does not start with "0". For
              // example, "05" is wiped; the wipe re-enters this watcher with empty text, which
              // hides proceed again.
              override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty()) {
                  val entered = s.toString()
                  if (entered.isEmpty() || entered.startsWith("0")) {
                    requireView().findViewById<EditText>(R.id.et_charging_mode_value).setText("")
                    setProceedButtonVisible(false)
                  } else {
                    setProceedButtonVisible(true)
                  }
                } else {
                  setProceedButtonVisible(false)
                }
              }
            }
        )

    requireView().findViewById<EditTextWithSuffix>(R.id.et_units_mode_value)
        .addTextChangedListener(
            object : TextWatcher {
              override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                Logger.d("before text changed")
              }

              override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                Logger.d("on text changed")
              }

              // Same rule as the amount field: empty or leading-zero input hides proceed, and
              // leading-zero text is wiped.
              override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty()) {
                  val entered = s.toString()
                  if (entered.isEmpty() || entered.startsWith("0")) {
                    requireView().findViewById<EditTextWithSuffix>(R.id.et_units_mode_value).setText(
                        ""
                    )
                    setProceedButtonVisible(false)
                  } else {
                    setProceedButtonVisible(true)
                  }
                } else {
                  setProceedButtonVisible(false)
                }
              }
            }
        )

    requireView().findViewById<EditTextWithSuffix>(R.id.et_time_hrs_mode_value)
        .addTextChangedListener(
            object : TextWatcher {
              override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                Logger.d("before text changed")
              }

              override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                Logger.d("on text changed")
              }

              // Proceed depends on the total minutes, hours * 60 + minutes. Hours "2" with minutes
              // empty gives 120 and shows it; hours "0" with minutes empty gives 0 and hides it.
              // When hours are empty, only the minutes field decides.
              override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty()) {
                  val mins =
                      requireView().findViewById<EditTextWithSuffix>(R.id.et_time_mins_mode_value)
                          .text
                          .toString()
                  val totalMins = if (mins.isEmpty()) 0 else mins.toInt()
                  val hrs = s.toString().toInt() * 60
                  if (hrs + totalMins > 0) {
                    setProceedButtonVisible(true)
                  } else {
                    setProceedButtonVisible(false)
                  }
                } else if (!requireView().findViewById<EditTextWithSuffix>(
                        R.id.et_time_mins_mode_value
                    )
                        .text
                        .isNullOrEmpty()
                ) {
                  // again checking if the mins is more than 0
                  val mins =
                      requireView().findViewById<EditTextWithSuffix>(R.id.et_time_mins_mode_value)
                          .text
                          .toString()
                  val totalMins = if (mins.isEmpty()) 0 else mins.toInt()
                  if (totalMins > 0) {
                    setProceedButtonVisible(true)
                  } else {
                    setProceedButtonVisible(false)
                  }
                } else {
                  setProceedButtonVisible(false)
                }
              }
            }
        )

    requireView().findViewById<EditTextWithSuffix>(R.id.et_time_mins_mode_value)
        .addTextChangedListener(
            object : TextWatcher {
              override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                Logger.d("before text changed")
              }

              override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                Logger.d("on text changed")
              }

              // The mirror of the hours watcher. With minutes empty, hours alone decide; otherwise
              // the total is hours * 60 + minutes, so hours "1" and minutes "30" give 90 and show
              // proceed. Text starting with "0" is wiped first.
              override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                  if (!requireView().findViewById<EditTextWithSuffix>(R.id.et_time_hrs_mode_value)
                      .text
                      .isNullOrEmpty()
                  ) {
                    val hrs =
                        requireView().findViewById<EditTextWithSuffix>(R.id.et_time_hrs_mode_value)
                            .text
                            .toString()
                    val totalHrs = if (hrs.isEmpty()) 0 else hrs.toInt()
                    val mins = totalHrs * 60
                    if (mins > 0) {
                      setProceedButtonVisible(true)
                    } else {
                      setProceedButtonVisible(false)
                    }
                  } else {
                    setProceedButtonVisible(false)
                  }
                } else {
                  val entered = s.toString()
                  if (entered.isEmpty() || entered.startsWith("0")) {
                    requireView().findViewById<EditTextWithSuffix>(R.id.et_time_mins_mode_value)
                        .setText("")
                  }

                  val hrs =
                      requireView().findViewById<EditTextWithSuffix>(R.id.et_time_hrs_mode_value)
                          .text
                          .toString()
                  val totalHrs = if (hrs.isEmpty()) 0 else hrs.toInt()
                  val mins = totalHrs * 60 + s.toString().toInt()
                  if (mins > 0) {
                    setProceedButtonVisible(true)
                  } else {
                    setProceedButtonVisible(false)
                  }
                }
              }
            }
        )

    requireView().findViewById<EditTextWithSuffix>(R.id.et_soc_mode_value)
        .addTextChangedListener(
            object : TextWatcher {
              override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                Logger.d("before text changed")
              }

              override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                Logger.d("on text changed")
              }

              // Only whole values from 1 to 100 show proceed. "85" passes; "0" is wiped and
              // proceed is hidden; the wipe re-enters here with empty text and hides it again.
              override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty()) {
                  if (s.toString().isNotBlank() &&
                      s
                          .toString()
                          .toInt() >= 1 &&
                      s
                          .toString()
                          .toInt() <= 100
                  ) {
                    setProceedButtonVisible(true)
                  } else {
                    requireView().findViewById<EditTextWithSuffix>(R.id.et_soc_mode_value).setText("")
                    setProceedButtonVisible(false)
                  }
                } else {
                  // disabling the button
                  setProceedButtonVisible(false)
                }
              }
            }
        )

    // All four quick-pick labels share one listener, which reads the selected mode frame at tap
    // time.
    requireView().findViewById<TextView>(R.id.tv_charging_mode_value1)
        .setOnClickListener(onSelectionClickListener)
    requireView().findViewById<TextView>(R.id.tv_charging_mode_value2)
        .setOnClickListener(onSelectionClickListener)
    requireView().findViewById<TextView>(R.id.tv_charging_mode_value3)
        .setOnClickListener(onSelectionClickListener)
    requireView().findViewById<TextView>(R.id.tv_charging_mode_value4)
        .setOnClickListener(onSelectionClickListener)
    // Each LiveData is routed to a ChargerEventObserver with its own code. The unexpected-error
    // and network-error events are each registered twice below with different codes.
    chargerViewModel.chargerModeLiveData.observe(
        this@ChargeEstimationFragment, ChargerEventObserver(this@ChargeEstimationFragment, 4)
    )
    chargerViewModel.unexpectedErrorSingleLiveEvent.observe(
        this@ChargeEstimationFragment, ChargerEventObserver(this@ChargeEstimationFragment, 6)
    )
    chargerViewModel.networkErrorSingleLiveEvent.observe(
        this@ChargeEstimationFragment, ChargerEventObserver(this@ChargeEstimationFragment, 11)
    )
    chargerViewModel.bookingSuccessLiveData.observe(
        this@ChargeEstimationFragment, ChargerEventObserver(this@ChargeEstimationFragment, 9)
    )
    chargerViewModel.bookingSuccessAltLiveData.observe(
        this@ChargeEstimationFragment, ChargerEventObserver(this@ChargeEstimationFragment, 10)
    )
    chargerViewModel.apiErrorSingleLiveEvent.observe(
        this@ChargeEstimationFragment, ChargerEventObserver(this@ChargeEstimationFragment, 0)
    )
    chargerViewModel.walletErrorLiveData.observe(
        this@ChargeEstimationFragment, ChargerEventObserver(this@ChargeEstimationFragment, 1)
    )
    chargerViewModel.unexpectedErrorSingleLiveEvent.observe(
        this@ChargeEstimationFragment, ChargerEventObserver(this@ChargeEstimationFragment, 2)
    )
    chargerViewModel.networkErrorSingleLiveEvent.observe(
        this@ChargeEstimationFragment, ChargerEventObserver(this@ChargeEstimationFragment, 3)
    )
    chargerViewModel.paytmBalanceLiveData.observe(
        this@ChargeEstimationFragment, ChargerEventObserver(this@ChargeEstimationFragment, 8)
    )
    chargerViewModel.selectedWallet.observe(
        this@ChargeEstimationFragment, ChargerEventObserver(this@ChargeEstimationFragment, 7)
    )
    // Observed for every charger type, although this fragment requests WelviVia data only in the
    // home-charger branch.
    welviViaViewModel.welviViaLiveData.observe(
        this@ChargeEstimationFragment, ChargerEventObserver(this@ChargeEstimationFragment, 15)
    )

    requireView().findViewById<Button>(R.id.btn_free_charger_proceed)
        .setOnClickListener(
            ChargerActionListener(this@ChargeEstimationFragment, 2)
        )

    requireView().findViewById<ConstraintLayout>(R.id.available_charging_time_container)
        .setOnClickListener(
            ChargerActionListener(this@ChargeEstimationFragment, 3)
        )
  }

  /**
   * Called first in onViewCreated; it registers the refresh flag with its own observer code and
   * the fragment as owner.
   */
  fun observeRefreshFlag() {
    chargerViewModel.refreshFlagLiveData.observe(
        this, ChargerEventObserver(this, 12)
    )
  }

  /**
   * Proceeds only when the estimate carries a raw time in minutes. It checks against the
   * fragment's own booking, or against the view model's booking when that booking's source
   * identifier contains "-ADMIN-" plus the current user id. With no such booking, the estimate is
   * shown directly. Any exception here, such as a non-numeric time, is caught and leaves the
   * screen unchanged.
   */
  fun showEstimationDetails(chargerModeDetails: ChargerModeDetails) {
    try {
      val timeInMins = chargerModeDetails.rawTimeModeValueInMins
      if (!timeInMins.isNullOrEmpty()) {
        Logger.tree.log(
            "Debug time mode value :" + chargerModeDetails.rawTimeModeValueInMins)
        // This holder is hidden right before each showEstimationFragment call, so the child
        // container takes its place; the sheet and redirect paths leave it as is.
        var tempEstimation = requireView().findViewById<ConstraintLayout>(
            R
                .id
                .sv_estimation_holder
        )

        if (advanceBooking == null && chargerViewModel.advanceBooking != null) {
          // only bookings created by an admin for this user limit the charging time
          val sourceIdentifier = chargerViewModel.advanceBooking?.sourceIdentifier
          if (sourceIdentifier != null && sourceIdentifier.contains(
                  "-ADMIN-" +
                      sharedPreferenceRepository
                          .getUserId()
              )
          ) {
            // autoStopTime is parsed as a double and truncated, so "12.7" gives a 12-minute
            // buffer; a missing value gives 5, and a non-numeric one throws into the outer catch.
            val bookingTime = chargerViewModel.advanceBooking?.let { BookingTimeUtils.getStartDate(it) }
            maxEstimationMins =
                chargerViewModel.advanceBooking?.estimatedPriceInfo?.autoStopTime
                    ?.toDouble()
                    ?.toInt()
                    ?: 5
            if (bookingTime != null) {

              // Seconds and milliseconds are zeroed on both times so the difference counts whole
              // minutes. For example, now 10:00:45 and a start at 10:30:00 give 30.
              val now = Date()
              val calendar = Calendar.getInstance()
              calendar.time = now
              calendar[Calendar.SECOND] = 0
              calendar[Calendar.MILLISECOND] = 0
              val currentTime = Calendar.getInstance()
              currentTime.time = bookingTime
              currentTime[Calendar.SECOND] = 0
              currentTime[Calendar.MILLISECOND] = 0
              // minutes left until the booking starts
              val mins = (currentTime.time.time - calendar.time.time) / 1000 / (60)

              // This branch redirects only when fewer minutes remain than the buffer. With 5 left
              // and a buffer of 5 it continues with a diff of 0, so any positive requested time
              // raises the sheet.
              if (mins < maxEstimationMins) {
                // booking starts too soon to allow charging
                mActivity.changeFragment(
                    ChargerAlreadyBookedFragment::class.java
                )
                return
              } else {
                // diff is the time available for charging. With a start 90 minutes away and a
                // buffer of 5, diff is 85: a 120-minute estimate raises the admin sheet, while a
                // 60-minute one is shown.
                val diff = mins - maxEstimationMins
                if ((
                        if (chargerModeDetails.rawTimeModeValueInMins != null) {
                          chargerModeDetails
                              .rawTimeModeValueInMins
                              ?.toDouble()
                              ?.roundToInt()
                        } else {
                          0
                        }
                            ?: 0
                    ) > diff
                ) {
                  showTimeLimitDialog(diff, bookingTime, true)
                  return
                } else {
                  tempEstimation.visibility = View.GONE
                  showEstimationFragment(chargerModeDetails)
                }
              }
            } else {
              tempEstimation.visibility = View.GONE
              showEstimationFragment(chargerModeDetails)
            }
          } else {
            tempEstimation.visibility = View.GONE
            showEstimationFragment(chargerModeDetails)
          }
        } else if (advanceBooking != null) {
          // The branch condition has already checked advanceBooking for non-null. Here mins is
          // computed before maxEstimationMins is refreshed from this booking.
          val scheduledTime = BookingTimeUtils.getStartDate(advanceBooking!!)
          val now = Date()
          val calendar = Calendar.getInstance()
          calendar.time = now
          calendar[Calendar.SECOND] = 0
          calendar[Calendar.MILLISECOND] = 0
          val currentTime = Calendar.getInstance()
          currentTime.time = scheduledTime
          currentTime[Calendar.SECOND] = 0
          currentTime[Calendar.MILLISECOND] = 0
          // minutes left until the booking starts
          val mins = (currentTime.time.time - calendar.time.time) / 1000 / (60)
          maxEstimationMins = advanceBooking?.estimatedPriceInfo?.autoStopTime?.toDouble()?.toInt()
              ?: 5
          // Unlike the admin branch this uses `<=`, so a start exactly the buffer away already
          // redirects.
          if (
              mins <=
              maxEstimationMins
          ) {
            // booking starts too soon to allow charging
            mActivity.changeFragment(
                ChargerAlreadyBookedFragment::class.java
            )
            return
          } else {
            // requested duration runs into the booking
            if ((
                    if (chargerModeDetails.rawTimeModeValueInMins != null) {
                      chargerModeDetails
                          .rawTimeModeValueInMins
                          ?.toDouble()
                          ?.roundToInt()
                    } else {
                      0
                    }
                        ?: 0
                ) > mins - maxEstimationMins
            ) {
              // The same available-time check as the admin path, but the sheet uses the non-admin
              // wording and title.
              showTimeLimitDialog(mins - maxEstimationMins, scheduledTime, false)
              return
            } else {
              tempEstimation.visibility = View.GONE
              showEstimationFragment(chargerModeDetails)
            }
          }
        } else {
          // No booking applies, so the estimate is shown straight away.
          tempEstimation.visibility = View.GONE
          showEstimationFragment(chargerModeDetails)
        }
      }
    } catch (ex: Exception) {
      // ignored
    }
  }

  /**
   * Fast chargers label the quick picks with the txt_amount_100 to txt_amount_400 strings, other
   * chargers with txt_amount_50 to txt_amount_300. The mode is stored under the localized amount
   * tab string.
   */
  fun showAmountMode() {
    requireView().findViewById<TextView>(R.id.tv_selected_mode_name).text =
        this@ChargeEstimationFragment.getString(R.string.charger_tab_amount)
    requireView().findViewById<TextView>(R.id.tv_charging_mode_value1).text =
        if (chargerViewModel.isFastCharger) {
          getString(
              R.string.txt_amount_100
          )
        } else {
          getString(R.string.txt_amount_50)
        }
    requireView().findViewById<TextView>(R.id.tv_charging_mode_value2).text =
        if (chargerViewModel.isFastCharger) {
          getString(
              R.string.txt_amount_200
          )
        } else {
          getString(R.string.txt_amount_100)
        }
    requireView().findViewById<TextView>(R.id.tv_charging_mode_value3).text =
        if (chargerViewModel.isFastCharger) {
          getString(
              R.string.txt_amount_300
          )
        } else {
          getString(R.string.txt_amount_200)
        }
    requireView().findViewById<TextView>(R.id.tv_charging_mode_value4).text =
        if (chargerViewModel.isFastCharger) {
          getString(
              R.string.txt_amount_400
          )
        } else {
          getString(R.string.txt_amount_300)
        }

    chargerViewModel.setChargingMode(
        this@ChargeEstimationFragment.getString(R.string.charger_tab_amount)
    )
    requireView().findViewById<TextView>(R.id.tv_gst).visibility = View.GONE
    if (chargerViewModel.isFastCharger) {
      getString(R.string.txt_amount_400)
    } else {
      getString(R.string.txt_amount_300)
    }
    // taxType follows the view model's selected duration index: 0 gives "EA", 1 gives "DA",
    // anything else gives "A".
    val selectedDurationIndex = chargerViewModel.selectedDurationIndex
    chargerViewModel.taxType =
        when (selectedDurationIndex) {
          0 -> "EA"
          1 -> "DA"
          else -> "A"
        }

    chargerViewModel.setChargingMode(
        this@ChargeEstimationFragment.getString(R.string.charger_tab_amount)
    )
    if (chargerViewModel.couponCode.equals("Paytm", ignoreCase = true)) {
      requireView().findViewById<TextView>(R.id.tv_gst).visibility = View.GONE
    } else {
      requireView().findViewById<TextView>(R.id.tv_gst).visibility = View.GONE
    }
    // Only the amount field stays visible; all other inputs, the info icon and the SOC text are
    // hidden.
    requireView().findViewById<EditText>(R.id.et_charging_mode_value).visibility = View.VISIBLE
    requireView().findViewById<EditTextWithSuffix>(R.id.et_units_mode_value).visibility = View.GONE
    requireView().findViewById<EditTextWithSuffix>(R.id.et_time_hrs_mode_value).visibility =
        View.GONE
    requireView().findViewById<EditTextWithSuffix>(R.id.et_time_mins_mode_value).visibility =
        View.GONE
    requireView().findViewById<EditTextWithSuffix>(R.id.et_soc_mode_value).visibility = View.GONE

    requireView().findViewById<ImageView>(R.id.info_icon_image).visibility = View.GONE
    requireView().findViewById<TextView>(R.id.soc_text).visibility = View.GONE
    // Clearing fires every field's watcher before proceed is hidden explicitly.
    clearInputs()
    setProceedButtonVisible(false)
  }

  /**
   * Stores taxType "B" and the literal mode "SOC", shows only the SOC input and its explanatory
   * text, then clears inputs and hides proceed.
   */
  fun showSocMode() {
    requireView().findViewById<TextView>(R.id.tv_selected_mode_name).text =
        this@ChargeEstimationFragment.getString(R.string.charger_tab_soc)
    requireView().findViewById<TextView>(R.id.tv_charging_mode_value1).text =
        getString(R.string.soc25)
    requireView().findViewById<TextView>(R.id.tv_charging_mode_value2).text =
        getString(R.string.soc50)
    requireView().findViewById<TextView>(R.id.tv_charging_mode_value3).text =
        getString(R.string.soc75)
    requireView().findViewById<TextView>(R.id.tv_charging_mode_value4).text =
        getString(R.string.soc100)

    chargerViewModel.taxType = "B"
    chargerViewModel.setChargingMode("SOC")

    requireView().findViewById<EditText>(R.id.et_charging_mode_value).visibility = View.GONE
    requireView().findViewById<EditTextWithSuffix>(R.id.et_units_mode_value).visibility = View.GONE
    requireView().findViewById<EditTextWithSuffix>(R.id.et_time_hrs_mode_value).visibility =
        View.GONE
    requireView().findViewById<EditTextWithSuffix>(R.id.et_time_mins_mode_value).visibility =
        View.GONE
    requireView().findViewById<TextView>(R.id.tv_gst).visibility = View.GONE
    requireView().findViewById<EditTextWithSuffix>(R.id.et_soc_mode_value).visibility =
        View.VISIBLE
    requireView().findViewById<ImageView>(R.id.info_icon_image).visibility = View.GONE
    requireView().findViewById<TextView>(R.id.soc_text).visibility = View.VISIBLE
    clearInputs()
    setProceedButtonVisible(false)
  }

  /**
   * Fast chargers offer 15 to 60 minute picks, others 1 to 4 hour picks. The mode is stored as the
   * literal "Estimated time". Unlike the other modes it does not hide proceed itself; clearing the
   * minutes field fires its watcher, which hides proceed once both time fields are empty.
   */
  fun showTimeMode() {
    requireView().findViewById<TextView>(R.id.tv_selected_mode_name).text =
        this@ChargeEstimationFragment.getString(R.string.charger_tab_time)
    requireView().findViewById<TextView>(R.id.tv_charging_mode_value1).text =
        this@ChargeEstimationFragment.getString(
            if (chargerViewModel.isFastCharger) R.string.fifteen_minutes else R.string.one_hr
        )
    requireView().findViewById<TextView>(R.id.tv_charging_mode_value2).text =
        this@ChargeEstimationFragment.getString(
            if (chargerViewModel.isFastCharger) R.string.thirty_minutes else R.string.two_hr
        )
    requireView().findViewById<TextView>(R.id.tv_charging_mode_value3).text =
        this@ChargeEstimationFragment.getString(
            if (chargerViewModel.isFastCharger) R.string.fortyfive_minutes else R.string.three_hr
        )
    requireView().findViewById<TextView>(R.id.tv_charging_mode_value4).text =
        this@ChargeEstimationFragment.getString(
            if (chargerViewModel.isFastCharger) R.string.sixty_minutes else R.string.four_hr
        )

    chargerViewModel.taxType = "D"
    chargerViewModel.setChargingMode("Estimated time")

    requireView().findViewById<TextView>(R.id.tv_gst).visibility = View.GONE
    requireView().findViewById<EditText>(R.id.et_charging_mode_value).visibility = View.GONE
    requireView().findViewById<EditTextWithSuffix>(R.id.et_units_mode_value).visibility = View.GONE
    requireView().findViewById<EditTextWithSuffix>(R.id.et_time_hrs_mode_value).visibility =
        View.VISIBLE
    requireView().findViewById<EditTextWithSuffix>(R.id.et_time_mins_mode_value).visibility =
        View.VISIBLE
    requireView().findViewById<EditTextWithSuffix>(R.id.et_soc_mode_value).visibility = View.GONE

    requireView().findViewById<ImageView>(R.id.info_icon_image).visibility = View.GONE
    requireView().findViewById<TextView>(R.id.soc_text).visibility = View.GONE
    clearInputs()
  }

  /**
   * Fast chargers get kwh20 and kwh30 as the last two picks instead of kwh15 and kwh20; taxType
   * becomes "E" and the mode is stored under the localized units tab string.
   */
  fun showUnitsMode() {
    requireView().findViewById<TextView>(R.id.tv_selected_mode_name).text =
        this@ChargeEstimationFragment.getString(R.string.charger_tab_units)
    requireView().findViewById<TextView>(R.id.tv_charging_mode_value1).text =
        this@ChargeEstimationFragment.getString(R.string.kwh5)
    requireView().findViewById<TextView>(R.id.tv_charging_mode_value2).text =
        this@ChargeEstimationFragment.getString(R.string.kwh10)
    requireView().findViewById<TextView>(R.id.tv_charging_mode_value3).text =
        if (chargerViewModel.isFastCharger) {
          this@ChargeEstimationFragment.getString(
              R.string.kwh20
          )
        } else {
          this@ChargeEstimationFragment.getString(R.string.kwh15)
        }
    requireView().findViewById<TextView>(R.id.tv_charging_mode_value4).text =
        if (chargerViewModel.isFastCharger) {
          this@ChargeEstimationFragment.getString(
              R.string.kwh30
          )
        } else {
          this@ChargeEstimationFragment.getString(R.string.kwh20)
        }

    chargerViewModel.taxType = "E"
    chargerViewModel.setChargingMode(this@ChargeEstimationFragment.getString(R.string.charger_tab_units))

    requireView().findViewById<TextView>(R.id.tv_gst).visibility = View.GONE
    requireView().findViewById<EditText>(R.id.et_charging_mode_value).visibility = View.GONE
    requireView().findViewById<EditTextWithSuffix>(R.id.et_units_mode_value).visibility =
        View.VISIBLE
    requireView().findViewById<EditTextWithSuffix>(R.id.et_time_hrs_mode_value).visibility =
        View.GONE
    requireView().findViewById<EditTextWithSuffix>(R.id.et_time_mins_mode_value).visibility =
        View.GONE
    requireView().findViewById<EditTextWithSuffix>(R.id.et_soc_mode_value).visibility = View.GONE

    requireView().findViewById<ImageView>(R.id.info_icon_image).visibility = View.GONE
    requireView().findViewById<TextView>(R.id.soc_text).visibility = View.GONE
    clearInputs()
    setProceedButtonVisible(false)
  }

  /**
   * Formats the booking start in 12-hour "hh:mm a" form and diff as hours and minutes: 85 gives "1
   * hour 25 mins", 120 gives "2 hour ", and 0 or less gives "0 mins". The admin flag picks the
   * alternate message and title.
   */
  @SuppressLint("SimpleDateFormat")
  fun showTimeLimitDialog(
      diff: Long,
      scheduledTime: Date,
      isAdminBooking: Boolean
  ) {
    val df = SimpleDateFormat("hh:mm a")
    val bookingDateString = df.format(scheduledTime)
    var timediff = ""
    if (diff <= 0) {
      timediff = "0 mins"
    } else {
      val min = (diff % 60).toInt()
      val hrs = (diff / 60).toInt()
      if (hrs > 0) {
        timediff = "$hrs hour "
      }
      if (min > 0) {
        timediff += "$min mins"
      }
    }
    var message = getString(R.string.max_estimation_time_popup, bookingDateString, timediff)
    val title: String
    if (isAdminBooking) {
      message = getString(R.string.max_estimation_time_popup_admin, bookingDateString, timediff)
      title = "Time Limit Exceeded"
    } else {
      title = "There is a scheduled session"
    }
    val listener =
        object : HtmlBottomSheet.HtmlListener {
          // Switches to time mode and pre-fills the longest allowed duration. The remaining time
          // is recomputed at tap time, because minutes may have passed while the sheet was open.
          override fun onPositiveClick() {
            if (isRepeatCharge) {
              requireView().findViewById<ConstraintLayout>(R.id.sv_estimation_holder).visibility =
                  View.VISIBLE
            }
            // Order matters: clear, reset the frames, select the time frame, then call
            // showTimeMode, which relabels the picks and clears the inputs again before the
            // prefill below.
            requireView().findViewById<FrameLayout>(R.id.tv_type_time_frame).visibility = View.VISIBLE
            clearInputs()
            resetModeSelectionViews()
            requireView().findViewById<FrameLayout>(R.id.tv_type_time_frame).isSelected = true

            showTimeMode()
            requireView().findViewById<ConstraintLayout>(R.id.id_repeat_last_charging).visibility = View.GONE
            // Converting the time left before the booking to hrs and min
            val now = Date()
            val calendar = Calendar.getInstance()
            calendar.time = now
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            val mayChargeTime = Calendar.getInstance()
            mayChargeTime.time = scheduledTime
            mayChargeTime[Calendar.SECOND] = 0
            mayChargeTime[Calendar.MILLISECOND] = 0

            // Holds milliseconds here and seconds after the next line, despite its name;
            // minutesLeft is whole minutes with seconds zeroed on both sides.
            var maxChargeHrs = mayChargeTime.time.time - calendar.time.time
            maxChargeHrs /= 1000
            val minutesLeft = maxChargeHrs / 60
            // not enough time left before the booking, the user can not charge
            if (minutesLeft <= maxEstimationMins) {
              mActivity.changeFragment(
                  ChargerAlreadyBookedFragment::class.java
              )
            } else {
              // With 100 minutes left and a buffer of 5, remainingMins is 95, so minutes gets "35"
              // and hours "1". With 45 left, minutes gets "40" and hours "0". Minutes are set
              // before hours, so the hours watcher sees both values.
              val remainingMins = minutesLeft - maxEstimationMins
              // showing the mins
              val hrs = remainingMins / 60
              val mins = remainingMins %
                  60
              if (remainingMins >= 60) {
                requireView().findViewById<EditTextWithSuffix>(R.id.et_time_mins_mode_value).setText(
                    mins.toString()
                )
                requireView().findViewById<EditTextWithSuffix>(R.id.et_time_hrs_mode_value).setText(
                    hrs.toString()
                )
              } else {
                requireView().findViewById<EditTextWithSuffix>(
                    R.id.et_time_mins_mode_value
                ).setText(remainingMins.toString())
                requireView().findViewById<EditTextWithSuffix>(R.id.et_time_hrs_mode_value).setText(
                    "0"
                )
              }
            }
          }

          // Declining ends the whole activity only for a repeat charge; otherwise the sheet simply
          // closes.
          override fun onNegativeClick() {
            if (isRepeatCharge) {
              mActivity.finish()
            }
          }
        }
    // The sheet is shown in the child fragment manager under the tag "estimation", with Yes and No
    // buttons and a visible title.
    val bottomSheet = AlertBottomSheet()
    val alertArguments = Bundle()
    alertArguments.putString("TITLE_TEXT_STRING", title)
    alertArguments.putString("DESC_TEXT_STRING", message)
    alertArguments.putString("OK_BTN_TEXT_STRING", "Yes")
    alertArguments.putString("NEGATIVE_BTN_TEXT_STRING", "No")
    alertArguments.putBoolean("HIDE_TITLE", false)
    bottomSheet.arguments = alertArguments
    bottomSheet.listener = listener
    bottomSheet.show(childFragmentManager, "estimation")
  }

  /**
   * Hides the back button and hands the amount, time and unit values to a new EstimationFragment.
   * SOC_BASED is read from the SOC frame's selected state, so the frame must already reflect the
   * mode.
   */
  fun showEstimationFragment(chargerModeDetails: ChargerModeDetails) {
    requireView().findViewById<View>(R.id.back_button_connect_charger).visibility = View.GONE

    val bundle =
        Bundle().apply {
          putString("AMOUNT", chargerModeDetails.amountModeValue)
          putString(
              "TIME", chargerModeDetails.timeModeValue
          )
          putString("UNIT", chargerModeDetails.unitsModeValue)
          val isSocBased =
              requireView().findViewById<FrameLayout>(R.id.tv_type_soc_frame).isSelected
          this.putBoolean("SOC_BASED", isSocBased)
        }
    val estimationFragment = EstimationFragment()
    estimationFragment.arguments = bundle
    val fm = childFragmentManager
    // Replaces whatever is in the estimate container and records the change on the child back
    // stack under the name "Estimation".
    fm.beginTransaction().apply {
      this.addToBackStack("Estimation")
      replace(R.id.fl_estimate_container, estimationFragment, "Estimation")
      commit()
    }
  }

  /**
   * Each setText("") fires that field's watcher, so proceed ends up hidden for empty inputs. The
   * amount field's hint is not reset, unlike the other four.
   */
  fun clearInputs() {
    requireView().findViewById<EditTextWithSuffix>(R.id.et_soc_mode_value).setText("")
    requireView().findViewById<EditText>(R.id.et_charging_mode_value).setText("")
    requireView().findViewById<EditTextWithSuffix>(R.id.et_units_mode_value).setText("")
    requireView().findViewById<EditTextWithSuffix>(R.id.et_time_hrs_mode_value).setText("")
    requireView().findViewById<EditTextWithSuffix>(R.id.et_time_mins_mode_value).setText("")

    requireView().findViewById<EditTextWithSuffix>(R.id.et_units_mode_value).hint = "0"
    requireView().findViewById<EditTextWithSuffix>(R.id.et_time_hrs_mode_value).hint = "0"
    requireView().findViewById<EditTextWithSuffix>(R.id.et_time_mins_mode_value).hint = "0"
    requireView().findViewById<EditTextWithSuffix>(R.id.et_soc_mode_value).hint = "0"
  }

  fun getChargingStationAddress(): TextView {
    return chargingStationAddress
  }

  override fun onClick(view: View?) {
    when (view?.id) {
      // Every mode frame follows the same order: clear inputs, deselect all frames, select this
      // one, apply the mode, then hide the repeat-last section.
      R.id.tv_type_amount_frame -> {

        clearInputs()
        resetModeSelectionViews()
        requireView().findViewById<FrameLayout>(R.id.tv_type_amount_frame).isSelected = true
        showAmountMode()
        requireView().findViewById<ConstraintLayout>(R.id.id_repeat_last_charging).visibility = View.GONE
      }

      R.id.tv_type_soc_frame -> {

        clearInputs()
        resetModeSelectionViews()
        requireView().findViewById<FrameLayout>(R.id.tv_type_soc_frame).isSelected = true
        showSocMode()
        requireView().findViewById<ConstraintLayout>(R.id.id_repeat_last_charging).visibility = View.GONE
      }

      R.id.tv_type_time_frame -> {

        clearInputs()
        resetModeSelectionViews()
        requireView().findViewById<FrameLayout>(R.id.tv_type_time_frame).isSelected = true
        showTimeMode()
        requireView().findViewById<ConstraintLayout>(R.id.id_repeat_last_charging).visibility = View.GONE
      }

      R.id.tv_type_unit_frame -> {

        clearInputs()
        resetModeSelectionViews()
        requireView().findViewById<FrameLayout>(R.id.tv_type_unit_frame).isSelected = true
        showUnitsMode()
        requireView().findViewById<ConstraintLayout>(R.id.id_repeat_last_charging).visibility = View.GONE
      }

      // Shows a tooltip anchored on the info button with a fixed SOC security-amount message; the
      // non-null assertion on the context requires the fragment to be attached.
      R.id.info_icon_image -> {
        val info = this@ChargeEstimationFragment.getString(R.string.soc_info_message)
        String.format(info, 350)
        TooltipHelper.showTooltip(
            this@ChargeEstimationFragment.getContext()!!,
            infoButton,
            "For SOC based charging, ₹350 will be blocked as security amount from your payment method. After completion of this charging session, the deduction will happen as per the actual consumption.",
            true
        )
      }
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    // attachToRoot is false because the fragment manager adds the returned view to the container.
    return inflater.inflate(R.layout.fragment_charge_estimation, container, false)
  }

  fun getRateView(): TextView {
    return rateView
  }

  /**
   * Besides toggling proceed, this hides the repeat-last section on every call, so any input check
   * also removes that section.
   */
  fun setProceedButtonVisible(visible: Boolean) {
    val visibility = if (visible) View.VISIBLE else View.GONE
    requireView().findViewById<Button>(R.id.btn_proceed)
        .setVisibility(visibility)
    requireView().findViewById<ConstraintLayout>(R.id.id_repeat_last_charging).visibility = View.GONE
  }

  companion object {
    const val DEFAULT_FLAG: Int = 0
  }
}
