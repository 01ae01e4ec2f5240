/*
 * Holds refund entries, each a reason code, amount and date kept as strings; Gson maps the list
 * from the key refundDetails.
 */
package com.melnoto.evapp.features.charger.entity.chargingsummaryentity

import com.google.gson.annotations.SerializedName

data class RefundDetails(
    @SerializedName("refundDetails")
    val refundDetails: ArrayList<RefundAmountDetails>
) {
    data class RefundAmountDetails(
        val refundReasonCode: String,
        val refundAmount: String,
        val refundDate: String
    )
}
