/*
 * Turns a click into one of three actions on the transaction history screen, chosen by the integer
 * code fixed at construction. Code 0 opens the filter fragment. The first time, it creates the
 * fragment, stores it on the activity and adds it. After that, it re-shows the stored fragment and
 * may reset its selections. Code 1 runs the activity's back navigation. Any other code opens a
 * wallet-switch bottom sheet. The sheet lists the activity view model's chargeable wallets and
 * marks the activity's selected wallet.
 */
package app.paymentmethods;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.melnoto.evapp.features.paymentmethods.AccountTransactionHistoryActivity;
import com.melnoto.evapp.features.paymentmethods.entity.Wallets;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class AccountTransactionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 is the filter fragment, 1 is back, and every other value is
     * the wallet switcher.
     */
    public final int action;
    public final AccountTransactionHistoryActivity activity;

    public AccountTransactionClickListener(AccountTransactionHistoryActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.action;
        // Stays -1 when the page-number LiveData has no value, so clearOtherSelections still
        // receives a number.
        int pageNumber = -1;
        switch (actionId) {
            case 0:
                AccountTransactionHistoryActivity activity = this.activity;
                int startIndexForFilter = AccountTransactionHistoryActivity.startIndex;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Keeping the fragment on the activity means later clicks show the same instance
                // instead of stacking a second one over the content.
                if (activity.transactionDetailFragment != null) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction showTransaction = supportFragmentManager.beginTransaction();
                    TransactionHistoryFilterFragment shownFragment = activity.transactionDetailFragment;
                    Intrinsics.checkNotNull(shownFragment);
                    showTransaction.show(shownFragment);
                    showTransaction.commit();
                    TransactionHistoryFilterFragment filterFragment = activity.transactionDetailFragment;
                    if (filterFragment != null) {
                        PaymentHistoryViewModel paymentHistoryViewModel = filterFragment.viewModel;
                        Integer num = null;
                        LiveData liveData;
                        // A null view model or a null LiveData both leave num null, which then
                        // takes the -1 path below.
                        if (!(paymentHistoryViewModel == null || (liveData = paymentHistoryViewModel.pageNumberLiveData) == null)) {
                            num = (Integer) liveData.getValue();
                        }
                        // Example: with no value, clearOtherSelections(-1) runs. With 0,
                        // clearOtherSelections(0) runs. With 3, nothing is cleared and the
                        // fragment is only shown.
                        if (num == null || num.intValue() == 0 || num.intValue() == -1) {
                            if (num != null) {
                                pageNumber = num.intValue();
                            }
                            filterFragment.clearOtherSelections(pageNumber);
                        }
                    }
                    return;
                }
                // The fragment is stored before the transaction, so the next click takes the show
                // branch. android.R.id.content is the window's root content view, so the fragment
                // sits over the activity layout.
                activity.transactionDetailFragment = new TransactionHistoryFilterFragment();
                FragmentManager newFragmentManager = activity.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction addTransaction = newFragmentManager.beginTransaction();
                TransactionHistoryFilterFragment addedFragment = activity.transactionDetailFragment;
                Intrinsics.checkNotNull(addedFragment);
                addTransaction.add(android.R.id.content, addedFragment);
                addTransaction.commit();
                return;
            case 1:
                AccountTransactionHistoryActivity activity2 = this.activity;
                int startIndexForBack = AccountTransactionHistoryActivity.startIndex;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                activity2.onBackPressed();
                return;
            default:
                AccountTransactionHistoryActivity accountTransactionHistoryActivity = this.activity;
                int startIndexForWallets = AccountTransactionHistoryActivity.startIndex;
                Intrinsics.checkNotNullParameter(accountTransactionHistoryActivity, "this$0");
                // Only wallets whose isChargeable() equals Boolean.TRUE are offered. Null entries
                // and null or false flags are dropped.
                ArrayList<Wallets> chargeableWallets = new ArrayList<>();
                PaymentHistoryViewModel viewModel = accountTransactionHistoryActivity.viewModel;
                // A missing view model or wallet list becomes an empty list, so the loop runs zero
                // times and the sheet opens with no rows.
                ArrayList<Wallets> wallets = viewModel == null ? null : viewModel.wallets;
                if (wallets == null) {
                    wallets = new ArrayList<>();
                }
                for (Wallets wallet : wallets) {
                    if (wallet == null ? false : Intrinsics.areEqual(wallet.isChargeable(), Boolean.TRUE)) {
                        chargeableWallets.add(wallet);
                    }
                }
                WalletSwitchBottomSheet.WalletSelectionListener walletSelectionCallback = new WalletSelectionCallback(accountTransactionHistoryActivity);
                Wallets currentWallet = accountTransactionHistoryActivity.selectedWallet;
                // A missing selected wallet or id becomes an empty string, so the sheet never
                // holds a null selection.
                String walletId = currentWallet == null ? null : currentWallet.getWalletId();
                if (walletId == null) {
                    walletId = "";
                }
                Wallets currentWalletForProfile = accountTransactionHistoryActivity.selectedWallet;
                String profileId = currentWalletForProfile == null ? null : currentWalletForProfile.getProfileId();
                String selectedProfileId = profileId != null ? profileId : "";
                // The sheet is set up through its public fields before show, and the fragment
                // manager gets it under the tag "bottomsheet".
                WalletSwitchBottomSheet walletSwitchBottomSheet = new WalletSwitchBottomSheet();
                walletSwitchBottomSheet.wallets = chargeableWallets;
                walletSwitchBottomSheet.selectionListener = walletSelectionCallback;
                walletSwitchBottomSheet.selectedWalletId = walletId;
                walletSwitchBottomSheet.selectedProfileId = selectedProfileId;
                walletSwitchBottomSheet.show(accountTransactionHistoryActivity.getSupportFragmentManager(), "bottomsheet");
                return;
        }
    }
}
