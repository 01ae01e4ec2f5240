/*
 * Handles an invoice click in the transaction history list. When the activity has a view model, it
 * shows progress and requests a profile for the profile id and type of the selected wallet,
 * together with the stored user id. Wallet data that is missing is sent as empty strings.
 */
package app.paymentmethods;

import com.melnoto.evapp.features.paymentmethods.AccountTransactionHistoryActivity;
import com.melnoto.evapp.features.paymentmethods.entity.Wallets;
import com.melnoto.evapp.features.profilemanagement.entity.GetProfileRequestEntity;

import kotlin.jvm.internal.Intrinsics;

public final class WalletProfileCallback implements TransactionHistoryAdapter.InvoiceClickListener {
    public final AccountTransactionHistoryActivity activity;

    public WalletProfileCallback(AccountTransactionHistoryActivity accountTransactionHistoryActivity) {
        this.activity = accountTransactionHistoryActivity;
    }

    @Override
    public void onInvoiceClick(String str) {
        AccountTransactionHistoryActivity activity = this.activity;
        activity.searchQuery = str;
        PaymentHistoryViewModel viewModel = activity.viewModel;
        // Without a view model, the click only records the invoice id (searchQuery) and sends no request.
        if (viewModel != null) {
            Wallets wallet = activity.selectedWallet;
            String profileType = "";
            String profileId;
            // With no selected wallet, both profileId and profileType stay empty: a null
            // selectedWallet yields a request with "" and "".
            if (wallet == null || (profileId = wallet.getProfileId()) == null) {
                profileId = "";
            }
            Wallets currentWallet = this.activity.selectedWallet;
            if (currentWallet != null) {
                String walletProfileType = currentWallet.getProfileType();
                if (walletProfileType != null) {
                    profileType = walletProfileType;
                }
            }
            // profileId is never null here, because both branches above assign a string, so this
            // check does not throw.
            Intrinsics.checkNotNullParameter(profileId, "profileId");
            viewModel.getProgressBarMutableLiveData().postValue(Boolean.TRUE);
            GetProfileRequestEntity entity = new GetProfileRequestEntity(viewModel.sharedPreferenceRepository.getUserId(), "4.4.5", profileId, profileType);
            // The response comes back through UserProfileCallback for this same view model.
            viewModel.profileManagementRepository.getProfile(entity, new UserProfileCallback(viewModel));
        }
    }
}
