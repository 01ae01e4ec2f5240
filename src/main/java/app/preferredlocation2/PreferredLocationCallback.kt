/*
 * Routes results from several LiveData sources back into a PreferredLocationFragment, choosing a
 * branch from the integer `logic` fixed at construction. Each branch casts the emitted value to
 * the one type it expects, so every observed source needs its own instance with a matching
 * `logic`, or the cast throws. Branches 1 and 2 store the picked place in the fragment's
 * `locationInfo`, `placeName` and `latLng` fields and show it in the search field. Branches 4 and
 * the fallback act on a validation result by saving or navigating, and branches 5 to 7 show error
 * sheets. The same object also serves as a Play Services task failure listener that hides the
 * progress bar.
 */
package app.preferredlocation2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.lifecycle.Observer
import api.ApiResult
import app.bottomsheet.ErrorBottomSheet
import app.bottomsheet.GeneralErrorSheet
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.textfield.TextInputLayout
import com.melnoto.evapp.R
import com.melnoto.evapp.features.home.HomeActivity
import com.melnoto.evapp.features.preferredlocationlist.model.LocationInfo
import com.melnoto.evapp.features.registration.RegistrationAllDoneActivity
import com.melnoto.evapp.features.registration.vehicleinfo.VehicleInfoActivity
import com.melnoto.evapp.features.registration.vehicleinfo.entity.EditPreferredLocationRequestEntity

/**
 * Holds no state of its own; every branch works on `owner`'s fields, views and view model through
 * `apply`, so unqualified names such as `activity`, `view` and `viewModel` are the fragment's.
 */
