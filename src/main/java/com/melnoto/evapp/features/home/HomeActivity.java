/*
 * Hosts the home screen: one container holds a map, charger list, charging or station fragment,
 * and around it sit a toolbar, a navigation drawer, coachmark overlays and several bottom sheets.
 * onCreate wires the views and registers observers on StationViewModel and NotificationViewModel
 * streams. onResume reloads profile, bookings, notifications and charging locations, and the
 * repository callbacks post their results back into those streams. The profile type and session
 * state read from SessionStore decide which fragment, buttons, drawer entries and coachmarks
 * appear, and an expired session turns most features into guest prompts. A main-thread Handler
 * repeats charging-location reloads every 60 or 120 seconds until onPause cancels them.
 */
package com.melnoto.evapp.features.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.booking.ViewBookingsActivity;
import com.melnoto.evapp.features.booking.entity.GetAllAdvancedBookingResponse;
import com.melnoto.evapp.features.welvivia.WelviViaActivity;
import com.melnoto.evapp.features.help.HelpAndSupportActivity;
import com.melnoto.evapp.features.home.entity.ChargingStationFilterEntity;
import com.melnoto.evapp.features.home.entity.GetAppInfoRequest;
import com.melnoto.evapp.features.home.entity.LogoutRequestEntity;
import com.melnoto.evapp.features.home.entity.Profile;
import com.melnoto.evapp.features.login.LoginActivity;
import com.melnoto.evapp.features.messaging.NotificationListActivity;
import com.melnoto.evapp.features.messaging.entity.NotificationDetailsRequestEntity;
import com.melnoto.evapp.features.myvehicles.MyVehiclesActivity;
import com.melnoto.evapp.features.negativebalance.PayNegativeBalanceActivity;
import com.melnoto.evapp.features.paymentmethods.PaymentMethodsActivity;
import com.melnoto.evapp.features.placessearch.PlacesSearchActivity;
import com.melnoto.evapp.features.preferredlocationlist.PreferredLocationListActivity;
import com.melnoto.evapp.features.profilemanagement.MyAccountActivity;
import com.melnoto.evapp.features.profilemanagement.entity.GetProfileRequestEntity;
import com.melnoto.evapp.features.registration.termsandconditions.TermsAndConditionsActivity;
import com.melnoto.evapp.features.caldenor.CaldeNorActivity;
import com.melnoto.evapp.features.prileria.PrileRiaActivity;
import com.melnoto.evapp.features.stationdetail.model.Directions;
import com.melnoto.evapp.features.usage.MyUsageActivity;
import com.melnoto.evapp.utilities.CoachmarkOverlayView;

import app.profile.ProfileSwitcherBottomSheet;

import app.charger.ui.ChargerListFragment;
import app.charger.ui.ClickHandler;
import app.charger.ui.HomeChargingFragment;
import app.charger.ui.HomeStationFragment;

import di.ActivityInjector;

import injection.FragmentInjectorHolder;


import app.home.ChargingStationsFragment;

import app.home.observers.ActivityViewHelper;
import app.home.observers.AppInfoCallback;
import app.home.observers.CallbackHelper;
import app.home.observers.DrawerAdapter;
import app.home.observers.DrawerItem;
import app.home.observers.HomeClickListener;
import app.home.observers.HomeMapFragment;
import app.home.observers.HomeObserver;
import homescreen.LogoutCallback;
import app.home.observers.StationViewModel;
import app.home.observers.UserProfileCallback;

import app.notifications.NotificationDetailsCallback;
import app.notifications.NotificationViewModel;
import app.notifications.NotificationViewModels;

import app.places.model.PlaceSearchResult;

import app.prefs.SessionStore;

import base.ui.BaseActivity;
import base.ui.BaseViewModel;
import base.ui.SingleLiveEvent;
import base.ui.ViewModelFactory;

import app.bottomsheet.CancelableErrorSheet;
import app.bottomsheet.GuestAlertSheet;
import app.bottomsheet.HtmlBottomSheet;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import javax.inject.Inject;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;
import kotlin.text.StringsKt;
import androidx.lifecycle.ViewModelProvider;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;
import androidx.appcompat.app.ActionBarDrawerToggle;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;


/**
 * The stored profile type is the main switch in this class. It picks the start fragment, the
 * visible toolbar buttons, the drawer header and menu entries, which coachmarks run, and the type
 * label. The view-model session check separates guests from signed-in users throughout.
 */
public final class HomeActivity extends BaseActivity implements DrawerAdapter.OnItemClickListener, View.OnClickListener, FragmentInjectorHolder, HomeMapFragment.MapFragmentInteractionListener, ProfileSwitcherBottomSheet.ProfileSelectionListener {
    public static final int DEFAULT_CODE;
    /**
     * Filled by ActivityInjector.inject at the top of onCreate and handed out by
     * supportFragmentInjector, which throws while it is still null.
     */
    @Inject
    public DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector;
    /**
     * Must be injected before onCreate reaches the view-model lookup. If it is null there,
     * onCreate throws before any layout is set.
     */
    @Inject
    public ViewModelFactory mViewModelFactory;
    /**
     * Activity-scoped view model that almost every method reaches through getHomeViewModel. It
     * stays null until onCreate assigns it, so calling those methods earlier throws
     * UninitializedPropertyAccessException.
     */
    public StationViewModel mHomeViewModel;
    /** The same view model, under the name the click listeners use. */
    public StationViewModel homeViewModel;
    /**
     * Used in onCreate for the error and unread-count streams and in onResume to fetch
     * notifications. Both places throw if it is null.
     */
    public NotificationViewModel notificationViewModel;
    /**
     * Injected session store that holds user id, profile type, name, company name and the
     * coachmark flags. getSharedPreferenceRepository throws while it is null.
     */
    @Inject
    public SessionStore sharedPreferenceRepository;

    /**
     * Assigned in onCreate from the navigation view before setupNavigationMenu runs.
     * setupNavigationMenu throws if it is still null.
     */
    public RecyclerView mNavigationRecyclerView;
    /**
     * Dismissed by onProfileSelected when it is set; a null reference is skipped.
     */
    public ProfileSwitcherBottomSheet bottomSheet;

    public boolean isDialogShowing;
    /**
     * Set true by scheduleRefresh and cleared by onPause together with the pending refresh run.
     */
    public boolean isRefreshScheduled;

    /**
     * Main-looper handler created in onCreate. scheduleRefresh posts refreshRunnable on it and
     * onPause removes it. Before onCreate it is null, and both methods then skip the handler call.
     */
    public Handler refreshHandler;
    /**
     * Optional profile image in "prefix,payload" form. setupNavigationMenu and setupToolbar both
     * keep only the part after the first comma before Base64 decoding it.
     */
    public String profileImageBase64;
    public SingleLiveEvent<String> stringLiveData = new SingleLiveEvent<>();
    private HomeObserver negativeBalanceObserver;
    private HomeObserver cancelObserver;
    public ArrayList<Profile> profiles = new ArrayList<>();
    /**
     * Request code 2, set in the constructor. onActivityResult compares it only when the result
     * code is neither 105 nor 120.
     */
    public final int locationRequestCode;
    /**
     * Built in the constructor. Each run reloads charging locations and calls scheduleRefresh
     * again, so it forms a repeating loop.
     */
    public final Runnable refreshRunnable;

    static {
        DEFAULT_CODE = 0;
    }

    /**
     * Switches the active profile. It clears per-profile view-model state, stores the new type and
     * id, starts an asynchronous profile fetch whose result goes to UserProfileCallback, and swaps
     * the main fragment by type. The progress bar is posted before the request so loading shows
     * while the callback is pending.
     */
    @Override
    public void onProfileSelected(Profile profile) {
        StationViewModel homeViewModel = this.getHomeViewModel();
        // FALSE goes to cancelLiveData, which showDefaultFragment observes. The selected
        // connectors are reset so choices from the previous profile do not carry into the new one.
        homeViewModel.cancelLiveData.postValue(Boolean.FALSE);
        StationViewModel hvm = this.getHomeViewModel();
        hvm.selectedCarConnectors = new ArrayList<>();
        // The sheet field may never have been set by this activity, so a null reference is skipped
        // instead of dismissed.
        if (this.bottomSheet != null) {
            bottomSheet.dismiss();
        }
        // Type and id are stored before the request below is built. The request reads the profile
        // type back from the view model's session store.
        this.getSharedPreferenceRepository().setProfileType(profile.getProfileType());
        this.getSharedPreferenceRepository().setProfileId(profile.getProfileId());
        StationViewModel hvm2 = this.getHomeViewModel();
        // The filter is replaced with a fresh entity. Every field is null except the one set to
        // 127, so filters from the old profile are dropped.
        hvm2.filterEntity = new ChargingStationFilterEntity(null, null, null, null,
                null, null, null, 127, null);
        StationViewModel hvm3 = this.getHomeViewModel();
        hvm3.getProgressBarMutableLiveData().postValue(Boolean.TRUE);
        SessionStore viewModelPreferences = hvm3.sharedPreferenceRepository;
        // The user id is null when the view model has no session store. The request also carries a
        // fixed version string and the newly selected profile id.
        GetProfileRequestEntity profileEntity = new GetProfileRequestEntity(
                viewModelPreferences != null ? viewModelPreferences.getUserId() : null, "4.4.5",
                profile.getProfileId(), hvm3.sharedPreferenceRepository.getProfileType());
        hvm3.homeRepository.getProfile(profileEntity, new UserProfileCallback(hvm3, profile));
        String profileType = profile.getProfileType();
        String profileTypeHome = "HOME";
        // Matching ignores case, so "home" and "Home" both pick showHomeFragment. Any other type,
        // including null, is tested against HOUSING_SOCIETY and otherwise gets the default map
        // view.
        if (StringsKt.equals(profileTypeHome, profileType, true)) {
            this.showHomeFragment();
        } else {
            String profileTypeHousingSociety = "HOUSING_SOCIETY";
            if (StringsKt.equals(profileTypeHousingSociety, profileType, true)) {
                this.showHousingSocietyFragment();
            } else {
                this.showDefaultFragment();
            }
        }
    }

    /**
     * Routes a drawer tap by comparing the item's menuName with localized string resources, so
     * drawer names must equal those strings exactly. Every entry except help and support first
     * calls showGuestDialogIfNeeded and navigates only when it returns false. A name that matches
     * nothing opens nothing.
     */
    @Override
    public void onItemClick(DrawerItem item) {
        String itemName = item.menuName;

        if (Intrinsics.areEqual(itemName, this.getString(R.string.my_account))) {
            if (!this.showGuestDialogIfNeeded()) {
                Intent intent = new Intent(this, MyAccountActivity.class);
                this.startActivity(intent);
            }
        } else if (Intrinsics.areEqual(itemName, this.getString(R.string.charging_history))) {
            Logger.d("charging history btn click");
            if (!this.showGuestDialogIfNeeded()) {
                this.startActivity(new Intent(this, WelviViaActivity.class));
            }
        } else if (Intrinsics.areEqual(itemName, this.getString(R.string.my_vehicles))) {
            if (!this.showGuestDialogIfNeeded()) {
                Intent intent = new Intent(this, MyVehiclesActivity.class);
                this.startActivity(intent);
            }
        } else if (Intrinsics.areEqual(itemName, this.getString(R.string.preferred_locations))) {
            if (!this.showGuestDialogIfNeeded()) {
                this.startActivity(new Intent(this, PreferredLocationListActivity.class));
            }
        } else if (Intrinsics.areEqual(itemName, this.getString(R.string.payment_methods))) {
            if (!this.showGuestDialogIfNeeded()) {
                Intent intent = new Intent(this, PaymentMethodsActivity.class);
                this.startActivity(intent);
            }
        } else if (Intrinsics.areEqual(itemName, this.getString(R.string.rfid_cards))) {
            if (!this.showGuestDialogIfNeeded()) {
                Intent intent = new Intent(this, CaldeNorActivity.class);
                this.startActivity(intent);
            }
        } else if (Intrinsics.areEqual(itemName, this.getString(R.string.help_amp_support))) {
            Logger.d("help amp support btn click");
            this.startActivity(new Intent(this, HelpAndSupportActivity.class));
        } else if (Intrinsics.areEqual(itemName, this.getString(R.string.my_usage))) {
            if (!this.showGuestDialogIfNeeded()) {
                this.startActivity(new Intent(this, MyUsageActivity.class));
            }
        } else if (Intrinsics.areEqual(itemName, this.getString(R.string.my_bookings))) {
            if (!this.showGuestDialogIfNeeded()) {
                this.startActivity(new Intent(this, ViewBookingsActivity.class));
            }
        } else if (Intrinsics.areEqual(itemName, this.getString(R.string.scheduled_sessions))) {
            if (!this.showGuestDialogIfNeeded()) {
                this.startActivity(new Intent(this, PrileRiaActivity.class));
            }
        }

        // Runs for every tap, matched or not, and also when the guest sheet was shown instead of
        // navigating.
        View mDrawerLayout = this.findViewById(R.id.drawer_layout);
        Intrinsics.checkNotNullExpressionValue(mDrawerLayout, "findViewById(R.id.drawer_layout)");
        ((DrawerLayout) mDrawerLayout).closeDrawer(GravityCompat.START);
    }

