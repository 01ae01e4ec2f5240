package app.payment;

import api.ApiCallback;
import api.ApiResponseHandler;
import api.ApiResult;
import api.HobsSyncService;
import api.RequestIdGenerator;

import com.melnoto.evapp.apimodule.entity.ResponseEntity;
import com.melnoto.evapp.apimodule.entity.StatusEntity;
import com.melnoto.evapp.features.negativebalance.entity.PayNegativeBalanceRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.AccountTransactionRequest;
import com.melnoto.evapp.features.paymentmethods.entity.BillDeskAddMoneyRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.BillDeskAddMoneyResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.BillDeskTransactionStatusRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.BillDeskTransactionStatusResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.FetchGstDetailsRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.FetchGstDetailsResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.GetAllWalletsRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.GetAllWalletsResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmAddMoneyRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmAddMoneyResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmDelinkRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmDelinkResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmSendOTPRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmSendOTPResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmTransactionStatusRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmTransactionStatusResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmValidOTPRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmValidOTPResponseEntity;
import com.melnoto.evapp.features.paymentmethods.entity.SendTransactionFailureAlertRequest;
import com.melnoto.evapp.features.paymentmethods.entity.SetDefaultPaymentRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.SetDefaultPaymentResponse;
import com.melnoto.evapp.features.paymentmethods.entity.TransactionHistoryResponse;
import com.melnoto.evapp.features.paymentmethods.entity.WalletTransactionInvoiceRequest;

import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

import retrofit2.Response;

/**
 * Implements WalletPaymentService by forwarding each request to the matching HobsSyncService call
 * and turning the asynchronous reply into onSuccess or onError on the caller's ApiCallback. It
 * inherits isCommonErrorCode and handleApiFailures from ApiResponseHandler. Every response handler
 * checks in the same order: reject a missing body or an empty status list, read the first status
 * entry, apply the common-error check, accept the success code, and otherwise report the code. The
 * only field is the final service reference, so each reply reaches its caller solely through the
 * anonymous Callback that captures it.
 */
public final class PaymentMethodsRepository extends ApiResponseHandler implements WalletPaymentService {
    /**
     * The service every method calls. It is set once by the constructor and never reassigned here,
     * and the class shares it across all requests.
     */
    public final HobsSyncService apiService;

    /**
     * Nothing checks the supplied service. A null reference therefore surfaces as a
     * NullPointerException on the first request, not at construction.
     */
    public PaymentMethodsRepository(HobsSyncService apiService) {
        this.apiService = apiService;
    }

