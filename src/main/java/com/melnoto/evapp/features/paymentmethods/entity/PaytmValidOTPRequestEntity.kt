package com.melnoto.evapp.features.paymentmethods.entity

import s6.b_2

/**
 * Holds the information sent for request.
 */
data class PaytmValidOTPRequestEntity(
    @b_2("mobileno")
    val mobileno: String,

    @b_2("otp")
    val otp: String,

    @b_2("state")
    val state: String,

    @b_2("userid")
    val userid: String,

    @b_2("deviceId")
    val deviceId: String
)
