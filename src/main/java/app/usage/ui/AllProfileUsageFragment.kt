/*
 * Shows charging usage either as a pie chart across every profile or as a per-day bar chart for
 * one profile, followed by up to four summary cards. onAttach gets an activity-scoped
 * UsageViewModel, and onViewCreated observes three of its LiveData streams, sets up both charts
 * and, when more than one profile exists, asks the view model to load all-profile usage for a date
 * range. showUsage receives a usage list and chooses the chart by comparing profileId with the
 * all-profiles sentinel. It then totals sessions, money, discount and time and passes them to
 * bindSummaryRow. Profile types are read from the shared ProfileHolder.profiles list, and tapping
 * a pie slice posts that slice's profile id back through the view model.
 */
package app.usage.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.melnoto.evapp.R
import com.melnoto.evapp.features.usage.entity.UsageDetail

import app.model.ProfileHolder
import app.help.InjectionUtils
import base.ui.BaseFragment
import base.ui.BaseViewModel
import base.ui.ViewModelFactory
import chart.data.LegendData
import logging.Logger
import androidx.core.content.res.ResourcesCompat
import adapter.DotIndicatorAdapter
import adapter.LegendAdapter

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt

class AllProfileUsageFragment : BaseFragment() , OnChartValueSelectedListener{
    /**
     * Kinds of summary row that bindSummaryRow understands; each one picks the label, icon and
     * value styling.
     */
    private val TYPE_SESSIONS = 1
    private val TYPE_TIME = 2
    private val TYPE_DISCOUNT = 3
    private val TYPE_MONEY = 4

    /**
     * Looks up the profile type, such as "PUBLIC", "HOME", "FLEET" or "CORPORATE", in
     * ProfileHolder.profiles. It returns "" when the list is null or no id matches, so the
     * all-profiles sentinel id falls through to the else branches of every type switch.
     */
    fun getProfileTypeById(id: String?): String {
        return ProfileHolder.profiles?.find { it.profileId == id }?.profileType ?: ""
    }

    @Inject
    lateinit var mViewModelFactory: ViewModelFactory

    /**
     * Injection has to run before the ViewModelProvider call, because the factory field is
     * lateinit and would throw if read while unset. Scoping the provider to the activity means
     * fragments of the same activity share one UsageViewModel, including its dates and usageMode.
     */
    override fun onAttach(context: Context) {
        InjectionUtils.injectFragment(this)
        viewModel = ViewModelProvider(activity!!, mViewModelFactory).get(UsageViewModel::class.java)
        super.onAttach(context)
    }

    internal var viewModel: UsageViewModel? = null

