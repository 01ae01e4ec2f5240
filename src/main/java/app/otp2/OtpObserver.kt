/*
 * Routes values from several observed streams to a payment OTP fragment's screen, with the
 * constructor's kind choosing which branch in onChanged handles them. Each branch casts the
 * untyped value to the type it expects. It then stores text on the fragment, switches the timer
 * and resend views, toggles the verify button, or shows error messages and bottom sheets. On a
 * successful verification it asks the host activity to switch to the success fragment. Branches
 * that touch views call requireView, so values must arrive while the fragment has a view.
 */
package app.otp2

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import api.ApiResult
import app.bottomsheet.ErrorBottomSheet
import app.bottomsheet.GeneralErrorSheet
import com.melnoto.evapp.R
import com.melnoto.evapp.features.paymentmethods.otplinkpaytm.PaymentStatusActivity

/**
 * Each instance serves a single kind. A null value, or one whose type differs from the cast in
 * that kind's branch, throws inside onChanged.
 */
class OtpObserver(val owner: PaytmOtpFragment, val kind: Int) : Observer<Any?> {
  override fun onChanged(o: Any?) {
    when (kind) {
      // store received text on the fragment
      0 -> {
        // The text is only stored; nothing on screen changes in this branch.
        val text = o as String
        owner.receivedText = text
      }

      // error related
      1 -> {
        val response = o as ApiResult.ApiError
        // errorType is matched as a string. Code 1001 and any unmatched code build the same
        // non-cancellable general sheet.
        when (response.errorType) {
          "403" -> {
            // This code shows a fixed resource message, while 708 shows the server's own errorMsg.
            owner.showError(owner.getString(R.string.txt_type_otp_error_non_registration))
          }
          "708" -> {
            owner.showError(response.errorMsg)
          }
          "1001" -> {
            // Returns from onChanged without showing anything when the fragment has no activity;
            // this check is what keeps the later !! from throwing.
            if (owner.activity?.supportFragmentManager == null) return
            val genericTitle = owner.getString(R.string.general_error_title)
            val genericSubtitle = owner.getString(R.string.general_error_sub_title)
            val okBtnText = owner.getString(R.string.ok_uppercase)
            val generalErrorSheet = GeneralErrorSheet()
            val bundle = Bundle()
            bundle.putString(
                  "TITLE_TEXT_STRING",
                  genericTitle
            )
            bundle.putString(
                  "DESC_TEXT_STRING",
                  genericSubtitle
            )
            bundle.putString(
                  "OK_BTN_TEXT_STRING",
                  okBtnText
            )
            // Only the general sheets set this flag; the 1003 sheet leaves it unset.
            bundle.putBoolean("IS_CANCELLABLE", false)
            generalErrorSheet.arguments = bundle
            generalErrorSheet.listener = null
            generalErrorSheet.show(owner.activity!!.supportFragmentManager, null)
          }
          "1003" -> {
            if (owner.activity?.supportFragmentManager == null) return
            val errorTitle = owner.getString(R.string.paytm_error_title)
            val errorSubtitle = owner.getString(R.string.timeout_occur_paytm)
            val errorBtnText = owner.getString(R.string.ok)
            val errorBottomSheet = ErrorBottomSheet()
            val bundle = Bundle()
            bundle.putString(
                  "TITLE_TEXT_STRING",
                  errorTitle
            )
            bundle.putString(
                  "DESC_TEXT_STRING",
                  errorSubtitle
            )
            bundle.putString(
                  "OK_BTN_TEXT_STRING",
                  errorBtnText
            )
            // Colour entries are resource ids such as R.color.black, not resolved colour values.
            bundle.putInt("TITLE_TEXT_COLOUR", R.color.black)
            bundle.putInt(
                  "DESC_TEXT_COLOUR",
                  R.color.share_vehicle_details_text
            )
            errorBottomSheet.arguments = bundle
            errorBottomSheet.listener = null
            errorBottomSheet.show(owner.activity!!.supportFragmentManager, null)
          }
          else -> {
            if (owner.activity?.supportFragmentManager == null) return
            val genericTitle = owner.getString(R.string.general_error_title)
            val genericSubtitle = owner.getString(R.string.general_error_sub_title)
            val okBtnText = owner.getString(R.string.ok_uppercase)
            val generalErrorSheet = GeneralErrorSheet()
            val bundle = Bundle()
            bundle.putString(
                  "TITLE_TEXT_STRING",
                  genericTitle
            )
            bundle.putString(
                  "DESC_TEXT_STRING",
                  genericSubtitle
            )
            bundle.putString(
                  "OK_BTN_TEXT_STRING",
                  okBtnText
            )
            bundle.putBoolean("IS_CANCELLABLE", false)
            generalErrorSheet.arguments = bundle
            generalErrorSheet.listener = null
            generalErrorSheet.show(owner.activity!!.supportFragmentManager, null)
          }
        }
      }

      // resend requested: show the timer
      2 -> {
        // Only true changes the views; false leaves the resend link and the timer as they were.
        val show = o as Boolean
        if (show) {
          // Hides the resend link and reveals the timer label and value, the reverse of kind 5.
          owner.requireView().findViewById<TextView>(R.id.tv_resend_otp).visibility = View.GONE
          owner.requireView().findViewById<TextView>(R.id.tv_otp_timer_text).visibility =
                View.VISIBLE
          owner.requireView().findViewById<TextView>(R.id.tv_otp_timer_value).visibility =
                View.VISIBLE
        }
      }

      // no connection bottom sheet
      3 -> {
        val shouldShow = o as Boolean

        // Every emission shows this sheet, with literal English texts instead of string resources.
        val errorBottomSheet = ErrorBottomSheet()
        val bundle = Bundle()
        bundle.putString(
              "TITLE_TEXT_STRING",
              "No Connection!"
        )
        bundle.putString(
              "DESC_TEXT_STRING",
              "Please check your internet connection and try again"
        )
        bundle.putString(
              "OK_BTN_TEXT_STRING", "Retry"
        )
        bundle.putInt(
              "TITLE_TEXT_COLOUR",
              R.color.bottom_sheet_error_title_text_color
        )
        bundle.putInt(
              "DESC_TEXT_COLOUR",
              R.color.share_vehicle_details_text
        )
        errorBottomSheet.listener = null
        errorBottomSheet.arguments = bundle
        // Uses the fragment's fragmentManager, while the sheets above use the activity's
        // supportFragmentManager.
        errorBottomSheet.show(owner.fragmentManager!!, null)
      }

      // timer update
      4 -> {
        val text = o as String
        // Expects text that is already formatted; it is written as received, with no parsing.
        owner.requireView().findViewById<TextView>(R.id.tv_otp_timer_value).text =
              text
      }

      // timer finished: show the resend option
      5 -> {
        val isOtpRequestedAgaing = o as Boolean
        // Runs whatever value arrives: it restores the resend link and hides both timer views.
        owner.requireView().findViewById<TextView>(R.id.tv_resend_otp).visibility = View.VISIBLE
        owner.requireView().findViewById<TextView>(R.id.tv_otp_timer_text).visibility = View.GONE
        owner.requireView().findViewById<TextView>(R.id.tv_otp_timer_value).visibility = View.GONE
      }

      // enable / disable verify button
      6 -> {
        val shouldEnable = o as Boolean
        if (!shouldEnable) {
          // The drawable is swapped as well as isEnabled, so the disabled look is set explicitly
          // alongside the enabled state.
          owner.requireView().findViewById<Button>(R.id.btn_verify).background =
                owner.resources.getDrawable(R.drawable.button_background_disabled)
        } else {
          owner.requireView().findViewById<Button>(R.id.btn_verify).background =
                owner.resources.getDrawable(R.drawable.button_background)
        }
        owner.requireView().findViewById<Button>(R.id.btn_verify).isEnabled = shouldEnable
      }

      // OTP verification result
      7 -> {
        // Inside with(owner), arguments, activity, getString and showError all refer to the
        // fragment.
        with(owner) {
          val verified = o as Boolean
          if (verified) {
            val bundle = Bundle()
            val args = arguments
            // Forwards the fragment's NAVIGATE_TO argument to the success screen. It passes an
            // empty string when there are no arguments or no such key.
            bundle.putString(
                  "NAVIGATE_TO",
                  if (args == null || !args.containsKey("NAVIGATE_TO")) "" else args.getString("NAVIGATE_TO")
            )
            // With any other host activity type, a successful verification navigates nowhere.
            if (activity is PaymentStatusActivity) {
              (activity as PaymentStatusActivity).changeFragment(PaytmLinkSuccessFragment::class.java, bundle, false)
            }
          } else {
            showError(getString(R.string.txt_type_otp_error_non_registration))
          }

        }
      }

      // general error
      else -> {
        // Any kind outside 0 to 7 lands here. The value must still cast to Boolean, but the same
        // general message shows whatever it is.
        val failed = o as Boolean
        with(owner) {
          showError(getString(R.string.generalErrorMsg))
        }
      }
    }
  }
}