    /**
     * Returns true after showing a GuestAlertSheet when the view model reports an expired session;
     * callers treat true as "do not navigate". Otherwise it returns false and changes no UI.
     */
    public final boolean showGuestDialogIfNeeded() {
        StationViewModel hvm = this.getHomeViewModel();
        if (hvm.isSessionExpired()) {
            GuestAlertSheet guestAlertSheet = new GuestAlertSheet();
            guestAlertSheet.listener = new GuestAlertSheet.GuestAlertListener() {
                @Override
                public void onSignIn() {
                    // Sign-in goes to LoginActivity without extras and finishes this activity
                    // through navigateToLogin.
                    HomeActivity.this.navigateToLogin();
                }

                @Override
                public void onSignUp() {
                    Activity guestOrLogoutActivity = HomeActivity.this;
                    Objects.requireNonNull(guestOrLogoutActivity);
                    Intent signUpIntent = new Intent(guestOrLogoutActivity, LoginActivity.class);
                    // Sign-up differs from sign-in only by this boolean extra; this activity is
                    // then finished in the same way.
                    signUpIntent.putExtra("FROM_HOME_SCREEN_GUEST_USER", true);
                    guestOrLogoutActivity.startActivity(signUpIntent);
                    guestOrLogoutActivity.finish();
                }
            };
            guestAlertSheet.show(this.getSupportFragmentManager(), "tag");
            return true;
        }
        return false;
    }

    /**
     * Default view for profiles other than HOME and HOUSING_SOCIETY. It shows search, filter and
     * QR scan, hides the direction button, puts HomeMapFragment in the container, then binds the
     * header labels, two observers and three click handlers.
     */
    public final void showDefaultFragment() {
        ImageView searchButtonHome = (ImageView) this.findViewById(R.id.search_button_home);
        searchButtonHome.setVisibility(View.VISIBLE);
        ImageView filterButtonHome = (ImageView) this.findViewById(R.id.filter_button_home);
        filterButtonHome.setVisibility(View.VISIBLE);
        ConstraintLayout clScanQrCode = (ConstraintLayout) this.findViewById(R.id.cl_scan_qr_code);
        clScanQrCode.setVisibility(View.VISIBLE);
        ImageView directionButtonHome = (ImageView) this.findViewById(R.id.direction_button_home);
        directionButtonHome.setVisibility(View.GONE);

        // Called with only the class; the overload used in onActivityResult also passes null and
        // false.
        this.changeFragment(HomeMapFragment.class);
        StationViewModel hvm = this.getHomeViewModel();
        // Both observers are created once and kept in fields. LiveData ignores a second observe
        // with the same observer and owner, so calling this method again after a profile switch
        // does not register duplicates.
        if (this.negativeBalanceObserver == null) {
            this.negativeBalanceObserver = new HomeObserver(this, 20);
        }
        hvm.negativeBalanceLiveData.observe(this, this.negativeBalanceObserver);
        String pName = this.getSharedPreferenceRepository().getProfileName();
        // The header name changes only for a non-empty stored name; otherwise the text already
        // shown stays. The name is passed through trimLocationName first.
        if (pName != null && pName.length() > 0) {
            StationViewModel hvm1 = this.getHomeViewModel();
            String pName1 = this.getSharedPreferenceRepository().getProfileName();
            String trimmedName = hvm1.trimLocationName(pName1 == null ? "" : pName1);
            TextView tvProfileName = (TextView) this.findViewById(R.id.tv_profile_name);
            tvProfileName.setText(trimmedName);
        }

        String profileType = this.getSharedPreferenceRepository().getProfileType();
        boolean profileTypeEmpty = profileType == null || profileType.length() == 0;
        // A null or empty stored type leaves the type label as it was.
        if (!profileTypeEmpty) {
            this.setProfileType(this.getSharedPreferenceRepository().getProfileType());
        }

        StationViewModel hvm2 = this.getHomeViewModel();
        if (this.cancelObserver == null) {
            this.cancelObserver = new HomeObserver(this, 19);
        }
        hvm2.cancelLiveData.observe(this, this.cancelObserver);
        ConstraintLayout scanQrCodeBtn = (ConstraintLayout) this.findViewById(R.id.cl_scan_qr_code);
        // Listeners are attached again on every call. A View holds one click listener, so these
        // replace any earlier ones on the same views.
        HomeClickListener clickListener = new HomeClickListener(this, 11);
        scanQrCodeBtn.setOnClickListener(clickListener);
        filterButtonHome = (ImageView) this.findViewById(R.id.filter_button_home);
        clickListener = new HomeClickListener(this, 2);
        filterButtonHome.setOnClickListener(clickListener);
        searchButtonHome = (ImageView) this.findViewById(R.id.search_button_home);
        clickListener = new HomeClickListener(this, 3);
        searchButtonHome.setOnClickListener(clickListener);
    }

