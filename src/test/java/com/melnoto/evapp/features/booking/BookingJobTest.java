/*
 * Tests advance booking under Robolectric against a StandInBackend server started once per class
 * and restarted on the same port before each test, so each test begins with no bookings. Tests
 * open BookSessionActivity, ViewBookingsActivity and BookingSuccessActivity from Intents and walk
 * the slot calendar's ViewPager and nested RecyclerViews to click slots. They read the outcome
 * both from the screens and from the server's booking and wallet calls. bookTomorrowAtEleven
 * creates a booking directly on the server for the view, edit and cancel tests. The default time
 * zone is set per test and restored after the class, and PhoneCalendar serves as the phone's
 * calendar provider for the add-to-calendar step.
 */
package com.melnoto.evapp.features.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melnoto.evapp.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import app.adapter.TimeSlotAdapter;
import com.melnoto.evapp.features.booking.model.TimeSlotGroup;
import com.melnoto.evapp.features.stationdetail.model.ExceptionalClosing;
import app.booking.ui.BookingPolicyBottomSheet;
import app.booking.ui.BookingSummaryFragment;
import app.booking.ui.CancelledBookingsFragment;
import app.booking.ui.MyBookingFragment;
import app.bottomsheet.HtmlBottomSheet;
import app.bottomsheet.ErrorBottomSheet;
import standin.StandInBackend;
import support.p13.StandInSession;

/** Booking a session in advance, and viewing and cancelling bookings, from their screens' Intents. */
@RunWith(RobolectricTestRunner.class)
public class BookingJobTest {
    private static final String EVSE = "EVSE1001B"; // AC 22 kW: a 30-minute estimate the demo wallet covers
    /**
     * Static because it outlives single tests; freshServerAndSignIn replaces it before each test
     * with a new server on the same port.
     */
    private static StandInBackend server;
    /**
     * Port read back after the first start and reused, so the base URL in the system property
     * keeps pointing at the restarted server.
     */
    private static int port;
    /**
     * The JVM's default zone before the class ran, restored in stopServer because the tests change
     * it.
     */
    private static TimeZone zone;
    /**
     * Token of the sign-in done before each test, passed with every backend call below.
     */
    private String token;

    @BeforeClass
    public static void startServer() {
        zone = TimeZone.getDefault();
        // Started with port 0, and the port actually used is read back right after.
        server = StandInBackend.start(0);
        port = server.port();
        // Set before any activity is built and cleared again in stopServer.
        System.setProperty("evapp.api.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("evapp.api.baseUrl");
        // Puts back the zone saved in startServer, undoing the Kolkata and Dubai settings of the
        // tests.
        TimeZone.setDefault(zone);
    }

    @Before
    public void freshServerAndSignIn() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata")); // the stand-in's slots are Indian time
        server.stop(); // no booking carries over from the other test
        // Same port as before, so the stored base URL stays valid.
        server = StandInBackend.start(port);
        // Signed in against the new server, since its state starts empty.
        token = StandInSession.signIn(server);
    }

