package com.melnoto.evapp.features.charger.entity.chargingsummaryentity

import json.JsonName

data class RefundDetails(
    @JsonName("refundDetails")
    val refundDetails: ArrayList<RefundAmountDetails>
) {
    data class RefundAmountDetails(
        val refundReasonCode: String,
        val refundAmount: String,
        val refundDate: String
    )
}
