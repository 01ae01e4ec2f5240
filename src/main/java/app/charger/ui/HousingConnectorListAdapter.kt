/*
 * Binds connector groups into an expandable list. Each group is a status category whose header
 * shows a connector count. Each child row shows one connector's name, code, power type, capacity,
 * reservation price, upcoming bookings, icon and the actions its status allows. getChildView works
 * in a set order: it gets the price from findCheapestRate, formats booking times through
 * buildSessionLabel, and works out a repeat-session value from repeatSession. It decides which
 * controls to show only after that, because the repeat layout's visibility depends on that value.
 * Rows are recycled through convertView, and clicks go to the optional listener with the connector
 * bound in that pass.
 */
package app.charger.ui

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
import logging.Logger
import android.text.style.TypefaceSpan
import androidx.core.content.res.ResourcesCompat
import com.melnoto.evapp.R
import com.melnoto.evapp.features.home.entity.RepeatSessionDetails
import com.melnoto.evapp.features.stationdetail.model.Connector
import com.melnoto.evapp.features.stationdetail.model.ConnectorGroup
import com.melnoto.evapp.features.stationdetail.model.Rate
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The adapter reads dataList directly on every call and keeps no copy, so a caller that changes
 * the list must tell the adapter to refresh before the change shows. listener may be null, in
 * which case taps on row controls do nothing. repeatSession may be null, in which case no repeat
 * value is ever derived.
 */
