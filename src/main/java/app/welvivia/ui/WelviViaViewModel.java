/*
 * Holds the history screen's request settings and events, and runs the history fetch. loadWelviVia
 * combines historyType, recordsPerPage, the session's user id and profile type with the caller's
 * page, count and profile id. On success it posts the response to welviViaLiveData. On error it
 * hides progress and passes the result to the inherited handleErrors. filterSelection,
 * loadingLiveData and the repository fields are read and written by WelviViaEventObserver and
 * WalletsResponseCallback.
 */
package app.welvivia.ui;

import com.melnoto.evapp.features.welvivia.entity.WelviViaRequestEntity;
import com.melnoto.evapp.features.welvivia.entity.WelviViaResponseEntity;

import api.ApiCallback;
import api.ApiResult;
import app.api.EvApi;
import app.welvivia.api.WelviViaFetcher;
import app.network.api.ApiService;
import app.payment.WalletPaymentService;
import app.prefs.SessionStore;
import base.ui.BaseViewModel;
import base.ui.SingleLiveEvent;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

/**
 * historyType and recordsPerPage start as RECORD/20. The filter branch of
 * WelviViaEventObserver rewrites them, and they are read only when a request is built.
 */
public final class WelviViaViewModel extends BaseViewModel {
    /**
     * Receives one response per successful fetch; the kind 2 branch of WelviViaEventObserver
     * appends its rows rather than replacing the list.
     */
    public SingleLiveEvent<WelviViaResponseEntity> welviViaLiveData;
    public final WelviViaFetcher welviViaRepository;
    /**
     * Current filter index. Null and values outside -1..5 end up as RECORD with "20" in the kind 1
     * branch.
     */
    public SingleLiveEvent<Integer> filterSelection;
    public String historyType;
    public boolean isFetching;
    public SingleLiveEvent<Boolean> loadingLiveData;
    public final WalletPaymentService paymentRepository;
    public String recordsPerPage;
    public final EvApi chargerRepository;
    public final SessionStore sharedPreferenceRepository;
    public final ApiService profileManagementRepository;

    public WelviViaViewModel(WelviViaFetcher welviViaRepository, SessionStore sharedPreferenceRepository, WalletPaymentService paymentRepository, EvApi chargerRepository, ApiService profileManagementRepository) {
        Intrinsics.checkNotNullParameter(welviViaRepository, "welviViaRepository");
        Intrinsics.checkNotNullParameter(sharedPreferenceRepository, "sharedPreferenceRepository");
        Intrinsics.checkNotNullParameter(paymentRepository, "paymentRepository");
        Intrinsics.checkNotNullParameter(chargerRepository, "chargerRepository");
        Intrinsics.checkNotNullParameter(profileManagementRepository, "profileManagementRepository");
        this.profileManagementRepository = profileManagementRepository;
        this.welviViaRepository = welviViaRepository;
        this.sharedPreferenceRepository = sharedPreferenceRepository;
        this.paymentRepository = paymentRepository;
        this.chargerRepository = chargerRepository;
        this.welviViaLiveData = new SingleLiveEvent<>();
        this.filterSelection = new SingleLiveEvent<>();
        this.historyType = "RECORD";
        this.recordsPerPage = "20";
        this.loadingLiveData = new SingleLiveEvent<>();
    }

    public final void loadWelviVia(String currentPage, String countPerPage, String profileId) {
        Intrinsics.checkNotNullParameter(currentPage, "currentPage");
        Intrinsics.checkNotNullParameter(countPerPage, "countPerPage");
        // Progress goes on before the request is sent and off in both callbacks.
        getProgressBarMutableLiveData().postValue(Boolean.TRUE);

        String userId;
        // A null user id is sent as an empty string. profileId and the session's profile type are
        // passed as given, while the two page arguments are null-checked above.
        WelviViaRequestEntity welviViaRequest = new WelviViaRequestEntity(this.historyType, this.recordsPerPage,
                (userId = this.sharedPreferenceRepository.getUserId()) == null ? "" : userId, currentPage, countPerPage, profileId,
                this.sharedPreferenceRepository.getProfileType());
        Logger.instance.log(Intrinsics.stringPlus("pagination debug historycahrge pageNumber: ", currentPage), new Object[0]);
        this.welviViaRepository.fetchWelviVia(welviViaRequest, new ApiCallback() {
            @Override
            public void onSuccess(Object t) {
                getProgressBarMutableLiveData().postValue(Boolean.FALSE);
                // A success payload of any other type still hides the progress bar but posts
                // nothing to welviViaLiveData.
                if (t instanceof WelviViaResponseEntity) {
                    welviViaLiveData.postValue((WelviViaResponseEntity) t);
                }
            }

            @Override
            public void onError(ApiResult errors) {
                Intrinsics.checkNotNullParameter(errors, "errors");
                getProgressBarMutableLiveData().postValue(Boolean.FALSE);
                // Which event an error produces is decided by BaseViewModel.handleErrors, not
                // here.
                handleErrors(errors);
            }
        });
    }
}
