/*
 * Payment start response: a status list plus an optional OpelInitiatePayload, null when the server
 * omits it.
 */
package com.melnoto.evapp.features.paymentmethods.entity

import com.google.gson.annotations.SerializedName
import com.melnoto.evapp.apimodule.entity.StatusEntity

data class OpelPaymentResponseEntity(
    @SerializedName("statusList")
    val statusList: List<StatusEntity>,
    @SerializedName("payload")
    val payload: OpelInitiatePayload?
)
