/*
 * Routes taps on the account screen to navigation or UI changes, using an action code fixed when
 * the listener is attached. Most codes read the text currently shown in a view and put it in a
 * Bundle along with an ACTION_TYPE string. The target screen can then tell which field is being
 * edited and start with its present value. Code 1 starts UpdateEmailActivity with request code 2,
 * so that screen can report a result back. The other navigation codes start their screens without
 * expecting a result.
 */
package app.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.melnoto.evapp.R
import com.melnoto.evapp.features.profilemanagement.MyAccountActivity
import com.melnoto.evapp.features.profilemanagement.ResetPasswordActivity
import com.melnoto.evapp.features.profilemanagement.UpdateEmailActivity
import com.melnoto.evapp.features.profilemanagement.UpdateProfileActivity

class MyAccountClickListener(
    private val activity: MyAccountActivity,
    private val action: Int
) : View.OnClickListener {

    companion object {

        const val DEFAULT_VALUE = 0
    }

    override fun onClick(view: View?) {
        when(action) {
            // Code 0 simply closes the account screen.
            DEFAULT_VALUE -> {
                activity.finish()
            }
            1 -> {
                // Taps are ignored until the shown account data has a verified e-mail id.
                if(activity.isEmailVerified) {
                    val bundle = Bundle()
                    bundle.putString("ACTION_TYPE", "UPDATE_EMAIL_VERIFIED_EMAIL_ID")
                    bundle.putString("EMAIL_ID", activity.findViewById<TextView>(R.id.tv_user_email_id).text.toString())
                    val intent = Intent(activity, UpdateEmailActivity::class.java)
                    intent.putExtras(bundle)
                    activity.startActivityForResult(intent, 2)
                }
            }
            2 -> {
                val bundle = Bundle()
                bundle.putString("ACTION_TYPE", "UPDATE_USERNAME")
                bundle.putString("USER_NAME", activity.findViewById<TextView>(R.id.tv_user_name).text.toString())
                val intent = Intent(activity, UpdateProfileActivity::class.java)
                intent.putExtras(bundle)
                activity.startActivity(intent)
            }
            3 -> {
                activity.startActivity(Intent(activity, ResetPasswordActivity::class.java))
            }
            4 -> {
                val bundle = Bundle()
                bundle.putString("ACTION_TYPE", "UPDATE_GST")
                // When the GST view shows the not-available placeholder, GST is sent as an empty
                // string, so the edit screen opens blank instead of showing the placeholder text
                // as a value.
                val gstValue = if (activity.findViewById<TextView>(R.id.et_user_gst).text != null &&
                    activity.findViewById<TextView>(R.id.et_user_gst).text.toString() ==
                    activity.getString(R.string.not_available)) {
                    ""
                }
                else
                    activity.findViewById<TextView>(R.id.et_user_gst).text.toString()
                bundle.putString("GST", gstValue)
                val intent = Intent(activity, UpdateProfileActivity::class.java)
                intent.putExtras(bundle)
                activity.startActivity(intent)
            }
            5 -> {
                val bundle = Bundle()
                bundle.putString("ACTION_TYPE", "UPDATE_PIN")
                val pinCode: TextView = activity.findViewById(R.id.et_user_pin)
                // A placeholder pin sends an empty PINCODE with no state or city. A real pin also
                // sends the state and city from accountData, and these go in as null extras when
                // accountData is null.
                if (pinCode.text != null &&
                    pinCode.text.toString() == activity.getString(R.string.not_available)) {
                    bundle.putString("PINCODE", "")
                }
                else {
                    bundle.putString("PINCODE", pinCode.text.toString())
                    bundle.putString("USER_STATE", activity.accountData?.state)
                    bundle.putString("USER_CITY", activity.accountData?.cityName)
                }
                val intent = Intent(activity, UpdateProfileActivity::class.java)
                intent.putExtras(bundle)
                activity.startActivity(intent)
            }
            6 -> {
                // Hides the GST coachmark, then records in shared preferences that it has been
                // shown.
                activity.findViewById<View>(R.id.gst_coachmark).visibility = View.GONE
                activity.sharedPreferenceRepository.setGstCoachmarkShown(true)
            }
            else -> {
                // Any code above 6 opens UpdateProfileActivity in VERIFY_EMAIL mode with the
                // e-mail id currently displayed.
                val bundle = Bundle()
                bundle.putString("ACTION_TYPE", "VERIFY_EMAIL")
                bundle.putString("EMAIL_ID", activity.findViewById<TextView>(R.id.tv_user_email_id)
                    .text.toString())
                val intent = Intent(activity, UpdateProfileActivity::class.java)
                intent.putExtras(bundle)
                activity.startActivity(intent)
            }
        }
    }
}
