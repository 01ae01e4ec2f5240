package app.usage.ui

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.melnoto.evapp.R
import com.melnoto.evapp.features.usage.entity.UsageDetail
import app.model.ProfileHolder
import logging.Logger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Chart tooltip filled from the UsageDetail attached to the highlighted entry. If the entry
 * carries other data, the text views keep their old content.
 */
class UsageMarkerView(context: Context?, layoutResource: Int) : MarkerView(context, layoutResource) {
    var amountTv: TextView? = findViewById(R.id.price_tv_tooltip)
    var dateTv: TextView? = findViewById(R.id.date_tv)
    var consumptionTv: TextView? = findViewById(R.id.consumption_tv_tooltip)

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        val data = e?.data

        if (data is UsageDetail) {
            // Get profile type for this entity
            val profileId = data.profileId
            // An unknown profile or a null profile list gives "", which is treated as not HOME.
            val profileType = ProfileHolder.profiles?.firstOrNull { it.profileId == profileId }?.profileType ?: ""
            // A null moneySpent counts as 0.0 below, so the amount is hidden.
            val moneySpent = data.moneySpent?.toDouble()

            // Hide the amount for HOME profiles or when nothing was spent
            if (profileType == "HOME" || (moneySpent ?: 0.0) <= 0.0) {
                amountTv?.visibility = GONE
            } else {
                amountTv?.visibility = VISIBLE
            }

            // Update tooltip amount
            amountTv?.let {
                // Set price with rupee symbol and value from moneySpent
                it.text = (
                    context.getString(R.string.rupees_symbol) + " " + formatAmount(
                        data.moneySpent ?: "0.00"
                    )
                ).trim()
            }

            // Update tooltip date
            dateTv?.let {
                // A null day becomes "". A day that fails to parse is shown unchanged.
                val inputDate = data.day ?: ""
                val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val outputFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())

                var parsedDate: Date? = null
                try {
                    // A day in yyyy-MM-dd form is shown as dd MMM yyyy, with the month name in the
                    // default locale.
                    parsedDate = inputFormat.parse(inputDate)
                } catch (ex: ParseException) {
                    Logger.error(ex.message)
                }

                it.text = if (parsedDate != null) outputFormat.format(parsedDate)
                          else inputDate
            }

            // Update tooltip consumption
            consumptionTv?.let {
                // Consumption comes from consumedKWH
                val consumptionAmount = data.consumedKWH
                // A null consumption formats as "" and is trimmed to just "kWh".
                it.text = (formatAmount(consumptionAmount ?: "") + " kWh").trim()
            }
        }

        // this will perform necessary layouting
        super.refreshContent(e, highlight)
    }

    /**
     * Numeric input is rounded to two decimals ("7.5" becomes "7.50"), using the default locale's
     * decimal separator. Anything that fails to parse is returned unchanged.
     */
    fun formatAmount(amount: String): String {
        return try {
            // Parse and format to 2 decimal places
            val value = amount.toFloat()
            String.format("%.2f", value)
        } catch (e: Exception) {
            amount
        }
    }

    override fun getOffset(): MPPointF {
        // this will center the MarkerView horizontally and place it above the data point
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }
}
