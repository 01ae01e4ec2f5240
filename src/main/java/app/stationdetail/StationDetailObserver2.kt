/*
 * Observes LiveData for the station overview fragment, with the kind number deciding the work.
 * Kind 0 turns hourly usage figures into a bar chart, and any other kind loads the first station
 * image. For usage, the fragment's hour-slot map is reset and filled with each reported hour's
 * total. The map is then read back by index to build one bar and one hour-range label per slot.
 * This branch also marks the fragment's first load as done and attaches the scroll listener. It
 * needs the fragment's view to exist, since requireView throws otherwise.
 */
package app.stationdetail

import android.graphics.Color
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import logging.Logger
import app.usage.ui.AxisLabelFormatter
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.melnoto.evapp.R
import com.melnoto.evapp.features.stationdetail.model.StationDetailImageList
import com.melnoto.evapp.features.stationdetail.model.StationWiseUsage
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class StationDetailObserver2(
    private val kind: Int,
    private val owner: StationOverviewFragment,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A null emission passes the nullable cast and ends in the branch that clears the
                // chart.
                val stationUsage = value as ArrayList<StationWiseUsage>?
                owner.initHourSlots()
                owner.isFirstLoad = false
                val usageBarGraphChart =
                    owner.requireView().findViewById<BarChart>(R.id.station_usage_bar_graph)
                if (!stationUsage.isNullOrEmpty()) {
                    val graphEntries = ArrayList<BarEntry>()
                    val xValues = ArrayList<String>()
                    for (hourlyUsage in stationUsage) {
                        // Slots are keyed by hour strings. A usage entry whose hours text matches
                        // a key overwrites that slot with its total, or with empty text when the
                        // total is null, which later plots as 0.
                        for ((key) in owner.hourSlots) {
                            if (key == hourlyUsage.hours) {
                                owner.hourSlots[key] = hourlyUsage.totalUsage ?: ""
                            }
                        }
                    }
                    // One bar per hour slot
                    for (entryIndex in 0 until owner.hourSlots.size) {
                        // Bar x is the slot index and bar height is the slot's value read as a
                        // float, with missing or non-numeric values drawn as 0; a slot "7" holding
                        // "3.5" gives a bar of 3.5 at x 7.
                        graphEntries.add(
                            BarEntry(
                                entryIndex.toFloat(),
                                owner.hourSlots[entryIndex.toString()]?.toFloatOrNull() ?: 0f,
                                owner.hourSlots
                            )
                        )
                        // Each label runs from the slot's hour to the next hour, so index 13
                        // yields "1 pm-" and "2 pm" on two lines in an English locale.
                        xValues.add(
                            (formatHourLabel(entryIndex.toString()) + "-\n" +
                                    formatHourLabel((entryIndex + 1).toString()))
                                .lowercase(Locale.getDefault())
                        )
                    }
                    usageBarGraphChart.xAxis.run {
                        isGranularityEnabled = true
                        granularity = 1f
                        valueFormatter = AxisLabelFormatter(xValues)
                        setLabelCount(8, false)
                        textSize = 10f
                    }
                    usageBarGraphChart.xAxisRenderer = MultiLineXAxisRenderer(
                        usageBarGraphChart.viewPortHandler,
                        usageBarGraphChart.xAxis,
                        usageBarGraphChart.getTransformer(
                            YAxis.AxisDependency.LEFT
                        )
                    )

                    // Setting up the bar data set and bar data
                    val dataSet = BarDataSet(graphEntries, "BarDataSet")
                    dataSet.highLightAlpha = 0
                    val barData = BarData(dataSet)
                    barData.barWidth = 0.9f

                    // Applying the bar data to the bar chart
                    usageBarGraphChart.run {
                        data = barData
                        axisLeft.axisMinimum = 0f
                        axisRight.axisMinimum = 0f
                        xAxis.setTextColor(owner.context?.getColor(R.color.chart_no_data_textcolor) ?: 0)
                        // Shows exactly eight slots at once; the rest are reached by scrolling the
                        // chart sideways.
                        setVisibleXRange(8f, 8f)
                        // Bar values are drawn in a transparent colour, so no numbers appear above
                        // the bars.
                        dataSet.setValueTextColor(Color.TRANSPARENT)
                        dataSet.color = owner.context?.getColor(R.color.color_blue) ?: 0
                        setViewPortOffsets(0f, 0f, 0f, 100f)
                    }
                    val mainScrollView =
                        owner.requireView()
                            .findViewById<NestedScrollView>(R.id.main_scroll)
                    mainScrollView.setOnScrollChangeListener(
                        NestedScrollListener(
                            owner
                        )
                    )
                    usageBarGraphChart.invalidate()
                } else {
                    // Empty or null usage removes any chart data drawn earlier.
                    usageBarGraphChart.clear()
                }
            }
            else -> {
                // Ignores the emitted value and loads the first image in the view model's current
                // list, if there is one.
                val imageList = owner.stationDetailViewModel.imageListLiveData.value
                imageList?.firstOrNull()?.let { owner.loadStationImage(it as StationDetailImageList) }
            }
        }
    }

    // Turns a 24-hour value such as "13" into "1 PM"; keeps the input if it cannot be parsed
    private fun formatHourLabel(dateStr: String): String {
        val readFormat = SimpleDateFormat("H", Locale.getDefault())
        val writeFormat = SimpleDateFormat("h a", Locale.getDefault())
        val date: Date? = try {
            readFormat.parse(dateStr)
        } catch (e: ParseException) {
            Logger.error(e.message)
            null
        }
        // A parse failure is logged before the raw hour string is returned.
        return if (date != null) writeFormat.format(date) else dateStr
    }

}