    /**
     * Dispatches on the result code first, not the request code. Results 105 and 120 both read a
     * PlaceSearchResult under the location_lat_long key: 105 shows only the name and 120 shows
     * name plus address. Only when neither matches is the request code compared with
     * locationRequestCode. Any other case resets the search text unless the result code is 9 or 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PlaceSearchResult placeSearch;
        String latLongVerbosity;
        super.onActivityResult(requestCode, resultCode, data);
        int placeSearchResultCode = 105;
        // A 105 result with null data is not handled here. It drops to the last branch, where 105
        // is neither 9 nor 0, so the search text is reset to the default.
        if (resultCode == placeSearchResultCode && data != null) {
            placeSearch = (PlaceSearchResult) data.getParcelableExtra(this.getString(R.string.location_lat_long));
            if ((placeSearch != null ? placeSearch.name : null) != null) {
                String substringBeforeVerbosity = placeSearch != null ? placeSearch.name : null;
                Intrinsics.checkNotNull(substringBeforeVerbosity);
                // Keeps the text before the first "|", or the whole name when there is none; e.g.
                // "Depot North|x" gives "Depot North". A null name gives empty text.
                latLongVerbosity = StringsKt.substringBefore(substringBeforeVerbosity, "|", substringBeforeVerbosity);
            } else {
                latLongVerbosity = "";
            }
            TextView searchView = (TextView) this.findViewById(R.id.tv_search_view);
            searchView.setText(latLongVerbosity);
            StationViewModel hvm = this.getHomeViewModel();
            hvm.mapPositionLiveData.postValue(null);
            StationViewModel hvm1 = this.getHomeViewModel();
            hvm1.setSearchText("");
            StationViewModel stationVm = this.getHomeViewModel();
            stationVm.messageLiveData.postValue(placeSearch != null ? placeSearch.location : null);
            // If the station list fragment is showing, the map fragment replaces it. The map
            // position, search text and posted location are all updated before the swap.
            Fragment chargingStationsFrag = this.getSupportFragmentManager().findFragmentById(R.id.fl_base_container);
            if (chargingStationsFrag instanceof ChargingStationsFragment) {
                changeFragment(HomeMapFragment.class, null, false);
            }
        } else {
            int placeSelectResultCode = 120;
            if (resultCode == placeSelectResultCode) {
                // Unlike the 105 branch, null data is accepted here. It gives an empty search text
                // and posts a null location.
                placeSearch = data == null ? null
                        : (PlaceSearchResult) data.getParcelableExtra(this.getString(R.string.location_lat_long));
                String latLongVerbosity2 = "";
                if ((placeSearch == null ? null : placeSearch.name) != null) {
                    StringBuilder sb = new StringBuilder();
                    String substringBeforeVerbosity2 = placeSearch == null ? null : placeSearch.name;
                    Intrinsics.checkNotNull(substringBeforeVerbosity2);
                    // Builds the name before "|", then ", ", then the address. E.g. name "Depot
                    // North|x" and address "Main Road" give "Depot North, Main Road".
                    StringBuilder append = sb.append(StringsKt.substringBefore(substringBeforeVerbosity2, "|", substringBeforeVerbosity2)).append(", ");
                    Object second = placeSearch == null ? null : (Object) placeSearch.address;
                    latLongVerbosity2 = append.append(second).toString();
                }
                TextView searchView = (TextView) this.findViewById(R.id.tv_search_view);
                searchView.setText(latLongVerbosity2);
                StationViewModel hvm = this.getHomeViewModel();
                hvm.mapPositionLiveData.postValue(null);

                StationViewModel hvm1 = this.getHomeViewModel();
                hvm1.setSearchText("");
                StationViewModel hvm2 = this.getHomeViewModel();
                hvm2.messageLiveData.postValue(placeSearch == null ? null : placeSearch.location);
                Fragment chargingStationsFrag = this.getSupportFragmentManager().findFragmentById(R.id.fl_base_container);
                if (chargingStationsFrag instanceof ChargingStationsFragment) {
                    changeFragment(HomeMapFragment.class, null, false);
                }
            } else {
                // Reached only for result codes other than 105 and 120.
                if (requestCode == locationRequestCode) {
                    int resultCodeOk = -1;
                    // -1 is Activity.RESULT_OK. refreshLiveData gets TRUE when location was
                    // enabled and FALSE when the dialog was dismissed.
                    if (resultCode == resultCodeOk) {
                        Logger.tree.debug("location Enabled location", new Object[0]);
                        StationViewModel hvm = this.getHomeViewModel();
                        hvm.refreshLiveData.postValue(Boolean.TRUE);
                    } else {
                        Logger.tree.debug("location Dismissed dialog ", new Object[0]);
                        StationViewModel hvm1 = this.getHomeViewModel();
                        hvm1.refreshLiveData.postValue(Boolean.FALSE);
                    }
                } else {
                    int resultCodeFinish = 9;
                    int resultCodeCancel = 0;
                    // 0 is Activity.RESULT_CANCELED. For 0 and for 9 the search text is left as it
                    // is; any other code restores the toolbar_search_text string.
                    if (resultCode != resultCodeFinish && resultCode != resultCodeCancel) {
                        TextView searchView = (TextView) this.findViewById(R.id.tv_search_view);
                        String toolbarSearch = this.getString(R.string.toolbar_search_text);
                        searchView.setText(toolbarSearch);
                    }
                }
            }
        }
    }

    /**
     * Back first closes an open start drawer. Only with the drawer closed does it ask for
     * confirmation in an HtmlBottomSheet. Cancel does nothing in the listener, and OK calls
     * finishAffinity.
     */
    @Override
    public void onBackPressed() {
        View drawerLayout = this.findViewById(R.id.drawer_layout);
        Intrinsics.checkNotNullExpressionValue(drawerLayout, "findViewById(R.id.drawer_layout)");
        DrawerLayout drawer = (DrawerLayout) drawerLayout;
        boolean drawerOpen = drawer.isDrawerOpen(GravityCompat.START);
        if (drawerOpen) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            HtmlBottomSheet.HtmlListener listenerConfirm = new HtmlBottomSheet.HtmlListener() {
                @Override
                public void onNegativeClick() {}

                @Override
                public void onPositiveClick() {
                    // finishAffinity finishes this activity together with the activities below it
                    // in the task that share its affinity.
                    HomeActivity.this.finishAffinity();
                }
            };
            Boolean hideTitle = null;
            // The mask test always holds, so HIDE_TITLE is put as false and the sheet keeps its
            // title.
            if ((32 & 32) != 0) {
                hideTitle = Boolean.FALSE;
            }
            // All texts are fixed English strings passed in the arguments bundle under the keys
            // the sheet reads.
            HtmlBottomSheet exitSheet = new HtmlBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE_TEXT_STRING", "Exit");
            bundle.putString("DESC_TEXT_STRING", "Are you sure you want to exit?");
            bundle.putString("OK_BTN_TEXT_STRING", "OK");
            bundle.putString("NEGATIVE_BTN_TEXT_STRING", "Cancel");
            bundle.putBoolean("HIDE_TITLE", hideTitle == null ? false : hideTitle.booleanValue());
            exitSheet.setArguments(bundle);
            exitSheet.setListener(listenerConfirm);
            exitSheet.show(this.getSupportFragmentManager(), "tag");
        }
    }

    /**
     * Handles the views that onCreate and setupToolbar register with this activity as listener. It
     * checks them in order: drawer footer, search view, privacy policy, terms, notification
     * button. A null view or any other id does nothing.
     */
    @Override
    public void onClick(View view) {
        Integer id = view == null ? null : view.getId();
        // A null view gives a null id. That fails every id test and stops at the innermost null
        // check.
        if (id == null || id != R.id.nav_footer) {
            if (id == null || id != R.id.tv_search_view) {
                if (id == null || id != R.id.tv_privacy_policy) {
                    if (id == null || id != R.id.tv_terms_conditions) {
                        if (id != null) {
                            int notificationId = R.id.notification_button_home;
                            if (id == notificationId) {
                                Intent intent = new Intent(this, NotificationListActivity.class);
                                this.startActivity(intent);
                            }
                        }
                    } else {
                        // Terms and privacy open the same activity and differ only in the TITLE
                        // extra value.
                        Intent intent = new Intent(this, TermsAndConditionsActivity.class);
                        String intentTitleExtra = "TITLE";
                        String termsAndConditionsStringValue = "TERMS_AND_CONDITIONS";
                        intent.putExtra(intentTitleExtra, termsAndConditionsStringValue);
                        this.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(this, TermsAndConditionsActivity.class);
                    String intentTitleExtra = "TITLE";
                    String privacyPolicyStringValue = "PRIVACY_POLICY";
                    intent.putExtra(intentTitleExtra, privacyPolicyStringValue);

                    this.startActivity(intent);
                }
            } else {
                Logger.d("Search click");
                // Launches for result with 105, the same number onActivityResult compares against
                // the result code.
                int placeSearchRequestCode = 105;
                Intent intent = new Intent(this, PlacesSearchActivity.class);
                this.startActivityForResult(intent, placeSearchRequestCode);
                TextView searchViewTv = (TextView) this.findViewById(R.id.tv_search_view);
                // Disabled so another tap cannot launch a second search while this one is open.
                // onResume enables it again.
                searchViewTv.setEnabled(false);
            }
        } else {
            // The footer acts as sign-in for an expired session and as logout otherwise. That
            // matches the label onCreate gives it.
            StationViewModel hvm = this.getHomeViewModel();
            if (hvm.isSessionExpired()) {
                this.navigateToLogin();
            } else {
                Logger.d("logout btn click");
                StationViewModel hvm1 = this.getHomeViewModel();
                // While the session store says a charging session was initiated, no logout is
                // sent. chargingInProgressLiveData gets TRUE instead.
                if (hvm1.sharedPreferenceRepository.isChargingInitiated()) {
                    hvm1.chargingInProgressLiveData.postValue(Boolean.TRUE);
                } else {
                    hvm1.getProgressBarMutableLiveData().postValue(Boolean.TRUE);
                    String userId = hvm1.sharedPreferenceRepository.getUserId();
                    String authToken = hvm1.sharedPreferenceRepository.getAuthToken();
                    String profileType = hvm1.sharedPreferenceRepository.getProfileType();
                    String deviceToken = hvm1.deviceToken;
                    // A null user id, token, type or device token is sent as an empty string.
                    // LogoutCallback receives the result, and the progress bar is posted on first.
                    LogoutRequestEntity logoutEntity = new LogoutRequestEntity(userId == null ? "" : userId,
                            authToken == null ? "" : authToken, profileType == null ? "" : profileType,
                            deviceToken != null ? deviceToken : "");
                    hvm1.homeRepository.logout(logoutEntity, new LogoutCallback(hvm1));
                }
            }
        }

    }

    /**
     * Injects fields, fetches view models and records the last-active date before super.onCreate.
     * It then builds the layout, drawer and toolbar, picks the start fragment from the stored type
     * and intent extras, registers observers, requests app info and handles a notification
     * redirect. A null factory, or later a null notification view model, throws at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first, because the factory and session store are read right after and both
        // throw when null.
        ActivityInjector.inject(this);
        ViewModelFactory viewModelFactory = this.mViewModelFactory;
        if (viewModelFactory != null) {
            // Looks up StationViewModel in this activity's ViewModelStore. An instance kept across
            // a configuration change is therefore reused.
            this.mHomeViewModel = new ViewModelProvider(this, viewModelFactory).get(StationViewModel.class);
            this.homeViewModel = this.mHomeViewModel;
            ViewModelFactory viewModelFactory2 = this.mViewModelFactory;
            if (viewModelFactory2 != null) {
                this.notificationViewModel = new ViewModelProvider(this, viewModelFactory2).get(NotificationViewModel.class);
                SessionStore pref = this.getSharedPreferenceRepository();
                // Holds the current date formatted as day, short month name and four-digit year. A
                // formatting exception leaves it empty, and it is stored either way.
                String lastActiveDate = "";
                String pattern = "dd MMM yyyy";
                try {
                    String timezoneId = "GMT";
                    Calendar c = Calendar.getInstance(TimeZone.getTimeZone(timezoneId), Locale.getDefault());
                    Date date = c.getTime();
                    SimpleDateFormat sdf = new SimpleDateFormat(pattern);

                    lastActiveDate = sdf.format(date);
                    Intrinsics.checkNotNullExpressionValue(lastActiveDate, "df.format(c)");
                    String appendLastActiveDateMessage = "Days  Current day : ";
                    String currentDateMessage = lastActiveDate;
                    Logger.d(appendLastActiveDateMessage + currentDateMessage);
                } catch (Exception ignored) {
                    lastActiveDate = "";
                }

                // Stored before super.onCreate, so the value is already in place when the base
                // class starts.
                pref.setLastActiveDate(lastActiveDate);
                super.onCreate(savedInstanceState);

                int contentViewHomePage = R.layout.activity_home;
                this.setContentView(contentViewHomePage);
                View navigationViewWrapper = this.findViewById(R.id.nav_view);
                Intrinsics.checkNotNullExpressionValue(navigationViewWrapper, "findViewById(R.id.nav_view)");
                NavigationView navigationView = (NavigationView) navigationViewWrapper;
                Looper mainLooper = Looper.getMainLooper();
                // The handler uses the main looper, so every refresh run executes on the UI
                // thread.
                this.refreshHandler = new Handler(mainLooper);

                int rvMenuList = R.id.rv_menu_list;
                View rvMenuViewWrapper = navigationView.findViewById(rvMenuList);
                Intrinsics.checkNotNullExpressionValue(rvMenuViewWrapper, "navView.findViewById(R.id.rv_menu_list)");
                this.mNavigationRecyclerView = (RecyclerView) rvMenuViewWrapper;
                // Depends on mNavigationRecyclerView, which is assigned just above; without it the
                // method throws.
                this.setupNavigationMenu();
                ImageView directionDrawer = (ImageView) this.findViewById(R.id.direction_button_home);
                // Listener code 0 goes on the direction button. Only the housing views make that
                // button visible.
                HomeClickListener clickListener = new HomeClickListener(this, 0);
                directionDrawer.setOnClickListener(clickListener);

                // Lazily creates the shared FirebaseAnalytics instance
                Intrinsics.checkNotNull(AnalyticsKt.getAnalytics(Firebase.INSTANCE));

                // The device token goes with the logout request; without one (no Play services) it stays
                // null and is sent as an empty string.
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                    // Runs asynchronously after onCreate has returned. A failed task leaves
                    // deviceToken as it was.
                    if (task.isSuccessful()) {
                        this.getHomeViewModel().deviceToken = task.getResult();
                    }
                });

                ConstraintLayout navigationFooter = (ConstraintLayout) navigationView.findViewById(R.id.nav_footer);
                StationViewModel hvm1 = this.getHomeViewModel();
                // Guests see the footer text as sign in or sign up, and onClick then routes the
                // tap to navigateToLogin.
                if (hvm1.isSessionExpired()) {
                    TextView logoutTextView = (TextView) this.findViewById(R.id.tv_logout);
                    String logoutText = this.getString(R.string.sign_in_or_sign_up);
                    logoutTextView.setText(logoutText);
                }

                // These four views send taps to this activity's onClick. The search view is added
                // later in setupToolbar, and only for signed-in users.
                navigationFooter.setOnClickListener(this);
                TextView privacyTextView = (TextView) this.findViewById(R.id.tv_privacy_policy);
                privacyTextView.setOnClickListener(this);
                TextView termsAndConditionsTextView = (TextView) this.findViewById(R.id.tv_terms_conditions);
                termsAndConditionsTextView.setOnClickListener(this);
                ImageView notificationButtonHome = (ImageView) this.findViewById(R.id.notification_button_home);
                notificationButtonHome.setOnClickListener(this);

                // Must follow setContentView, since it looks up the toolbar and drawer layout by
                // id.
                this.setupToolbar();

                String profileType = this.getSharedPreferenceRepository().getProfileType();
                String profileTypeHome = "HOME";
                String profileTypeHousingSociety = "HOUSING_SOCIETY";
                // Start fragment by type, ignoring case. HOME opens the charging fragment when
                // launched from a home charger and the charger list otherwise. HOUSING_SOCIETY
                // opens the station fragment. Any other type gets the default map.
                if (StringsKt.equals(profileTypeHome, profileType, true)) {
                    if (this.isFromHomeCharger()) {
                        this.showChargingFragment();
                    } else {
                        this.showHomeFragment();
                    }
                } else if (StringsKt.equals(profileTypeHousingSociety, profileType, true)) {
                    // True when the charging-status key is present and set. Without that key, it
                    // is true when the housing-charger key exists at all, whatever its value. E.g.
                    // {IS_FROM_HOUSING_CHARGER=false} gives true, but the status key set to false
                    // gives false even if the other key is true.
                    boolean isFromHousingSocietyCharger =
                            this.getIntent().getExtras() != null
                                    && (this.getIntent().getExtras().containsKey("IS_FROM_VIEW_CHARGING_STATUS_FROM_HOUSING_CHARGER") ? this.getIntent().getExtras().getBoolean("IS_FROM_VIEW_CHARGING_STATUS_FROM_HOUSING_CHARGER") : this.getIntent().getExtras().containsKey("IS_FROM_HOUSING_CHARGER"));
                    if (isFromHousingSocietyCharger) {
                        // Same fragment and button visibilities as showHousingSocietyFragment,
                        // written out inline.
                        Class fragmentClass = HomeStationFragment.class;
                        this.changeFragment(fragmentClass);

                        ImageView searchIconHome = (ImageView) this.findViewById(R.id.search_button_home);
                        searchIconHome.setVisibility(View.INVISIBLE);
                        ImageView filterIconHome = (ImageView) this.findViewById(R.id.filter_button_home);
                        filterIconHome.setVisibility(View.INVISIBLE);
                        ImageView directionIcon = (ImageView) this.findViewById(R.id.direction_button_home);
                        directionIcon.setVisibility(View.VISIBLE);
                        ConstraintLayout clScanQrCode = (ConstraintLayout) this.findViewById(R.id.cl_scan_qr_code);
                        clScanQrCode.setVisibility(View.VISIBLE);
                    } else {
                        this.showHousingSocietyFragment();
                    }
                } else {
                    this.showDefaultFragment();
                }


                StationViewModel hvm2 = this.getHomeViewModel();
                // Each stream goes to CallbackHelper.observeOnce with its own numeric code and
                // this activity as both owner and target.
                CallbackHelper.observeOnce(this, 11, hvm2.statusMessageLiveData, this);
                BaseViewModel errorModel = this.getHomeViewModel();
                CallbackHelper.observeOnce(this, 10, errorModel.getUnexpectedErrorSingleLiveEvent(), this);
                errorModel = this.getHomeViewModel();
                CallbackHelper.observeOnce(this, 5, errorModel.getApiErrorSingleLiveEvent(), this);
                // This null check throws, so every registration after it requires the notification
                // view model.
                errorModel = this.notificationViewModel;
                if (errorModel != null) {
                    CallbackHelper.observeOnce(this, 6, errorModel.getApiErrorSingleLiveEvent(), this);
                    errorModel = this.getHomeViewModel();
                    CallbackHelper.observeOnce(this, 12, errorModel.getNetworkErrorSingleLiveEvent(), this);
                    StationViewModel hvm3 = this.getHomeViewModel();
                    CallbackHelper.observeOnce(this, 8, hvm3.profilesLiveData, this);
                    hvm3 = this.getHomeViewModel();
                    CallbackHelper.observeOnce(this, 9, hvm3.showMessageLiveData, this);
                    hvm3 = this.getHomeViewModel();
                    CallbackHelper.observeOnce(this, 4, hvm3.alertLiveData, this);
                    hvm3 = this.getHomeViewModel();
                    CallbackHelper.observeOnce(this, 16, hvm3.updateProfileLiveData, this);

                    hvm3 = this.getHomeViewModel();
                    HomeObserver observer = new HomeObserver(this, 15);
                    // bookingInfoLiveData, the shared notification stream and
                    // advanceBookingsLiveData get HomeObserver instances directly rather than
                    // going through CallbackHelper.
                    hvm3.bookingInfoLiveData.observe(this, observer);

                    hvm3 = this.getHomeViewModel();
                    CallbackHelper.observeOnce(this, 7, hvm3.chargingInProgressLiveData, this);
                    hvm3 = this.getHomeViewModel();
                    CallbackHelper.observeOnce(this, 18, hvm3.requestLiveData, this);
                    hvm3 = this.getHomeViewModel();
                    CallbackHelper.observeOnce(this, 2, hvm3.profileUpdatedLiveData, this);
                    hvm3 = this.getHomeViewModel();
                    CallbackHelper.observeOnce(this, 3, hvm3.coachmarkLiveData, this);
                    hvm3 = this.getHomeViewModel();
                    CallbackHelper.observeOnce(this, 1, hvm3.pendingPaymentLiveData, this);

                    NotificationViewModel notifViewModel = this.notificationViewModel;
                    if (notifViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("notificationViewModel");
                        throw null;
                    }
                    CallbackHelper.observeOnce(this, 14, notifViewModel.getUnreadLiveData(), this);

                    // Observes a shared MutableLiveData held by a Lazy on NotificationViewModels,
                    // not one owned by this activity's notification view model.
                    Lazy notificationVMLazy = (Lazy) NotificationViewModels.viewModel;
                    ((MutableLiveData) notificationVMLazy.getValue()).observe(this, new HomeObserver(this, 13));

                    hvm3 = this.getHomeViewModel();
                    hvm3.advanceBookingsLiveData.observe(this, new HomeObserver(this, 17));

                    ConstraintLayout selectLayout = (ConstraintLayout) this.findViewById(R.id.profile_switcher_container);
                    // Tapping the profile header uses listener code 1. The menu and profile-switch
                    // coachmarks outline this same container.
                    selectLayout.setOnClickListener(new HomeClickListener(this, 1));

                    StationViewModel hvm4 = this.getHomeViewModel();
                    String version = "4.4.5";
                    String userId = hvm4.sharedPreferenceRepository.getUserId();
                    String platform = "Android";
                    // The app-info request carries a fixed version string, the user id or empty
                    // text, the platform name and an empty last field. Progress is shown before
                    // AppInfoCallback returns.
                    GetAppInfoRequest appInfoRequest = new GetAppInfoRequest(version, userId != null ? userId : "", platform, "");
                    hvm4.getProgressBarMutableLiveData().postValue(Boolean.TRUE);
                    hvm4.homeRepository.getAppInfo(appInfoRequest, new AppInfoCallback(hvm4));


                    if (this.getIntent().hasExtra("NOTIFICATION_REDIRECTION")) {
                        String notificationRedirection = this.getIntent().getStringExtra("NOTIFICATION_REDIRECTION");
                        boolean isRedirectionEmpty = notificationRedirection == null || notificationRedirection.length() == 0;
                        String noneStringValue = "None";
                        String myBookingsStringValue = "MyBookings";

                        // Only the exact value "MyBookings" does anything, and only for a live
                        // session. Null, empty, "None" or any other value does nothing.
                        if (!isRedirectionEmpty && !Intrinsics.areEqual(notificationRedirection, noneStringValue)
                                && notificationRedirection != null && Intrinsics.areEqual(notificationRedirection, myBookingsStringValue)) {
                            StationViewModel hvm5 = this.getHomeViewModel();
                            if (!hvm5.isSessionExpired()) {
                                this.startActivity(new Intent(this, ViewBookingsActivity.class));
                            }
                        }
                    }

                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("notificationViewModel");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModelFactory");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModelFactory");
            throw null;
        }
    }

    /**
     * Stops the periodic refresh. The pending refreshRunnable is removed, so its loop with
     * scheduleRefresh ends until scheduleRefresh is called again.
     */
    @Override
    public void onPause() {
        super.onPause();
        isRefreshScheduled = false;
        Handler handler = refreshHandler;
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    /**
     * Refreshes per-visit state each time the activity comes to the front. It re-enables search,
     * fetches notifications, posts the charging flag, redraws the header for guest or signed-in
     * users, loads profile and bookings, and loads charging locations.
     */
    @Override
    public void onResume() {
        super.onResume();
        TextView searchViewTv = (TextView) this.findViewById(R.id.tv_search_view);
        // Undoes the disable applied when search was tapped in onClick.
        searchViewTv.setEnabled(true);

        NotificationViewModel notifViewModel = this.notificationViewModel;
        if (notifViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationViewModel");
            throw null;
        }

        // Notifications are fetched for the stored user id, or an empty id when none is stored.
        // NotificationDetailsCallback receives the result.
        String userId = notifViewModel.getSharedPreferenceRepository().getUserId();

        NotificationDetailsRequestEntity detailsEntity =
                new NotificationDetailsRequestEntity(userId == null ? "" : userId);
        NotificationDetailsCallback notifDetailsCallback = new NotificationDetailsCallback(notifViewModel);
        notifViewModel.getNotificationRepository().fetchAllNotifications(detailsEntity, notifDetailsCallback);

        StationViewModel hvm2 = this.getHomeViewModel();
        // Posts the stored charging-initiated flag to negativeBalanceLiveData, which
        // showDefaultFragment observes.
        boolean negativeBalanceCondition = hvm2.sharedPreferenceRepository.isChargingInitiated();
        hvm2.negativeBalanceLiveData.postValue(negativeBalanceCondition);

        String profileNameSharedPrefs = "";
        hvm2 = this.getHomeViewModel();
        // Guest header: welcome text, hidden dropdown arrow, guest type label and no notification
        // button.
        if (hvm2.isSessionExpired()) {
            TextView tvProfileName = this.findViewById(R.id.tv_profile_name);
            ImageView profDropDown = (ImageView) ActivityViewHelper.setTextAndFindView(this,
                    R.string.welcome_guest, tvProfileName,
                    R.id.profile_dropdown_arrow);
            profDropDown.setVisibility(View.INVISIBLE);
            ImageView notificationView = (ImageView) ActivityViewHelper.setTextAndFindView(
                    this, R.string.guest,
                    (TextView) findViewById(R.id.profile_type_tv),
                    R.id.notification_button_home);
            notificationView.setVisibility(View.GONE);

        } else {
            // Signed-in users get the notification button back, since an earlier guest visit may
            // have hidden it.
            ImageView notificationView = this.findViewById(R.id.notification_button_home);
            notificationView.setVisibility(View.VISIBLE);

            String profName = this.getSharedPreferenceRepository().getProfileName();
            if (profName != null && profName.length() > 0) {
                StationViewModel hvm3 = this.getHomeViewModel();
                String pName = this.getSharedPreferenceRepository().getProfileName();

                String trimmedName = hvm3.trimLocationName(pName != null ? pName : profileNameSharedPrefs);
                TextView profNameTV = this.findViewById(R.id.tv_profile_name);
                profNameTV.setText(trimmedName);
            }

            String profType = this.getSharedPreferenceRepository().getProfileType();
            boolean profTypeEmpty = profType == null || profType.length() == 0;

            if (!profTypeEmpty) {
                this.setProfileType(this.getSharedPreferenceRepository().getProfileType());
            }
        }

        hvm2 = this.getHomeViewModel();
        // Guests get the welcome and guest labels set again. Only signed-in users trigger
        // loadProfileDetails.
        if (hvm2.isSessionExpired()) {
            TextView tvProfileName = this.findViewById(R.id.tv_profile_name);
            ImageView profDropDown =
                    (ImageView) ActivityViewHelper.setTextAndFindView(
                            this, R.string.welcome_guest,
                            tvProfileName,
                            R.id.profile_dropdown_arrow);
            profDropDown.setVisibility(View.INVISIBLE);

            TextView profTypeTV = this.findViewById(R.id.profile_type_tv);
            profTypeTV.setText(this.getString(R.string.guest));

        } else {
            hvm2 = this.getHomeViewModel();
            hvm2.loadProfileDetails();
        }

        String profType = this.getSharedPreferenceRepository().getProfileType();
        String profTypeHome = "HOME";
        // Bookings load for every type other than HOME, compared without case. A null type is not
        // HOME, so it also loads them.
        if (!StringsKt.equals(profTypeHome, profType, true)) {
            hvm2 = this.getHomeViewModel();
            hvm2.loadAdvanceBookings();
        }

        hvm2 = this.getHomeViewModel();

        // The hasObservers check decides whether an observer is attached. That way repeated
        // resumes do not stack further HomeObserver instances on this stream.
        LiveData chargingEvseListLiveData = hvm2.chargingEvseListLiveData;

        // When chargingEvseListLiveData.hasObservers() is true, only the reload runs. Otherwise a live
        // session reloads and attaches a fresh HomeObserver, and a guest does neither.
        if (chargingEvseListLiveData.hasObservers()) {
            StationViewModel hvm4 = this.getHomeViewModel();
            hvm4.loadChargingLocations();

        } else {
            StationViewModel hvm3 = this.getHomeViewModel();
            if (!hvm3.isSessionExpired()) {
                StationViewModel hvm4 = this.getHomeViewModel();
                hvm4.loadChargingLocations();

                StationViewModel hvm5 = this.getHomeViewModel();
                HomeObserver locationObserver = new HomeObserver(this, 0);
                hvm5.chargingEvseListLiveData.observe(this, locationObserver);
            }
        }
    }

    /**
     * Builds the drawer. It fills the header with the profile name, an icon or decoded profile
     * image and an optional company subtitle. It then builds the menu list, whose middle entries
     * depend on whether the type is HOME, and binds it with a vertical layout and a new
     * DrawerAdapter.
     */
    public final void setupNavigationMenu() {
        ArrayList<DrawerItem> menuList = new ArrayList<>();
        String profileDataLog = "profileDataSet " + this.getSharedPreferenceRepository().getProfileName();
        Object[] logArgs = new Object[0];
        Logger.tree.debug(profileDataLog, logArgs);

        String encodedImageData = this.profileImageBase64;
        // Keeps the part after the first comma, or the whole string if it has none; e.g.
        // "prefix,payload" gives "payload".
        String imageData = encodedImageData == null ? null : StringsKt.substringAfter(encodedImageData, ",", encodedImageData);
        StationViewModel vm = this.getHomeViewModel();
        boolean profileTypeSession = vm.isSessionExpired();

        if (!profileTypeSession) {
            StationViewModel hvm = this.getHomeViewModel();
            String pName = this.getSharedPreferenceRepository().getProfileName();

            String trimmedLocationName = hvm.trimLocationName(pName != null ? pName : "");
            TextView tvProfileName = (TextView) this.findViewById(R.id.tv_profile_name);
            String checkNonNullableTrimmedLocationName = trimmedLocationName != null ? trimmedLocationName : "";
            tvProfileName.setText(checkNonNullableTrimmedLocationName);

            String profType = this.getSharedPreferenceRepository().getProfileType();
            // Upper-cased with the default locale and then compared with fixed names, so the
            // stored case does not matter.
            String profileTypeUpperCase = profType == null ? null : profType.toUpperCase();
            boolean profTypeNotEqualsNullOrBlank;
            // The flag ends true when the type is null or empty and false otherwise. The null or
            // empty case takes the public icon at the end of this block.
            if (profileTypeUpperCase != null && (profTypeNotEqualsNullOrBlank = ((CharSequence) profileTypeUpperCase).length() != 0)) {
                profTypeNotEqualsNullOrBlank = false;
            } else {
                profTypeNotEqualsNullOrBlank = true;
            }

            if (!profTypeNotEqualsNullOrBlank) {
                boolean profTypePublic = profileTypeUpperCase.contentEquals("PUBLIC");
                // PUBLIC always shows the public icon with no subtitle and ignores any profile
                // image.
                if (profTypePublic) {
                    ((ImageView) this.findViewById(R.id.iv_profile)).setImageResource(R
                            .drawable.ic_menu_public_blue);
                    TextView tvSubTitle = (TextView) this.findViewById(R.id.tv_profile_subtitle);
                    tvSubTitle.setVisibility(View.GONE);
                } else {
                    boolean profTypeCorporate = profileTypeUpperCase.contentEquals("CORPORATE");
                    if (profTypeCorporate) {
                        boolean imageNotEmpty;
                        // True for a null or empty image, which selects the corporate icon.
                        // Otherwise the bytes are decoded and loaded.
                        if (imageData != null && (imageNotEmpty = ((CharSequence) imageData).length() != 0)) {
                            imageNotEmpty = false;
                        } else {
                            imageNotEmpty = true;
                        }
                        if (imageNotEmpty) {
                            ImageView ivProfile = (ImageView) this.findViewById(R.id.iv_profile);
                            ivProfile.setImageResource(R.drawable.ic_menu_corporate_blue);
                        } else {
                            try {
                                // Decodes with Base64.DEFAULT; invalid input throws
                                // IllegalArgumentException, which the catch turns into the type
                                // icon. Glide loads the bytes asynchronously, circle-cropped, into
                                // iv_profile.
                                byte[] decoderByteArray = Base64.decode(imageData, 0);
                                ImageView ivProfile = (ImageView) this.findViewById(R.id.iv_profile);
                                RequestBuilder requestBuilder = (RequestBuilder) Glide
                                        .with(ivProfile.getContext()).asBitmap().circleCrop();
                                requestBuilder.load(decoderByteArray).into((ImageView) this.findViewById(R.id.iv_profile));
                            } catch (Exception exception) {
                                ImageView ivProfile = (ImageView) this.findViewById(R.id.iv_profile);
                                ivProfile.setImageResource(R.drawable.ic_menu_corporate_blue);
                            }
                        }

                        // A non-empty company name appears as a visible subtitle. A null or empty
                        // one hides the subtitle.
                        String companyName = this.getSharedPreferenceRepository().getCompanyName();
                        boolean companyNameNotEqualsNull;
                        if (companyName != null && (companyNameNotEqualsNull = ((CharSequence) companyName).length() != 0)) {
                            companyNameNotEqualsNull = false;
                        } else {
                            companyNameNotEqualsNull = true;
                        }

                        if (!companyNameNotEqualsNull) {
                            TextView tvSubTitle = (TextView) this.findViewById(R.id.tv_profile_subtitle);

                            tvSubTitle.setText(companyName);
                            TextView intTvSubTitle = (TextView) this.findViewById(R.id.tv_profile_subtitle);
                            int visibilityInt = View.VISIBLE;
                            intTvSubTitle.setVisibility(visibilityInt);

                        } else {
                            TextView tvSubTitle = (TextView) this.findViewById(R.id.tv_profile_subtitle);
                            int visibilityInt = View.GONE;
                            tvSubTitle.setVisibility(visibilityInt);
                        }
                    } else {
                        // FLEET follows the CORPORATE pattern, with the fleet icon as fallback.
                        boolean profTypeFleet = profileTypeUpperCase.contentEquals("FLEET");
                        if (profTypeFleet) {
                            boolean imageNotEmpty;
                            if (imageData != null && (imageNotEmpty = ((CharSequence) imageData).length() != 0)) {
                                imageNotEmpty = false;
                            } else {
                                imageNotEmpty = true;
                            }
                            if (imageNotEmpty) {
                                ImageView ivProfile = (ImageView) this.findViewById(R.id.iv_profile);
                                ivProfile.setImageResource(R.drawable.ic_menu_fleet_blue);
                            } else {
                                try {
                                    byte[] decoderByteArray = Base64.decode(imageData, 0);
                                    ImageView ivProfile = (ImageView) this.findViewById(R.id.iv_profile);
                                    RequestBuilder requestBuilder = (RequestBuilder) Glide
                                            .with(ivProfile.getContext()).asBitmap().circleCrop();
                                    requestBuilder.load(decoderByteArray).into((ImageView) this.findViewById(R.id.iv_profile));
                                } catch (Exception exception) {
                                    ImageView ivProfile = (ImageView) this.findViewById(R.id.iv_profile);
                                    ivProfile.setImageResource(R.drawable.ic_menu_fleet_blue);
                                }
                            }
                            String companyName = this.getSharedPreferenceRepository().getCompanyName();
                            boolean companyNameNotEqualsNull;
                            if (companyName != null && (companyNameNotEqualsNull = ((CharSequence) companyName).length() != 0)) {
                                companyNameNotEqualsNull = false;
                            } else {
                                companyNameNotEqualsNull = true;
                            }

                            if (!companyNameNotEqualsNull) {
                                TextView tvSubTitle = (TextView) this.findViewById(R.id.tv_profile_subtitle);

                                tvSubTitle.setText(companyName);
                                TextView intTvSubTitle = (TextView) this.findViewById(R.id.tv_profile_subtitle);
                                int visibilityInt = View.VISIBLE;
                                intTvSubTitle.setVisibility(visibilityInt);

                            } else {
                                TextView tvSubTitle = (TextView) this.findViewById(R.id.tv_profile_subtitle);
                                int visibilityGone = View.GONE;
                                tvSubTitle.setVisibility(visibilityGone);
                            }
                        } else {
                            // CAPTIVE and HOME each use the image or their own icon, and both
                            // always hide the subtitle.
                            boolean profTypeCaptive = profileTypeUpperCase.contentEquals("CAPTIVE");
                            int profDrawableLoad = R.drawable.ic_menu_captive_blue;
                            if (profTypeCaptive) {
                                boolean imageNotEmpty;
                                if (imageData != null && (imageNotEmpty = ((CharSequence) imageData).length() != 0)) {
                                    imageNotEmpty = false;
                                } else {
                                    imageNotEmpty = true;
                                }
                                if (imageNotEmpty) {
                                    ImageView ivProfile = (ImageView) this.findViewById(R.id.iv_profile);
                                    ivProfile.setImageResource(R.drawable.ic_menu_captive_blue);
                                } else {
                                    try {
                                        byte[] decoderByteArray = Base64.decode(imageData, 0);
                                        ImageView ivProfile = (ImageView) this.findViewById(R.id.iv_profile);
                                        RequestBuilder requestBuilder = (RequestBuilder) Glide
                                                .with(ivProfile.getContext()).asBitmap().circleCrop();
                                        requestBuilder.load(decoderByteArray).into((ImageView) this.findViewById(R.id.iv_profile));
                                    } catch (Exception exception) {
                                        ImageView ivProfile = (ImageView) this.findViewById(R.id.iv_profile);
                                        ivProfile.setImageResource(profDrawableLoad);
                                    }
                                }
                                TextView tvSubTitle = (TextView) this.findViewById(R.id.tv_profile_subtitle);
                                int visibilityGone = View.GONE;
                                tvSubTitle.setVisibility(visibilityGone);
                            } else {
                                String profType1 = "HOME";
                                boolean profTypeHOME = profileTypeUpperCase.contentEquals(profType1);
                                if (profTypeHOME) {
                                    boolean imageNotEmpty;
                                    if (imageData != null && (imageNotEmpty = ((CharSequence) imageData).length() != 0)) {
                                        imageNotEmpty = false;
                                    } else {
                                        imageNotEmpty = true;
                                    }
                                    if (imageNotEmpty) {
                                        ((ImageView) this.findViewById(R.id.iv_profile)).setImageResource
                                                (R.drawable.ic_menu_home_blue);
                                    } else {
                                        try {
                                            byte[] decoderByteArray = Base64.decode(imageData, 0);
                                            ImageView ivProfile = (ImageView) this.findViewById(R.id.iv_profile);
                                            RequestBuilder requestBuilder = (RequestBuilder) Glide
                                                    .with(ivProfile.getContext()).asBitmap().circleCrop();
                                            requestBuilder.load(decoderByteArray).into((ImageView) this.findViewById(R.id.iv_profile));
                                        } catch (Exception exception) {
                                            ImageView ivProfile = (ImageView) this.findViewById(R.id.iv_profile);
                                            ivProfile.setImageResource(R.drawable.ic_menu_home_blue);
                                        }
                                    }
                                    TextView tvSubTitle = (TextView) this.findViewById(R.id.tv_profile_subtitle);
                                    int visibilityGone = View.GONE;
                                    tvSubTitle.setVisibility(visibilityGone);
                                } else {
                                    String profType2 = "HOUSING_SOCIETY";
                                    boolean profTypeHousingSociety =
                                            profileTypeUpperCase.contentEquals(profType2);
                                    // HOUSING_SOCIETY shows the company subtitle in the same way
                                    // as CORPORATE and FLEET.
                                    if (profTypeHousingSociety) {
                                        boolean imageNotEmpty;
                                        if (imageData != null && (imageNotEmpty = ((CharSequence) imageData).length() != 0)) {
                                            imageNotEmpty = false;
                                        } else {
                                            imageNotEmpty = true;
                                        }
                                        if (imageNotEmpty) {
                                            ((ImageView) this.findViewById(R.id.iv_profile)).setImageResource
                                                    (R.drawable.ic_housing_blue);
                                        } else {
                                            try {
                                                byte[] decoderByteArray = Base64.decode(imageData, 0);
                                                ImageView ivProfile = (ImageView) this.findViewById(R.id.iv_profile);
                                                RequestBuilder requestBuilder = (RequestBuilder) Glide
                                                        .with(ivProfile.getContext()).asBitmap().circleCrop();
                                                requestBuilder.load(decoderByteArray).into((ImageView) this.findViewById(R.id.iv_profile));
                                            } catch (Exception exception) {
                                                ImageView ivProfile = (ImageView) this.findViewById(R.id.iv_profile);
                                                ivProfile.setImageResource(R.drawable.ic_housing_blue);
                                            }
                                        }
                                        String companyName = this.getSharedPreferenceRepository().getCompanyName();
                                        boolean companyNameNotEqualsNull;
                                        if (companyName != null && (companyNameNotEqualsNull = ((CharSequence) companyName).length() != 0)) {
                                            companyNameNotEqualsNull = false;
                                        } else {
                                            companyNameNotEqualsNull = true;
                                        }

                                        if (!companyNameNotEqualsNull) {
                                            TextView tvSubTitle = (TextView) this.findViewById(R.id.tv_profile_subtitle);
                                            tvSubTitle.setText(companyName);
                                            TextView intTvSubTitle = (TextView) this.findViewById(R.id.tv_profile_subtitle);
                                            int visibilityVisible = View.VISIBLE;
                                            intTvSubTitle.setVisibility(visibilityVisible);
                                        } else {
                                            TextView tvSubTitle = (TextView) this.findViewById(R.id.tv_profile_subtitle);
                                            int visibilityGone = View.GONE;
                                            tvSubTitle.setVisibility(visibilityGone);
                                        }
                                    } else {

                                        // Any other non-empty type gets the generic icon and no
                                        // subtitle, even when an image exists.
                                        ImageView ivProfile = (ImageView) this.findViewById(R.id.iv_profile);
                                        ivProfile.setImageResource(R.drawable.ic_menu_other_blue);
                                        TextView tvSubTitle = (TextView) this.findViewById(R.id.tv_profile_subtitle);
                                        int visibilityGone = View.GONE;
                                        tvSubTitle.setVisibility(visibilityGone);
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                ((ImageView) this.findViewById(R.id.iv_profile)).setImageResource(R.drawable.ic_menu_public_blue);
                TextView tvSubTitle = (TextView) this.findViewById(R.id.tv_profile_subtitle);
                tvSubTitle.setVisibility(View.GONE);
            }

        } else {
            // Guest header: welcome text, guest icon, no subtitle.
            ImageView ivProfile = (ImageView) ActivityViewHelper.setTextAndFindView(this, R.string.welcome_guest, (TextView) this.findViewById(R.id.tv_profile_name), R.id.iv_profile);
            ivProfile.setImageResource(R.drawable.ic_menu_guest_blue);
            TextView tvSubTitle = (TextView) this.findViewById(R.id.tv_profile_subtitle);
            int visibilityGone = View.GONE;
            tvSubTitle.setVisibility(visibilityGone);
        }

        // Read again here because the header's upper-cased copy only exists inside the signed-in
        // branch.
        String pType = this.getSharedPreferenceRepository().getProfileType();
        String profileTypeUpperCase = pType == null ? null : pType.toUpperCase();
        String myAccountStringValue = this.getString(R.string.my_account);
        Intrinsics.checkNotNullExpressionValue(myAccountStringValue, "getString(R.string.my_account)");
        // The first five entries are added for every profile and for guests, in this order.
        menuList.add(new DrawerItem(R.drawable.ic_account, myAccountStringValue, 0, 4));

        String welviViaStringValue = this.getString(R.string.charging_history);
        Intrinsics.checkNotNullExpressionValue(welviViaStringValue, "getString(R.string.charging_history)");
        menuList.add(new DrawerItem(R.drawable.ic_charging_history, welviViaStringValue, 0, 4));

        String myVehiclesStringValue = this.getString(R.string.my_vehicles);
        Intrinsics.checkNotNullExpressionValue(myVehiclesStringValue, "getString(R.string.my_vehicles)");
        menuList.add(new DrawerItem(R.drawable.ic_vehicle, myVehiclesStringValue, 0, 4));

        String rfidCardsStringValue = this.getString(R.string.rfid_cards);
        Intrinsics.checkNotNullExpressionValue(rfidCardsStringValue, "getString(R.string.rfid_cards)");
        menuList.add(new DrawerItem(R.drawable.ic_rfid, rfidCardsStringValue, 0, 4));

        String myUsageStringValue = this.getString(R.string.my_usage);
        Intrinsics.checkNotNullExpressionValue(myUsageStringValue, "getString(R.string.my_usage)");
        menuList.add(new DrawerItem(R.drawable.ic_usage, myUsageStringValue, 0, 4));

        // Number of bookings that are scheduled or currently charging
        int scheduledBookingsCount;
        try {

            StationViewModel homeViewModel = this.getHomeViewModel();
            // Reads the stream's current value directly, without observing. A null or empty list
            // gives a count of 0.
            Collection advanceBookingsList = (Collection) homeViewModel.advanceBookingsLiveData.getValue();
            boolean advanceBookingsListEmpty = advanceBookingsList == null ||
                    advanceBookingsList.isEmpty();
            if (!advanceBookingsListEmpty) {
                StationViewModel hvm2 = this.getHomeViewModel();
                LiveData advanceBookingList = hvm2.advanceBookingsLiveData;
                Iterable bookings = advanceBookingList == null ? null : (ArrayList) advanceBookingList.getValue();
                if (bookings != null) {
                    ArrayList<Object> scheduledBookings = new ArrayList<>();
                    for (Object advanceBooking : bookings) {
                        GetAllAdvancedBookingResponse.AdvanceBooking advanceBookingItem =
                                (GetAllAdvancedBookingResponse.AdvanceBooking) advanceBooking;
                        // Case-sensitive match on two statuses. E.g. SCHEDULED, COMPLETED and
                        // SCHEDULED_CHARGING_IN_PROGRESS give a count of 2.
                        if (StringsKt.equals(advanceBookingItem.getBookingStatus(), "SCHEDULED", false)
                                || StringsKt.equals(advanceBookingItem.getBookingStatus(),
                                        "SCHEDULED_CHARGING_IN_PROGRESS", false)) {
                            scheduledBookings.add(advanceBooking);
                        }
                    }
                    scheduledBookingsCount = scheduledBookings.size();
                } else {
                    scheduledBookingsCount = 0;
                }
            } else {
                scheduledBookingsCount = 0;
            }
        } catch (Exception exception) {
            // Any failure while reading, such as an element of another type, shows no count.
            scheduledBookingsCount = 0;
        }

        // Compared without case, so "home" counts as HOME. A null type does not, and gets the
        // non-home entries.
        boolean homeProfile = StringsKt.equals("HOME", profileTypeUpperCase, true);

        if (!homeProfile) {
            String preferredLocationsStringValue = this.getString(R.string.preferred_locations);
            Intrinsics.checkNotNullExpressionValue(preferredLocationsStringValue, "getString(R.string.preferred_locations)");
            menuList.add(new DrawerItem(R.drawable.ic_preferred_loc, preferredLocationsStringValue, 0, 4));

            String paymentMethodsStringValue = this.getString(R.string.payment_methods);
            Intrinsics.checkNotNullExpressionValue(paymentMethodsStringValue, "getString(R.string.payment_methods)");
            menuList.add(new DrawerItem(R.drawable.ic_payment, paymentMethodsStringValue, 0, 4));

            String myBookingsStringValue = this.getString(R.string.my_bookings);
            Intrinsics.checkNotNullExpressionValue(myBookingsStringValue, "getString(R.string.my_bookings)");
            // Only this entry carries the booking count. The HOME scheduled-sessions entry always
            // gets 0.
            DrawerItem myBookings = new DrawerItem(R.drawable.ic_book_session, myBookingsStringValue, scheduledBookingsCount);
            menuList.add(myBookings);
        } else {
            String prileRiaStringValue = this.getString(R.string.scheduled_sessions);
            Intrinsics.checkNotNullExpressionValue(prileRiaStringValue, "getString(R.string.scheduled_sessions)");
            DrawerItem myBookings = new DrawerItem(R.drawable.ic_book_session,
                    prileRiaStringValue, 0);
            menuList.add(myBookings);
        }

        String helpAndSupportStringValue = this.getString(R.string.help_amp_support);
        Intrinsics.checkNotNullExpressionValue(helpAndSupportStringValue, "getString(R.string.help_amp_support)");
        // Help comes last for every profile. It is the only entry onItemClick opens without the
        // guest check.
        menuList.add(new DrawerItem(R.drawable.ic_help, helpAndSupportStringValue, 0, 4));

        RecyclerView navigationRecyclerView = mNavigationRecyclerView;
        if (navigationRecyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mNavigationRecyclerView");
            throw null;
        } else {
            RecyclerView menuListRecyclerView = navigationRecyclerView;
            boolean reverseLayout = false;
            // Orientation 1 is LinearLayoutManager.VERTICAL, without reversed layout.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, reverseLayout);
            menuListRecyclerView.setLayoutManager(linearLayoutManager);

            menuListRecyclerView.setVisibility(View.VISIBLE);

            // A new adapter is built on each call, so calling this method again rebuilds the whole
            // menu with this activity as item listener.
            DrawerAdapter drawerAdapter = new DrawerAdapter(menuList, this, this);
            menuListRecyclerView.setAdapter(drawerAdapter);
        }
    }

    /**
     * Installs the toolbar as action bar and wires the drawer toggle with a custom up indicator.
     * The default hamburger is turned off, and the indicator is either the profile image scaled
     * into a small box or a stock icon. Toolbar navigation clicks go to ClickHandler. Guests get
     * static guest text in the search view.
     */
    public final void setupToolbar() {
        View toolbarFindViewById = findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbarFindViewById, "findViewById(R.id.toolbar)");
        Toolbar toolbar = (Toolbar) toolbarFindViewById;
        this.setSupportActionBar(toolbar);
        View drawerFindViewById = this.findViewById(R.id.drawer_layout);
        Intrinsics.checkNotNullExpressionValue(drawerFindViewById, "findViewById(R.id.drawer_layout)");
        DrawerLayout drawerLayout = (DrawerLayout) drawerFindViewById;
        String profileImageString = this.profileImageBase64;
        String imageData = profileImageString == null ? null : StringsKt.substringAfter(profileImageString, ",", profileImageString);
        String profType = this.getSharedPreferenceRepository().getProfileType();
        String profTypePublic = "PUBLIC";
        ActionBarDrawerToggle actionBarHamBurgerIcon = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(actionBarHamBurgerIcon);
        // The toggle starts in the drawer's current open or closed state.
        actionBarHamBurgerIcon.syncState();
        // With the drawer indicator off, ActionBarDrawerToggle shows the home-as-up indicator and
        // sends navigation clicks to the listener set next. ClickHandler therefore decides what a
        // tap on the icon does.
        actionBarHamBurgerIcon.setDrawerIndicatorEnabled(false);
        actionBarHamBurgerIcon.setToolbarNavigationClickListener(new ClickHandler(drawerLayout, this));

        // True when the image is null or empty, which keeps the stock icon.
        boolean imageDataNotEmpty;
        if (imageData != null && (imageDataNotEmpty = ((CharSequence) imageData).length() != 0)) {
            imageDataNotEmpty = false;
        } else {
            imageDataNotEmpty = true;
        }
        if (imageDataNotEmpty) {
            actionBarHamBurgerIcon.setHomeAsUpIndicator(drawerLayout.getResources()
                    .getDrawable(R.drawable.ic_profile_hamburger));
        } else if (StringsKt.equals(profTypePublic, profType, true)) {
            // PUBLIC profiles keep the stock icon even when an image exists, compared without
            // case.
            actionBarHamBurgerIcon.setHomeAsUpIndicator(drawerLayout.getResources()
                    .getDrawable(R.drawable.ic_profile_hamburger));
        } else {
            try {
                // The decoded bytes load asynchronously, so the indicator changes only when
                // onResourceReady runs. A decode failure falls back to the stock icon at once.
                byte[] decoderByteArray = Base64.decode(imageData, 0);
                RequestBuilder requestBuilderFromModel = (RequestBuilder) Glide.with(this).asBitmap().circleCrop();
                requestBuilderFromModel.load(decoderByteArray).into(new CustomTarget() {
                    @Override
                    public void onResourceReady(Object o, Transition transition) {
                        Bitmap resource = (Bitmap) o;
                        Intrinsics.checkNotNullParameter(resource, "resource");
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        // Width over height; e.g. 140 by 70 gives 2.0.
                        float aspectRatio = (float) width / (float) height;

                        // Fit the image into a 70 x 70 box, keeping its aspect ratio
                        int finalWidth = 70;
                        int finalHeight = 70;
                        float boxRatio = (float) finalWidth / (float) finalHeight;
                        // When the box's ratio is larger than the image's, the height stays and
                        // the width shrinks; otherwise the width stays. E.g. 140 by 70 (2.0
                        // against 1.0) gives 70 by 35, and 50 by 100 (0.5) gives 35 by 70.
                        if (boxRatio > aspectRatio) {
                            finalWidth = (int) ((float) finalHeight * aspectRatio);
                        } else {
                            finalHeight = (int) ((float) finalWidth / aspectRatio);
                        }

                        Bitmap bitmap = Bitmap.createScaledBitmap(resource, finalWidth,
                                finalHeight, true);
                        Intrinsics.checkNotNullExpressionValue(bitmap, "createScaledBitmap(image\u2026Width, finalHeight, true)");
                        // createScaledBitmap takes pixel sizes. The drawable is built with this
                        // activity's resources so it uses the display density.
                        actionBarHamBurgerIcon.setHomeAsUpIndicator(new BitmapDrawable(HomeActivity.this.getResources(), bitmap));
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                });
            } catch (Exception exception) {
                actionBarHamBurgerIcon.setHomeAsUpIndicator(drawerLayout.getResources()
                        .getDrawable(R.drawable.ic_profile_hamburger));
            }
        }

        TextView tvSearch = (TextView) toolbar.findViewById(R.id.tv_search_view);
        StationViewModel hvm2 = this.getHomeViewModel();
        // Guests get static guest text and no listener here, so onClick's search branch cannot
        // start for them.
        if (hvm2.isSessionExpired()) {
            tvSearch.setText(this.getString(R.string.guest));
        } else {
            tvSearch.setOnClickListener(this);
        }
    }

    /**
     * Shows one coachmark overlay for the given key, placed over its target view, and gives its
     * button a HomeClickListener code. When that mark was already seen, some keys move on: menu,
     * profile switch and filter post the next key to coachmarkLiveData, and payments calls RFID
     * directly. Nothing happens unless at least one of the six stored flags is FALSE.
     */
    public final void showCoachmark(String coachType) {
        String profType = this.getSharedPreferenceRepository().getProfileType();
        String profTypeHome = "HOME";
        Boolean rfidShown = this.getSharedPreferenceRepository().getRfidCoachmarkShown();
        Boolean paymentsShown = this.getSharedPreferenceRepository().getPaymentsCoachmarkShown();
        Boolean menuShown = this.getSharedPreferenceRepository().getMenuCoachmarkShown();
        Boolean profileSwitchShown = this.getSharedPreferenceRepository().getProfileSwitchCoachmarkShown();
        Boolean filterShown = this.getSharedPreferenceRepository().getFilterCoachmarkShown();
        Boolean scanQrShown = this.getSharedPreferenceRepository().getScanQrCoachmarkShown();

        // A null flag is not FALSE, so a flag that was never stored does not count as pending.
        boolean isCoachmarkAvailable = Intrinsics.areEqual(rfidShown, Boolean.FALSE)
                || Intrinsics.areEqual(paymentsShown, Boolean.FALSE)
                || Intrinsics.areEqual(menuShown, Boolean.FALSE)
                || Intrinsics.areEqual(profileSwitchShown, Boolean.FALSE)
                || Intrinsics.areEqual(filterShown, Boolean.FALSE)
                || Intrinsics.areEqual(scanQrShown, Boolean.FALSE);

        if (!isCoachmarkAvailable) {
            return;
        }

        DrawerLayout drawerLayout = (DrawerLayout) this.findViewById(R.id.drawer_layout);
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        drawerLayout.getMeasuredHeight();

        Rect rectangle = new Rect();
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rectangle);
        // Top of the visible window frame, used as the status bar height to move global
        // coordinates into the overlay's space. E.g. a target at global top 180 with a 60 px
        // offset is drawn at 120.
        int statusBarHeight = rectangle.top;

        String coachRFIDDrawer = "COACHMARKS_RFID";
        String coachFilter = "COACHMARKS_FILTER";
        String coachSearch = "COACHMARKS_SCANQR";
        String coachFlow = "COACHMARKS_PROFILE_SWITCH";
        switch (coachType) {
            case "COACHMARKS_PROFILE_SWITCH":
                if (Intrinsics.areEqual(this.getSharedPreferenceRepository().getProfileSwitchCoachmarkShown(), Boolean.FALSE)) {
                    ConstraintLayout switchLayout = (ConstraintLayout) this.findViewById(R.id.profile_switcher_container);
                    Rect rect = new Rect();
                    switchLayout.getGlobalVisibleRect(rect);
                    rect.top -= statusBarHeight;
                    rect.bottom -= statusBarHeight;
                    Logger.d(" Coach mark  Top : " + rect.top);
                    Logger.d(" Coach mark  Bottom  : " + rect.bottom);

                    View coachmarkInfoView = this.findViewById(R.id.profile_switch_coachmark);
                    CoachmarkOverlayView coachmarkOverlayView =
                            (CoachmarkOverlayView) coachmarkInfoView.findViewById(R.id.coachmarkoverlay);
                    // Shape 1 with the switcher's bounds and radius 50. The menu mark uses shape 0
                    // on the same bounds.
                    coachmarkOverlayView.setShape(1);
                    RectF targetRect = new RectF(rect);
                    coachmarkOverlayView.setTargetRect(targetRect);
                    coachmarkOverlayView.setRadius(50.0F);
                    coachmarkOverlayView.invalidate();
                    coachmarkOverlayView.requestLayout();

                    View infoView = this.findViewById(R.id.profile_switch_coachmark);
                    infoView.setVisibility(View.VISIBLE);
                    infoView = this.findViewById(R.id.profile_switch_coachmark);
                    Button coachGotIt = (Button) infoView.findViewById(R.id.action_button_coachmark);
                    coachGotIt.setOnClickListener(new HomeClickListener(this, 7));
                } else {
                    // Already seen: moves on to the filter mark.
                    StationViewModel hvm = this.getHomeViewModel();
                    hvm.coachmarkLiveData.postValue(coachFilter);
                }
                break;
            case "COACHMARKS_PAYMENTS_DRAWER":
                // HOME profiles return early for the payments, RFID, filter and scan QR marks. The
                // comparison is exact and case-sensitive, so "home" does not return here.
                if (profType != null && profType.equals(profTypeHome)) {
                    return;
                } else if (Intrinsics.areEqual(this.getSharedPreferenceRepository().getPaymentsCoachmarkShown(), Boolean.FALSE)) {
                    // The payments and RFID marks share the top overlay and the title views. Each
                    // shows its own overlay_2 and overlay_3 pair and hides the other's.
                    ConstraintLayout coachmarkTop = (ConstraintLayout) this.findViewById(R.id.coachmark_overlay_top);
                    coachmarkTop.setVisibility(View.VISIBLE);
                    LinearLayout coachmarkVisibility = (LinearLayout) this.findViewById(R.id.coachmark_overlay_2);
                    coachmarkVisibility.setVisibility(View.VISIBLE);
                    FrameLayout coachmarkOverlayLayout = (FrameLayout) this.findViewById(R.id.coachmark_overlay_3);
                    coachmarkOverlayLayout.setVisibility(View.VISIBLE);
                    LinearLayout coachmarkRFIDOverlay = (LinearLayout) this.findViewById(R.id.coachmark_overlay_2_rfid);
                    coachmarkRFIDOverlay.setVisibility(View.GONE);
                    ConstraintLayout csCenterLayout = (ConstraintLayout) this.findViewById(R.id.coachmark_overlay_center);
                    csCenterLayout.setVisibility(View.VISIBLE);

                    FrameLayout csCenterRFIDOverlay = (FrameLayout) this.findViewById(R.id.coachmark_overlay_3_rfid);
                    csCenterRFIDOverlay.setVisibility(View.GONE);
                    FrameLayout csMainLayout = (FrameLayout) this.findViewById(R.id.coachmark_transparent_area);
                    csMainLayout.setVisibility(View.VISIBLE);

                    TextView coachTitleTV = (TextView) this.findViewById(R.id.coach_title_nav);
                    coachTitleTV.setText("Payment Methods");

                    TextView coachSubtitleTV = (TextView) this.findViewById(R.id.content_description_nav);
                    coachSubtitleTV.setText("Now along with Paytm, you can also use Tata Power EZ charge account to pay money for charging your EV.");

                    Button buttonCoach = (Button) this.findViewById(R.id.button_coach_payment);

                    buttonCoach.setOnClickListener(new HomeClickListener(this, 9));
                } else {
                    // Already seen: shows the RFID mark in this same call rather than through
                    // coachmarkLiveData.
                    this.showCoachmark(coachRFIDDrawer);
                }
                break;
            case "COACHMARKS_MENU":
                if (Intrinsics.areEqual(this.getSharedPreferenceRepository().getMenuCoachmarkShown(), Boolean.FALSE)) {
                    ConstraintLayout switchLayout = (ConstraintLayout) this.findViewById(R.id.profile_switcher_container);
                    Rect rect = new Rect();
                    switchLayout.getGlobalVisibleRect(rect);
                    rect.top -= statusBarHeight;
                    rect.bottom -= statusBarHeight;
                    // Midpoint of the switcher's height and half of its left edge. E.g. top 100,
                    // bottom 160 and left 200 give centerY 130 and centerX 100.
                    int centerY = rect.top + (rect.bottom - rect.top) / 2;
                    int centerX = rect.left / 2;

                    View menuCoachmarkView = this.findViewById(R.id.menu_coachmark);
                    CoachmarkOverlayView coachmarkOverlayView =
                            (CoachmarkOverlayView) menuCoachmarkView.findViewById(R.id.coachmarkoverlay);
                    coachmarkOverlayView.setShape(0);
                    RectF targetRect = new RectF(rect);
                    coachmarkOverlayView.setTargetRect(targetRect);
                    coachmarkOverlayView.setRadius(50.0F);
                    coachmarkOverlayView.centerX = centerX;
                    coachmarkOverlayView.centerY = centerY;
                    coachmarkOverlayView.invalidate();
                    coachmarkOverlayView.requestLayout();

                    // The overlay is set up either way, but it is shown and its button wired only
                    // when filter_button_home exists in the layout.
                    ImageView nullCheckImgView = (ImageView) this.findViewById(R.id.filter_button_home);
                    if (nullCheckImgView != null) {
                        View coachMarkView = this.findViewById(R.id.menu_coachmark);
                        coachMarkView.setVisibility(View.VISIBLE);

                        View coachMarkView2 = this.findViewById(R.id.menu_coachmark);
                        Button coachGotIt = (Button) coachMarkView2.findViewById(R.id.action_button_coachmark);
                        coachGotIt.setOnClickListener(new HomeClickListener(this, 4));
                    }
                } else {
                    // Already seen: moves on to the profile-switch mark.
                    StationViewModel hvm = this.getHomeViewModel();
                    hvm.coachmarkLiveData.postValue(coachFlow);
                }
                break;
            case "COACHMARKS_RFID":
                if (profType != null && profType.equals(profTypeHome)) {
                    return;
                } else if (Intrinsics.areEqual(this.getSharedPreferenceRepository().getRfidCoachmarkShown(), Boolean.FALSE)) {
                    ConstraintLayout coachmarkTop = (ConstraintLayout) this.findViewById(R.id.coachmark_overlay_top);
                    coachmarkTop.setVisibility(View.VISIBLE);
                    LinearLayout coachmarkMainLayout = (LinearLayout) this.findViewById(R.id.coachmark_overlay_2);
                    coachmarkMainLayout.setVisibility(View.GONE);
                    FrameLayout coachmarkMainLayout_3 = (FrameLayout) this.findViewById(R.id.coachmark_overlay_3);
                    coachmarkMainLayout_3.setVisibility(View.GONE);
                    LinearLayout coachmarkOverlay2RFIDMainLayout = (LinearLayout) this.findViewById(R.id.coachmark_overlay_2_rfid);
                    coachmarkOverlay2RFIDMainLayout.setVisibility(View.VISIBLE);
                    FrameLayout coachmarkOverlayRFIDMainLayout_3 = (FrameLayout) this.findViewById(R.id.coachmark_overlay_3_rfid);
                    coachmarkOverlayRFIDMainLayout_3.setVisibility(View.VISIBLE);
                    ConstraintLayout rfidCenterMainLayout = (ConstraintLayout) this.findViewById(R.id.coachmark_overlay_center_rfid);
                    rfidCenterMainLayout.setVisibility(View.VISIBLE);

                    FrameLayout rfidMainLayout_3 = (FrameLayout) this.findViewById(R.id.rfid_item_transparent_view);
                    rfidMainLayout_3.setVisibility(View.VISIBLE);
                    TextView coachTitleTV = (TextView) this.findViewById(R.id.coach_title_nav);
                    coachTitleTV.setText("EZ Charge Card");

                    TextView coachSubtitleTV = (TextView) this.findViewById(R.id.content_description_nav);
                    coachSubtitleTV.setText("Now you can also use EZ Charge Card to start and stop a charging session just by flashing it to the charger");

                    Button buttonCoach = (Button) this.findViewById(R.id.button_coach_rfid);

                    buttonCoach.setOnClickListener(new HomeClickListener(this, 8));
                }

                // When the RFID mark was already seen, the chain stops here without posting
                // another key.
                break;
            case "COACHMARKS_FILTER":
                if (profType != null && profType.equals(profTypeHome)) {
                    return;
                } else if (Intrinsics.areEqual(this.getSharedPreferenceRepository().getFilterCoachmarkShown(), Boolean.FALSE)) {
                    ImageView imgView = (ImageView) this.findViewById(R.id.filter_button_home);
                    Rect rect = new Rect();
                    imgView.getGlobalVisibleRect(rect);
                    int centerX = rect.centerX();
                    // A circle of radius 60 centred on the filter button, moved up by the status
                    // bar height.
                    int centerY = rect.centerY() - statusBarHeight;
                    View menuCoachmark = this.findViewById(R.id.filter_coachmark);
                    CoachmarkOverlayView coachmarkOverlayView =
                            (CoachmarkOverlayView) menuCoachmark.findViewById(R.id.coachmarkoverlay);
                    coachmarkOverlayView.setRadius(60.0F);
                    coachmarkOverlayView.centerX = centerX;
                    coachmarkOverlayView.centerY = centerY;
                    coachmarkOverlayView.invalidate();
                    coachmarkOverlayView.requestLayout();
                    View coachMark = this.findViewById(R.id.filter_coachmark);
                    coachMark.setVisibility(View.VISIBLE);

                    View coachMark2 = this.findViewById(R.id.filter_coachmark);
                    Button button = (Button) coachMark2.findViewById(R.id.action_button_coachmark);
                    button.setOnClickListener(new HomeClickListener(this, 5));
                } else {
                    // Already seen: moves on to the scan QR mark, the last key in the posted
                    // chain.
                    StationViewModel hvm = this.getHomeViewModel();
                    hvm.coachmarkLiveData.postValue(coachSearch);
                }
                break;
            case "COACHMARKS_SCANQR":
                if (profType != null && profType.equals(profTypeHome)) {
                    return;
                } else if (Intrinsics.areEqual(this.getSharedPreferenceRepository().getScanQrCoachmarkShown(), Boolean.FALSE)) {
                    View scanQRCoachMark = this.findViewById(R.id.scanQr_coachmark);
                    scanQRCoachMark.setVisibility(View.VISIBLE);

                    View scanQrCoachmark = this.findViewById(R.id.scanQr_coachmark);
                    Button coachGotIt = (Button) scanQrCoachmark.findViewById(R.id.button_coach);
                    coachGotIt.setOnClickListener(new HomeClickListener(this, 6));
                }
                // A scan QR mark that was already seen ends the chain with no further post.
                break;
            default:
                break;
        }
    }


    /**
     * Shows a cancelable sheet with the pending-payment title and description and a pay button
     * whose text includes amount. Tapping the button opens PayNegativeBalanceActivity. amount must
     * not be null: checkNotNull throws before any UI is built.
     */
    public final void showPendingPaymentDialog(String amount) {
        String title = this.getString(R.string.payment_pending);
        String errorMsg = this.getString(R.string.pending_payment_desc);
        Intrinsics.checkNotNullExpressionValue(errorMsg, "getString(R.string.pending_payment_desc)");
        Object[] formatArgs = new Object[1];
        Intrinsics.checkNotNull(amount);
        formatArgs[0] = amount;
        // amount is the single format argument of the proceed_to_pay_amount resource.
        String amountToPay = this.getString(R.string.proceed_to_pay_amount, formatArgs);

        Intrinsics.checkNotNullExpressionValue(amountToPay, "getString(R.string.proce\u2026_amount,pendingPayment!!)");

        CancelableErrorSheet.CancelableErrorListener listener = new CancelableErrorSheet.CancelableErrorListener() {
            @Override
            public void onClick() {
                HomeActivity.this.startActivity(new Intent(HomeActivity.this,
                        PayNegativeBalanceActivity.class));
            }
        };
        CancelableErrorSheet errorSheet = new CancelableErrorSheet();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE_TEXT_STRING", title);
        bundle.putString("DESC_TEXT_STRING", errorMsg);
        bundle.putString("OK_BTN_TEXT_STRING", amountToPay);
        // Colours are passed as resource ids, not resolved colour values.
        bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
        bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
        errorSheet.setArguments(bundle);
        errorSheet.listener = listener;
        // Shown with a null tag, so findFragmentByTag cannot find this sheet later.
        errorSheet.show(this.getSupportFragmentManager(), null);
    }

    /**
     * Gives dagger.android the injector for this activity's fragments. It throws when injection
     * has not run yet.
     */
    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        DispatchingAndroidInjector<Fragment> injector = this.fragmentDispatchingAndroidInjector;
        if (injector != null) {
            return injector;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentDispatchingAndroidInjector");
            throw null;
        }
    }

    /**
     * Posts refreshRunnable after 60 seconds when the view model reports advance bookings and
     * after 120 otherwise; e.g. 60 * 1000 gives a delay of 60000 ms. onPause removes every pending
     * run of it.
     */
    public final void scheduleRefresh() {
        isRefreshScheduled = true;
        // Interval in seconds
        long refreshInterval;
        StationViewModel hvm = this.getHomeViewModel();
        if (hvm.hasAdvanceBookings) {
            refreshInterval = 60;
        } else {
            refreshInterval = 120;
        }
        Handler handler = refreshHandler;
        // Before onCreate the handler is null, so nothing is posted, though the flag is already
        // set to true.
        if (handler != null) {
            handler.postDelayed(refreshRunnable, refreshInterval * 1000);
        }
    }

    /**
     * Hands BaseActivity the same StationViewModel this activity uses. It throws before onCreate.
     */
    @Override
    public BaseViewModel getViewModel() {
        return this.getHomeViewModel();
    }

    /**
     * Non-null accessor for mHomeViewModel. It throws UninitializedPropertyAccessException when
     * called before onCreate assigns the field.
     */
    private StationViewModel getHomeViewModel() {
        StationViewModel hvm = this.mHomeViewModel;
        if (hvm != null) {
            return hvm;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mHomeViewModel");
            throw null;
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    /**
     * Non-null accessor for the injected session store. It throws while injection has not run.
     */
    public final SessionStore getSharedPreferenceRepository() {
        SessionStore repository = this.sharedPreferenceRepository;
        if (repository != null) {
            return repository;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferenceRepository");
            throw null;
        }
    }

    /**
     * Same rule as the housing check in onCreate. A present status key decides by its boolean
     * value; otherwise the mere presence of IS_FROM_HOME_CHARGER gives true. No extras at all give
     * false.
     */
    public final boolean isFromHomeCharger() {
        if (this.getIntent().getExtras() != null) {
            return this.getIntent().getExtras().containsKey("IS_FROM_VIEW_CHARGING_STATUS_FROM_HOME_CHARGER") ?
                    this.getIntent().getExtras().getBoolean("IS_FROM_VIEW_CHARGING_STATUS_FROM_HOME_CHARGER") : this.getIntent().getExtras().containsKey("IS_FROM_HOME_CHARGER");
        } else {
            return false;
        }
    }

    /**
     * Home charger list: ChargerListFragment, with search and filter invisible (their space kept)
     * and direction and QR scan gone.
     */
    public final void showHomeFragment() {
        this.changeFragment(ChargerListFragment.class);
        ImageView searchButtonHome = (ImageView) this.findViewById(R.id.search_button_home);
        searchButtonHome.setVisibility(View.INVISIBLE);
        ImageView filterButtonHome = (ImageView) this.findViewById(R.id.filter_button_home);
        filterButtonHome.setVisibility(View.INVISIBLE);
        ImageView directionButtonHome = (ImageView) this.findViewById(R.id.direction_button_home);
        directionButtonHome.setVisibility(View.GONE);
        ConstraintLayout clScanQrCode = (ConstraintLayout) this.findViewById(R.id.cl_scan_qr_code);
        clScanQrCode.setVisibility(View.GONE);
    }

    /**
     * Same button visibilities as showHomeFragment, but with HomeChargingFragment in the
     * container.
     */
    public final void showChargingFragment() {
        Class fragmentClass = HomeChargingFragment.class;
        this.changeFragment(fragmentClass);
        ImageView searchButtonHome = (ImageView) this.findViewById(R.id.search_button_home);
        searchButtonHome.setVisibility(View.INVISIBLE);
        ImageView filterButtonHome = (ImageView) this.findViewById(R.id.filter_button_home);
        filterButtonHome.setVisibility(View.INVISIBLE);
        ImageView directionButtonHome = (ImageView) this.findViewById(R.id.direction_button_home);
        directionButtonHome.setVisibility(View.GONE);
        ConstraintLayout clScanQrCode = (ConstraintLayout) this.findViewById(R.id.cl_scan_qr_code);
        clScanQrCode.setVisibility(View.GONE);
    }

    /**
     * Housing view: HomeStationFragment, with search and filter invisible and both direction and
     * QR scan visible.
     */
    public final void showHousingSocietyFragment() {
        Class fragmentClass = HomeStationFragment.class;
        this.changeFragment(fragmentClass);
        ImageView searchButtonHome = (ImageView) this.findViewById(R.id.search_button_home);
        searchButtonHome.setVisibility(View.INVISIBLE);
        ImageView filterButtonHome = (ImageView) this.findViewById(R.id.filter_button_home);
        filterButtonHome.setVisibility(View.INVISIBLE);
        ImageView directionButtonHome = (ImageView) this.findViewById(R.id.direction_button_home);
        directionButtonHome.setVisibility(View.VISIBLE);

        ConstraintLayout clScanQrCode = (ConstraintLayout) this.findViewById(R.id.cl_scan_qr_code);
        clScanQrCode.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates menu_home into the options menu; returning true lets it show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        MenuInflater menuInflater = this.getMenuInflater();
        Intrinsics.checkNotNullExpressionValue(menuInflater, "menuInflater");
        menuInflater.inflate(R.menu.menu_home, menu);
        return true;
    }

    /**
     * Consumes action_notification by returning true with no other action. Every other item goes
     * to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        return item.getItemId() == R.id.action_notification || super.onOptionsItemSelected(item);
    }

    /**
     * Sets profile_type_tv from the type, upper-cased with the default locale. Known types map to
     * label strings and HOUSING_SOCIETY to fixed text; null or unknown types reach the final
     * statement with other_label. E.g. "fleet" shows fleet_label, and "VIP" shows other_label.
     */
    public final void setProfileType(String profileType) {
        String profileTypeUpper = profileType == null ? null : profileType.toUpperCase();
        int labelTextResID = R.string.other_label;
        if (profileTypeUpper != null) {
            switch (profileTypeUpper) {
                case "CORPORATE":
                    labelTextResID = R.string.corporate_label;
                    ((TextView) this.findViewById(R.id.profile_type_tv)).setText(this.getString(labelTextResID));
                    return;
                case "PUBLIC":
                    labelTextResID = R.string.public_label;
                    ((TextView) this.findViewById(R.id.profile_type_tv)).setText(this.getString(labelTextResID));
                    return;
                case "FLEET":
                    labelTextResID = R.string.fleet_label;
                    ((TextView) this.findViewById(R.id.profile_type_tv)).setText(this.getString(labelTextResID));
                    return;
                case "CAPTIVE":
                    labelTextResID = R.string.captive_label;
                    ((TextView) this.findViewById(R.id.profile_type_tv)).setText(this.getString(labelTextResID));
                    return;
                case "HOUSING_SOCIETY":
                    ((TextView) this.findViewById(R.id.profile_type_tv)).setText("Housing Society");
                    return;
                case "HOME":
                    labelTextResID = R.string.home;
                    ((TextView) this.findViewById(R.id.profile_type_tv)).setText(this.getString(labelTextResID));
                    return;
            }
        }

        ((TextView) this.findViewById(R.id.profile_type_tv)).setText(this.getString(labelTextResID));
    }

    /**
     * Opens LoginActivity and finishes this activity so it leaves the back stack. Guest sign-in
     * and the expired-session footer both use it.
     */
    public final void navigateToLogin() {
        Activity logoutActivity = this;
        Intent intent = new Intent(logoutActivity, LoginActivity.class);
        this.startActivity(intent);
        logoutActivity.finish();
    }

    /**
     * Sets locationRequestCode and builds refreshRunnable. The handler and the view models depend
     * on onCreate and are not touched here.
     */
    public HomeActivity() {
        this.locationRequestCode = 2;
        new Directions("", CollectionsKt.emptyList());
        this.refreshRunnable = new Runnable() {
            @Override
            public void run() {
                // Each run reloads charging locations and then schedules the next run. The loop
                // lasts until onPause removes the pending run.
                StationViewModel hvm = HomeActivity.this.getHomeViewModel();
                hvm.loadChargingLocations();
                HomeActivity.this.scheduleRefresh();
            }
        };
    }

}