class PreferredLocationCallback(
    val owner: PreferredLocationFragment, val logic: Int
    ) : Observer<Any?>,
    OnFailureListener {

    /**
     * Dispatches on `logic`, not on the runtime type of `it`, so a value of the wrong type for
     * this instance's branch fails at the cast.
     */
    override fun onChanged(it: Any?) {
        when (logic) {
            0 -> {
                owner.apply {
                    // A null emission makes this non-null cast throw, so the source must emit only
                    // true or false.
                    val isLoggedOut = it as Boolean
                    if (isLoggedOut && activity != null) {
                        val intent = Intent()
                        activity!!.setResult(Activity.RESULT_OK, intent)
                        activity!!.finish()
                    }
                }
            }

            1 -> {
                owner.apply {
                    // A null emission is accepted here: it clears `locationInfo`, sets `placeName`
                    // to null and leaves the field showing null-derived text.
                    val info = it as LocationInfo?
                    locationInfo = info
                    // A null `info` also counts as an empty parent name, so only the name is
                    // shown. With name "Central Park" and parent "New York", the field shows
                    // "Central Park,New York", with no space after the comma.
                    if (info?.parentName.isNullOrEmpty()) {
                        (view?.findViewById(R.id.edt_enter_preferred_location) as EditText)
                            ?.setText(
                                locationInfo?.name
                            )
                    } else {
                        (view?.findViewById(R.id.edt_enter_preferred_location) as EditText)
                            ?.setText(
                                "${locationInfo?.name},${locationInfo?.parentName}"
                            )
                    }
                    // Overwritten on every emission, even when `info` is null.
                    placeName = info?.placeId
                    // When `latlng` is null, the previous `latLng` is kept rather than cleared.
                    if (info?.latlng != null) {
                        // Swaps every comma for a pipe, so "12.3,45.6" is stored as "12.3|45.6".
                        latLng = locationInfo?.latlng?.replace(",", "|").toString()
                    }
                }
            }

            2 -> {
                owner.apply {
                    // The source must emit a StringBuilder; it is widened to CharSequence so it
                    // can later be reassigned to a plain String.
                    var message: CharSequence = it as StringBuilder
                    hideProgressBar()
                    // Text after the first "|" is the place id, text before it is shown
                    if (message.contains("|")) {
                        // Splits at the first pipe only: "Main St|abc123" gives `placeName`
                        // "abc123" and shows "Main St", while "a|b|c" gives `placeName` "b|c" and
                        // shows "a". Without a pipe, `placeName` keeps its earlier value.
                        placeName = message.substring(message.indexOf("|") + 1)
                        message = message.toString().substringBefore("|")
                    }
                    (view?.findViewById(R.id.edt_enter_preferred_location) as EditText)
                        ?.setText(message)
                }
            }

            // Acts on a validation result by either editing the stored preferred location or
            // adding a new one.
            4 -> {
                owner.apply {
                    val isValid = it as Boolean
                    if (isValid) {
                        val activity = this.activity
                        // Action type 110 edits an existing preferred location
                        if (activity is VehicleInfoActivity && activity.actionType == 110) {
                            val preferredLocation = buildPreferredLocation()
                            // The edit request goes out only when a preferred location id is
                            // stored; otherwise nothing is sent and no add happens either.
                            if (viewModel.preferences.getPreferredLocationId() != null) {
                                val entity = EditPreferredLocationRequestEntity(
                                    preferredLocation.locationName,
                                    preferredLocation.locationAddress,
                                    viewModel.preferences.getPreferredLocationId()!!,
                                    "PUBLIC",
                                    viewModel.preferences.getUserId()
                                )
                                // Shows the progress bar before the request starts; `onFailure`
                                // below clears it on a failed task.
                                viewModel.progressBarMutableLiveData.value = true
                                viewModel.repository.editPreferredLocation(
                                    entity,
                                    EditPreferredLocationListener(viewModel)
                                )
                            }
                        } else {
                            val preferredLocation = buildPreferredLocation()
                            // The view model checks the location a second time before adding it,
                            // and an invalid one is dropped without showing the field error.
                            if (viewModel.isLocationValid(preferredLocation)) {
                                viewModel.addPreferredLocation(preferredLocation)
                            }
                        }
                    } else {
                        (view?.findViewById(R.id.input_layout_search_places) as TextInputLayout)
                            ?.error =
                            getString(R.string.preferred_loc_error_msg)
                    }
                }
            }

            5 -> {
                owner.apply {
                    val error = it as ApiResult.ApiError
                    // For these three error codes the server's own `errorMsg` is shown. Any other
                    // code gets the generic title and text from resources.
                    when (error.errorType) {
                        "401",
                        "9914",
                        "9950" -> {
                            val message = error.errorMsg
                            val title = getString(R.string.ok)
                            ErrorBottomSheet().apply {
                                val bundle = Bundle().apply {
                                    putString(
                                        "TITLE_TEXT_STRING",
                                        ""
                                    )
                                    putString(
                                        "DESC_TEXT_STRING",
                                        message
                                    )
                                    putString("OK_BTN_TEXT_STRING", title)
                                    putInt("TITLE_TEXT_COLOUR", R.color.black)
                                    putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text)
                                }
                                arguments = bundle
                                // With no listener, dismissing the sheet triggers nothing in this
                                // fragment.
                                listener = null
                                // Uses the fragment's child manager, so the sheet is tied to this
                                // fragment's lifecycle rather than the activity's.
                                show(childFragmentManager, null)
                            }
                        }

                        else -> {

                            val title = getString(R.string.general_error_title)
                            val message = getString(R.string.general_error_sub_title)
                            val btnText = getString(R.string.ok_uppercase)
                            GeneralErrorSheet().apply {
                                val bundle = Bundle().apply {
                                    putString(
                                        "TITLE_TEXT_STRING",
                                        title
                                    )
                                    putString(
                                        "DESC_TEXT_STRING",
                                        message
                                    )
                                    putString("OK_BTN_TEXT_STRING", btnText)
                                    // The generic sheet is made non-cancellable, unlike the sheet
                                    // for the listed codes, which sets no such flag.
                                    putBoolean("IS_CANCELLABLE", false)
                                }
                                arguments = bundle
                                listener = null
                                show(childFragmentManager, null)
                            }
                        }
                    }
                }
            }

            6 -> {
                owner.apply {
                    val error = it as Boolean?
                    var message = ""
                    var title = ""
                    var buttonText = ""
                    // Uses fixed English text rather than string resources, so this sheet is not
                    // localised.
                    title = "No Connection!"
                    message = "Please check your internet connection and try again"
                    buttonText = "Retry"
                    ErrorBottomSheet().apply {
                        val bundle = Bundle().apply {
                            putString(
                                "TITLE_TEXT_STRING",
                                title
                            )
                            putString(
                                "DESC_TEXT_STRING",
                                message
                            )
                            putString("OK_BTN_TEXT_STRING", buttonText)
                            putInt(
                                "TITLE_TEXT_COLOUR",
                                R.color.bottom_sheet_error_title_text_color
                            )
                            // Colours are passed as resource ids, not resolved colour values; the
                            // sheet must resolve them itself.
                            putInt(
                                "DESC_TEXT_COLOUR",
                                R.color.share_vehicle_details_text
                            )
                        }
                        arguments = bundle
                        listener = null
                        show(childFragmentManager, null)
                    }
                }
            }
            7 -> {
                owner.apply {
                    // The emitted value is not consulted, so any emission, including null or
                    // false, shows the sheet.
                    val isMapError = it as Boolean?
                    val title = getString(R.string.general_error_title)
                    val message = getString(R.string.general_error_sub_title)
                    val btnText = getString(R.string.ok_uppercase)
                    GeneralErrorSheet().apply {
                        val bundle = Bundle().apply {
                            putString("TITLE_TEXT_STRING", title)
                            putString(
                                "DESC_TEXT_STRING",
                                message
                            )
                            putString("OK_BTN_TEXT_STRING", btnText)
                            putBoolean("IS_CANCELLABLE", false)
                        }
                        arguments = bundle
                        listener = null
                        show(childFragmentManager, null)
                    }
                }
            }

            else -> {
                // Handles every `logic` value without its own branch above, such as 3 or 8, as a
                // validation result that drives navigation once saving is done.
                owner.apply {
                    val isValid = it as Boolean
                    if (isValid) {
                        val activity = this.activity
                        // A valid result inside any other host activity does nothing.
                        if (activity is VehicleInfoActivity) {
                            when {
                                // For action types 110 and 111, the navigation sources 113 and 115
                                // return RESULT_OK to the calling screen. Every other source opens
                                // HomeActivity and closes this one.
                                activity.actionType == 110 || activity.actionType == 111 -> {
                                    if (activity.navigationFrom == 113
                                        || activity.navigationFrom == 115
                                    ) {
                                        activity.setResult(Activity.RESULT_OK, Intent())
                                        activity.finish()
                                    } else {
                                        val intent = Intent(mActivity, HomeActivity::class.java)
                                        startActivity(intent)

                                        mActivity.finish()
                                    }
                                }
                                // Reached only when the action type is neither 110 nor 111. Source
                                // 112 continues to the registration completion screen.
                                activity.navigationFrom == 112 ->
                                {
                                    val intent = Intent(
                                        this.getActivity(),
                                        RegistrationAllDoneActivity::class.java
                                    )
                                    // Marks the completion screen as reached from the registration
                                    // flow.
                                    intent.putExtra("REGISTRATION_FLOW", true)
                                    startActivity(intent)
                                    this.activity?.finish()
                                }
                                else -> {
                                    // Any other source falls back to HomeActivity, finishing the
                                    // current activity so back does not return here.
                                    val intent = Intent(mActivity, HomeActivity::class.java)
                                    startActivity(intent)

                                    mActivity.finish()
                                }

                            }
                        }
                    } else {
                        (view?.findViewById(R.id.input_layout_search_places) as TextInputLayout)
                            ?.error =
                            getString(R.string.preferred_loc_error_msg)
                    }
                }
            }
        }
    }

    /**
     * Runs when a Play Services task fails. It only clears the progress bar, and writes the
     * LiveData value directly, so it must run on the main thread, where task listeners run by
     * default.
     */
    override fun onFailure(exception: Exception) {
        owner.apply {
            viewModel.progressBarMutableLiveData.value = false
        }
    }
}
