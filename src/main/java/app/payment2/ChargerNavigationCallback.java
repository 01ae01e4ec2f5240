/*
 * Opens ChargerActivity in add-money mode when the positive button of an HTML bottom sheet is
 * tapped on the negative-balance screen. The wallet amount and phone number are read from the host
 * activity's fields at click time, so the values most recently stored there by
 * PayNegativeBalanceObserver are the ones sent.
 */
package app.payment2;

import android.content.Intent;

import app.bottomsheet.HtmlBottomSheet;

import com.melnoto.evapp.features.charger.ChargerActivity;
import com.melnoto.evapp.features.negativebalance.PayNegativeBalanceActivity;

import java.util.Objects;

/**
 * A [HtmlBottomSheet.HtmlListener] that starts [ChargerActivity] to add money to the wallet.
 */
public final class ChargerNavigationCallback implements HtmlBottomSheet.HtmlListener {
    public final PayNegativeBalanceActivity activity;
    public final String walletName;



    public ChargerNavigationCallback(PayNegativeBalanceActivity activity, String walletName) {
        this.activity = activity;
        this.walletName = walletName;
    }

    @Override
    public void onPositiveClick() {
        String walletAmount = this.activity.walletAmount;
        String walletNameStr = this.walletName;
        // A null wallet name is sent as an empty-string extra rather than being left out.
        if (walletNameStr == null) {
            walletNameStr = "";
        }
        String name = walletNameStr;
        String phone = this.activity.phoneNumber;
        Objects.requireNonNull(this.activity);
        // setIntent replaces the activity's own intent, so the getIntent calls below fill this new
        // charger intent, and the activity keeps returning it afterwards.
        this.activity.setIntent(new Intent(this.activity, ChargerActivity.class));
        this.activity.getIntent().putExtra("WALLET_AMOUNT", walletAmount);
        this.activity.getIntent().putExtra("WALLET_NAME", name);
        this.activity.getIntent().putExtra("PHONE_NUMBER", phone);
        this.activity.getIntent().putExtra("ADD", "ADD_MONEY");
        this.activity.startActivityForResult(this.activity.getIntent(), 116);
    }

    @Override
    public void onNegativeClick() {
    }
}
