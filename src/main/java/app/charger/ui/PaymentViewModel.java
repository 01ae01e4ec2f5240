/*
 * Holds payment-related observable results and the services that produce them, for screens that
 * observe this view model. Of the network calls, only the transaction failure alert is made here:
 * it builds a request from the caller's values plus profile and user data read from the session
 * store, sends it through the wallet payment service, and reports back through the progress bar
 * and failureAlertSent. The other result holders are declared here with no value set in this
 * class.
 */
package app.charger.ui;

import androidx.lifecycle.MutableLiveData;

import com.melnoto.evapp.apimodule.entity.ResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.BillDeskAddMoneyResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.BillDeskTransactionStatusResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.FetchGstDetailsResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.OpelPaymentResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.OpelProcessResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.OrderStatusResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmAddMoneyResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmTransactionStatusResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.SendTransactionFailureAlertRequest;

import java.util.List;

import api.ApiCallback;
import api.ApiResult;
import app.network.api.ApiService;
import app.payment.OpelPaymentService;
import app.payment.WalletPaymentService;
import app.prefs.SessionStore;
import base.ui.BaseViewModel;
import base.ui.SingleLiveEvent;

/**
 * Extends BaseViewModel, which supplies the progress bar LiveData and the handleErrors method used
 * below.
 */
public final class PaymentViewModel extends BaseViewModel {

    public final SessionStore sharedPreferenceRepository;
    public final WalletPaymentService addRepository;

    public final SingleLiveEvent<PaytmAddMoneyResponseEntity> paytmAddMoneyResult = new SingleLiveEvent<>();
    public final SingleLiveEvent<BillDeskAddMoneyResponseEntity> billDeskAddMoneyResult = new SingleLiveEvent<>();

    public final SingleLiveEvent<PaytmTransactionStatusResponseEntity> paytmTransactionStatus = new SingleLiveEvent<>();
    public final SingleLiveEvent<BillDeskTransactionStatusResponseEntity> billDeskStatusResult = new SingleLiveEvent<>();
    public final SingleLiveEvent<BillDeskTransactionStatusResponseEntity> billDeskStatusCheck = new SingleLiveEvent<>();


    public final SingleLiveEvent<OrderStatusResponseEntity> orderStatus = new SingleLiveEvent<>();

    public final SingleLiveEvent<OpelPaymentResponseEntity> opelPaymentResult = new SingleLiveEvent<>();


    public final SingleLiveEvent<OpelProcessResponseEntity> opelProcessResult = new SingleLiveEvent<>();

    public final OpelPaymentService addOpelRepository;

    /**
     * Unlike the other services this one is not final, so it can be reassigned after construction.
     */
    public ApiService profileRepository;

    public PaymentViewModel(final SessionStore sharedPreferenceRepository, final WalletPaymentService addRepository, final OpelPaymentService addOpelRepository, ApiService profileManagementRepository) {
        new SingleLiveEvent<>();
        new SingleLiveEvent<>();
        new SingleLiveEvent<>();
        this.sharedPreferenceRepository = sharedPreferenceRepository;
        this.addOpelRepository = addOpelRepository;
        this.addRepository = addRepository;
        this.profileRepository = profileManagementRepository;
    }
    public final SingleLiveEvent<ApiResult.ApiError> paytmErrorResult = new SingleLiveEvent<>();
    public final SingleLiveEvent<ApiResult.ApiError> billDeskErrorResult = new SingleLiveEvent<>();
    /**
     * These two are plain MutableLiveData, which replay their latest value to each newly attached
     * observer.
     */
    public final MutableLiveData<String> statusMessage = new MutableLiveData<>();
    public final MutableLiveData<List<FetchGstDetailsResponseEntity.GstTaxDetails>> gstDetails = new MutableLiveData<>();
    public final SingleLiveEvent<Boolean> failureAlertSent = new SingleLiveEvent<>();
    public final SingleLiveEvent<OrderStatusResponseEntity> orderStatusCheck = new SingleLiveEvent<>();




    /**
     * Arguments are passed through as given, with no checks; the request takes the error message,
     * failure count and transaction id, then profile type, profile id and user id.
     */
    public void sendTransactionFailureAlert(String transactionId, String numberOfFailure, String errorMessage) {
        // LiveData.setValue must run on the main thread, so both this call and the callbacks below
        // rely on being on it.
        getProgressBarMutableLiveData().setValue(true); // Show progress bar.
        SendTransactionFailureAlertRequest request = new SendTransactionFailureAlertRequest(
                errorMessage,
                numberOfFailure,
                transactionId,
                sharedPreferenceRepository.getProfileType(),
                sharedPreferenceRepository.getProfileId(),
                sharedPreferenceRepository.getUserId()
        );

        addRepository.sendTransactionFailureAlert(request, new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                getProgressBarMutableLiveData().setValue(false); // Hide progress bar.
                // Any other success payload hides the progress bar without emitting
                // failureAlertSent, so observers get no signal in that case.
                if (response instanceof ResponseEntity) {
                    failureAlertSent.setValue(true); // Notify that the alert was sent successfully.
                }
            }

            @Override
            public void onError(ApiResult error) {
                getProgressBarMutableLiveData().setValue(false); // Hide progress bar.
                // Failures leave failureAlertSent untouched; reporting is left to the base class's
                // error handling.
                handleErrors(error); // Handle the error.
            }
        });
    }



}
