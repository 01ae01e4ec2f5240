/*
 * Drives ChargerActivity's add-money screens under Robolectric and checks the result against the
 * wallet balances that the StandInBackend server reports through GET_ALL_WALLETS. Each test opens
 * the activity with the ADD extra and enters an amount. It then either marks the order paid
 * through the server's standin/pay endpoint or leaves it unpaid, waits for the status screen, and
 * compares the text shown with the change in balance. chooseJuspay is the shared path up to the
 * payment choice. current, statusScreen and runTasksUntil find the fragment in fl_base_container
 * and pace the main looper. The token from signIn must be set before any balance query.
 */
package com.melnoto.evapp.features.addmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.charger.ChargerActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.function.BooleanSupplier;

import app.charger.ui.AddMoneyFragment;
import app.charger.ui.BillDeskTransactionStatusFragment;
import app.charger.ui.BillDeskWebFragment;
import app.charger.ui.PaytmWebViewFragment;
import app.payment.ui.RegistrationSuccessFragment;
import in.juspay.services.HyperServices;
import support.p13.StandInSession;
import support.p13.WithStandInBackend;

/**
 * Adding money to the app's own wallet through the Juspay ("Opel") and BillDesk routes, and to a linked
 * Paytm wallet, from ChargerActivity opened with ADD as the payment screens open it.
 */
@RunWith(RobolectricTestRunner.class)
public class AddMoneyJobTest extends WithStandInBackend {
    /**
     * Session token signed in before each test; every backend call in this class passes it.
     */
    private String token;

    @Before
    public void signIn() {
        // Signed in again before each test, so balance and GST queries carry a current token.
        token = StandInSession.signIn(server);
        // A device always has an ANDROID_ID; the Paytm calls send it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f1c2d3e4a5b6c7d");
    }

    /**
     * Balance of the app's own wallet, the one the Juspay and BillDesk tests expect to be
     * credited.
     */
    private double ownBalance() {
        return balance("TATAEZWALLET");
    }

    /**
     * Matches the wallet by walletId rather than by position, because a linked Paytm wallet adds a
     * second entry; throws AssertionError when no entry matches, so a missing wallet fails the
     * test instead of reading as zero.
     */
    private double balance(String wallet) {
        JsonObject body = new JsonObject();
        body.addProperty("userid", StandInSession.USER);
        for (var w : StandInSession.post(server, "GET_ALL_WALLETS", body, token).getAsJsonArray("wallets")) {
            if (wallet.equals(w.getAsJsonObject().get("walletId").getAsString())) {
                return w.getAsJsonObject().get("walletBalance").getAsDouble();
            }
        }
        throw new AssertionError("no wallet " + wallet);
    }

