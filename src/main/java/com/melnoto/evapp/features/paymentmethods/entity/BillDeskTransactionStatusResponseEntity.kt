/*
 * Models the reply to a BillDesk transaction status query: a status list plus transaction, refund
 * and response details, with every value other than the list held as a string.
 */
package com.melnoto.evapp.features.paymentmethods.entity

import com.melnoto.evapp.apimodule.entity.StatusEntity

/**
 * Only the last four properties are nullable; all the others are declared non-null.
 */
data class BillDeskTransactionStatusResponseEntity(
    val statusList: List<StatusEntity>,
    val bankTxnId: String,
    val lastRefundDate: String,
    val lastRefundReferencerNo: String,
    val orderId: String,
    val queryStatus: String,
    val refundAmount: String,
    val refundStatus: String,
    val respCode: String,
    val status: String,
    val txnAmount: String,
    val txnDate: String,
    val txnId: String,
    val failureCount: String?,
    val errorDescription: String?,
    val errorStatus: String?,
    val isAlertRequired: String?
)
