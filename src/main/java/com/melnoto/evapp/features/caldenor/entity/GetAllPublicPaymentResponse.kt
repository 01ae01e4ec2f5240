/*
 * Response holding a status list, nullable payment method strings, and profile and user ids; the
 * methods arrive under the JSON key payment_Methods.
 */
package com.melnoto.evapp.features.caldenor.entity

import com.melnoto.evapp.apimodule.entity.StatusEntity

import com.google.gson.annotations.SerializedName

data class GetAllPublicPaymentResponse(
    @SerializedName("statusList")
    val statusList: List<StatusEntity>,
    @SerializedName("payment_Methods")
    var paymentMethods: List<String>?,
    @SerializedName("profileId")
    var profileId: String?,
    @SerializedName("userId")
    var userId: String?
)
