/*
 * Reacts to a wallet chosen in the switch sheet by resetting the activity's history to that
 * wallet. It stores the wallet, replaces the transaction list with an empty one and updates the
 * wallet display. It then resets currentPage to pageSize and loads page "0" using the current
 * selectedPosition.
 */
package app.paymentmethods;

import com.melnoto.evapp.features.paymentmethods.AccountTransactionHistoryActivity;
import com.melnoto.evapp.features.paymentmethods.entity.Wallets;

import java.util.ArrayList;

public final class WalletSelectionCallback implements WalletSwitchBottomSheet.WalletSelectionListener {
    public final AccountTransactionHistoryActivity activity;

    public WalletSelectionCallback(AccountTransactionHistoryActivity accountTransactionHistoryActivity) {
        this.activity = accountTransactionHistoryActivity;
    }

    @Override
    public void onWalletSelected(Wallets walletInfo) {
        this.activity.selectedWallet = walletInfo;
        this.activity.transactions = new ArrayList<>();
        this.activity.updateWalletDisplay(walletInfo);
        this.activity.currentPage = this.activity.pageSize;
        this.activity.loadTransactions(this.activity.selectedWallet, String.valueOf(this.activity.selectedPosition), "0");
    }
}