    @Test
    public void twoSlotsAreBookedAndTheSuccessScreenPutsTheBookingInTheCalendar() {
        // Opens the booking screen for connector 1 of EVSE with an empty USER_GROUP list.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BookSessionActivity.class)
                .putExtra("CONNECTOR_ID", "1").putExtra("EVSE_ID", EVSE).putStringArrayListExtra("USER_GROUP", new ArrayList<>());
        BookSessionActivity booking = Robolectric.buildActivity(BookSessionActivity.class, open).setup().get();
        // adapter is set once slot data has loaded; before that there are no slot views to click.
        StandInSession.waitFor(() -> booking.adapter != null);
        // Two free slots from the first day page that has them; at 15 minutes each they give the
        // 30 Mins asserted below.
        List<View> slots = firstFreeSlots(booking, 2);
        slots.get(0).performClick();
        slots.get(1).performClick();
        // The condition is already true, so this returns at waitFor's first check; the duration is
        // read only after it.
        StandInSession.waitFor(() -> true);
        assertEquals("30 Mins", ((TextView) booking.findViewById(R.id.durationTv)).getText().toString());

        booking.findViewById(R.id.proceed_button_container).performClick();
        // The summary replaces the booking fragment in fl_base_container, and its balance and
        // total fill in later, so all of them are waited for.
        StandInSession.waitFor(() -> summary(booking) != null && summary(booking).getView() != null
                && text(summary(booking).getView(), R.id.balance_tv).length() > 0 && text(summary(booking).getView(), R.id.total_amount_value).length() > 0);
        String fee = text(summary(booking).getView(), R.id.booking_fee_value);
        // Balance taken before confirming, so the difference afterwards is what the booking took.
        double balance = ownWalletBalance();
        summary(booking).getView().findViewById(R.id.txt_apply).performClick();
        // The screen finishes once the booking is made and the success screen is started.
        StandInSession.waitFor(booking::isFinishing);
        // Locale.ROOT keeps a decimal point; e.g. 500.00 before and 480.00 after renders as
        // ₹20.00, which must equal the fee text.
        assertEquals(fee, String.format(Locale.ROOT, "₹%.2f", balance - ownWalletBalance())); // the fee shown is the fee taken

        // Robolectric records the started Intent instead of opening the screen; it is reused below
        // to build the success screen.
        Intent success = shadowOf(booking).getNextStartedActivity();
        assertEquals(BookingSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The first upcoming booking is the only one, since the server was restarted before this
        // test.
        JsonObject held = upcoming().get(0).getAsJsonObject();
        assertEquals(held.get("bookingId").getAsString(), success.getStringExtra("BOOKING_ID"));
        assertEquals(EVSE, held.get("evseId").getAsString());
        assertEquals("SCHEDULED", held.get("bookingStatus").getAsString());

        // "Add to calendar": the calendar app stores the event, and its id goes to the server.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // Registers PhoneCalendar under the calendar authority, so the app's calendar queries
        // reach its in-memory table.
        PhoneCalendar calendar = Robolectric.setupContentProvider(PhoneCalendar.class, CalendarContract.AUTHORITY);
        // A calendar activity that answers ACTION_INSERT on content URIs of that authority, so the
        // app finds a target for its insert Intent.
        ComponentName calendarApp = new ComponentName("com.android.calendar", "com.android.calendar.EditEventActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_INSERT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("content");
        filter.addDataAuthority(CalendarContract.AUTHORITY, null);
        // Both the activity and its filter must be known to the package manager for the Intent to
        // resolve.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(calendarApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(calendarApp, filter);
        BookingSuccessActivity done = Robolectric.buildActivity(BookingSuccessActivity.class, success).setup().get();
        done.findViewById(R.id.add_to_calendar_section).performClick();
        // The app starts the insert for a result; the test takes that Intent and saves the event
        // itself, as the calendar app would.
        Intent insert = shadowOf(done).getNextStartedActivityForResult().intent;
        // Row id of the saved event in PhoneCalendar's fresh table, e.g. 1 for the first row.
        long eventId = calendar.save(insert);
        // Hands RESULT_OK back to the success screen; the check below then expects the app to send
        // the event's id to the server.
        shadowOf(done).receiveResult(insert, Activity.RESULT_OK, null);
        // Polls the server until the booking's estimatedPriceInfo.calenderId equals the saved
        // event's id.
        StandInSession.waitFor(() -> String.valueOf(eventId).equals(
                upcoming().get(0).getAsJsonObject().getAsJsonObject("estimatedPriceInfo").get("calenderId").getAsString()));
    }

    @Test
    public void moreSlotsThanThePolicyAllowsAreRefused() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BookSessionActivity.class)
                .putExtra("CONNECTOR_ID", "1").putExtra("EVSE_ID", EVSE).putStringArrayListExtra("USER_GROUP", new ArrayList<>());
        BookSessionActivity booking = Robolectric.buildActivity(BookSessionActivity.class, open).setup().get();
        StandInSession.waitFor(() -> booking.adapter != null);
        // Five free slots are gathered, but only the first and fifth are clicked; the refusal
        // below shows that the app counts every slot in that span, more than the four allowed.
        List<View> row = firstFreeSlots(booking, 5);
        row.get(0).performClick();
        row.get(4).performClick();
        StandInSession.waitFor(() -> true);

        booking.findViewById(R.id.proceed_button_container).performClick();
        StandInSession.waitFor(() -> true);
        // shown searches nested fragment managers, because the error sheet may hang under a child
        // fragment.
        ErrorBottomSheet refusal = shown(booking, ErrorBottomSheet.class);
        assertEquals("You can only select maximum of 4 slots.", text(refusal.getView(), R.id.bottom_sheet_subtext_text_view));
        // No summary replaced the booking screen, and the server holds no booking.
        assertNull(summary(booking));
        assertEquals(0, upcoming().size());
    }

