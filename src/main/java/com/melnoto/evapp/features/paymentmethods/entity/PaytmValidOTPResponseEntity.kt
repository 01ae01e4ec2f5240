package com.melnoto.evapp.features.paymentmethods.entity

import com.melnoto.evapp.apimodule.entity.StatusEntity
import com.google.gson.annotations.SerializedName

/**
 * Holds the information sent from API.
 */
data class PaytmValidOTPResponseEntity(
    @SerializedName("statusList")
    val statusList: List<StatusEntity>,

    @SerializedName("status")
    val status: String
)
