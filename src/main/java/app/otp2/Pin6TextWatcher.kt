/*
 * Watches the sixth OTP box of the payment OTP fragment. Before every edit it resets the pin
 * tints. After the edit, a filled box is tinted blue and the keyboard is hidden, while an emptied
 * box hides the error text, sends focus back to the fifth box and is tinted grey. The verify
 * button is refreshed after each edit.
 */
package app.otp2

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import base.ui.BaseActivity
import com.melnoto.evapp.R

class Pin6TextWatcher(val fragment: PaytmOtpFragment) : TextWatcher {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Runs before every edit, so the common tint reset happens before afterTextChanged applies
        // this box's own tint.
        PaytmOtpFragment.resetPinTint(fragment)
    }

    override fun afterTextChanged(s: Editable) {
        // Only lengths 0 and 1 are handled. Any other length, such as a paste of several
        // characters, just refreshes the verify button.
        when (s.length) {
            1 -> {
                fragment.requireView().findViewById<View>(R.id.et_otp_pin6).backgroundTintList = ColorStateList.valueOf(
                    fragment.resources.getColor(
                        R.color.login_screen_blue
                    )
                )
                // last pin entered: hide the keyboard
                val activity = fragment.activity as BaseActivity
                // currentFocus can be null, and a new View is then used for its window token. The
                // cast above throws if the host is not a BaseActivity.
                val inputManager: InputMethodManager =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(
                    (activity.currentFocus ?: View(activity)).windowToken, 0
                )

            }
            0 -> {
                // Emptying this box hides the error and moves focus to the fifth box, so
                // backspacing carries on there.
                PaytmOtpFragment.hideErrorText(fragment)
                fragment.requireView().findViewById<EditText>(R.id.et_otp_pin5).requestFocus()
                fragment.requireView()
                    .findViewById<View>(R.id.et_otp_pin6).backgroundTintList =
                    ColorStateList.valueOf(
                        fragment.resources.getColor(
                            R.color.sign_up_button_disabled_color
                        )
                    )
            }
        }
        // Runs after every edit, whatever the length, so the button follows the current digits.
        fragment.updateVerifyButton()

    }
}
