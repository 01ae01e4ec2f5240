/*
 * Shows usage for one saved profile or for all of them, reading the profile list from
 * ProfileHolder and asking a UsageViewModel to load data for a date range. onCreate builds the
 * view model from the injected factory, wires click listeners and LiveData observers, and opens
 * AllProfileUsageFragment, loading a profile at once when exactly one is saved. When a profile is
 * picked in ProfileSwitchBottomSheet, onProfileSelected updates the header, brings the sheet and
 * its adapter in line with the choice, dismisses the sheet and starts the matching load. Both load
 * paths use the view model's fromDate and toDate when both are non-empty, and otherwise fall back
 * to the current calendar month.
 */
package com.melnoto.evapp.features.usage;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.home.entity.Profile;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import app.help.FaqUtils;
import app.model.ProfileHolder;
import app.prefs.SessionStore;
import app.usage.FilterTimeFragment;
import app.usage.ui.AllProfileUsageFragment;
import app.usage.ui.ProfileSwitchBottomSheet;
import app.usage.ui.ProfileSwitcherAdapter;
import app.usage.ui.UsageClickListener;
import app.usage.ui.UsageEventObserver;
import app.usage.ui.UsageViewModel;
import base.ui.BaseActivity;
import base.ui.BaseViewModel;
import base.ui.SingleLiveEvent;
import base.ui.ViewModelFactory;

import di.FragmentInjectorHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import android.view.View;

/**
 * Serves as the fragment injector holder for its fragments and as the listener the profile bottom
 * sheet reports choices to.
 */