    /**
     * Fetches the wallet transaction history. Unlike the other methods, it reads the first status
     * entry defensively, so a null first entry or a null code ends in onError with UnexpectedError
     * rather than an exception thrown inside the callback.
     */
    @Override
    public void getAccountTransactions(AccountTransactionRequest request, final ApiCallback callback) {
        // The request id is whatever RequestIdGenerator.createRequestId returns for a fixed
        // argument, followed by the current epoch time in milliseconds as decimal digits. For
        // example, a generator result G at millisecond 1234567 gives G + "1234567". The second
        // argument is the operation label for this call. enqueue makes the call asynchronous, so
        // this method returns at once and the outcome arrives later in onResponse or onFailure.
        this.apiService.getTransactionHistory(RequestIdGenerator.createRequestId("randomUUID().toString()") + String.valueOf(System.currentTimeMillis()), "GET_WALLET_TRANSACTION", request).enqueue(new Callback<TransactionHistoryResponse>() {
            @Override
            public void onResponse(Call<TransactionHistoryResponse> call, Response<TransactionHistoryResponse> response) {
                // Retrofit gives a null body for non-2xx HTTP responses, so an HTTP error status
                // lands here. It is reported as UnexpectedError, not routed through onFailure.
                TransactionHistoryResponse body = response.body();
                if (body == null || body.getStatusList() == null) {
                    // UnexpectedError wraps a bare RuntimeException with no message. Callers
                    // therefore cannot tell a missing body, an empty list and a flagged common
                    // error apart from the exception alone.
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    return;
                }
                Collection<StatusEntity> statuses = body.getStatusList();
                // An empty list has no entry at index 0. It must be rejected here, before the
                // reads below call get(0).
                if (statuses.isEmpty()) {
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    return;
                }
                // Status code and description are read null-safely here
                String statusCode = null;
                List<StatusEntity> codeStatuses = body.getStatusList();
                if (codeStatuses != null) {
                    // Only index 0 supplies the code and the description, and any later entries
                    // are ignored for both. The whole list still goes to isCommonErrorCode below.
                    StatusEntity first = codeStatuses.get(0);
                    if (first != null) {
                        statusCode = first.getStatusCode();
                    }
                }
                String statusDescription = null;
                List<StatusEntity> descriptionStatuses = body.getStatusList();
                if (descriptionStatuses != null) {
                    StatusEntity first = descriptionStatuses.get(0);
                    if (first != null) {
                        statusDescription = first.getStatusDescription();
                    }
                }
                // The common-error check runs before the success test. A list it flags therefore
                // yields UnexpectedError even when the first code is "0000", and swapping these
                // two branches would change what callers receive.
                if (PaymentMethodsRepository.this.isCommonErrorCode(body.getStatusList())) {
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    return;
                }
                // The literal comes first in equals, so a null statusCode simply fails the test
                // and falls through to the error mapping.
                if ("0000".equals(statusCode)) {
                    // response.body() is the same entity already held in body. The caller gets the
                    // full response, status list included.
                    callback.onSuccess(response.body());
                    return;
                }
                // A non-empty code becomes ApiError carrying the server's code and description.
                // For example, code "1234" with description D gives ApiError("1234", D). A null or
                // empty code gives UnexpectedError, since there is no server code to report.
                ApiResult result = statusCode != null && statusCode.length() != 0
                        ? new ApiResult.ApiError(statusCode, statusDescription)
                        : new ApiResult.UnexpectedError(new RuntimeException());
                callback.onError(result);
            }

            @Override
            public void onFailure(Call<TransactionHistoryResponse> call, Throwable t) {
                // Retrofit calls onFailure instead of onResponse when no usable response arrives,
                // such as a network error or a response that could not be processed. Turning the
                // Throwable into a callback result is left to the inherited handleApiFailures,
                // which every method shares.
                PaymentMethodsRepository.this.handleApiFailures(t, callback);
            }
        });
    }

    /**
     * Requests a BillDesk add-money response. The request id and operation label are built as in
     * getAccountTransactions. On code "0000" the caller receives the whole response entity.
     */
    @Override
    public void addMoneyBillDesk(BillDeskAddMoneyRequestEntity request, final ApiCallback callback) {
        this.apiService.addMoneyBillDesk(RequestIdGenerator.createRequestId("randomUUID().toString()") + String.valueOf(System.currentTimeMillis()), "BILLDESK_GET_ADD_MONEY_URL", request).enqueue(new Callback<BillDeskAddMoneyResponseEntity>() {
            @Override
            public void onResponse(Call<BillDeskAddMoneyResponseEntity> call, Response<BillDeskAddMoneyResponseEntity> response) {
                BillDeskAddMoneyResponseEntity body = response.body();
                // The three conditions short-circuit left to right. getStatusList() is queried
                // only after the body is known to be non-null, and isEmpty() only after the list
                // is known to be non-null.
                if (body == null || body.getStatusList() == null || body.getStatusList().isEmpty()) {
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    return;
                }
                // The code and description come from the first status entry only. They are read
                // before the common-error check, so the same two values feed every later branch.
                String statusCode = body.getStatusList().get(0).getStatusCode();
                String statusDescription = body.getStatusList().get(0).getStatusDescription();
                // As in every method, a list flagged by the common-error check becomes
                // UnexpectedError before the code is compared, whatever the first code is.
                if (PaymentMethodsRepository.this.isCommonErrorCode(body.getStatusList())) {
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    return;
                }
                if (statusCode.equals("0000")) {
                    callback.onSuccess(response.body());
                    return;
                }
                // Any non-empty code other than "0000" reaches the caller as ApiError with the
                // server's description. An empty string becomes UnexpectedError.
                ApiResult result = statusCode.length() != 0
                        ? new ApiResult.ApiError(statusCode, statusDescription)
                        : new ApiResult.UnexpectedError(new RuntimeException());
                callback.onError(result);
            }

            @Override
            public void onFailure(Call<BillDeskAddMoneyResponseEntity> call, Throwable t) {
                // Transport-level failures skip all the status handling above and go straight to
                // the shared failure handler.
                PaymentMethodsRepository.this.handleApiFailures(t, callback);
            }
        });
    }

