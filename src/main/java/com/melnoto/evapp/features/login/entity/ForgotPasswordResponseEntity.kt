/*
 * Forgot-password reply: the status entries plus an otp string, each read from the JSON key of the
 * same name.
 */
package com.melnoto.evapp.features.login.entity

import com.melnoto.evapp.apimodule.entity.StatusEntity
import com.google.gson.annotations.SerializedName

data class ForgotPasswordResponseEntity(
    @field:SerializedName("statusList")
    val statusList: List<StatusEntity>,
    @field:SerializedName("otp")
    val otp: String
)
