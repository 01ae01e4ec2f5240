/*
 * Binds a list of charging-session records to rows of a RecyclerView, each row showing the start
 * time, address, amount, RFID marker, refund total, energy units, any unpaid balance and the
 * connector of the first EVSE. onCreateViewHolder inflates the row layout, ChargingViewHolder
 * looks up its views once, and onBindViewHolder fills them from the record at the bound position.
 * getItemViewType returns itemType for every position, so every row is bound as a charging row.
 * The showDuration flag switches the title between the station name and a styled hours-and-minutes
 * span, and in that mode hides the address, amount and payment views. Taps go back through
 * onClickAction as the position and an action code: 0 for the row, 1 or 2 for the pay button.
 */
package app.welvivia.ui

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.melnoto.evapp.R
import com.melnoto.evapp.features.charger.entity.chargingsummaryentity.RefundDetails
import com.melnoto.evapp.features.welvivia.entity.WelviVia

import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * histories may be null, in which case getItemCount returns 0 and no row is bound. showDuration
 * and context are read on every bind, so a change to them only affects rows bound after it.
 */
class WelviViaAdapter(
    @JvmField var histories: ArrayList<WelviVia>?,
    var showDuration: Boolean,
    var context: Context,
    @JvmField val onClickAction: (Int, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The only view type getItemViewType returns. onCreateViewHolder also maps view type 0 to a
     * ProgressViewHolder.
     */
    val itemType: Int = 1

    /**
     * The whole body runs inside a try that catches and ignores any Exception. A failure at any
     * step stops binding there, so the views after that step keep whatever the recycled holder
     * showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            // The !! throws when histories is null, and the outer catch absorbs it. getItemCount
            // is 0 in that case, so this bind is not normally reached.
            val historyList = histories!!
            if (getItemViewType(position) == itemType) {
                val holder: ChargingViewHolder = holder as ChargingViewHolder
                // The lambdas capture the position passed to this bind, so the callback gets the
                // position as of the last bind of this holder.
                holder.container.setOnClickListener { onClickAction(position, 0) }
                // This code-1 listener is replaced later in the bind whenever the record has an
                // unpaid negative balance with a positive amount.
                holder.payNowButton.setOnClickListener { onClickAction(position, 1) }

                if (!historyList[position].evBookingMst.actualStart.isNullOrEmpty()) {
                    var formattedDate = historyList[position].evBookingMst.actualStart
                    try {
                        // The input pattern expects milliseconds and a numeric zone offset such as
                        // +0530. Both formatters use the default locale and time zone, so month
                        // names and the AM/PM marker follow the device, and the output keeps its
                        // trailing space.
                        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ")
                        val sdf1 = SimpleDateFormat("dd MMM yyyy, hh:mm a ")
                        formattedDate = sdf1.format(sdf.parse(formattedDate))
                    } catch (e: ParseException) {
                        // An unparseable start time leaves the date view empty instead of showing
                        // the raw string.
                        formattedDate = ""
                    }
                    holder.dateView.text = formattedDate
                } else {
                    holder.dateView.setText(" ")
                }
                // The elvis falls back to a single space when the booking, location, address or
                // address line is null.
                holder.addressView.text = historyList[position].evBookingMst?.location?.address?.addressLine1
                    ?: " "
                holder.amountView.visibility = View.VISIBLE
                // The amount is shown only when actualPrice and amtIncTax are both non-null and
                // amtIncTax parses as a Double after trimming.
                if (historyList[position].actualPrice != null && historyList[position].actualPrice.amtIncTax != null && historyList[position].actualPrice.amtIncTax.trim().toDoubleOrNull() != null) {

                    // A non-numeric amtIncTax is treated like a missing one and shows the
                    // zero-rupee string.
                    val amount = historyList[position].actualPrice.amtIncTax.trim().toDouble()
                    // An exact zero uses a dedicated string resource instead of the formatted
                    // amount.
                    if (amount == 0.0){
                        holder.amountView.setText(holder.amountView.context.getString(R.string.payment_zero_rupees))

                    }else {


                        // A whole number is detected by subtracting its truncated Int. For
                        // example, 150.0 goes through DecimalFormat("#.00") and becomes "150.00",
                        // while 12.5 goes through "%.2f" and becomes "12.50". Both paths give two
                        // decimals with the default locale's separator.
                        val formattedAmount = if (amount - amount.toInt() == 0.0) {
                            val decimalFormat = DecimalFormat("#.00")
                            decimalFormat.format(amount)
                        } else {
                            val decimal = String.format("%.2f", amount)
                            decimal
                        }
                        // payment_methods_amount_rupees is used as a format string that takes the
                        // formatted amount as its one argument.
                        holder.amountView.setText(
                            String.format(
                                holder.amountView.context.getString(R.string.payment_methods_amount_rupees),
                                formattedAmount
                            )
                        )


                    }

                } else {
                    holder.amountView.setText(holder.amountView.context.getString(R.string.payment_zero_rupees))
                }
                if (historyList[position].evBookingMst.session_identifier_type != null) {
                    // The match is case-insensitive through uppercasing, so "rfid" and "RFID" both
                    // show the marker. Any other value hides it.
                    val sessionType = historyList[position].evBookingMst.session_identifier_type.uppercase(Locale.getDefault())
                    holder.rfidView.visibility = if (sessionType == "RFID") View.VISIBLE else View.GONE
                } else {
                    holder.rfidView.visibility = View.GONE

                }
                // refundTotal starts at 0.0, so a missing or empty refund list ends up in the
                // branch that hides the refund view.
                var refundDetails: RefundDetails?
                var refundTotal = 0.0
                refundDetails = historyList[position].refundDetails
                if (refundDetails != null) {

                    val refunddetails = refundDetails.refundDetails
                    if (refunddetails != null && refunddetails.isNotEmpty()) {
                        for (details in refunddetails) {
                            // Empty and non-numeric refund amounts are skipped, and the rest are summed. For
                            // example, "10.5" and "4.5" total 15.0, shown as "15.00".
                            if (details.refundAmount.length > 0) refundTotal += details.refundAmount.trim().toDoubleOrNull() ?: 0.0
                        }
                    }

                    // A positive refund total hides the pay button. The negative-balance block
                    // below can still show the button again and hide this refund text.
                    if (refundTotal > 0) {
                        holder.refundDetailsView.setText(
                            holder.refundDetailsView.context.getString(
                                R.string.total_refund_received,
                                String.format("%.2f", refundTotal)
                            )
                        )
                        holder.refundDetailsView.visibility = View.VISIBLE
                        holder.payNowButton.visibility = View.GONE
                    } else {
                        holder.refundDetailsView.visibility = View.GONE
                    }
                } else {
                    holder.refundDetailsView.visibility = View.GONE
                }
                // evBookingMst.units holds the quantity and actualPrice.units holds its label. For
                // example, "12.5" and "kWh" give "12.5 kWh".
                val units = historyList[position].evBookingMst?.units

                if (historyList[position].actualPrice != null && !units.isNullOrEmpty()) {
                    holder.unitValueView.text = "${units} ${historyList[position].actualPrice.units}"
                } else {
                    // With no price or no quantity, the row shows the placeholder "_ kWh".
                    holder.unitValueView.text = "_ kWh"
                }
                val negativeBalance = historyList[position].actualPrice?.negativeBalance?.status
                val amount = historyList[position].actualPrice?.negativeBalance?.amount
                // The pending-balance UI appears only when the status is present and the amount is
                // strictly positive. A zero or missing amount takes the final else, which hides
                // the balance text and the pay button.
                if (negativeBalance != null && amount != null && amount > 0.0) {
                    // The NOT_PAID status is compared exactly and is case-sensitive. It hides the
                    // refund text, so a pending balance takes precedence over a refund total.
                    if (negativeBalance.equals("NOT_PAID")) {
                        holder.negativeBalanceView.visibility = View.VISIBLE
                        holder.refundDetailsView.visibility = View.GONE
                        val walletProfileType = historyList[position].walletProfileType
                        // For CORPORATE and FLEET wallets (case-insensitive), the pay button is
                        // hidden and its listener is swapped for a no-op, so the earlier code-1
                        // listener can't fire.
                        if ("CORPORATE".equals(walletProfileType,true) || "FLEET".equals(walletProfileType,true)) {
                            holder.payNowButton.visibility = View.GONE
                            holder.payNowButton.setOnClickListener {
                                // No action
                            }
                        } else {
                            holder.payNowButton.visibility = View.VISIBLE
                            holder.refundDetailsView.visibility = View.GONE
                            // Action code 2 tells the caller to settle the negative balance for
                            // this position.
                            holder.payNowButton.setOnClickListener { onClickAction(position, 2) }
                        }
                        // Any exception while formatting the pending text is caught and ignored
                        // here, so the rest of the bind still runs.
                        try {
                            if (amount == 0.0) {
                                val forrs =context.getString(R.string.zero_amount_payment)
                                holder.negativeBalanceView.setText(
                                    String.format(
                                        holder.itemView.context.getString(R.string.payment_pending_amount,forrs)
                                    )
                                )
                            } else {
                                // This uses the same two-decimal rule as the paid amount above.
                                // For example, 75.0 becomes "75.00" and 3.25 stays "3.25".
                                val formattedAmount = if (amount - amount.toInt() == 0.0) {
                                    val decimalFormat = DecimalFormat("#.00")
                                    decimalFormat.format(amount)
                                } else {
                                    val decimal = String.format("%.2f", amount)
                                    decimal
                                }
                                holder.negativeBalanceView.setText(
                                    String.format(
                                        holder.itemView.context.getString(R.string.payment_pending_amount,formattedAmount)
                                    )
                                )

                                // A pending balance gets the rectangular bordered background, and
                                // every path without one sets the rounded border.
                                holder.connectorLayout.setBackgroundResource(R.drawable.rectange_grey_border_below)
                            }
                        } catch (e: Exception) {
                        }
                    } else {
                        // Statuses other than NOT_PAID hide the balance text and the pay button.
                        holder.negativeBalanceView.visibility = View.GONE
                        holder.payNowButton.visibility = View.GONE
                        holder.connectorLayout.setBackgroundResource(R.drawable.round_grey_border_below)
                    }
                } else {
                    holder.negativeBalanceView.visibility = View.GONE
                    holder.payNowButton.visibility = View.GONE
                    holder.connectorLayout.setBackgroundResource(R.drawable.round_grey_border_below)
                }
                if (!showDuration) {
                    // Line breaks in the station name are removed so the title stays on one line,
                    // and a null name gives an empty title.
                    val name = if (historyList[position].evBookingMst?.location
                            ?.name?.contains("\n") == true
                    ) historyList[position].evBookingMst?.location?.name!!
                        .replace("\n", "") else historyList[position].evBookingMst?.location
                        ?.name ?: ""
                    holder.stationNameView.text = name
                } else {
                    // In duration mode the title shows the time between actualStart and actualEnd,
                    // parsed with the same pattern as the date line.
                    val startTime = historyList[position].evBookingMst?.actualStart
                    val endTime = historyList[position].evBookingMst?.actualEnd
                    var formatTime = ""
                    var formatTimeDiff: String? = ""
                    try {
                        if (!startTime.isNullOrEmpty() && !endTime.isNullOrEmpty()) {
                            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ")
                            val chargingStartTime: Date = dateFormat.parse(startTime)
                            val chargingEndTime: Date = dateFormat.parse(endTime)
                            // The difference is in milliseconds. Integer division gives whole
                            // hours, and the remainder mod 60 gives minutes. For example,
                            // 5,400,000 ms gives hours 1 and minutes 30.
                            val timeDiff: Long = chargingEndTime.time - chargingStartTime.time
                            val hours = timeDiff / (60 * 60 * 1000)
                            val minutes = (timeDiff / (1000 * 60)) % 60
                            formatTime = hours.toString()
                            formatTimeDiff = "$minutes"
                        }
                    } catch (e: ParseException) {

                    }
                    val nameBuilder = SpannableStringBuilder()

                    // The branch is chosen from the two strings. Non-zero hours and minutes give
                    // "1 hr 30 mins", and exactly 2 hours gives "2 hr ". With zero hours the last
                    // branch gives minutes alone, for example "45 mins" or even "0 mins". If end
                    // precedes start, integer division gives 0 hours and negative minutes, such as
                    // "-30 mins".
                    if (formatTime.isNotEmpty() && formatTimeDiff!!.isNotEmpty() && !"0".equals(formatTime,true) && !"0".equals(formatTimeDiff,true)) {
                        var start = nameBuilder.length
                        nameBuilder.append(formatTime)
                        // Numbers are bold and the unit words are scaled to 0.8.
                        // SPAN_INCLUSIVE_EXCLUSIVE takes in text inserted at a span's start but
                        // not at its end.
                        nameBuilder.setSpan(
                            StyleSpan(Typeface.BOLD),
                            start,
                            nameBuilder.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        start = nameBuilder.length
                        nameBuilder.append(" hr ")
                        nameBuilder.setSpan(
                            RelativeSizeSpan(0.8f),
                            start,
                            nameBuilder.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                        start = nameBuilder.length
                        nameBuilder.append(formatTimeDiff)
                        nameBuilder.setSpan(
                            StyleSpan(Typeface.BOLD),
                            start,
                            nameBuilder.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        start = nameBuilder.length
                        nameBuilder.append(" mins")
                        nameBuilder.setSpan(
                            RelativeSizeSpan(0.8f),
                            start,
                            nameBuilder.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                    } else if (formatTime.isNotEmpty() && !"0".equals(formatTime,true)) {
                        var start = nameBuilder.length
                        nameBuilder.append(formatTime)
                        nameBuilder.setSpan(
                            StyleSpan(Typeface.BOLD),
                            start,
                            nameBuilder.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        start = nameBuilder.length
                        nameBuilder.append(" hr ")
                        nameBuilder.setSpan(
                            RelativeSizeSpan(0.8f),
                            start,
                            nameBuilder.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    } else if (formatTimeDiff!!.isNotEmpty()) {
                        var start = nameBuilder.length
                        nameBuilder.append(formatTimeDiff)
                        nameBuilder.setSpan(
                            StyleSpan(Typeface.BOLD),
                            start,
                            nameBuilder.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        start = nameBuilder.length
                        nameBuilder.append(" mins")
                        nameBuilder.setSpan(
                            RelativeSizeSpan(0.8f),
                            start,
                            nameBuilder.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                    holder.stationNameView.text = nameBuilder
                    // Duration mode hides the payment and address views. These visibilities are
                    // not set back to VISIBLE anywhere else in this bind, though the amount view
                    // is made visible earlier in each bind.
                    holder.negativeBalanceView.visibility = View.GONE
                    holder.payNowButton.visibility = View.GONE
                    holder.amountView.visibility = View.GONE
                    holder.addressView.visibility = View.GONE

                    // The grey clock icon sits at the start of the title, at the drawable's own
                    // size.
                    val drawable = context.getDrawable(R.drawable.icon_clock_grey);
                    holder.stationNameView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
                // Only the first connector of the first EVSE is shown. A null evses or connectors
                // list shows no connector.
                holder.connectorTypeView.text = ""
                // Both views are cleared first, so a recycled row never keeps the previous
                // record's connector.
                holder.connectorImage.setImageDrawable(null)
                // The size checks guard the get(0) calls. A null or empty evses list, or an empty
                // connectors list on the first EVSE, skips the mapping.
                if ((historyList[position].evBookingMst?.location?.evses?.size ?: 0) > 0 && (historyList[position].evBookingMst?.location?.evses?.get(
                        0
                    )?.connectors?.size ?: 0) > 0
                ) {
                    // The standard string is matched exactly and case-sensitively against the
                    // known names, each of which sets a short label and its matching icon.
                    val connector =
                        historyList[position].evBookingMst?.location?.evses?.get(0)?.connectors?.get(0)?.standard
                    // Standards not listed here show no connector text or image.
                    if (connector == "Type 1") {
                        holder.connectorTypeView.text = "AC Type-1"
                        holder.connectorImage.setImageDrawable(
                            holder.connectorImage.context.getDrawable(
                                R.drawable.ic_charger_unavailable_green_type_1
                            )
                        )
                    } else if (connector == "Type 2") {
                        holder.connectorTypeView.text = "AC Type-2"
                        holder.connectorImage.setImageDrawable(
                            holder.connectorImage.context.getDrawable(
                                R.drawable.ic_charger_unavailable_green_type_2
                            )
                        )
                    } else if (connector == "GB/T 20234.2") {
                        holder.connectorTypeView.text = "GB/T"
                        holder.connectorImage.setImageDrawable(
                            holder.connectorImage.context.getDrawable(
                                R.drawable.ic_charger_unavailable_green_gb_t
                            )
                        )
                    } else if (connector == "Plug Point") {
                        holder.connectorTypeView.text = "AC Plug Point"
                        holder.connectorImage.setImageDrawable(
                            holder.connectorImage.context.getDrawable(
                                R.drawable.ic_charger_unavailable_green_plug
                            )
                        )
                    } else if (connector == "Tesla") {
                        holder.connectorTypeView.text = "Tesla Charger"
                        holder.connectorImage.setImageDrawable(
                            holder.connectorImage.context.getDrawable(
                                R.drawable.ic_charger_unavailable_green_tesla
                            )
                        )
                    } else if (connector == "Bharat DC001 GB/T 20234.3") {
                        holder.connectorTypeView.text = "Bharat DC001 GB/T"
                        holder.connectorImage.setImageDrawable(
                            holder.connectorImage.context.getDrawable(
                                R.drawable.ic_charger_unavailable_green_bharat_dc_001
                            )
                        )
                    } else if (connector == "Type 2 CCS Combo 2") {
                        holder.connectorTypeView.text = "CCS-2"
                        holder.connectorImage.setImageDrawable(
                            holder.connectorImage.context.getDrawable(
                                R.drawable.ic_charger_unavailable_green_type_2_ccs_combo_2
                            )
                        )
                    } else if (connector == "Type 1 CCS Combo 1") {
                        holder.connectorTypeView.text = "CCS-1"
                        holder.connectorImage.setImageDrawable(
                            holder.connectorImage.context.getDrawable(
                                R.drawable.ic_charger_unavailable_green_type_1_css_combo_1
                            )
                        )
                    } else if (connector == "CHAdeMO") {
                        holder.connectorTypeView.text = "CHAdeMO"
                        holder.connectorImage.setImageDrawable(
                            holder.connectorImage.context.getDrawable(
                                R.drawable.ic_charger_unavailable_green_chademo
                            )
                        )
                    } else if (connector == "IEC 60309") {
                        // The IEC 60309 standard is shown under the label "Bharat AC001" with its
                        // own icon.
                        holder.connectorTypeView.text = "Bharat AC001"
                        holder.connectorImage.setImageDrawable(
                            holder.connectorImage.context.getDrawable(
                                R.drawable.ic_charger_unavailable_green_iec_60309
                            )
                        )
                    }
                }
            }
        }
        catch (e: Exception) {

        }
    }

    /**
     * onCreateViewHolder inflates without attaching to the parent, which the RecyclerView
     * requires.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var holder: RecyclerView.ViewHolder? = null
        if (viewType == itemType) {
            val chargingStationView: View =
                inflater.inflate(R.layout.row_item_charging_station_details, parent, false)
            holder = ChargingViewHolder(chargingStationView)
        } else if (viewType == 0) {
            val progressLoadingView: View = inflater.inflate(R.layout.item_progress, parent, false)
            holder = ProgressViewHolder(progressLoadingView)
        }
        // A view type other than 1 or 0 leaves holder null, and the !! then throws.
        return holder!!
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return histories?.size ?: 0
    }

    /**
     * Every position reports itemType, so onCreateViewHolder always inflates the charging row
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        return itemType
    }

    /**
     * An empty holder used only for the view-type-0 progress layout.
     */
    inner class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    /**
     * ChargingViewHolder caches the row's views once per inflation. Each id must exist in
     * row_item_charging_station_details, because assigning a missing view to these non-null
     * properties throws during construction.
     */
    class ChargingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.item_container)
        val dateView: TextView = itemView.findViewById(R.id.tv_date)
        val stationNameView: TextView = itemView.findViewById(R.id.tv_station_name)
        val addressView: TextView = itemView.findViewById(R.id.tv_station_address)
        val amountView: TextView = itemView.findViewById(R.id.tv_amount)
        val rfidView: TextView = itemView.findViewById(R.id.tv_rfid)
        val connectorImage: ImageView = itemView.findViewById(R.id.img_connector)
        val connectorTypeView: TextView = itemView.findViewById(R.id.tv_connector_type)
        val unitValueView: TextView = itemView.findViewById(R.id.txt_unit_value)
        val negativeBalanceView: TextView = itemView.findViewById(R.id.txt_negative_balance)
        /**
         * The bind sets this layout's background to a rectangle when a balance is pending and to a
         * rounded border otherwise.
         */
        val connectorLayout: ConstraintLayout = itemView.findViewById(R.id.connector_type_layout)
        /**
         * A TextView used as the pay button, whose listener is reassigned on each bind to action
         * code 1, code 2 or a no-op.
         */
        val payNowButton: TextView = itemView.findViewById(R.id.pay_now_btn)
        val refundDetailsView: TextView = itemView.findViewById(R.id.tv_refund_details)
    }


}
