package com.melnoto.evapp.features.addmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.charger.ChargerActivity;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.charger.ui.AddMoneyFragment;
import app.charger.ui.BillDeskTransactionStatusFragment;
import in.juspay.services.HyperServices;
import standin.StandInBackend;
import support.p13.StandInSession;

/**
 * J14: adding money to the app's own wallet through the Juspay ("Opel") route, from ChargerActivity
 * opened with ADD as the payment screens open it.
 */
@RunWith(RobolectricTestRunner.class)
public class AddMoneyJobTest {
    private static StandInBackend server;
    private String token;

    @BeforeClass
    public static void startServer() {
        server = StandInBackend.start(0);
        System.setProperty("evapp.api.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("evapp.api.baseUrl");
    }

    @Before
    public void signIn() {
        token = StandInSession.signIn(server);
    }

    private double ownBalance() {
        JsonObject body = new JsonObject();
        body.addProperty("userid", StandInSession.USER);
        for (var w : StandInSession.post(server, "GET_ALL_WALLETS", body, token).getAsJsonArray("wallets")) {
            if ("TATAEZWALLET".equals(w.getAsJsonObject().get("walletId").getAsString())) {
                return w.getAsJsonObject().get("walletBalance").getAsDouble();
            }
        }
        throw new AssertionError("no own wallet");
    }

    /** Opens add-money, enters the amount, sees the GST split and picks the Juspay route up to "proceed to payment". */
    private AddMoneyFragment chooseJuspay(String amount) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargerActivity.class);
        intent.putExtra("ADD", "ADD_MONEY");
        intent.putExtra("WALLET_NAME", "TATAEZWALLET");
        intent.putExtra("WALLET_AMOUNT", String.valueOf(ownBalance()));
        intent.putExtra("PHONE_NUMBER", StandInSession.USER);
        ChargerActivity activity = Robolectric.buildActivity(ChargerActivity.class, intent).setup().get();
        AddMoneyFragment fragment = (AddMoneyFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_base_container);
        View view = fragment.requireView();

        ((EditText) view.findViewById(R.id.et_amount)).setText(amount);
        view.findViewById(R.id.btn_proceed).performClick();
        StandInSession.waitFor(fragment::isChoosePaymentVisible);
        JsonObject gst = new JsonObject();
        gst.addProperty("userId", StandInSession.USER);
        gst.addProperty("transactionAmount", amount);
        JsonObject split = StandInSession.post(server, "FETCH_GST_DETAILS", gst, token).getAsJsonArray("taxDetails").get(0)
                .getAsJsonObject();
        assertEquals(String.format(fragment.getString(R.string.amount_format), split.get("amtExclTax").getAsDouble()),
                ((TextView) view.findViewById(R.id.amount_total)).getText().toString());

        view.findViewById(R.id.btn_proceed).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.choose_payment).getVisibility());
        assertTrue("Juspay (TataPay) is the preselected route", fragment.isTataPaySelected());
        return fragment;
    }

    private static BillDeskTransactionStatusFragment statusScreen(AddMoneyFragment fragment) {
        StandInSession.waitFor(() -> fragment.requireActivity().getSupportFragmentManager()
                .findFragmentById(R.id.fl_base_container) instanceof BillDeskTransactionStatusFragment);
        BillDeskTransactionStatusFragment status = (BillDeskTransactionStatusFragment) fragment.requireActivity()
                .getSupportFragmentManager().findFragmentById(R.id.fl_base_container);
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
        fragment.requireView().findViewById(R.id.btn_proceed_to_payment).performClick();
        runTasksUntil(() -> fragment.viewModel.opelProcessResult.getValue() != null);
        String order = fragment.viewModel.opelProcessResult.getValue().getPayload().getOrderId();
        try (okhttp3.Response paid = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.baseUrl() + "standin/pay?orderId=" + order + "&route=OPEL").build()).execute()) {
            assertTrue(paid.isSuccessful());
        }

        BillDeskTransactionStatusFragment status = statusScreen(fragment);
        assertEquals("Success", ((TextView) status.requireView().findViewById(R.id.txt_success)).getText().toString());
        assertEquals(before + 500, ownBalance(), 0.005);
    }

    @Test
    public void abandonedJuspayPaymentIsNotCredited() {
        double before = ownBalance();
        AddMoneyFragment fragment = chooseJuspay("500");

        // The stand-in SDK's default: the user left the payment page without paying.
        fragment.requireView().findViewById(R.id.btn_proceed_to_payment).performClick();

        BillDeskTransactionStatusFragment status = statusScreen(fragment);
        assertEquals(fragment.getString(R.string.transaction_failed),
                ((TextView) status.requireView().findViewById(R.id.txt_success)).getText().toString());
        assertEquals(before, ownBalance(), 0.005);
    }

    /** Runs the main looper one task at a time (so the test can act between two app steps). */
    private static void runTasksUntil(BooleanSupplier condition) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("condition not met within 10 s", System.currentTimeMillis() < end);
            if (looper.isIdle()) {
                Thread.sleep(20);
            } else {
                looper.runOneTask();
            }
        }
    }
}
