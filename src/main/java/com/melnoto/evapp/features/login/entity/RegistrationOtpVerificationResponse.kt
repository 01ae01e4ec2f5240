/*
 * Holds the parsed reply to a registration OTP verification, with Gson filling each field from its
 * SerializedName key; the three strings are nullable and default to empty.
 */
package com.melnoto.evapp.features.login.entity

import com.google.gson.annotations.SerializedName
import com.melnoto.evapp.apimodule.entity.StatusEntity

data class RegistrationOtpVerificationResponse(
       @SerializedName("statusList") var statusList: List<StatusEntity>,
       @SerializedName("accesstoken") var accesstoken: String? = "",
       @SerializedName("userid") var userid: String? = "",
       @SerializedName("verificationstatus") var verificationstatus : String? = "",
)
