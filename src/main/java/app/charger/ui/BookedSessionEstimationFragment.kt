/*
 * Shows an advance booking for a charger connector, with its charging time left after auto-stop,
 * and lets the user proceed. onAttach injects dependencies and takes the activity-scoped
 * ChargingBookingViewModel. onCreate uses that view model to observe three LiveData streams, so
 * the view model must be assigned before it runs. onViewCreated fills the layout from the view
 * model's connectorBinding and advanceBooking and sets isAdminBooking, remainingTime and
 * autoStopMinutes. onClick then reads those fields to choose between opening
 * ChargeEstimationFragment and requesting an estimated price.
 */
package app.charger.ui

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.bottomsheet.ViewClickHandler
import app.help.InjectionUtils
import app.prefs.SessionStore
import app.ui.tooltip.DateUtils
import android.text.style.TypefaceSpan
import base.ui.BaseFragment
import base.ui.ViewModelFactory
import com.melnoto.evapp.R
import com.melnoto.evapp.features.charger.ChargerActivity
import androidx.core.content.res.ResourcesCompat
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

class BookedSessionEstimationFragment : BaseFragment(), View.OnClickListener {

    @Inject
    lateinit var mViewModelFactory: ViewModelFactory

    /**
     * Obtained through ViewModelProvider on the host activity, so this fragment shares the
     * activity's instance and the booking and connector data it holds.
     */
    lateinit var chargerViewModel: ChargingBookingViewModel

    @Inject
    lateinit var sharedPreferenceRepository: SessionStore

    /**
     * Set to true in onViewCreated only for admin bookings of the stored profile; onClick uses it
     * to pick the proceed action.
     */
    private var isAdminBooking = false
    /**
     * Charging minutes left after subtracting autoStopMinutes; onClick sends it as a string to
     * fetchEstimatedPricing.
     */
    private var remainingTime = 0L

    override fun getViewModel(): ChargingBookingViewModel = chargerViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = chargerViewModel.connectorBinding
        val connectorId = binding?.connectorIdForAPI
        val chargerId = binding?.chargerIdForAPI