public final class MyUsageActivity extends BaseActivity implements FragmentInjectorHolder, ProfileSwitchBottomSheet.ProfileSelectionListener {
    public static final int DEFAULT_VALUE;
    /**
     * Set from outside through injection; the code here never assigns it.
     */
    public SessionStore sharedPreferenceRepository;
    public DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector;
    /**
     * Must be filled by FaqUtils.injectActivity before onCreate reads it, or onCreate throws an
     * uninitialized-property exception.
     */
    public ViewModelFactory mViewModelFactory;
    public UsageViewModel usageViewModel;
    /**
     * Holds the sentinel "ALL_PROFILE_MENU_ITEM" while all profiles are shown, otherwise the
     * chosen profile's id.
     */
    public String selectedProfileId;
    public String selectedOrganizationName;
    public FilterTimeFragment filterFragment;
    public ProfileSwitchBottomSheet profileSwitchBottomSheet;
    /**
     * Replaced in onCreate by a copy of ProfileHolder.profiles whenever that list is non-empty.
     */
    public ArrayList<Profile> profiles = new ArrayList<>();

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public void onProfileSelected(Profile profile) {
        String profileId = profile.getProfileId();
        String organizationName = profile.getOrganizationName();
        // The header changes only for a non-empty id: PUBLIC shows a string resource, HOME shows
        // the literal text and any other id shows the organization name.
        if (profileId != null && profileId.length() != 0) {
            selectedProfileId = "PUBLIC";
            if (profileId.equals("PUBLIC")) {
                ((TextView) findViewById(R.id.profile_name_tv_usage)).setText(getString(R.string.public_profile_tv));
            } else if (profileId.equals("HOME")) {
                ((TextView) findViewById(R.id.profile_name_tv_usage)).setText("HOME");
            } else {
                ((TextView) findViewById(R.id.profile_name_tv_usage)).setText(organizationName);
            }
        }
        selectedProfileId = profile.getProfileId();
        selectedOrganizationName = profile.getOrganizationName();
        // Writes the choice into the sheet so that the next time it opens, the same profile is
        // marked.
        if (profileSwitchBottomSheet != null) {
            profileSwitchBottomSheet.selectedProfileId = profile.getProfileId();
        }
        if (profileSwitchBottomSheet != null) {
            profileSwitchBottomSheet.selectedProfileName = profile.getOrganizationName();
        }
        ProfileSwitchBottomSheet bottomSheet = profileSwitchBottomSheet;
        if (bottomSheet != null) {
            // The adapter is refreshed only when it exists, so a sheet whose list was never built
            // is left alone.
            ProfileSwitcherAdapter adapter = bottomSheet.adapter;
            if (adapter != null) {
                // Keep the sheet's list in step with the new selection
                adapter.currentProfileId = bottomSheet.selectedProfileId;
                ProfileSwitcherAdapter currentAdapter = bottomSheet.adapter;
                if (currentAdapter != null) {
                    currentAdapter.currentProfileOrgName = bottomSheet.selectedProfileName;
                }
                ProfileSwitcherAdapter notifiedAdapter = bottomSheet.adapter;
                Intrinsics.checkNotNull(notifiedAdapter);
                notifiedAdapter.notifyDataSetChanged();
            }
        }
        if (profileSwitchBottomSheet != null) {
            profileSwitchBottomSheet.dismiss();
        }
        // The sentinel id means all profiles; the view model's own profile id is cleared to an
        // empty string before the combined load.
        if (profile.getProfileId().equals("ALL_PROFILE_MENU_ITEM")) {
            UsageViewModel viewModel = usageViewModel;
            if (viewModel != null) {
                viewModel.selectedProfileId = "";
            }
            String startDate = viewModel == null ? null : viewModel.fromDate;
            // The stored range is used only when both ends are non-empty; one missing end sends
            // control to the month fallback.
            if (startDate != null && startDate.length() != 0) {
                String endDate = usageViewModel != null ? usageViewModel.toDate : null;
                if (endDate != null && endDate.length() != 0) {
                    UsageViewModel currentViewModel = usageViewModel;
                    if (currentViewModel == null) {
                        return;
                    }
                    String start = currentViewModel.fromDate == null ? "" : currentViewModel.fromDate;
                    String end = currentViewModel.toDate != null ? currentViewModel.toDate : "";
                    currentViewModel.loadAllProfilesUsage(start, end);
                    return;
                }
            }
            // No range chosen yet: use the current month
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            Calendar instance = Calendar.getInstance();
            instance.setTime(date);
            // Day of month is set to its actual minimum and then its actual maximum, so in a
            // 30-day month the range runs from day 01 to day 30 in yyyy-MM-dd form, using the
            // device's default time zone.
            instance.set(Calendar.DAY_OF_MONTH, instance.getActualMinimum(Calendar.DAY_OF_MONTH));
            String startDateString = format.format(instance.getTime());
            instance.set(Calendar.DAY_OF_MONTH, instance.getActualMaximum(Calendar.DAY_OF_MONTH));
            String endDateString = format.format(instance.getTime());
            if (usageViewModel != null) {
                usageViewModel.loadAllProfilesUsage(startDateString, endDateString);
            }
        } else {
            // Any other profile, including PUBLIC and HOME, loads its own usage by id.
            loadProfileUsage(profile.getProfileId());
        }
    }

    /**
     * Same date-range choice as the all-profiles branch of onProfileSelected, but passes the
     * profile id through to the view model; nothing is loaded when usageViewModel is null.
     */
    public final void loadProfileUsage(String profileId) {
        UsageViewModel viewModel = usageViewModel;
        String startDate = viewModel == null ? null : viewModel.fromDate;
        if (startDate != null && startDate.length() != 0) {
            String endDate = usageViewModel != null ? usageViewModel.toDate : null;
            if (endDate != null && endDate.length() != 0) {
                UsageViewModel currentViewModel = usageViewModel;
                if (currentViewModel == null) {
                    return;
                }
                String start = currentViewModel.fromDate == null ? "" : currentViewModel.fromDate;
                String end = currentViewModel.toDate != null ? currentViewModel.toDate : "";
                currentViewModel.loadProfileUsage(start, end, profileId);
                return;
            }
        }
        // No range chosen yet: use the current month
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        instance.set(Calendar.DAY_OF_MONTH, instance.getActualMinimum(Calendar.DAY_OF_MONTH));
        String startDateString = format.format(instance.getTime());
        instance.set(Calendar.DAY_OF_MONTH, instance.getActualMaximum(Calendar.DAY_OF_MONTH));
        String endDateString = format.format(instance.getTime());
        if (usageViewModel != null) {
            usageViewModel.loadProfileUsage(startDateString, endDateString, profileId);
        }
    }

