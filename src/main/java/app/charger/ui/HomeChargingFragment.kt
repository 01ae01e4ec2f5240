/*
 * Shows the status of a home charging session: the labels, remaining time, OTP line and stop
 * button follow an activity-scoped ChargingBookingViewModel. onAttach injects dependencies and
 * gets the view model. onViewCreated hides the public fields, sets up three click targets and
 * subscribes observers to the view model's LiveData. onResume and onPause clear and set the view
 * model's stop flag, and onResume also asks it to poll. Three CountDownTimers animate dots for the
 * fetching label, the charging label and the remaining-time calculation, each paired with a
 * Boolean that start calls check; every show, update, start and stop method goes through
 * requireView, so it throws while the fragment has no view.
 */
package app.charger.ui

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.bottomsheet.ErrorBottomSheet
import app.help.InjectionUtils
import logging.Logger
import app.prefs.SessionStore
import base.ui.BaseActivity
import base.ui.BaseFragment
import base.ui.BaseViewModel
import base.ui.ViewModelFactory
import com.melnoto.evapp.R
import com.melnoto.evapp.features.home.HomeActivity
import app.home.observers.HomeMapFragment
import javax.inject.Inject
import kotlin.math.roundToInt

class HomeChargingFragment : BaseFragment() {
    /**
     * Set only when the host is a HomeActivity; onAttach reads it right after, so any other host
     * makes that read throw UninitializedPropertyAccessException.
     */
    lateinit var mActivity: BaseActivity
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var chargerViewModel: ChargingBookingViewModel
    /**
     * Set to true by showStopPending after the stop button is disabled; nothing in this class
     * resets it.
     */
    @JvmField
    var isStopPending:Boolean = false

    /**
     * Assigned in onViewCreated and read by showChargingText and stopChargingDots, so those must
     * not run earlier; dotAnimation goes with the charging text and dotAnimation2 with the
     * fetching text.
     */
    lateinit var dotAnimation: CountDownTimer
    lateinit var dotAnimation2: CountDownTimer
    /**
     * The start methods skip their timer while this or isDotRunning2 is true; the stop methods
     * reset them to false, and this class never sets them to true.
     */
    @JvmField
    var isDotRunning: Boolean = false
    @JvmField
    var isDotRunning2: Boolean = false
    /**
     * Cleared by stopChargingDots and stopFetchingStatusAnimation respectively; this class never
     * sets either back to true.
     */
    @JvmField
    var isDotEnabled: Boolean = true
    @JvmField
    var isFetchingDotEnabled: Boolean = true
    @Inject
    lateinit var sharedPreferenceRepository: SessionStore

    // Animates the dots next to the remaining-time label while it is being calculated
    var calculatingDotsTimer: CountDownTimer? = null
    /**
     * Checked by startCalculatingDots so a running timer is not started again; reset only in
     * stopCalculatingDots.
     */
    @JvmField
    var isCalculatingDotsRunning: Boolean = false


    override fun onAttach(context: Context) {
        InjectionUtils.injectFragment(this)
        val activity = activity
        if (activity is HomeActivity) {
            mActivity = activity
        }
        chargerViewModel =
            ViewModelProvider(mActivity, viewModelFactory).get(ChargingBookingViewModel::class.java)
        super.onAttach(context)
    }

    /**
     * Marks the session stopped on the view model, then cancels all three dot timers so none keeps
     * ticking on a paused screen; onResume reverses the flag.
     */
    override fun onPause() {
        super.onPause()
        chargerViewModel.isChargingStopped = true
        stopChargingDots()
        stopFetchingStatusAnimation()
        stopCalculatingDots()
    }

