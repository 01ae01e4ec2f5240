package com.melnoto.evapp.features.paymentmethods.entity

import com.google.gson.annotations.SerializedName

/**
 * Holds the information sent for request.
 */
data class PaytmTransactionStatusRequestEntity(
    @SerializedName("userid")
    val userid: String,

    @SerializedName("orderId")
    val orderId: String
)