    override fun getViewModel(): BaseViewModel? {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_all_profile_usage, container, false)
    }

    /**
     * Pie entries are built with their UsageDetail as the entry data, so a tapped slice can be
     * mapped back to its profile. postValue delivers the id to observers on the main thread later,
     * not during this call. Entries carrying any other data are ignored.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        val usageDetail = e?.data as? UsageDetail
        usageDetail?.let {
            viewModel?.messageLiveData?.postValue(it.profileId)
        }
    }

    override fun onNothingSelected() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The second argument tells the observer which kind of update it handles
        viewModel?.allProfilesUsageLiveData?.observe(viewLifecycleOwner, UsageObserver(this, 2))
        viewModel?.profileUsageLiveData?.observe(viewLifecycleOwner, UsageObserver(this, 0))
        viewModel?.filterLiveData?.observe(viewLifecycleOwner, UsageObserver(this, 1))

        // Entry labels, slice text, rotation, the legend and the description are all turned off.
        // The legend is drawn by a RecyclerView in showUsage, and slice names appear only there.
        val pieChart = requireView().findViewById<PieChart>(R.id.usage_pie_chart)

        pieChart?.setDrawEntryLabels(false)
        pieChart?.setDrawSliceText(false)
        pieChart?.setEntryLabelTextSize(0f)

        pieChart?.setOnTouchListener(PieChartTouchListener(pieChart))
        pieChart?.isRotationEnabled = false

        pieChart?.setEntryLabelTextSize(0f)
        pieChart?.setTransparentCircleColor(Color.WHITE)
        pieChart?.setTransparentCircleAlpha(0)

        // The chart has no data yet at this point, so this call does nothing; showUsage disables
        // values on each new data set instead.
        pieChart?.data?.setDrawValues(false)
        pieChart?.setOnChartValueSelectedListener(this)

        pieChart?.legend?.isEnabled = false

        pieChart?.description?.isEnabled = false

        val mBarChart = requireView().findViewById<BarChart>(R.id.bar_chart_usage)

        // X labels sit under the bars and are tilted to fit date text. The Y axis starts at 0 with
        // about ten labels, and the top label is always drawn.
        val mXAxis = mBarChart.getXAxis()
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        mXAxis.setLabelRotationAngle(-45f)

        val mYAxisRight = mBarChart.getAxisRight()
        mYAxisRight.setEnabled(false)

        val mYAxisLeft = mBarChart.getAxisLeft()
        val mYMin = 0f
        mYAxisLeft.setAxisMinimum(mYMin)
        mYAxisLeft.setLabelCount(10, false)
        mYAxisLeft.setDrawTopYLabelEntry(true)


        // Scaling is disabled so that setVisibleXRange in showUsage fixes the visible window at
        // eight bars, leaving horizontal drag as the way to reach the others.
        mBarChart.setScaleEnabled(false)

        mBarChart.xAxis.setDrawGridLines(false)
        mBarChart.axisRight.setDrawGridLines(false)

        mBarChart?.legend?.isEnabled = false

        mBarChart?.description?.isEnabled = false

        // The marker is attached to the bar chart so that it can place itself relative to the
        // highlighted bar.
        val markerView = UsageMarkerView(context!!, R.layout.chart_marker_custom)

        markerView.chartView = mBarChart
        mBarChart.marker = markerView

        // Usage is requested only when more than one profile is known. Dates already stored on the
        // view model are reused, which keeps the range when the view is recreated.
        if ((ProfileHolder.profiles?.size ?: 0) > 1) {
            if (!viewModel?.fromDate.isNullOrEmpty() && !viewModel?.toDate.isNullOrEmpty()) {
                viewModel?.loadAllProfilesUsage(viewModel?.fromDate ?: "", viewModel?.toDate ?: "")
            } else {
                // With no stored range, the range runs from the first of the current month to the
                // day after today. For example, on the 14th it goes from the 1st to the 15th.
                // Because Calendar is lenient, day 31 plus one rolls over to the 1st of the next
                // month.
                val dateNow = SimpleDateFormat("yyyy-MM-dd")
                val cal = Calendar.getInstance()
                cal.time = Date()
                cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH))
                val fromDate = dateNow.format(cal.time)
                cal.time = Date()
                val lastDayOfMonth = cal[Calendar.DAY_OF_MONTH]
                cal[Calendar.DAY_OF_MONTH] = lastDayOfMonth + 1
                val toDate = dateNow.format(cal.time)
                viewModel?.loadAllProfilesUsage(fromDate, toDate)
            }
        }
    }

    /**
     * Fills summary card slot 1 to 4 with a label, icon and styled value, and makes the card
     * visible in case an earlier showUsage call hid it. Any other position leaves all three views
     * null, so nothing is changed. Money and discount values are formatted to two decimals and
     * styled by rupeeSpan.
     */
    private fun bindSummaryRow(position: Int, value: String, type: Int) {
        val includeId = when (position) {
            1 -> R.id.component_session_1
            2 -> R.id.component_session_2
            3 -> R.id.component_session_3
            4 -> R.id.component_session_4
            else -> null
        }

        var nameTv : TextView? = null
        var valueTv : TextView? = null
        var iconIv : ImageView? = null

        includeId?.let {
            nameTv = requireView().findViewById<View>(it).apply { visibility = View.VISIBLE }.findViewById<TextView>(R.id.component_name)
            valueTv = requireView().findViewById<View>(it).findViewById<TextView>(R.id.component_value)
            iconIv = requireView().findViewById<View>(it).findViewById<ImageView>(R.id.component_icon)
        }


        when (type) {
            TYPE_SESSIONS -> {
                nameTv?.text = "Charging Sessions"
                valueTv?.text = value
                iconIv?.setImageResource(R.drawable.ic_charger_usage)
            }
            TYPE_MONEY -> {
                nameTv?.text = "Money spent"
                valueTv?.text = rupeeSpan(resources.getString(R.string.rupees_symbol) + " " + formatTwoDecimals(value))
                iconIv?.setImageResource(R.drawable.ic_money_spent)
            }
            TYPE_DISCOUNT -> {
                nameTv?.text = "Discount availed"
                valueTv?.text = rupeeSpan(resources.getString(R.string.rupees_symbol) + " " + formatTwoDecimals(value))
                iconIv?.setImageResource(R.drawable.ic_discount_availed)
            }
            // Expects text built like showUsage's time string. For "2 hr 15 min", hrIndex is 2 and
            // splitIndex is 4. The number "2 " becomes bold, and "hr" becomes regular, smaller and
            // colored. Then " 15 " (4..8) becomes bold and "min" (8..11) gets the small colored
            // style.
            TYPE_TIME -> {
                nameTv?.text = "Time spent"
                valueTv?.let { valueView ->
                    val boldTypeface = ResourcesCompat.getFont(context!!, R.font.roboto_bold)
                    val normalTypeface = ResourcesCompat.getFont(context!!, R.font.roboto_regular)
                    val spannable = SpannableStringBuilder(value)
                    val hasHr = spannable.contains("hr")
                    val hasMin = spannable.contains("min")
                    // When there is no "hr", splitIndex stays 0, so for "15 min" the bold span
                    // covers "15 ". A plain "0" matches neither unit and gets no spans.
                    var splitIndex = 0
                    if (hasHr) {
                        val hrIndex = value.indexOf("hr")
                        splitIndex = hrIndex + 2 // end of "hr"
                        spannable.setSpan(
                            TypefaceSpan(boldTypeface),
                            0,
                            hrIndex,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        spannable.setSpan(
                            TypefaceSpan(normalTypeface),
                            hrIndex,
                            splitIndex,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        spannable.setSpan(RelativeSizeSpan(0.7f), hrIndex, splitIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        val colorSpan = ForegroundColorSpan(Color.parseColor("#7F7F7F"))
                        spannable.setSpan(colorSpan, hrIndex, splitIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    if (hasMin) {
                        val minIndex = value.indexOf("min")
                        spannable.setSpan(
                            TypefaceSpan(boldTypeface),
                            splitIndex,
                            minIndex,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        spannable.setSpan(
                            TypefaceSpan(normalTypeface),
                            minIndex,
                            value.length,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        spannable.setSpan(RelativeSizeSpan(0.7f), minIndex, value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        val colorSpan = ForegroundColorSpan(Color.parseColor("#7F7F7F"))
                        spannable.setSpan(colorSpan, minIndex, value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    valueView.text = spannable
                }
                iconIv?.setImageResource(R.drawable.ic_time_spent)
            }
        }
    }

    /**
     * Called with the usage rows for either every profile or a single profile. profileId decides
     * which chart section is shown, and usageMode on the view model records that choice (0 for
     * pie, 1 for bar).
     */
    fun showUsage(usage: ArrayList<UsageDetail>, profileId: String) {
        val entries = ArrayList<PieEntry>()
        val colors = ArrayList<Int>()

        val pieChart = requireView().findViewById<PieChart>(R.id.usage_pie_chart)

        val arrayColorPieCorporate = context?.resources?.getIntArray(R.array.piechart_colors_corporate)
        val arrayColorPieFleet = context?.resources?.getIntArray(R.array.piechart_colors_fleet)

        val legendList = ArrayList<LegendData>()

        val isAllProfiles = (profileId == "ALL_PROFILE_MENU_ITEM")

        if (isAllProfiles) {
            requireView().findViewById<ConstraintLayout>(R.id.pie_chart_container).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.bar_chart_section).visibility = View.GONE

            // Slices follow the order of usage, and each slice gets a color and a matching legend
            // row from the profile type. PUBLIC rows use the label "Public" instead of the
            // organization name.
            viewModel?.usageMode = 0
            var index = 0
            var index2 = 0
            usage.forEach {
                val value = it.consumedKWH?.toFloat() ?: 0f
                entries.add(PieEntry(value, it.organizationName, it))
                when (getProfileTypeById(it.profileId)) {
                    "PUBLIC" -> {
                        colors.add(context?.getColor(R.color.chart_color_piechart_public) ?: 0)
                        legendList.add(LegendData(context?.getColor(R.color.chart_color_piechart_public) ?: 0, "Public", value.toString()))
                    }
                    "HOME" -> {
                        colors.add(context?.getColor(R.color.chart_color_piechart_home) ?: 0)
                        legendList.add(LegendData(context?.getColor(R.color.chart_color_piechart_home) ?: 0, it.organizationName ?: "", value.toString()))
                    }
                    "FLEET" -> {
                        // FLEET and CORPORATE keep separate counters that cycle through positions
                        // 0..6 of their color arrays. For example, nine corporate rows get colors
                        // 0,1,…,6,0,1.
                        colors.add(arrayColorPieFleet?.get(index2) ?: 0)
                        legendList.add(LegendData(arrayColorPieFleet?.get(index2) ?: 0, it.organizationName ?: "", value.toString()))
                        if (index2 == 6) {
                            index2 = 0
                        } else {
                            index2++
                        }
                    }
                    "CORPORATE" -> {
                        colors.add(arrayColorPieCorporate?.get(index) ?: 0)
                        legendList.add(LegendData(arrayColorPieCorporate?.get(index) ?: 0, it.organizationName ?: "", value.toString()))
                        if (index == 6) {
                            index = 0
                        } else {
                            index++
                        }
                    }
                    else -> {
                        colors.add(Color.GRAY)
                        legendList.add(LegendData(Color.GRAY, it.organizationName ?: "", value.toString()))
                    }
                }
            }
            val set = PieDataSet(entries, "All Usage")
            set.colors = colors
            set.sliceSpace = 1f
            set.setDrawValues(false)
            val data = PieData(set)
            pieChart?.data = data
            pieChart?.holeRadius = 60f
            // The center text reads "<total> kWh" on a first line shown at double size, then a
            // gray, normal-weight "Total usage" line below it. The span ranges split at the first
            // newline.
            val kwhString = totalKwh(usage)
            pieChart?.centerText = kwhString.plus(" kWh\nTotal usage")?.let {
                val ss = SpannableString(it)
                val style = StyleSpan(Typeface.BOLD)
                ss.setSpan(RelativeSizeSpan(2f), 0, it.indexOf("\n"), 0)
                ss.setSpan(StyleSpan(Typeface.NORMAL), it.indexOf("\n"), it.length, 0)
                ss.setSpan(ForegroundColorSpan(Color.GRAY), it.indexOf("\n"), it.length, 0)
                ss.setSpan(RelativeSizeSpan(1f), it.indexOf("\n"), it.length, 0)
                ss
            }
            requireView().findViewById<PieChart>(R.id.usage_pie_chart)?.invalidate()

            // The legend list is rebuilt on every call with the same colors and values as the
            // slices.
            val legendAdapter = LegendAdapter(legendList)
            requireView().findViewById<RecyclerView>(R.id.usage_pie_chart_legend)?.adapter = legendAdapter
            requireView().findViewById<RecyclerView>(R.id.usage_pie_chart_legend)?.layoutManager = LinearLayoutManager(context)
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.pie_chart_container).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.bar_chart_section).visibility = View.VISIBLE

            viewModel?.usageMode = 1
            val barChart = requireView().findViewById<BarChart>(R.id.bar_chart_usage)

            val yAxis = barChart.getAxisLeft()

            val barDataList = ArrayList<BarEntry>()
            val xLabels = ArrayList<String>()

            // Each row becomes one bar at x = its index, carrying its UsageDetail as data. The
            // label list is filled in the same order, so AxisLabelFormatter can map x back to a
            // label.
            for (i in usage.indices) {
                val bar = usage.get(i)
                val date = bar.day ?: ""
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

                val newDate = try {
                    sdf.parse(date)
                } catch (e : Exception) {
                    null
                }


                val cal = Calendar.getInstance()
                cal.time = newDate ?: Date()
                val dd = cal.get(Calendar.DAY_OF_MONTH)

                barDataList.add(BarEntry(i.toFloat(), bar.consumedKWH?.toFloat() ?: 0f, bar))
                // A "yyyy-MM-dd" day is relabeled in "dd MMM" form using the default locale. A day
                // that fails to parse is logged and keeps its raw string as the label.
                val originalFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val targetFormat = SimpleDateFormat("dd MMM", Locale.getDefault())
                val outputDate = try {
                    originalFormat.parse(bar.day ?: "")
                } catch (e: ParseException) {
                    Logger.log(e.message)
                    null
                }
                val localDate = if (outputDate != null) targetFormat.format(outputDate) else bar.day ?: ""
                xLabels.add(localDate ?: "")
            }

            val formatter = AxisLabelFormatter(xLabels)
            val xAxisC: AxisBase = requireView().findViewById<BarChart>(R.id.bar_chart_usage).xAxis

            // A granularity of 1 stops the axis from placing labels between bars, so each label
            // sits on a whole index.
            xAxisC.setGranularityEnabled(true)
            xAxisC.granularity = 1f
            xAxisC.valueFormatter = formatter

            var barDataSet = BarDataSet(barDataList, "BarDataSet")
            barDataSet.highLightAlpha = 0
            val dataSets: MutableList<IBarDataSet> = ArrayList()

            dataSets.add(barDataSet as IBarDataSet)

            val barData = BarData(*dataSets.toTypedArray())
            barData.barWidth = 0.1f
            requireView().findViewById<BarChart>(R.id.bar_chart_usage).data = barData
            barDataSet.valueTextColor = Color.TRANSPARENT
            // Exactly eight bars are visible at a time. The page count used for the dot indicator
            // below is based on that same eight.
            requireView().findViewById<BarChart>(R.id.bar_chart_usage).setVisibleXRange(8f, 8f)
            val minimalOffset = 1f
            (requireView().findViewById<BarChart>(R.id.bar_chart_usage) as BarChart).axisLeft.spaceTop = minimalOffset

            // The bar color follows the profile type. Any other type keeps the data set's default
            // color.
            when (getProfileTypeById(profileId)) {
                "PUBLIC" -> barDataSet.color = context?.getColor(R.color.chart_color_piechart_public) ?: 0
                "HOME" -> barDataSet.color = context?.getColor(R.color.chart_color_piechart_home) ?: 0
                "FLEET" -> barDataSet.color = context?.getColor(R.color.chart_color_piechart_fleet_1) ?: 0
                "CORPORATE" -> barDataSet.color = context?.getColor(R.color.chart_color_piechart_corporate_1) ?: 0
            }

            val kwhString = totalKwh(usage)
            requireView().findViewById<TextView>(R.id.total_consumption_tv).text = kwhString.plus(" kWh")
            requireView().findViewById<BarChart>(R.id.bar_chart_usage).invalidate()
            // More than eight rows are split into pages of eight for the dots. For example, 20
            // rows give 3 pages, starting at page 0. With eight or fewer rows the indicator is
            // hidden.
            if (usage.size > 8) {
                val chunksSize = 8
                val chunks = usage.chunked(chunksSize)

                val dotIndicatorAdapter = DotIndicatorAdapter(chunks.size, 0)
                requireView().findViewById<RecyclerView>(R.id.dot_indicator_list).adapter = dotIndicatorAdapter

                requireView().findViewById<RecyclerView>(R.id.dot_indicator_list).layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

                requireView().findViewById<RecyclerView>(R.id.dot_indicator_list).visibility = View.VISIBLE
            } else {
                requireView().findViewById<RecyclerView>(R.id.dot_indicator_list).visibility = View.GONE
            }
        }

        // Session counts are stored as text and may hold decimals. Each one is rounded before
        // adding, so "2.6" adds 3. Empty or unparseable values are skipped.
        var sessions: Int? = null
        viewModel?.let {
            var sessionCount = 0
            usage.forEach { data ->
                data.noOfChargingSession?.takeIf { v -> v.isNotEmpty() }?.let { v ->
                    try {
                        sessionCount += v.toDouble().roundToInt()
                    } catch (e: Exception) {
                    }
                }
            }
            sessions = sessionCount
        }

        // Money and discount sum only the values that parse as doubles. Empty or null fields add
        // nothing.
        var moneySpent = 0.0
        if (viewModel != null) {
            if (usage.isNotEmpty()) {
                usage.forEach { data ->
                    data.moneySpent?.takeIf { v -> v.isNotEmpty() }?.toDoubleOrNull()?.let { v ->
                        moneySpent += v
                    }
                }
            }
        }

        var discount = 0.0
        if (viewModel != null) {
            if (usage.isNotEmpty()) {
                usage.forEach { data ->
                    data.discountAvailed?.takeIf { v -> v.isNotEmpty() }?.toDoubleOrNull()?.let { v ->
                        discount += v
                    }
                }
            }
        }

        // Minutes are summed, rounded and split into hours and minutes. For example, 135.4 becomes
        // 135, which gives "2 hr 15 min", and 120 gives "2 hr ". A sum of zero or less, or an
        // empty list, gives "0".
        var time: String? = null
        viewModel?.let {
            if (usage.isNotEmpty()) {
                var timeInMin = 0.0
                usage.forEach { data ->
                    data.time?.takeIf { v -> v.isNotEmpty() && v.toDoubleOrNull() != null }?.toDoubleOrNull()?.let { v ->
                        timeInMin += v
                    }
                }
                time = if (timeInMin > 0){
                    val timeInt = timeInMin.roundToInt()
                    val hours = timeInt / 60
                    val minutes = timeInt % 60
                    var timeText = ""
                    if (hours > 0) {
                        timeText += "$hours hr "
                    }
                    if (minutes > 0) {
                        timeText += "$minutes min"
                    }
                    timeText
                } else "0"
            }
            else time = "0"
        }

        // Cards fill in a fixed order. Sessions always come first; money is skipped for HOME
        // profiles; discount appears only when above zero; time comes last. For example, a HOME
        // profile with no discount fills slots 1 and 2.
        var cardIndex = 1

        bindSummaryRow(cardIndex++, sessions.toString(), TYPE_SESSIONS)

        if (getProfileTypeById(profileId) != "HOME") {
            bindSummaryRow(cardIndex++, moneySpent.toString(), TYPE_MONEY)
        }
        if (discount > 0) {
            bindSummaryRow(cardIndex++, discount.toString(), TYPE_DISCOUNT)
        }
        bindSummaryRow(cardIndex++, time.toString(), TYPE_TIME)

        // Slots left unused after the last card are hidden. In the HOME example above, cardIndex
        // is 3, so slots 3 and 4 are hidden.
        for (i in cardIndex..4) {
            when (i) {
                1 -> requireView().findViewById<View>(R.id.component_session_1).visibility = View.GONE
                2 -> requireView().findViewById<View>(R.id.component_session_2).visibility = View.GONE
                3 -> requireView().findViewById<View>(R.id.component_session_3).visibility = View.GONE
                4 -> requireView().findViewById<View>(R.id.component_session_4).visibility = View.GONE
            }
        }
    }

    /**
     * Adds every consumedKWH that parses, treating missing or unparseable values as 0, and returns
     * the total with two decimals.
     */
    private fun totalKwh(usage: ArrayList<UsageDetail>): String {
        var total = 0.0
        usage.forEach {
            total += it.consumedKWH?.toDoubleOrNull() ?: 0.0
        }
        return formatTwoDecimals(total.toString())
    }

    /**
     * Styles the text after the escaped character found by indexOf. That single character gets the
     * regular font, 0.7 size and a fixed color, and everything after it, including the space, is
     * bold.
     */
    private fun rupeeSpan(text : String) : CharSequence {
        return text.let {
            val boldTypeface = ResourcesCompat.getFont(context!!, R.font.roboto_bold)
            val normalTypeface = ResourcesCompat.getFont(context!!, R.font.roboto_regular)
            val colorSpan = ForegroundColorSpan(Color.parseColor("#7F7F7F"))
            SpannableStringBuilder(text).apply {
                val rupeeIndex = text.indexOf("\u20b9")
                setSpan(TypefaceSpan(normalTypeface), rupeeIndex, rupeeIndex + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                setSpan(RelativeSizeSpan(0.7f), rupeeIndex, rupeeIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(colorSpan, rupeeIndex, rupeeIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(TypefaceSpan(boldTypeface), rupeeIndex + 1, it.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
    }

    /**
     * Formats a number with two decimals in the default locale, so "1234.5" becomes "1234.50".
     * Text that is not a number is returned unchanged.
     */
    private fun formatTwoDecimals(value: String): String {
        return try {
            String.format("%.2f", value.toFloat())
        } catch (e: Exception) {
            value
        }
    }
}
