/*
 * Bottom-sheet listener that opens AddMoneyFragment through the estimation fragment's
 * changeFragment. It passes a Bundle filled from the fragment's chargerViewModel plus the wallet
 * name given at construction. The view model is read at click time. If it is null, an
 * UninitializedPropertyAccessException naming chargerViewModel is thrown and no navigation
 * happens.
 */
package app.charger.ui;

import android.os.Bundle;

import app.bottomsheet.ErrorBottomSheet;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class WalletChargeClick implements ErrorBottomSheet.ErrorListener {
    public final ChargeEstimationFragment fragment;
    public final String walletName;

    @Override
    public void onClick() {
        ChargeEstimationFragment chargeEstimationFragment = this.fragment;
        String str = this.walletName;
        // Throws NullPointerException if the listener was built with a null fragment.
        Objects.requireNonNull(chargeEstimationFragment);
        Bundle bundle = new Bundle();
        ChargingBookingViewModel chargingBookingViewModel = chargeEstimationFragment.chargerViewModel;
        if (chargingBookingViewModel != null) {
            bundle.putString("WALLET_AMOUNT", chargingBookingViewModel.selectedPortNumber);
            ChargingBookingViewModel chargingBookingViewModel2 = chargeEstimationFragment.chargerViewModel;
            if (chargingBookingViewModel2 != null) {
                bundle.putString("PHONE_NUMBER", chargingBookingViewModel2.deviceToken);
                bundle.putString("WALLET_NAME", str);
                // Navigation happens only when both reads of chargerViewModel return non-null.
                chargeEstimationFragment.changeFragment(AddMoneyFragment.class, bundle);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("chargerViewModel");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("chargerViewModel");
        throw null;
    }
    public WalletChargeClick(ChargeEstimationFragment chargeEstimationFragment, String str) {
        this.fragment = chargeEstimationFragment;
        this.walletName = str;
    }
}
