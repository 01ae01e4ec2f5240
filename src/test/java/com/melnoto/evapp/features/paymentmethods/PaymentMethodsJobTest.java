package com.melnoto.evapp.features.paymentmethods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melnoto.evapp.R;
import com.melnoto.evapp.features.paymentmethods.otplinkpaytm.PaymentStatusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.bottomsheet.ConfirmBottomSheet;
import app.bottomsheet.ErrorBottomSheet;
import app.bottomsheet.HtmlBottomSheet;
import app.bottomsheet.PaytmPhoneNumberSheet;
import app.otp2.PaytmLinkSuccessFragment;
import support.p13.StandInSession;
import support.p13.WithStandInBackend;

/** The payment methods screen links Paytm (phone, then the OTP on PaymentStatusActivity), sets the default, delinks. */
@RunWith(RobolectricTestRunner.class)
public class PaymentMethodsJobTest extends WithStandInBackend {
    /**
     * Layout root ids that row uses to tell the own wallet's row from the PAYTM row.
     */
    private static final int OWN = R.id.wallet_type_base_container_melnoto, PAYTM = R.id.wallet_type_base_container_paytm;
    private static final String PAYTM_PHONE = "9123456780";

    @Test
    public void paytmIsLinkedWithItsOtpMadeDefaultAndDelinkedOnceItIsNotTheDefault() {
        String token = StandInSession.signIn(server);
        // A device always has an ANDROID_ID; the Paytm calls send it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f1c2d3e4a5b6c7d");
        // The controller is kept so the activity can be paused and resumed later to reload the
        // list.
        ActivityController<PaymentMethodsActivity> screen = Robolectric.buildActivity(PaymentMethodsActivity.class).setup();
        PaymentMethodsActivity methods = screen.get();
        RecyclerView list = methods.findViewById(R.id.rv_payment_methods_list);
        StandInSession.waitFor(() -> row(list, PAYTM) != null); // no Paytm wallet yet: its row offers the link
        row(list, PAYTM).findViewById(R.id.tv_paytm_link).performClick();
        View phoneSheet = shown(methods, PaytmPhoneNumberSheet.class).getView();
        ((EditText) phoneSheet.findViewById(R.id.mobile_number_edittext)).setText(PAYTM_PHONE);
        phoneSheet.findViewById(R.id.bottom_submit_button).performClick();
        // The OTP screen is started for a result, so it is looked for with the ForResult peek.
        StandInSession.waitFor(() -> shadowOf(methods).peekNextStartedActivityForResult() != null);

        // The OTP screen, as the list opens it: the six digits the server sent.
        Intent otpScreen = shadowOf(methods).getNextStartedActivityForResult().intent;
        assertEquals(PaymentStatusActivity.class.getName(), otpScreen.getComponent().getClassName());
        // PaymentStatusActivity is built separately from the captured intent, since Robolectric
        // does not launch it.
        PaymentStatusActivity status = Robolectric.buildActivity(PaymentStatusActivity.class, otpScreen).setup().get();
        String otp = StandInSession.get(server, "standin/otp?to=" + PAYTM_PHONE).getAsJsonObject().get("otp").getAsString();
        int[] pins = {R.id.et_otp_pin1, R.id.et_otp_pin2, R.id.et_otp_pin3, R.id.et_otp_pin4, R.id.et_otp_pin5, R.id.et_otp_pin6};
        // The wrong code differs from the real one in its first digit: for an OTP of 123456 it is
        // 222222, otherwise 111111.
        String wrong = otp.startsWith("1") ? "222222" : "111111";
        // Each of the six pin fields takes one character of the code.
        for (int i = 0; i < 6; i++) ((EditText) status.findViewById(pins[i])).setText(wrong.substring(i, i + 1));
        status.findViewById(R.id.btn_verify).performClick();
        TextView error = status.findViewById(R.id.otp_screen_error_text);
        StandInSession.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(status.getString(R.string.txt_type_otp_error_non_registration), error.getText().toString());
        for (int i = 0; i < 6; i++) ((EditText) status.findViewById(pins[i])).setText(otp.substring(i, i + 1));
        status.findViewById(R.id.btn_verify).performClick();
        StandInSession.waitFor(() -> status.getSupportFragmentManager().findFragmentById(R.id.fl_base_container) instanceof PaytmLinkSuccessFragment);
        status.findViewById(R.id.ok_btn).performClick();
        // The OK button on the success fragment finishes the OTP screen.
        assertTrue(status.isFinishing());

        // Back on the list (it reloads on resume): Paytm with the server's balance; made the default.
        screen.pause().resume();
        StandInSession.waitFor(() -> row(list, PAYTM).findViewById(R.id.cl_delink_paytm).getVisibility() == View.VISIBLE);
        // The row's amount text shows the server's balance for the new wallet with two decimals.
        assertEquals("\u20b9 1000.00", text(row(list, PAYTM), R.id.tv_amount));
        row(list, PAYTM).findViewById(R.id.iv_default_payment_indicator).performClick();
        shown(methods, HtmlBottomSheet.class).getView().findViewById(R.id.bottom_sheet_positive_button).performClick();
        StandInSession.waitFor(() -> "Paytm".equals(StandInSession.session().getDefaultPaymentMethod()));
        // The server's second wallet, at index 1, must now be flagged as default.
        assertTrue(wallets(token).get(1).getAsJsonObject().get("isDefault").getAsBoolean());

        // The default can't be delinked; once the own wallet is the default again, Paytm can.
        row(list, PAYTM).findViewById(R.id.tv_paytm_delink).performClick();
        ErrorBottomSheet refused = shown(methods, ErrorBottomSheet.class);
        assertEquals(methods.getString(R.string.sorry_cant_delink), text(refused.getView(), R.id.bottom_sheet_subtext_text_view));
        // dismissNow removes the sheet at once, so a later shown call cannot find this one again.
        refused.dismissNow();
        row(list, OWN).findViewById(R.id.iv_default_payment_indicator).performClick();
        shown(methods, HtmlBottomSheet.class).getView().findViewById(R.id.bottom_sheet_positive_button).performClick();
        // The session's default switches back to TATAEZWALLET before the delink is tried again.
        StandInSession.waitFor(() -> "TATAEZWALLET".equals(StandInSession.session().getDefaultPaymentMethod()));
        row(list, PAYTM).findViewById(R.id.tv_paytm_delink).performClick();
        shown(methods, ConfirmBottomSheet.class).getView().findViewById(R.id.bottom_sheet_positive_button).performClick();
        StandInSession.waitFor(() -> row(list, PAYTM).findViewById(R.id.cl_delink_paytm).getVisibility() == View.GONE);
        // Only the own wallet remains on the server after delinking.
        assertEquals(1, wallets(token).size());
        // After the delink, an ErrorBottomSheet shows the confirmation text with the phone number
        // filled in.
        assertEquals(methods.getString(R.string.paytm_cannot_delink_confirmation, PAYTM_PHONE),
                text(shown(methods, ErrorBottomSheet.class).getView(), R.id.bottom_sheet_subtext_text_view));
    }