    override fun onResume() {
        super.onResume()
        chargerViewModel.isChargingStopped = false
        // A fresh status poll is requested on every resume, not only the first.
        chargerViewModel.pollChargingStatus()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the charger name, close button and rate fields and puts the home-charger label in
        // the station title.
        requireView().findViewById<TextView>(R.id.tv_charger_name).visibility = GONE
        requireView().findViewById<ImageView>(R.id.close_button_connect_charger).visibility =
            GONE
        requireView().findViewById<TextView>(R.id.tv_charger_regulate_rate).visibility = GONE
        requireView().findViewById<TextView>(R.id.tv_charger_rate).visibility = GONE
        requireView().findViewById<TextView>(R.id.tv_charging_station_name).text =
            getString(R.string.home_charger)

        // The EVSE id is read once from the current LiveData value, not observed; when it is null
        // or empty the address field keeps its layout text.
        val evseId = chargerViewModel.evseIdLiveData.value
        if (!evseId.isNullOrEmpty()) {
            val view=requireView().findViewById<TextView>(R.id.tv_charging_station_address)
            view.text = String.format(getString(R.string.eves_id_home_profile), evseId)

        }
        requireView().findViewById<ImageView>(R.id.img_expand_btn).setOnClickListener(
            ChargerClickListener(
                this, 0
            )
        )
        requireView().findViewById<Button>(R.id.stop_charging_button)
            .setOnClickListener(ChargerClickListener(this, 1))
        requireView().findViewById<ImageView>(R.id.iv_refresh_status).setOnClickListener(
            ChargerClickListener(
                this, 2
            )
        )
        // Every observer is tied to viewLifecycleOwner, so it is dropped when the view is
        // destroyed and a re-created view subscribes afresh without stacking duplicates.
        LiveDataBinder.bindObserver(this, 13, chargerViewModel.progressBarMutableLiveData,viewLifecycleOwner)
        LiveDataBinder.bindObserver(this, 10, chargerViewModel.genericResponseLiveData,viewLifecycleOwner)
        LiveDataBinder.bindObserver(this, 3, chargerViewModel.completedStatusLiveData,viewLifecycleOwner)
        LiveDataBinder.bindObserver(this, 12, chargerViewModel.startingStatusLiveData,viewLifecycleOwner)
        LiveDataBinder.bindObserver(this, 4, chargerViewModel.bookingSuccessAltLiveData,viewLifecycleOwner)
        LiveDataBinder.bindObserver(this, 5, chargerViewModel.apiErrorSingleLiveEvent,viewLifecycleOwner)
        LiveDataBinder.bindObserver(this, 6, chargerViewModel.unexpectedErrorSingleLiveEvent,viewLifecycleOwner)
        LiveDataBinder.bindObserver(this, 7, chargerViewModel.networkErrorSingleLiveEvent,viewLifecycleOwner)
        LiveDataBinder.bindObserver(this, 9, chargerViewModel.pendingStatusLiveData,viewLifecycleOwner)
        // errorFlagLiveData, like delayedStatusLiveData below, is observed directly with a
        // ChargerObserver rather than through LiveDataBinder.
        chargerViewModel.errorFlagLiveData.observe(viewLifecycleOwner, ChargerObserver(this, 11))

        requireView().findViewById<TextView>(R.id.txt_animation_dots_home_charger).visibility =
            VISIBLE
        // Both dot timers and the calculating timer are assigned before onViewCreated returns, so
        // any later start or stop call finds the lateinit fields initialised.
        dotAnimation = ChargingStatusTimer2(this)
        calculatingDotsTimer = CalculatingDotsTimer(this)
        requireView().findViewById<TextView>(R.id.txt_animation_dots_home_charger).visibility =
            VISIBLE
        dotAnimation2 = DotsAnimationTimer(this)
        LiveDataBinder.bindObserver(this, 1, chargerViewModel.stoppedStatusLiveData,viewLifecycleOwner)
        LiveDataBinder.bindObserver(this, 2, chargerViewModel.chargingStatusLiveData,viewLifecycleOwner)
        chargerViewModel.delayedStatusLiveData.observe(viewLifecycleOwner, ChargerObserver(this, 8))
        // With the stored preference saying charging is SOC based, remaining time shows NA from
        // the start instead of waiting for a duration.
        if (sharedPreferenceRepository.isChargingSocBased()) {
            showRemainingTimeNa()
        }
        LiveDataBinder.bindObserver(this, 0, chargerViewModel.firstResultLiveData,viewLifecycleOwner)
    }


