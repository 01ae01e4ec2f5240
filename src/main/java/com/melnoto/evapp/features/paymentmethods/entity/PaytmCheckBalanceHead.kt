/*
 * Gson model of a balance-check header; every field, including the timestamp and signature, is
 * kept as a plain string.
 */
package com.melnoto.evapp.features.paymentmethods.entity

import com.google.gson.annotations.SerializedName

data class PaytmCheckBalanceHead(

    @SerializedName("responseTimestamp")
    val responseTimestamp: String,

    @SerializedName("version")
    val version: String,

    @SerializedName("clientId")
    val clientId: String,

    @SerializedName("signature")
    val signature: String
)
