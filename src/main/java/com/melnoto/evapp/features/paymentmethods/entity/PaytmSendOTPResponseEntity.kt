package com.melnoto.evapp.features.paymentmethods.entity

import com.melnoto.evapp.apimodule.entity.StatusEntity
import s6.b_2

/**
 * Holds the information sent from API.
 */
data class PaytmSendOTPResponseEntity(
    @b_2("statusList")
    val statusList: List<StatusEntity>,

    @b_2("state")
    val state: String
)
