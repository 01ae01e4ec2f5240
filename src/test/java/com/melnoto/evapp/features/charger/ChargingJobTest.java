/*
 * Runs public charging sessions end to end through ChargerActivity under Robolectric, against the
 * server provided by WithStandInBackend, with a sign-in before each test. estimate() walks the
 * connector, estimate and payment-method steps from the extras a connector card's intent carries,
 * and summaryOf() opens a finished session's summary directly. From there the tests drive the
 * status, stop, add-money, review and invoice paths and check the UI against server calls made
 * through call(). Every wait goes through waitUntil, which advances Robolectric's main-looper
 * clock so the app's timers and posted work run, and fails after 15 seconds of real time.
 */
package com.melnoto.evapp.features.charger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.paymentmethods.PaymentMethodsActivity;
import com.melnoto.evapp.features.review.ReviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.HtmlBottomSheet;
import app.charger.ui.AddMoneyFragment;
import app.charger.ui.ChargeEstimationFragment;
import app.charger.ui.ChargingStatusFragment;
import app.charger.ui.ChargingSummaryFragment;
import app.charger.ui.ConnectChargerFragment;
import app.charger.ui.EstimationFragment;
import support.p13.StandInSession;
import support.p13.WithStandInBackend;

/**
 * A public charging session from ChargerActivity as a connector card opens it (CONNECTOR_ID,
 * CHARGER_ID, USER_GROUP): connector, amount estimate, start, live status, stop, summary.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargingJobTest extends WithStandInBackend {
    /**
     * Charger and connector ids the server must know; estimate(amount) uses this charger.
     */
    private static final String CHARGER = "EVSE1001B";
    private static final String CONNECTOR = "1";
    /**
     * Set for each test by signIn and sent by call() with every direct server request.
     */
    private String token;

    @Before
    public void signIn() {
        token = StandInSession.signIn(server);
        // Gives the app a fixed ANDROID_ID in the secure settings before any activity is built in
        // the test.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    /**
     * Adds userid to the caller's body, changing that object, and posts it as the given service
     * with this test's token.
     */
    private JsonObject call(String service, JsonObject body) {
        body.addProperty("userid", StandInSession.USER);
        return StandInSession.post(server, service, body, token);
    }

    /**
     * The fragment currently in the activity's main container; each step of the flow replaces it.
     */
    private static Fragment current(ChargerActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_base_container);
    }

    /**
     * Uses the default charger and keeps the default wallet (row 0).
     */
    private ChargerActivity estimate(String amount) {
        return estimate(CHARGER, amount, 0);
    }

    /**
     * Connector screen -> estimate for the amount typed, paid by the wallet whose row (its layout root, 0: the default
     * wallet) is picked on the payment methods screen -> the estimate's own proceed button.
     */
    private ChargerActivity estimate(String charger, String amount, int walletRow) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargerActivity.class);
        intent.putExtra("CONNECTOR_ID", CONNECTOR);
        intent.putExtra("CHARGER_ID", charger);
        // The extras match what a connector card puts in its intent, with UG_PUBLIC as the only
        // user group.
        intent.putStringArrayListExtra("USER_GROUP", new ArrayList<>(Arrays.asList("UG_PUBLIC")));
        intent.putExtra("BOOKING_ENABLED", true);
        ChargerActivity activity = Robolectric.buildActivity(ChargerActivity.class, intent).setup().get();

        // Waiting for the reservations as well as the fragment means the screen has its server
        // data before next is clicked.
        waitUntil("connector screen", () -> current(activity) instanceof ConnectChargerFragment
                && !((ConnectChargerFragment) current(activity)).reservations.isEmpty());
        ConnectChargerFragment connect = (ConnectChargerFragment) current(activity);
        connect.requireView().findViewById(R.id.btn_next).performClick();
        // If next did not lead straight to the estimate screen, the discount step is showing and
        // its proceed button is clicked, so either path ends on ChargeEstimationFragment.
        if (!(current(activity) instanceof ChargeEstimationFragment)) {
            connect.requireView().findViewById(R.id.btn_proceed_discount).performClick();
        }
        waitUntil("estimate screen", () -> current(activity) instanceof ChargeEstimationFragment
                && current(activity).getView() != null);
        ChargeEstimationFragment estimation = (ChargeEstimationFragment) current(activity);
        // Row 0 means keep the default wallet and skip the picker entirely.
        if (walletRow != 0) {
            // The picker is opened only after the view model's couponCode is filled, taken here as
            // the sign that the default wallet has loaded.
            waitUntil("default wallet", () -> !estimation.chargerViewModel.couponCode.isEmpty());
            estimation.requireView().findViewById(R.id.wallet_layout).performClick();
            // The picker's result is relayed by hand: PaymentMethodsActivity is built from the
            // requested intent, the row whose view id is walletRow is clicked, and its result code
            // and intent go back to the charger activity through receiveResult.
            Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
            PaymentMethodsActivity methods = Robolectric.buildActivity(PaymentMethodsActivity.class, pick).setup().get();
            RecyclerView list = methods.findViewById(R.id.rv_payment_methods_list);
            waitUntil("wallet row", () -> list.findViewById(walletRow) != null);
            list.findViewById(walletRow).performClick();
            shadowOf(activity).receiveResult(pick, shadowOf(methods).getResultCode(), shadowOf(methods).getResultIntent());
        }
        ((EditText) estimation.requireView().findViewById(R.id.et_charging_mode_value)).setText(amount);
        estimation.requireView().findViewById(R.id.btn_proceed).performClick();

        waitUntil("estimate", () -> estimation.getChildFragmentManager().findFragmentById(R.id.fl_estimate_container)
                instanceof EstimationFragment);
        EstimationFragment estimate = (EstimationFragment) estimation.getChildFragmentManager()
                .findFragmentById(R.id.fl_estimate_container);
        // Lets one second of main-looper clock pass, running any delayed work the estimate has
        // posted, before its proceed button is clicked.
        idle(Duration.ofSeconds(1));
        estimate.requireView().findViewById(R.id.btn_proceed).performClick();
        // Returned right after the final click; callers wait for the outcome themselves.
        return activity;
    }

    @Test
    public void sessionRunsFromEstimateToSummary() {
        ChargerActivity activity = estimate("400");

        waitUntil("status screen", () -> current(activity) instanceof ChargingStatusFragment);
        // Takes the first entry of the user's summary list and keeps its bookingId for the lookup
        // after stopping; the estimated amount must be within 0.1 of the 400 typed.
        JsonObject session = call("GET_CHARGING_SUMMARY", new JsonObject()).getAsJsonArray("CharginSummary").get(0)
                .getAsJsonObject();
        String booking = session.getAsJsonObject("evBookingMst").get("bookingId").getAsString();
        assertEquals(CHARGER, session.getAsJsonObject("evBookingMst").get("evseId").getAsString());
        assertEquals(400.0, session.getAsJsonObject("estimatdPrice").get("amount").getAsDouble(), 0.1);

        ChargingStatusFragment status = (ChargingStatusFragment) current(activity);
        // The live status is polled every 10 s; the refresh button asks at once.
        TextView live = status.requireView().findViewById(R.id.consumed_units_value_tv);
        // A one-element array so the lambda can count its checks. The refresh button is clicked on
        // checks 0, 100, 200 and so on, and each failed check advances the clock by 0.5 s, so it
        // is pressed about every 50 s of looper clock.
        int[] steps = {0};
        waitUntil("energy delivered", () -> {
            if (steps[0]++ % 100 == 0) {
                status.requireView().findViewById(R.id.iv_refresh).performClick();
            }
            // number() takes the first decimal in the label, so "3.25 kWh" gives 3.25 and a label
            // with no digits counts as 0.
            return number(live) > 0;
        });
        status.requireView().findViewById(R.id.stop_charging_button).performClick();
        // The stop confirmation is an HtmlBottomSheet in the status fragment's child manager; its
        // positive button confirms the stop.
        waitUntil("stop confirmation", () -> find(status.getChildFragmentManager(), HtmlBottomSheet.class) != null
                && find(status.getChildFragmentManager(), HtmlBottomSheet.class).getView() != null);
        HtmlBottomSheet confirm = find(status.getChildFragmentManager(), HtmlBottomSheet.class);
        confirm.requireView().findViewById(R.id.bottom_sheet_positive_button).performClick();

        // The stopped session ends on the "charging completed" sheet; its OK opens the summary.
        waitUntil("charging completed sheet", () -> current(activity) instanceof ChargingSummaryFragment
                || find(status.getChildFragmentManager(), ErrorBottomSheet.class) != null
                && find(status.getChildFragmentManager(), ErrorBottomSheet.class).getView() != null);
        if (!(current(activity) instanceof ChargingSummaryFragment)) {
            View sheet = find(status.getChildFragmentManager(), ErrorBottomSheet.class).requireView();
            assertEquals(activity.getString(R.string.completed),
                    ((TextView) sheet.findViewById(R.id.bottom_sheet_title_text_view)).getText().toString());
            sheet.findViewById(R.id.bottom_sheet_confirm_button).performClick();
        }
        waitUntil("summary screen", () -> current(activity) instanceof ChargingSummaryFragment
                && ((TextView) current(activity).requireView().findViewById(R.id.txt_units_value)).getText().length() > 0);
        // Looks up the same booking by id after the stop; the server may report its usage status
        // as either PENDING_FOR_GUNREMOVAL or COMPLETED.
        JsonObject summary = call("GET_CHARGING_SUMMARY", byId(booking)).getAsJsonArray("CharginSummary").get(0).getAsJsonObject();
        JsonObject mst = summary.getAsJsonObject("evBookingMst");
        assertTrue("stopped on the server", mst.get("usgStatus").getAsString().matches("PENDING_FOR_GUNREMOVAL|COMPLETED"));
        assertTrue(summary.getAsJsonObject("actualPrice").get("consumedUnits").getAsDouble() > 0);
        TextView units = current(activity).requireView().findViewById(R.id.txt_units_value);
        // The screen shows the server's consumedUnits string with "kWh" appended and no space, so
        // "1.5" shows as "1.5kWh".
        assertEquals(summary.getAsJsonObject("actualPrice").get("consumedUnits").getAsString() + "kWh", units.getText().toString());
    }

    @Test
    public void estimateBeyondTheBalanceLeadsToAddMoney() {
        // 5000 is more than the default wallet holds, so instead of a session starting, an error
        // sheet appears in the activity.
        ChargerActivity activity = estimate("5000");

        ErrorBottomSheet sheet = waitForSheet(activity);
        assertEquals(activity.getString(R.string.insufficient_balance),
                ((TextView) sheet.requireView().findViewById(R.id.bottom_sheet_title_text_view)).getText().toString());
        // Confirming the sheet opens AddMoneyFragment, whose WALLET_NAME argument is checked.
        sheet.requireView().findViewById(R.id.bottom_sheet_confirm_button).performClick();
        waitUntil("add money", () -> current(activity) instanceof AddMoneyFragment);
        assertEquals("TATAEZWALLET", current(activity).requireArguments().getString("WALLET_NAME"));
    }

    /** Leaving the summary counts the visit (per user, in the session store); at a count of 6 it opens Review. */
    @Test
    public void leavingTheSummaryAtTheSixthCountOpensReview() {
        JsonObject history = new JsonObject();
        history.addProperty("identifier", "ALL");
        // The first entry of the welviVia history list is a finished booking, reused for both
        // summary openings below.
        JsonObject past = call("GET_CHARGING_HISTORY", history).getAsJsonArray("welviVia").get(0).getAsJsonObject()
                .getAsJsonObject("evBookingMst");
        String booking = past.get("bookingId").getAsString();
        // Seeds the count at 5: the first close moves it to 6 and starts nothing, and the second
        // close, with the count at 6, starts Review.
        StandInSession.session().setIntPreference(StandInSession.USER, 5);

        ChargerActivity fifth = summaryOf(booking);
        current(fifth).requireView().findViewById(R.id.close_button_connect_charger).performClick();
        // Nothing is started, yet the activity still finishes.
        assertNull(shadowOf(fifth).peekNextStartedActivity());
        assertTrue(fifth.isFinishing());
        assertEquals(6, (int) StandInSession.session().getIntPreference(StandInSession.USER));

        ChargerActivity sixth = summaryOf(booking);
        current(sixth).requireView().findViewById(R.id.close_button_connect_charger).performClick();
        // The Review intent carries the history entry's booking, evse, connector and location
        // code, and the summary shows the location name as the station name.
        Intent review = shadowOf(sixth).getNextStartedActivity();
        assertEquals(ReviewActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(booking, review.getStringExtra("BOOKING_ID"));
        assertEquals(past.get("evseId").getAsString(), review.getStringExtra("EVSE_ID"));
        assertEquals(past.get("connectorId").getAsString(), review.getStringExtra("CONNECTOR_ID"));
        assertEquals(past.getAsJsonObject("location").get("locationCode").getAsString(), review.getStringExtra("LOCATION_ID"));
        assertEquals(past.getAsJsonObject("location").get("name").getAsString(), ((TextView) current(sixth).requireView()
                .findViewById(R.id.tv_charging_station_name)).getText().toString());
        assertTrue(sixth.isFinishing());
    }

    /** "E-mail invoice" on the summary of a finished Paytm-paid session mails that session's invoice to the user. */
    @Test
    public void emailInvoiceMailsTheSessionsInvoice() {
        // The invoice button is expected to be visible for the Paytm-paid session paytmSession()
        // creates.
        String booking = paytmSession();
        ChargerActivity activity = summaryOf(booking);
        Button email = current(activity).requireView().findViewById(R.id.btn_email_my_invoice);
        assertEquals(View.VISIBLE, email.getVisibility());
        // Counts the mails on the server's standin/mails list before the click, so the wait can
        // detect a new one; the newest mail is the last element.
        int before = StandInSession.get(server, "standin/mails").getAsJsonArray().size();
        email.performClick();

        waitUntil("invoice mail", () -> StandInSession.get(server, "standin/mails").getAsJsonArray().size() > before);
        com.google.gson.JsonArray mails = StandInSession.get(server, "standin/mails").getAsJsonArray();
        JsonObject mail = mails.get(mails.size() - 1).getAsJsonObject();
        assertEquals("demo.user@example.com", mail.get("to").getAsString());
        // The invoice number is read from the booking's userField5, and the subject must embed it
        // together with the booking id.
        String invoice = call("GET_CHARGING_SUMMARY", byId(booking)).getAsJsonArray("CharginSummary").get(0).getAsJsonObject()
                .getAsJsonObject("evBookingMst").get("userField5").getAsString();
        assertEquals("Invoice " + invoice + " for charging session " + booking, mail.get("subject").getAsString());
        TextView shown = current(activity).requireView().findViewById(R.id.txt_invoice_number);
        // The displayed text doubles as the failure message, so a mismatch shows what was on
        // screen.
        assertTrue(shown.getText().toString(), shown.getText().toString().contains(invoice));
    }

    /** Opens the summary of a finished session as the home-charging notice does (HOME_CHARGING_FINISHED_SUMMARY). */
    private ChargerActivity summaryOf(String booking) {
        // Only HOME_CHARGING_FINISHED_SUMMARY with the booking id is passed, which skips the
        // connector and estimate steps; the wait holds until the summary's message has been
        // filled.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargerActivity.class);
        intent.putExtra("HOME_CHARGING_FINISHED_SUMMARY", booking);
        ChargerActivity activity = Robolectric.buildActivity(ChargerActivity.class, intent).setup().get();
        waitUntil("summary of " + booking, () -> current(activity) instanceof ChargingSummaryFragment
                && !((ChargingSummaryFragment) current(activity)).message.isEmpty());
        return activity;
    }

    /** Links Paytm (OTP from the stand-in's SMS outbox), starts a session on EVSE1003A paid by Paytm, picked on its estimate, and stops. */
    private String paytmSession() {
        StandInSession.linkPaytm(server, token, StandInSession.USER);
        // The view id of the Paytm row on the payment methods screen serves as walletRow.
        ChargerActivity activity = estimate("EVSE1003A", "400", R.id.wallet_type_base_container_paytm);
        waitUntil("status screen", () -> current(activity) instanceof ChargingStatusFragment);
        // Reads the booking id from the app's session once the status screen is up.
        String booking = StandInSession.session().getBookingId();
        // The server records the paying wallet in userField2.
        assertEquals("Paytm", call("GET_CHARGING_SUMMARY", byId(booking)).getAsJsonArray("CharginSummary").get(0).getAsJsonObject()
                .getAsJsonObject("evBookingMst").get("userField2").getAsString());
        // The session is advanced and stopped through direct server calls instead of the UI: two
        // status calls, then STOP_CHARGING.
        call("GET_CHARGING_STATUS", byId(booking));
        call("GET_CHARGING_STATUS", byId(booking));
        call("STOP_CHARGING", byId(booking));
        return booking;
    }

    /**
     * call() adds userid to this body before sending it.
     */
    private static JsonObject byId(String booking) {
        JsonObject body = new JsonObject();
        body.addProperty("bookingId", booking);
        return body;
    }

    private static double number(TextView view) {
        // Finds the first run of digits with an optional decimal part, so "Units 12.40 kWh" gives
        // 12.4 and text without digits gives 0.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d+(\\.\\d+)?").matcher(view.getText());
        return m.find() ? Double.parseDouble(m.group()) : 0;
    }

    private static ErrorBottomSheet waitForSheet(ChargerActivity activity) {
        // Looks in the activity's own fragment manager, unlike the status screen's sheets, which
        // sit in a child manager.
        waitUntil("insufficient-balance sheet", () -> {
            ErrorBottomSheet s = find(activity.getSupportFragmentManager(), ErrorBottomSheet.class);
            return s != null && s.getView() != null;
        });
        return find(activity.getSupportFragmentManager(), ErrorBottomSheet.class);
    }

    /**
     * Returns the first fragment of the given type among the manager's current fragments, or null;
     * children of those fragments are not searched.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static void idle(Duration d) {
        // Advances the main looper's clock by d, running every task that falls due within it.
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /** Runs the main looper, letting the app's timers fire (0.5 s of clock a step), until the condition holds. */
    private static void waitUntil(String what, BooleanSupplier condition) {
        // The 15 s limit is real wall time, separate from the looper clock that idle advances.
        long end = System.currentTimeMillis() + 15_000;
        // A first 10 ms idle runs work already posted, so a condition that becomes true from it
        // passes without any sleep.
        idle(Duration.ofMillis(10));
        while (!condition.getAsBoolean()) {
            assertTrue(what + " not reached", System.currentTimeMillis() < end);
            try {
                // The real 20 ms sleep gives work on other threads time to finish before the clock
                // is advanced again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test as an AssertionError instead of being swallowed.
                throw new AssertionError(e);
            }
            idle(Duration.ofMillis(500));
        }
    }
}