    /**
     * Starts a Paytm add-money request. The response checks match addMoneyBillDesk exactly:
     * missing body or empty list, then common error, then "0000" as the only success, then
     * ApiError or UnexpectedError.
     */
    @Override
    public void addMoneyPaytm(PaytmAddMoneyRequestEntity request, final ApiCallback callback) {
        this.apiService.addMoneyPaytm(RequestIdGenerator.createRequestId("randomUUID().toString()") + String.valueOf(System.currentTimeMillis()), "PAYTM_ADD_MONEY", request).enqueue(new Callback<PaytmAddMoneyResponseEntity>() {
            @Override
            public void onResponse(Call<PaytmAddMoneyResponseEntity> call, Response<PaytmAddMoneyResponseEntity> response) {
                PaytmAddMoneyResponseEntity body = response.body();
                if (body == null || body.getStatusList() == null || body.getStatusList().isEmpty()) {
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    return;
                }
                // The code is taken from index 0, and the emptiness check above guarantees that
                // index exists.
                String statusCode = body.getStatusList().get(0).getStatusCode();
                String statusDescription = body.getStatusList().get(0).getStatusDescription();
                if (PaymentMethodsRepository.this.isCommonErrorCode(body.getStatusList())) {
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    return;
                }
                if (statusCode.equals("0000")) {
                    callback.onSuccess(response.body());
                    return;
                }
                // For example, code "1234" with description D produces ApiError("1234", D), while
                // an empty code produces UnexpectedError.
                ApiResult result = statusCode.length() != 0
                        ? new ApiResult.ApiError(statusCode, statusDescription)
                        : new ApiResult.UnexpectedError(new RuntimeException());
                callback.onError(result);
            }

            @Override
            public void onFailure(Call<PaytmAddMoneyResponseEntity> call, Throwable t) {
                PaymentMethodsRepository.this.handleApiFailures(t, callback);
            }
        });
    }

    /**
     * Revokes the linked Paytm wallet through apiService.delinkPaytm. Success requires code
     * "0000", as elsewhere. Code "1007" is handled in its own branch before the generic mapping.
     */
    @Override
    public void delinkPaytmWallet(PaytmDelinkRequestEntity request, final ApiCallback callback) {
        this.apiService.delinkPaytm(RequestIdGenerator.createRequestId("randomUUID().toString()") + String.valueOf(System.currentTimeMillis()), "PAYTM_REVOKE_ACCESS", request).enqueue(new Callback<PaytmDelinkResponseEntity>() {
            @Override
            public void onResponse(Call<PaytmDelinkResponseEntity> call, Response<PaytmDelinkResponseEntity> response) {
                PaytmDelinkResponseEntity body = response.body();
                if (body == null || body.getStatusList() == null || body.getStatusList().isEmpty()) {
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    return;
                }
                String statusCode = body.getStatusList().get(0).getStatusCode();
                String statusDescription = body.getStatusList().get(0).getStatusDescription();
                if (PaymentMethodsRepository.this.isCommonErrorCode(body.getStatusList())) {
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    return;
                }
                if (statusCode.equals("0000")) {
                    callback.onSuccess(response.body());
                    return;
                }
                if (statusCode.equals("1007")) {
                    callback.onError(new ApiResult.ApiError(statusCode, statusDescription));
                    return;
                }
                // Codes other than "0000" and "1007" end here, with the same empty-code rule as
                // the other methods.
                ApiResult result = statusCode.length() != 0
                        ? new ApiResult.ApiError(statusCode, statusDescription)
                        : new ApiResult.UnexpectedError(new RuntimeException());
                callback.onError(result);
            }

            @Override
            public void onFailure(Call<PaytmDelinkResponseEntity> call, Throwable t) {
                PaymentMethodsRepository.this.handleApiFailures(t, callback);
            }
        });
    }

