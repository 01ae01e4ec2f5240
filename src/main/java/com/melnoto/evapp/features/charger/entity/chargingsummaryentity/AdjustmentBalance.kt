/*
 * Gson model of five mutable doubles; adjustedAmount, aggregatedAmount and bookingFee are
 * nullable, actualAdjustedAmount and bookingAmtLeft are not.
 */
package com.melnoto.evapp.features.charger.entity.chargingsummaryentity

import com.google.gson.annotations.SerializedName

/**
 * Properties are var, so values stay reassignable after Gson fills them.
 */
data class AdjustmentBalance (
    @field:SerializedName("adjustedAmount")
    var adjustedAmount: Double?,
    @field:SerializedName("aggregatedAmount")
    var aggregatedAmount: Double?,
    @field:SerializedName("bookingFee")
    var bookingFee: Double?,
    @field:SerializedName("actualAdjustedAmount")
    var actualAdjustedAmount: Double,
    @field:SerializedName("bookingAmtLeft")
    var bookingAmtLeft: Double
)
