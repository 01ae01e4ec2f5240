/*
 * Response to a set-default-payment call; the result comes back only as a list of status entries.
 */
package com.melnoto.evapp.features.paymentmethods.entity

import com.google.gson.annotations.SerializedName
import com.melnoto.evapp.apimodule.entity.StatusEntity

/**
 * The type is non-null, but Gson fills fields reflectively and can leave statusList null if the
 * JSON has no such key.
 */
data class SetDefaultPaymentResponse(
    @SerializedName("statusList")
    val statusList: List<StatusEntity>
)
