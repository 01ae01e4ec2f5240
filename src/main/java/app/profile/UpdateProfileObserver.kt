/*
 * Turns values emitted by the profile-update screen's LiveData streams into reactions on that
 * screen. One instance observes one stream, and its integer branch picks the handler; onChanged
 * casts the emitted value to the type that handler expects. Handlers change the activity's views
 * (field error, helper text, state label, update button), write state and city into the activity's
 * viewModel, call viewModel.updateProfile or loadProfile, finish the activity, or show an
 * ErrorBottomSheet or GeneralErrorSheet. Each sheet is configured through a Bundle with the same
 * string and colour keys. Validation handlers either mark the input field with an error or pass
 * the field text to updateProfile with an action tag.
 */
package app.profile

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import api.ApiResult
import app.bottomsheet.ErrorBottomSheet
import app.bottomsheet.GeneralErrorSheet
import com.google.android.material.textfield.TextInputLayout
import com.melnoto.evapp.R
import com.melnoto.evapp.features.profilemanagement.UpdateProfileActivity
import com.melnoto.evapp.features.profilemanagement.entity.UserDetails
import com.melnoto.evapp.features.registration.entity.GetStateResponse

@Suppress("IMPLICIT_CAST_TO_ANY")
class UpdateProfileObserver<T>(val activity: UpdateProfileActivity, val branch: Int) : Observer<T>  {
    override fun onChanged(t: T) {
        // Branches are matched by value, not by position. Any number outside 0 to 11, for example
        // 12 or -1, falls through to email validation.
        when (branch) {
            1 -> fetchProfileObserver(t as Boolean?)
            2 -> userDetailsObserver(t as UserDetails?)
            0 -> updateProfileObserver(t as UserDetails?)
            3 -> updateProfileUsername(t as Boolean)
            4 -> getNetworkError(t as Boolean?)
            5 -> updateProfileGst(t as Boolean)
            6 -> gstValidation(t as Boolean)
            7 -> getStateFromPinObserverCode(t as GetStateResponse?)
            8 -> showGeneralErrorBottomSheet(t as Boolean?)
            9 -> showErrorBottomSheet(t as ApiResult.ApiError)
            10 -> showGstErrorBottomSheet(t as ApiResult.ApiError)
            11 -> emailVerifiedObserver(t as Boolean)
            else -> updateProfileEmail(t as Boolean)
        }
    }