class HousingConnectorListAdapter(
    val context: Context,
    val dataList: ArrayList<ConnectorGroup>,
    @JvmField
    val listener: ConnectorActionListener?,
    val repeatSession: RepeatSessionDetails?
) : BaseExpandableListAdapter() {
    /**
     * Group and child positions index straight into dataList and each group's connectors, so a
     * position out of range throws rather than returning null.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return dataList[groupPosition].connectors[childPosition]
    }

    /**
     * Every child reports id 0, so ids cannot tell children apart; hasStableIds below returns
     * false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return 0
    }

    /**
     * Drives how many child rows an expanded group gets; an empty connectors list gives an
     * expanded group with no rows.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return dataList[groupPosition].connectors.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return this.dataList[groupPosition]
    }

    override fun getGroupCount(): Int {
        return dataList.size
    }

    /**
     * The group id is just the position, so it changes whenever groups are inserted or removed
     * ahead of it.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }


    /**
     * Builds one connector row. Steps run in this order because later ones read earlier results.
     * The reservation price comes from cheapestRate. The repeat value and label then decide both
     * the repeat layout's visibility and what its click sends, and the booking labels' visibility
     * decides the first dot line.
     */
    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View? {
        var convertView = convertView
        // A recycled row is reused as is, so every view below that can change must be set on each
        // bind; otherwise it would keep the previous connector's state.
        if (convertView == null) {
            val layoutInflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView =
                layoutInflater.inflate(R.layout.row_item_housing_profile_chargers, null as ViewGroup?)
        }

        // All lookups assume the recycled row came from the same layout; a missing id would make
        // findViewById return null and the non-null declared types would throw.
        val chargerNameTxt: TextView = convertView!!.findViewById(R.id.charger_name_tv)
        val chargingPointNameTxt: TextView = convertView.findViewById(R.id.charging_point_name_tv)
        val consumerPriceTxt: TextView = convertView.findViewById(R.id.ac_dc_indicator_tv)
        val icCon = convertView.findViewById<ImageView>(R.id.image_connector_iv)
        val connectorTypeTxt = convertView.findViewById<TextView>(R.id.connector_name_tv)
        val cv = convertView.findViewById<CardView>(R.id.cv_connector)
        val cvMoreInfo = convertView.findViewById<ImageView>(R.id.info_button_iv)
        val regularPriceTxt = convertView.findViewById<TextView>(R.id.connector_regular_price_tv)
        // The cast holds because getChild returns an element of ConnectorGroup.connectors.
        var connector = getChild(groupPosition, childPosition) as Connector
        val btnInitiateCharging =
            convertView.findViewById<TextView>(R.id.txt_initiate_charging)
        val btnBookSession = convertView.findViewById<TextView>(R.id.txt_book_session_housing)
        val repeatSessionLayout =
            convertView.findViewById<ConstraintLayout>(R.id.repeat_session_layout)
        val availableCapacityTextView =
            convertView.findViewById<TextView>(R.id.connector_capacity)
        val amountOrKWHTextView =
            convertView.findViewById<TextView>(R.id.tv_repeat_amount)
        val connectorAndUserBookingTextView =
            convertView.findViewById<TextView>(R.id.next_scheduled_charging_tv_housing)
        val userBookingOnlyTextView =
            convertView.findViewById<TextView>(R.id.your_upcoming_session_tv)
        val chargerSpeedContainer =
            convertView.findViewById<ConstraintLayout>(R.id.charger_speed_container)
        val dotLineSecond = convertView.findViewById<ImageView>(R.id.dot_line_second)
        val dotLineFirst = convertView.findViewById<ImageView>(R.id.dot_line_first)
        // Stay empty unless a repeat session matches this connector's power type; an empty
        // repeatValue later hides the repeat layout and skips setting its text.
        var repeatValue = ""
        var repeatLabel = ""

        // Rates with no reservation are skipped inside findCheapestRate. If no rate has one, the
        // first rate comes back with a null reservation, and the reservation block below is then
        // skipped.
        val cheapestRate: Rate? = findCheapestRate(connector.rate)
        // Start as zero and empty so the price line falls through to GONE unless a reservation
        // provides a duration.
        var bookingAmount = 0.0
        var bookingDuration: String? = ""


        var defaultPrices = mutableListOf<String>()
        defaultPrices.add(0.0.toString())
        defaultPrices.add("")
        defaultPrices.add("")


        // Turns the cheapest reservation into an amount and a readable duration; a null amount is
        // taken as 0.0.
        if (cheapestRate != null && cheapestRate.reservation != null) {

            bookingAmount = cheapestRate.reservation?.amount?.toDouble() ?: 0.0
            bookingDuration = cheapestRate.reservation?.duration

            // Drops a trailing ".00" so whole minutes read cleanly. For example "30.00" becomes
            // "30 mins", while "30.50" keeps its decimals and becomes "30.50 mins".
            if (bookingDuration != null && bookingDuration.endsWith(".00")) {
                bookingDuration = bookingDuration.removeSuffix(".00")
            }

            // A null duration stays null here, and isNullOrEmpty below then hides the price line.
            if (bookingDuration != null) bookingDuration = "$bookingDuration mins"
        }

        // A free rate wins over any reservation price, so a free connector shows the free text
        // even when a duration was found.
        if (cheapestRate != null && cheapestRate.free == true) {
            regularPriceTxt.text = context.getString(R.string.free_charger_price)
            regularPriceTxt.visibility = View.VISIBLE
        } else if (!bookingDuration.isNullOrEmpty()) {
            // The amount is pre-rounded to two decimals in the default locale, so 25 becomes
            // "25.00" and the separator follows the device locale.
            try {
                regularPriceTxt.text = String.format(
                    context.getString(R.string.Rs), String.format("%.2f", bookingAmount),
                    bookingDuration
                )
            } catch (e: Exception) {
                // If the first formatting throws, the same resource is tried again with the raw
                // Double in place of the pre-formatted string.
                regularPriceTxt.text = String.format(
                    context.getString(R.string.Rs), bookingAmount,
                    bookingDuration
                )
            }

            regularPriceTxt.visibility = View.VISIBLE
        } else regularPriceTxt.visibility = View.GONE


        // Shows the next scheduled session for this connector. Every failing path sets the label
        // to GONE so a recycled row never keeps an old booking.
        run {
            if (connector.nextBookingDetails?.isNotEmpty() == true) {
                // Only a booking whose connectorId equals this connector's code counts; the first
                // match is used and any later ones are ignored.
                val connectorData = connector.nextBookingDetails?.find {
                    it?.connectorId?.equals(connector.connectorCode) == true
                }
                if (connectorData != null) {
                    try {
                        // A null or empty start time becomes "", which then fails to parse below
                        // and leaves the label with only its prefix.
                        var startTime = if (connectorData.startTime.isNullOrEmpty()) {
                            ""
                        } else {
                            connectorData.startTime
                        }

                        // Both formatters are created on each bind with the device locale. Input
                        // must match year-month-day hour:minute:second; output shows day, short
                        // month, year and a 12-hour time with AM/PM.
                        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        val wantedFormat = SimpleDateFormat(
                            "dd MMM yyyy, h:mm a", Locale.getDefault()
                        )

                        var date: Date? = null
                        try {
                            // A time that cannot be parsed is logged, and the raw string is shown
                            // instead, so odd server formats still appear.
                            date = sdf.parse(startTime)
                        } catch (e: ParseException) {
                            Logger.error(e.message)
                        }
                        if (date != null) {
                            startTime = wantedFormat.format(date)
                        }

                        // true selects the next-scheduled prefix in buildSessionLabel; any
                        // exception from building or setting the label hides it through the catch
                        // below.
                        connectorAndUserBookingTextView.text =
                            buildSessionLabel(
                                connectorAndUserBookingTextView.getContext(),
                                startTime,
                                true
                            )
                        connectorAndUserBookingTextView.visibility = View.VISIBLE
                    } catch (ignored: Exception) {
                        connectorAndUserBookingTextView.visibility = View.GONE
                    }
                } else {
                    connectorAndUserBookingTextView.visibility = View.GONE
                }
            } else {
                connectorAndUserBookingTextView.visibility = View.GONE
            }
        }

        run {
            // Same steps as the block above, but for the user's own upcoming session, with the
            // other prefix and its own text view.
            if (connector.upcomingBookingDetails?.isNotEmpty() == true) {
                val connectorData = connector.upcomingBookingDetails?.find {
                    // The match is case-sensitive, as ignoreCase is false.
                    it.connectorId.equals(connector?.connectorCode, ignoreCase = false)
                }
                if (connectorData != null) {
                    try {
                        var startTime = if (connectorData.startTime.isNullOrEmpty()) {
                            ""
                        } else {
                            connectorData.startTime
                        }

                        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        val wantedFormat = SimpleDateFormat(
                            "dd MMM yyyy, h:mm a", Locale.getDefault()
                        )

                        var date: Date? = null
                        try {
                            date = sdf.parse(startTime)
                        } catch (e: ParseException) {
                            Logger.error(e.message)
                        }
                        if (date != null) {
                            startTime = wantedFormat.format(date)
                        }

                        // false selects the your-upcoming-session prefix; the text view whose
                        // context is passed in differs from the one being set.
                        userBookingOnlyTextView.text =
                            buildSessionLabel(
                                connectorAndUserBookingTextView.getContext(),
                                startTime,
                                false
                            )
                        userBookingOnlyTextView.visibility = View.VISIBLE
                    } catch (ignored: Exception) {
                        userBookingOnlyTextView.visibility = View.GONE
                    }
                } else {
                    userBookingOnlyTextView.visibility = View.GONE
                }
            } else {
                userBookingOnlyTextView.visibility = View.GONE
            }
        }
        // Name, code and power type are set on every bind, so recycled rows show the current
        // connector.
        chargerNameTxt.text = connector.evseDisplayText

        // The charging point string resource is filled with the connector code.
        chargingPointNameTxt.text = String.format(
            context.getString(R.string.charging_point_name),
            connector.connectorCode
        )
        // A null power type leaves the previous text in place and skips the repeat-session logic
        // entirely.
        if (connector.powerType != null) {
            consumerPriceTxt.text = connector.powerType
            // Only AC or DC, matched case-insensitively, read repeatSession.ac or
            // repeatSession.dc; any other power type leaves the repeat value empty. Each branch
            // sets repeatValue only when the number is above zero, formatted to two decimals. A
            // zero or missing reading leaves the layout hidden even though the label was set.
            if (repeatSession != null) {
                // Value and label offered for repeating the previous session; any parse failure clears the value

                if (connector.powerType.equals("AC", true)) {
                    //sessionIdentifierType -- RFID
                    if (repeatSession.ac?.sessionIdentifierType.equals("RFID", true)) {
                        // With an RFID identifier, a positive chargePerUnits picks the kwh field
                        // as is; otherwise consumedUnits is divided by 1000. For example,
                        // consumedUnits of 12500 gives "12.50".
                        if ((repeatSession.ac!!.chargePerUnits?.toDouble() ?: 0.0) > 0) {
                            repeatLabel = "Units"
                            try {
                                val amt = repeatSession.ac?.kwh?.toDouble() ?: 0.0
                                // If amt is zero or negative, repeatValue stays empty, so nothing
                                // is offered for this connector.
                                if (amt > 0) repeatValue = String.format("%.2f", amt)
                            } catch (e: Exception) {
                                repeatValue = ""
                            }
                        }else{
                            // consumed units divided by 1000
                            repeatLabel = "Units"
                            try {
                                // For example, consumedUnits 750 gives 0.75 and "0.75"; a missing
                                // value gives 0.0 and leaves repeatValue empty.
                                val amt = (repeatSession.ac!!.consumedUnits?.toDouble() ?: 0.0) / 1000

                                if (amt > 0) repeatValue = String.format("%.2f", amt)
                            } catch (e: Exception) {
                                repeatValue = ""
                            }

                        }
                    }else {
                        // For non-RFID sessions, estimatedBased is checked case-insensitively in a
                        // set order. "E" reads kwh, "F" or "D" read consumedUnits/1000, and
                        // anything else falls to the chargePerUnits test. A null estimatedBased is
                        // treated as "" and lands in that last case.
                        if ((repeatSession.ac?.estimatedBased ?: "").equals(
                                "E",
                                true
                            )
                        ) {
                            repeatLabel = "Units"
                            try {

                                val amt = repeatSession.ac?.kwh?.toDouble() ?: 0.0

                                if (amt > 0) repeatValue = String.format("%.2f", amt)
                            } catch (e: Exception) {
                                repeatValue = ""
                            }

                        } else if ((repeatSession.ac?.estimatedBased ?: "").equals(
                                "F",
                                true
                            ) || (repeatSession.ac?.estimatedBased ?: "").equals(
                                "D", true
                            )
                        ) {
                            repeatLabel = "Units"
                            try {
                                val amt = (repeatSession.ac?.consumedUnits?.toDouble() ?: 0.0) / 1000

                                if (amt > 0) repeatValue = String.format("%.2f", amt)
                            } catch (e: Exception) {
                                repeatValue = ""
                            }

                        } else {
                            // a non-zero charge per unit means the session was bought by amount
                            if ((repeatSession.ac?.chargePerUnits?.toDouble() ?: 0.0) != 0.0) {
                                repeatLabel = "Amount"
                                try {
                                    val amt = repeatSession.ac?.amount?.toDouble() ?: 0.0

                                    if (amt > 0) repeatValue = String.format("%.2f", amt)
                                } catch (e: Exception) {
                                    repeatValue = ""
                                }
                            } else {
                                repeatLabel = "Units"
                                try {

                                    val amt = (repeatSession.ac?.consumedUnits?.toDouble()
                                        ?: 0.0) / 1000

                                    if (amt > 0) repeatValue = String.format("%.2f", amt)
                                } catch (e: Exception) {
                                    repeatValue = ""
                                }
                            }
                        }
                    }

                }

                // DC charger
                else if (connector.powerType.equals("DC", true)) {

                    // The DC branch mirrors the AC branch step for step, reading repeatSession.dc
                    // instead; a null dc fails the RFID test and goes to the estimatedBased
                    // checks.
                    if (repeatSession.dc?.sessionIdentifierType.equals(
                            "RFID",
                            true
                        )
                    ) {
                        if ((repeatSession.dc!!.chargePerUnits?.toDouble() ?: 0.0) > 0) {
                            repeatLabel = "Units"
                            try {
                                val amt = repeatSession.dc?.kwh?.toDouble() ?: 0.0

                                if (amt > 0) repeatValue = String.format("%.2f", amt)
                            } catch (e: Exception) {
                                repeatValue = ""
                            }
                        } else {
                            repeatLabel = "Units"
                            try {

                                val amt = (repeatSession.dc!!.consumedUnits?.toDouble() ?: 0.0) / 1000

                                if (amt > 0) repeatValue = String.format("%.2f", amt)
                            } catch (e: Exception) {
                                repeatValue = ""
                            }
                        }
                    } else {

                        // Same order as AC: "E" uses kwh, "F"/"D" use consumedUnits/1000, and the
                        // rest depend on chargePerUnits.
                        if ((repeatSession.dc?.estimatedBased ?: "").equals(
                                "E",
                                true
                            )
                        ) {
                            repeatLabel = "Units"
                            try {
                                val amt = repeatSession.dc?.kwh?.toDouble() ?: 0.0
                                if (amt > 0) repeatValue = String.format("%.2f", amt)
                            } catch (e: Exception) {
                                repeatValue = ""
                            }
                        } else if ((repeatSession.dc?.estimatedBased ?: "").equals(
                                "F",
                                true
                            ) || (repeatSession.dc?.estimatedBased ?: "").equals(
                                "D",
                                true
                            )
                        ) {
                            repeatLabel = "Units"
                            try {

                                val amt = (repeatSession.dc?.consumedUnits?.toDouble() ?: 0.0) / 1000

                                if (amt > 0) repeatValue = String.format("%.2f", amt)
                            } catch (e: Exception) {
                                repeatValue = ""
                            }

                        } else {

                            // Unlike the RFID branch, which tests greater than zero, this test is
                            // not equal to zero, so a negative chargePerUnits also selects Amount.
                            if ((repeatSession.dc?.chargePerUnits?.toDouble() ?: 0.0) != 0.0) {
                                repeatLabel = "Amount"
                                try {
                                    val amt = repeatSession.dc?.amount?.toDouble() ?: 0.0

                                    if (amt > 0) repeatValue = String.format("%.2f", amt)
                                } catch (e: Exception) {
                                    repeatValue = ""
                                }
                            } else {
                                repeatLabel = "Units"
                                try {
                                    val amt = (repeatSession.dc?.consumedUnits?.toDouble()
                                        ?: 0.0) / 1000

                                    if (amt > 0) repeatValue = String.format("%.2f", amt)
                                } catch (e: Exception) {
                                    repeatValue = ""
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any label other than "Amount" picks the unit resource. The text is written only when a
        // value exists, and in that same case the status block below can show the repeat layout.
        if (repeatValue.isNotEmpty()) amountOrKWHTextView.text =
            amountOrKWHTextView.context.getString(
                if (repeatLabel == "Amount") R.string.repeat_amount else R.string.repeat_unit,
                repeatValue
            )
        // Sets the raw standard first; the when below replaces it with a short name for known
        // standards, and unknown standards keep this raw text.
        if (connector.standard != null) connectorTypeTxt.setText(connector.standard)
        // A null or empty max power hides the capacity line; any other value is passed to the
        // capacity resource unchanged.
        if (connector.maxElectricPower == null || connector.maxElectricPower!!.isEmpty()) availableCapacityTextView.visibility =
            View.GONE
        else {
            availableCapacityTextView.text = availableCapacityTextView.context.getString(
                R.string.capacity,
                connector.maxElectricPower
            )
            availableCapacityTextView.visibility = View.VISIBLE
        }

        // Maps each known standard string, matched exactly and case-sensitively, to a display name
        // and to one of three icons for AVAILABLE, CHARGING and OUTOFORDER. Other statuses or
        // standards leave the icon as it was on the reused row.
        connector.standard?.let {
            when (it) {
                "Type 1" -> {
                    connectorTypeTxt.text = "AC Type-1"
                    when (connector.status) {
                        "AVAILABLE" -> {
                            icCon.setImageResource(R.drawable.ic_connector_type_1_available)
                        }

                        "CHARGING" -> {
                            icCon.setImageResource(R.drawable.ic_connector_type_1_in_use)
                        }

                        "OUTOFORDER" -> {
                            icCon.setImageResource(R.drawable.ic_type_1_unavailable)
                        }

                        else -> {

                        }
                    }
                }

                "Type 2" -> {
                    connectorTypeTxt.text = "AC Type-2"
                    when (connector.status) {
                        "AVAILABLE" -> {
                            icCon.setImageResource(R.drawable.ic_connector_type_2_available)
                        }

                        "CHARGING" -> {
                            icCon.setImageResource(R.drawable.ic_type_2_in_use)
                        }

                        "OUTOFORDER" -> {
                            icCon.setImageResource(R.drawable.ic_type_2_unavailable)
                        }

                        else -> {

                        }
                    }
                }

                "GB/T 20234.2" -> {
                    connectorTypeTxt.text = "GB/T"
                    when (connector.status) {
                        "AVAILABLE" -> {
                            icCon.setImageResource(R.drawable.ic_connector_gbt_available)
                        }

                        "CHARGING" -> {
                            icCon.setImageResource(R.drawable.ic_connector_gbt_in_use)
                        }

                        "OUTOFORDER" -> {
                            icCon.setImageResource(R.drawable.ic_gbt_unavailable)
                        }

                        else -> {

                        }
                    }
                }

                "Plug Point" -> {
                    connectorTypeTxt.text = "AC Plug Point"
                    when (connector.status) {
                        "AVAILABLE" -> {
                            icCon.setImageResource(R.drawable.ic_connector_plug_available)
                        }

                        "CHARGING" -> {
                            icCon.setImageResource(R.drawable.ic_plug_in_use)
                        }

                        "OUTOFORDER" -> {
                            icCon.setImageResource(R.drawable.ic_plug_unavailable)
                        }

                        else -> {

                        }
                    }
                }

                "Tesla" -> {
                    connectorTypeTxt.text = "Tesla Charger"
                    when (connector.status) {
                        "AVAILABLE" -> {
                            icCon.setImageResource(R.drawable.ic_connector_tesla_available)
                        }

                        "CHARGING" -> {
                            icCon.setImageResource(R.drawable.ic_tesla_in_use)
                        }

                        "OUTOFORDER" -> {
                            icCon.setImageResource(R.drawable.ic_tesla_unavailable)
                        }

                        else -> {

                        }
                    }
                }

                "Bharat DC001 GB/T 20234.3" -> {
                    connectorTypeTxt.text = "Bharat DC001 GB/T"
                    when (connector.status) {
                        "AVAILABLE" -> {
                            icCon.setImageResource(R.drawable.ic_charger_available_bharat_dc_001)
                        }

                        "CHARGING" -> {
                            icCon.setImageResource(R.drawable.ic_charger_in_use_bharat_dc_001)
                        }

                        "OUTOFORDER" -> {
                            icCon.setImageResource(R.drawable.ic_charger_unavailable_gray_bharat_dc_001)
                        }

                        else -> {

                        }
                    }
                }

                "Type 2 CCS Combo 2" -> {
                    connectorTypeTxt.text = "CCS-2"
                    when (connector.status) {
                        "AVAILABLE" -> {
                            icCon.setImageResource(R.drawable.ic_connector_type_2_css_combo_2_available)
                        }

                        "CHARGING" -> {
                            icCon.setImageResource(R.drawable.ic_type_2_css_combo_2_in_use)
                        }

                        "OUTOFORDER" -> {
                            icCon.setImageResource(R.drawable.ic_type_2_css_combo_2_unavailable)
                        }

                        else -> {

                        }
                    }
                }

                "Type 1 CCS Combo 1" -> {
                    connectorTypeTxt.text = "CCS-1"
                    when (connector.status) {
                        "AVAILABLE" -> {
                            icCon.setImageResource(R.drawable.connector_type_1_css_combo)
                        }

                        "CHARGING" -> {
                            icCon.setImageResource(R.drawable.ic_type_1_css_combo_1_in_use)
                        }

                        "OUTOFORDER" -> {
                            icCon.setImageResource(R.drawable.ic_type_1_css_combo_1_unavailable)
                        }

                        else -> {

                        }
                    }
                }

                "CHAdeMO" -> {
                    connectorTypeTxt.text = "CHAdeMO"

                    when (connector.status) {
                        "AVAILABLE" -> {
                            icCon.setImageResource(R.drawable.ic_connector_chademo_available)
                        }

                        "CHARGING" -> {
                            icCon.setImageResource(R.drawable.ic_chademo_in_use)
                        }

                        "OUTOFORDER" -> {
                            icCon.setImageResource(R.drawable.ic_chademo_unavilable)
                        }

                        else -> {

                        }
                    }
                }

                "IEC 60309" -> {
                    // The "IEC 60309" standard is shown under the label set here rather than its
                    // own name.
                    connectorTypeTxt.text = "Bharat AC001"
                    when (connector.status) {
                        "AVAILABLE" -> {
                            icCon.setImageResource(R.drawable.ic_connector_iec_available)
                        }

                        "CHARGING" -> {
                            icCon.setImageResource(R.drawable.ic_iec_in_use)
                        }

                        "OUTOFORDER" -> {
                            icCon.setImageResource(R.drawable.ic_iec_unavilable)
                        }

                        else -> {

                        }
                    }
                }

                else -> {
                }
            }
        }

        // Only AVAILABLE offers Initiate Charging. In every listed status, Book Session depends
        // only on scheduleBookingFlag, and other statuses hide all three controls.
        when (connector.status) {
            "AVAILABLE" -> {
                btnInitiateCharging.visibility = View.VISIBLE
                // The repeat layout shows only when a repeat value was derived and the cheapest
                // rate is not free. For example, repeatValue "12.50" on a free rate still stays
                // hidden.
                repeatSessionLayout.visibility =
                    if (repeatValue.isEmpty() || cheapestRate != null && cheapestRate.free == true
                    ) View.GONE
                    else View.VISIBLE


                // A null scheduleBookingFlag counts as false and hides Book Session.
                if (connector.scheduleBookingFlag == true) btnBookSession.visibility =
                    View.VISIBLE
                else
                    btnBookSession.visibility = View.GONE

            }

            "CHARGING", "OUTOFORDER" -> {
                // Charging and out-of-order connectors cannot start or repeat a session here, but
                // they can still be booked when the flag allows.
                btnInitiateCharging.visibility = View.GONE
                repeatSessionLayout.visibility = View.GONE
                if (connector.scheduleBookingFlag == true) btnBookSession.visibility =
                    View.VISIBLE
                else
                    btnBookSession.visibility = View.GONE

            }

            else -> {
                // Any other status, including null, hides all three controls.
                btnInitiateCharging.visibility = View.GONE
                repeatSessionLayout.visibility = View.GONE
                btnBookSession.visibility = View.GONE
            }
        }
        // These two views are hidden on every bind, whatever the connector data.
        chargerSpeedContainer.visibility = View.GONE
        dotLineSecond.visibility = View.GONE

        // dotLineFirst is set visible here when both labels show and hidden otherwise.
        if (userBookingOnlyTextView.visibility == View.VISIBLE && connectorAndUserBookingTextView.visibility == View.VISIBLE) {
            dotLineFirst.setVisibility(View.VISIBLE)
        } else {
            dotLineFirst.setVisibility(View.GONE)
        }

        cvMoreInfo.visibility = View.GONE
        // Listeners are set again on each bind so the lambdas capture this pass's connector, not
        // the one from a recycled row. Initiate Charging calls onConnectorEdit and Book Session
        // calls onConnectorRemove.
        btnInitiateCharging.setOnClickListener { v: View? -> listener?.onConnectorEdit(connector) }
        btnBookSession.setOnClickListener { v: View? -> listener?.onConnectorRemove(connector) }
        // Sends the connector with true and the repeatValue and repeatLabel derived above; these
        // values are fixed at bind time and do not track later changes to repeatSession.
        repeatSessionLayout.setOnClickListener { view ->
            listener?.onConnectorSelected(
                connector,
                true,
                repeatValue,
                repeatLabel
            )
        }
        // The same row instance is handed back for the list to reuse on a later bind.
        return convertView
    }

    /**
     * Finds the Rate with the lowest reservation amount from a list of Rate objects.
     * Rates without a reservation are skipped; a missing amount counts as zero.
     *
     * @param rates List of Rate objects to search through
     * @return The Rate object with the lowest reservation amount, or null for a null or empty list
     */
    fun findCheapestRate(rates: List<Rate>?): Rate? {

        // Returns null only for a null or empty list; a list where no rate has a reservation
        // returns its first element.
        if (rates.isNullOrEmpty()) {
            return null
        }

        // Initialize cheapestRate with the first rate
        var cheapestRate: Rate? = rates[0]

        // Iterate through all rates to find the cheapest

        for (rate in rates) {
            // Skip rates with null reservation
            val reservation = rate.reservation ?: continue

            // If the current cheapest has a null amount, lowestPrice is 0.0, so no positive price
            // can replace it. A later rate with a null amount reads 0.0 and replaces any positive
            // price.
            val currentPrice = reservation.amount?.toDouble() ?: 0.0
            // A missing amount reads as 0.0 here. The comparison is strict, so
            // on equal prices the earlier rate is kept. For example, amounts 50, 30, 30 return the
            // second rate.
            val lowestPrice = cheapestRate?.reservation?.amount?.toDouble() ?: 0.0

            // Update cheapest rate if it has no reservation or current price is lower
            if (cheapestRate?.reservation == null || currentPrice < lowestPrice) {
                // The first rate that has a reservation always replaces a starting rate that has
                // none. For example, rates [no reservation, 40] return the 40 rate, even though
                // the first rate was the initial pick.
                cheapestRate = rate
            }
        }

        return cheapestRate
    }

    /**
     * Inflates the group header, sets the expand or collapse icon from isExpanded, and fills the
     * title with the count for the group's category.
     */
    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View? {
        // Recycling works as in getChildView, so the header text must be set on each bind to avoid
        // showing another group's count.
        var rowView = convertView
        if (rowView == null) {
            val groupView = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            rowView = groupView.inflate(
                R.layout.activity_housing_connector_list_adapter,
                null as ViewGroup?
            )
        }


        // The indicator lookup is null-tolerant, so a layout without it still binds the title.
        val expandIndicator = rowView?.findViewById<ImageView?>(R.id.expand_indicator_iv)
        if (isExpanded) {
            if (expandIndicator != null) expandIndicator.setImageDrawable(
                context.resources.getDrawable(
                    R.drawable.ic_group_minimise
                )
            )
        } else {
            if (expandIndicator != null) expandIndicator.setImageDrawable(
                context.resources.getDrawable(
                    R.drawable.ic_group_expand
                )
            )
        }

        val lblListHeader = rowView!!.findViewById<TextView>(R.id.title_text_tv)
        var typeTextCategory = ""
        // The count is the size of the group's connectors list. For example, an AVAILABLE group of
        // 3 fills the available-count resource with 3. Matching is exact and case-sensitive.
        when (dataList[groupPosition].category) {
            "AVAILABLE" -> typeTextCategory = String.format(
                context.getString(R.string.available_connectors_count),
                dataList[groupPosition].connectors.size
            )

            "CHARGING" -> typeTextCategory = String.format(
                context.getString(R.string.in_use_connectors_count),
                dataList[groupPosition].connectors.size
            )

            "OUTOFORDER" -> typeTextCategory = String.format(
                context.getString(R.string.not_available_connectors_count),
                dataList[groupPosition].connectors.size
            )

            else -> return rowView
        }
        // Any other category returns early above without touching the title, so a recycled header
        // keeps its earlier text.
        lblListHeader.text = typeTextCategory
        return rowView
    }

    /**
     * Returning false tells the list not to rely on the ids above to keep views matched across
     * data changes.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Every child is selectable, so row taps reach the list's child click handling whatever the
     * connector's status.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Builds a two-font label: the prefix in the regular font, then the date in the medium font.
     * isScheduled picks which prefix resource is used.
     */
    fun buildSessionLabel(context: Context, date: String?, isScheduled: Boolean): CharSequence {
        val futura = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val futuraBold = ResourcesCompat.getFont(context, R.font.roboto_medium)
        val prefix: String = if (isScheduled) {
            context.getString(R.string.next_scheduled_charging)
        } else {
            context.getString(R.string.your_upcoming_session)
        }
        // Kotlin string concatenation turns a null date into the text "null"; an empty date leaves
        // just the prefix.
        val fullText = prefix + date
        val sb = SpannableStringBuilder(fullText)
        // The spans split at the prefix length. For example, a 10-character prefix and an
        // 18-character date give spans over 0 to 10 and 10 to 28. SPAN_EXCLUSIVE_INCLUSIVE lets
        // text appended at the end join the medium span.
        sb.setSpan(TypefaceSpan(futura), 0, prefix.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        sb.setSpan(
            TypefaceSpan(futuraBold),
            prefix.length,
            sb.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        return sb
    }
}
