/*
 * Reacts to view-model results on the e-mail update screen, with one observer instance per action
 * code. Codes 0 to 2 show error bottom sheets: code 0 a no-connection sheet, and codes 1 and 2 a
 * non-cancellable general error sheet whose text comes from string resources. Code 3 takes the
 * validation result and either shows an inline error or submits the update, then chains to code 4
 * on profileUpdated. Code 4, on success, resets the verified flag, reloads the profile and chains
 * to the final branch on userDetailsLiveData. That branch either opens the verify screen or
 * returns the new address to the caller.
 */
package app.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Observer
import api.ApiResult
import app.bottomsheet.ErrorBottomSheet
import app.bottomsheet.GeneralErrorSheet
import com.google.android.material.textfield.TextInputLayout
import com.melnoto.evapp.R
import com.melnoto.evapp.features.profilemanagement.UpdateEmailActivity
import com.melnoto.evapp.features.profilemanagement.UpdateProfileActivity
import com.melnoto.evapp.features.profilemanagement.entity.UserDetails

class UpdateEmailObserver(
    private val activity: UpdateEmailActivity,
    private val action: Int
) : Observer<Any?> {

    override fun onChanged(result: Any?) {
        when(action) {
            0 -> {
                val isConnected = result as Boolean
                val errorBottomSheet = ErrorBottomSheet()
                val bundle = Bundle()
                // The no-connection texts are literal strings, unlike the resource strings used by
                // codes 1 and 2.
                bundle.putString("TITLE_TEXT_STRING", "No Connection!")
                bundle.putString("DESC_TEXT_STRING", "Please check your " +
                        "internet connection and try again")
                bundle.putString("OK_BTN_TEXT_STRING", "Retry")
                bundle.putInt("TITLE_TEXT_COLOUR",
                    R.color.bottom_sheet_error_title_text_color)
                bundle.putInt("DESC_TEXT_COLOUR",
                    R.color.share_vehicle_details_text)
                errorBottomSheet.arguments = bundle
                errorBottomSheet.listener = null
                errorBottomSheet.show(activity.supportFragmentManager, null)
            }
            1 -> {
                val isConnected = result as Boolean
                val title = activity.getString(R.string.general_error_title)
                val subTitle = activity.getString(R.string.general_error_sub_title)
                val retryText = activity.getString(R.string.ok_uppercase)
                val generalBottomSheet = GeneralErrorSheet()
                val bundle = Bundle()
                bundle.putString("TITLE_TEXT_STRING", title)
                bundle.putString("DESC_TEXT_STRING",
                    subTitle
                )
                bundle.putString("OK_BTN_TEXT_STRING", retryText)
                bundle.putBoolean("IS_CANCELLABLE", false)
                generalBottomSheet.arguments = bundle
                generalBottomSheet.listener = null
                generalBottomSheet.show(activity.supportFragmentManager, null)
            }
            2 -> {
                // The value must be an ApiResult.ApiError for this cast to pass, yet the sheet
                // shows the same resource texts as code 1 rather than anything taken from the
                // error.
                val isConnected = result as ApiResult.ApiError
                val title = activity.getString(R.string.general_error_title)
                val subTitle = activity.getString(R.string.general_error_sub_title)
                val retryText = activity.getString(R.string.ok_uppercase)
                val generalBottomSheet = GeneralErrorSheet()
                val bundle = Bundle()
                bundle.putString("TITLE_TEXT_STRING", title)
                bundle.putString("DESC_TEXT_STRING",
                    subTitle
                )
                bundle.putString("OK_BTN_TEXT_STRING", retryText)
                bundle.putBoolean("IS_CANCELLABLE", false)
                generalBottomSheet.arguments = bundle
                generalBottomSheet.listener = null
                generalBottomSheet.show(activity.supportFragmentManager, null)
            }
            3 -> {
                val isValidEmailId = result as Boolean
                if(!isValidEmailId) {
                    // An invalid address sets the error text on the TextInputLayout and stops
                    // here, so nothing is submitted.
                    val userNameInputLayout = activity.findViewById<View>(R.id.user_name_text_input) as TextInputLayout
                    userNameInputLayout.error = activity
                        .getString(R.string.error_message_invalid_email)
                }
                else {
                    val name = activity.findViewById<EditText>(R.id.editable_text_field).text.toString()
                    // Before the update result arrives, the new address is marked unverified with
                    // "N" on the activity; shared preferences follow once the update succeeds.
                    activity.viewModel
                        .updateProfile(name.trim(), "UPDATE_EMAIL")
                    activity.pendingValue = "N"
                    // This starts the chain: the update result goes to action 4, which on success reloads the
                    // profile, and the loaded UserDetails goes to the final branch. A new observer
                    // is registered on each valid submission.
                    activity.viewModel.profileUpdated.observe(activity, UpdateEmailObserver(activity, 4))
                }
            }
            4 -> {
                val isProfileUpdatedSuccess = result as Boolean
                // A false result returns early, so the flag reset, the reload and the next
                // observer happen only after a successful update.
                if(!isProfileUpdatedSuccess) return
                // The address has just changed, so the stored verified flag is reset to "N" before
                // the profile reloads.
                activity.viewModel.sharedPreferences.setEmailVerifiedFlag("N")
                activity.viewModel.loadProfile()
                // The observer is attached after loadProfile is called. LiveData delivers its
                // current value to a newly active observer, so a value it already held would also
                // reach the final branch.
                activity.viewModel.userDetailsLiveData.observe(activity, UpdateEmailObserver(activity, 5))
            }
            else -> {
                // Every code above 4 lands here with the reloaded UserDetails. The address passed
                // on is read again from the edit field and trimmed, the same value submitted in
                // code 3.
                val accountData = result as UserDetails
                // When the screen was opened for an already verified address, the flow goes on to
                // verification. Otherwise, result code 2 and EMAIL_ID are sent back to the caller.
                if(activity.actionType == "UPDATE_EMAIL_VERIFIED_EMAIL_ID") {
                    val intentToNavigateToVerify = Intent(activity, UpdateProfileActivity::class.java)
                    intentToNavigateToVerify.putExtra("ACTION_TYPE", "VERIFY_EMAIL")
                    intentToNavigateToVerify.putExtra(
                        "EMAIL_ID",
                        activity.findViewById<EditText>(R.id.editable_text_field).text.toString().trim()
                    )
                    activity.startActivity(intentToNavigateToVerify)
                }
                else {
                    val intent = Intent()
                    intent.putExtra("EMAIL_ID", activity.findViewById<EditText>(R.id.editable_text_field).text.toString().trim())
                    activity.setResult(2, intent)
                }
                // Both paths finish this screen once the reloaded details arrive.
                activity.finish()
            }
        }
    }
}
