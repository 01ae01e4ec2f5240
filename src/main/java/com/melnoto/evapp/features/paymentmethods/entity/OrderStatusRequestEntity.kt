package com.melnoto.evapp.features.paymentmethods.entity

import json.JsonName

/**
 * Both fields are required and sent under the keys userid and orderId.
 */
data class OrderStatusRequestEntity(
    @JsonName("userid")
    val userid: String,

    @JsonName("orderId")
    val orderId: String

)
