package com.melnoto.evapp.features.paymentmethods.entity

import json.JsonName

/**
 * Every field is required, and the amount is sent as the string transAmount.
 */
data class PaytmAddMoneyRequestEntity(
    @JsonName("userid")
    val userid: String,

    @JsonName("orderId")
    val orderId: String,

    @JsonName("transAmount")
    val transAmount: String,

    @JsonName("deviceId")
    val deviceId: String

)
