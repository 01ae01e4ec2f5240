/*
 * Shows a confirmation for a booking built from intent extras. The fee line appears only for
 * taxable bookings. In edit mode the follow-up options are hidden, and an existing calendar event
 * is moved to the new times and its id reported to the server. addToCalendar opens the system
 * calendar insert screen and stores the event in calendarEvent. onActivityResult then searches the
 * provider for a row with the same times and sends its id through updateCalendarEventId. A
 * calendar permission result for request code 144 runs addToCalendar only when every permission
 * was granted.
 */
package com.melnoto.evapp.features.booking;

import base.ui.BaseActivity;
import base.ui.BaseViewModel;
import base.ui.ViewModelFactory;
import booking.BookingApi;
import app.bottomsheet.ErrorBottomSheet;
import androidx.core.content.ContextCompat;
import di.ActivityInjector;
import app.dispatch.CallbackDispatcher;
import logging.Logger;
import app.model.CalendarEvent;
import app.booking.ui.BookingSuccessClickListener;
import app.booking.ui.BookingViewModel2;
import app.booking.ui.StatusCallback;
import app.ui.tooltip.AmountFormatter;
import app.ui.tooltip.CalendarEventReader;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.booking.entity.UpdateCalendarIdRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Screen that shows the details of the newly created booking
 *
 */
public final class BookingSuccessActivity extends BaseActivity {
    /**
     * Fee text from the DEDUCTED_BOOKING_FEE extra; it stays non-null because it is passed to
     * AmountFormatter when the booking is taxable.
     */
    public String bookingFee = "";
    public String locationName = "";
    public String locationAddress = "";
    public String startTime = "";
    public String endTime = "";
    public boolean isTaxable;
    /**
     * Request code checked in onRequestPermissionsResult; only results carrying this code can
     * start addToCalendar.
     */
    public final int permissionRequestCode = 144;
    /**
     * Request code for the calendar insert screen; onActivityResult searches the provider for the
     * new event only when this code comes back.
     */
    public final int calendarRequestCode = 145;
    public static final int ZERO_CODE = 0;
    /**
     * Built by addToCalendar and read back in onActivityResult to find the matching provider row;
     * null until addToCalendar has run.
     */
    public CalendarEvent calendarEvent;
    public String bookingId = "";
    public boolean editBooking;
    /**
     * Provider id of an already saved event; in edit mode it is parsed as a long and used to move
     * that event.
     */
    public String calendarId = "";

    @Inject public ViewModelFactory viewModelFactory;
    public BookingViewModel2 viewModel;

    @Override public BaseViewModel getViewModel() {
        return viewModel;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        // Injection runs first so viewModelFactory is set when the ViewModelProvider call below
        // reads it.
        ActivityInjector.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_booking_success);

        viewModel = new ViewModelProvider(this, viewModelFactory).get(BookingViewModel2.class);

        if (getIntent().hasExtra("CALENDAR_LOCATION_NAME")) {
            locationName = getIntent().getStringExtra("CALENDAR_LOCATION_NAME");
        }
        if (getIntent().hasExtra("CALENDAR_LOCATION_ADDRESS")) {
            locationAddress = getIntent().getStringExtra("CALENDAR_LOCATION_ADDRESS");
        }
        if (getIntent().hasExtra("CALENDAR_START_TIME")) {
            startTime = getIntent().getStringExtra("CALENDAR_START_TIME");
        }
        if (getIntent().hasExtra("CALENDAR_END_TIME")) {
            endTime = getIntent().getStringExtra("CALENDAR_END_TIME");
        }
        if (getIntent().hasExtra("IS_TAXABLE")) {
            isTaxable = getIntent().getBooleanExtra("IS_TAXABLE", false);
        }
        if (getIntent().hasExtra("DEDUCTED_BOOKING_FEE")) {
            bookingFee = getIntent().getStringExtra("DEDUCTED_BOOKING_FEE");
            // A present extra can still hold null, so the fee falls back to an empty string.
            if (bookingFee == null) bookingFee = "";
        }

