/*
 * Shows a home-screen card and an info banner about a user's advance charging bookings. The
 * constructor inflates the layout into this ConstraintLayout, caches its views, attaches click
 * handlers and leaves the card hidden. Callers set ongoingBookedSession and a listener, then call
 * updateBookingInfo with a booking list. That method drops ended non-admin bookings and picks one
 * banner state: hidden, a reserved-booking notice, a booking count or a start time, which
 * formatStartTime supplies. ongoingBookedSession is read only when updateBookingInfo runs, so
 * changing it has no effect until the next update.
 */
package com.melnoto.evapp.features.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.charger.ui.ClickHandler;

import com.melnoto.evapp.R;
import com.melnoto.evapp.features.booking.entity.GetAllAdvancedBookingResponse;

import app.booking.compare.BookingStartTimeComparator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;


import app.home.observers.BookingIndicatorClickListener;


import app.ui.tooltip.BookingTimeUtils;
import app.ui.tooltip.DateUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class BookingSessionIndicator extends ConstraintLayout {
    public static final int DEFAULT_STATE = 0;
    public BookingSessionListener listener;
    /**
     * When non-null, updateBookingInfo only checks this booking for a reserved marker and shows
     * neither a count nor a start time.
     */
    public GetAllAdvancedBookingResponse.AdvanceBooking ongoingBookedSession;
    public TextView remainingTimeView;
    public TextView statusTextView;
    /** The same two views under the names HomeObserver2 reads. */
    public TextView statusText;
    public TextView remainingTimeText;
    public ProgressBar progressBar;
    public ImageView initChargingButton;

    public interface BookingSessionListener {
        void onBookingInfoClicked();

        void onOngoingSessionClicked(GetAllAdvancedBookingResponse.AdvanceBooking advanceBooking);
    }

    /**
     * Views looked up without a null check, such as parent_card, must exist in
     * upcoming_charging_status_layout, or this constructor throws.
     */
    public BookingSessionIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        // Passing this as the root attaches the inflated children here, so every findViewById
        // below must run after this call.
        inflate(context, R.layout.upcoming_charging_status_layout, this);
        this.statusTextView = (TextView) findViewById(R.id.status_text_tv);
        this.remainingTimeView = (TextView) findViewById(R.id.remianing_time_value_tv);
        this.statusText = this.statusTextView;
        this.remainingTimeText = this.remainingTimeView;
        this.progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        this.initChargingButton = (ImageView) findViewById(R.id.init_charging_button);
        TextView infoTextView = (TextView) findViewById(R.id.info_text);
        View bookingsClickArea = findViewById(R.id.view_bookings_click_area);
        ImageView chargingButton = this.initChargingButton;
        if (chargingButton != null) {
            chargingButton.setOnClickListener(new ClickHandler(this, context));
        }
        View viewBookingsClickArea = findViewById(R.id.view_bookings_click_area);
        if (viewBookingsClickArea != null) {
            // Each click area gets its own index, 0 to 3, which is handed to
            // BookingIndicatorClickListener together with this view.
            viewBookingsClickArea.setOnClickListener(new BookingIndicatorClickListener(this, 0));
        }
        View infoBanner = findViewById(R.id.advance_booking_info_banner);
        if (infoBanner != null) {
            infoBanner.setOnClickListener(new BookingIndicatorClickListener(this, 1));
        }
        TextView viewText = (TextView) findViewById(R.id.view_text);
        if (viewText != null) {
            viewText.setOnClickListener(new BookingIndicatorClickListener(this, 2));
        }
        ((CardView) findViewById(R.id.parent_card)).setOnClickListener(new BookingIndicatorClickListener(this, 3));
        // The card starts GONE, and updateBookingInfo only ever hides it.
        hideBookingCard();
    }

    /**
     * Returns the first booking's start as text such as "09.30 PM" when that start is between 0
     * and 120 minutes away, both ends included. Returns null for an empty list or for any other
     * start. The list is sorted in place, so the caller sees the new order.
     */
    public final String formatStartTime(ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking> bookings) {
        boolean startsSoon = true;
        if (!bookings.isEmpty()) {
            Collections.sort(bookings, BookingStartTimeComparator.INSTANCE);
            GetAllAdvancedBookingResponse.AdvanceBooking firstBooking = CollectionsKt.firstOrNull(bookings);
            Date startTime = BookingTimeUtils.getStartDate(firstBooking);
            Date date = new Date();
            // 13 and 14 are the Calendar SECOND and MILLISECOND fields, both set to 0
            Calendar now = DateUtils.calendarOf(date, 13, 0, 14, 0);
            Calendar start = DateUtils.calendarOf(startTime, 13, 0, 14, 0);
            // Seconds and milliseconds are zeroed on both calendars, so the difference is a
            // multiple of 60,000 ms. For example, 5,400,000 ms becomes 5400 s and then 90 minutes.
            long minutesUntilStart = (DateUtils.millisBetween(now, start) / 1000) / 60;
            // A negative gap or one over two hours fails here; 0 and 120 both pass.
            if (0 > minutesUntilStart || minutesUntilStart > 120) {
                startsSoon = false;
            }
            if (startsSoon) {
                // hh is the 12-hour clock and the period marker follows the default locale. A
                // 21:05 start becomes "09.05 pm" or "09.05 PM", and the replace calls turn a
                // lowercase marker into uppercase.
                String formatedDate = new SimpleDateFormat("hh.mm a").format(startTime);
                Intrinsics.checkNotNullExpressionValue(formatedDate, "formatedDate");
                return formatedDate.replace("am", "AM").replace("pm", "PM");
            }
        }
        return null;
    }

    public final BookingSessionListener getListener() {
        return this.listener;
    }

    public final GetAllAdvancedBookingResponse.AdvanceBooking getOngoingBookedSession() {
        return this.ongoingBookedSession;
    }

    /**
     * Looks parent_card up on each call instead of caching it.
     */
    public final void hideBookingCard() {
        ((CardView) findViewById(R.id.parent_card)).setVisibility(View.GONE);
    }

    public final void setListener(BookingSessionListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    public final void setOngoingBookedSession(GetAllAdvancedBookingResponse.AdvanceBooking advanceBooking) {
        this.ongoingBookedSession = advanceBooking;
    }

    /**
     * Keeps bookings that have not ended, plus admin ones, then sets the banner from that list and
     * ongoingBookedSession. identifier is used only to build the reserved marker, and userType
     * only chooses between the two branches of the no-ongoing-booking path.
     */
    public final void updateBookingInfo(ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking> bookings, String identifier, String userType) {
        View view;
        ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking> futureBookings = null;
        try {
            futureBookings = new ArrayList<>();
            // Admin bookings are kept regardless of their time
            for (GetAllAdvancedBookingResponse.AdvanceBooking advanceBooking : bookings) {
                boolean isAdminBooking = false;
                String sourceIdentifier = advanceBooking.getSourceIdentifier();
                // ignoreCase is false, so a lowercase "admin" does not count.
                if (sourceIdentifier != null && StringsKt.contains(sourceIdentifier, "ADMIN", false)) {
                    isAdminBooking = true;
                }
                // compareTo >= 0 also keeps a booking whose end equals the current instant.
                if (isAdminBooking || BookingTimeUtils.getEndDate(advanceBooking).compareTo(new Date()) >= 0) {
                    futureBookings.add(advanceBooking);
                }
            }
        } catch (Exception e) {
            // If anything in the loop throws, the whole unfiltered list is used, and
            // formatStartTime later sorts that same list object.
            futureBookings = bookings;
        }
        if (!futureBookings.isEmpty()) {
            GetAllAdvancedBookingResponse.AdvanceBooking ongoingBooking = this.ongoingBookedSession;
            if (ongoingBooking != null) {
                boolean isReserved = false;
                String sourceIdentifier = ongoingBooking.getSourceIdentifier();
                // Example: identifier "42" looks for "-ADMIN-42" in the ongoing booking's source
                // identifier.
                if (sourceIdentifier != null && StringsKt.contains(sourceIdentifier, "-ADMIN-" + identifier, false)) {
                    isReserved = true;
                }
                // A reserved ongoing booking hides the card and shows the banner with the
                // reserved-booking text.
                if (isReserved) {
                    ((CardView) findViewById(R.id.parent_card)).setVisibility(View.GONE);
                    findViewById(R.id.advance_booking_info_banner).setVisibility(View.VISIBLE);
                    TextView textView = (TextView) findViewById(R.id.info_text);
                    Context context = getContext();
                    textView.setText(context == null ? null : context.getString(R.string.reserved_booking_description));
                } else {
                    // An ongoing booking without the marker hides the banner entirely.
                    findViewById(R.id.advance_booking_info_banner).setVisibility(View.GONE);
                }
            } else {
                // Intrinsics.areEqual accepts null, so a null userType falls to the else branch,
                // which runs the same steps.
                if (Intrinsics.areEqual(userType, "CORPORATE") || Intrinsics.areEqual(userType, "FLEET")) {
                    findViewById(R.id.advance_booking_info_banner).setVisibility(View.VISIBLE);
                    String startTime = formatStartTime(futureBookings);
                    // No start within two hours: the banner shows how many bookings remain and
                    // makes view_visibility_group visible. With 3 bookings, the string gets "3" as
                    // its argument.
                    if (startTime == null || startTime.length() == 0) {
                        TextView infoText = (TextView) findViewById(R.id.info_text);
                        Context context = getContext();
                        infoText.setText(context == null ? null : context.getString(R.string.advanced_booking_text, String.valueOf(futureBookings.size())));
                        ((Group) findViewById(R.id.view_visibility_group)).setVisibility(View.VISIBLE);
                    } else {
                        // A start time was found: the banner shows it in the starts-at text and
                        // hides view_visibility_group.
                        TextView infoText = (TextView) findViewById(R.id.info_text);
                        String startsAtText = null;
                        Context context = getContext();
                        if (context != null) {
                            startsAtText = context.getString(R.string.advanced_booking_starts_At, startTime.replace("am", "AM").replace("pm", "PM"));
                        }
                        infoText.setText(startsAtText);
                        view = (Group) findViewById(R.id.view_visibility_group);
                        view.setVisibility(View.GONE);
                    }
                } else {
                    findViewById(R.id.advance_booking_info_banner).setVisibility(View.VISIBLE);
                    String startTime = formatStartTime(futureBookings);
                    if (startTime == null || startTime.length() == 0) {
                        TextView infoText = (TextView) findViewById(R.id.info_text);
                        Context context = getContext();
                        infoText.setText(context == null ? null : context.getString(R.string.advanced_booking_text, String.valueOf(futureBookings.size())));
                        ((Group) findViewById(R.id.view_visibility_group)).setVisibility(View.VISIBLE);
                    } else {
                        TextView infoText = (TextView) findViewById(R.id.info_text);
                        String startsAtText = null;
                        Context context = getContext();
                        if (context != null) {
                            startsAtText = context.getString(R.string.advanced_booking_starts_At, startTime.replace("am", "AM").replace("pm", "PM"));
                        }
                        infoText.setText(startsAtText);
                        view = (Group) findViewById(R.id.view_visibility_group);
                        view.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // No remaining bookings: only the banner is hidden, and the card keeps its current
            // state.
            view = findViewById(R.id.advance_booking_info_banner);
            view.setVisibility(View.GONE);
        }
    }
}
