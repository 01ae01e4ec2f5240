package app.paymentmethods;

import com.melnoto.evapp.features.paymentmethods.entity.Wallets;

/**
 * Stores the chosen wallet on the sheet, passes it to the sheet's listener and closes the sheet.
 */
public final class WalletSelectionHandler implements WalletSwitchBottomSheet.WalletSelectionListener {
    public final WalletSwitchBottomSheet bottomSheet;

    /**
     * WalletSelectionHandler constructor with WalletSwitchBottomSheet
     *
     * @param bottomSheet {@link WalletSwitchBottomSheet}
     */
    public WalletSelectionHandler(WalletSwitchBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onWalletSelected(Wallets wallet) {
        // The ids are stored before the listener runs, so the sheet already holds the new
        // selection. A null wallet throws here.
        bottomSheet.selectedWalletId = wallet.getWalletId();
        bottomSheet.selectedProfileId = wallet.getProfileId();
        // Without a listener the choice is only stored on the sheet.
        if (bottomSheet.selectionListener != null) {
            bottomSheet.selectionListener.onWalletSelected(wallet);
        }
        bottomSheet.dismiss();
    }
}