    /**
     * Fetches GST details. This handler compares codes null-tolerantly: "0000".equals and the
     * explicit null test mean a null code in the first entry ends as UnexpectedError rather than
     * throwing.
     */
    @Override
    public void fetchGstDetails(FetchGstDetailsRequestEntity request, final ApiCallback callback) {
        this.apiService.fetchGstDetails(RequestIdGenerator.createRequestId("randomUUID().toString()") + String.valueOf(System.currentTimeMillis()), "FETCH_GST_DETAILS", request).enqueue(new Callback<FetchGstDetailsResponseEntity>() {
            @Override
            public void onResponse(Call<FetchGstDetailsResponseEntity> call, Response<FetchGstDetailsResponseEntity> response) {
                FetchGstDetailsResponseEntity body = response.body();
                if (body == null || body.getStatusList() == null || body.getStatusList().isEmpty()) {
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    return;
                }
                String statusCode = body.getStatusList().get(0).getStatusCode();
                String statusDescription = body.getStatusList().get(0).getStatusDescription();
                if (PaymentMethodsRepository.this.isCommonErrorCode(body.getStatusList())) {
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    return;
                }
                // A null statusCode fails this test instead of throwing, because the literal is
                // the receiver of equals.
                if ("0000".equals(statusCode)) {
                    callback.onSuccess(response.body());
                    return;
                }
                // The null test must come before length(). Without it, a null code would throw
                // here instead of producing UnexpectedError.
                ApiResult result = statusCode != null && statusCode.length() != 0
                        ? new ApiResult.ApiError(statusCode, statusDescription)
                        : new ApiResult.UnexpectedError(new RuntimeException());
                callback.onError(result);
            }

            @Override
            public void onFailure(Call<FetchGstDetailsResponseEntity> call, Throwable t) {
                PaymentMethodsRepository.this.handleApiFailures(t, callback);
            }
        });
    }

    /**
     * Fetches every wallet. On "0000" the caller receives the full GetAllWalletsResponseEntity,
     * and any other outcome goes through the shared error mapping.
     */
    @Override
    public void getAllWallets(GetAllWalletsRequestEntity request, final ApiCallback callback) {
        this.apiService.getAllWallets(RequestIdGenerator.createRequestId("randomUUID().toString()") + String.valueOf(System.currentTimeMillis()), "GET_ALL_WALLETS", request).enqueue(new Callback<GetAllWalletsResponseEntity>() {
            @Override
            public void onResponse(Call<GetAllWalletsResponseEntity> call, Response<GetAllWalletsResponseEntity> response) {
                GetAllWalletsResponseEntity body = response.body();
                if (body == null || body.getStatusList() == null || body.getStatusList().isEmpty()) {
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    return;
                }
                String statusCode = body.getStatusList().get(0).getStatusCode();
                String statusDescription = body.getStatusList().get(0).getStatusDescription();
                // Both this check and the code comparison below read the same status list. A
                // flagged list wins over any code.
                if (PaymentMethodsRepository.this.isCommonErrorCode(body.getStatusList())) {
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    return;
                }
                if (statusCode.equals("0000")) {
                    callback.onSuccess(response.body());
                    return;
                }
                ApiResult result = statusCode.length() != 0
                        ? new ApiResult.ApiError(statusCode, statusDescription)
                        : new ApiResult.UnexpectedError(new RuntimeException());
                callback.onError(result);
            }

            @Override
            public void onFailure(Call<GetAllWalletsResponseEntity> call, Throwable t) {
                PaymentMethodsRepository.this.handleApiFailures(t, callback);
            }
        });
    }

