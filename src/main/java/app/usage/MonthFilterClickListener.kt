/*
 * Handles clicks on the month filter of FilterTimeFragment, with behaviour chosen by screenType.
 * Type 0 selects the adapter's first month and stores it as the filter value. Any other type
 * re-highlights the stored filter's label, or "Current Month" when none is stored, and then asks
 * MyUsageActivity to show the filter fragment.
 */
package app.usage

import android.view.View
import com.melnoto.evapp.features.usage.MyUsageActivity

class MonthFilterClickListener(
    private val filterTimeFragment: FilterTimeFragment,
    private val screenType: Int,
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (screenType) {
            0 -> {
                // An empty item list throws here, while a null adapter or list makes the date
                // null.
                val date = filterTimeFragment.monthAdapter?.items?.get(0)
                filterTimeFragment.filterViewModel?.filterLiveData?.value = date
                filterTimeFragment.monthAdapter?.setSelectedMonth(date?.label ?: "")
                filterTimeFragment.monthAdapter?.notifyDataSetChanged()
            }

            else -> {

                var date = filterTimeFragment.filterViewModel?.filterLiveData?.value
                if (date != null) {
                    filterTimeFragment.monthAdapter?.setSelectedMonth(date.label ?: "")
                    filterTimeFragment.monthAdapter?.notifyDataSetChanged()
                } else {
                    filterTimeFragment.monthAdapter?.setSelectedMonth("Current Month")
                    filterTimeFragment.monthAdapter?.notifyDataSetChanged()
                }

                // Only a MyUsageActivity host gets this call; other hosts just see the highlight
                // refresh.
                if (filterTimeFragment.activity is MyUsageActivity) {
                    (filterTimeFragment.activity as MyUsageActivity).showFilterFragment()
                }

            }
        }

    }
}
