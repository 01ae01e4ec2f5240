package com.melnoto.evapp.features.negativebalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.charger.ChargerActivity;
import com.melnoto.evapp.features.home.HomeActivity;
import com.melnoto.evapp.features.welvivia.WelviViaActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

import app.bottomsheet.CancelableErrorSheet;
import app.bottomsheet.HtmlBottomSheet;
import app.payment2.TransactionSuccessFragment;
import app.prefs.SessionStore;
import app.welvivia.ui.WelviViaFragment;
import support.p13.StandInSession;
import support.p13.WithStandInBackend;

/**
 * A pending (negative) balance left by a session the wallet could not fully cover, paid from
 * PayNegativeBalanceActivity as the pending-payment sheets open it (no extras; the home screen has
 * stored the server's pending payment in the session).
 */
@RunWith(RobolectricTestRunner.class)
public class PayNegativeBalanceJobTest extends WithStandInBackend {
    /**
     * Counts the advance bookings made through leavePendingPayment while the class's static state
     * lives, so each one books a different day.
     */
    private static int bookings;
    private String token;

    @Before
    public void signIn() {
        token = StandInSession.signIn(server);
    }

    /**
     * Adds the user id to the given body, changing it in place, and posts it with the current
     * token.
     */
    private JsonObject call(String service, JsonObject body) {
        body.addProperty("userid", StandInSession.USER);
        return StandInSession.post(server, service, body, token);
    }

    /**
     * Scans all wallets for walletId TATAEZWALLET; a missing own wallet fails with an
     * AssertionError rather than reading as a zero balance.
     */
    private double ownBalance() {
        for (var w : call("GET_ALL_WALLETS", new JsonObject()).getAsJsonArray("wallets")) {
            if ("TATAEZWALLET".equals(w.getAsJsonObject().get("walletId").getAsString())) {
                return w.getAsJsonObject().get("walletBalance").getAsDouble();
            }
        }
        throw new AssertionError("no own wallet");
    }

    /**
     * A session estimated at the whole balance, then an advance-booking fee taken from the same
     * wallet while it charges: the final bill exceeds what is left, and the rest stays pending.
     * The pending payment is then stored in the session as the home screen stores it.
     */
    private JsonObject leavePendingPayment() {
        double balance = ownBalance();
        JsonObject est = new JsonObject();
        // The estimate is the balance rounded down, e.g. a balance of 250.75 sends "250.0", so the
        // reservation never asks for more than the wallet holds.
        est.addProperty("amount", String.valueOf(Math.floor(balance)));
        est.addProperty("estimatedBased", "amount");
        JsonObject reserve = new JsonObject();
        reserve.addProperty("evseId", "EVSE1003B");
        reserve.addProperty("connectorId", "1");
        reserve.addProperty("paymentMethod", "TATAEZWALLET");
        reserve.add("estimatedPriceInfo", est);
        // Only the booking id is kept; it is matched against the pending payment below.
        String booking = call("RESERVATION_BOOKING", reserve).get("bookingId").getAsString();

        // The slot starts on a whole hour 3 days out for the first call, 4 for the second and so
        // on, and lasts 30 minutes.
        Instant slot = Instant.now().plus(2 + ++bookings, ChronoUnit.DAYS).truncatedTo(ChronoUnit.HOURS);
        JsonObject advance = new JsonObject();
        advance.addProperty("evseId", "EVSE1001B");
        advance.addProperty("connectorId", "1");
        advance.addProperty("paymentMethod", "TATAEZWALLET");
        advance.addProperty("startTime", slot.toString());
        advance.addProperty("endTime", slot.plus(30, ChronoUnit.MINUTES).toString());
        // The advance booking must be accepted with status 0000, so the wallet is charged while
        // the first session runs.
        assertEquals("0000", status(call("ADVANCE_RESERVATION_BOOKING", advance)));

        JsonObject poll = new JsonObject();
        poll.addProperty("bookingId", booking);
        // Polls at most 30 times; if the session never reaches COMPLETED, the loop simply ends and
        // the bookingId assertion below decides the outcome.
        for (int i = 0; i < 30; i++) {
            // Only the first CharginSummary entry is read, through its evBookingMst holding
            // usgStatus.
            JsonObject mst = call("GET_CHARGING_STATUS", poll).getAsJsonArray("CharginSummary").get(0).getAsJsonObject()
                    .getAsJsonObject("evBookingMst");
            if ("COMPLETED".equals(mst.get("usgStatus").getAsString())) {
                break;
            }
        }
        JsonObject pending = call("GET_PENDING_PAYMENTS", new JsonObject());
        // The pending payment must belong to the reservation made above, not to an older booking.
        assertEquals(booking, pending.get("bookingId").getAsString());
        return storePendingPayment(pending);
    }

