/*
 * Updates the OTP screen each time a LiveData it observes emits. What it does depends on the
 * integer eventType fixed when the observer is built, not on the emitted value. Only code 3 reads
 * that value, as a status string. Codes 0, 2 and any unlisted code show an error text. Code 1
 * hides the error and asks the hosting ChargerActivity to switch to ChargingStatusFragment. Code 3
 * either restarts the fragment's timer or shows a cancellation bottom sheet. Every branch calls
 * requireView(), so it must only run while the fragment's view exists.
 */
package app.payment.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.bottomsheet.ErrorBottomSheet
import app.charger.ui.ChargingStatusFragment
import com.melnoto.evapp.R
import com.melnoto.evapp.features.charger.ChargerActivity
import android.widget.TextView

class ChargerOtpObserver(val fragment: OtpFragment,
                         val eventType: Int) : Observer<Any?> {

    override fun onChanged(obj: Any?) {
        // OtpFragment.onViewCreated assigns the codes: 0 for network errors, 1 for charging
        // status, 2 for unexpected errors, 3 for status and 4 for API errors, which falls to the
        // else branch.
        when (eventType) {
            0 -> {
                fragment.requireView().findViewById<TextView>(R.id.tv_error_msg).visibility = View.VISIBLE
                fragment.requireView().findViewById<TextView>(R.id.tv_error_msg).text = fragment.getString(R.string.lost_network)
            }
            // The emitted value is ignored here, so any emission on this observer moves the flow
            // on to the charging status screen.
            1 -> {
                fragment.requireView().findViewById<TextView>(R.id.tv_error_msg).visibility = View.GONE
                // Replace  the current fragment  [OtpFragment() ] with [ChargingStatusFragment() ]
                if (fragment.activity is ChargerActivity) {
                    (fragment.activity as ChargerActivity).changeFragment(
                            ChargingStatusFragment::class.java)
                }
            }
            2 -> {
                fragment.requireView().findViewById<TextView>(R.id.tv_error_msg).visibility = View.VISIBLE
                fragment.requireView().findViewById<TextView>(R.id.tv_error_msg).text = fragment.getString(R.string.lost_connection)
            }
            3 -> {
                fragment.requireView().findViewById<TextView>(R.id.tv_error_msg).visibility = View.GONE
                /** The status come on this Screen OTP_VERIFIED, BOOKED, CANCELED so Don't show error. **/
                fragment.requireView().findViewById<TextView>(R.id.tv_otp_expiry).visibility = View.VISIBLE
                // A null or unlisted status matches no branch, which leaves the expiry text
                // visible and unchanged. A non-String value would throw ClassCastException.
                when (obj as String?) {
                    "OTP_VERIFIED" -> {
                        // The flag is set before the timer starts so that OtpFragment.onPause
                        // knows there is a running timer to cancel.
                        fragment.shouldRunTimer = true
                        fragment.resetAndStartTimer()
                        fragment.requireView().findViewById<TextView>(R.id.tv_otp_expiry).text = fragment.getString(R.string.otp_verified)
                    }
                    "BOOKED" -> {
                        fragment.shouldRunTimer = true
                        fragment.resetAndStartTimer()
                        fragment.requireView().findViewById<TextView>(R.id.tv_otp_expiry).text = fragment.getString(R.string.verify_otp)
                    }
                    "CANCELED" -> {

                        val errorMessage: String? = fragment.getString(R.string.charger_canceled_error_msg)
                        val okBtnText: String? = fragment.getString(R.string.ok)
                        // Passed to the sheet as its button listener, with the fragment it acts
                        // on.
                        val onButtonClick = ActivityFinishListener(fragment)

                        ErrorBottomSheet().apply {
                            arguments = Bundle().apply {
                                putString("TITLE_TEXT_STRING", null)
                                putString("DESC_TEXT_STRING", errorMessage)
                                putString("OK_BTN_TEXT_STRING", okBtnText)
                                // Colours are passed as resource ids, not as resolved colour
                                // values.
                                putInt("TITLE_TEXT_COLOUR", R.color.black)
                                putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text)
                            }
                            // The sheet is shown on childFragmentManager, so it belongs to this
                            // fragment, and no tag is given.
                            listener = onButtonClick
                        }.show(fragment.childFragmentManager, null)
                    }
                }
            }
            else -> {
                // With API errors (code 4) and any unknown code, the user sees the same
                // lost_connection text as with code 2.
                fragment.requireView().findViewById<TextView>(R.id.tv_error_msg).visibility = View.VISIBLE
                fragment.requireView().findViewById<TextView>(R.id.tv_error_msg).text = fragment.getString(R.string.lost_connection)
            }
        }
    }


}
