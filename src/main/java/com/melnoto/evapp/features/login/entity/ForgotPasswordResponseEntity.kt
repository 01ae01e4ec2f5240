package com.melnoto.evapp.features.login.entity

import com.melnoto.evapp.apimodule.entity.StatusEntity
import json.JsonName

/**
 * otp is typed non-null, so code reading it does no null check.
 */
data class ForgotPasswordResponseEntity(
    @field:JsonName("statusList")
    val statusList: List<StatusEntity>,
    @field:JsonName("otp")
    val otp: String
)
