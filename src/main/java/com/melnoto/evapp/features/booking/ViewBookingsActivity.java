/*
 * Lists the user's bookings in tabs and wires the BookingViewModel's streams to observers. These
 * streams carry booking data, cancellation, modification and error events, and each observer is a
 * ViewBookingsObserver told apart by an integer index. Every resume triggers a fresh fetch of
 * bookings from now to seven days ahead, and AdvanceBookingsCallback takes the result. Back hides
 * a visible filter fragment or returns to HomeActivity. showModifyBookingDialog picks the
 * confirmation sheet by the sign of the charge. Fragments hosted here get injected through the
 * Dagger dispatching injector.
 */
package com.melnoto.evapp.features.booking;

import base.ui.BaseActivity;
import base.ui.BaseViewModel;
import base.ui.SingleLiveEvent;
import base.ui.ViewModelFactory;
import app.bottomsheet.AlertBottomSheet;
import app.bottomsheet.HtmlBottomSheet;
import di.ActivityInjector;
import injection.FragmentInjectorHolder;
import observers.PolicyDismissListener;
import app.prefs.SessionStore;
import app.booking.ui.AdvanceBookingsCallback;
import app.booking.ui.BookingFilterFragment;
import app.booking.ui.BookingTabPagerAdapter;
import app.booking.ui.BookingViewModel;
import app.booking.ui.BookingsClickListener;
import app.booking.ui.ViewBookingsObserver;
import app.ui.tooltip.AmountFormatter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.booking.entity.GetAllBookingsRequestEntity;
import com.melnoto.evapp.features.home.HomeActivity;
import com.melnoto.evapp.features.stationdetail.CustomViewPager;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

/**
 * View booking state/activity that shows the booking details of a user and lets user perform modifications/cancellation
 *
 */
public final class ViewBookingsActivity extends BaseActivity implements FragmentInjectorHolder {

    public String bookingPolicy = "";
    public String cancellationPolicy = "";
    public static final int ZERO_CODE = 0;

    /**
     * Handed out by supportFragmentInjector so fragments hosted here can be injected.
     */
    @Inject public DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector;
    @Inject public SessionStore helper;
    @Inject public ViewModelFactory viewModelFactory;

    /**
     * Assigned in onCreate before super.onCreate and read through getBookingsViewModel.
     */
    public BookingViewModel viewModel;

