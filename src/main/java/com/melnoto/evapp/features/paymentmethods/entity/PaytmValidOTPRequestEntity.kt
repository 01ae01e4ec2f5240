package com.melnoto.evapp.features.paymentmethods.entity

import com.google.gson.annotations.SerializedName

/**
 * Holds the information sent for request.
 */
data class PaytmValidOTPRequestEntity(
    @SerializedName("mobileno")
    val mobileno: String,

    @SerializedName("otp")
    val otp: String,

    @SerializedName("state")
    val state: String,

    @SerializedName("userid")
    val userid: String,

    @SerializedName("deviceId")
    val deviceId: String
)