        binding?.let {
            view.findViewById<TextView>(R.id.tv_charging_station_name).text =
                it.chargingStation
            view.findViewById<TextView>(R.id.tv_charging_station_address).text =
                it.chargingStationAddress
            // The three parts are joined with no added spaces, so spacing comes from the
            // charging_point string.
            view.findViewById<TextView>(R.id.tv_charger_name).text =
                "${it.chargerName}" + getString(R.string.charging_point) + "${it.connectorTypeChargingPoint}"
            if (it.connectorTypeImageId != null) {
                view.findViewById<ImageView>(R.id.iv_charger_type)
                    .setImageResource(it.connectorTypeImageId ?: R.drawable.img_white_solid_circle)
            }
            view.findViewById<TextView>(R.id.tv_charger_type).text =
                it.connectorType

            // When capacity is null or empty, the capacity view keeps the visibility set in the
            // layout.
            if (!it.connectorCapacity.isNullOrEmpty()) {
                view.findViewById<TextView>(R.id.tv_charger_capacity).text =
                    getString(R.string.capacity_label, it.connectorCapacity)
                view.findViewById<TextView>(R.id.tv_charger_capacity).visibility = View.VISIBLE
            }

            // Display price with conditions
            if (it.isFreeCharger == true) {
                view.findViewById<TextView>(R.id.tv_charger_rate).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_charger_rate).text =
                    getString(R.string.free_charger_price)
            } else {
                view.findViewById<TextView>(R.id.tv_charger_rate).visibility = View.VISIBLE
                // The reservation price takes precedence over the lowest rate; when both are null,
                // the run block below hides the rate view.
                val pricePair = it.lowestReservationPair ?: it.lowestRatePair
                pricePair?.let { (value, unit) ->
                    val formattedValue = "%.2f".format(value?.toFloat())
                    val formattedUnit = unit.toString()
                    view.findViewById<TextView>(R.id.tv_charger_rate).text =
                        "${
                            context!!.getString(
                                R.string.Rs,
                                formattedValue,
                                formattedUnit
                            )
                        } ${getString(R.string.estimated_label)}"

                } ?: run {
                    view.findViewById<TextView>(R.id.tv_charger_rate).visibility = View.GONE
                }
            }
        }

        val booking = chargerViewModel.advanceBooking
        // toInt below truncates fractional minutes, so 7.9 becomes 7.
        val autoStopMinutes = chargerViewModel.advanceBooking?.estimatedPriceInfo?.autoStopTime?.toDouble() ?: 5.0 // Default to 5.0 if null
        this.autoStopMinutes = autoStopMinutes.toInt()

        // A booking counts as admin when sourceIdentifier contains "-ADMIN-" followed by the
        // stored profile id. A null booking or identifier falls to the else branch.
        if (booking?.sourceIdentifier?.contains("-ADMIN-${sharedPreferenceRepository.profileId}") == true) {
            view.findViewById<ConstraintLayout>(R.id.available_charging_time_container).visibility =
                View.GONE
            view.findViewById<TextView>(R.id.heading_tv).text =
                String.format(
                    getString(R.string.reservation_company_name),
                    sharedPreferenceRepository.companyName
                )
            view.findViewById<TextView>(R.id.charging_Stop_warning).text =
                getString(
                    R.string.booked_session_estimation_corporate_description,
                    this.autoStopMinutes.toString()
                )
            isAdminBooking = true
        } else {
            view.findViewById<ConstraintLayout>(R.id.available_charging_time_container).visibility =
                View.VISIBLE
            view.findViewById<TextView>(R.id.heading_tv).text =
                getString(R.string.your_booked_session)
            view.findViewById<TextView>(R.id.charging_Stop_warning).text =
                getString(
                    R.string.booked_session_estimation_description,
                    this.autoStopMinutes.toString()
                )
        }

        booking?.let {
            // A missing start or end time is passed to parseDate as an empty string.
            val startDate = DateUtils.parseDate(it.startTime ?: "", "yyyy-MM-dd HH:mm:ss")
            val endDate = DateUtils.parseDate(it.endTime ?: "", "yyyy-MM-dd HH:mm:ss")

            // Neither formatter is given a Locale, so the default locale applies, giving output
            // such as "3:05 PM".
            val timeFormat = SimpleDateFormat("h:mm a")
            val dateFormat = SimpleDateFormat("dd MMM yyyy")

            view.findViewById<TextView>(R.id.startTimeTv).text = timeFormat.format(startDate)
            view.findViewById<TextView>(R.id.endTimeTv).text = timeFormat.format(endDate)
            view.findViewById<TextView>(R.id.startDateTv).text = dateFormat.format(startDate)
            view.findViewById<TextView>(R.id.endDateTv).text = dateFormat.format(endDate)

            // This shows the full booked length from start to end, unlike the remaining time
            // below, which is counted from now.
            val duration = DateUtils.minutesBetween(startDate!!, endDate!!)
            view.findViewById<TextView>(R.id.durationTv).text = formatDuration(duration)

            val now = Date()
            // Once the booking has started, counting begins at the current time. For a 10:00–12:00
            // booking viewed at 10:30, this gives 90 minutes; with a 5-minute auto-stop, 85
            // remain, shown as "1 Hrs 25 Mins".
            val onsetTime = if (startDate < now) now else startDate
            val totalReservationMinutes = DateUtils.minutesBetween(onsetTime, endDate)

            // The booking's isTaxable flag goes into paymentModeLiveData, with "N" when the flag
            // is absent.
            chargerViewModel.paymentModeLiveData.value =
                it.estimatedPriceInfo?.isTaxable ?: "N"

            // Subtract the auto-stop time from the available time for all bookings
            remainingTime = totalReservationMinutes - this.autoStopMinutes
            if (remainingTime <= 0) {
                // Booking would end before auto-stop, so it's not usable
                // Redirect to ChargerAlreadyBookedFragment
                chargerActivity?.changeFragment(ChargerAlreadyBookedFragment::class.java)
                // This leaves only the let block, so the click listeners below are still attached.
                return@let
            }
            val formattedRemaining = formatDuration(remainingTime)

            view.findViewById<TextView?>(R.id.available_time_value)?.let { availableTimeView ->
                val fullText = getString(
                    R.string.available_charging_time_booked_estimation,
                    formattedRemaining
                )
                val typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)
                val spannableString = SpannableStringBuilder(fullText)
                // Bold starts just after the first colon and runs to the end of the text. With no
                // colon, indexOf gives -1, so the start is 0 and the whole text is bold.
                val valueStartIndex = fullText.indexOf(":") + 1
                val typefaceSpan = TypefaceSpan(typeface)
                spannableString.setSpan(
                    typefaceSpan,
                    valueStartIndex,
                    fullText.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )

                availableTimeView.text = spannableString
            }
        }

        // The proceed button is handled by onClick; the close button goes through
        // ViewClickHandler.
        view.findViewById<Button>(R.id.btn_proceed).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.close_button_connect_charger)
            .setOnClickListener(ViewClickHandler(this))
    }

    /**
     * Assigned in onAttach only when the host is a ChargerActivity. When it is null, the safe call
     * in onViewCreated skips the redirect.
     */
    @JvmField
    var chargerActivity: ChargerActivity? = null

    /**
     * Splits minutes into hours and remainder: 125 gives "2 Hrs 5 Mins", 45 gives "45 Mins" and 60
     * gives "1 Hrs 0 Mins". Hours are left out when zero, and the minute part is added for any
     * non-negative input.
     */
    private fun formatDuration(minutes: Long): String {
        val hours = minutes / 60
        val mins = minutes % 60
        return buildString {
            if (hours > 0) append("$hours Hrs ")
            if (mins >= 0) append("$mins Mins")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_booked_session_estimation, container, false)
    }

    /**
     * Holds 5 until onViewCreated replaces it with the booking's auto-stop time.
     */
    private var autoStopMinutes = 5

    companion object {
        const val defaultValue = 0
    }

    override fun onAttach(context: Context) {
        // Injection must come first, because the view model lookup below uses mViewModelFactory.
        InjectionUtils.injectFragment(this)
        activity?.let {
            if (it is ChargerActivity) {
                chargerActivity = it
            }
            // The view model is assigned only inside this activity?.let block, and onCreate needs
            // it.
            chargerViewModel = ViewModelProvider(activity!!, mViewModelFactory).get(
                ChargingBookingViewModel::class.java
            )
        }

        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each stream gets its own FragmentAction built with this fragment and a different
        // integer. The fragment itself is the lifecycle owner, so the observers outlive any single
        // view.
        chargerViewModel.chargerModeLiveData.observe(this, FragmentAction(this, 1))
        chargerViewModel.bookingSuccessAltLiveData.observe(this, FragmentAction(this, 0))
        chargerViewModel.bookingSuccessLiveData.observe(this, FragmentAction(this, 2))

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_proceed -> {
                // Admin bookings go straight to ChargeEstimationFragment without a pricing
                // request. Other bookings set the mode to "Estimated time" and request pricing for
                // remainingTime minutes, for example "85".
                if (isAdminBooking) {
                    changeFragment(ChargeEstimationFragment::class.java)
                } else {
                    chargerViewModel.setChargingMode("Estimated time")
                    chargerViewModel.fetchEstimatedPricing(remainingTime.toString())
                }
            }
        }
    }
}
