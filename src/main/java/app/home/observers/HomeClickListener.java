/*
 * Dispatches home screen clicks to one of eleven numbered actions or a default branch, chosen by
 * the action value given at construction. The actions open driving directions, show the profile
 * switcher, signal a refresh, start place search, dismiss coachmarks, and in the default branch
 * gate entry to charging. The coachmark actions form a chain by posting the next key to
 * coachmarkLiveData: the menu coachmark (4) leads to profile switch, profile switch (7) to filter,
 * and filter (5) to scan QR. Scan QR (6) posts nothing.
 */
package app.home.observers;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.melnoto.evapp.R;
import app.charger.ui.DrivingDirectionsFragment;
import app.profile.ProfileSwitcherBottomSheet;
import com.melnoto.evapp.features.home.HomeActivity;
import com.melnoto.evapp.features.home.entity.Profile;
import com.melnoto.evapp.features.placessearch.PlacesSearchActivity;

// Click Listeners
public final class HomeClickListener implements View.OnClickListener {

    public final HomeActivity activity;
    public final int action; // Selects which click action this listener performs

    public HomeClickListener(HomeActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                // Opening directions also hides the scan-QR bar and the home toolbar; the default
                // branch of HomeFragmentClickListener makes both visible again.
                activity.changeFragment(DrivingDirectionsFragment.class, null, true);
                ((ConstraintLayout) activity.findViewById(R.id.cl_scan_qr_code)).setVisibility(View.GONE);
                ((CoordinatorLayout) activity.findViewById(R.id.cl_home_toolbar)).setVisibility(View.GONE);
                break;
            }
            case 1: {
                if (activity.profiles == null || activity.profiles.isEmpty() || activity.profiles.size() <= 1) {
                    return; // Do not show if there are no profiles or only one
                }
                    // Profile type and organization name together identify the saved profile, and
                    // both must match a list entry for it to be moved.
                    String savedProfile = activity.getSharedPreferenceRepository().getProfileType();
                    String savedOrg = activity.getSharedPreferenceRepository().getOrganizationName();

                // Reorders the activity's own list in place so the saved profile comes first, e.g.
                // [A, B, C] with C saved becomes [C, A, B]; with no match the order is unchanged.
                if (savedProfile != null && !savedProfile.isEmpty() && savedOrg != null) {
                    // Find the saved profile in the profiles list and move it to the top
                    for (int i = 0; i < activity.profiles.size(); i++) {
                        Profile profile = activity.profiles.get(i);
                        if (savedProfile.equals(profile.getProfileType()) && savedOrg.contentEquals(profile.getOrganizationName())) {
                            // The break right after the move matters, because the list has just
                            // been modified and continuing the indexed loop would revisit shifted
                            // entries.
                            activity.profiles.remove(i);
                            activity.profiles.add(0, profile);
                            break;
                        }
                    }
                }


                String profileId = activity.getSharedPreferenceRepository().getProfileId();
                String organizationName = activity.getSharedPreferenceRepository().getOrganizationName();
                ProfileSwitcherBottomSheet bottomSheet = new ProfileSwitcherBottomSheet();
                bottomSheet.profiles = activity.profiles;
                bottomSheet.profileSelectionListener = activity;
                // Missing preferences become empty strings, so the sheet's current-profile fields
                // are never null.
                bottomSheet.currentProfileId = profileId != null ? profileId : "";
                bottomSheet.currentProfileName = organizationName != null ? organizationName : "";
                // The activity is both the selection listener and the holder of the sheet, so a
                // profile choice comes back to it.
                activity.bottomSheet = bottomSheet;
                activity.bottomSheet.show(activity.getSupportFragmentManager(), null);
                break;
            }
            case 2:
                // Posting true to updateLiveData is the whole action; whatever observes that
                // LiveData does the refresh work.
                activity.homeViewModel.updateLiveData.setValue(true);
                break;

