/*
 * Turns home-screen LiveData updates into view changes, stored-state writes and navigation on a
 * HomeActivity. One Observer type serves every source. Each instance carries an integer case id
 * fixed at construction, and onChanged switches on it and casts the untyped value to what that
 * source delivers. It then works through the activity's preference repository, its view model, its
 * views and its fragment manager. The branches share state through the preference repository:
 * cases 0 and 8 write the profile type, profile id, booking id and charging keys, and other
 * branches read them back to choose fragments and labels.
 */
package app.home.observers

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer

import com.melnoto.evapp.R
import com.melnoto.evapp.features.booking.model.BookingInfoData
import com.melnoto.evapp.features.home.HomeActivity
import com.melnoto.evapp.features.home.entity.ActiveBooking
import com.melnoto.evapp.features.home.entity.BadgeDetails
import com.melnoto.evapp.features.home.entity.Profile
import com.melnoto.evapp.features.profilemanagement.InvoiceDetailsActivity
import com.melnoto.evapp.features.profilemanagement.entity.UserDetails
import com.melnoto.evapp.utilities.CoachmarkOverlayView

import app.booking.ui.BookingPolicyBottomSheet
import app.bottomsheet.ErrorBottomSheet
import app.bottomsheet.GeneralErrorSheet
import app.events.ForwardingCallback
import logging.Logger
import app.model.BadgeCache
import api.ApiResult
import kotlin.jvm.internal.Ref
import com.google.firebase.messaging.RemoteMessage

/**
 * The value type is Any?, so each branch's cast is the only check that this instance was attached
 * to the right source; a case id paired with a source of another type fails with
 * ClassCastException at the cast. Any case id not listed, including negatives and ids above 19,
 * lands in the else branch, which expects a Boolean.
 */