    @Test
    public void anUpcomingBookingIsEditedToOtherSlots() {
        // Created directly on the server, so only the edit goes through the screens.
        String id = bookTomorrowAtEleven();
        ViewBookingsActivity bookings = Robolectric.buildActivity(ViewBookingsActivity.class).setup().get();
        // Exactly one row: the booking just made.
        StandInSession.waitFor(() -> list(bookings, MyBookingFragment.class) != null && list(bookings, MyBookingFragment.class).getChildCount() == 1);
        View editButton = list(bookings, MyBookingFragment.class).getChildAt(0).findViewById(R.id.edit_booking_btn);
        assertEquals(View.VISIBLE, editButton.getVisibility());
        editButton.performClick();
        // The edit button starts a new screen; the wait ends once Robolectric has recorded that
        // Intent.
        StandInSession.waitFor(() -> shadowOf(bookings).peekNextStartedActivity() != null);

        Intent edit = shadowOf(bookings).getNextStartedActivity();
        assertEquals(BookSessionActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("EDIT_BOOKING", false));
        assertEquals(id, edit.getStringExtra("BOOKING_ID"));
        // Built from the recorded Intent, so the edit screen gets the same EDIT_BOOKING and
        // BOOKING_ID extras.
        BookSessionActivity booking = Robolectric.buildActivity(BookSessionActivity.class, edit).setup().get();
        StandInSession.waitFor(() -> booking.adapter != null);
        slotAt(booking, 11, 30).performClick(); // the 11:00-11:30 booking grows by one slot
        StandInSession.waitFor(() -> true);
        booking.findViewById(R.id.proceed_button_container).performClick();
        StandInSession.waitFor(() -> summary(booking) != null && summary(booking).getView() != null
                && text(summary(booking).getView(), R.id.balance_tv).length() > 0 && text(summary(booking).getView(), R.id.total_amount_value).length() > 0);
        summary(booking).getView().findViewById(R.id.txt_apply).performClick();
        StandInSession.waitFor(booking::isFinishing);

        // The edit leads on to the next screen with EDIT_BOOKING still set.
        assertTrue(shadowOf(booking).getNextStartedActivity().getBooleanExtra("EDIT_BOOKING", false));
        // Still one booking with the same id: the edit changes the booking in place.
        assertEquals(1, upcoming().size());
        JsonObject held = upcoming().get(0).getAsJsonObject();
        assertEquals(id, held.get("bookingId").getAsString());
        // substring(11, 16) takes HH:mm from a timestamp laid out as yyyy-MM-ddTHH:mm..., e.g.
        // 11:00.
        assertEquals("11:00", held.get("startTime").getAsString().substring(11, 16));
        // 11:45: the two booked 15-minute slots plus the one clicked at 11:30.
        assertEquals("11:45", held.get("endTime").getAsString().substring(11, 16));
    }

    @Test
    public void anEditedBookingComesWithItsOwnSlotsOnAPhoneInAnotherZone() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Dubai")); // the phone is 1.5 h behind the stand-in's Indian time
        // Booked with ZonedDateTime.now() in the Dubai default zone just set, so the stored
        // instant is 11:00 Dubai time.
        String id = bookTomorrowAtEleven();
        ViewBookingsActivity bookings = Robolectric.buildActivity(ViewBookingsActivity.class).setup().get();
        StandInSession.waitFor(() -> list(bookings, MyBookingFragment.class) != null && list(bookings, MyBookingFragment.class).getChildCount() == 1);
        list(bookings, MyBookingFragment.class).getChildAt(0).findViewById(R.id.edit_booking_btn).performClick();
        StandInSession.waitFor(() -> shadowOf(bookings).peekNextStartedActivity() != null);

