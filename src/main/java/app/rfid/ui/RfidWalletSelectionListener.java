/*
 * When a wallet is picked in the wallet switch sheet, asks the fragment's view model to link the
 * fragment's RFID to that wallet, substituting defaults for any missing value.
 */
package app.rfid.ui;

import com.melnoto.evapp.features.paymentmethods.entity.Wallets;
import com.melnoto.evapp.features.caldenor.entity.RfidDetail;

import app.paymentmethods.WalletSwitchBottomSheet;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RfidWalletSelectionListener implements WalletSwitchBottomSheet.WalletSelectionListener {
    public final CaldeNorFragment fragment;

    public RfidWalletSelectionListener(CaldeNorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onWalletSelected(@NotNull Wallets wallets) {
        CaldeNorFragment caldeNorFragment = this.fragment;
        CaldeNorViewModel rfidViewModel = caldeNorFragment.viewModel;
        // An unset view model throws Kotlin's uninitialized-property exception before any update
        // is requested.
        if (rfidViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rfidViewModel");
            throw null;
        }
        RfidDetail rfidDetail = caldeNorFragment.rfidDetail;
        String rfid;
        // A missing rfidDetail or a null RFID becomes an empty string, as does a null wallet id
        // below, so updateRfidWallet always receives non-null ids.
        if (rfidDetail == null || (rfid = rfidDetail.getRfid()) == null) {
            rfid = "";
        }

        String walletId = wallets.getWalletId();
        String resolvedWalletId = walletId != null ? walletId : "";

        Integer unitValue = this.fragment.unitValue;
        // A null unitValue on the fragment defaults to 25; for example a null unitValue with
        // wallet id "W1" sends (rfid, "W1", 25).
        rfidViewModel.updateRfidWallet(rfid, resolvedWalletId, unitValue == null ? 25 : unitValue);
    }
}
