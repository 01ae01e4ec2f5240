/*
 * Four non-null String fields that Gson writes under their @SerializedName keys. The amount goes
 * out under transAmount and is a String like the rest.
 */
package com.melnoto.evapp.features.paymentmethods.entity

import com.google.gson.annotations.SerializedName

data class PaytmAddMoneyRequestEntity(
    @SerializedName("userid")
    val userid: String,

    @SerializedName("orderId")
    val orderId: String,

    @SerializedName("transAmount")
    val transAmount: String,

    @SerializedName("deviceId")
    val deviceId: String

)
