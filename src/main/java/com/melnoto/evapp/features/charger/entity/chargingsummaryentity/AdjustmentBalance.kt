package com.melnoto.evapp.features.charger.entity.chargingsummaryentity

import json.JsonField

/**
 * Fields are var, so they can change after parsing; actualAdjustedAmount and bookingAmtLeft are
 * non-nullable.
 */
data class AdjustmentBalance (
    @field: JsonField("adjustedAmount")
    var adjustedAmount: Double?,
    @field: JsonField("aggregatedAmount")
    var aggregatedAmount: Double?,
    @field:JsonField("bookingFee")
    var bookingFee: Double?,
    @field:JsonField("actualAdjustedAmount")
    var actualAdjustedAmount: Double,
    @field: JsonField("bookingAmtLeft")
    var bookingAmtLeft: Double
)