    /**
     * SOC mode, from either the view model's mode details or the stored preference, always wins
     * and shows NA; chargerModeDetails must be non-null or the !! throws. Otherwise a numeric
     * string fills the hours and minutes fields, and empty or unparseable text shows the
     * calculating box with dots.
     */
    fun updateRemainingTime(duration: String) {
        if (chargerViewModel.chargerModeDetails!!.isSOCModeSelected || sharedPreferenceRepository.isChargingSocBased()) {
            showRemainingTimeNa()
        } else {
            var isVisible = false
            // The exact literal "less than a minute" is matched before numeric parsing, which
            // would fail on it and fall into the catch.
            if (duration.isNotEmpty() && duration == "less than a minute") {
                stopCalculatingDots()
                requireView().findViewById<LinearLayout>(R.id.calculating_section_box).visibility =
                    GONE
                requireView().findViewById<LinearLayout>(R.id.time_container_box).visibility =
                    VISIBLE
                requireView().findViewById<TextView>(R.id.remaining_time_value_tv).text =
                    "Less than 1"
                requireView().findViewById<TextView>(R.id.mins_tv).text =
                    getString(R.string.minute_single)
                requireView().findViewById<TextView>(R.id.remaining_time_value_tv).visibility =
                    VISIBLE
                requireView().findViewById<TextView>(R.id.remaining_hrs_value_tv).visibility =
                    GONE
                requireView().findViewById<TextView>(R.id.mins_tv).visibility = VISIBLE
                requireView().findViewById<TextView>(R.id.hrs_tv).visibility = GONE
            } else if (duration.isNotEmpty()) {
                stopCalculatingDots()
                requireView().findViewById<LinearLayout>(R.id.calculating_section_box).visibility =
                    GONE
                requireView().findViewById<LinearLayout>(R.id.time_container_box).visibility =
                    VISIBLE
                try {
                    // The value is rounded and split by 60: "125.6" becomes 126, so the hours
                    // field gets 2 and the minute field 6; "45" hides the hours pair with
                    // INVISIBLE, keeping its space, and shows 45.
                    val timeInSeconds = duration.toFloat().roundToInt()
                    val hours = timeInSeconds / 60
                    val seconds = timeInSeconds % 60
                    if (hours > 0) {
                        requireView().findViewById<TextView>(R.id.remaining_hrs_value_tv).text =
                            hours.toString()
                        requireView().findViewById<TextView>(R.id.remaining_hrs_value_tv).visibility =
                            VISIBLE
                        requireView().findViewById<TextView>(R.id.hrs_tv).visibility = VISIBLE
                    } else {
                        requireView().findViewById<TextView>(R.id.remaining_hrs_value_tv).visibility =
                            INVISIBLE
                        requireView().findViewById<TextView>(R.id.hrs_tv).visibility = INVISIBLE
                    }
                    // Negative input gives a negative remainder: "-30" yields 0 and -30, so both
                    // pairs become invisible.
                    if (seconds >= 0) {
                        requireView().findViewById<TextView>(R.id.remaining_time_value_tv).text =
                            seconds.toString()
                        requireView().findViewById<TextView>(R.id.remaining_time_value_tv).visibility =
                            VISIBLE
                        requireView().findViewById<TextView>(R.id.mins_tv).text =
                            getString(R.string.mins)
                        requireView().findViewById<TextView>(R.id.mins_tv).visibility = VISIBLE
                    } else {
                        requireView().findViewById<TextView>(R.id.remaining_time_value_tv).visibility =
                            INVISIBLE
                        requireView().findViewById<TextView>(R.id.mins_tv).visibility = INVISIBLE
                    }
                } catch (e: Exception) {
                    // Text that is not a number, such as "abc", lands here and is treated like an
                    // empty string: the time box is hidden and the calculating box returns.
                    requireView().findViewById<LinearLayout>(R.id.calculating_section_box).visibility =
                        VISIBLE
                    isVisible = true
                    requireView().findViewById<LinearLayout>(R.id.time_container_box).visibility = GONE
                }
            } else {
                requireView().findViewById<LinearLayout>(R.id.calculating_section_box).visibility =
                    VISIBLE
                isVisible = true
                requireView().findViewById<LinearLayout>(R.id.time_container_box).visibility = GONE
            }

            // Only the two calculating-box paths reach this; both numeric paths stopped the dots
            // instead.
            if (isVisible) {
                isShowRemainingTime = true
                startCalculatingDots()
            }
        }
    }

