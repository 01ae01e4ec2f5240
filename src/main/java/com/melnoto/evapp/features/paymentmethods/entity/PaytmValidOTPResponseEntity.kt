package com.melnoto.evapp.features.paymentmethods.entity

import com.melnoto.evapp.apimodule.entity.StatusEntity
import s6.b_2

/**
 * Holds the information sent from API.
 */
data class PaytmValidOTPResponseEntity(
    @b_2("statusList")
    val statusList: List<StatusEntity>,

    @b_2("status")
    val status: String
)
