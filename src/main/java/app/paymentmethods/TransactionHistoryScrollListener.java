/*
 * Pages the account transaction history as the list scrolls. loadMore reads the view model's page
 * number to decide whether more pages exist, then advances the activity's currentPage. It then
 * requests the next page for the selected wallet. The activity, its view model and its selected
 * wallet are shared state, read and changed on each call. isLoading always reports false, whatever
 * the activity's state.
 */
package app.paymentmethods;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.welvivia.ui.PaginationScrollListener;
import com.melnoto.evapp.features.paymentmethods.AccountTransactionHistoryActivity;
import com.melnoto.evapp.features.paymentmethods.entity.Wallets;

public final class TransactionHistoryScrollListener extends PaginationScrollListener {
    public final AccountTransactionHistoryActivity activity;

    public TransactionHistoryScrollListener(AccountTransactionHistoryActivity accountTransactionHistoryActivity, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.activity = accountTransactionHistoryActivity;
    }

    @Override
    public final void loadMore() {
        PaymentHistoryViewModel paymentHistoryViewModel = this.activity.viewModel;
        LiveData pageNumberLiveData;
        Integer pageNumber;
        boolean isLastPage;
        // A page number of -1 means there are no more pages to load
        if (paymentHistoryViewModel != null && (pageNumberLiveData = paymentHistoryViewModel.pageNumberLiveData) != null && (pageNumber = (Integer) pageNumberLiveData.getValue()) != null && pageNumber.intValue() == -1) {
            isLastPage = true;
        } else {
            isLastPage = false;
        }
        if (!isLastPage) {
            this.activity.getClass();
            this.activity.getClass();
            // currentPage moves up even when pageIndex is 1 or less, in which case no request is
            // made for it.
            this.activity.currentPage++;
            if (this.activity.pageIndex > 1) {
                PaymentHistoryViewModel historyViewModel = this.activity.viewModel;
                if (historyViewModel != null) {
                    Wallets wallet = this.activity.selectedWallet;
                    String walletId;
                    // A missing wallet or wallet id is sent as an empty string; the profile id and
                    // profile type below follow the same rule.
                    if (wallet == null || (walletId = wallet.getWalletId()) == null) {
                        walletId = "";
                    }
                    // The wallet code sent is the activity's selectedPosition as text, not a field
                    // of the selected wallet.
                    String walletCode = String.valueOf(this.activity.selectedPosition);
                    // The page sent is one less than the counter just advanced: with currentPage 2
                    // before the call, it becomes 3 and page "2" is requested.
                    String page = String.valueOf(this.activity.currentPage - 1);
                    Wallets profileWallet = this.activity.selectedWallet;
                    String profileId;
                    if (profileWallet == null || (profileId = profileWallet.getProfileId()) == null) {
                        profileId = "";
                    }
                    Wallets typeWallet = this.activity.selectedWallet;
                    String profileType;
                    if (typeWallet == null || (profileType = typeWallet.getProfileType()) == null) {
                        profileType = "";
                    }
                    historyViewModel.fetchTransactionHistory(walletId, walletCode, page, profileId, profileType);
                }
            }
        }
    }

    @Override
    public boolean isLoading() {
        int i = AccountTransactionHistoryActivity.startIndex;
        this.activity.getClass();
        return false;
    }
}
