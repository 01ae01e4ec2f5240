package com.melnoto.evapp.features.paymentmethods.entity

import com.google.gson.annotations.SerializedName

/**
 * Holds the information sent for request.
 */
data class PaytmSendOTPRequestEntity(
    @SerializedName("mobileno")
    val mobileno: String,

    @SerializedName("userid")
    val userid: String,

    @SerializedName("deviceId")
    val deviceId: String
)