    public final void hideFilterFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Only enter and exit animations are set; the pop animations are 0, so no animation plays
        // if this transaction is popped.
        transaction.setCustomAnimations(R.anim.slide_in_right, android.R.anim.slide_out_right, 0, 0);
        FilterTimeFragment filterTimeFragment = this.filterFragment;
        // Throws when filterFragment was never assigned, so this must not run before the filter
        // fragment exists.
        Intrinsics.checkNotNull(filterTimeFragment);
        transaction.hide(filterTimeFragment);
        transaction.commit();
    }

    /**
     * The month filter's Apply and close buttons (ClickHandler, MonthFilterClickListener) call this
     * when they are done with the filter: it closes the filter fragment.
     */
    public final void showFilterFragment() {
        hideFilterFragment();
    }

    @Override
    public void onBackPressed() {
        // Back returns to the all-profiles view only when more than one profile is saved and the
        // view model's usageMode is 1. A null list, one profile or any other mode closes the
        // screen as usual.
        List<Profile> savedProfiles = ProfileHolder.profiles;
        // A null list counts as size 0, so it falls through to the normal back behaviour.
        if ((savedProfiles == null ? 0 : savedProfiles.size()) > 1) {
            UsageViewModel viewModel = usageViewModel;
            // From a single profile's usage, go back to all profiles
            if (viewModel != null && viewModel.usageMode == 1) {
                // Builds a throwaway Profile carrying the all-profiles sentinel, so
                // onProfileSelected takes its all-profiles branch and the header shows this
                // profile's organization name.
                onProfileSelected(new Profile("", "", "", "", "ALL_PROFILE_MENU_ITEM", "", "", "", "All Profiles", new ArrayList(), new ArrayList(), ""));
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Injection has to come first, because the next lines read mViewModelFactory.
        FaqUtils.injectActivity(this);
        ViewModelFactory factory = this.mViewModelFactory;
        String organizationName = null;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModelFactory");
            throw null;
        }
        // Taken from the activity's ViewModelStore, so the same instance survives configuration
        // changes.
        usageViewModel = new ViewModelProvider(getViewModelStore(), factory).get(UsageViewModel.class);
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_usage);
        ((ImageView) findViewById(R.id.img_back)).setOnClickListener(new UsageClickListener(this, 0));
        // 0 is View.VISIBLE; it becomes 8, View.GONE, only when the single saved profile is
        // PUBLIC.
        int arrowVisibility = 0;
        findViewById(R.id.profile_switch_container).setOnClickListener(new UsageClickListener(this, 1));
        UsageViewModel viewModel = usageViewModel;
        if (viewModel != null) {
            SingleLiveEvent usageEvent = viewModel.messageLiveData;
            if (usageEvent != null) {
                usageEvent.observe(this, new UsageEventObserver(this, 0));
            }
        }
        ((ImageView) findViewById(R.id.img_filter)).setOnClickListener(new UsageClickListener(this, 2));
        ((TextView) findViewById(R.id.profile_name_tv_usage)).setText("All Profiles");
        // Starts in the all-profiles view; the single-profile case below overrides this.
        this.selectedProfileId = "ALL_PROFILE_MENU_ITEM";
        Collection<Profile> savedProfiles = ProfileHolder.profiles;
        if (savedProfiles != null && !savedProfiles.isEmpty()) {
            // A fresh list, so earlier contents of profiles are dropped rather than duplicated.
            ArrayList<Profile> list = this.profiles = new ArrayList<>();
            List<Profile> allProfiles = ProfileHolder.profiles;
            Intrinsics.checkNotNull(allProfiles);
            list.addAll(CollectionsKt.toMutableList(allProfiles));
            List<Profile> currentProfiles = ProfileHolder.profiles;
            // With a single profile, show it directly
            if (currentProfiles != null && currentProfiles.size() == 1) {
                List<Profile> singleProfileList = ProfileHolder.profiles;
                Profile firstProfile;
                String profileId;
                // A null list, null first entry or null id all fall back to an empty id, which
                // then matches neither PUBLIC nor a real profile.
                if (singleProfileList == null || (firstProfile = singleProfileList.get(0)) == null || (profileId = firstProfile.getProfileId()) == null) {
                    profileId = "";
                }
                ImageView dropdownArrow;
                if (profileId.equals("PUBLIC")) {
                    ((TextView) findViewById(R.id.profile_name_tv_usage)).setText(getString(R.string.public_profile_tv));
                    dropdownArrow = (ImageView) findViewById(R.id.dropdown_arrow);
                    // With only the public profile there is nothing to switch to, so the dropdown
                    // arrow is removed from layout; other single profiles keep it visible.
                    arrowVisibility = 8;
                } else {
                    List<Profile> profileList = ProfileHolder.profiles;
                    if (profileList != null) {
                        Profile onlyProfile = profileList.get(0);
                        if (onlyProfile != null) {
                            organizationName = onlyProfile.getOrganizationName();
                        }
                    }
                    ((TextView) findViewById(R.id.profile_name_tv_usage)).setText(organizationName);
                    dropdownArrow = (ImageView) findViewById(R.id.dropdown_arrow);
                }
                dropdownArrow.setVisibility(arrowVisibility);
                this.selectedProfileId = profileId;
                // Loads right away with the month fallback or the stored range, so one saved
                // profile never waits for a selection.
                loadProfileUsage(profileId);
            }
        }
        UsageViewModel viewModel2 = usageViewModel;
        if (viewModel2 != null) {
            LiveData usageData = viewModel2.filterLiveData;
            if (usageData != null) {
                // Index 4 marks the filter stream, while 0 marks messages and 1 to 3 mark network,
                // API and unexpected errors, so one observer class can tell the streams apart.
                usageData.observe(this, new UsageEventObserver(this, 4));
            }
        }
        UsageViewModel viewModel3 = usageViewModel;
        if (viewModel3 != null) {
            SingleLiveEvent networkErrorSingleLiveEvent = viewModel3.getNetworkErrorSingleLiveEvent();
            if (networkErrorSingleLiveEvent != null) {
                networkErrorSingleLiveEvent.observe(this, new UsageEventObserver(this, 1));
            }
        }
        UsageViewModel viewModel4 = usageViewModel;
        if (viewModel4 != null) {
            SingleLiveEvent apiErrorSingleLiveEvent = viewModel4.getApiErrorSingleLiveEvent();
            if (apiErrorSingleLiveEvent != null) {
                apiErrorSingleLiveEvent.observe(this, new UsageEventObserver(this, 2));
            }
        }
        UsageViewModel viewModel5 = usageViewModel;
        if (viewModel5 != null) {
            SingleLiveEvent unexpectedErrorSingleLiveEvent = viewModel5.getUnexpectedErrorSingleLiveEvent();
            if (unexpectedErrorSingleLiveEvent != null) {
                unexpectedErrorSingleLiveEvent.observe(this, new UsageEventObserver(this, 3));
            }
        }
        // Runs for every profile count, after all observers are registered, so the fragment always
        // sits under the header.
        changeFragment(AllProfileUsageFragment.class);
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        // Throws when injection has not filled the injector yet, so fragments must not request it
        // before FaqUtils.injectActivity has run.
        DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector = this.fragmentDispatchingAndroidInjector;
        if (dispatchingAndroidInjector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentDispatchingAndroidInjector");
            throw null;
        }
        return dispatchingAndroidInjector;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public BaseViewModel getViewModel() {
        // Returns no view model to BaseActivity; this screen keeps its own in usageViewModel.
        return null;
    }

    /**
     * Only makes the empty-history layout visible; nothing in this class hides it again.
     */
    public final void showNoHistory() {
        ((LinearLayout) findViewById(R.id.layout_no_history)).setVisibility(View.VISIBLE);
    }
}
