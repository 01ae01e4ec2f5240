/*
 * Makes a bottom-sheet dialog fill the screen when it is shown. It finds the Material sheet
 * container and sets its layout height to the display height in pixels, read from the fragment's
 * activity. It then forces the sheet into the expanded state.
 */
package app.booking.ui

import android.app.Activity
import android.content.DialogInterface
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.R

class BottomSheetShowListener(val fragment: BookingPolicyBottomSheet) :
    DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        val fragment = fragment
        val d = dialogInterface as BottomSheetDialog

        val bottomSheet =
            d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?

        val behaviour = BottomSheetBehavior.from(bottomSheet!!)
        val params =
            bottomSheet.layoutParams
        val metrics = DisplayMetrics()
        // The fragment's context must be an Activity; if it is null, the !! throws.
        val activity = fragment.context as Activity?
        activity!!.windowManager.defaultDisplay.getMetrics(metrics)

        val screenHeight = metrics.heightPixels
        params?.height = screenHeight;
        bottomSheet.layoutParams = params
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