    /** Stores the server's pending payment in the session as the home screen stores it. */
    private static JsonObject storePendingPayment(JsonObject pending) {
        // The amount comes from the first negativeBalance entry and is stored as a decimal string,
        // e.g. 43.5 becomes "43.5"; wallet, booking id and payment status come from the top level
        // of the reply.
        SessionStore session = StandInSession.session();
        session.setNegativeBalanceAmount(String.valueOf(
                pending.getAsJsonArray("negativeBalance").get(0).getAsJsonObject().get("amount").getAsDouble()));
        session.setNegativeBalanceWallet(pending.get("wallet").getAsString());
        session.setNegativeBalanceBookingId(pending.get("bookingId").getAsString());
        session.setPendingPaymentStatusFlag(pending.get("paymentStatus").getAsString());
        return pending;
    }

    /**
     * Reads the statusCode of the first statusList entry.
     */
    private static String status(JsonObject reply) {
        return reply.getAsJsonArray("statusList").get(0).getAsJsonObject().get("statusCode").getAsString();
    }

    /**
     * Returns the first HtmlBottomSheet or null, so it can be polled until the sheet is added.
     */
    private static HtmlBottomSheet sheet(PayNegativeBalanceActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HtmlBottomSheet) {
                return (HtmlBottomSheet) f;
            }
        }
        return null;
    }

    /**
     * Builds the screen without an intent, so it works only from the pending payment stored in the
     * session.
     */
    private static PayNegativeBalanceActivity openAndPay() {
        PayNegativeBalanceActivity activity = Robolectric.buildActivity(PayNegativeBalanceActivity.class).setup().get();
        // The pay click is made only after the screen has filled walletAmount, so it does not race
        // the screen's own wallet load.
        StandInSession.waitFor(() -> activity.walletAmount != null && !activity.walletAmount.isEmpty());
        activity.findViewById(R.id.pay_negative_container).performClick();
        return activity;
    }

    /** Money added to the own wallet through a Juspay order paid at the stand-in's checkout. */
    private void addMoney(String amount) throws Exception {
        JsonObject add = new JsonObject();
        add.addProperty("amount", amount);
        String order = call("GET_OPEL_PROCESS_PARAMS", add).getAsJsonObject("payload").get("orderId").getAsString();
        try (okhttp3.Response paid = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.baseUrl() + "standin/pay?orderId=" + order).build()).execute()) {
            assertTrue(paid.isSuccessful());
        }
        JsonObject check = new JsonObject();
        check.addProperty("orderId", order);
        // The status call follows the checkout and its reply isn't checked; the balance readings
        // that follow show whether the money arrived.
        call("OPEL_GET_ORDER_STATUS", check);
    }

    @Test
    public void pendingBalanceIsPaidFromTheOwnWallet() throws Exception {
        JsonObject pending = leavePendingPayment();
        // The due amount comes from the first negativeBalance entry.
        double due = pending.getAsJsonArray("negativeBalance").get(0).getAsJsonObject().get("amount").getAsDouble();
        // Money added afterwards covers the due amount.
        addMoney("200");
        // The balance after adding money is the baseline the payment is measured from.
        double balance = ownBalance();
        // The user signs out, which forgets the stored pending payment, and in again: Home asks the
        // server, and its scan button offers the payment, which opens this screen.
        StandInSession.session().logout();
        // Signing in again gives a new token, which is stored so later calls use it.
        token = StandInSession.signIn(server);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Home fetches the pending payment itself; the stored amount becomes non-empty once it has
        // done so.
        StandInSession.waitFor(() -> !StandInSession.session().getNegativeBalanceAmount().isEmpty());
        home.findViewById(R.id.cl_scan_qr_code).performClick();
        StandInSession.waitFor(() -> home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CancelableErrorSheet && f.getView() != null));
        Button pay = home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CancelableErrorSheet)
                .findFirst().get().requireView().findViewById(R.id.bottom_sheet_confirm_button);
        // The button label holds the due amount formatted through a float with two decimals, e.g.
        // 43.5 shows as "43.50".
        assertEquals(home.getString(R.string.proceed_to_pay_amount, String.format("%.2f", (float) due)), pay.getText().toString());
        pay.performClick();
        // The click only requests the start; openAndPay then builds the screen directly.
        assertEquals(PayNegativeBalanceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        PayNegativeBalanceActivity activity = openAndPay();
        assertEquals(activity.getString(R.string.payment_methods_amount_rupees, String.format("%.2f", (float) due)),
                ((TextView) activity.findViewById(R.id.amount_tv)).getText().toString());
        // Success shows as a TransactionSuccessFragment in fl_base_container.
        StandInSession.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_base_container)
                instanceof TransactionSuccessFragment);

        JsonObject after = call("GET_PENDING_PAYMENTS", new JsonObject());
        assertEquals(0, after.getAsJsonArray("negativeBalance").size());
        // The wallet must drop by exactly the due amount, within 0.005.
        assertEquals(balance - due, ownBalance(), 0.005);
        // After paying, the session holds "0.0" as the amount and an empty booking id.
        assertEquals("0.0", StandInSession.session().getNegativeBalanceAmount());
        assertEquals("", StandInSession.session().getNegativeBalanceBookingId());
    }

    @Test
    public void balanceEqualToTheDueAmountPays() throws Exception {
        // A pending payment an earlier case left unpaid (with the wallet emptied) is used as it is.
        JsonObject pending = call("GET_PENDING_PAYMENTS", new JsonObject());
        // An existing pending payment is reused and stored in the session; otherwise a new one is
        // made, which empties the wallet.
        pending = pending.getAsJsonArray("negativeBalance").size() == 0 ? leavePendingPayment() : storePendingPayment(pending);
        // Both paths must leave the own wallet at zero before money is added.
        assertEquals(0.0, ownBalance(), 0.005);
        double due = pending.getAsJsonArray("negativeBalance").get(0).getAsJsonObject().get("amount").getAsDouble();
        // Money added afterwards brings the wallet to exactly the due amount.
        addMoney(String.valueOf(due));
        assertEquals(due, ownBalance(), 0.005);

        PayNegativeBalanceActivity activity = openAndPay();
        StandInSession.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_base_container)
                instanceof TransactionSuccessFragment);
        assertEquals(0, call("GET_PENDING_PAYMENTS", new JsonObject()).getAsJsonArray("negativeBalance").size());
        // Paying from a balance equal to the debt leaves zero in the wallet and no pending entry.
        assertEquals(0.0, ownBalance(), 0.005);
    }

    @Test
    public void tooLowBalanceOffersAddMoneyInsteadOfPaying() {
        JsonObject pending = leavePendingPayment();
        assertEquals(0.0, ownBalance(), 0.005);

        PayNegativeBalanceActivity activity = openAndPay();
        // With a zero balance the screen answers with an HtmlBottomSheet instead of paying.
        StandInSession.waitFor(() -> sheet(activity) != null && sheet(activity).getView() != null);
        HtmlBottomSheet sheet = sheet(activity);
        assertEquals(activity.getString(R.string.alert_insufficient_balance_title),
                ((TextView) sheet.requireView().findViewById(R.id.bottom_sheet_title_text_view)).getText().toString());
        // The positive button leads to adding money, not to another payment attempt.
        sheet.requireView().findViewById(R.id.bottom_sheet_positive_button).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChargerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ADD_MONEY", next.getStringExtra("ADD"));
        assertEquals("TATAEZWALLET", next.getStringExtra("WALLET_NAME"));
        // Nothing was paid: the server still holds the pending payment, and the charging history offers to pay it.
        assertEquals(pending.get("bookingId").getAsString(), call("GET_PENDING_PAYMENTS", new JsonObject()).get("bookingId").getAsString());
        WelviViaActivity history = Robolectric.buildActivity(WelviViaActivity.class).setup().get();
        // The history is filled asynchronously; the fragment's results must be non-empty before
        // rows can be laid out.
        StandInSession.waitFor(() -> history.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof WelviViaFragment && !((WelviViaFragment) f).results.isEmpty()));
        RecyclerView list = history.findViewById(R.id.rv_charging_history);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The first history row offers pay_now_btn for the pending booking.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pay_now_btn).getVisibility());
    }
}