        // For taxable bookings the fee is shown as the currency sign, then AmountFormatter's
        // rendering of the fee, then the GST note appended with no space between them.
        if (isTaxable) {
            findViewById(R.id.tax_deduction_view).setVisibility(View.VISIBLE);
            TextView bookingFeeTextView = findViewById(R.id.booking_fee_value);
            bookingFeeTextView.setText(
                new StringBuilder().append('\u20B9')
                    .append(AmountFormatter.formatAmount(bookingFee))
                    .append("(Including 18% GST)")
                    .toString());
        } else {
            findViewById(R.id.tax_deduction_view).setVisibility(View.GONE);
        }

        if (getIntent().hasExtra("BOOKING_ID")) {
            bookingId = getIntent().getStringExtra("BOOKING_ID");
            if (bookingId == null) bookingId = "";
        }

        if (getIntent().hasExtra("CALENDAR_ID")) {
            calendarId = getIntent().getStringExtra("CALENDAR_ID");
            if (calendarId == null) calendarId = "";
        }

        // In edit mode the follow-up options are hidden, the description and home button become a
        // plain confirmation, and the saved calendar event is moved.
        if (getIntent().hasExtra("EDIT_BOOKING")) {
            editBooking = getIntent().getBooleanExtra("EDIT_BOOKING", false);
            if (editBooking) {
                ConstraintLayout container = findViewById(R.id.success_options_container);
                container.setVisibility(View.GONE);
                TextView text = findViewById(R.id.txt_description);
                text.setText("You have successfully modified the booking.");

                Button btnHome = findViewById(R.id.btn_go_to_home);
                btnHome.setText(getString(R.string.ok));
                btnHome.setVisibility(View.VISIBLE);

                // The event is changed only when an id was passed and both calendar permissions
                // are already granted; no permission is requested on this path.
                if (calendarId != null && !calendarId.isEmpty() && hasCalendarPermissions()) {
                    String eventIdText = calendarId;
                    // Move the existing calendar event to the modified booking times
                    try {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
                        Date startDate = dateFormat.parse(startTime);
                        Date endDate = dateFormat.parse(endTime);
                        Calendar startCalendar = Calendar.getInstance();
                        startCalendar.setTimeInMillis(startDate.getTime());
                        // Seconds and milliseconds are cleared so the event falls on whole
                        // minutes; for example, a start of 10:30:45.500 becomes 10:30:00.000.
                        startCalendar.set(Calendar.SECOND, 0);
                        startCalendar.set(Calendar.MILLISECOND, 0);
                        Calendar endCalendar = Calendar.getInstance();
                        endCalendar.setTimeInMillis(endDate.getTime());
                        endCalendar.set(Calendar.SECOND, 0);
                        endCalendar.set(Calendar.MILLISECOND, 0);
                        long eventId = Long.parseLong(eventIdText);
                        long startMillis = startCalendar.getTimeInMillis();
                        long endMillis = endCalendar.getTimeInMillis();
                        // The inner catch swallows a failed provider update, so the id is still
                        // reported to the server even when no row changed.
                        try {
                            ContentValues values = new ContentValues();
                            values.put("dtstart", Long.valueOf(startMillis));
                            values.put("dtend", Long.valueOf(endMillis));
                            // The Events URI with the id appended addresses that single row;
                            // dtstart and dtend hold its start and end in epoch milliseconds.
                            Uri uri = ContentUris.withAppendedId(Events.CONTENT_URI, eventId);
                            int rowsUpdated = getContentResolver().update(uri, values, null, null);
                            Logger.Companion.debug("Calendar event Rows updated: " + rowsUpdated);
                        } catch (Exception ignored) {
                        }
                        // Runs after the update whatever rowsUpdated was; an unparseable date or
                        // id skips both the update and this call through the outer catch.
                        updateCalendarEventId(Long.parseLong(eventIdText));
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        // Each clickable area gets its own BookingSuccessClickListener, and the listeners differ
        // only by the integer passed with the activity.
        findViewById(R.id.book_session_section).setOnClickListener(new BookingSuccessClickListener(this, 0));
        findViewById(R.id.add_to_calendar_section).setOnClickListener(new BookingSuccessClickListener(this, 1));
        findViewById(R.id.btn_go_to_home).setOnClickListener(new BookingSuccessClickListener(this, 2));

        BookingViewModel2 vm = viewModel;
        if (vm != null) {
            LiveData bookingSuccessLiveData = vm.statusSuccessLiveData;
            if (bookingSuccessLiveData != null) {
                // The observer is tied to this activity's lifecycle, so CallbackDispatcher
                // receives values only while the screen is active and is removed on destroy.
                bookingSuccessLiveData.observe(this, new CallbackDispatcher(this));
            }
        }
    }

    /**
     * Both READ_CALENDAR and WRITE_CALENDAR must be granted (0 is
     * PackageManager.PERMISSION_GRANTED); if either is missing the result is false.
     */
    public final boolean hasCalendarPermissions() {
        int hasReadPermission = ContextCompat.checkSelfPermission(this, "android.permission.READ_CALENDAR");
        int hasWritePermission = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_CALENDAR");
        return hasReadPermission == 0 && hasWritePermission == 0;
    }

    /**
     * Parses startTime and endTime and trims them to whole minutes. It then builds an insert
     * intent with title, description, location and busy availability, and remembers the event for
     * onActivityResult. Any exception, for example an unparseable startTime, shows the generic
     * error sheet instead.
     */
    public final void addToCalendar() {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
            Date startDate = dateFormat.parse(startTime);
            Date endDate = dateFormat.parse(endTime);
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTimeInMillis(startDate.getTime());
            startCalendar.set(Calendar.SECOND, 0);
            startCalendar.set(Calendar.MILLISECOND, 0);
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTimeInMillis(endDate.getTime());
            endCalendar.set(Calendar.SECOND, 0);
            endCalendar.set(Calendar.MILLISECOND, 0);

            String title = "EV Charging Session at " + locationName;
            String description =
                "Charging Session Scheduled at " + locationName + "," + locationAddress;

            Intent intent = new Intent("android.intent.action.INSERT").setData(Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startCalendar.getTime().getTime())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endCalendar.getTime().getTime())
                .putExtra(Events.TITLE, title)
                .putExtra(Events.DESCRIPTION, description)
                .putExtra(Events.EVENT_LOCATION, locationName)
                .putExtra(Events.AVAILABILITY, Events.AVAILABILITY_BUSY);

            // The stored dates are the minute-truncated values, and these are what
            // onActivityResult compares against provider rows.
            CalendarEvent calendarEvent =
                new CalendarEvent("",
                    title,
                    description,
                    startCalendar.getTime(),
                    endCalendar.getTime(),
                    locationName == null ? "" : locationName);
            // The event is stored before the intent is launched, so it is available when the
            // result comes back.
            this.calendarEvent = calendarEvent;

            // resolveActivity returns null when no installed app handles the insert intent; in
            // that case only a toast is shown and nothing is launched.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, calendarRequestCode);
                Logger.Companion.debug("Calendar event : opening intent ");
            } else {
                Toast.makeText(this, "No Compatible Apps found", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            final String errorTitle = getString(R.string.error_title);
            String errorDesc = getString(R.string.something_went_wrong);
            String errorBtnText = getString(R.string.ok);
            // The sheet's listener does nothing in onClick, so confirming the error has no further
            // effect on this screen.
            ErrorDialogListener errorListener = new ErrorDialogListener();
            ErrorBottomSheet errorSheet = new ErrorBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE_TEXT_STRING", errorTitle);
            bundle.putString("DESC_TEXT_STRING", errorDesc);
            bundle.putString("OK_BTN_TEXT_STRING", errorBtnText);
            bundle.putInt("TITLE_TEXT_COLOUR", R.color.black);
            bundle.putInt("DESC_TEXT_COLOUR", R.color.share_vehicle_details_text);
            errorSheet.setArguments(bundle);
            errorSheet.listener = errorListener;
            errorSheet.show(getSupportFragmentManager(), null);
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode,
        String[] permissions,
        int[] grantResults) {
        // Other request codes are passed to the base class.
        if (requestCode != permissionRequestCode) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Starts as denied, so an empty grantResults (which the platform delivers when the request
        // is interrupted) counts as refused. Otherwise every entry must be 0; for example, {0, -1}
        // stays denied.
        boolean isPermissionDenied = true;
        if (!(grantResults.length == 0)) {
            isPermissionDenied = false;
            for (int result : grantResults) {
                if (!(result == 0)) {
                    isPermissionDenied = true;
                }
            }
        }
        if (!isPermissionDenied) addToCalendar();
    }

    /**
     * Sends the provider event id for bookingId to the server through
     * bookingRepository.updateCalendarId, along with the profile type, profile id and user id from
     * shared preferences. The progress bar is posted on before the request, and StatusCallback
     * takes the outcome. Nothing happens when the ViewModel is null.
     */
    public final void updateCalendarEventId(long calendarEventId) {
        Logger.Companion.debug("Sending event id to server " + calendarEventId);
        BookingViewModel2 vm = viewModel;
        if (vm != null) {
            String bookingId = this.bookingId;
            // The id is sent as its decimal string; for example, 42 becomes "42".
            String calendarId = String.valueOf(calendarEventId);
            vm.getProgressBarMutableLiveData().postValue(Boolean.TRUE);
            final UpdateCalendarIdRequest request =
                new UpdateCalendarIdRequest(bookingId, calendarId, vm.sharedPreferenceRepository.getProfileType(),
                    vm.sharedPreferenceRepository.getProfileId(), vm.sharedPreferenceRepository.getUserId());
            BookingApi useCase = vm.bookingRepository;
            if (useCase != null) {
                final StatusCallback updateCalendarIdCallback = new StatusCallback(vm);
                useCase.updateCalendarId(request, updateCalendarIdCallback);
            }
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; whether an event was saved is decided by searching the
        // provider for it.
        if (requestCode == calendarRequestCode) {
            Logger.Companion.debug("Calendar event : onactivityresult ");
            // -1 marks that no matching event has been found yet.
            long eventId = -1;
            CalendarEvent ec = calendarEvent;
            try {
                CalendarEventReader reader = new CalendarEventReader(this);
                Calendar startcal = Calendar.getInstance();
                if (startcal != null) {
                    startcal.setTime(ec == null ? null : ec.startDate);
                }
                // The search window widens the booking by an hour on each side; for example, a
                // 10:00 to 11:00 booking queries 09:00 to 12:00.
                startcal.add(Calendar.HOUR, -1);
                Calendar endtcal = Calendar.getInstance();
                if (endtcal != null) {
                    endtcal.setTime(ec == null ? null : ec.endDate);
                }
                endtcal.add(Calendar.HOUR, 1);
                Date startTIme = startcal.getTime();
                if (startTIme == null) {
                    startTIme = new Date();
                }
                Date endTime = endtcal.getTime();
                if (endTime == null) {
                    endTime = new Date();
                }
                List<CalendarEvent> list = reader.getEvents(startTIme, endTime);

                if (!list.isEmpty()) {
                    for (CalendarEvent e : list) {
                        Logger.tag("calendar check").debug("iterating ");
                        Calendar estartcal = Calendar.getInstance();
                        estartcal.setTime(e.startDate);
                        // Provider times are trimmed the same way as calendarEvent's dates, so a
                        // row stored at 10:00:30 still matches a 10:00 booking start.
                        estartcal.set(Calendar.SECOND, 0);
                        estartcal.set(Calendar.MILLISECOND, 0);

                        Calendar eendcal = Calendar.getInstance();
                        eendcal.setTime(e.endDate);
                        eendcal.set(Calendar.SECOND, 0);
                        eendcal.set(Calendar.MILLISECOND, 0);

                        // A row matches only when both its start and end equal the remembered
                        // booking times to the minute; the first match ends the loop.
                        if (ec != null
                            && ec.startDate != null
                            && ec.startDate.equals(estartcal.getTime())) {
                            Boolean endMatches = ec.endDate != null
                                ? ec.endDate.equals(eendcal.getTime())
                                : null;
                            if (endMatches) {
                                Logger.Companion.debug("event found");
                                String id = e.id;
                                // A null id leaves eventId at -1, so nothing is sent.
                                eventId = id == null ? -1 : Long.parseLong(id);
                                break;
                            }
                        }
                    }
                }
            } catch (Exception ex) {
            }
            // Only a found id is reported; any exception during the lookup leaves eventId at -1
            // and ends here with just a log line.
            if (eventId != -1) {
                Logger.Companion.debug("Calendar event : sending event id to server ");
                updateCalendarEventId(eventId);
            } else {
                Logger.Companion.debug("Calendar event : no event found ");
            }
        }
        // The base class receives every result, including the calendar one handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
