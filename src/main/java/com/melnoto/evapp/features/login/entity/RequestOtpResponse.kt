/*
 * Holds the parsed reply to an OTP request, with a status list and a non-null otp string.
 */
package com.melnoto.evapp.features.login.entity

import com.google.gson.annotations.SerializedName
import com.melnoto.evapp.apimodule.entity.StatusEntity

data class RequestOtpResponse(
 @SerializedName("statusList") var statusList: List<StatusEntity>,
 @SerializedName("otp") var otp: String,
)