    /**
     * A false value only finishes the activity. A true value shows a sheet with an empty title and
     * the verification-link text, and attaches a ProfileDismissListener built on the activity,
     * unlike the other sheets here, which get a null listener.
     */
    private fun emailVerifiedObserver(b: Boolean) {
        if (!b) {
            activity.finish()
        } else {
            if (activity.supportFragmentManager != null) {
                val description = activity.getString(R.string.verification_link_sent)
                val okText = activity.getString(R.string.ok_email)
                val listener = ProfileDismissListener(activity)
                val fragment = ErrorBottomSheet()
                val bundle = Bundle()
                bundle.putString("TITLE_TEXT_STRING", "")
                bundle.putString("DESC_TEXT_STRING", description)
                bundle.putString("OK_BTN_TEXT_STRING", okText)
                bundle.putInt("TITLE_TEXT_COLOUR", R.color.black)
                bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text)
                fragment.arguments = bundle
                fragment.listener = listener
                fragment.show(activity.supportFragmentManager!!, null)
            }
        }
    }

    /**
     * Maps the GST error code in errorType to UI. Codes are compared as strings, so "1000" matches
     * but " 1000" falls to else.
     */
    private fun showGstErrorBottomSheet(b: ApiResult.ApiError) {
        when {
            // Codes "1000", "1001" and "1002" have identical bodies. Each puts the invalid-GST
            // error on the input field, hides the helper text, disables the update button, and
            // shows a titled not-valid-GST sheet.
            b.errorType == "1000" -> {
                activity.findViewById<TextInputLayout>(R.id.user_name_text_input).error = activity.getString(R.string.error_message_invalid_gst_input)
                activity.findViewById<TextView>(R.id.helper_gst_text).visibility = View.GONE
                activity.findViewById<Button>(R.id.update).isEnabled = false
                val title = activity.getString(R.string.error_message_not_valid_gst)
                val description = activity.getString(R.string.error_message_first_two)
                val okText = activity.getString(R.string.ok)
                val fragment = ErrorBottomSheet()
                val bundle = Bundle()
                bundle.putString("TITLE_TEXT_STRING", title)
                bundle.putString("DESC_TEXT_STRING", description)
                bundle.putString("OK_BTN_TEXT_STRING", okText)
                bundle.putInt("TITLE_TEXT_COLOUR", R.color.black)
                bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text)
                fragment.arguments = bundle
                fragment.listener = null
                fragment.show(activity.supportFragmentManager, null)
            }
            b.errorType == "1002" -> {
                activity.findViewById<TextInputLayout>(R.id.user_name_text_input).error = activity.getString(R.string.error_message_invalid_gst_input)
                activity.findViewById<TextView>(R.id.helper_gst_text).visibility = View.GONE
                activity.findViewById<Button>(R.id.update).isEnabled = false
                val title = activity.getString(R.string.error_message_not_valid_gst)
                val description = activity.getString(R.string.error_message_first_two)
                val okText = activity.getString(R.string.ok)
                val fragment = ErrorBottomSheet()
                val bundle = Bundle()
                bundle.putString("TITLE_TEXT_STRING", title)
                bundle.putString("DESC_TEXT_STRING", description)
                bundle.putString("OK_BTN_TEXT_STRING", okText)
                bundle.putInt("TITLE_TEXT_COLOUR", R.color.black)
                bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text)
                fragment.arguments = bundle
                fragment.listener = null
                fragment.show(activity.supportFragmentManager, null)
            }
            b.errorType == "1001" -> {
                activity.findViewById<TextInputLayout>(R.id.user_name_text_input).error = activity.getString(R.string.error_message_invalid_gst_input)
                activity.findViewById<TextView>(R.id.helper_gst_text).visibility = View.GONE
                activity.findViewById<Button>(R.id.update).isEnabled = false
                val title = activity.getString(R.string.error_message_not_valid_gst)
                val description = activity.getString(R.string.error_message_first_two)
                val okText = activity.getString(R.string.ok)
                val fragment = ErrorBottomSheet()
                val bundle = Bundle()
                bundle.putString("TITLE_TEXT_STRING", title)
                bundle.putString("DESC_TEXT_STRING", description)
                bundle.putString("OK_BTN_TEXT_STRING", okText)
                bundle.putInt("TITLE_TEXT_COLOUR", R.color.black)
                bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text)
                fragment.arguments = bundle
                fragment.listener = null
                fragment.show(activity.supportFragmentManager, null)
            }
            // "1003" treats the field like the other known codes, but the sheet has an empty title
            // and the state-mismatch description.
            b.errorType == "1003" -> {
                activity.findViewById<TextInputLayout>(R.id.user_name_text_input).error = activity.getString(R.string.error_message_invalid_gst_input)
                activity.findViewById<TextView>(R.id.helper_gst_text).visibility = View.GONE
                activity.findViewById<Button>(R.id.update).isEnabled = false
                val description = activity.getString(R.string.state_mismatch_error)
                val okText = activity.getString(R.string.ok)
                val fragment = ErrorBottomSheet()
                val bundle = Bundle()
                bundle.putString("TITLE_TEXT_STRING", "")
                bundle.putString("DESC_TEXT_STRING", description)
                bundle.putString("OK_BTN_TEXT_STRING", okText)
                bundle.putInt("TITLE_TEXT_COLOUR", R.color.black)
                bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text)
                fragment.arguments = bundle
                fragment.listener = null
                fragment.show(activity.supportFragmentManager, null)
            }
            else -> {
                val title = activity.getString(R.string.error_title)
                val description = b.errorMsg
                val okText = activity.getString(R.string.ok)
                val fragment = ErrorBottomSheet()
                val bundle = Bundle()
                bundle.putString("TITLE_TEXT_STRING", title)
                bundle.putString("DESC_TEXT_STRING", description)
                bundle.putString("OK_BTN_TEXT_STRING", okText)
                bundle.putInt("TITLE_TEXT_COLOUR", R.color.black)
                bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text)
                fragment.arguments = bundle
                fragment.listener = null
                fragment.show(activity.supportFragmentManager, null)
            }
        }
    }

    /**
     * Handles pin-code lookup errors. Code "1000" reports the problem inline only, with no sheet.
     * Any other code shows errorMsg in a sheet and leaves the field and button unchanged.
     */
    private fun showErrorBottomSheet(b: ApiResult.ApiError) {
        when {
            b.errorType == "1000" -> {
                activity.findViewById<TextInputLayout>(R.id.user_name_text_input).error = activity.getString(R.string.error_message_invalid_pin_code)
                // Clears the state that an earlier successful lookup in
                // getStateFromPinObserverCode may have stored, so an invalid pin does not keep the
                // old state in the viewModel.
                activity.viewModel.state = ""
                activity.findViewById<TextView>(R.id.state_name_tv).visibility = View.GONE
                activity.findViewById<Button>(R.id.update).isEnabled = false
            }
            else -> {
                val title = activity.getString(R.string.error_title)
                val description = b.errorMsg
                val okText = activity.getString(R.string.ok)
                val fragment = ErrorBottomSheet()
                val bundle = Bundle()
                bundle.putString("TITLE_TEXT_STRING", title)
                bundle.putString("DESC_TEXT_STRING", description)
                bundle.putString("OK_BTN_TEXT_STRING", okText)
                bundle.putInt("TITLE_TEXT_COLOUR", R.color.black)
                bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text)
                fragment.arguments = bundle
                fragment.listener = null
                fragment.show(activity.supportFragmentManager, null)
            }
        }
    }

    /**
     * The emitted value is ignored. Every emission, including null or false, shows the general
     * error sheet.
     */
    private fun showGeneralErrorBottomSheet(it: Boolean?) {
        val title = activity.getString(R.string.general_error_title)
        val subTitle = activity.getString(R.string.general_error_sub_title)
        val okText = activity.getString(R.string.ok_uppercase)
        val fragment = GeneralErrorSheet()
        val bundle = Bundle()
        bundle.putString("TITLE_TEXT_STRING", title)
        bundle.putString("DESC_TEXT_STRING", subTitle)
        bundle.putString("OK_BTN_TEXT_STRING", okText)
        // The general error sheet is flagged as non-cancellable, unlike the ErrorBottomSheet
        // instances in this class, which pass no such flag.
        bundle.putBoolean("IS_CANCELLABLE", false)
        fragment.arguments = bundle
        fragment.listener = null
        fragment.show(activity.supportFragmentManager, null)
    }


    /**
     * A non-null response fills viewModel.state and city using the viewModel's own extractors,
     * then shows them as "city, state". For example, city "Pune" and state "Maharashtra" display
     * as "Pune, Maharashtra", and the update button is enabled. A null response hides the label
     * and disables the button but leaves the stored state and city untouched.
     */
    private fun getStateFromPinObserverCode(it: GetStateResponse?) {
        if (it != null) {
            activity.viewModel.state = activity.viewModel.getState(it)
            activity.viewModel.city = activity.viewModel.getCity(it)
            val textToBeSet = "${activity.viewModel.city}, ${activity.viewModel.state}"
            activity.findViewById<TextView>(R.id.state_name_tv).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.state_name_tv).text = textToBeSet
            activity.findViewById<Button>(R.id.update).isEnabled = true
        } else {
            activity.findViewById<TextView>(R.id.state_name_tv).visibility = View.GONE
            activity.findViewById<Button>(R.id.update).isEnabled = false
        }
    }

    /**
     * Only true acts, setting the 15-character GSTIN message. A false value does not clear an
     * error already shown on the field.
     */
    private fun gstValidation(it: Boolean) {
        if (it) {
            activity.findViewById<TextInputLayout>(R.id.user_name_text_input).error = activity.getString(R.string.gstin_15_char_validation)
            activity.findViewById<TextView>(R.id.helper_gst_text).visibility = View.GONE
        }
    }

    /**
     * False marks the field as an invalid GST and hides the helper. True sends the field text as
     * typed, not trimmed, to updateProfile tagged "UPDATE_GST".
     */
    private fun updateProfileGst(b: Boolean) {
        if (!b) {
            activity.findViewById<TextInputLayout>(R.id.user_name_text_input).error = activity.getString(R.string.error_message_invalid_gst_input)
            activity.findViewById<TextView>(R.id.helper_gst_text).visibility = View.GONE
        } else {
            activity.viewModel.updateProfile(activity.findViewById<EditText>(R.id.editable_text_field).text.toString(), "UPDATE_GST")
        }
    }

    /**
     * The emitted value is ignored, and each emission shows a new sheet with fixed English text.
     * No listener is attached here, so nothing in this class reacts when the Retry button is
     * pressed.
     */
    private fun getNetworkError(b: Boolean?) {
        val bundle = Bundle()
        val fragment = ErrorBottomSheet()
        bundle.putString("TITLE_TEXT_STRING", "No Connection!")
        bundle.putString("DESC_TEXT_STRING", "Please check your internet connection and try again")
        bundle.putString("OK_BTN_TEXT_STRING", "Retry")
        bundle.putInt("TITLE_TEXT_COLOUR", R.color.bottom_sheet_error_title_text_color)
        bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text)
        fragment.arguments = bundle
        fragment.listener = null
        fragment.show(activity.supportFragmentManager, null)
    }

    private fun updateProfileEmail(b: Boolean) {
        if (!b) {
            activity.findViewById<TextInputLayout>(R.id.user_name_text_input).error = activity.getString(R.string.error_message_invalid_email)
        } else {
            activity.viewModel.updateProfile(activity.findViewById<EditText>(R.id.editable_text_field).text.toString().trim(), "UPDATE_EMAIL")
        }
    }

    /**
     * finish() does not return from this method. After a username, pin or GST update the activity
     * is closing, but the email-verification check below still runs.
     */
    private fun userDetailsObserver(userDetails: UserDetails?) {
        if ((activity.actionType == "UPDATE_USERNAME" || activity.actionType == "UPDATE_PIN" || activity.actionType == "UPDATE_GST")) {
            activity.finish()
        }

        // The verified flag is read from userDetailsLiveData's current value, not from the
        // userDetails parameter, and is compared with a string resource. Only an exact match hides
        // the not-verified text and icon, and they are never shown again here.
        if (activity.viewModel.userDetailsLiveData.value?.isEmailVerified == activity.getString(R.string.email_verified_Y)) {
            activity.findViewById<TextView>(R.id.tv_email_not_verified).visibility = View.INVISIBLE
            activity.findViewById<ImageView>(R.id.iv_error_email_not_verified_icon).visibility = View.INVISIBLE
        }
    }

    /**
     * False sets the invalid-name error. True sends the untrimmed field text to updateProfile
     * tagged "UPDATE_USERNAME".
     */
    private fun updateProfileUsername(b: Boolean) {
        if (!b) {
            activity.findViewById<TextInputLayout>(R.id.user_name_text_input).error = activity.getString(R.string.error_message_invalid_name)
        } else {
            activity.viewModel.updateProfile(activity.findViewById<EditText>(R.id.editable_text_field).text.toString(), "UPDATE_USERNAME")
        }
    }

    /**
     * Any emission, including null, closes the screen. The returned UserDetails is not read.
     */
    private fun updateProfileObserver(userDetails: UserDetails?) {
            activity.finish()
    }

    /**
     * The emitted flag is ignored. Every emission, whether true, false or null, triggers
     * viewModel.loadProfile().
     */
    private fun fetchProfileObserver(userFetched: Boolean?) {
        activity.viewModel.loadProfile()
    }


}