class HomeObserver(val activity: HomeActivity, val caseId: Int) : Observer<Any?> {
    /**
     * No branch keeps state in this object between calls. Memory across deliveries lives only in
     * the preference repository, the view model, BadgeCache and fields on the activity, so
     * repeated values for the same case are handled independently.
     */
    override fun onChanged(it: Any?) {
        when (caseId) {
            // Case 0 receives the server's active bookings. For a non-empty list only the first
            // element supplies the booking and profile ids; a null or empty list takes the
            // clearing path at the end of the branch.
            0 -> {
                // Handle active booking from server
                val activeBookings = it as List<ActiveBooking?>?

                if (!activity.isRefreshScheduled) {
                    // Guarded by isRefreshScheduled so a repeated delivery does not schedule a
                    // second refresh; this check runs for empty and non-empty lists alike.
                    activity.scheduleRefresh()
                }

                // The profile-type comparisons below ignore case, so a stored "home" matches
                // "HOME"; a null stored type matches neither, and then no fragment is switched.
                if (!activeBookings.isNullOrEmpty()) {
                    /* Show charging fragment. */
                    if ("HOME".equals(activity.getSharedPreferenceRepository().getProfileType(), true)) {
                        // For a HOME profile the charging screen appears only when
                        // isFromHomeCharger reports true; otherwise the home fragment is shown
                        // even though a booking is active.
                        if (activity.isFromHomeCharger()) {
                            activity.showChargingFragment()
                        } else {
                            activity.showHomeFragment()
                        }
                    }

                    // HOUSING_SOCIETY is checked separately from HOME, but one stored value can
                    // equal only one of them, so at most one fragment switch happens per delivery.
                    if ("HOUSING_SOCIETY".equals(activity.getSharedPreferenceRepository().getProfileType(), true)) {
                        activity.showHousingSocietyFragment()
                    }

                    // The stored booking id is read before the server's first booking id is
                    // written, so the comparison below runs against the previous booking.
                    val localBookingId = activity.getSharedPreferenceRepository().getBookingId()
                    // Example: stored "B1" and server "B2" give false, so the active booking id is
                    // cleared to "" and SOC-based charging is turned off before "B2" is stored; a
                    // later delivery with "B2" again gives true and leaves both untouched.
                    val isBothBookingIdsSame = activeBookings[0]?.getBookingId()?.let { isServerBookingIdSame ->
                        isServerBookingIdSame == localBookingId
                    }

                    if (!isBothBookingIdsSame!!) {
                        activity.getSharedPreferenceRepository().setActiveBookingId("")
                        activity.getSharedPreferenceRepository().setChargingSocBased(false)
                    }
                    // Written after the reset: the active booking id is stored under the same key,
                    // so writing it first would let the reset clear it.
                    activity.getSharedPreferenceRepository().setBookingId(activeBookings[0]?.getBookingId())

                    // Overwritten on every non-empty delivery, whether or not the booking id
                    // changed.
                    activity.getSharedPreferenceRepository().setChargingStatus("CHARGING_INITIATED")

                    // The profile id is put in a mutable Ref.ObjectRef box before findProfileType
                    // is called, so ProfileTypeCallback receives a box already holding the first
                    // booking's profile id, and the box is shared by reference with the callback.
                    val holder = Ref.ObjectRef<String?>()
                    val profileId = activeBookings[0]!!.getProfileId()
                    holder.element = profileId
                    activity.mHomeViewModel.findProfileType(profileId, ProfileTypeCallback(activity, holder))

                    // The scan button becomes a view-charging-status button. Its label and left
                    // drawable are set together here and reset together in the clearing path, so
                    // both follow whether a booking is active. The three zeros leave the top,
                    // right and bottom without drawables.
                    activity.findViewById<TextView>(R.id.tv_scan_qr_code)
                        .text = activity.getString(R.string.view_charging_status)
                    activity.findViewById<TextView>(R.id.tv_scan_qr_code)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_view_charging_status_icon,
                            0,
                            0,
                            0
                        )
                } else {
                    // No active bookings, clear charging-related states
                    activity.getSharedPreferenceRepository().setBookingId(null)
                    // Together with the booking id above, every charging key is reset when no
                    // booking is active: most are set to null, SOC-based charging to false and the
                    // charging OTP to the empty string. Readers of these keys therefore see no
                    // booking after an empty or null list.
                    activity.getSharedPreferenceRepository().setChargingStatus(null)
                    activity.getSharedPreferenceRepository().setChargingSocBased(false)
                    activity.getSharedPreferenceRepository().setActiveBookingId(null)
                    activity.getSharedPreferenceRepository().setChargeInProgressProfileId(null)
                    activity.getSharedPreferenceRepository().setChargeInProgressProfileType(null)
                    activity.getSharedPreferenceRepository().setChargingOtp("")

                    // Restores the scan-QR label and icon that the active-booking path replaced.
                    activity.findViewById<TextView>(R.id.tv_scan_qr_code)
                        .text = activity.getString(R.string.scan_qr_code)
                    activity.findViewById<TextView>(R.id.tv_scan_qr_code)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_qr_scanner,
                            0,
                            0,
                            0
                        )
                }
            }
            // Case 1 receives the on-screen bounds of the connector card. The shown flag is stored
            // as true before the overlay is displayed, so the coachmark appears at most once. The
            // branch runs only when the stored flag equals false.
            1 -> {
                if (activity.getSharedPreferenceRepository()
                        .isConnectorCardCoachmarkShown() == false) {
                    // The cast keeps the Rect object that was delivered, so the subtraction below
                    // changes that object in place rather than a copy.
                    val rect = it as Rect

                    activity.getSharedPreferenceRepository()
                        .setConnectorCardCoachmarkShown(true)
                    val visibleFrameRect1 = Rect()
                    activity.window
                        .decorView
                        .getWindowVisibleDisplayFrame(visibleFrameRect1)
                    // Shift the target into window coordinates below the status bar
                    val statusBarHeight = visibleFrameRect1.top
                    // Example: a visible frame whose top is 72 moves a target with top 500 and
                    // bottom 620 to 428 and 548. Left and right are not adjusted.
                    rect.top -= statusBarHeight
                    rect.bottom -= statusBarHeight

                    val overlayView =
                        activity.findViewById<View>(R.id.connector_card_coachmark)
                            .findViewById<CoachmarkOverlayView>(R.id.coachmarkoverlay)
                    // The overlay gets its shape, the shifted target rectangle and a corner
                    // radius. It is then invalidated and re-laid out so it redraws with these
                    // values before its container becomes visible.
                    overlayView.setShape(1)
                    overlayView.setTargetRect(
                        RectF(rect)
                    )
                    overlayView.setRadius(30F)
                    overlayView.invalidate()
                    overlayView.requestLayout()
                    activity.findViewById<View>(R.id.connector_card_coachmark)
                        .visibility = View.VISIBLE

                    // The coachmark button's press goes to HomeClickListener with id 10; this
                    // listener is attached only on the delivery that shows the coachmark.
                    activity.findViewById<Button>(R.id.button_coach_card)
                        .setOnClickListener(HomeClickListener(activity, 10))
                }
            }
            // Case 2: true rebuilds the navigation menu; false does nothing.
            2 -> {
                if (it as Boolean)
                    activity.setupNavigationMenu()
            }
            // Case 3 carries a coachmark key. While no dialog is showing, the display is handed to
            // a ForwardingCallback that observes isTermsAccepted, and each such delivery registers
            // one more observer bound to the activity's lifecycle. While a dialog is showing, the
            // coachmark is shown at once, which requires a non-null key.
            3 -> {
                val coachMark = it as String?
                if (!activity.isDialogShowing){
                    activity.mHomeViewModel
                        .isTermsAccepted
                        .observe(activity, ForwardingCallback(activity, coachMark))
                }else{
                    activity.showCoachmark(coachMark!!)
                }
            }
            // Case 4 applies fetched user details. The organisation logo is stored on the activity
            // before setupToolbar runs. The shown name is formatted from the stored user name,
            // while dataObj.name only decides whether the label is updated. The profile-type label
            // falls back to the public string when no type is stored.
            4 -> {
                val dataObj = it as UserDetails
                activity.profileImageBase64 = dataObj.organizationLogo
                activity.setupToolbar()
                if (!dataObj.name.isNullOrEmpty()) {
                    val name = activity.getSharedPreferenceRepository().getUserName()
                    // formatName receives an empty string when no user name is stored, and a null
                    // result leaves the label empty.
                    val formatedName = activity.mHomeViewModel
                        .formatName(name ?: "")
                    activity.findViewById<TextView>(R.id.tv_profile_name)
                        .text = formatedName ?: ""
                }

                if (activity.getSharedPreferenceRepository().getProfileType().isNullOrEmpty())
                    activity.findViewById<TextView>(R.id.profile_type_tv)
                        .text = activity.getString(R.string.profile_type_public)
                else
                    activity.setProfileType(activity.getSharedPreferenceRepository().getProfileType())


                /* Ask for invoice details when the address is incomplete. */
                if("PUBLIC".equals(activity.getSharedPreferenceRepository().getProfileType(), true)){
                    // For PUBLIC profiles the view model's current userProfileData decides this,
                    // not dataObj. A pin code, city or state that is null, empty, or the literal
                    // text "null" in any letter case opens InvoiceDetailsActivity; for example
                    // cityName "NULL" opens it. A null userProfileData value also counts as
                    // missing.
                    if ((activity.mHomeViewModel
                            .userProfileData.value?.pinCode == null)
                        || (activity.mHomeViewModel
                            .userProfileData.value?.pinCode.isNullOrEmpty() || activity.mHomeViewModel
                            .userProfileData
                            .value
                            ?.pinCode
                            .equals("null", true))
                        || (activity.mHomeViewModel
                            .userProfileData.value?.cityName.isNullOrEmpty() || activity.mHomeViewModel
                            .userProfileData.value?.cityName
                            .equals("null", true))
                        || (activity.mHomeViewModel
                            .userProfileData.value?.stateName.isNullOrEmpty() || activity.mHomeViewModel
                            .userProfileData.value?.stateName
                            .equals("null", true))
                    ) {
                        val intent = Intent(activity, InvoiceDetailsActivity::class.java)
                        activity.startActivity(intent)
                        // Ends onChanged right after starting the invoice screen.
                        return
                    }
                }

            }
            // Case 5 maps an ApiError's errorType code. Code "1000" shows no sheet and instead
            // posts true to homeEventsLiveData. Every other code listed in this chain shows an
            // ErrorBottomSheet with an empty title, the server's errorMsg as body and the
            // localized OK label. Any unlisted code, including a null errorType, shows a
            // non-cancellable GeneralErrorSheet built only from string resources, so the server
            // message is not shown.
            5 -> {
                val errorResult = it as ApiResult.ApiError
                // Codes are compared with ==, which is string equality in Kotlin, so "0001" must
                // match exactly, leading zeros included.
                if (errorResult.errorType == "1000") {
                    activity.mHomeViewModel
                        .homeEventsLiveData.postValue(true)
                } else if(errorResult.errorType == "8099"){
                    val descText = errorResult.errorMsg
                    val okText = activity.getString(R.string.ok)
                    // The colours are passed as colour resource ids, not resolved colour values,
                    // and the null listener means a press on the sheet's button is not reported
                    // back here.
                    val dialog = ErrorBottomSheet()
                    val arguments = Bundle()
                    arguments.putString("TITLE_TEXT_STRING", "")
                    arguments.putString("DESC_TEXT_STRING", descText)
                    arguments.putString("OK_BTN_TEXT_STRING", okText)
                    arguments.putInt(
                        "TITLE_TEXT_COLOUR",
                        R.color.black
                    )
                    arguments.putInt(
                        "DESC_TEXT_COLOUR",
                        R.color.share_vehicle_details_text
                    )
                    dialog.arguments = arguments
                    dialog.listener = null
                    // Shown with a null tag, so each delivery adds another sheet instead of
                    // replacing one already on screen.
                    dialog.show(
                        activity.supportFragmentManager,
                        null
                    )
                } else if (errorResult.errorType == "1003") {
                    val descText = errorResult.errorMsg
                    val okText = activity.getString(R.string.ok)
                    val dialog = ErrorBottomSheet()
                    val arguments = Bundle()
                    arguments.putString("TITLE_TEXT_STRING", "")
                    arguments.putString("DESC_TEXT_STRING", descText)
                    arguments.putString("OK_BTN_TEXT_STRING", okText)
                    arguments.putInt(
                        "TITLE_TEXT_COLOUR",
                        R.color.black
                    )
                    arguments.putInt(
                        "DESC_TEXT_COLOUR",
                        R.color.share_vehicle_details_text
                    )
                    dialog.arguments = arguments
                    dialog.listener = null
                    dialog.show(
                        activity.supportFragmentManager,
                        null
                    )
                } else if (errorResult.errorType == "1002") {
                    val descText = errorResult.errorMsg
                    val okText = activity.getString(R.string.ok)
                    val dialog = ErrorBottomSheet()
                    val arguments = Bundle()
                    arguments.putString("TITLE_TEXT_STRING", "")
                    arguments.putString("DESC_TEXT_STRING", descText)
                    arguments.putString("OK_BTN_TEXT_STRING", okText)
                    arguments.putInt(
                        "TITLE_TEXT_COLOUR",
                        R.color.black
                    )
                    arguments.putInt(
                        "DESC_TEXT_COLOUR",
                        R.color.share_vehicle_details_text
                    )
                    dialog.arguments = arguments
                    dialog.listener = null
                    dialog.show(
                        activity.supportFragmentManager,
                        null
                    )
                }else if (errorResult.errorType == "0001") {
                    val descText = errorResult.errorMsg
                    val okText = activity.getString(R.string.ok)
                    val dialog = ErrorBottomSheet()
                    val arguments = Bundle()
                    arguments.putString("TITLE_TEXT_STRING", "")
                    arguments.putString("DESC_TEXT_STRING", descText)
                    arguments.putString("OK_BTN_TEXT_STRING", okText)
                    arguments.putInt(
                        "TITLE_TEXT_COLOUR",
                        R.color.black
                    )
                    arguments.putInt(
                        "DESC_TEXT_COLOUR",
                        R.color.share_vehicle_details_text
                    )
                    dialog.arguments = arguments
                    dialog.listener = null
                    dialog.show(
                        activity.supportFragmentManager,
                        null
                    )
                } else if (errorResult.errorType == "9950") {
                    val descText = errorResult.errorMsg
                    val okText = activity.getString(R.string.ok)
                    val dialog = ErrorBottomSheet()
                    val arguments = Bundle()
                    arguments.putString("TITLE_TEXT_STRING", "")
                    arguments.putString("DESC_TEXT_STRING", descText)
                    arguments.putString("OK_BTN_TEXT_STRING", okText)
                    arguments.putInt(
                        "TITLE_TEXT_COLOUR",
                        R.color.black
                    )
                    arguments.putInt(
                        "DESC_TEXT_COLOUR",
                        R.color.share_vehicle_details_text
                    )
                    dialog.arguments = arguments
                    dialog.listener = null
                    dialog.show(
                        activity.supportFragmentManager,
                        null
                    )
                } else if (errorResult.errorType == "7777" || errorResult.errorType == "401") {
                    val descText = errorResult.errorMsg
                    val okText = activity.getString(R.string.ok)
                    val dialog = ErrorBottomSheet()
                    val arguments = Bundle()
                    arguments.putString("TITLE_TEXT_STRING", "")
                    arguments.putString("DESC_TEXT_STRING", descText)
                    arguments.putString("OK_BTN_TEXT_STRING", okText)
                    arguments.putInt(
                        "TITLE_TEXT_COLOUR",
                        R.color.black
                    )
                    arguments.putInt(
                        "DESC_TEXT_COLOUR",
                        R.color.share_vehicle_details_text
                    )
                    dialog.arguments = arguments
                    dialog.listener = null
                    dialog.show(
                        activity.supportFragmentManager,
                        null
                    )
                } else if (errorResult.errorType == "9901" || errorResult.errorType == "9902") {
                    val descText = errorResult.errorMsg
                    val okText = activity.getString(R.string.ok)
                    val dialog = ErrorBottomSheet()
                    val arguments = Bundle()
                    arguments.putString("TITLE_TEXT_STRING", "")
                    arguments.putString("DESC_TEXT_STRING", descText)
                    arguments.putString("OK_BTN_TEXT_STRING", okText)
                    arguments.putInt(
                        "TITLE_TEXT_COLOUR",
                        R.color.black
                    )
                    arguments.putInt(
                        "DESC_TEXT_COLOUR",
                        R.color.share_vehicle_details_text
                    )
                    dialog.arguments = arguments
                    dialog.listener = null
                    dialog.show(
                        activity.supportFragmentManager,
                        null
                    )
                } else if (errorResult.errorType == "9903" || errorResult.errorType == "9904") {
                    val descText = errorResult.errorMsg
                    val okText = activity.getString(R.string.ok)
                    val dialog = ErrorBottomSheet()
                    val arguments = Bundle()
                    arguments.putString("TITLE_TEXT_STRING", "")
                    arguments.putString("DESC_TEXT_STRING", descText)
                    arguments.putString("OK_BTN_TEXT_STRING", okText)
                    arguments.putInt(
                        "TITLE_TEXT_COLOUR",
                        R.color.black
                    )
                    arguments.putInt(
                        "DESC_TEXT_COLOUR",
                        R.color.share_vehicle_details_text
                    )
                    dialog.arguments = arguments
                    dialog.listener = null
                    dialog.show(
                        activity.supportFragmentManager,
                        null
                    )
                } else {
                    val title = activity.getString(R.string.general_error_title)
                    val descText = activity.getString(R.string.general_error_sub_title)
                    val okText = activity.getString(R.string.ok_uppercase)
                    val dialog = GeneralErrorSheet()
                    val arguments = Bundle()
                    arguments.putString("TITLE_TEXT_STRING", title)
                    arguments.putString("DESC_TEXT_STRING", descText)
                    arguments.putString("OK_BTN_TEXT_STRING", okText)
                    // Only the generic sheet receives IS_CANCELLABLE=false; the coded
                    // ErrorBottomSheet arguments carry no such key.
                    arguments.putBoolean("IS_CANCELLABLE", false)

                    dialog.arguments = arguments
                    dialog.listener = null
                    dialog.show(
                        activity.supportFragmentManager,
                        null
                    )
                }
            }
            // Case 6 resets the notification icon to the plain drawable only when errorType is
            // "8099"; any other code, or a null type, leaves the icon as it is.
            6 -> {
                val errorResult = it as ApiResult.ApiError
                if (errorResult.errorType.contentEquals("8099")) {
                    activity.findViewById<ImageView>(R.id.notification_button_home)
                        .setImageDrawable(
                            activity.getDrawable(R.drawable.ic_profile_notification)
                        )
                }
            }
            // Case 7 warns against logging out while charging. Unlike case 5, the title here is
            // passed as null, and a false value shows nothing.
            7 -> {
                val isChargingStarted = it as Boolean
                if (isChargingStarted) {
                    val descText =
                        activity.getString(R.string.logout_charging_warning_msg)
                    val okText = activity.getString(R.string.ok)
                    val dialog = ErrorBottomSheet()
                    val arguments = Bundle()
                    arguments.putString("TITLE_TEXT_STRING", null)
                    arguments.putString("DESC_TEXT_STRING", descText)
                    arguments.putString("OK_BTN_TEXT_STRING", okText)
                    arguments.putInt(
                        "TITLE_TEXT_COLOUR",
                        R.color.black
                    )
                    arguments.putInt(
                        "DESC_TEXT_COLOUR",
                        R.color.share_vehicle_details_text
                    )
                    dialog.arguments = arguments
                    dialog.listener = null
                    dialog.show(
                        activity.supportFragmentManager,
                        null
                    )
                }
            }
            // Case 8 receives the user's profiles. A null or empty list changes nothing. Otherwise
            // the badges of every profile are flattened into one list that replaces
            // BadgeCache.badges, and the list is stored on the activity before any profile is
            // selected.
            8 -> {
                val profileList = it as ArrayList<Profile>?
                if (!profileList.isNullOrEmpty()) {
                    val allBadges = ArrayList<BadgeDetails>()
                    for (profile in profileList) {
                        if (profile?.getBadgeDetails() != null) {
                            allBadges.addAll(profile.getBadgeDetails())
                        }
                    }
                    BadgeCache.badges = allBadges

                    activity.profiles = profileList
                    var noDefault = true
                    // Only an explicit false from isFirstFetch takes this branch. A stored choice
                    // whose id is still in the list is kept untouched. If the id is gone,
                    // onProfileSelected receives the profile marked isDefault "Y", or else the
                    // first PUBLIC one. If neither exists, nothing is selected and the stored id
                    // stays.
                    if (activity.getSharedPreferenceRepository().isFirstFetch() == false) {
                        /* Get user selected profile id  */
                        val getUserSelectedProfileId = activity.getSharedPreferenceRepository().getProfileId()
                        val getSelectedShownProfileFromProfileList =
                            profileList.firstOrNull { it.getProfileId() == getUserSelectedProfileId }
                        if (getSelectedShownProfileFromProfileList == null) {
                            /* Get default profile of response */
                            val getShownProfileFromProfileList =
                                profileList.firstOrNull { it.isDefault == "Y" }
                            if (getShownProfileFromProfileList != null) {
                                activity.onProfileSelected(getShownProfileFromProfileList)
                            } else {
                                /* Fallback to public profile */
                                val getPublicShownProfileFromProfileList =
                                    profileList.firstOrNull { it.getProfileType() == "PUBLIC" }
                                if (getPublicShownProfileFromProfileList != null) {
                                    activity.onProfileSelected(getPublicShownProfileFromProfileList)
                                }
                            }
                        }
                    } else {
                        // The loop does not stop at a match, so each profile marked "Y" overwrites
                        // the stored id, type and company name, and the last one wins. Example:
                        // for [A:"Y", B:"N", C:"Y"], C's values remain stored, while A's and then
                        // C's organisation names are posted. A missing id or type is stored as
                        // "PUBLIC" and a missing organisation name as "".
                        for (profile in profileList) {
                            if (profile.isDefault
                                    .contentEquals("Y")
                            ) {
                                activity.getSharedPreferenceRepository()
                                    .setProfileId(profile.getProfileId() ?: "PUBLIC")
                                activity.getSharedPreferenceRepository()
                                    .setProfileType(profile.getProfileType() ?: "PUBLIC")
                                activity.getSharedPreferenceRepository()
                                    .setCompanyName(profile.getOrganizationName() ?: "")
                                activity.stringLiveData
                                    .postValue(profile.getOrganizationName())
                                noDefault = false
                            }
                        }

                        /* No default profile: fall back to public profile */
                        if (noDefault) {
                            // The PUBLIC fallback writes the same keys as a default match. If
                            // there is no PUBLIC profile either, nothing is stored, but the first
                            // fetch is still marked done below.
                            val profilePublic =
                                profileList.firstOrNull { it?.getProfileType() == "PUBLIC" }
                            if (profilePublic != null) {
                                activity.getSharedPreferenceRepository()
                                    .setProfileId(profilePublic.getProfileId() ?: "PUBLIC")
                                activity.getSharedPreferenceRepository()
                                    .setProfileType(profilePublic.getProfileType() ?: "PUBLIC")
                                activity.getSharedPreferenceRepository()
                                    .setCompanyName(profilePublic.getOrganizationName() ?: "")
                                activity.stringLiveData
                                    .postValue(profilePublic.getOrganizationName())
                            }
                        }

                        // Cleared only on this path, so later deliveries take the branch that
                        // keeps the stored choice.
                        activity.getSharedPreferenceRepository().setFirstFetch(false)
                    }

                    // activity.profiles was just set, so this counts the current list: one profile
                    // hides the arrow, and two or more show it.
                    activity.findViewById<ImageView>(R.id.profile_dropdown_arrow)
                        .visibility = if (activity.profiles.size > 1) View.VISIBLE else View.GONE

                    activity.setupNavigationMenu()

                    // Requested after the menu is rebuilt, and only when the list was non-empty.
                    activity.mHomeViewModel
                        .getUserProfile()
                }
            }
            // Case 9: true refetches the profile and hides the dropdown arrow whatever the profile
            // count; false does nothing.
            9 -> {
                if (it as Boolean) {
                    activity.mHomeViewModel
                        .getUserProfile()
                    activity.findViewById<ImageView>(R.id.profile_dropdown_arrow)
                        .visibility = View.GONE
                }
            }
            // Case 10 ignores the value: any delivery, null included, shows the generic
            // non-cancellable error sheet.
            10 -> {
                val title = activity.getString(R.string.general_error_title)
                val descText = activity.getString(R.string.general_error_sub_title)
                val okText = activity.getString(R.string.ok_uppercase)
                val dialog = GeneralErrorSheet()
                val arguments = Bundle()
                arguments.putString("TITLE_TEXT_STRING", title)
                arguments.putString("DESC_TEXT_STRING", descText)
                arguments.putString("OK_BTN_TEXT_STRING", okText)
                arguments.putBoolean("IS_CANCELLABLE", false)

                dialog.arguments = arguments
                dialog.listener = null
                dialog.show(
                    activity.supportFragmentManager,
                    null
                )
            }
            // The "N" check ignores case and applies only while termsAndConditionsAccepted() is
            // false; a null value is not equal to "N" and falls through to posting true. On the
            // terms path, the return skips the final post, so isTermsAccepted receives only false.
            // Both posts use postValue, which delivers to observers on the main thread after this
            // call has returned.
            11 -> {
                val isTermsAccepted = it as String?
                if(!activity.mHomeViewModel.termsAndConditionsAccepted()){
                    if (isTermsAccepted.equals("N", true)) {
                        activity.mHomeViewModel.isTermsAccepted.postValue(false)
                        // The scan button and toolbar are hidden before the terms fragment is
                        // shown.
                        activity.findViewById<ConstraintLayout>(R.id.cl_scan_qr_code).visibility =
                            View.GONE
                        activity.findViewById<CoordinatorLayout>(R.id.cl_home_toolbar).visibility =
                            View.GONE
                        activity.changeFragment(
                            TermsAndConditionsFragment::class.java,
                            null,
                            true
                        )
                        return
                    }
                }

                activity.mHomeViewModel.isTermsAccepted.postValue(true)
            }
            // Case 12 uses fixed English texts rather than string resources, and its Retry button
            // has a null listener, so the press is not reported back here.
            12 -> {
                val dialog = ErrorBottomSheet()
                val arguments  = Bundle()
                arguments.putString("TITLE_TEXT_STRING", "No Connection!")
                arguments.putString("DESC_TEXT_STRING", "Please check your internet connection and try again")
                arguments.putString("OK_BTN_TEXT_STRING", "Retry")
                arguments.putInt("TITLE_TEXT_COLOUR", R.color.bottom_sheet_error_title_text_color)
                arguments.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text)
                dialog.arguments = arguments
                dialog.listener = null
                dialog.show(activity.supportFragmentManager, null)
            }
            13 ->{
                // The whole message is logged through toString before its notification part is
                // checked.
                val appNotifications =  it as RemoteMessage
                Logger.d("Notifuvation In Home Activity"+ appNotifications.toString())
                // The icon switches to the selected drawable only when notification is non-null;
                // otherwise only the log line above is written.
                appNotifications.notification?.let { notification ->
                    Logger.d("Push notification Home message : ${notification.body}")
                    Logger.d("Push notification  Home Title : ${notification.title}")
                    Logger.d("Push notification Home url : ${notification.imageUrl}")
                    activity.findViewById<ImageView>(R.id.notification_button_home)
                        .setImageDrawable(
                            activity.getDrawable(R.drawable.notification_button_home_selected)
                        )
                }
            }
            // Case 14 uses the same two drawables as cases 13 and 6: true shows the selected icon
            // and false the plain one.
            14 -> {
                // Listen to notification LiveData and update the notification icon
                val isVisible = it as Boolean
                if (isVisible) {
                    activity.findViewById<ImageView>(R.id.notification_button_home)
                        .setImageDrawable(
                            activity.getDrawable(R.drawable.notification_button_home_selected)
                        )
                } else {
                    activity.findViewById<ImageView>(R.id.notification_button_home)
                        .setImageDrawable(
                            activity.getDrawable(R.drawable.ic_profile_notification)
                        )
                }
            }
            // Case 15 reads only the first connector type's policies. The sheet opens only when
            // data is non-null, its connector list is non-empty and that booking policy is
            // non-empty. A missing cancellation policy becomes a single "" entry, so each list
            // holds exactly one element.
            15 -> {
                val data = it as BookingInfoData?
                if (data != null && !data.bookingResponseData?.connectorTypeDetails.isNullOrEmpty()) {
                    val bookingPolicy =
                        data.bookingResponseData?.connectorTypeDetails?.get(0)?.bookingPolicy
                    val cancellationPolicy =
                        data.bookingResponseData?.connectorTypeDetails?.get(0)?.cancellationPolicy
                    if (!bookingPolicy.isNullOrEmpty()) {
                        val bookingPolicyList = ArrayList<String>();
                        bookingPolicyList.add(bookingPolicy)


                        val cancellationPolicyList = ArrayList<String>();
                        cancellationPolicyList.add(cancellationPolicy ?: "")
                        val sheet = BookingPolicyBottomSheet().apply {
                            val arguments = Bundle().apply {
                                putString("POLICY_TITLE", "Booking Policy")
                                putString(
                                    "POLICY_TITLE_BOTTOM",
                                    "Cancellation Policy"
                                )
                                putStringArrayList(
                                    "BOOKING_POLICY_LIST",
                                    bookingPolicyList
                                )
                                putStringArrayList(
                                    "CANCELLATION_POLICY_LIST",
                                    cancellationPolicyList
                                )
                            }
                            // Inside apply the receiver is the sheet, so the label selects the
                            // observer's activity rather than any member of the sheet with that
                            // name.
                            confirmListener = BookSessionLauncher(data, this@HomeObserver.activity)
                            this.arguments = arguments
                        }
                        sheet.show(activity.supportFragmentManager, null)

                    }
                }
            }
            // Case 16 ignores the value. NotificationManager.cancelAll removes every notification
            // this app has posted, and it runs before navigateToLogin.
            16 -> {
                // dismiss all notifications and navigate to login
                val notificationManager =
                    activity.getSystemService(Context.NOTIFICATION_SERVICE)
                            as NotificationManager
                notificationManager.cancelAll()
                activity.navigateToLogin()
            }
            // Case 17 ignores the value and only rebuilds the menu.
            17 -> {
                activity.setupNavigationMenu()
            }
            // Case 18 reapplies a user-details update. The logo is stored before setupToolbar
            // runs. An existing profile bottom sheet gets the stored profile id and name, with ""
            // when missing. Unlike case 4, the profile-type label changes only when a type is
            // stored. The menu is rebuilt before profile and home data are refreshed.
            18 -> {
                val dataObj = it as UserDetails
                activity.profileImageBase64 = dataObj.organizationLogo
                activity.setupToolbar()
                activity.bottomSheet?.let { bottomSheet ->
                    val profileId = activity.getSharedPreferenceRepository()
                        .getProfileId() ?: ""
                    val profileName = activity.getSharedPreferenceRepository()
                        .getProfileName() ?: ""
                    bottomSheet.currentProfileId = profileId
                    bottomSheet.currentProfileName = profileName
                    // The adapter's id is copied from the sheet after the sheet's is set, and
                    // notifyDataSetChanged rebinds every row, so rows bound from currentProfileId
                    // follow the stored profile.
                    bottomSheet.profileAdapter?.currentProfileId = bottomSheet.currentProfileId
                    bottomSheet.profileAdapter?.notifyDataSetChanged()
                }

                if (!activity.getSharedPreferenceRepository().getProfileType().isNullOrEmpty()) {
                    activity.setProfileType(activity.getSharedPreferenceRepository().getProfileType())
                }
                activity.setupNavigationMenu()
                activity.mHomeViewModel.refreshProfileData()
                activity.mHomeViewModel.refreshHomeData()
            }
            // Case 19 picks the filter icon: true shows the activated drawable and false the plain
            // filter drawable.
            19->{
                val active = it as Boolean
                activity.findViewById<ImageView>(R.id.filter_button_home)
                    .setImageResource(if (active) R.drawable.ic_topnav_activated else R.drawable.ic_topnav_filter)
            }
            else -> {
                // Any other case id expects a Boolean. For a HOME profile, true switches to the
                // home fragment and returns before the scan button is touched. False, for any
                // profile, resets the button. Example: HOME with true leaves the label as it was,
                // while PUBLIC with true shows the view-charging-status label.
                val isChargingStarted = it as Boolean
                if (isChargingStarted) {
                    if ("HOME".equals(
                            activity.getSharedPreferenceRepository().getProfileType(),
                            true
                        )
                    ) {
                        activity.showHomeFragment()
                        return
                    }


                    // The fully qualified R is the same class as the imported one, so these ids
                    // and drawables match those used in case 0.
                    activity.findViewById<TextView>(com.melnoto.evapp.R.id.tv_scan_qr_code).text =
                        activity.getString(com.melnoto.evapp.R.string.view_charging_status)
                    activity.findViewById<TextView>(com.melnoto.evapp.R.id.tv_scan_qr_code)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            com.melnoto.evapp.R.drawable.ic_view_charging_status_icon,
                            0,
                            0,
                            0
                        )
                } else {
                    activity.findViewById<TextView>(com.melnoto.evapp.R.id.tv_scan_qr_code).text =
                        activity.getString(com.melnoto.evapp.R.string.scan_qr_code)
                    activity.findViewById<TextView>(com.melnoto.evapp.R.id.tv_scan_qr_code)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            com.melnoto.evapp.R.drawable.ic_qr_scanner,
                            0,
                            0,
                            0
                        )
                }
            }
        }
    }
}
