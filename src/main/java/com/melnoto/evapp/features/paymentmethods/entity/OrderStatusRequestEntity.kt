/*
 * Pairs a user id with an order id, which Gson serializes under the userid and orderId keys.
 */
package com.melnoto.evapp.features.paymentmethods.entity

import com.google.gson.annotations.SerializedName

data class OrderStatusRequestEntity(
    @SerializedName("userid")
    val userid: String,

    @SerializedName("orderId")
    val orderId: String

)
