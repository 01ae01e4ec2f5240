/*
 * Request for verifying a registration OTP, with each property mapped to its JSON key.
 */
package com.melnoto.evapp.features.login.entity

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to an empty string, so an instance can be built empty and filled in
 * later through the mutable vars.
 */
data class RegistrationOtpVerificationRequest (
        @field:SerializedName("app_version")
        var appVersion: String? = "",
        @field:SerializedName("deviceToken")
        var deviceToken: String? = "",
        @field:SerializedName("otp")
        var otp: String? = "",
        @field:SerializedName("sessionToken")
        var sessionToken: String? = "",
        @field:SerializedName("userid")
        var userid: String? = ""
)
