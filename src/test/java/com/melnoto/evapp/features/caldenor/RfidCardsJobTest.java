/*
 * Drives the RFID card screens (CaldeNorActivity, RFIDOtpActivity, RFIDSuccessActivity) under
 * Robolectric against a StandInBackend that each test starts fresh and points the app at through
 * the evapp.api.baseUrl system property. Each test signs in through StandInSession and sometimes
 * first moves the profile's card into a given state by posting service calls directly. It then
 * clicks through the UI and checks both the screens and the card as the server reports it through
 * card(). Asynchronous loads are awaited with StandInSession.waitFor, and hand-offs between
 * activities are followed through the ShadowActivity record of started intents and fed back by
 * hand with receiveResult.
 */
package com.melnoto.evapp.features.caldenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnoto.evapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import androidx.recyclerview.widget.RecyclerView;

import app.rfid.ui.CaldeNorFragment;
import standin.StandInBackend;
import support.p13.StandInSession;

/** Activating the profile's assigned RFID card with an OTP, and disabling an active card for a reason. */
@RunWith(RobolectricTestRunner.class)
public class RfidCardsJobTest {
    private static StandInBackend server;

    // A fresh stand-in per test: each test needs the card in its own starting state.
    @Before
    public void startServer() {
        server = StandInBackend.start(0);
        // Set right after start, so the property holds this server's address before any activity
        // is built in the test.
        System.setProperty("evapp.api.baseUrl", server.baseUrl());
    }

