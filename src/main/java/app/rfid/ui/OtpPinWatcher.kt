/*
 * Watches the pin4 OTP field of RFIDOtpActivity. On each edit it resets the pin tints, recolours
 * this field, moves focus back or hides the keyboard, and then refreshes the verify button.
 */
package app.rfid.ui

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.melnoto.evapp.R
import com.melnoto.evapp.features.caldenor.RFIDOtpActivity

class OtpPinWatcher(private val activity: RFIDOtpActivity) : TextWatcher {
    /**
     * Before every edit the activity's static helper resets the pin tints, so the branches below
     * only set this field's colour afterwards.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        RFIDOtpActivity.setOtpPinTint(activity)
    }

    override fun afterTextChanged(s: Editable) {
        // A single character marks the field as filled: it turns blue and the keyboard is hidden.
        // Lengths other than 0 and 1 change nothing here.
        when {
            (s.length == 1) -> {
                val thirdPin = activity.findViewById<EditText>(R.id.et_otp_pin4)
                thirdPin.backgroundTintList = ColorStateList.valueOf(
                    activity.resources.getColor(
                        R.color.login_screen_blue
                    )
                )
                // When nothing has focus, a new View supplies the window token instead.
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(
                    (activity.currentFocus ?: View(activity)).windowToken,
                    0
                )
            }
            (s.length == 0) -> {
                // Clearing the field removes the error text and moves focus back to the pin3
                // field, so deleting steps to the previous pin.
                RFIDOtpActivity.hideErrorText(activity)
                activity.findViewById<EditText>(R.id.et_otp_pin3).requestFocus()
                val thirdPin = activity.findViewById<EditText>(R.id.et_otp_pin4)
                thirdPin.backgroundTintList = ColorStateList.valueOf(
                    activity.resources.getColor(
                        R.color.sign_up_button_disabled_color
                    )
                )
            }
        }
        // Runs after every change, whichever branch applied.
        activity.updateVerifyButtonState()
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
