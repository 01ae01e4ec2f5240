package com.melnoto.evapp.features.login.entity

import json.JsonName

/**
 * All fields are nullable vars with defaults, so an instance can be built empty and filled later.
 */
data class RegistrationOtpVerificationRequest (
        @field:JsonName("app_version")
        var appVersion: String? = "",
        @field:JsonName("deviceToken")
        var deviceToken: String? = "",
        @field:JsonName("otp")
        var otp: String? = "",
        @field:JsonName("sessionToken")
        var sessionToken: String? = "",
        @field:JsonName("userid")
        var userid: String? = ""
)