    /**
     * Checks a BillDesk transaction's status. Unlike the other methods, it accepts two codes as
     * success, so its callers must expect more than "0000".
     */
    @Override
    public void getBillDeskTransactionStatus(BillDeskTransactionStatusRequestEntity request, final ApiCallback callback) {
        this.apiService.getBillDeskTransactionStatus(RequestIdGenerator.createRequestId("randomUUID().toString()") + String.valueOf(System.currentTimeMillis()), "BILLDESK_CHECK_TRANSACTION_STATUS", request).enqueue(new Callback<BillDeskTransactionStatusResponseEntity>() {
            @Override
            public void onResponse(Call<BillDeskTransactionStatusResponseEntity> call, Response<BillDeskTransactionStatusResponseEntity> response) {
                BillDeskTransactionStatusResponseEntity body = response.body();
                if (body == null || body.getStatusList() == null || body.getStatusList().isEmpty()) {
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    return;
                }
                String statusCode = body.getStatusList().get(0).getStatusCode();
                String statusDescription = body.getStatusList().get(0).getStatusDescription();
                body.getStatus();
                if (PaymentMethodsRepository.this.isCommonErrorCode(body.getStatusList())) {
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    return;
                }
                // Both 0000 and 0399 are passed on as a successful status check
                if (statusCode.equals("0000") || statusCode.equals("0399")) {
                    // Both accepted codes deliver the same entity type. A caller that must tell
                    // "0000" from "0399" has to read the code from the entity's status list
                    // itself.
                    callback.onSuccess(response.body());
                    return;
                }
                // Any other non-empty code, for example "1234" with description D, becomes
                // ApiError("1234", D). An empty code becomes UnexpectedError.
                ApiResult result = statusCode.length() != 0
                        ? new ApiResult.ApiError(statusCode, statusDescription)
                        : new ApiResult.UnexpectedError(new RuntimeException());
                callback.onError(result);
            }

            @Override
            public void onFailure(Call<BillDeskTransactionStatusResponseEntity> call, Throwable t) {
                PaymentMethodsRepository.this.handleApiFailures(t, callback);
            }
        });
    }

    /**
     * Checks a Paytm transaction's status. Its errors use ApiPaytmTransactionError, which also
     * carries the body's top-level status alongside the code and description.
     */
    @Override
    public void getPaytmTransactionStatus(PaytmTransactionStatusRequestEntity request, final ApiCallback callback) {
        this.apiService.getPaytmTransactionStatus(RequestIdGenerator.createRequestId("randomUUID().toString()") + String.valueOf(System.currentTimeMillis()), "PAYTM_TRANSACTION_STATUS", request).enqueue(new Callback<PaytmTransactionStatusResponseEntity>() {
            @Override
            public void onResponse(Call<PaytmTransactionStatusResponseEntity> call, Response<PaytmTransactionStatusResponseEntity> response) {
                PaytmTransactionStatusResponseEntity body = response.body();
                if (body == null || body.getStatusList() == null || body.getStatusList().isEmpty()) {
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    return;
                }
                String statusCode = body.getStatusList().get(0).getStatusCode();
                String statusDescription = body.getStatusList().get(0).getStatusDescription();
                // The top-level status is read before the common-error check so it is available to
                // the error branch below. Nothing here checks it, so it reaches the error object
                // as returned, null included.
                String status = body.getStatus();
                if (PaymentMethodsRepository.this.isCommonErrorCode(body.getStatusList())) {
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    return;
                }
                if (statusCode.equals("0000")) {
                    callback.onSuccess(response.body());
                    return;
                }
                // For example, code "1234", description D and status S give
                // ApiPaytmTransactionError("1234", D, S). An empty code still gives
                // UnexpectedError, and S is dropped in that case.
                ApiResult result = statusCode.length() != 0
                        ? new ApiResult.ApiPaytmTransactionError(statusCode, statusDescription, status)
                        : new ApiResult.UnexpectedError(new RuntimeException());
                callback.onError(result);
            }

            @Override
            public void onFailure(Call<PaytmTransactionStatusResponseEntity> call, Throwable t) {
                PaymentMethodsRepository.this.handleApiFailures(t, callback);
            }
        });
    }

