package com.melnoto.evapp.features.paymentmethods.entity

import com.melnoto.evapp.apimodule.entity.StatusEntity
import com.google.gson.annotations.SerializedName

/**
 * Holds the information sent from API.
 */
data class PaytmGetBalanceResponseEntity(
    @SerializedName("statusList")
    val statusList: List<StatusEntity>,

    @SerializedName("balanceAmount")
    val balanceAmount: String,

    @SerializedName("phone")
    val phone: String
)
