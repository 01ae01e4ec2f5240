package app.ui.tooltip

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A short help text shown in a popup next to the view that was tapped (the SoC and VIN info
 * icons). A tap outside closes it.
 */
object TooltipHelper {

    /**
     * Shows [text] below [anchor], or above it when [below] is false, and returns the popup.
     */
    @JvmStatic
    fun showTooltip(context: Context, anchor: View, text: String, below: Boolean): PopupWindow {
        val density = context.resources.displayMetrics.density
        val padding = (12 * density).toInt()
        val textView = TextView(context)
        textView.text = text
        textView.setTextColor(Color.WHITE)
        textView.setBackgroundColor(Color.parseColor("#424242"))
        textView.setPadding(padding, padding, padding, padding)
        textView.maxWidth = (280 * density).toInt()

        val popup = PopupWindow(textView, -2, -2)
        popup.isOutsideTouchable = true
        popup.isFocusable = true
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        textView.setOnClickListener { popup.dismiss() }
        if (below) {
            popup.showAsDropDown(anchor)
        } else {
            textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            popup.showAsDropDown(anchor, 0, -(anchor.height + textView.measuredHeight), Gravity.START)
        }
        return popup
    }
}
