/*
 * Drives the wallet transaction history screen under Robolectric and checks what it renders
 * against the same GET_WALLET_TRANSACTION answer, fetched directly from the server with the
 * signed-in token. Each test signs in, sets ANDROID_ID, builds the activity and waits for its list
 * to fill before comparing. The first test then taps the first row's invoice control and reads the
 * server's recorded mails. The second switches to CORPWALLET through the wallet bottom sheet and
 * checks that wallet's rows instead.
 */
package com.melnoto.evapp.features.paymentmethods;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melnoto.evapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.paymentmethods.WalletSwitchBottomSheet;
import support.p13.StandInSession;
import support.p13.WithStandInBackend;

/** The wallet's transaction history, opened as the payment methods screen opens it, and an invoice mailed. */
@RunWith(RobolectricTestRunner.class)
public class TransactionHistoryJobTest extends WithStandInBackend {
    @Test
    public void theDefaultWalletsTransactionsAreListedAndAnInvoiceIsMailed() {
        // The returned token is not used by the activity; it is reused below to query the server
        // directly for the expected values.
        String token = StandInSession.signIn(server);
        // A device always has an ANDROID_ID; the wallet calls send it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f1c2d3e4a5b6c7d");
        // setup() runs the activity through create, start and resume, which starts its history
        // request. The rows arrive asynchronously, so the test polls the child count rather than
        // reading the list at once.
        AccountTransactionHistoryActivity history = Robolectric.buildActivity(AccountTransactionHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recycle_view_account_trnsaction);
        StandInSession.waitFor(() -> list.getChildCount() > 0);

        JsonObject request = new JsonObject();
        request.addProperty("userid", StandInSession.USER);
        request.addProperty("walletId", "TATAEZWALLET");
        // Expected values come from the server rather than literals, so the assertions follow
        // whatever the seeded data holds. Element 0 is compared with the first row, so both orders
        // must put the newest entry first.
        JsonObject held = StandInSession.post(server, "GET_WALLET_TRANSACTION", request, token);
        JsonObject newest = held.getAsJsonArray("transactionDetails").get(0).getAsJsonObject();
        assertEquals("EZ charge account", ((TextView) history.findViewById(R.id.wallet_name_tv)).getText().toString());
        // Comparing with totalCount checks that the adapter holds every transaction the server
        // reports, not just the rows laid out on screen.
        assertEquals(held.get("totalCount").getAsInt(), list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        // Pinning the newest entry as a CAPTURE ties the "Charging session" label and the "- ₹"
        // prefix to a debit; the corporate test sees a credit shown as "Money added" with "+ ₹".
        assertEquals("CAPTURE", newest.get("transactionType").getAsString());
        assertEquals("Charging session", text(row, R.id.txt_transaction_name));
        assertEquals("- \u20b9" + newest.get("transactionAmount").getAsString(), text(row, R.id.txt_transaction_amount));
        assertEquals("Balance \u20b9" + newest.get("currentBalance").getAsString(), text(row, R.id.txt_transaction_balance_amount));

        // The mail is sent by the server, not the app, so the test polls the mail list until
        // exactly one entry exists. That relies on no other mail being recorded earlier in the
        // same test.
        row.findViewById(R.id.layout_email_invoice).performClick();
        StandInSession.waitFor(() -> StandInSession.get(server, "standin/mails").getAsJsonArray().size() == 1);
        JsonObject mail = StandInSession.get(server, "standin/mails").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("demo.user@example.com", mail.get("to").getAsString());
        // Building the expected subject from the newest invoiceNo ties the mail to the tapped
        // first row.
        assertEquals("Invoice " + newest.get("invoiceNo").getAsString(), mail.get("subject").getAsString());
    }

    @Test
    public void theCorporateWalletShowsItsOwnTransactions() {
        // The stand-in's seeded corporate user, whose CORPWALLET the company has credited.
        String user = "9876501234";
        // This overload signs in a user other than StandInSession.USER, so the request below also
        // uses that user.
        String token = StandInSession.signIn(server, user, "Corp@1234", "Corp User");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f1c2d3e4a5b6c7d");
        AccountTransactionHistoryActivity history = Robolectric.buildActivity(AccountTransactionHistoryActivity.class).setup().get();
        // The own (empty) wallet's history first: its answer posted after the corporate one's would replace it.
        StandInSession.waitFor(() -> history.findViewById(R.id.layout_no_history).getVisibility() == View.VISIBLE);

        // The wallet switcher: the corporate wallet's row.
        history.findViewById(R.id.selected_wallet_container).performClick();
        // The click commits the sheet asynchronously, so the test waits until the fragment tagged
        // "bottomsheet" exists before casting it.
        StandInSession.waitFor(() -> history.getSupportFragmentManager().findFragmentByTag("bottomsheet") != null);
        WalletSwitchBottomSheet sheet = (WalletSwitchBottomSheet) history.getSupportFragmentManager().findFragmentByTag("bottomsheet");
        RecyclerView wallets = sheet.requireView().findViewById(R.id.bottom_sheet_rv);
        // The RecyclerView gets no real layout pass here; measuring and laying it out on a
        // 1080x1920 area creates the child rows that the loop clicks.
        wallets.measure(0, 0);
        wallets.layout(0, 0, 1080, 1920);
        // Child i is assumed to show sheet.wallets entry i, which holds only while every wallet
        // row fits on the laid-out area.
        for (int i = 0; i < sheet.wallets.size(); i++) {
            if ("CORPWALLET".equals(sheet.wallets.get(i).getWalletId())) wallets.getChildAt(i).findViewById(R.id.wallet_item_base).performClick();
        }

        RecyclerView list = history.findViewById(R.id.recycle_view_account_trnsaction);
        // After the switch, the list refills with the corporate wallet's rows, so the test waits
        // again.
        StandInSession.waitFor(() -> list.getChildCount() > 0);
        JsonObject request = new JsonObject();
        request.addProperty("userid", user);
        request.addProperty("walletId", "CORPWALLET");
        JsonObject held = StandInSession.post(server, "GET_WALLET_TRANSACTION", request, token);
        JsonObject newest = held.getAsJsonArray("transactionDetails").get(0).getAsJsonObject();
        assertEquals(held.get("totalCount").getAsInt(), list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Money added", text(row, R.id.txt_transaction_name));
        assertEquals("+ \u20b9" + newest.get("transactionAmount").getAsString(), text(row, R.id.txt_transaction_amount));
        assertEquals("Balance \u20b9" + newest.get("currentBalance").getAsString(), text(row, R.id.txt_transaction_balance_amount));
    }

    /**
     * Reads the text of a TextView under root. The cast fails if the id belongs to a view of
     * another type.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
