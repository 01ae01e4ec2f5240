/*
 * Shows the live state of a charging session: a charging GIF, status text with animated dots, the
 * remaining time and an OTP, with buttons to stop, close and refresh. onAttach resolves the host
 * activity, runs injection and gets a ChargingBookingViewModel at activity scope. onViewCreated
 * requests the active bookings and registers the view model's LiveData streams through
 * ObserveHelper or ChargingEventObserver, each with this fragment and an integer key. onResume
 * starts status polling and onPause halts it and cancels the CountDownTimers that drive the
 * status, dots and calculating animations. Those timers and observer helpers receive the fragment
 * itself, so its public methods and @JvmField flags are state shared with them.
 */
package app.charger.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.melnoto.evapp.R
import com.melnoto.evapp.features.charger.ChargerActivity
import com.melnoto.evapp.features.charger.entity.StopChargingRequestEntity
import com.melnoto.evapp.features.home.HomeActivity
import com.melnoto.evapp.features.home.entity.GetAllActiveBookingsRequestEntity
import app.bottomsheet.ErrorBottomSheet
import app.bottomsheet.HtmlBottomSheet
import app.help.InjectionUtils
import app.home.observers.StationViewModel
import app.prefs.SessionStore
import base.ui.BaseActivity
import base.ui.BaseFragment
import base.ui.BaseViewModel
import base.ui.ViewModelFactory
import logging.Logger
import java.util.TimerTask
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Acts as its own click listener for the stop, close and refresh buttons and dispatches on the
 * view id in onClick.
 */
class ChargingStatusFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set in onAttach only when the host is ChargerActivity or HomeActivity; under any other host
     * it stays uninitialized and the first read throws.
     */
    lateinit var mActivity: BaseActivity
    /**
     * Comes from the activity-scoped provider, so it outlives this fragment's view and is shared
     * with other fragments of the same activity.
     */
    lateinit var mViewModel: ChargingBookingViewModel

    /**
     * Must be injected before onAttach builds either ViewModelProvider.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelFactory

    /**
     * Read for the SOC-based flag, the in-progress profile type, the active booking id and the
     * per-station percentage-error flag; also used to clear the saved OTP.
     */
    @Inject
    lateinit var sharedPreferenceRepository: SessionStore

    @JvmField
    var isStopRequestHandled = false
    @JvmField
    var isTimerPaused = false
    @JvmField
    var isStatusRefreshing = false
    /**
     * Checked on every onResume; while it is true, each resume shows the completion dialog again.
     */
    @JvmField
    var isChargingCompleted = false
    @JvmField
    var timer: TimerTask? = null
    @JvmField
    var isTimerEnabled = true
    /**
     * Guard read by showFetchingStatus so countDownTimer is not started twice;
     * stopFetchStatusTimer clears it.
     */
    @JvmField
    var isTimerRunning = false
    @JvmField
    var countDownTimer: CountDownTimer? = null
    /**
     * Set by showPreparingToStop; nothing in this class clears it.
     */
    @JvmField
    var isStopPending = false
    @JvmField
    var dotAnimationTimer: CountDownTimer? = null
    /**
     * Guard read by showChargingStatus before starting dotAnimationTimer; stopDotAnimation clears
     * it.
     */
    @JvmField
    var isDotTimerRunning = false
    @JvmField
    var isDotTimerEnabled = true

    lateinit var homeViewModel: StationViewModel
    @JvmField
    var countDownTimer2: CountDownTimer? = null

    /**
     * Set true whenever the calculating box is shown, and set false by stopCalculatingTimer.
     */
    @JvmField
    var isCalculatingShown = true
    /**
     * When true, startCalculatingTimer shows the empty dots view but does not start
     * countDownTimer2; stopCalculatingTimer resets it to false.
     */
    @JvmField
    var calculatingAnimationDisabled = false
    /**
     * Exactly 0.0 selects the charging_progress text in showChargingStatus; any other value
     * selects charging_status_1.
     */
    @JvmField
    var chargingProgress = 0.0
    /**
     * When false the remaining-hours value is hidden on status updates.
     */
    @JvmField
    var isShowRemainingTime: Boolean = true

    @JvmField
    var statusTitle: String = ""
    @JvmField
    var statusDescription: String = ""
    /**
     * Refreshed from preferences on each onResume, empty when none is stored; passed to the
     * summary screen from showInfoDialog.
     */
    @JvmField
    var chargeProfileId: String = ""
    /**
     * Refreshed on each onResume; a case-sensitive HOME value counts as authorized in
     * updateRemainingTime and it also goes into the summary bundle.
     */
    @JvmField
    var chargeProfileType: String = ""

    /**
     * Order matters: the host must be resolved and injection must run before mViewModelFactory is
     * used, and super.onAttach runs last. The host is taken from activity, not from the context
     * argument.
     */
    override fun onAttach(context: Context) {
        if (activity is ChargerActivity) {
            mActivity = activity as ChargerActivity
        } else if (activity is HomeActivity) {
            mActivity = activity as HomeActivity
        }
        InjectionUtils.inject(this)
        // Activity scope lets the booking and charging state survive this fragment being replaced
        // within the same activity.
        mViewModel = ViewModelProvider(
            mActivity,
            mViewModelFactory,
        )
            .get(ChargingBookingViewModel::class.java)

        // Scoped to this fragment, so each new fragment instance gets its own StationViewModel.
        homeViewModel = ViewModelProvider(
            this,
            mViewModelFactory,
        )
            .get(StationViewModel::class.java)
        super.onAttach(context)
    }

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_charging_status, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Glide ties the GIF load to this fragment's lifecycle.
        Glide.with(this).asGif()
            .load(R.drawable.charging_animation_new).into(view.findViewById<ImageView>(R.id.battery_image))

        // The three timers are only built here: countDownTimer2 is started by
        // startCalculatingTimer just below, countDownTimer by showFetchingStatus and
        // dotAnimationTimer by showChargingStatus.
        dotAnimationTimer = ChargingDotsTimer(this)
        view.findViewById<TextView>(R.id.txt_animation_dots).visibility = View.VISIBLE

        countDownTimer = ChargingStatusTimer(this)
        countDownTimer2 = DotsCountDownTimer(this)

        view.apply {
            findViewById<Button>(R.id.stop_charging_button).setOnClickListener(
                this@ChargingStatusFragment,
            )
            findViewById<ImageView>(R.id.close_button_charging).setOnClickListener(
                this@ChargingStatusFragment,
            )
            findViewById<ImageView>(R.id.iv_refresh).setOnClickListener(
                this@ChargingStatusFragment,
            )
        }
        // Starts in the calculating state; the time box stays hidden until updateRemainingTime or
        // showTimeUnavailable has a value to show.
        view.findViewById<LinearLayout>(R.id.calculating_section_box).visibility = View.VISIBLE
        view.findViewById<LinearLayout>(R.id.time_container_box).visibility = View.GONE
        isCalculatingShown = true
        startCalculatingTimer()

        mViewModel.run {
            // postValue turns the progress indicator on before the active-bookings request is
            // sent; the reply goes to BookingListCallback built with the view model.
            progressBarMutableLiveData.postValue(true)
            // A null profile id is sent as an empty string.
            val request = GetAllActiveBookingsRequestEntity(
                preferenceManager.getUserId(),
                preferenceManager.getProfileId().orEmpty(),
                preferenceManager.getProfileType(),
            )
            profileManagementRepository.getAllActiveBookings(
                request,
                BookingListCallback(this),
            )

            // Every stream uses viewLifecycleOwner, so observers are dropped when the view is
            // destroyed and added again when it is recreated; the integer keys are passed through
            // as given.
            ObserveHelper.observeLiveData(
                this@ChargingStatusFragment,
                8,
                activeBookingsLiveData,
                viewLifecycleOwner,
            )
            ObserveHelper.observeLiveData(
                this@ChargingStatusFragment,
                9,
                chargingStatusLiveData,
                viewLifecycleOwner,
            )
            ObserveHelper.observeLiveData(
                this@ChargingStatusFragment,
                14,
                genericResponseLiveData,
                viewLifecycleOwner,
            )
            ObserveHelper.observeLiveData(
                this@ChargingStatusFragment,
                15,
                completedStatusLiveData,
                viewLifecycleOwner,
            )
            ObserveHelper.observeLiveData(
                this@ChargingStatusFragment,
                7,
                progressBarMutableLiveData,
                viewLifecycleOwner,
            )
            ObserveHelper.observeLiveData(
                this@ChargingStatusFragment,
                11,
                apiErrorSingleLiveEvent,
                viewLifecycleOwner,
            )
            ObserveHelper.observeLiveData(
                this@ChargingStatusFragment,
                12,
                unexpectedErrorSingleLiveEvent,
                viewLifecycleOwner,
            )
            ObserveHelper.observeLiveData(
                this@ChargingStatusFragment,
                13,
                networkErrorSingleLiveEvent,
                viewLifecycleOwner,
            )

            ObserveHelper.observeLiveData(
                this@ChargingStatusFragment,
                2,
                startingStatusLiveData,
                viewLifecycleOwner,
            )

            ObserveHelper.observeLiveData(
                this@ChargingStatusFragment,
                1,
                pendingStatusLiveData,
                viewLifecycleOwner,
            )

            ObserveHelper.observeLiveData(
                this@ChargingStatusFragment,
                6,
                stoppedStatusLiveData,
                viewLifecycleOwner,
            )

            // errorFlagLiveData and delayedStatusLiveData take a ChargingEventObserver directly
            // rather than going through ObserveHelper, again with the fragment and an integer key.
            errorFlagLiveData.observe(
                viewLifecycleOwner,
                ChargingEventObserver(
                    this@ChargingStatusFragment,
                    10,
                ),
            )
            // Only the presence of SHOW_STOP_CONFIRMATION counts, not its value; the sheet is
            // shown at once, before the remaining observers are attached.
            if (arguments?.containsKey("SHOW_STOP_CONFIRMATION") == true) {
                showStopConfirmation()
            }
            ObserveHelper.observeLiveData(
                this@ChargingStatusFragment,
                3,
                canceledFlagLiveData,
                viewLifecycleOwner,
            )
            ObserveHelper.observeLiveData(
                this@ChargingStatusFragment,
                4,
                cancelFlagLiveData,
                viewLifecycleOwner,
            )
            ObserveHelper.observeLiveData(
                this@ChargingStatusFragment,
                5,
                reservationSuccessFlag,
                viewLifecycleOwner,
            )

            ObserveHelper.observeLiveData(
                this@ChargingStatusFragment,
                16,
                validationErrorLiveData,
                viewLifecycleOwner,
            )
            delayedStatusLiveData.observe(
                viewLifecycleOwner,
                ChargingEventObserver(
                    this@ChargingStatusFragment,
                    0,
                ),
            )

            // For SOC-based charging the time shows N/A from the start, and updateRemainingTime
            // keeps it so by returning early.
            if (sharedPreferenceRepository.isChargingSocBased()) {
                this@ChargingStatusFragment.showTimeUnavailable()
            }
        }
    }

    /**
     * Chooses one of four displays from duration (minutes as text) and soc: N/A, a styled
     * under-a-minute text, hours and minutes, or the calculating animation. Checks run in that
     * order of priority, and the first match returns. It dereferences view!! throughout, so it
     * must only run while the view exists.
     */
    fun updateRemainingTime(
        duration: String,
        soc: String?,
    ) {
        Logger.tree.debug("lll duration is $duration")
        // ignoreCase is false, so only an exact HOME counts; an OTP requirement in the view model
        // also counts as authorized.
        val isAuthorizationSuccess = chargeProfileType.equals(
            "HOME",
            false,
        ) || mViewModel.isOtpRequired
        // Either the view model's selected mode or the stored flag is enough; a null
        // chargerModeDetails fails the == true test.
        if (mViewModel.chargerModeDetails?.isSOCModeSelected
            == true || sharedPreferenceRepository.isChargingSocBased()
        ) {
            showTimeUnavailable()
            return
        }
        // A soc that does not parse becomes null and skips the branch; "0" or "0.0" parse to 0f
        // and, unless authorized, give the same N/A display as showTimeUnavailable.
        if (soc.isNullOrEmpty().not()) {
            val soc = soc?.toFloatOrNull()
            if (soc == 0f && isAuthorizationSuccess.not()) {
                stopCalculatingTimer()
                view!!.findViewById<LinearLayout>(R.id.calculating_section_box).visibility =
                    View.GONE
                view!!.findViewById<LinearLayout>(R.id.time_container_box).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.remaining_hrs_value_tv).run {
                    text = getString(R.string.na)
                    visibility = View.VISIBLE
                }
                view!!.findViewById<TextView>(R.id.hrs_tv).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.remaining_time_value_tv).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.mins_tv).visibility = View.GONE
                return
            }
        }

        // Only this exact lowercase phrase matches; any other wording goes to the numeric parse
        // and, if that fails, to the calculating state.
        if (duration.isNotEmpty() && duration == "less than a minute") {
            stopCalculatingTimer()
            view!!.findViewById<LinearLayout>(R.id.calculating_section_box).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.time_container_box).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.remaining_time_value_tv).run {
                val spannableText = SpannableString("Less than 1 min")
                // In "Less than 1 min" the unit starts at index 12, so characters 12 to 15 are
                // drawn at 0.7 size in gray.
                val unitStart = spannableText.indexOf("min")
                // Make unit smaller
                spannableText.setSpan(
                    RelativeSizeSpan(0.7f),
                    unitStart,
                    spannableText.length,
                    0,
                )

                spannableText.setSpan(
                    ForegroundColorSpan(Color.GRAY),
                    unitStart,
                    spannableText.length,
                    0,
                )

                text = spannableText
            }
            view!!.findViewById<TextView>(R.id.mins_tv).text =
                getString(R.string.minute_single)
            // Only the styled value stays visible, since the unit is already part of its text.
            view!!.findViewById<TextView>(R.id.remaining_time_value_tv).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.remaining_hrs_value_tv).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.mins_tv).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.hrs_tv).visibility = View.GONE
            return

        }

        // An empty duration keeps the calculating box and falls through to restart the calculating
        // animation at the end.
        if (duration.isEmpty()) {
            view!!.findViewById<LinearLayout>(R.id.calculating_section_box).visibility = View.VISIBLE
        } else {
            stopCalculatingTimer()
            view!!.findViewById<LinearLayout>(R.id.calculating_section_box).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.time_container_box).visibility = View.VISIBLE
            try {
                // Rounds to the nearest minute and then splits: "125.4" gives 125, that is 2 hours
                // and 5 minutes; "59.6" gives 60, that is 1 hour and 0 minutes.
                val totalMinutes = duration.toFloat().roundToInt()
                val hours = totalMinutes / 60
                val minutes = totalMinutes % 60

                // Hours are hidden when zero, but minutes show even when zero, so "0.3" displays 0
                // mins.
                if (hours > 0) {
                    view!!.findViewById<TextView>(R.id.remaining_hrs_value_tv).run {
                        text = hours.toString()
                        visibility = View.VISIBLE
                    }
                    view!!.findViewById<TextView>(R.id.hrs_tv).visibility = View.VISIBLE
                } else {
                    view!!.findViewById<TextView>(R.id.remaining_hrs_value_tv).visibility = View.GONE
                    view!!.findViewById<TextView>(R.id.hrs_tv).visibility = View.GONE
                }

                // Kotlin's / and % truncate toward zero, so "-30" gives 0 hours and -30 minutes,
                // which takes the else branch and hides the minute views.
                if (minutes >= 0) {
                    view!!.findViewById<TextView>(R.id.remaining_time_value_tv).run {
                        text = minutes.toString()
                        visibility = View.VISIBLE
                    }
                    view!!.findViewById<TextView>(R.id.mins_tv).run {
                        text = getString(R.string.mins)
                        visibility = View.VISIBLE
                    }
                } else {
                    view!!.findViewById<TextView>(R.id.remaining_time_value_tv).visibility = View.INVISIBLE
                    view!!.findViewById<TextView>(R.id.mins_tv).visibility = View.INVISIBLE
                }
                // Returning here means the fall-through below, which restores the calculating
                // state, runs only for empty or unparsable durations.
                return
            } catch (e: Exception) {
                view!!.findViewById<LinearLayout>(R.id.calculating_section_box).visibility = View.VISIBLE
            }
        }
        view!!.findViewById<LinearLayout>(R.id.time_container_box).visibility = View.GONE
        isCalculatingShown = true
        startCalculatingTimer()
    }

    /**
     * Shows the OTP label followed by the value, or hides the view when otp is null or empty.
     */
    @SuppressLint("SetTextI18n")
    fun updateOtp(otp: String?) {
        if (otp.isNullOrEmpty().not()) {
            view!!.findViewById<TextView>(R.id.otp_tv).run {
                text = "${getString(R.string.otp)} $otp"
                visibility = View.VISIBLE
            }
        } else {
            view!!.findViewById<TextView>(R.id.otp_tv).visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.stop_charging_button -> {
                showStopConfirmation()
            }
            R.id.close_button_charging -> {
                // The activity is finished first; HomeActivity is then started only for HOME or
                // HOUSING_SOCIETY, compared ignoring case, and any other type just closes the
                // screen. The started-session extra is added only when the view model reports
                // charging started.
                val profileType = sharedPreferenceRepository.getChargeInProgressProfileType()
                activity?.finish()
                if ("HOME".equals(profileType, true)) {
                    val intent = Intent(activity, HomeActivity::class.java)
                    if (mViewModel.isChargingStarted) {
                        intent.putExtra("IS_FROM_VIEW_CHARGING_STATUS_FROM_HOME_CHARGER", true)
                    }
                    intent.putExtra("IS_FROM_HOME_CHARGER", true)
                    startActivity(intent)
                } else if ("HOUSING_SOCIETY".equals(
                    profileType,
                    true,
                )
                ) {
                    val intent = Intent(activity, HomeActivity::class.java)
                    if (mViewModel.isChargingStarted) {
                        intent.putExtra(
                            "IS_FROM_VIEW_CHARGING_STATUS_FROM_HOUSING_CHARGER",
                            true,
                        )
                    }
                    intent.putExtra("IS_FROM_HOUSING_CHARGER", true)
                    startActivity(intent)
                }
            }

            R.id.iv_refresh -> {
                mViewModel.apply {
                    // Clears the stopped flag that onPause and a confirmed stop set, then polls,
                    // just as onResume does.
                    isChargingStopped = false
                    pollChargingStatus()
                }
            }
        }
    }

    /**
     * Asks for confirmation in a bottom sheet on the child fragment manager; only the positive
     * choice sends a stop request.
     */
    fun showStopConfirmation() {
        val htmlBottomSheet = HtmlBottomSheet()
        htmlBottomSheet.arguments = Bundle().apply {
            putString(
                "TITLE_TEXT_STRING",
                resources.getString(R.string.stop_charging),
            )
            putString(
                "DESC_TEXT_STRING",
                resources.getString(R.string.stop_charging_confirmaion),
            )
            putString("OK_BTN_TEXT_STRING", resources.getString(R.string.yes))
            putString("NEGATIVE_BTN_TEXT_STRING", resources.getString(R.string.no))
        }

        htmlBottomSheet.setListener(
            object : HtmlBottomSheet.HtmlListener {
                override fun onPositiveClick() {
                    showProgressBar()
                    mViewModel.apply {
                        // The progress bar is shown and the view model marked stopped before the
                        // request goes out; the reply goes to ChargingStopCallback built with the
                        // view model.
                        isChargingStopped = true
                        val stopChargingRequestEntity = StopChargingRequestEntity(
                            stationCode,
                            preferenceManager.getUserId(),
                        )
                        stopChargingRepository.stopCharging(
                            stopChargingRequestEntity,
                            ChargingStopCallback(this),
                        )
                    }
                }

                override fun onNegativeClick() {
                    htmlBottomSheet.dismiss()
                }
            },
        )
        htmlBottomSheet.show(childFragmentManager, "")
    }

    /**
     * Clears the stored OTP, then shows a sheet whose OK finishes the host activity. The sheet
     * uses the activity's supportFragmentManager, so with no activity the !! throws.
     */
    fun showChargingStoppedDialog() {
        sharedPreferenceRepository.setChargingOtp(null)

        val title = getString(R.string.charging_stopped_title)
        val desc = getString(R.string.soc_garbage_desc)
        val okBtnString = getString(R.string.ok)

        var listener: ErrorBottomSheet.ErrorListener? = null
        listener = object : ErrorBottomSheet.ErrorListener {
            override fun onClick() {
                mActivity.finish()
            }
        }

        ErrorBottomSheet().apply {
            arguments = Bundle().apply {
                putString("TITLE_TEXT_STRING", title)
                putString("DESC_TEXT_STRING", desc)
                putString("OK_BTN_TEXT_STRING", okBtnString)
                putInt("TITLE_TEXT_COLOUR", R.color.black)
                putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text)
            }
            this.listener = listener
        }.show(activity?.supportFragmentManager!!, null)
    }

    /**
     * Shows the percentage error at most once per station code: the flag is saved before the sheet
     * appears, and a null code is stored as an empty string, so all null-code calls share one
     * flag. Only an explicit false from the store lets the sheet show.
     */
    fun showInvalidSocDialog(stationCode: String?) {
        if (sharedPreferenceRepository.isPercentageErrorShown(stationCode.orEmpty()) == false) {
            sharedPreferenceRepository.setPercentageErrorShown(stationCode.orEmpty())
            val title = getString(R.string.invalid_soc_dc_message)
            val desc = getString(R.string.percentage_error_message)
            val okBtnString = getString(R.string.ok)

            val listener: ErrorBottomSheet.ErrorListener? = null
            ErrorBottomSheet().apply {
                arguments = Bundle().apply {
                    putString("TITLE_TEXT_STRING", title)
                    putString("DESC_TEXT_STRING", desc)
                    putString("OK_BTN_TEXT_STRING", okBtnString)
                    putInt("TITLE_TEXT_COLOUR", R.color.black)
                    putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text)
                }
                this.listener = listener
            }.show(activity?.supportFragmentManager!!, null)
        }
    }


    /**
     * Shows a non-cancelable sheet whose OK moves a ChargerActivity host to
     * ChargingSummaryFragment; under any other host the click does nothing. The sheet is shown
     * only while the fragment still has a context.
     */
    fun showInfoDialog(
        title: String,
        desc: String,
    ) {
        var listener: ErrorBottomSheet.ErrorListener? = null

        val errorBottomSheet = ErrorBottomSheet()
        errorBottomSheet.arguments = Bundle().apply {
            putString("TITLE_TEXT_STRING", title)
            putString("DESC_TEXT_STRING", desc)
            putString("OK_BTN_TEXT_STRING", resources.getString(R.string.ok))
        }

        errorBottomSheet.isCancelable = false
        listener =
            object : ErrorBottomSheet.ErrorListener {
                override fun onClick() {
                    if (activity is ChargerActivity) {
                        // Profile id and type go into the bundle only when both are non-empty; the
                        // booking id is always passed, empty if none is stored.
                        val bundle: Bundle = if (chargeProfileId.isNotEmpty() && chargeProfileType.isNotEmpty()) {
                            Bundle().apply {
                                putString(
                                    "INTENT_SUMMARY_CHARGE_PROFILE_ID",
                                    chargeProfileId,
                                )
                                putString(
                                    "INTENT_SUMMARY_CHARGE_PROFILE_TYPE",
                                    chargeProfileType,
                                )
                                putString(
                                    "BOOKING_ID",
                                    sharedPreferenceRepository.getActiveBookingId().orEmpty(),
                                )
                            }
                        } else {
                            Bundle().apply {
                                putString(
                                    "BOOKING_ID",
                                    sharedPreferenceRepository.getActiveBookingId().orEmpty(),
                                )
                            }
                        }
                        (activity as ChargerActivity).changeFragment(
                            ChargingSummaryFragment::class.java,
                            bundle,
                        )
                    }
                }
            }
        errorBottomSheet.listener = listener
        if (context != null) {
            errorBottomSheet.show(childFragmentManager, "")
        }
    }

    /**
     * Replaces the calculating animation with N/A in the hours slot and hides the hour unit, the
     * minutes and the minute unit.
     */
    fun showTimeUnavailable() {
        stopCalculatingTimer()
        view!!.findViewById<LinearLayout>(R.id.calculating_section_box).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.time_container_box).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.remaining_hrs_value_tv).run {
            text = getString(R.string.na)
            visibility = View.VISIBLE
        }
        view!!.findViewById<TextView>(R.id.hrs_tv).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.remaining_time_value_tv).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.mins_tv).visibility = View.GONE
    }

    /**
     * The dots view is set GONE, stopDotAnimation sets it GONE again, and the final INVISIBLE
     * keeps its space in the layout. The stop button is disabled so no second stop can be asked
     * for.
     */
    fun showPreparingToStop() {
        view!!.findViewById<TextView>(R.id.charging_tv).visibility = View.INVISIBLE
        view!!.findViewById<TextView>(R.id.txt_animation_dots).visibility = View.GONE

        stopDotAnimation()
        view!!.findViewById<TextView>(R.id.txt_animation_dots).visibility = View.INVISIBLE

        view!!.findViewById<TextView>(R.id.tv_error_msg).visibility = View.VISIBLE
        view!!.findViewById<Button>(R.id.stop_charging_button).isEnabled = false
        view!!.findViewById<TextView>(R.id.tv_error_msg).text =
            getString(R.string.preparing_to_stop)
        isStopPending = true
    }

    /**
     * Marks the view model stopped and cancels the dot, status, TimerTask and calculating timers.
     * onResume clears the flag and polls again, but the timers start again only through
     * showFetchingStatus, showChargingStatus or startCalculatingTimer.
     */
    override fun onPause() {
        super.onPause()
        mViewModel.apply {
            isChargingStopped = true
        }
        stopDotAnimation()
        stopFetchStatusTimer()
        timer?.cancel()
        stopCalculatingTimer()
    }

    /**
     * Reloads the in-progress profile id and type, with empty strings as fallback, before polling
     * starts.
     */
    override fun onResume() {
        super.onResume()
        chargeProfileId = mViewModel.preferenceManager.getChargeInProgressProfileId().orEmpty()
        chargeProfileType = mViewModel.preferenceManager.getChargeInProgressProfileType().orEmpty()

        mViewModel.apply {
            isChargingStopped = false
            pollChargingStatus()
        }
        if (isChargingCompleted) {
            showInfoDialog(getString(R.string.completed), getString(R.string.charging_session_successfully_completed))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.window
    }

    /**
     * The flags set inside apply are this fragment's fields and change only when dotAnimationTimer
     * exists. Clearing isDotTimerRunning lets showChargingStatus start the timer again;
     * showChargingStatus does not check isDotTimerEnabled.
     */
    fun stopDotAnimation() {
        view!!.findViewById<TextView>(R.id.txt_animation_dots).visibility = View.GONE
        dotAnimationTimer?.apply {
            isDotTimerRunning = false
            cancel()
            isDotTimerEnabled = false
            Logger.d("Timer : cancel()  startDotAnimation  $isDotTimerEnabled")
        }
    }

    /**
     * Does for countDownTimer what stopDotAnimation does for the dots timer; clearing
     * isTimerRunning lets showFetchingStatus restart it.
     */
    fun stopFetchStatusTimer() {
        view!!.findViewById<TextView>(R.id.txt_animation_dots).visibility = View.GONE
        countDownTimer?.apply {
            isTimerRunning = false
            cancel()
            isTimerEnabled = false
            Logger.d("Timer : cancel()  startDotAnimation  $isDotTimerEnabled")
        }
    }

    /**
     * Shows the fetch-status text and starts countDownTimer unless isTimerRunning is set.
     */
    fun showFetchingStatus() {
        view!!.findViewById<TextView>(R.id.charging_tv).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.charging_tv).text =
            getString(R.string.fetch_charging_status)
        if (isTimerRunning.not()) {
            countDownTimer?.start()
        }
    }

    /**
     * Ends the fetch-status phase first, then shows the charging text and starts the dot animation
     * unless it is already running.
     */
    fun showChargingStatus() {
        stopFetchStatusTimer()
        view!!.findViewById<TextView>(R.id.charging_tv).text =
            if (chargingProgress == 0.0) {
                getString(R.string.charging_progress)
            } else {
                getString(R.string.charging_status_1)
            }
        view!!.findViewById<TextView>(R.id.charging_tv).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.txt_animation_dots).visibility = View.VISIBLE
        if (isDotTimerRunning.not()) {
            dotAnimationTimer?.start()
        }
    }

    /**
     * Safe calls let this run with no view, in which case only the timer start is attempted; the
     * dots text is emptied on each call.
     */
    fun startCalculatingTimer() {
        view?.findViewById<TextView>(R.id.calculating_dots)?.run {
            visibility = View.VISIBLE
            text = ""
        }
        if (calculatingAnimationDisabled.not()) {
            countDownTimer2?.start()
        }
    }

    /**
     * The dots view is always hidden, but calculatingAnimationDisabled and isCalculatingShown are
     * reset only when countDownTimer2 exists.
     */
    fun stopCalculatingTimer() {
        view!!.findViewById<TextView>(R.id.calculating_dots).visibility = View.GONE
        countDownTimer2?.apply {
            calculatingAnimationDisabled = false
            cancel()
            isCalculatingShown = false
        }
    }

}
