package com.melnoto.evapp.features.paymentmethods.entity

import com.melnoto.evapp.apimodule.entity.StatusEntity
import com.google.gson.annotations.SerializedName

/**
 * Holds the information sent from API.
 */
data class PaytmTransactionStatusResponseEntity(
    @SerializedName("statusList")
    val statusList: List<StatusEntity>,

    @SerializedName("orderId")
    val orderId: String,

    @SerializedName("txnAmount")
    val txnAmount: String,

    @SerializedName("status")
    val status: String,

    @SerializedName("txnDate")
    val txnDate: String,

    @SerializedName("refundAmt")
    val refundAmt: String
)