    /**
     * Not cancelable, so back or an outside tap cannot dismiss it and only OK, handled by
     * HomeChargingSummaryClickListener, closes it; shown on this fragment's child fragment
     * manager.
     */
    fun showChargingCompleteDialog() {
        val errorBottomSheet = ErrorBottomSheet()
        val data = Bundle()
        data.putString("TITLE_TEXT_STRING", resources.getString(R.string.completed))
        data.putString(
            "DESC_TEXT_STRING", resources.getString(R.string.charging_session_successfully_completed)
        )
        data.putString("OK_BTN_TEXT_STRING", resources.getString(R.string.ok))
        errorBottomSheet.arguments = data
        errorBottomSheet.isCancelable = false
        errorBottomSheet.listener = HomeChargingSummaryClickListener(this)
        errorBottomSheet.show(childFragmentManager, "")
    }

    /**
     * Clears the stored charging OTP before showing the sheet. The sheet goes on the activity's
     * fragment manager, so activity must be non-null or the !! throws; its OK handler swaps in
     * HomeMapFragment only when the host is a HomeActivity.
     */
    fun showChargingStoppedDialog() {
        sharedPreferenceRepository.setChargingOtp(null)
        val title = getString(R.string.charging_stopped_title)
        val desc = getString(R.string.soc_garbage_desc)
        val okBtnText = getString(R.string.ok)
        val clickEvent = object : ErrorBottomSheet.ErrorListener {
            override fun onClick() {
                val navVal = activity
                if (navVal is HomeActivity) {
                    navVal.changeFragment(HomeMapFragment::class.java)
                }
            }
        }
        val errorMessage = ErrorBottomSheet()
        val args = bundleOf("TITLE_TEXT_STRING" to title, "DESC_TEXT_STRING" to desc)
        args.putString("OK_BTN_TEXT_STRING", okBtnText)
        args.putInt("TITLE_TEXT_COLOUR", R.color.black)
        args.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text)
        errorMessage.arguments = args
        errorMessage.listener = clickEvent
        errorMessage.show(activity?.supportFragmentManager!!, null)
    }

    /**
     * Also hides the dots label shared with the charging timer, so a caller that still wants dots
     * must show it again, as showChargingText does.
     */
    fun stopFetchingStatusAnimation() {
        requireView().findViewById<TextView>(R.id.txt_animation_dots_home_charger).visibility =
            GONE
        val timer = dotAnimation2
        isDotRunning2 = false
        timer.cancel()
        isFetchingDotEnabled = false
        Logger.d("Timer : cancel()  startDotAnimation  $isDotEnabled")
    }

    override fun getViewModel(): BaseViewModel {
        return chargerViewModel
    }

    /**
     * Matching is exact and case-sensitive; any unlisted type, including spacing or case variants,
     * falls back to the plain circle. "Bharat AC001" and "Bharat DC001 GB/T" share the IEC icon,
     * while the 20234.3 variant has its own.
     */
    fun getConnectorIconRes(connectorType: String): Int {
        return when (connectorType) {
            "CCS-1", "Type 1 CCS Combo 1" -> R.drawable.ic_blue_connector_type1_css_combo1
            "CCS-2", "Type 2 CCS Combo 2" -> R.drawable.ic_blue_connector_type2_css_combo2
            "Type 1" -> R.drawable.ic_blue_connector_type_1
            "AC Type-2" -> R.drawable.ic_blue_connector_type_2
            "Bharat AC001" -> R.drawable.ic_blue_connector_iec
            "GB/T" -> R.drawable.ic_blue_connector_gbt
            "Bharat DC001 GB/T" -> R.drawable.ic_blue_connector_iec
            "AC Plug Point" -> R.drawable.ic_blue_connector_plug
            "Bharat DC001 GB/T 20234.3" -> R.drawable.blue_icon_bharat_dc001_gbt
            "Tesla Charger" -> R.drawable.ic_blue_connector_tesla
            "CHAdeMO" -> R.drawable.ic_blue_connector_chademo
            else -> R.drawable.img_white_solid_circle
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_home_charging_status, container, false)

    /**
     * Null and empty both hide the line; otherwise the OTP label and the value are joined by one
     * space.
     */
    fun updateOtp(chargingOtp: String?) {
        if (chargingOtp.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.otp_tv).visibility = GONE
        } else {
            requireView().findViewById<TextView>(R.id.otp_tv).text = "${getString(R.string.otp)} $chargingOtp"
            requireView().findViewById<TextView>(R.id.otp_tv).visibility = VISIBLE
        }
    }

    /**
     * Writes NA into the hours value field and hides the hours label and both minute views; the
     * hours value's own visibility is left as it was.
     */
    fun showRemainingTimeNa() {
        requireView().findViewById<TextView>(R.id.remaining_hrs_value_tv).text = getString(R.string.na)
        requireView().findViewById<TextView>(R.id.hrs_tv).visibility = GONE
        requireView().findViewById<TextView>(R.id.remaining_time_value_tv).visibility = GONE
        requireView().findViewById<TextView>(R.id.mins_tv).visibility = GONE
    }

    /**
     * Swaps the charging label and dots for the preparing-to-stop message and disables the stop
     * button so it cannot be pressed again from this screen.
     */
    fun showStopPending() {
        requireView().findViewById<TextView>(R.id.charging_tv).visibility = INVISIBLE
        this@HomeChargingFragment.stopChargingDots()
        requireView().findViewById<TextView>(R.id.txt_animation_dots_home_charger).visibility = INVISIBLE
        requireView().findViewById<TextView>(R.id.tv_error_msg).visibility = VISIBLE
        requireView().findViewById<Button>(R.id.stop_charging_button).isEnabled = false
        requireView().findViewById<TextView>(R.id.tv_error_msg).text = getString(R.string.preparing_to_stop)
        isStopPending = true
    }

    /**
     * Clears and shows the dots text; the timer starts only while isCalculatingDotsRunning is
     * false, and the ?. call makes this a no-op for the timer if it was never assigned.
     */
    fun startCalculatingDots() {
        requireView().findViewById<TextView>(R.id.calculating_dots).visibility = VISIBLE
        requireView().findViewById<TextView>(R.id.calculating_dots).text = ""
        if (!isCalculatingDotsRunning) calculatingDotsTimer?.start()
    }

    /**
     * Order matters: stopFetchingStatusAnimation hides the dots label, which is made visible again
     * two lines down. A chargingProgress of exactly 0.0 picks the charging-progress string; any
     * other value picks the plain charging string.
     */
    fun showChargingText() {
        this@HomeChargingFragment.stopFetchingStatusAnimation()
        requireView().findViewById<TextView>(R.id.charging_tv).text = getString(if (chargingProgress == 0.0) R.string.charging_progress else R.string.charging)
        requireView().findViewById<TextView>(R.id.txt_animation_dots_home_charger).visibility = VISIBLE
        if (!isDotRunning) dotAnimation.start()
    }

    /**
     * Shows the fetching text and starts dotAnimation2 unless its flag says it is running;
     * dotAnimation is left untouched.
     */
    fun startFetchingStatus() {
        requireView().findViewById<TextView>(R.id.charging_tv).visibility = VISIBLE
        requireView().findViewById<TextView>(R.id.charging_tv).text = getString(R.string.fetch_charging_status)
        if (!this@HomeChargingFragment.isDotRunning2) dotAnimation2.start()
    }

    /**
     * The dots view is hidden even when the timer is null; the two flags are reset only when a
     * timer exists.
     */
    fun stopCalculatingDots() {
        requireView().findViewById<TextView>(R.id.calculating_dots).visibility = GONE
        calculatingDotsTimer?.let {
            this@HomeChargingFragment.isCalculatingDotsRunning = false
            it.cancel()
            this@HomeChargingFragment.isShowRemainingTime = false
        }
    }

    /**
     * True by default; set again when updateRemainingTime shows the calculating box and cleared by
     * stopCalculatingDots.
     */
    @JvmField
    var isShowRemainingTime: Boolean = true
    /**
     * Read only by showChargingText, where exactly 0.0 selects the other label; this class never
     * assigns it.
     */
    @JvmField
    var chargingProgress = 0.0

    /**
     * Counterpart of stopFetchingStatusAnimation for the charging timer; it also hides the shared
     * dots label, which onPause and showStopPending depend on.
     */
    fun stopChargingDots() {
        requireView().findViewById<TextView>(R.id.txt_animation_dots_home_charger).visibility = GONE
        val e = dotAnimation
        isDotRunning = false
        e.cancel()
        isDotEnabled = false
        Logger.d("Timer : cancel()  startDotAnimation  $isDotEnabled")
    }
}
