/*
 * Reacts to LiveData emissions on the usage screen, with the constructor's type deciding how the
 * untyped value is read. Type 0 reads it as one profile's usage list, and any type other than 0 or
 * 1 reads it as a combined list. Both list branches hide the initial cover layout, record a usage
 * mode on the fragment's view model, and then show either the usage or MyUsageActivity's
 * no-history screen. Type 1 reads a DateStamp, turns it into start and end date strings, and asks
 * the view model to reload usage.
 */
package app.usage.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import chart.data.DateStamp
import com.melnoto.evapp.R
import com.melnoto.evapp.features.usage.MyUsageActivity
import com.melnoto.evapp.features.usage.entity.UsageDetail
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class UsageObserver(val fragment: AllProfileUsageFragment, val type: Int) : Observer<Any?> {
    override fun onChanged(response: Any?) {
        when (type) {
            0 -> {
                // The cast is nullable, so a null emission gets through and ends in the no-history
                // branch.
                val fetchVehicleResponse = response as ArrayList<UsageDetail>?
                (fragment.view?.findViewById<FrameLayout>(R.id.initial_hider_layout) as FrameLayout).setVisibility(
                    View.GONE
                )
                // Mode 1 marks single-profile data; the fallback branch sets 0 instead.
                fragment.viewModel?.usageMode = 1
                if (!fetchVehicleResponse.isNullOrEmpty()) {

                    // The first entry's profileId is passed on for the whole list, or an empty
                    // string when it is null.
                    val profileUsage = fetchVehicleResponse[0].profileId ?: ""
                    fragment.showUsage(fetchVehicleResponse, profileUsage)

                    // Hide no history layout
                    (fragment.activity as MyUsageActivity)
                        .findViewById<LinearLayout>(R.id.layout_no_history)
                        .visibility = View.GONE

                } else {
                    // Show no history screen
                    (fragment.activity as MyUsageActivity)
                        .showNoHistory()
                }
            }

            1 -> {
                // Handle monthly selection change
                val dateStamp = response as DateStamp?
                if (dateStamp != null) {
                    // Locale.US keeps the digits ASCII, so the view model gets yyyy-MM-dd strings
                    // whatever the device locale.
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)

                    val selectedDate = dateStamp.date
                    val calendar = Calendar.getInstance()
                    calendar.time = selectedDate

                    // The start is the first day of the selected month; for example, a date on day
                    // 17 becomes day 1 of the same month.
                    calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
                    val startDate = sdf.format(calendar.time)

                    val endDate: String
                    if (dateStamp.label == "Current Month") {
                        // The end is today's day of the month plus one, set on the selected month,
                        // so on day 17 it becomes day 18. Calendar is lenient by default, so on a
                        // month's last day this rolls over to the next month's first day.
                        calendar[Calendar.DAY_OF_MONTH] = Calendar.getInstance()[Calendar.DATE] + 1
                        endDate = sdf.format(calendar.time)
                    } else {
                        // getActualMaximum follows the month's length, so February gives 28 or 29
                        // and April gives 30.
                        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                        endDate = sdf.format(calendar.time)
                    }

                    // Update the period indicator
                    (fragment.view?.findViewById<TextView>(R.id.period_indicator_tv) as TextView)
                        .setText("Showing data for " + dateStamp.label)

                    // Reload usage for the selected period
                    val profileId = fragment.viewModel?.selectedProfileId
                    // A chosen profile reloads only that profile; a null or empty id reloads all
                    // profiles.
                    if (!profileId.isNullOrEmpty()) {
                        fragment.viewModel?.loadProfileUsage(startDate, endDate, profileId)
                    } else {
                        fragment.viewModel?.loadAllProfilesUsage(startDate, endDate)
                    }
                }
            }

            else -> {
                (fragment.view?.findViewById<FrameLayout>(R.id.initial_hider_layout) as FrameLayout).setVisibility(
                    View.GONE
                )
                fragment.viewModel?.usageMode = 0

                val fetchProfileUsageResponse =
                    response as ArrayList<UsageDetail>?

                if (fetchProfileUsageResponse.isNullOrEmpty()) {
                    (fragment.activity as MyUsageActivity).showNoHistory()
                } else {
                    (fragment.activity as MyUsageActivity)
                        .findViewById<LinearLayout>(R.id.layout_no_history)
                        .visibility = View.GONE
                    // The fixed ALL_PROFILE_MENU_ITEM key is passed where the type 0 branch passes
                    // a profile id.
                    fragment.showUsage(fetchProfileUsageResponse, "ALL_PROFILE_MENU_ITEM")
                }
            }
        }
    }
}