    /**
     * Stops the server and clears the property, so no later test can reach a stopped server
     * through a stale address.
     */
    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("evapp.api.baseUrl");
    }

    /**
     * Fills the four single-digit OTP boxes from the first four characters of code, so code needs
     * at least four characters or substring throws; for example "4821" puts 4, 8, 2 and 1 into
     * pins 1 to 4. Each box is enabled before its text is set, so the entry does not depend on the
     * screen's own enabling of boxes.
     */
    private static void typeOtp(RFIDOtpActivity otp, String code) {
        int[] pins = {R.id.et_otp_pin1, R.id.et_otp_pin2, R.id.et_otp_pin3, R.id.et_otp_pin4};
        for (int i = 0; i < 4; i++) {
            EditText pin = otp.findViewById(pins[i]);
            pin.setEnabled(true);
            pin.setText(code.substring(i, i + 1));
        }
    }

    /**
     * Reads the server's view of the card: the first rfidDetails entry of the first response item
     * of GET_RFID_LIST for the session's user and profile, sent with the given token. It throws if
     * either array is empty.
     */
    private static JsonObject card(String token) {
        JsonObject body = new JsonObject();
        body.addProperty("userid", StandInSession.USER);
        body.addProperty("profileid", StandInSession.PROFILE_ID);
        return StandInSession.post(server, "GET_RFID_LIST", body, token).getAsJsonArray("response").get(0).getAsJsonObject()
                .getAsJsonArray("rfidDetails").get(0).getAsJsonObject();
    }

    @Test
    public void anAssignedCardIsActivatedWithItsOtpAndTheSuccessScreenDescribesIt() {
        String token = StandInSession.signIn(server);
        // setup() takes the activity through create, start and resume; the wait then holds until
        // the card list has loaded and shows RFID00012345.
        CaldeNorActivity cards = Robolectric.buildActivity(CaldeNorActivity.class).setup().get();
        StandInSession.waitFor(() -> cards.findViewById(R.id.rfid_card_number) != null
                && "RFID00012345".contentEquals(((TextView) cards.findViewById(R.id.rfid_card_number)).getText()));

        // Activate: the server sends an OTP and the OTP screen opens for the card.
        cards.findViewById(R.id.rfid_action_btn).performClick();
        ShadowActivity shadow = shadowOf(cards);
        // The OTP screen is started only after the server answers, so the test polls with peek,
        // which leaves the record in place, before taking it with get.
        StandInSession.waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(RFIDOtpActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("RFID00012345", started.intent.getStringExtra("RFID"));
        // The code the server sent to this user, read back from the server so the test can type
        // both a wrong code and the right one.
        String sent = server.lastOtp(StandInSession.USER);

        // Built from the very intent the cards screen started, so it carries the RFID extra
        // checked above.
        RFIDOtpActivity otp = Robolectric.buildActivity(RFIDOtpActivity.class, started.intent).setup().get();
        // A wrong code is refused on the screen and the card stays assigned.
        typeOtp(otp, sent.equals("0000") ? "1111" : "0000");
        assertTrue(otp.findViewById(R.id.btn_verify).isEnabled());
        otp.findViewById(R.id.btn_verify).performClick();
        TextView error = otp.findViewById(R.id.otp_screen_error_text);
        StandInSession.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(otp.getString(R.string.txt_type_otp_error_non_registration), error.getText().toString());
        // The screen stays open after a refusal, so the same instance is reused below for the
        // right code.
        assertFalse(otp.isFinishing());
        assertEquals("ASSIGNED", card(token).get("status").getAsString());

        typeOtp(otp, sent);
        otp.findViewById(R.id.btn_verify).performClick();
        // The screen finishing is the sign that verification succeeded and a result was set.
        StandInSession.waitFor(otp::isFinishing);
        assertEquals(118, shadowOf(otp).getResultCode());
        JsonObject activated = card(token);
        assertEquals("ACTIVATED", activated.get("status").getAsString());
        assertFalse(activated.get("walletId").getAsString().isEmpty());

        // Back on the cards screen the result opens the success screen for the activation.
        shadow.receiveResult(started.intent, 118, shadowOf(otp).getResultIntent());
        Intent success = shadow.getNextStartedActivity();
        assertEquals(RFIDSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The extra carries ASSIGNED even though the server now reports the card as ACTIVATED.
        assertEquals("ASSIGNED", success.getStringExtra("RFID_STATUS"));
        assertEquals("PUBLIC", success.getStringExtra("PROFILE_TYPE"));
    }

    @Test
    public void aCardWithAFractionalUnitEstimateShowsItsWholeUnits() {
        String token = StandInSession.signIn(server);
        JsonObject body = new JsonObject();
        body.addProperty("userid", StandInSession.USER);
        body.addProperty("profileid", StandInSession.PROFILE_ID);
        body.addProperty("rfid", "RFID00012345");
        body.addProperty("walletId", "");
        body.addProperty("estimatedUnit", 12.5);
        // Writes an empty walletId and an estimatedUnit of 12.5 to the card directly on the server
        // before any screen loads it; the next line confirms the server stored the fraction
        // unchanged.
        StandInSession.post(server, "UPDATE_RFID_WALLETID", body, token);
        assertEquals(12.5, card(token).get("estimatedUnit").getAsDouble(), 0.0);

        // The card's estimate of 12.5 units is shown as 12 whole units.
        CaldeNorActivity cards = Robolectric.buildActivity(CaldeNorActivity.class).setup().get();
        StandInSession.waitFor(() -> cards.findViewById(R.id.rfid_card_number) != null
                && "RFID00012345".contentEquals(((TextView) cards.findViewById(R.id.rfid_card_number)).getText()));
        // 12.5 is shown as 12, so the unit field drops the fraction instead of rounding half up to
        // 13.
        assertEquals("12", ((TextView) cards.findViewById(R.id.et_rfid_unit)).getText().toString());
    }

    @Test
    public void anActiveCardDisabledForAReasonIsListedBlockedAndShownSo() {
        String token = StandInSession.signIn(server);
        JsonObject body = new JsonObject();
        body.addProperty("userid", StandInSession.USER);
        body.addProperty("profileid", StandInSession.PROFILE_ID);
        // Activates the card through the API instead of the UI. The same body is reused, first for
        // the OTP request, then with rfid and the code just sent added for verification, so the
        // screen opens on an active card.
        StandInSession.post(server, "GENERATE_RFID_ACTIVATION_OTP", body, token);
        body.addProperty("rfid", "RFID00012345");
        body.addProperty("otp", server.lastOtp(StandInSession.USER));
        StandInSession.post(server, "RFID_OTP_VARIFICATION", body, token);

        CaldeNorActivity cards = Robolectric.buildActivity(CaldeNorActivity.class).setup().get();
        Button action = cards.findViewById(R.id.rfid_action_btn);
        // The action button reads "disable" only once the loaded card is active, so this also
        // waits for the load.
        StandInSession.waitFor(() -> cards.getString(R.string.disable_rfid_card).contentEquals(action.getText()));
        action.performClick();
        // The reason sheet belongs to the CaldeNorFragment inside the activity, found by type
        // among the support manager's fragments; get() throws if there is none.
        CaldeNorFragment fragment = (CaldeNorFragment) cards.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CaldeNorFragment).findFirst().get();
        StandInSession.waitFor(() -> fragment.reasonSheet.getDialog() != null);
        // Instead of relying on layout of the dialog's list, a row holder is created and bound by
        // hand at position 1, which must read "Card stolen"; clicking its item view picks that
        // reason.
        RecyclerView reasons = fragment.reasonSheet.getDialog().findViewById(R.id.rv_24_hour_usage_drop_down);
        RecyclerView.ViewHolder row = reasons.getAdapter().createViewHolder(reasons, 0);
        reasons.getAdapter().bindViewHolder(row, 1);
        assertEquals("Card stolen", ((TextView) row.itemView.findViewById(R.id.tv_month)).getText().toString());
        row.itemView.findViewById(R.id.item_filter_time).performClick();

        // The server holds the card blocked with the reason, and the success screen describes it.
        ShadowActivity shadow = shadowOf(cards);
        // Picking the reason disables the card on the server and then starts the success screen
        // for a result.
        StandInSession.waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult success = shadow.getNextStartedActivityForResult();
        assertEquals(RFIDSuccessActivity.class.getName(), success.intent.getComponent().getClassName());
        assertEquals("BLOCKED", success.intent.getStringExtra("RFID_STATUS"));
        JsonObject held = card(token);
        assertEquals("BLOCKED", held.get("status").getAsString());
        assertEquals("Card stolen", held.get("remark").getAsString());

        // Back from the success screen the card is reloaded and shown disabled, with "enable" offered.
        shadow.receiveResult(success.intent, android.app.Activity.RESULT_OK, null);
        StandInSession.waitFor(() -> cards.getString(R.string.enable_rfid_card).contentEquals(action.getText()));
        // A blocked card's status label shows the disable_rfid string, and the action button stays
        // enabled for re-enabling.
        assertEquals(cards.getString(R.string.disable_rfid),
                ((TextView) cards.findViewById(R.id.rfid_card_status_tv)).getText().toString());
        assertTrue(action.isEnabled());
    }

    @Test
    public void changingTheWalletOfAnActiveCardMakesTheServerChargeItAndTheScreenShowIt() {
        String token = StandInSession.signIn(server);
        JsonObject body = new JsonObject();
        body.addProperty("userid", StandInSession.USER);
        body.addProperty("profileid", StandInSession.PROFILE_ID);
        // Same API activation as the disabling test, then a second wallet is linked through
        // linkPaytm so the card has two wallets to choose from.
        StandInSession.post(server, "GENERATE_RFID_ACTIVATION_OTP", body, token);
        body.addProperty("rfid", "RFID00012345");
        body.addProperty("otp", server.lastOtp(StandInSession.USER));
        StandInSession.post(server, "RFID_OTP_VARIFICATION", body, token);
        StandInSession.linkPaytm(server, token, "9123456780");

        // The active card charges the EZ wallet; with a second wallet linked the selector is offered.
        CaldeNorActivity cards = Robolectric.buildActivity(CaldeNorActivity.class).setup().get();
        View selector = cards.findViewById(R.id.wallet_selector_dropdown);
        // The selector becomes visible only after the screen has loaded with the second wallet
        // linked.
        StandInSession.waitFor(() -> selector.getVisibility() == View.VISIBLE);
        assertEquals(cards.getString(R.string.ez_charge_account_label),
                ((TextView) cards.findViewById(R.id.wallet_account_name_tv)).getText().toString());
        selector.performClick();
        CaldeNorFragment fragment = (CaldeNorFragment) cards.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CaldeNorFragment).findFirst().get();
        // The wallet list opens as a child fragment of CaldeNorFragment tagged rfid_wallet; the
        // wait covers its asynchronous commit.
        StandInSession.waitFor(() -> fragment.getChildFragmentManager().findFragmentByTag("rfid_wallet") != null);
        RecyclerView wallets = fragment.getChildFragmentManager().findFragmentByTag("rfid_wallet").getView()
                .findViewById(R.id.bottom_sheet_rv);
        // The RecyclerView has no child rows until it is measured and laid out, so it is forced
        // into a 1080 by 1920 pixel box; after that both wallet rows exist, and row 1 is the Paytm
        // one, whose name text reads "Account".
        wallets.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        wallets.layout(0, 0, 1080, 1920);
        assertEquals(2, wallets.getChildCount());
        View paytmRow = wallets.getChildAt(1);
        assertEquals("Account", ((TextView) paytmRow.findViewById(R.id.wallet_name_tv)).getText().toString());
        paytmRow.findViewById(R.id.wallet_item_base).performClick();

        // The server now charges the card to Paytm, and the reloaded screen shows the Paytm row.
        StandInSession.waitFor(() -> cards.findViewById(R.id.paytm_group).getVisibility() == View.VISIBLE);
        assertEquals("Paytm", card(token).get("walletId").getAsString());
        assertEquals(View.GONE, cards.findViewById(R.id.wallet_account_name_tv).getVisibility());
    }
}
