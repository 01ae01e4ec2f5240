package com.melnoto.evapp.features.paymentmethods.entity

import s6.b_2

/**
 * Holds the information sent for request.
 */
data class PaytmTransactionStatusRequestEntity(
    @b_2("userid")
    val userid: String,

    @b_2("orderId")
    val orderId: String
)