    @Override public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentDispatchingAndroidInjector;
    }

    @Override public BaseViewModel getViewModel() {
        return getBookingsViewModel();
    }

    /**
     * Returns the field as it is, so the result is null until onCreate has assigned it.
     */
    public final BookingViewModel getBookingsViewModel() {
        BookingViewModel vm = viewModel;
        if (vm != null) return vm;
        return null;
    }

    @Override public void onBackPressed() {
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) != null) {
            Fragment fragment =
                getSupportFragmentManager().findFragmentById(android.R.id.content);
            // A visible BookingFilterFragment in the content container is hidden rather than
            // popped, so back closes the filter and keeps this screen open.
            if (fragment instanceof BookingFilterFragment && fragment.isVisible()) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                if (fragmentManager != null) {
                    androidx.fragment.app.FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.hide(fragment);
                    ft.commit();
                }
            } else {
                // Any other fragment there, or a filter that is already hidden, falls through to
                // default back handling.
                super.onBackPressed();
            }
        } else {
            // With no fragment in the content container, back goes to HomeActivity instead of
            // finishing. If HomeActivity is already in the task, CLEAR_TOP with SINGLE_TOP reuses
            // it and finishes the activities above it.
            Intent intent = new Intent(this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    /**
     * Asks the user to confirm a modification, naming the charge in the description. A positive
     * charge such as 150.0 gets an AlertBottomSheet, while zero or a negative amount gets an
     * HtmlBottomSheet. Both receive the same bundle keys and the same listener, so only the sheet
     * type differs.
     */
    public final void showModifyBookingDialog(double chargesToBeCharged,
        HtmlBottomSheet.HtmlListener listener) {
        BottomSheetDialogFragment dialog;
        // The double becomes text through String.valueOf before formatting; for example, 150.0
        // becomes "150.0".
        String desc = getString(R.string.amount_will_be_debited_modification,
            new Object[] { AmountFormatter.formatAmount(String.valueOf(chargesToBeCharged)) });
        if (chargesToBeCharged > 0.0) {
            String okText = getResources().getString(R.string.yes);
            String cancelText = getResources().getString(R.string.no);
            AlertBottomSheet alertSheet = new AlertBottomSheet();
            dialog = alertSheet;
            Bundle bundle = new Bundle();
            bundle.putString("TITLE_TEXT_STRING", "Modify booked session");
            bundle.putString("DESC_TEXT_STRING", desc);
            bundle.putString("OK_BTN_TEXT_STRING", okText);
            bundle.putString("NEGATIVE_BTN_TEXT_STRING", cancelText);
            bundle.putBoolean("HIDE_TITLE", false);
            dialog.setArguments(bundle);
            alertSheet.listener = listener;
        } else {
            String okText = getResources().getString(R.string.yes);
            String cancelText = getResources().getString(R.string.no);
            HtmlBottomSheet htmlSheet = new HtmlBottomSheet();
            dialog = htmlSheet;
            Bundle bundle = new Bundle();
            bundle.putString("TITLE_TEXT_STRING", "Modify booked session");
            bundle.putString("DESC_TEXT_STRING", desc);
            bundle.putString("OK_BTN_TEXT_STRING", okText);
            bundle.putString("NEGATIVE_BTN_TEXT_STRING", cancelText);
            bundle.putBoolean("HIDE_TITLE", false);
            dialog.setArguments(bundle);
            htmlSheet.listener = listener;
        }
        // A null tag is passed, so the chosen sheet is added without a lookup tag.
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        ActivityInjector.inject(this);

        // The ViewModel is created before super.onCreate, so getViewModel already returns it
        // during base-class setup.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(BookingViewModel.class);

        final BookingViewModel bookingsViewModel = getBookingsViewModel();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_bookings);

        // Each stream gets its own ViewBookingsObserver, distinguished by the integer index. All
        // observers are tied to this activity's lifecycle and removed on destroy.
        LiveData bookingsLiveData = bookingsViewModel.bookingInfoLiveData;
        if (bookingsLiveData != null) {
            bookingsLiveData.observe(this, new ViewBookingsObserver(this, 0));
        }
        bookingsViewModel.cancelledBookingInfoLiveData.observe(this, new ViewBookingsObserver(this, 2));
        // The cancelling flag is observed by a shared singleton listener rather than a
        // per-activity instance.
        bookingsViewModel.isCancelling.observe(this, PolicyDismissListener.INSTANCE);

        final View cancellationPolicyLabel =
            findViewById(R.id.cancellation_policy_click_area_activity);
        cancellationPolicyLabel.setOnClickListener(new BookingsClickListener(this, 0));

        final ImageView backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(new BookingsClickListener(this, 1));

        bookingsViewModel.cancelBookingResultLiveData.observe(this, new ViewBookingsObserver(this, 5));
        bookingsViewModel.modifiedBookingInfoLiveData.observe(this, new ViewBookingsObserver(this, 3));

        // The three error streams are SingleLiveEvents and are observed only when their getters
        // return non-null.
        SingleLiveEvent apiErrorSingleLiveEvent =
            bookingsViewModel.getApiErrorSingleLiveEvent();
        if (apiErrorSingleLiveEvent != null) {
            apiErrorSingleLiveEvent.observe(this, new ViewBookingsObserver(this, 4));
        }
        SingleLiveEvent networkErrorSingleLiveEvent =
            bookingsViewModel.getNetworkErrorSingleLiveEvent();
        if (networkErrorSingleLiveEvent != null) {
            networkErrorSingleLiveEvent.observe(this, new ViewBookingsObserver(this, 1));
        }
        SingleLiveEvent unexpectedErrorSingleLiveEvent =
            bookingsViewModel.getUnexpectedErrorSingleLiveEvent();
        if (unexpectedErrorSingleLiveEvent != null) {
            unexpectedErrorSingleLiveEvent.observe(this, new ViewBookingsObserver(this, 6));
        }

        // Tabs come from a BookingTabPagerAdapter on the support fragment manager, and
        // setupWithViewPager builds the tab strip from the adapter's pages.
        FragmentManager fragmentManager = getSupportFragmentManager();
        final BookingTabPagerAdapter tabAdapter =
            new BookingTabPagerAdapter(fragmentManager, this, 0);

        final CustomViewPager bookingPager = findViewById(R.id.booking_tab);
        bookingPager.setAdapter(tabAdapter);

        final TabLayout tabLayout = findViewById(R.id.tablayout_charger_detail);
        tabLayout.setupWithViewPager(bookingPager);
    }

    @Override public void onResume() {
        super.onResume();

        final BookingViewModel bookingsViewModel = getBookingsViewModel();
        // The window runs from now to the same clock time seven days later; for example, resuming
        // at 10:00 requests up to 10:00 a week ahead.
        final Date currentDate = new Date();
        Calendar weekAheadCal = Calendar.getInstance();
        weekAheadCal.setTime(currentDate);
        weekAheadCal.add(Calendar.DAY_OF_YEAR, 7);
        Date weekAheadDate = weekAheadCal.getTime();
        // Locale.US keeps digits and separators fixed whatever the device locale is; the pattern
        // includes milliseconds and a zone offset.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.US);
        String fromDate = format.format(currentDate);
        String toDate = format.format(weekAheadDate.getTime());

        // toDate is the first constructor argument and fromDate the fourth, between profile id and
        // user id.
        final GetAllBookingsRequestEntity requestEntity =
            new GetAllBookingsRequestEntity(toDate, bookingsViewModel.sharedPreferenceRepository.getProfileType(),
                bookingsViewModel.sharedPreferenceRepository.getProfileId(), fromDate,
                bookingsViewModel.sharedPreferenceRepository.getUserId());

        // The progress bar is posted on before the request, and AdvanceBookingsCallback hands the
        // result to the ViewModel.
        bookingsViewModel.getProgressBarMutableLiveData().postValue(Boolean.TRUE);
        bookingsViewModel.bookingRepository.getAllBookings(requestEntity, new AdvanceBookingsCallback(bookingsViewModel));
    }
}