            case 3:
                // Open place search
                Intent intent = new Intent(activity, PlacesSearchActivity.class);
                // Request code 105 tags this launch, so the place search result can be recognised
                // when it returns to the activity's onActivityResult.
                activity.startActivityForResult(intent, 105);
                break;
            case 4:
                // Each coachmark dismissal saves its own shown flag in shared preferences and
                // hides its overlay view, so the flag persists beyond this screen.
                activity.getSharedPreferenceRepository().setMenuCoachmarkShown(true);
                activity.findViewById(R.id.menu_coachmark).setVisibility(View.GONE);
                activity.homeViewModel.coachmarkLiveData.setValue("COACHMARKS_PROFILE_SWITCH");
                break;

            case 5:
                activity.getSharedPreferenceRepository().setFilterCoachmarkShown(true);
                activity.findViewById(R.id.filter_coachmark).setVisibility(View.GONE);
                activity.homeViewModel.coachmarkLiveData.setValue("COACHMARKS_SCANQR");
                break;

            case 6:
                activity.getSharedPreferenceRepository().setScanQrCoachmarkShown(true);
                activity.findViewById(R.id.scanQr_coachmark).setVisibility(View.GONE);
                break;
            case 7:
                activity.findViewById(R.id.profile_switch_coachmark).setVisibility(View.GONE);
                // Unlike actions 4 and 5, this posts the next coachmark before saving the shown
                // flag; both steps still run within the same click.
                activity.homeViewModel.coachmarkLiveData.setValue("COACHMARKS_FILTER");
                activity.getSharedPreferenceRepository().setProfileSwitchCoachmarkShown(true);
                break;

            case 8:
                ((ConstraintLayout) activity.findViewById(R.id.coachmark_overlay_top)).setVisibility(View.GONE);
                ((LinearLayout) activity.findViewById(R.id.coachmark_overlay_2_rfid)).setVisibility(View.GONE);
                ((FrameLayout) activity.findViewById(R.id.coachmark_overlay_3_rfid)).setVisibility(View.GONE);
                activity.getSharedPreferenceRepository().setCoachmarkOverlayShown(true);
                break;

            case 9:
                // The RFID coachmark is shown first and then recorded as shown.
                activity.showCoachmark("COACHMARKS_RFID");
                activity.getSharedPreferenceRepository().setRfidCoachmarkShown(true);
                break;

            case 10:
                // Only hides the connector card coachmark; no preference is saved for it.
                activity.findViewById(R.id.connector_card_coachmark).setVisibility(View.GONE);
                break;

            default:
                // The rest of the default branch runs only when showGuestDialogIfNeeded returns
                // false.
                if (!activity.showGuestDialogIfNeeded()) {
                    // A stored amount that parses above zero, on one of the two named wallet
                    // types, opens the pending payment dialog. Otherwise checkActiveBooking runs,
                    // and NavigationCallback opens the charger screen for an active booking or the
                    // QR screen. The stored amount must be numeric for Float.parseFloat.
                    String balanceAmount = activity.homeViewModel.getStoredNegativeBalanceAmount();
                    String paymentType = activity.homeViewModel.getStoredNegativeBalanceWallet();
                    // Determine the appropriate method to call based on balance and payment type
                    if (balanceAmount != null && Float.parseFloat(balanceAmount) > 0.0f && ("Paytm".equalsIgnoreCase(paymentType) || "TATAEZWALLET".equalsIgnoreCase(paymentType))) {
                        // Show pending payment dialog
                        String formattedBalance = String.format("%.2f", Float.parseFloat(balanceAmount)); // Format as a string with 2 decimal places
                        // The amount is passed with two decimals, e.g. a stored 150.5 becomes
                        // 150.50 in a locale that uses a dot.
                        activity.showPendingPaymentDialog(formattedBalance); // Pass the formatted string
                    } else {
                        // No pending payment, check if the user has an active booking
                        activity.homeViewModel.checkActiveBooking(new NavigationCallback(activity));
                    }
                }
                break;
        }
    }
}
