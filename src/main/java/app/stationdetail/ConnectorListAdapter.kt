/*
 * Shows a station's connectors in an expandable list, with one header per ConnectorGroup and one
 * row per Connector. The framework asks for groups and children through the count and lookup
 * overrides, which read dataList by position. getChildView then builds each row in a fixed order:
 * the repeat-session value from repeatSessionDetails, the standard icon, the cheapest reservation
 * price, the discount lookups, the booking times, the button visibility and the click wiring. The
 * helpers below are called from getChildView in this class. Clicks go to ConnectorActionListener
 * together with the adapter's shared label and labelsList.
 */
package app.stationdetail

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import logging.Logger
import android.text.style.TypefaceSpan as CustomTypefaceSpan
import com.melnoto.evapp.R
import com.melnoto.evapp.features.charger.entity.getconnectordetails.DiscountItem
import com.melnoto.evapp.features.charger.entity.getconnectordetails.HybridTariff
import com.melnoto.evapp.features.home.entity.RepeatSessionDetails
import com.melnoto.evapp.features.stationdetail.model.Connector
import com.melnoto.evapp.features.stationdetail.model.ConnectorGroup
import com.melnoto.evapp.features.stationdetail.model.Rate
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Positions given to the overrides index straight into dataList and each group's connectors list,
 * so they must be in range for the list's current contents. Constructor parameters without val or
 * var are not stored as fields.
 */
