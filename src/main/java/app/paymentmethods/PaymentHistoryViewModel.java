package app.paymentmethods;

import androidx.lifecycle.p_2;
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
import q.d_2;

import java.util.ArrayList;

/**
 * Loads pages of account transactions and the user's wallets, and publishes results, progress and
 * errors through observable holders.
 */
public final class PaymentHistoryViewModel extends BaseViewModel {

    public final SessionStore sharedPreferenceRepository;

    public final ApiService profileManagementRepository;
    public final WalletPaymentService paymentRepository;

    public p_2<TransactionHistoryResponse> transactionHistoryLiveData;

    public p_2<ArrayList<Wallets>> walletsLiveData;

    /**
     * Replaced as a whole by WalletsResponseCallback on each successful wallets response.
     */
    public ArrayList<Wallets> wallets;

    public p_2<Integer> pageNumberLiveData;

    public SingleLiveEvent<Boolean> loadingFlag;

    public SingleLiveEvent<Boolean> refreshFlag;

    public SingleLiveEvent<ApiResult.ApiError> errorLiveData;

    public PaymentHistoryViewModel(WalletPaymentService paymentRepository,
                                   SessionStore sharedPreferenceRepository,
                                   ApiService profileManagementRepository) {
        d_2.j(paymentRepository, "paymentRepository");
        d_2.j(sharedPreferenceRepository, "sharedPreferenceRepository");
        d_2.j(profileManagementRepository, "profileManagementRepository");
        this.paymentRepository = paymentRepository;
        this.sharedPreferenceRepository = sharedPreferenceRepository;
        this.profileManagementRepository = profileManagementRepository;
        this.transactionHistoryLiveData = new p_2<>();
        this.walletsLiveData = new p_2<>();
        this.wallets = new ArrayList<>();
        this.pageNumberLiveData = new p_2<>();
        this.loadingFlag = new SingleLiveEvent<>();
        this.refreshFlag = new SingleLiveEvent<>();
        this.errorLiveData = new SingleLiveEvent<>();
    }

    /**
     * Requests one page of transactions. The page size is always "20", and pageNumber is passed
     * through unchanged.
     */
    public void fetchTransactionHistory(String accountType, String noOfMonths, String pageNumber, String startDate, String endDate) {
        d_2.j(noOfMonths, "noOfMonths");
        d_2.j(pageNumber, "pageNumber");
        // Progress turns on before the request, and both callback paths below turn it off again.
        getProgressBarMutableLiveData().j(true);
        AccountTransactionRequest payload = new AccountTransactionRequest(noOfMonths, startDate, endDate, this.sharedPreferenceRepository.getUserId(), accountType, "20", pageNumber);
        String debugMessage = "pagination debug pageNumber: " + pageNumber;
        rc.a_2.c.a(debugMessage, new Object[0]);
        this.paymentRepository.getAccountTransactions(payload, new ApiCallback() {

            @Override
            public void onSuccess(Object obj) {
                PaymentHistoryViewModel.this.getProgressBarMutableLiveData().j(false);
                // Any other success payload is ignored, and the previously published history stays
                // in place.
                if (obj instanceof TransactionHistoryResponse) {
                    PaymentHistoryViewModel.this.transactionHistoryLiveData.j((TransactionHistoryResponse) obj);
                }
            }

            @Override
            public void onError(ApiResult apiResult) {
                d_2.j(apiResult, "errors");
                // Progress is hidden before the error is handed on, so a failure never leaves it
                // showing.
                PaymentHistoryViewModel.this.getProgressBarMutableLiveData().j(false);
                PaymentHistoryViewModel.this.handleErrors(apiResult);
            }
        });
    }
}
