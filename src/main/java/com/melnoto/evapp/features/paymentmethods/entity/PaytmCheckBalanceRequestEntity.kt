/*
 * Request body for a balance check; the proposed amount is sent as a string, not a number.
 */
package com.melnoto.evapp.features.paymentmethods.entity

import com.google.gson.annotations.SerializedName

data class  PaytmCheckBalanceRequestEntity (

    @SerializedName("userid")
    val userid: String,

    @SerializedName("proposedAmount")
    val proposedAmount: String,

    @SerializedName("deviceId")
    val deviceId: String
)