class ConnectorListAdapter(
    val context: Context,
    val dataList: ArrayList<ConnectorGroup>,
    val actionListener: ConnectorActionListener,
    hidePrices: Boolean,
    isTouAdvantageEnabled: Boolean,
    profileType: String,
    isBooking: Boolean?,
    val repeatSessionDetails: RepeatSessionDetails?,
) : BaseExpandableListAdapter() {

    /**
     * Passed unchanged as the name argument to every ConnectorActionListener callback. It starts
     * empty.
     */
    var label = ""
    /**
     * Passed as allData to every callback. The listener receives this same list object, not a
     * snapshot of it.
     */
    var labelsList: ArrayList<String> = arrayListOf()

    /**
     * Each method is triggered by a different view in getChildView: the connector card, the
     * booking button and the repeat-session layout.
     */
    interface ConnectorActionListener {
        fun onConnectorClick(connector: Connector, name: String, allData: ArrayList<String>)
        fun onInfoClick(connector: Connector, name: String, allData: ArrayList<String>)
        fun onChargeRequested(
            connector: Connector, name: String, allData: ArrayList<String>, bookingFlag: Boolean,
            selectedSessionType: String, discountPercentage: String
        )
    }

    /**
     * Binds one connector row. The order matters: repeatSessionString and isFreeCharging must both
     * be computed before the AVAILABLE branch decides whether the repeat-session layout is shown.
     * Rows are recycled, so a view keeps whatever an earlier bind set on it unless a branch here
     * sets it again.
     */
    @SuppressLint("CutPasteId")
    override fun getChildView(
        groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?,
        parent: ViewGroup
    ): View {
        // A recycled convertView is reused as it is. Otherwise the row layout is inflated with no
        // parent, and every child view is then looked up again on each bind.
        val view = convertView ?: (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.connector_list_item,
            null
        )
        val chargerNameTV = view.findViewById<TextView>(R.id.charger_name_tv)
        val chargingPointNameTV = view.findViewById<TextView>(R.id.charging_point_name_tv)
        val acDcIndicatorTV = view.findViewById<TextView>(R.id.ac_dc_indicator_tv)
        val connectorIV = view.findViewById<ImageView>(R.id.image_connector_iv)
        val connectorTV = view.findViewById<TextView>(R.id.connector_name_tv)
        val cvConnector = view.findViewById<CardView>(R.id.cv_connector)
        val infoButtonIV = view.findViewById<ImageView>(R.id.info_button_iv)
        val regularPriceTV = view.findViewById<TextView>(R.id.connector_regular_price_tv)

        // The cast holds because getChild returns an element of a ConnectorGroup's connectors
        // list. The variable is captured by the click lambdas set at the end of this method.
        var connector = getChild(groupPosition, childPosition) as Connector
        val initiateChargingButton = view.findViewById<TextView>(R.id.txt_initiate_charging_connector)
        val bookSessionButton = view.findViewById<TextView>(R.id.txt_book_session_connector)
        val layoutRepeatSession = view.findViewById<ConstraintLayout>(R.id.repeat_session_layout_connector)
        val tvScheduleTv = view.findViewById<TextView>(R.id.schedule_time_tv)
        val nextScheduledSlot = view.findViewById<ConstraintLayout>(R.id.next_charging_slot_container)
        val nextSession = view.findViewById<ConstraintLayout>(R.id.your_next_session_container)
        val nextSessionValue = view.findViewById<TextView>(R.id.next_session_value)
        val nextScheduledChargingTv = view.findViewById<TextView>(R.id.next_scheduled_charging_tv)
        val connectorCapacityTV = view.findViewById<TextView>(R.id.connector_capacity)
        val tvRepeatCurrentSession = view.findViewById<TextView>(R.id.tv_repeat_amount_connector)
        // Stays empty when there are no repeat details, when powerType is neither AC nor DC, or
        // when the selected value is missing, not numeric or not above zero. An empty value keeps
        // the repeat layout hidden.
        var repeatSessionString = ""
        // Ends up as "Units", "Amount" or empty. It picks the string resource at the display step
        // and is sent as selectedSessionType when a repeat charge is requested.
        var labelRepeatCurrentSessionTV = ""

        chargerNameTV.text = connector.evseDisplayText
        chargingPointNameTV.text = String.format(context.getString(R.string.charging_point_name), connector.connectorCode)
        // Both keep these defaults unless cheapestRate returns a rate that has a reservation. An
        // empty duration means no priced reservation exists.
        var amount = 0.0
        var duration = ""

        // When powerType is null, the AC/DC text view is not updated and the whole repeat-session
        // calculation is skipped.
        connector.powerType?.let { powerType ->
            acDcIndicatorTV.text = powerType
            // AC rows read only repeatSessionDetails.ac and DC rows read only
            // repeatSessionDetails.dc, compared ignoring case. The two branches are written alike,
            // so a change to one usually needs the same change in the other.
            repeatSessionDetails?.let {  repeatSessionDetails ->
               when{
                   powerType.equals("AC", ignoreCase = true) ->{
                       // A session whose identifier type is RFID (compared ignoring case) takes
                       // the shorter path. It always shows "Units".
                       val isTapToPayFlag = repeatSessionDetails.ac?.sessionIdentifierType != null && repeatSessionDetails.ac?.sessionIdentifierType.equals("RFID", ignoreCase = true)
                       if(isTapToPayFlag){
                           // The choice depends on chargePerUnits. For example, chargePerUnits 5
                           // with kwh "7.456" gives "7.46". With chargePerUnits 0 or missing,
                           // consumedUnits "12500" is divided by 1000 to give "12.50". A result
                           // that is null or not above zero falls through to the elvis and becomes
                           // "".
                           repeatSessionString = (if ((repeatSessionDetails.ac?.chargePerUnits?.toDouble() ?: 0.0) > 0.0) {
                                   labelRepeatCurrentSessionTV = "Units"
                                   repeatSessionDetails.ac?.kwh?.toDoubleOrNull()?.takeIf { it > 0.0 }?.let {
                                           String.format("%.2f", it)
                                       }
                               } else {
                                   labelRepeatCurrentSessionTV = "Units"
                                   repeatSessionDetails.ac?.consumedUnits?.toDoubleOrNull()?.div(1000)
                                       ?.takeIf { it > 0.0 }?.let {
                                           String.format("%.2f", it)
                                       }
                               })?: ""
                       } else {
                           // A missing estimatedBased becomes "", which matches none of E, F or D.
                           // Control then drops to the chargePerUnits test below.
                           val sessionType = repeatSessionDetails.ac?.estimatedBased?: ""
                           when {
                               // For example, kwh "3.5" gives "3.50". A kwh of "0" or a
                               // non-numeric one leaves repeatSessionString empty, although the
                               // label is still set to "Units".
                               sessionType.equals("E", ignoreCase = true) -> {
                                   labelRepeatCurrentSessionTV = "Units"
                                   repeatSessionDetails.ac?.kwh?.toDoubleOrNull()?.takeIf { it > 0.0 }?.let {
                                       repeatSessionString = String.format("%.2f", it)
                                   }
                               }

                               // For example, consumedUnits "12500" becomes 12.5 and then "12.50".
                               sessionType.equals("F", ignoreCase = true) || sessionType.equals("D", ignoreCase = true) -> {
                                   labelRepeatCurrentSessionTV = "Units"
                                   repeatSessionDetails.ac?.consumedUnits?.toDoubleOrNull()?.div(1000)?.takeIf { it > 0.0 }?.let {
                                       repeatSessionString = String.format("%.2f", it)
                                   }
                               }

                               (repeatSessionDetails.ac?.chargePerUnits?.toDouble() ?: 0.0).equals(0.0) -> {
                                   // Reached only when estimatedBased is not E, F or D and
                                   // chargePerUnits is missing or exactly 0.0. It uses the same
                                   // consumed-units division as the F/D branch.
                                   labelRepeatCurrentSessionTV = "Units"
                                   repeatSessionDetails.ac?.consumedUnits?.toDoubleOrNull()?.div(1000)?.takeIf { it > 0.0 }?.let {
                                       repeatSessionString = String.format("%.2f", it)
                                   }
                               }

                               else -> {
                                   // Only this branch labels the value "Amount", which shows it
                                   // with the repeat_amount string, not repeat_unit.
                                   labelRepeatCurrentSessionTV = "Amount"
                                   // For example, amount "150" gives "150.00". Without a positive
                                   // amount the string stays empty even though the label reads
                                   // "Amount".
                                   repeatSessionDetails.ac?.amount?.toDoubleOrNull()?.takeIf { it > 0.0 }?.let {
                                       repeatSessionString = String.format("%.2f", it)
                                   }
                               }
                           }
                       }

                   }
                   // Mirrors the AC branch step for step, using the dc details and the same E/F/D
                   // and chargePerUnits order.
                   powerType.equals("DC", ignoreCase = true) -> {
                       val isTapToPayFlag = repeatSessionDetails.dc?.sessionIdentifierType != null && repeatSessionDetails.dc?.sessionIdentifierType.equals("RFID", ignoreCase = true)
                       if(isTapToPayFlag){
                           repeatSessionString = (if ((repeatSessionDetails.dc?.chargePerUnits?.toDouble() ?: 0.0) > 0.0) {
                               labelRepeatCurrentSessionTV = "Units"
                               repeatSessionDetails.dc?.kwh?.toDoubleOrNull()?.takeIf { it > 0.0 }?.let {
                                   String.format("%.2f", it)
                               }
                           } else {
                               labelRepeatCurrentSessionTV = "Units"
                               repeatSessionDetails.dc?.consumedUnits?.toDoubleOrNull()?.div(1000)
                                   ?.takeIf { it > 0.0 }?.let {
                                       String.format("%.2f", it)
                                   }
                           })?: ""
                       } else {
                           val sessionType = repeatSessionDetails.dc?.estimatedBased?: ""
                           when {
                               sessionType.equals("E", ignoreCase = true) -> {
                                   labelRepeatCurrentSessionTV = "Units"
                                   repeatSessionDetails.dc?.kwh?.toDoubleOrNull()?.takeIf { it > 0.0 }?.let {
                                       repeatSessionString = String.format("%.2f", it)
                                   }
                               }

                               sessionType.equals("F", ignoreCase = true) || sessionType.equals("D", ignoreCase = true) -> {
                                   labelRepeatCurrentSessionTV = "Units"
                                   repeatSessionDetails.dc?.consumedUnits?.toDoubleOrNull()?.div(1000)?.takeIf { it > 0.0 }?.let {
                                       repeatSessionString = String.format("%.2f", it)
                                   }
                               }

                               (repeatSessionDetails.dc?.chargePerUnits?.toDouble() ?: 0.0).equals(0.0) -> {
                                   labelRepeatCurrentSessionTV = "Units"
                                   repeatSessionDetails.dc?.consumedUnits?.toDoubleOrNull()?.div(1000)?.takeIf { it > 0.0 }?.let {
                                       repeatSessionString = String.format("%.2f", it)
                                   }
                               }

                               else -> {
                                   labelRepeatCurrentSessionTV = "Amount"
                                   repeatSessionDetails.dc?.amount?.toDoubleOrNull()?.takeIf { it > 0.0 }?.let {
                                       repeatSessionString = String.format("%.2f", it)
                                   }
                               }
                           }
                       }
                   }
               }
            }
        }

        // The formatted value fills the placeholder in repeat_amount or repeat_unit. When the
        // value is empty the text view is not touched, and it keeps any text from an earlier bind.
        if (repeatSessionString.isNotEmpty()) tvRepeatCurrentSession.text = tvRepeatCurrentSession.context.getString(if (labelRepeatCurrentSessionTV == "Amount") R.string.repeat_amount else R.string.repeat_unit, repeatSessionString)
        val capacity = connector.maxElectricPower
        // The raw standard is shown first. The mapping below replaces it with a short name for
        // known standards, so an unknown standard keeps its raw text.
        connector.standard?.let { connectorTV.text = it }

        // The capacity row appears only when maxElectricPower is neither null nor empty, and is
        // removed from layout otherwise.
        if (!capacity.isNullOrEmpty()) {
            connectorCapacityTV.text = connectorCapacityTV.context.getString(R.string.capacity_label, connector.maxElectricPower)
            connectorCapacityTV.visibility = View.VISIBLE
        } else {
            connectorCapacityTV.visibility = View.GONE
        }

        connector.standard?.let {
            // Standards and statuses are matched exactly and case-sensitively. Each known standard
            // has three icons, one for each of AVAILABLE, CHARGING and OUTOFORDER. For any other
            // status, or an unknown standard, no image is set here.
            when (it) {
                "Type 2 CCS Combo 2" -> {
                    connectorTV.text = "CCS-2"
                    when (connector.status) {
                        "AVAILABLE" -> {
                            connectorIV.setImageResource(R.drawable.ic_connector_type_2_css_combo_2_available)
                        }

                        "CHARGING" -> {
                            connectorIV.setImageResource(R.drawable.ic_type_2_css_combo_2_in_use)
                        }

                        "OUTOFORDER" -> {
                            connectorIV.setImageResource(R.drawable.ic_type_2_css_combo_2_unavailable)
                        }
                    }
                }//css2

                "Type 1 CCS Combo 1" -> {
                    connectorTV.text = "CCS-1"
                    when (connector.status) {
                        "AVAILABLE" -> {
                            connectorIV.setImageResource(R.drawable.connector_type_1_css_combo)
                        }

                        "CHARGING" -> {
                            connectorIV.setImageResource(R.drawable.ic_type_1_css_combo_1_in_use)
                        }

                        "OUTOFORDER" -> {
                            connectorIV.setImageResource(R.drawable.ic_type_1_css_combo_1_unavailable)
                        }
                    }
                }//css1

                "Type 2" -> {
                    connectorTV.text = "AC Type-2"
                    when (connector.status) {
                        "AVAILABLE" -> {
                            connectorIV.setImageResource(R.drawable.ic_connector_type_2_available)
                        }

                        "CHARGING" -> {
                            connectorIV.setImageResource(R.drawable.ic_type_2_in_use)
                        }

                        "OUTOFORDER" -> {
                            connectorIV.setImageResource(R.drawable.ic_type_2_unavailable)
                        }
                    }
                }//Type2

                "Tesla" -> {
                    connectorTV.text = "Tesla Charger"
                    when (connector.status) {
                        "AVAILABLE" -> {
                            connectorIV.setImageResource(R.drawable.ic_connector_tesla_available)
                        }

                        "CHARGING" -> {
                            connectorIV.setImageResource(R.drawable.ic_tesla_in_use)
                        }

                        "OUTOFORDER" -> {
                            connectorIV.setImageResource(R.drawable.ic_tesla_unavailable)
                        }
                    }
                }//Tesla

                "Type 1" -> {
                    connectorTV.text = "AC Type-1"
                    when (connector.status) {
                        "AVAILABLE" -> {
                            connectorIV.setImageResource(R.drawable.ic_connector_type_1_available)
                        }

                        "CHARGING" -> {
                            connectorIV.setImageResource(R.drawable.ic_connector_type_1_in_use)
                        }

                        "OUTOFORDER" -> {
                            connectorIV.setImageResource(R.drawable.ic_type_1_unavailable)
                        }
                    }
                }//Type1

                "GB/T 20234.2" -> {
                    connectorTV.text = "GB/T"
                    when (connector.status) {
                        "AVAILABLE" -> {
                            connectorIV.setImageResource(R.drawable.ic_connector_gbt_available)
                        }

                        "CHARGING" -> {
                            connectorIV.setImageResource(R.drawable.ic_connector_gbt_in_use)
                        }

                        "OUTOFORDER" -> {
                            connectorIV.setImageResource(R.drawable.ic_gbt_unavailable)
                        }
                    }
                }//GBT

                "IEC 60309" -> {
                    connectorTV.text = "Bharat AC001"
                    when (connector.status) {
                        "AVAILABLE" -> {
                            connectorIV.setImageResource(R.drawable.ic_connector_iec_available)
                        }

                        "CHARGING" -> {
                            connectorIV.setImageResource(R.drawable.ic_iec_in_use)
                        }

                        "OUTOFORDER" -> {
                            connectorIV.setImageResource(R.drawable.ic_iec_unavilable)
                        }
                    }
                }//IEC

                "CHAdeMO" -> {
                    connectorTV.text = "CHAdeMO"
                    when (connector.status) {
                        "AVAILABLE" -> {
                            connectorIV.setImageResource(R.drawable.ic_connector_chademo_available)
                        }

                        "CHARGING" -> {
                            connectorIV.setImageResource(R.drawable.ic_chademo_in_use)
                        }

                        "OUTOFORDER" -> {
                            connectorIV.setImageResource(R.drawable.ic_chademo_unavilable)
                        }
                    }
                }//CHAdeMo

                "Bharat DC001 GB/T 20234.3" -> {
                    connectorTV.text = "Bharat DC001 GB/T"
                    when (connector.status) {
                        "AVAILABLE" -> {
                            connectorIV.setImageResource(R.drawable.ic_charger_available_bharat_dc_001)
                        }

                        "CHARGING" -> {
                            connectorIV.setImageResource(R.drawable.ic_charger_in_use_bharat_dc_001)
                        }

                        "OUTOFORDER" -> {
                            connectorIV.setImageResource(R.drawable.ic_charger_unavailable_gray_bharat_dc_001)
                        }
                    }
                }//Bharat DC001 GB/T

                "Plug Point" -> {
                    connectorTV.text = "AC Plug Point"
                    when (connector.status) {
                        "AVAILABLE" -> {
                            connectorIV.setImageResource(R.drawable.ic_connector_plug_available)
                        }

                        "CHARGING" -> {
                            connectorIV.setImageResource(R.drawable.ic_plug_in_use)
                        }

                        "OUTOFORDER" -> {
                            connectorIV.setImageResource(R.drawable.ic_plug_unavailable)
                        }
                    }
                }//Plug Point
            }
        }
        // Picks the rate with the lowest reservation amount. Only that rate's reservation sets the
        // displayed price and duration, and only its free flag decides free charging.
        val cheapestRate = cheapestRate(connector.rate)
        duration = if (cheapestRate?.reservation != null) {
            // A reservation whose amount is null is priced at 0.0.
            amount = cheapestRate.reservation?.amount?.toDouble() ?: 0.0
            var reservationDuration = cheapestRate.reservation?.duration
            // Drops a trailing ".00". For example, "30.00" becomes "30" and then "30 mins", while
            // "15.50" stays and becomes "15.50 mins".
            if (reservationDuration != null && reservationDuration.contains(".00")) {
                reservationDuration = reservationDuration.removeSuffix(".00")
            }
            "$reservationDuration mins"
        } else
            ("")

        val rateLabels = ArrayList<String>().apply {
            add(amount.toString())
            add(duration)
            add("")
        }

        //check for discount
        val userGroup = ""
        // Both lookups change the matched DiscountItem objects in place by writing connectorCode
        // onto them, and tariffType as well for tariff discounts. The change is visible wherever
        // those items are referenced.
        val userGroupDiscount = findDiscountItem(connector.hybridTariffs?.discounts, userGroup, connector.connectorCode)
        val tariffDiscounts = collectTariffDiscounts(connector.hybridTariffs, userGroup, connector.connectorCode)
        val totalItems = countDiscounts(userGroupDiscount, tariffDiscounts)
        val discounts = ArrayList<DiscountItem?>().apply {
            userGroupDiscount?.let { add(it) }
            if (tariffDiscounts.isNotEmpty()) addAll(tariffDiscounts)
        }

        var isFreeCharging = false
        // A free cheapest rate takes priority, even when that rate has a priced reservation. It
        // also marks the row as free, which later hides the repeat-session layout.
        if (cheapestRate?.free == true) {
            isFreeCharging = true
            regularPriceTV.text = context.getString(R.string.free_charger_price)
            regularPriceTV.visibility = View.VISIBLE
        } else if (duration.isNotEmpty()) {
            try {
                // For example, amount 25.0 is formatted as "25.00" and placed with the duration
                // into the Rs template, giving the price and then "30 mins".
                val formattedString = String.format(
                    context.getString(R.string.Rs),
                    String.format("%.2f", amount), duration
                )
                regularPriceTV.text = formattedString
                regularPriceTV.visibility = View.VISIBLE
            } catch (e: Exception) {
                // If the first formatting throws, the Rs template is formatted again with the raw
                // Double amount instead of the two-decimal string.
                regularPriceTV.text =
                    String.format(context.getString(R.string.Rs), amount, duration)
                regularPriceTV.visibility = View.VISIBLE
            }
        } else {
            regularPriceTV.visibility = View.GONE
        }

        // Only the first booking whose connectorId equals this connector's connectorCode is shown.
        // A null list, an empty list or no matching booking hides the slot.
        connector.nextBookingDetails?.let { nextSchedule ->
            if (nextSchedule.isNotEmpty()) {
                val nextBooking = nextSchedule.firstOrNull { it?.connectorId?.equals(connector.connectorCode) == true }
                nextBooking?.let {
                    try {
                        val eventTime = it.startTime ?: ""
                        // startTime is read in the input pattern and shown in the output pattern
                        // under the device locale. If parsing fails, the error is logged and the
                        // raw string is shown instead. A null startTime becomes "", which parsing
                        // rejects.
                        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        val outputFormat = SimpleDateFormat("dd MMM yyyy, h:mm a", Locale.getDefault())
                        val date: Date? = try {
                            inputFormat.parse(eventTime)
                        } catch (e: ParseException) {
                            Logger.error(e.message)
                            null
                        }
                        val formattedEventTime = if (date != null) {
                            outputFormat.format(date)
                        } else {
                            eventTime
                        }
                        // schedule_time_tv is hidden whenever a next scheduled slot is shown.
                        tvScheduleTv.visibility = View.GONE
                        val fullText2 = buildScheduleText(nextScheduledChargingTv.context, formattedEventTime)
                        nextScheduledChargingTv.text = fullText2
                        nextScheduledSlot.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        nextScheduledSlot.visibility = View.GONE
                    }
                } ?: run {
                    nextScheduledSlot.visibility = View.GONE
                }
            } else {
                nextScheduledSlot.visibility = View.GONE
            }
        } ?: run {
            nextScheduledSlot.visibility = View.GONE
        }
        // Upcoming bookings use the same match-first, parse-and-fall-back steps. The time is shown
        // as plain text in the next-session value instead of through buildScheduleText.
        connector.upcomingBookingDetails?.let { nextSchedule ->
            if (nextSchedule.isNotEmpty()) {
                val nextBooking = nextSchedule.firstOrNull { it.connectorId.equals(connector.connectorCode) }
                nextBooking?.let {
                    try {
                        val eventTime = it.startTime ?: ""
                        val inputFormat =
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        val outputFormat =
                            SimpleDateFormat("dd MMM yyyy, h:mm a", Locale.getDefault())
                        val date: Date? = try {
                            inputFormat.parse(eventTime)
                        } catch (e: ParseException) {
                            Logger.error(e.message)
                            null
                        }
                        val formattedEventTime = if (date != null) {
                            outputFormat.format(date)
                        } else {
                            eventTime
                        }
                        nextSessionValue.text = formattedEventTime
                        nextSession.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        nextSession.visibility = View.GONE
                    }
                } ?: run {
                    nextSession.visibility = View.GONE
                }
            } else {
                nextSession.visibility = View.GONE
            }
        } ?: run {
            nextSession.visibility = View.GONE
        }
        // Set visibility of buttons based on the charger's status
        when (connector.status) {
            "AVAILABLE" -> {
                // Only an available connector shows the start-charging button. It is hidden for
                // the other two known statuses, and any other status changes none of these three
                // views.
                initiateChargingButton.apply {
                    visibility = View.VISIBLE
                }
                // The repeat-session shortcut appears only when a positive repeat value was found
                // and the cheapest rate is not free.
                layoutRepeatSession.visibility = when {
                    repeatSessionString.isEmpty() || isFreeCharging -> View.GONE
                    else -> View.VISIBLE
                }
                // For all three statuses, the booking button appears only when scheduleBookingFlag
                // is exactly true, so null hides it.
                bookSessionButton.apply {
                    visibility =
                        if (connector.scheduleBookingFlag == true) View.VISIBLE else View.GONE
                }
            }

            "CHARGING" -> {
                // A connector that is charging offers no start or repeat action. Only booking
                // remains possible, depending on the flag.
                initiateChargingButton.visibility = View.GONE
                layoutRepeatSession.visibility = View.GONE
                bookSessionButton.apply {
                    visibility =
                        if (connector.scheduleBookingFlag == true) View.VISIBLE else View.GONE
                }
            }

            "OUTOFORDER" -> {
                // Out-of-order connectors are treated the same as charging ones for these buttons.
                initiateChargingButton.visibility = View.GONE
                layoutRepeatSession.visibility = View.GONE
                bookSessionButton.apply {
                    visibility =
                        if (connector.scheduleBookingFlag == true) View.VISIBLE else View.GONE
                }
            }
        }
        infoButtonIV.visibility = View.VISIBLE
        // Listeners are set again on every bind, so a recycled row calls back with its current
        // connector and not the one it showed before. The booking button reports through
        // onInfoClick.
        cvConnector.setOnClickListener { actionListener.onConnectorClick(connector, label, labelsList) }
        bookSessionButton.setOnClickListener { actionListener.onInfoClick(connector, label, labelsList) }

        // bookingFlag is always false here. The label ("Units", "Amount" or "") goes in as
        // selectedSessionType, and the formatted repeat value is passed in the discountPercentage
        // position.
        layoutRepeatSession.setOnClickListener {
            actionListener.onChargeRequested(
                connector,
                label,
                labelsList,
                false,
                labelRepeatCurrentSessionTV,
                repeatSessionString
            )
        }
        return view
    }

    /**
     * Joins the next_scheduled_charging prefix with the time and styles the two parts apart. If
     * the prefix is N characters long, characters 0 to N-1 get the regular font and N to the end
     * get the medium font. The prefix length is read again from resources for each boundary.
     */
    fun buildScheduleText(context: Context, formattedEventTime: String): CharSequence {
        val regularTypeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val mediumTypeface = ResourcesCompat.getFont(context, R.font.roboto_medium)
        val fullText = StringBuilder().append(context.getString(R.string.next_scheduled_charging)).append(formattedEventTime).toString()
        val fullTextSpannable = SpannableStringBuilder(fullText)
        fullTextSpannable.setSpan(
            CustomTypefaceSpan(regularTypeface),
            0,
            context.getString(R.string.next_scheduled_charging).length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        fullTextSpannable.setSpan(
            CustomTypefaceSpan(mediumTypeface),
            context.getString(R.string.next_scheduled_charging).length,
            fullTextSpannable.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        return fullTextSpannable
    }

    /**
     * Returns the first discount whose userGroup equals the given one, or null for a null or empty
     * list or no match. The match is stamped with connectorCode, and a null code becomes "".
     */
    fun findDiscountItem(discounts: ArrayList<DiscountItem>?, userGroup: String, connectorCode: String?): DiscountItem? {
        return discounts
            ?.takeIf { it.isNotEmpty() }
            ?.find { it.userGroup.equals(userGroup) }
            ?.apply {
                this.connectorCode= connectorCode?:""
            }
    }

    /**
     * For each tariff with a non-empty discount list, takes the first discount whose userGroup
     * matches and stamps it with connectorCode and the tariff's type. For example, three tariffs
     * (one with no discounts, one with a match and one without) give a list of one item. A null
     * tariff or tariff list gives an empty list.
     */
    fun collectTariffDiscounts(connectorTariff: HybridTariff?, userGroup: String, connectorCode: String?): ArrayList<DiscountItem> {
        val discountItems = ArrayList<DiscountItem>()

        connectorTariff?.tariff?.mapNotNull { tariff ->
            if (tariff.discount.isNullOrEmpty()) return@mapNotNull null
            val matchingDiscount = tariff.discount?.firstOrNull { it?.userGroup == userGroup }
            matchingDiscount?.apply {
                this.connectorCode = connectorCode ?: ""
                this.tariffType = tariff.type ?: ""
            }
        }?.let { discountItems.addAll(it) }
        return discountItems
    }

    /**
     * Counts the user-group discount as one plus every tariff discount. For example, a found
     * user-group discount plus two tariff discounts gives 3, and nothing found gives 0.
     */
    fun countDiscounts(userGroupDiscount: DiscountItem?, tariffDiscounts: ArrayList<DiscountItem>): Int {
        var count = 0
        if (userGroupDiscount != null) {
            count++
        }
        if (tariffDiscounts.isNotEmpty()) {
            count += tariffDiscounts.size
        }
        return count
    }

    /**
     * Starts from the first rate and moves to any later rate whose reservation amount is strictly
     * lower, so on a tie the earlier rate is kept. Rates without a reservation are never chosen
     * unless they come first. Missing amounts count as 0.0. For example, with amounts 50, 30 and a
     * reservation whose amount is null, the last one is chosen at 0.0. A null or empty list
     * returns null.
     */
    fun cheapestRate(rateList: List<Rate>?): Rate? {
        rateList.takeUnless { it.isNullOrEmpty() }?.let {
            var minCost = it.first()
            it.forEach { rate ->
                rate.reservation?.let { reservation ->
                    val rateCost = reservation.amount?.toDouble() ?: 0.0
                    val minRateCost = minCost.reservation?.amount?.toDouble() ?: 0.0
                    if (rateCost < minRateCost)
                        minCost = rate
                }
            }
            return minCost
        } ?: return null
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // The child count follows the group's connectors list at call time, so the list must match
        // what is displayed.
        return dataList[groupPosition].connectors.size
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return dataList[groupPosition].connectors[childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Child ids are not distinct. Together with group ids equal to positions and hasStableIds
        // returning false, ids do not follow items when dataList changes.
        return 0
    }

    override fun getGroupCount(): Int {
        return dataList.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return dataList[groupPosition]
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // Header rows are reused or inflated the same way as child rows.
        val view = convertView ?: (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.connector_list_header_layout,
            null
        )
        val expandIndicatorIV = view?.findViewById<ImageView?>(R.id.expand_indicator_iv)
        // The indicator shows the minimise drawable while the group is expanded and the expand
        // drawable while it is collapsed.
        if (isExpanded) {
            expandIndicatorIV?.setImageDrawable(context.resources.getDrawable(R.drawable.ic_group_minimise))
        } else {
            expandIndicatorIV?.setImageDrawable(context.resources.getDrawable(R.drawable.ic_group_expand))
        }
        val titleTextTV: TextView = view.findViewById(R.id.title_text_tv)
        // The header text is the category's count string filled with the number of connectors in
        // that group. A category other than these three leaves the title as it was.
        when (dataList[groupPosition].category) {
            "OUTOFORDER" -> {
                titleTextTV.text =
                    String.format(
                        context.getString(R.string.not_available_connectors_count),
                        dataList[groupPosition].connectors.size
                    )
            }

            "CHARGING" -> {
                titleTextTV.text =
                    String.format(
                        context.getString(R.string.in_use_connectors_count),
                        dataList[groupPosition].connectors.size
                    )
            }

            "AVAILABLE" -> {
                titleTextTV.text =
                    String.format(
                        context.getString(R.string.available_connectors_count),
                        dataList[groupPosition].connectors.size
                    )
            }
        }
        return view
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        // Every child is selectable, so the expandable list reports child clicks in addition to
        // the listeners set on views inside the row.
        return true
    }

    companion object {
        const val noneValue = 0
    }
}