        Intent edit = shadowOf(bookings).getNextStartedActivity();
        assertEquals(id, edit.getStringExtra("BOOKING_ID"));
        // The edit screen is built from the Intent the edit button started.
        BookSessionActivity booking = Robolectric.buildActivity(BookSessionActivity.class, edit).setup().get();
        StandInSession.waitFor(() -> booking.adapter != null);
        // The booking's two slots, tomorrow 11:00-11:30 on the phone's clock, come preselected.
        Calendar start = Calendar.getInstance();
        // Tomorrow at 11:00:00.000 in the default zone, the instant the booking was made for.
        start.add(Calendar.DATE, 1);
        start.set(Calendar.HOUR_OF_DAY, 11);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        // availableSlots holds the booking's own slots here: two 15-minute slots for 11:00-11:30.
        assertEquals(2, booking.viewModel.availableSlots.size());
        // Equal Date instants: the first slot starts at the booked moment, not shifted by the 1.5
        // h between the two zones.
        assertEquals(start.getTime(), booking.viewModel.availableSlots.get(0).getStartTime());
    }

    @Test
    public void aCancelledBookingMovesFromUpcomingToCancelled() {
        // One booking made on the server for the list to show.
        String id = bookTomorrowAtEleven();

        ViewBookingsActivity bookings = Robolectric.buildActivity(ViewBookingsActivity.class).setup().get();
        StandInSession.waitFor(() -> list(bookings, MyBookingFragment.class) != null && list(bookings, MyBookingFragment.class).getChildCount() == 1);
        View row = list(bookings, MyBookingFragment.class).getChildAt(0);
        // The row shows the station name the server has for EVSE.
        assertEquals("MG Road Fast Charging Hub", text(row, R.id.charging_station_name));
        row.findViewById(R.id.cancel_booking_btn).performClick();
        // Cancel shows the policy sheet; confirming it leads to a second sheet whose positive
        // button sends the cancellation.
        StandInSession.waitFor(() -> shown(bookings, BookingPolicyBottomSheet.class) != null);
        shown(bookings, BookingPolicyBottomSheet.class).getView().findViewById(R.id.bottom_sheet_confirm_button).performClick();
        StandInSession.waitFor(() -> shown(bookings, HtmlBottomSheet.class) != null);
        shown(bookings, HtmlBottomSheet.class).getView().findViewById(R.id.bottom_sheet_positive_button).performClick();
        StandInSession.waitFor(() -> shadowOf(bookings).peekNextStartedActivity() != null);

        // A confirmed cancellation leads to the cancellation success screen.
        assertEquals(CancellationSuccessActivity.class.getName(), shadowOf(bookings).getNextStartedActivity().getComponent().getClassName());
        // The server no longer lists the booking as upcoming.
        assertEquals(0, upcoming().size());
        // Opened again, the booking is under the cancelled tab.
        ViewBookingsActivity again = Robolectric.buildActivity(ViewBookingsActivity.class).setup().get();
        ((ViewPager) again.findViewById(R.id.booking_tab)).setCurrentItem(1);
        // Page 1 is the cancelled tab; its list fills after loading, hence the wait for one row.
        StandInSession.waitFor(() -> list(again, CancelledBookingsFragment.class) != null
                && list(again, CancelledBookingsFragment.class).getChildCount() == 1);
        // The upcoming tab's list is still found and is empty.
        assertEquals(0, list(again, MyBookingFragment.class).getChildCount());
        assertEquals(View.VISIBLE, list(again, CancelledBookingsFragment.class).getChildAt(0).findViewById(R.id.cancelled_booking_btn).getVisibility());
        JsonObject page = new JsonObject();
        page.addProperty("userid", StandInSession.USER);
        // Confirms on the server that the cancelled entry is the same booking id.
        assertEquals(id, StandInSession.post(server, "GET_ALL_ADVANCED_CANCELLED_BOOKINGS", page, token).getAsJsonArray("advanceBookings")
                .get(0).getAsJsonObject().getAsJsonArray("bookingDetails").get(0).getAsJsonObject().get("bookingId").getAsString());
    }

    @Test
    public void aClosingOverTwoDaysLeavesNoSlotOnItsSecondDay() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BookSessionActivity.class)
                .putExtra("CONNECTOR_ID", "1").putExtra("EVSE_ID", EVSE).putStringArrayListExtra("USER_GROUP", new ArrayList<>());
        BookSessionActivity booking = Robolectric.buildActivity(BookSessionActivity.class, open).setup().get();
        StandInSession.waitFor(() -> booking.adapter != null);
        // Tomorrow in the default zone, the day the closing's end falls on.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // The location's exceptional closings (the stand-in sends none): closed from today's start to tomorrow's end.
        booking.viewModel.exceptionalClosings = Collections.singletonList(
                new ExceptionalClosing(String.format("%tF 00:00:00", new Date()), String.format("%tF 23:59:59", tomorrow)));
        // Setting the same value again triggers the rebuild with the closing already in place.
        booking.viewModel.bookingInfo.setValue(booking.viewModel.bookingInfo.getValue()); // the slots are built again
        // -1 means tomorrow was not found, so a missing day fails the check just as a day with
        // groups does.
        int tomorrowsGroups = -1;
        for (Map.Entry<Date, ArrayList<TimeSlotGroup>> day : booking.viewModel.slotGroupsByDate.entrySet()) {
            // %tF gives yyyy-MM-dd, so days are matched regardless of the time in the map's Date
            // keys.
            if (String.format("%tF", day.getKey()).equals(String.format("%tF", tomorrow))) tomorrowsGroups = day.getValue().size();
        }
        // Zero groups: the closing removed every slot of its second day.
        assertEquals(0, tomorrowsGroups);
    }

    @Test
    public void theUpcomingBookingsTabComesBackWhenTheScreenIsRecreated() {
        bookTomorrowAtEleven();
        ActivityController<ViewBookingsActivity> screen = Robolectric.buildActivity(ViewBookingsActivity.class).setup();
        screen.recreate(); // as after a rotation: the system re-creates the tabs' fragments
        // The tab fragments re-created after recreate() must still load and show the one booking.
        StandInSession.waitFor(() -> list(screen.get(), MyBookingFragment.class) != null && list(screen.get(), MyBookingFragment.class).getChildCount() == 1);
    }

    /** Books tomorrow 11:00-11:30 (two slots) on the stand-in, with an estimate amount as the app's bookings carry; the id. */
    private String bookTomorrowAtEleven() {
        // Uses the default zone at call time, which the Dubai test sets before calling.
        ZonedDateTime start = ZonedDateTime.now().plusDays(1).withHour(11).withMinute(0).withSecond(0).withNano(0);
        // The Z pattern writes the offset, e.g. +0530, so the server receives the absolute
        // instant.
        DateTimeFormatter iso = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        JsonObject request = new JsonObject();
        request.addProperty("userid", StandInSession.USER);
        request.addProperty("evseId", EVSE);
        request.addProperty("connectorId", "1");
        request.addProperty("startTime", iso.format(start));
        request.addProperty("endTime", iso.format(start.plusMinutes(30)));
        JsonObject estimate = new JsonObject();
        // A zero estimate amount is attached under estimatedPriceInfo, the object in which the
        // server later holds calenderId.
        estimate.addProperty("amount", "0.0");
        request.add("estimatedPriceInfo", estimate);
        // Returns the id from the reservation reply.
        return StandInSession.post(server, "ADVANCE_RESERVATION_BOOKING", request, token).get("bookingId").getAsString();
    }

    /** Tomorrow's slot starting at hour:minute, its day page shown and its hour scrolled into view. */
    private static View slotAt(BookSessionActivity activity, int hour, int minute) {
        // Tomorrow at hour:minute; seconds are left as they are, since only date and HH:mm are
        // compared below.
        Calendar wanted = Calendar.getInstance();
        wanted.add(Calendar.DATE, 1);
        wanted.set(Calendar.HOUR_OF_DAY, hour);
        wanted.set(Calendar.MINUTE, minute);
        ViewPager pager = activity.findViewById(R.id.calendar_viewpager);
        // Shows each day page in turn without animation, then searches that page's hour list.
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            StandInSession.waitFor(() -> true);
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Only the resumed fragment with a view is the page on screen; the others give
                // null and skip the loop.
                RecyclerView hours = f.isResumed() && f.getView() != null ? f.getView().findViewById(R.id.calendar_list) : null;
                for (int h = 0; hours != null && hours.getAdapter() != null && h < hours.getAdapter().getItemCount(); h++) {
                    // Scrolls each hour row into view, because RecyclerView has child views only
                    // for laid-out rows.
                    hours.scrollToPosition(h);
                    StandInSession.waitFor(() -> true);
                    for (int c = 0; c < hours.getChildCount(); c++) {
                        RecyclerView grid = hours.getChildAt(c).findViewById(R.id.slot_list);
                        for (int i = 0; i < grid.getChildCount(); i++) {
                            // Maps the child view back to its adapter position to read the slot
                            // data behind it.
                            Date start = ((TimeSlotAdapter) grid.getAdapter()).slots.get(grid.getChildAdapterPosition(grid.getChildAt(i))).getStartTime();
                            // %tF %<tR formats the date and HH:mm of the same argument, e.g.
                            // tomorrow's date plus 11:30.
                            if (String.format("%tF %<tR", start).equals(String.format("%tF %<tR", wanted))) return grid.getChildAt(i).findViewById(R.id.slot_container);
                        }
                    }
                }
            }
        }
        // No page had a slot at that time tomorrow.
        throw new AssertionError("no slot at " + hour + ":" + minute + " tomorrow");
    }

    /** The first two free (status 0) slots of the first day page that has two, that page shown. */
    private static List<View> firstFreeSlots(BookSessionActivity activity, int count) {
        // Pages are tried in order; the first one with enough free slots wins.
        ViewPager pager = activity.findViewById(R.id.calendar_viewpager);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            StandInSession.waitFor(() -> true);
            List<View> free = new ArrayList<>();
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                RecyclerView hours = f.isResumed() && f.getView() != null ? f.getView().findViewById(R.id.calendar_list) : null;
                // Unlike slotAt, there is no scrolling: only hour rows already laid out are
                // searched.
                for (int h = 0; hours != null && h < hours.getChildCount(); h++) {
                    RecyclerView grid = hours.getChildAt(h).findViewById(R.id.slot_list);
                    for (int i = 0; i < grid.getChildCount(); i++) {
                        // Slot status 0 counts as free.
                        if (((TimeSlotAdapter) grid.getAdapter()).slots.get(grid.getChildAdapterPosition(grid.getChildAt(i))).getSlotStatus() == 0) {
                            free.add(grid.getChildAt(i).findViewById(R.id.slot_container));
                        }
                    }
                }
            }
            // Returns the first count free slots in list order; later pages are tried only when
            // this one falls short.
            if (free.size() >= count) return free.subList(0, count);
        }
        // No page had count free slots among its laid-out rows.
        throw new AssertionError("not " + count + " free slots");
    }

    private static Fragment summary(BookSessionActivity activity) {
        // Returns the fragment in fl_base_container only while it is the booking summary, else
        // null.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_base_container) instanceof BookingSummaryFragment
                ? activity.getSupportFragmentManager().findFragmentById(R.id.fl_base_container) : null;
    }

    /**
     * Returns the list_booking RecyclerView of the first fragment of the given tab class that has
     * a view, or null while none has one, which the callers' waits poll for.
     */
    private static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) return f.getView().findViewById(R.id.list_booking);
        }
        return null;
    }

    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        // A copy, because the loop appends child fragments to it; the growing list becomes a
        // breadth-first walk through all nested fragment managers.
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i)) && all.get(i).getView() != null) return type.cast(all.get(i));
            // isAdded guards getChildFragmentManager, which throws for a fragment not attached.
            if (all.get(i).isAdded()) all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        // Null when no fragment of that type has a view.
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private double ownWalletBalance() {
        JsonObject body = new JsonObject();
        body.addProperty("userid", StandInSession.USER);
        // Takes the first wallet in the reply without matching its id.
        return StandInSession.post(server, "GET_ALL_WALLETS", body, token).getAsJsonArray("wallets").get(0).getAsJsonObject().get("walletBalance").getAsDouble();
    }

    private JsonArray upcoming() {
        JsonObject body = new JsonObject();
        body.addProperty("userid", StandInSession.USER);
        // Upcoming bookings of the user, used to check what the server holds.
        return StandInSession.post(server, "GET_ALL_ADVANCED_BOOKINGS", body, token).getAsJsonArray("advanceBookings");
    }

    /** The phone's calendar provider (events only) in an in-memory database; save() is the calendar app's Save. */
    public static final class PhoneCalendar extends ContentProvider {
        /**
         * In-memory database holding the single events table.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) opens an in-memory database, so events last only as long as the
            // provider.
            db = SQLiteDatabase.create(null);
            // Only the event columns this test writes or the app may query.
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, description TEXT, dtstart INTEGER, "
                    + "dtend INTEGER, allDay INTEGER DEFAULT 0, eventLocation TEXT, deleted INTEGER DEFAULT 0)");
            return true;
        }

        /**
         * Copies title, description, location and begin and end times from the insert Intent into
         * a row, as the calendar app's Save would, and returns the new row id; missing times
         * become 0.
         */
        long save(Intent insert) {
            ContentValues v = new ContentValues();
            v.put("title", insert.getStringExtra(CalendarContract.Events.TITLE));
            v.put("description", insert.getStringExtra(CalendarContract.Events.DESCRIPTION));
            v.put("eventLocation", insert.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
            v.put("dtstart", insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
            v.put("dtend", insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
            return db.insert("events", null, v);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The URI is ignored, so every calendar URI queries the events table.
            return db.query("events", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Appends the new row id to the given URI; SQLiteDatabase.insert gives -1 when the
            // insert fails.
            return ContentUris.withAppendedId(uri, db.insert("events", null, values));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates rows of the events table whatever the URI.
            return db.update("events", values, selection, args);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes rows of the events table whatever the URI.
            return db.delete("events", selection, args);
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is reported for any URI.
            return null;
        }
    }
}