    @Test
    public void paytmIsNotOfferedForDelinkWhileASessionIsCharging() {
        String token = StandInSession.signIn(server);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f1c2d3e4a5b6c7d");
        // Paytm linked with its OTP, and a session charging from the own wallet.
        StandInSession.linkPaytm(server, token, PAYTM_PHONE);
        // The session charges from the own wallet, not from PAYTM, yet the delink is still
        // refused.
        StandInSession.startCharging(server, token, "EVSE1001A", "TATAEZWALLET");

        PaymentMethodsActivity methods = Robolectric.buildActivity(PaymentMethodsActivity.class).setup().get();
        RecyclerView list = methods.findViewById(R.id.rv_payment_methods_list);
        // The wait covers both the row existing and its delink area being shown.
        StandInSession.waitFor(() -> row(list, PAYTM) != null && row(list, PAYTM).findViewById(R.id.cl_delink_paytm).getVisibility() == View.VISIBLE);
        row(list, PAYTM).findViewById(R.id.tv_paytm_delink).performClick();
        assertEquals(methods.getString(R.string.cannot_delink_charging_in_progress),
                text(shown(methods, ErrorBottomSheet.class).getView(), R.id.bottom_sheet_subtext_text_view));
    }

    /**
     * Reads the user's wallets straight from the server.
     */
    private static JsonArray wallets(String token) {
        JsonObject body = new JsonObject();
        body.addProperty("userid", StandInSession.USER);
        return StandInSession.post(server, "GET_ALL_WALLETS", body, token).getAsJsonArray("wallets");
    }

    /** The shown row of the own wallet (OWN) or of Paytm (PAYTM), found by its layout. */
    private static View row(RecyclerView list, int layoutRoot) {
        // Scans adapter positions in order and returns the first laid-out row that contains the
        // given view id; positions without a view holder are skipped, and a missing adapter gives
        // null.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.itemView.findViewById(layoutRoot) != null) return holder.itemView;
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The sheet of that type the activity shows, once it is shown (null if none comes). */
    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        // A list holds the match because the lambda cannot assign a local variable; it may gain
        // the same sheet on several polls, and only its first element is used.
        List<T> found = new ArrayList<>();
        try {
            StandInSession.waitFor(() -> {
                for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                    if (type.isInstance(f) && f.getView() != null) found.add(type.cast(f));
                }
                return !found.isEmpty();
            });
        } catch (AssertionError none) {
            return null;
        }
        return found.get(0);
    }
}