    /** Opens add-money, enters the amount, sees the GST split and picks the Juspay route up to "proceed to payment". */
    private AddMoneyFragment chooseJuspay(String amount) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargerActivity.class);
        intent.putExtra("ADD", "ADD_MONEY");
        intent.putExtra("WALLET_NAME", "TATAEZWALLET");
        // The current balance goes in as text in the form String.valueOf gives a double, e.g.
        // 1200.0.
        intent.putExtra("WALLET_AMOUNT", String.valueOf(ownBalance()));
        intent.putExtra("PHONE_NUMBER", StandInSession.USER);
        // setup() takes the activity through create, start and resume, so the add-money fragment
        // is already in fl_base_container.
        ChargerActivity activity = Robolectric.buildActivity(ChargerActivity.class, intent).setup().get();
        AddMoneyFragment fragment = (AddMoneyFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_base_container);
        View view = fragment.requireView();
        assertEquals("Wallet (" + StandInSession.USER + ")", ((TextView) view.findViewById(R.id.txt_mobile_num)).getText().toString());

        ((EditText) view.findViewById(R.id.et_amount)).setText(amount);
        // The first proceed click leads to the payment choice only after the app's own step
        // finishes, hence the wait before reading the total.
        view.findViewById(R.id.btn_proceed).performClick();
        StandInSession.waitFor(fragment::isChoosePaymentVisible);
        JsonObject gst = new JsonObject();
        gst.addProperty("userId", StandInSession.USER);
        gst.addProperty("transactionAmount", amount);
        // The expected split is asked of the server for the same amount, so the check follows
        // whatever tax the server applies; only the first taxDetails entry is used.
        JsonObject split = StandInSession.post(server, "FETCH_GST_DETAILS", gst, token).getAsJsonArray("taxDetails").get(0)
                .getAsJsonObject();
        // The total shown is amtExclTax in the app's amount_format, not the entered amount itself.
        assertEquals(String.format(fragment.getString(R.string.amount_format), split.get("amtExclTax").getAsDouble()),
                ((TextView) view.findViewById(R.id.amount_total)).getText().toString());

        // A second click on the same button moves from the GST summary to the route choice, which
        // must then be visible.
        view.findViewById(R.id.btn_proceed).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.choose_payment).getVisibility());
        assertTrue("Juspay (TataPay) is the preselected route", fragment.isTataPaySelected());
        return fragment;
    }

    /**
     * Waits for the status fragment to replace the add-money one, then for its result text, which
     * fills in after the fragment appears; returns once the text is non-empty.
     */
    private static BillDeskTransactionStatusFragment statusScreen(FragmentActivity activity) {
        StandInSession.waitFor(() -> current(activity) instanceof BillDeskTransactionStatusFragment);
        BillDeskTransactionStatusFragment status = (BillDeskTransactionStatusFragment) current(activity);
        TextView result = status.requireView().findViewById(R.id.txt_success);
        StandInSession.waitFor(() -> result.getText().length() > 0);
        return status;
    }

    @Test
    public void paidJuspayOrderCreditsTheWallet() throws Exception {
        double before = ownBalance();
        AddMoneyFragment fragment = chooseJuspay("500");

        // The payment page takes the money and the SDK reports the order charged.
        HyperServices.setNextResult(new JSONObject().put("status", "charged").put("charged", true));
        // The result set just above is what the payment SDK hands back for this click.
        fragment.requireView().findViewById(R.id.btn_proceed_to_payment).performClick();
        // Runs the looper one task at a time rather than through waitFor, so the test can stop as
        // soon as the order id exists and mark the order paid before the app's next step reads it.
        runTasksUntil(() -> fragment.viewModel.opelProcessResult.getValue() != null);
        String order = fragment.viewModel.opelProcessResult.getValue().getPayload().getOrderId();
        // Route OPEL is the server's Juspay path; the same order id ties the payment to this
        // add-money request.
        pay(order, "OPEL");

        BillDeskTransactionStatusFragment status = statusScreen(fragment.requireActivity());
        assertEquals("Success", ((TextView) status.requireView().findViewById(R.id.txt_success)).getText().toString());
        // A tolerance of 0.005 absorbs double rounding below the second decimal.
        assertEquals(before + 500, ownBalance(), 0.005);
    }

    @Test
    public void abandonedJuspayPaymentIsNotCredited() {
        double before = ownBalance();
        AddMoneyFragment fragment = chooseJuspay("500");

        // The stand-in SDK's default: the user left the payment page without paying.
        fragment.requireView().findViewById(R.id.btn_proceed_to_payment).performClick();

        // No SDK result was set, so the status screen must report the failure text.
        BillDeskTransactionStatusFragment status = statusScreen(fragment.requireActivity());
        assertEquals(fragment.getString(R.string.transaction_failed),
                ((TextView) status.requireView().findViewById(R.id.txt_success)).getText().toString());
        // Unchanged balance: the unpaid order credits nothing.
        assertEquals(before, ownBalance(), 0.005);
    }

    @Test
    public void abandonedBillDeskPaymentIsNotCredited() {
        double before = ownBalance();
        AddMoneyFragment fragment = chooseJuspay("500");
        FragmentActivity activity = fragment.requireActivity();
        // Picking the BillDesk indicator moves the choice away from the preselected Juspay route
        // before proceeding.
        fragment.requireView().findViewById(R.id.iv_default_billdesk_payment_indicator1).performClick();
        fragment.requireView().findViewById(R.id.btn_proceed_to_payment).performClick();

        // The checkout page is closed without paying; "Yes" goes on to the order's status.
        StandInSession.waitFor(() -> current(activity) instanceof BillDeskWebFragment);
        BillDeskWebFragment checkout = (BillDeskWebFragment) current(activity);
        checkout.requireView().findViewById(R.id.img_cancel).performClick();
        // The confirmation sheet exists after the cancel click but has no view until its
        // transaction runs, so the test waits for the view before clicking.
        StandInSession.waitFor(() -> checkout.alertBottomSheetFragment.getView() != null);
        checkout.alertBottomSheetFragment.requireView().findViewById(R.id.bottom_sheet_positive_button).performClick();

        BillDeskTransactionStatusFragment status = statusScreen(activity);
        assertEquals(activity.getString(R.string.transaction_failed),
                ((TextView) status.requireView().findViewById(R.id.txt_success)).getText().toString());
        assertEquals(before, ownBalance(), 0.005);
    }

    @Test
    public void paidPaytmOrderCreditsThePaytmWallet() throws Exception {
        // The Paytm wallet is linked first; otherwise balance("Paytm") finds no wallet and throws.
        StandInSession.linkPaytm(server, token, StandInSession.USER);
        double own = ownBalance(), paytm = balance("Paytm");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargerActivity.class);
        intent.putExtra("ADD", "ADD_MONEY");
        intent.putExtra("WALLET_NAME", "Paytm");
        intent.putExtra("WALLET_AMOUNT", String.valueOf(paytm));
        intent.putExtra("PHONE_NUMBER", StandInSession.USER);
        ChargerActivity activity = Robolectric.buildActivity(ChargerActivity.class, intent).setup().get();
        // For the Paytm wallet a single proceed click leads on to the checkout page, with no GST
        // step in between.
        AddMoneyFragment fragment = (AddMoneyFragment) current(activity);
        ((EditText) fragment.requireView().findViewById(R.id.et_amount)).setText("300");
        fragment.requireView().findViewById(R.id.btn_proceed).performClick();

        // Paid on the checkout page, which then returns to the callback URL the web view watches for.
        StandInSession.waitFor(() -> current(activity) instanceof PaytmWebViewFragment);
        PaytmWebViewFragment checkout = (PaytmWebViewFragment) current(activity);
        // ORDER_ID and CALLBACK_URL are read from the web fragment's arguments, the same values
        // its page uses.
        pay(checkout.requireArguments().getString("ORDER_ID"), "PAYTM");
        WebView web = checkout.requireView().findViewById(R.id.webViewPaytm);
        // Calls the web view's client directly with the callback URL, as WebView would when the
        // checkout page redirects there; the client reacting to that URL is what moves the app on.
        shadowOf(web).getWebViewClient().shouldInterceptRequest(web, get(checkout.requireArguments().getString("CALLBACK_URL")));

        // Waits for both the success fragment and its filled-in result text, since the text
        // arrives after the fragment.
        StandInSession.waitFor(() -> current(activity) instanceof RegistrationSuccessFragment
                && ((TextView) current(activity).requireView().findViewById(R.id.txt_success)).getText().length() > 0);
        assertEquals("Success", ((TextView) current(activity).requireView().findViewById(R.id.txt_success)).getText().toString());
        assertEquals(paytm + 300, balance("Paytm"), 0.005);
        // The own wallet must stay unchanged: money added to Paytm is credited only there.
        assertEquals(own, ownBalance(), 0.005);
    }

    private static Fragment current(FragmentActivity activity) {
        // Each screen in these tests is swapped into fl_base_container, so this returns whichever
        // one is showing now.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_base_container);
    }

    /** The stand-in's checkout page, paying the order. */
    private static void pay(String order, String route) throws java.io.IOException {
        // A blocking OkHttp call on the test thread; try-with-resources closes the response.
        try (okhttp3.Response paid = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.baseUrl() + "standin/pay?orderId=" + order + "&route=" + route).build()).execute()) {
            assertTrue(paid.isSuccessful());
        }
    }

    /** A page request of the web view, as WebView hands it to its client. */
    private static WebResourceRequest get(String url) {
        // A fixed GET request for the given URL, marked as main frame and redirect with no
        // headers, as the page's redirect to the callback would arrive.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return true; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    /** Runs the main looper one task at a time (so the test can act between two app steps). */
    private static void runTasksUntil(BooleanSupplier condition) throws InterruptedException {
        // Shadow of the main looper, through which the test runs queued tasks one by one.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // A wall-clock deadline 10 seconds ahead; the assert below fails the test once it passes.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("condition not met within 10 s", System.currentTimeMillis() < end);
            // An idle looper may still get a task posted later from another thread, such as a
            // network reply, so the loop sleeps 20 ms and checks again instead of spinning.
            if (looper.isIdle()) {
                Thread.sleep(20);
            } else {
                // One task per pass, so the condition is checked after each and the loop stops as
                // soon as it holds.
                looper.runOneTask();
            }
        }
    }
}
