package com.melnoto.evapp.features.paymentmethods.entity

import com.melnoto.evapp.apimodule.entity.StatusEntity
import s6.b_2

/**
 * Holds the information sent from API.
 */
data class PaytmTransactionStatusResponseEntity(
    @b_2("statusList")
    val statusList: List<StatusEntity>,

    @b_2("orderId")
    val orderId: String,

    @b_2("txnAmount")
    val txnAmount: String,

    @b_2("status")
    val status: String,

    @b_2("txnDate")
    val txnDate: String,

    @b_2("refundAmt")
    val refundAmt: String
)
