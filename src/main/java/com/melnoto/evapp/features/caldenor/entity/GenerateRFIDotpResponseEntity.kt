/*
 * Response pairing an OTP string with a list of status entries.
 */
package com.melnoto.evapp.features.caldenor.entity

import com.melnoto.evapp.apimodule.entity.StatusEntity

data class GenerateRFIDotpResponseEntity(
    val otp: String,
    val statusList: List<StatusEntity>
)
