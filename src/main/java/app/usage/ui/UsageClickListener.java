/*
 * Handles taps on the usage screen's top bar, with the action chosen by the code given at
 * construction: 0 goes back, 1 opens the profile switcher, and any other value shows the time
 * filter. The switcher sheet and the filter fragment are created on first use and kept on the
 * activity, so later taps reuse them.
 */
package app.usage.ui;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.usage.FilterTimeFragment;
import com.melnoto.evapp.features.home.entity.Profile;
import com.melnoto.evapp.features.usage.MyUsageActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import kotlin.text.StringsKt;


public final class UsageClickListener implements View.OnClickListener {
    public final int action;
    public final MyUsageActivity activity;

    public UsageClickListener(MyUsageActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.onBackPressed();
                return;
            case 1: {
                MyUsageActivity activity = this.activity;
                Collection<Profile> profiles = activity.profiles;
                // The switcher opens only when there are at least two profiles; with one or none
                // the tap does nothing.
                if (profiles != null && !profiles.isEmpty() && activity.profiles.size() > 1) {
                    DialogFragment profileSwitcherSheet = activity.profileSwitchBottomSheet;
                    // A sheet that already exists is shown again unchanged, so the reordering and
                    // the all-profiles entry below happen only when the sheet is first created.
                    if (profileSwitcherSheet == null) {
                        String profileType = activity.sharedPreferenceRepository.getProfileType();
                        String organizationName = activity.sharedPreferenceRepository.getOrganizationName();
                        // Reordering needs a non-empty stored profile type and a non-null
                        // organization name; otherwise the list keeps its order.
                        if (profileType != null && profileType.length() != 0 && organizationName != null) {
                            // Move the stored profile to the top of the list
                            Iterator<Profile> iterator = activity.profiles.iterator();
                            int index = 0;
                            while (iterator.hasNext()) {
                                Profile profile = iterator.next();
                                // The type is compared ignoring case and the organization name
                                // must match exactly; only the first match is moved.
                                if (StringsKt.equals(profileType, profile.getProfileType(), false)
                                        && organizationName.contentEquals(profile.getOrganizationName())) {
                                    // Removing and inserting change the list under the iterator,
                                    // so the break right after keeps the loop from advancing over
                                    // the changed list.
                                    activity.profiles.remove(index);
                                    activity.profiles.add(0, profile);
                                    break;
                                }
                                index++;
                            }
                        }
                        ArrayList<Profile> allProfiles = activity.profiles;
                        String selectedProfileId = activity.selectedProfileId;
                        // With no selection, the id falls back to an empty string and the name to
                        // "All Profiles".
                        String profileId = selectedProfileId == null ? "" : selectedProfileId;
                        String selectedProfileName = activity.selectedOrganizationName;
                        String profileName = selectedProfileName == null ? "All Profiles" : selectedProfileName;
                        ProfileSwitchBottomSheet bottomSheet = new ProfileSwitchBottomSheet();
                        // Entry that stands for all profiles at once
                        allProfiles.add(0,
                                new Profile("", "", "", "", "ALL_PROFILE_MENU_ITEM", "", "", "", "All Profiles",
                                new ArrayList(), new ArrayList(), ""));
                        bottomSheet.profiles = allProfiles;
                        bottomSheet.profileSelectionListener = activity;
                        bottomSheet.selectedProfileId = profileId;
                        bottomSheet.selectedProfileName = profileName;
                        // Kept on the activity so the next tap takes the show-again branch.
                        activity.profileSwitchBottomSheet = bottomSheet;
                        bottomSheet.show(activity.getSupportFragmentManager(), null);
                    } else {
                        profileSwitcherSheet.show(activity.getSupportFragmentManager(), null);
                    }
                }
                return;
            }
            default: {
                MyUsageActivity activity = this.activity;
                FragmentTransaction transaction;
                // An existing filter fragment is only made visible again; the first tap adds a new
                // one over the window content (android.R.id.content).
                if (activity.filterFragment != null) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    transaction = supportFragmentManager.beginTransaction();
                    transaction.show(activity.filterFragment);
                } else {
                    activity.filterFragment = new FilterTimeFragment();
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    transaction = supportFragmentManager.beginTransaction();
                    transaction.add(android.R.id.content, activity.filterFragment);
                }
                transaction.commit();
                return;
            }
        }
    }
}
