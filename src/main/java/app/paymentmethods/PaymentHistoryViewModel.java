/*
 * Loads a user's account transactions for a screen and publishes results, progress and errors
 * through LiveData. fetchTransactionHistory raises the progress flag, builds a request from its
 * arguments and the stored user id, and calls the payment service. The callback lowers the flag,
 * then posts the response or passes the failure to the base class. The wallet fields are written
 * by WalletsResponseCallback, which uses the session store and profile service held here for a
 * follow-up profile lookup.
 */
package app.paymentmethods;

import androidx.lifecycle.MutableLiveData;
import api.ApiCallback;
import api.ApiResult;
import app.network.api.ApiService;
import app.payment.WalletPaymentService;
import app.prefs.SessionStore;
import base.ui.BaseViewModel;
import base.ui.SingleLiveEvent;
import com.melnoto.evapp.features.paymentmethods.entity.AccountTransactionRequest;
import com.melnoto.evapp.features.paymentmethods.entity.TransactionHistoryResponse;
import com.melnoto.evapp.features.paymentmethods.entity.Wallets;

import java.util.ArrayList;
import logging.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentHistoryViewModel extends BaseViewModel {

    public final SessionStore sharedPreferenceRepository;

    public final ApiService profileManagementRepository;
    public final WalletPaymentService paymentRepository;

    public MutableLiveData<TransactionHistoryResponse> transactionHistoryLiveData;

    public MutableLiveData<ArrayList<Wallets>> walletsLiveData;

    /**
     * Starts as an empty list. WalletsResponseCallback replaces it on each successful wallets
     * response rather than adding to it.
     */
    public ArrayList<Wallets> wallets;

    public MutableLiveData<Integer> pageNumberLiveData;

    public SingleLiveEvent<Boolean> loadingFlag;

    public SingleLiveEvent<Boolean> refreshFlag;

    /**
     * Receives ApiError failures from the wallets callback. Transaction-history failures go
     * through handleErrors instead.
     */
    public SingleLiveEvent<ApiResult.ApiError> errorLiveData;

    public PaymentHistoryViewModel(WalletPaymentService paymentRepository,
                                   SessionStore sharedPreferenceRepository,
                                   ApiService profileManagementRepository) {
        // Null dependencies fail here at construction rather than later at first use.
        Intrinsics.checkNotNullParameter(paymentRepository, "paymentRepository");
        Intrinsics.checkNotNullParameter(sharedPreferenceRepository, "sharedPreferenceRepository");
        Intrinsics.checkNotNullParameter(profileManagementRepository, "profileManagementRepository");
        this.paymentRepository = paymentRepository;
        this.sharedPreferenceRepository = sharedPreferenceRepository;
        this.profileManagementRepository = profileManagementRepository;
        this.transactionHistoryLiveData = new MutableLiveData<>();
        this.walletsLiveData = new MutableLiveData<>();
        this.wallets = new ArrayList<>();
        this.pageNumberLiveData = new MutableLiveData<>();
        this.loadingFlag = new SingleLiveEvent<>();
        this.refreshFlag = new SingleLiveEvent<>();
        this.errorLiveData = new SingleLiveEvent<>();
    }

    /**
     * The wallets of the last fetch, as ProfileWalletCallbackAlt reads them.
     */
    public ArrayList<Wallets> getWalletsList() {
        return wallets;
    }

    public void fetchTransactionHistory(String accountType, String noOfMonths, String pageNumber, String startDate, String endDate) {
        // accountType, startDate and endDate are not checked and may be null. Only the months
        // count and page number are required.
        Intrinsics.checkNotNullParameter(noOfMonths, "noOfMonths");
        Intrinsics.checkNotNullParameter(pageNumber, "pageNumber");
        // postValue allows the flag to be raised from any thread. Observers receive it later on
        // the main thread.
        getProgressBarMutableLiveData().postValue(true);
        // The literal "20" is sent unchanged in every request, while pageNumber comes from the
        // caller. The user id is read from the session store at call time.
        AccountTransactionRequest payload = new AccountTransactionRequest(noOfMonths, startDate, endDate, this.sharedPreferenceRepository.getUserId(), accountType, "20", pageNumber);
        String debugMessage = "pagination debug pageNumber: " + pageNumber;
        Logger.tree.debug(debugMessage, new Object[0]);
        this.paymentRepository.getAccountTransactions(payload, new ApiCallback() {

            @Override
            public void onSuccess(Object obj) {
                PaymentHistoryViewModel.this.getProgressBarMutableLiveData().postValue(false);
                // Any other success payload is ignored once the flag is lowered, so observers get
                // no new value.
                if (obj instanceof TransactionHistoryResponse) {
                    PaymentHistoryViewModel.this.transactionHistoryLiveData.postValue((TransactionHistoryResponse) obj);
                }
            }

            @Override
            public void onError(ApiResult apiResult) {
                Intrinsics.checkNotNullParameter(apiResult, "errors");
                PaymentHistoryViewModel.this.getProgressBarMutableLiveData().postValue(false);
                // Failures of every kind on this path go to the base class handler, and none are
                // posted to errorLiveData here.
                PaymentHistoryViewModel.this.handleErrors(apiResult);
            }
        });
    }
}
