/*
 * Runs the screen for booking or modifying a session. onCreate reads connector, EVSE, user-group,
 * edit and calendar extras from the launching intent and registers BookSessionObserver instances
 * on the BookingViewModel2 events and LiveData. It then asks the view model's booking repository
 * for advance booking info, and BookingInfoCallback receives the answer. updateBookingDetails
 * turns the view model's available slots into the shown time range, duration and fee, and stores
 * startDate and endDate on the activity. Policy texts and the per-user booking limit are read from
 * bookingInfoResponse at the end of onCreate. The view model is created in onCreate, and the other
 * methods check it for null before use.
 */
package com.melnoto.evapp.features.booking;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoRequest;
import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoResponse;
import com.melnoto.evapp.features.booking.model.TimeSlot;

import app.adapter.DatePagerAdapter;
import base.ui.BaseActivity;
import base.ui.BaseViewModel;
import base.ui.SingleLiveEvent;
import base.ui.ViewModelFactory;
import app.booking.ui.BookSessionClickListener;
import app.booking.ui.BookSessionObserver;
import app.booking.ui.BookingBackStackListener;
import app.booking.ui.BookingInfoCallback;
import app.booking.ui.BookingViewModel2;
import app.booking.ui.TimeSlotComparator;
import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.GeneralErrorSheet;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import app.ui.tooltip.AmountFormatter;
import app.help.FaqUtils;
import injection.FragmentInjectorHolder;
import logging.Logger;
import app.prefs.SessionStore;
import app.ui.tooltip.DateUtils;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.UninitializedPropertyAccessException;
import kotlin.collections.CollectionsKt;
import android.view.View;

public final class BookSessionActivity extends BaseActivity implements FragmentInjectorHolder {

    /**
     * Read at the end of onCreate for policy texts, the booked count and the booking limit. Fee
     * calculation reads the view model's copy instead.
     */
    public GetAdvanceBookingInfoResponse bookingInfoResponse;
    public String bookingId = "";
    public String unusedText = "";
    public String unusedValue = "";
    /**
     * Set only by updateBookingDetails: the start of the first slot after sorting, and below it
     * the end of the last slot.
     */
    public Date startDate;
    public Date endDate;

    public String calendarId = "";
    /**
     * Taken from the EDIT_BOOKING extra. When true, the header reads "Modify Session" and
     * showMaxBookingLimitDialog does nothing.
     */
    public boolean isEditBooking;

    /**
     * Default to empty strings and are overwritten from the intent extras. Both go into the
     * advance booking info request.
     */
    public String connectorId = "";
    public String evseId = "";

    public DatePagerAdapter adapter;
    public SessionStore sessionStore;
    public DispatchingAndroidInjector<Fragment> fragmentInjector;
    public ViewModelFactory viewModelFactory;
    public BookingViewModel2 viewModel;
    /**
     * Each run of onCreate's policy branch appends one entry to each list. A missing policy
     * becomes "" so that both lists grow together.
     */
    public ArrayList<String> bookingPolicies = new ArrayList<>();
    public ArrayList<String> cancellationPolicies = new ArrayList<>();
    public String bookingPolicy = "";
    public int defaultCount = 1;
    /**
     * Replaced by the USER_GROUP extra, or by a fresh empty list when that extra is present but
     * null, and passed on to BookingInfoCallback.
     */
    public ArrayList<String> userGroups = new ArrayList<>();

    public static final int DEFAULT_REQUEST_FLAG = 0;

    public BookSessionActivity() {
        new Gson();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }


    /**
     * Returns early when there is no view model or no available slots. So past that check the list
     * has at least one element and both firstOrNull and lastOrNull return an element.
     */
    public final void updateBookingDetails() {
        String durationAMinsInString;
        long durationInMins;
        BookingViewModel2 currentViewModel = this.viewModel;
        Collection slots = currentViewModel != null ? currentViewModel.availableSlots : null;
        if (slots == null || slots.isEmpty()) {
            return;
        }
        // Sorts the view model's own list in place with TimeSlotComparator. Later readers of
        // availableSlots see the sorted order too.
        BookingViewModel2 sortViewModel = this.viewModel;
        if (sortViewModel != null) {
            Collections.sort(sortViewModel.availableSlots, new TimeSlotComparator());
        }

        BookingViewModel2 firstViewModel = this.viewModel;
        TimeSlot tempCreatedTimeSlot;
        if (firstViewModel != null) {
            ArrayList<TimeSlot> firstSlots = firstViewModel.availableSlots;
            if (firstSlots != null) {
                tempCreatedTimeSlot = (TimeSlot) CollectionsKt.firstOrNull(firstSlots);
            } else {
                tempCreatedTimeSlot = null;
            }
        } else {
            tempCreatedTimeSlot = null;
        }

        BookingViewModel2 lastViewModel = this.viewModel;
        TimeSlot lastCreatedTimeSlot;
        if (lastViewModel != null) {
            ArrayList<TimeSlot> lastSlots = lastViewModel.availableSlots;
            lastCreatedTimeSlot = lastSlots != null ? (TimeSlot) CollectionsKt.lastOrNull(lastSlots) : null;
        } else {
            lastCreatedTimeSlot = null;
        }

        String startTimeString;
        String endTimeString;
        // Both formats use the device's default locale. The start values come from the first slot
        // and the end values from the last slot.
        SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a");
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
        startTimeString = timeFormat.format(tempCreatedTimeSlot.getStartTime());
        endTimeString = timeFormat.format(lastCreatedTimeSlot.getEndTime());
        String startDateString = dateFormat.format(tempCreatedTimeSlot.getStartTime());
        String endDateString = dateFormat.format(lastCreatedTimeSlot.getEndTime());
        ((TextView) this.findViewById(R.id.startTimeTv)).setText(startTimeString);
        ((TextView) this.findViewById(R.id.endTimeTv)).setText(endTimeString);
        ((TextView) this.findViewById(R.id.startDateTv)).setText(startDateString);
        ((TextView) this.findViewById(R.id.endDateTv)).setText(endDateString);
        this.startDate = tempCreatedTimeSlot.getStartTime();
        this.endDate = lastCreatedTimeSlot.getEndTime();
        Date startDate = tempCreatedTimeSlot.getStartTime();
        Date endDate = lastCreatedTimeSlot.getEndTime();
        // Seconds (13) and milliseconds (14) are cleared before the difference is taken
        long durationInMillisec = DateUtils.millisBetween(DateUtils.calendarOf(startDate, 13, 0, 14, 0), DateUtils.calendarOf(endDate, 13, 0, 14, 0));

        // Integer division truncates. For example, 5,700,000 ms gives 95 minutes, which is 1 hour
        // and 35 minutes.
        durationInMins = durationInMillisec / 1000 / 60;
        long durationHoursInLong = durationInMins / 60;
        long durationMinsInLong = durationInMins % 60;

        durationAMinsInString = "";
        // Hours appear only when at least one full hour has passed. 95 minutes shows "1 Hrs 35
        // Mins", 45 minutes shows "45 Mins", and exactly 60 minutes shows "1 Hrs 0 Mins".
        if (durationHoursInLong > 0L) {
            durationAMinsInString = durationHoursInLong + " Hrs ";
        }

        if (durationMinsInLong >= 0L) {
            durationAMinsInString = durationAMinsInString + durationMinsInLong + " Mins";
        }
        ((TextView) findViewById(R.id.durationTv)).setText(durationAMinsInString);

        // The booking fee is charged per started quarter of an hour
        long quarterHourCount = durationInMins / 15;

        // The rate is the booking fee string of the first connector type detail. Any parse error
        // or an empty detail list falls into the catch, which logs it and leaves the fee at 0.0.
        double bookingFee = 0.0d;
        try {
            if (viewModel != null) {
                GetAdvanceBookingInfoResponse response = viewModel.bookingInfoResponse;
                if (response != null) {
                    List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> details = response.getConnectorTypeDetails();
                    if (details != null) {
                        GetAdvanceBookingInfoResponse.ConnectorTypeDetail connectorTypeDetail = details.get(0);
                        if (connectorTypeDetail != null) {
                            String bookingFeeString = connectorTypeDetail.getBookingFee();
                            if (bookingFeeString != null) {
                                bookingFee = Double.parseDouble(bookingFeeString);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        // quarterHourCount is durationInMins / 15 rounded down. A fee string "2.5" with 95 minutes
        // gives 6 blocks and a total of 15.0, which is passed to AmountFormatter as the string
        // "15.0".
        double fee = bookingFee * quarterHourCount;

        TextView bookingFeeText = (TextView) this.findViewById(R.id.booking_fee_value_proceed_box);
        String feeText = this.getString(R.string.booking_fee_proceed_box, AmountFormatter.formatAmount(String.valueOf(fee)));
        SpannableStringBuilder sb = new SpannableStringBuilder(feeText);
        // Everything after the first colon is bolded. If the formatted text has no colon, indexOf
        // returns -1 and the whole text turns bold. Flag 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE.
        sb.setSpan(new StyleSpan(Typeface.BOLD), feeText.indexOf(":") + 1, feeText.length(), 34);
        bookingFeeText.setText(sb);

        BookingViewModel2 changesViewModel = this.viewModel;
        // When the view model's isChecked flag is set, the proceed button text becomes "Save
        // Changes". Otherwise the label is left as it was.
        if (changesViewModel != null && changesViewModel.isChecked) {
            ((TextView) this.findViewById(R.id.rate_text)).setText("Save Changes");
        }

    }

    /**
     * Returns at once in edit mode. Otherwise it shows a bottom sheet with the limit in its
     * message, and its OK button finishes the activity, which ends the booking flow.
     */
    public final void showMaxBookingLimitDialog(int maxCount) {
        if (isEditBooking) {
            return;
        }
        final String title = this.getString(R.string.error_title);
        String errorMsg = this.getString(R.string.max_booking_limit_msg, String.valueOf(maxCount));
        String btnText = this.getString(R.string.ok);
        ErrorBottomSheet.ErrorListener errorSheetListener = new ErrorBottomSheet.ErrorListener() {
            @Override
            public void onClick() {
                finish();
            }
        };

        ErrorBottomSheet errorSheet = new ErrorBottomSheet();
        // The sheet reads these argument keys for its title, description, button label and
        // colours.
        Bundle args = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", title), new Pair<>("DESC_TEXT_STRING", errorMsg));
        args.putString("OK_BTN_TEXT_STRING", btnText);
        args.putInt("TITLE_TEXT_COLOUR", R.color.black);
        args.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
        errorSheet.setArguments(args);
        errorSheet.listener = errorSheetListener;
        errorSheet.show(this.getSupportFragmentManager(), (String) null);
    }

    @Override
    public void onBackPressed() {
        // A fragment shown in the policy container is removed by back without any back-stack
        // entry. Back therefore closes the policy view first, and only a second press goes to the
        // default handling.
        Fragment policyFragment = this.getSupportFragmentManager().findFragmentById(R.id.booking_policy_container);
        if (policyFragment != null) {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(policyFragment);
            transaction.commit();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate. If viewModelFactory is still null after it, the
        // check below throws UninitializedPropertyAccessException instead of failing later.
        FaqUtils.injectActivity(this);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_book_session);
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory == null) {
            throw new UninitializedPropertyAccessException("lateinit property mViewModelFactory has not been initialized");
        }
        // ViewModelProvider scoped to this activity returns the same BookingViewModel2 across
        // configuration changes, so the observers below attach to state that survives a rotation.
        this.viewModel = new ViewModelProvider(this, factory).get(BookingViewModel2.class);

        if (this.viewModel != null) {
            SingleLiveEvent apiErrorEvent = this.viewModel.getApiErrorSingleLiveEvent();
            if (apiErrorEvent != null) {
                // Each observer gets the activity and an integer that picks which handling the
                // shared BookSessionObserver class applies. All are tied to this activity's
                // lifecycle.
                apiErrorEvent.observe(this, new BookSessionObserver(this, 2));
            }
        }

        if (this.viewModel != null) {
            SingleLiveEvent networkErrorEvent = this.viewModel.getNetworkErrorSingleLiveEvent();
            if (networkErrorEvent != null) {
                networkErrorEvent.observe(this, new BookSessionObserver(this, 6));
            }
        }

        if (this.viewModel != null) {
            SingleLiveEvent unexpectedErrorEvent = this.viewModel.getUnexpectedErrorSingleLiveEvent();
            if (unexpectedErrorEvent != null) {
                unexpectedErrorEvent.observe(this, new BookSessionObserver(this, 4));
            }
        }

        if (this.viewModel != null) {
            LiveData bookingEnabledLiveData = this.viewModel.isAvailable;
            if (bookingEnabledLiveData != null) {
                bookingEnabledLiveData.observe(this, new BookSessionObserver(this, 5));
            }
        }

        if (this.viewModel != null) {
            LiveData bookingDetailsLiveData = this.viewModel.bookingRequest;
            if (bookingDetailsLiveData != null) {
                bookingDetailsLiveData.observe(this, new BookSessionObserver(this, 7));
            }
        }

        if (this.viewModel != null) {
            LiveData bookingEvent = this.viewModel.bookingInfo;
            if (bookingEvent != null) {
                bookingEvent.observe(this, new BookSessionObserver(this, 1));
            }
        }

        Intent intent = this.getIntent();
        Bundle extras = intent != null ? intent.getExtras() : null;

        // Without any extras, no request is sent. A non-cancellable error sheet is shown instead,
        // and its OK button finishes the activity.
        if (extras != null) {
            if (this.getIntent().hasExtra("CONNECTOR_ID")) {
                this.connectorId = this.getIntent().getStringExtra("CONNECTOR_ID");
            }

            if (this.getIntent().hasExtra("EVSE_ID")) {
                this.evseId = this.getIntent().getStringExtra("EVSE_ID");
            }

            if (this.getIntent().hasExtra("USER_GROUP")) {
                ArrayList<String> groups = this.getIntent().getStringArrayListExtra("USER_GROUP");
                if (groups == null) {
                    groups = new ArrayList<>();
                }

                this.userGroups = groups;
            }

            // Edit mode marks the view model as open and copies the cancellation-charge flag into
            // isSubmitting. It also stores the booking id in the view model's bookingDate, using
            // "" when the BOOKING_ID extra is missing.
            if (this.getIntent().hasExtra("EDIT_BOOKING")) {
                this.isEditBooking = this.getIntent().getBooleanExtra("EDIT_BOOKING", false);
                if (this.isEditBooking) {
                    if (this.viewModel != null) {
                        this.viewModel.isOpen = true;
                    }

                    ((TextView) this.findViewById(R.id.tv_header)).setText("Modify Session");
                    if (this.getIntent().hasExtra("IS_CANCELLATION_CHARGES_APPLICABLE")) {
                        boolean isCancellationChargesApplicable = this.getIntent().getBooleanExtra("IS_CANCELLATION_CHARGES_APPLICABLE", false);
                        if (this.viewModel != null) {
                            this.viewModel.isSubmitting = isCancellationChargesApplicable;
                        }

                    }

                    this.bookingId = this.getIntent().getStringExtra("BOOKING_ID");
                    BookingViewModel2 vmodel = this.viewModel;
                    if (vmodel != null) {
                        String currentBookingId = this.bookingId;
                        String bookingIdValue;
                        if (currentBookingId != null) {
                            bookingIdValue = currentBookingId;
                        } else {
                            bookingIdValue = "";
                        }

                        vmodel.bookingDate = bookingIdValue;
                    }
                }
            }

            // A null CALENDAR_ID extra becomes "", so calendarId is never null after this.
            if (this.getIntent().hasExtra("CALENDAR_ID")) {
                String calendarExtra = this.getIntent().getStringExtra("CALENDAR_ID");
                if (calendarExtra == null) {
                    calendarExtra = "";
                }

                this.calendarId = calendarExtra;
            }

            Logger.tree.log("Calendar event : getting calendar id with intent  " + this.calendarId, new Object[0]);
            BookingViewModel2 requestViewModel = this.viewModel;
            if (requestViewModel != null) {
                String requestConnectorId = this.connectorId;
                String requestEvseId = this.evseId;
                ArrayList<String> requestUserGroups = this.userGroups;
                // The profile and user ids come from the view model's shared preference
                // repository, not from the intent. The request therefore pairs the intent's
                // connector and EVSE with the stored account.
                String profileId = requestViewModel.sharedPreferenceRepository.getProfileId();
                String profileType = requestViewModel.sharedPreferenceRepository.getProfileType();
                String userId = requestViewModel.sharedPreferenceRepository.getUserId();
                GetAdvanceBookingInfoRequest request = new GetAdvanceBookingInfoRequest(requestConnectorId, requestEvseId, profileType, profileId, userId);
                // The call hands its result to BookingInfoCallback together with the connector,
                // EVSE, user groups and view model. This method does not wait for or read the
                // response.
                requestViewModel.bookingRepository.getAdvanceBookingInfo(request, new BookingInfoCallback(requestConnectorId, requestEvseId, requestUserGroups, requestViewModel));
            }
        } else {
            String title = this.getString(R.string.error_title);
            String errorMsg = this.getString(R.string.something_went_wrong);
            String btnText = this.getString(R.string.ok);
            GeneralErrorSheet.GeneralErrorListener errorSheetListener = new GeneralErrorSheet.GeneralErrorListener() {
                @Override
                public void onClick() {
                    finish();
                }
            };

            GeneralErrorSheet errorSheet = new GeneralErrorSheet();
            Bundle args = BundleKt.bundleOf(new Pair<>("TITLE_TEXT_STRING", title), new Pair<>("DESC_TEXT_STRING", errorMsg));
            args.putString("OK_BTN_TEXT_STRING", btnText);
            args.putBoolean("IS_CANCELLABLE", false);
            errorSheet.setArguments(args);
            errorSheet.listener = errorSheetListener;
            errorSheet.show(this.getSupportFragmentManager(), (String) null);
        }

        if (this.viewModel != null) {
            LiveData bookingResultEvent = this.viewModel.isDateValid;
            if (bookingResultEvent != null) {
                // These two observers are registered after the request is sent. LiveData still
                // gives an active observer the latest value, so nothing already posted is lost.
                bookingResultEvent.observe(this, new BookSessionObserver(this, 0));
            }
        }

        if (this.viewModel != null) {
            LiveData timeSlotsLiveData = this.viewModel.loadingState;
            if (timeSlotsLiveData != null) {
                timeSlotsLiveData.observe(this, new BookSessionObserver(this, 3));
            }
        }

        // The back-stack listener and the three click listeners each receive the activity. The
        // integer again selects which action the shared listener class performs.
        BookingBackStackListener backStackListener = new BookingBackStackListener(this);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.addOnBackStackChangedListener(backStackListener);
        }

        ((ConstraintLayout) this.findViewById(R.id.proceed_button_container)).setOnClickListener(new BookSessionClickListener(this, 0));
        ((ImageView) this.findViewById(R.id.img_back)).setOnClickListener(new BookSessionClickListener(this, 1));

        boolean hasNoConnectorDetails;
        Collection connectorDetails;
        // Hiding the info icon needs a response whose detail list exists and is empty. A null
        // response or a null list leaves the icon visible, and in that case empty strings are
        // appended to both policy lists.
        if (this.bookingInfoResponse != null
                && (connectorDetails = this.bookingInfoResponse.getConnectorTypeDetails()) != null
                && connectorDetails.isEmpty()) {
            hasNoConnectorDetails = true;
        } else {
            hasNoConnectorDetails = false;
        }

        if (hasNoConnectorDetails) {
            ((ImageView) this.findViewById(R.id.img_info)).setVisibility(View.GONE);
        } else {
            ((ImageView) this.findViewById(R.id.img_info)).setVisibility(View.VISIBLE);
            String policy = null;
            if (this.bookingInfoResponse != null) {
                List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> policyDetails = this.bookingInfoResponse.getConnectorTypeDetails();
                if (policyDetails != null) {
                    GetAdvanceBookingInfoResponse.ConnectorTypeDetail policyDetail = policyDetails.get(0);
                    if (policyDetail != null) {
                        policy = policyDetail.getBookingPolicy();
                    }
                }
            }

            // bookingPolicy keeps the raw value, which may be null. The list entry uses ""
            // instead.
            this.bookingPolicy = policy;
            this.bookingPolicies.add(policy != null ? policy : "");

            String cancellationPolicy = null;
            if (this.bookingInfoResponse != null) {
                List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> cancellationDetails = this.bookingInfoResponse.getConnectorTypeDetails();
                if (cancellationDetails != null) {
                    GetAdvanceBookingInfoResponse.ConnectorTypeDetail cancellationDetail = cancellationDetails.get(0);
                    if (cancellationDetail != null) {
                        cancellationPolicy = cancellationDetail.getCancellationPolicy();
                    }
                }
            }

            this.cancellationPolicies.add(cancellationPolicy != null ? cancellationPolicy : "");
            ((ImageView) this.findViewById(R.id.img_info)).setOnClickListener(new BookSessionClickListener(this, 2));
        }


        // The limit check runs only when the response has at least one connector type detail. The
        // first detail's maximum is compared with the parsed total booking count.
        try {
            int bookedSlotsCount = 0;
            if (bookingInfoResponse != null && bookingInfoResponse.getTotalBookingCount() != null) {
                bookedSlotsCount = Integer.parseInt(bookingInfoResponse.getTotalBookingCount());
            }
            Integer maximumBookingCountPerUserFromAdminPortal = null;
            boolean hasConnectorDetails;
            if (this.bookingInfoResponse != null && this.bookingInfoResponse.getConnectorTypeDetails() != null && !this.bookingInfoResponse.getConnectorTypeDetails().isEmpty()) {
                hasConnectorDetails = true;
            } else {
                hasConnectorDetails = false;
            }

            if (hasConnectorDetails) {
                if (this.bookingInfoResponse != null) {
                    List<GetAdvanceBookingInfoResponse.ConnectorTypeDetail> limitDetails = this.bookingInfoResponse.getConnectorTypeDetails();
                    if (limitDetails != null) {
                        GetAdvanceBookingInfoResponse.ConnectorTypeDetail limitDetail = limitDetails.get(0);
                        if (limitDetail != null) {
                            maximumBookingCountPerUserFromAdminPortal = limitDetail.getMaximumNoTotalBooking();
                        }
                    }
                }

                // The dialog appears once the count reaches the limit, not only when it goes past
                // it. A maximum of 3 with a count of "3" shows the dialog, while a count of "2"
                // does not.
                if (maximumBookingCountPerUserFromAdminPortal != null && bookedSlotsCount >= maximumBookingCountPerUserFromAdminPortal) {
                    showMaxBookingLimitDialog(maximumBookingCountPerUserFromAdminPortal);
                }
            }

        } catch (Exception error) {
            // An unreadable booking count skips the limit check
        }
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        // Throws when injection has not set fragmentInjector. Otherwise it returns the injector as
        // the AndroidInjector that fragments use.
        DispatchingAndroidInjector<Fragment> injector = this.fragmentInjector;
        if (injector == null) {
            throw new UninitializedPropertyAccessException("lateinit property fragmentDispatchingAndroidInjector has not been initialized");
        }

        return injector;
    }

    @Override
    public BaseViewModel getViewModel() {
        // Null until onCreate has created the view model.
        return viewModel;
    }
}
