/*
 * Declares fifteen asynchronous wallet and payment operations, covering wallet listing, adding
 * money, one-time-password linking and delinking, transaction status, transaction history, default
 * payment choice, failure alerts, negative-balance payment, tax details and invoices. Every method
 * returns void, takes one request entity plus an ApiCallback, and delivers its result only through
 * that callback. The interface enforces no order between calls; any sequence, such as sending a
 * password before validating it, is left to callers and implementations.
 */
package app.payment;

import api.ApiCallback;

import com.melnoto.evapp.features.negativebalance.entity.PayNegativeBalanceRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.AccountTransactionRequest;
import com.melnoto.evapp.features.paymentmethods.entity.BillDeskAddMoneyRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.BillDeskTransactionStatusRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.FetchGstDetailsRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.GetAllWalletsRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmAddMoneyRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmDelinkRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmSendOTPRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmTransactionStatusRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.PaytmValidOTPRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.SendTransactionFailureAlertRequest;
import com.melnoto.evapp.features.paymentmethods.entity.SetDefaultPaymentRequestEntity;
import com.melnoto.evapp.features.paymentmethods.entity.WalletTransactionInvoiceRequest;

public interface WalletPaymentService {

    void getAllWallets(GetAllWalletsRequestEntity getAllWalletsRequestEntity, ApiCallback apiCallback);
    /**
     * The two add-money methods differ only in their request entity, one per payment provider, and
     * each provider has a matching transaction-status query below.
     */
    void addMoneyPaytm(PaytmAddMoneyRequestEntity paytmAddMoneyRequestEntity, ApiCallback apiCallback);
    void addMoneyBillDesk(BillDeskAddMoneyRequestEntity billDeskAddMoneyRequestEntity, ApiCallback apiCallback);
    void sendPaytmOtp(
            PaytmSendOTPRequestEntity paytmSendOTPRequestEntity,
            ApiCallback apiCallback
    );

    /**
     * Takes its own request entity, separate from the one used to send the password, so both steps
     * are plain independent calls here.
     */
    void validatePaytmOtp(
            PaytmValidOTPRequestEntity paytmValidOTPRequestEntity,
            ApiCallback apiCallback
    );

    void delinkPaytmWallet(
            PaytmDelinkRequestEntity paytmDelinkRequestEntity,
            ApiCallback apiCallback
    );
    void getPaytmTransactionStatus(
            PaytmTransactionStatusRequestEntity paytmTransactionStatusRequestEntity,
            ApiCallback apiCallback
    );
    void getBillDeskTransactionStatus(
            BillDeskTransactionStatusRequestEntity billDeskTransactionStatusRequestEntity,
            ApiCallback apiCallback
    );
    void getAccountTransactions(
            AccountTransactionRequest accountTransactionRequest,
            ApiCallback apiCallback
    );
    void setDefaultPayment(
            SetDefaultPaymentRequestEntity setDefaultPaymentRequestEntity,
            ApiCallback apiCallback
    );
    void sendTransactionFailureAlert(
            SendTransactionFailureAlertRequest sendTransactionFailureAlertRequest,
            ApiCallback apiCallback
    );
    /**
     * requestNegativeBalancePayment and settleNegativeBalance take the same
     * PayNegativeBalanceRequestEntity, so the method chosen, not the entity type, selects the
     * operation.
     */
    void requestNegativeBalancePayment(
            PayNegativeBalanceRequestEntity payNegativeBalanceRequestEntity,
            ApiCallback apiCallback
    );
    void fetchGstDetails(FetchGstDetailsRequestEntity fetchGstDetailsRequestEntity, ApiCallback apiCallback);
    void settleNegativeBalance(PayNegativeBalanceRequestEntity payNegativeBalanceRequestEntity, ApiCallback apiCallback);
    void getWalletTransactionInvoice(WalletTransactionInvoiceRequest walletTransactionInvoiceRequest, ApiCallback apiCallback);
}