    /**
     * Requests a wallet transaction invoice via apiService.sendWalletInvoice. The reply is the
     * plain ResponseEntity, so on "0000" the caller gets only what that general type holds.
     */
    @Override
    public void getWalletTransactionInvoice(WalletTransactionInvoiceRequest request, final ApiCallback callback) {
        this.apiService.sendWalletInvoice(RequestIdGenerator.createRequestId("randomUUID().toString()") + String.valueOf(System.currentTimeMillis()), "GET_WALLET_TRANSACTION_INVOICE", request).enqueue(new Callback<ResponseEntity>() {
            @Override
            public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
                ResponseEntity body = response.body();
                if (body == null || body.getStatusList() == null || body.getStatusList().isEmpty()) {
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    return;
                }
                String statusCode = body.getStatusList().get(0).getStatusCode();
                String statusDescription = body.getStatusList().get(0).getStatusDescription();
                // A flagged status list ends as UnexpectedError before the code is compared.
                if (PaymentMethodsRepository.this.isCommonErrorCode(body.getStatusList())) {
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    return;
                }
                // Only "0000" counts as success. Every other non-empty code becomes ApiError
                // below.
                if (statusCode.equals("0000")) {
                    callback.onSuccess(response.body());
                    return;
                }
                ApiResult result = statusCode.length() != 0
                        ? new ApiResult.ApiError(statusCode, statusDescription)
                        : new ApiResult.UnexpectedError(new RuntimeException());
                callback.onError(result);
            }

            @Override
            public void onFailure(Call<ResponseEntity> call, Throwable t) {
                PaymentMethodsRepository.this.handleApiFailures(t, callback);
            }
        });
    }

    /**
     * Pays a pending negative balance through apiService.payNegativeBalance. The response handling
     * is the generic pattern: "0000" succeeds, other non-empty codes become ApiError, and empty
     * codes become UnexpectedError.
     */
    @Override
    public void settleNegativeBalance(PayNegativeBalanceRequestEntity request, final ApiCallback callback) {
        this.apiService.payNegativeBalance(RequestIdGenerator.createRequestId("randomUUID().toString()") + String.valueOf(System.currentTimeMillis()), "PAY_PENDING_BALANCE", request).enqueue(new Callback<ResponseEntity>() {
            @Override
            public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
                ResponseEntity body = response.body();
                if (body == null || body.getStatusList() == null || body.getStatusList().isEmpty()) {
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    return;
                }
                String statusCode = body.getStatusList().get(0).getStatusCode();
                String statusDescription = body.getStatusList().get(0).getStatusDescription();
                // As elsewhere, the common-error check comes before the success test, so a flagged
                // list overrides a "0000" code.
                if (PaymentMethodsRepository.this.isCommonErrorCode(body.getStatusList())) {
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    return;
                }
                if (statusCode.equals("0000")) {
                    callback.onSuccess(response.body());
                    return;
                }
                ApiResult result = statusCode.length() != 0
                        ? new ApiResult.ApiError(statusCode, statusDescription)
                        : new ApiResult.UnexpectedError(new RuntimeException());
                callback.onError(result);
            }

            @Override
            public void onFailure(Call<ResponseEntity> call, Throwable t) {
                PaymentMethodsRepository.this.handleApiFailures(t, callback);
            }
        });
    }

    /**
     * Calls the same service method with the same request type as settleNegativeBalance but a
     * different operation label. The label string is the only difference between the two methods,
     * and their response handling is identical.
     */
    @Override
    public void requestNegativeBalancePayment(PayNegativeBalanceRequestEntity request, final ApiCallback callback) {
        this.apiService.payNegativeBalance(RequestIdGenerator.createRequestId("randomUUID().toString()") + String.valueOf(System.currentTimeMillis()), "PAY_PENDING_BALANCE_TATAEZWALLET", request).enqueue(new Callback<ResponseEntity>() {
            @Override
            public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
                ResponseEntity body = response.body();
                if (body == null || body.getStatusList() == null || body.getStatusList().isEmpty()) {
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    return;
                }
                String statusCode = body.getStatusList().get(0).getStatusCode();
                String statusDescription = body.getStatusList().get(0).getStatusDescription();
                if (PaymentMethodsRepository.this.isCommonErrorCode(body.getStatusList())) {
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    return;
                }
                // Success here likewise requires exactly "0000" in the first status entry.
                if (statusCode.equals("0000")) {
                    callback.onSuccess(response.body());
                    return;
                }
                ApiResult result = statusCode.length() != 0
                        ? new ApiResult.ApiError(statusCode, statusDescription)
                        : new ApiResult.UnexpectedError(new RuntimeException());
                callback.onError(result);
            }

            @Override
            public void onFailure(Call<ResponseEntity> call, Throwable t) {
                PaymentMethodsRepository.this.handleApiFailures(t, callback);
            }
        });
    }

    /**
     * Asks the server to send a Paytm OTP. The reply only confirms the request through the usual
     * status codes: "0000" succeeds, and any other outcome goes to onError.
     */
    @Override
    public void sendPaytmOtp(PaytmSendOTPRequestEntity request, final ApiCallback callback) {
        this.apiService.sendPaytmOtp(RequestIdGenerator.createRequestId("randomUUID().toString()") + String.valueOf(System.currentTimeMillis()), "PAYTM_SEND_OTP", request).enqueue(new Callback<PaytmSendOTPResponseEntity>() {
            @Override
            public void onResponse(Call<PaytmSendOTPResponseEntity> call, Response<PaytmSendOTPResponseEntity> response) {
                PaytmSendOTPResponseEntity body = response.body();
                if (body == null || body.getStatusList() == null || body.getStatusList().isEmpty()) {
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    return;
                }
                // The code and description are both read from index 0 only, which the emptiness
                // check above guarantees exists.
                String statusCode = body.getStatusList().get(0).getStatusCode();
                String statusDescription = body.getStatusList().get(0).getStatusDescription();
                if (PaymentMethodsRepository.this.isCommonErrorCode(body.getStatusList())) {
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    return;
                }
                if (statusCode.equals("0000")) {
                    callback.onSuccess(response.body());
                    return;
                }
                ApiResult result = statusCode.length() != 0
                        ? new ApiResult.ApiError(statusCode, statusDescription)
                        : new ApiResult.UnexpectedError(new RuntimeException());
                callback.onError(result);
            }

            @Override
            public void onFailure(Call<PaytmSendOTPResponseEntity> call, Throwable t) {
                PaymentMethodsRepository.this.handleApiFailures(t, callback);
            }
        });
    }

    /**
     * Reports a failed transaction to the server. The reply is a plain ResponseEntity handled by
     * the generic status pattern, so a failure to send the alert reaches the caller as an ordinary
     * ApiError or UnexpectedError.
     */
    @Override
    public void sendTransactionFailureAlert(SendTransactionFailureAlertRequest request, final ApiCallback callback) {
        this.apiService.sendTransactionFailureAlert(RequestIdGenerator.createRequestId("randomUUID().toString()") + String.valueOf(System.currentTimeMillis()), "SEND_TRANSACTION_FAILURE_ALERT", request).enqueue(new Callback<ResponseEntity>() {
            @Override
            public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
                ResponseEntity body = response.body();
                if (body == null || body.getStatusList() == null || body.getStatusList().isEmpty()) {
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    return;
                }
                String statusCode = body.getStatusList().get(0).getStatusCode();
                String statusDescription = body.getStatusList().get(0).getStatusDescription();
                if (PaymentMethodsRepository.this.isCommonErrorCode(body.getStatusList())) {
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    return;
                }
                if (statusCode.equals("0000")) {
                    callback.onSuccess(response.body());
                    return;
                }
                // For example, a first entry with code "1234" and description D gives
                // ApiError("1234", D), and an empty code gives UnexpectedError.
                ApiResult result = statusCode.length() != 0
                        ? new ApiResult.ApiError(statusCode, statusDescription)
                        : new ApiResult.UnexpectedError(new RuntimeException());
                callback.onError(result);
            }

            @Override
            public void onFailure(Call<ResponseEntity> call, Throwable t) {
                PaymentMethodsRepository.this.handleApiFailures(t, callback);
            }
        });
    }

    /**
     * Sets the user's default payment method. Any non-empty code other than "0000" is returned to
     * the caller as an ApiError they can show.
     */
    @Override
    public void setDefaultPayment(SetDefaultPaymentRequestEntity request, final ApiCallback callback) {
        this.apiService.setDefaultPayment(RequestIdGenerator.createRequestId("randomUUID().toString()") + String.valueOf(System.currentTimeMillis()), "SET_DEFAULT_PAYMENT_METHOD", request).enqueue(new Callback<SetDefaultPaymentResponse>() {
            @Override
            public void onResponse(Call<SetDefaultPaymentResponse> call, Response<SetDefaultPaymentResponse> response) {
                SetDefaultPaymentResponse body = response.body();
                if (body == null || body.getStatusList() == null || body.getStatusList().isEmpty()) {
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    return;
                }
                String statusCode = body.getStatusList().get(0).getStatusCode();
                String statusDescription = body.getStatusList().get(0).getStatusDescription();
                // A list flagged here yields UnexpectedError regardless of the first code.
                if (PaymentMethodsRepository.this.isCommonErrorCode(body.getStatusList())) {
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    return;
                }
                if (statusCode.equals("0000")) {
                    callback.onSuccess(response.body());
                    return;
                }
                ApiResult result = statusCode.length() != 0
                        ? new ApiResult.ApiError(statusCode, statusDescription)
                        : new ApiResult.UnexpectedError(new RuntimeException());
                callback.onError(result);
            }

            @Override
            public void onFailure(Call<SetDefaultPaymentResponse> call, Throwable t) {
                PaymentMethodsRepository.this.handleApiFailures(t, callback);
            }
        });
    }

    /**
     * Validates the Paytm OTP entered by the user. It uses the same status mapping as
     * sendPaytmOtp: "0000" is success, other non-empty codes become ApiError, and empty codes
     * become UnexpectedError.
     */
    @Override
    public void validatePaytmOtp(PaytmValidOTPRequestEntity request, final ApiCallback callback) {
        this.apiService.validatePaytmOtp(RequestIdGenerator.createRequestId("randomUUID().toString()") + String.valueOf(System.currentTimeMillis()), "PAYTM_VALIDATE_OTP", request).enqueue(new Callback<PaytmValidOTPResponseEntity>() {
            @Override
            public void onResponse(Call<PaytmValidOTPResponseEntity> call, Response<PaytmValidOTPResponseEntity> response) {
                PaytmValidOTPResponseEntity body = response.body();
                if (body == null || body.getStatusList() == null || body.getStatusList().isEmpty()) {
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    return;
                }
                String statusCode = body.getStatusList().get(0).getStatusCode();
                String statusDescription = body.getStatusList().get(0).getStatusDescription();
                if (PaymentMethodsRepository.this.isCommonErrorCode(body.getStatusList())) {
                    callback.onError(new ApiResult.UnexpectedError(new RuntimeException()));
                    return;
                }
                // Only "0000" reaches onSuccess. Every other code, including any the server uses
                // for a wrong or expired OTP, goes to onError below.
                if (statusCode.equals("0000")) {
                    callback.onSuccess(response.body());
                    return;
                }
                ApiResult result = statusCode.length() != 0
                        ? new ApiResult.ApiError(statusCode, statusDescription)
                        : new ApiResult.UnexpectedError(new RuntimeException());
                callback.onError(result);
            }

            @Override
            public void onFailure(Call<PaytmValidOTPResponseEntity> call, Throwable t) {
                // As in every method, transport failures are turned into a callback result solely
                // by the inherited handleApiFailures.
                PaymentMethodsRepository.this.handleApiFailures(t, callback);
            }
        });
    }
}
