/*
 * Gson model of a price breakdown: unit counts as strings, tax-inclusive and tax-exclusive amounts
 * as doubles, and nested split lists and balances.
 */
package com.melnoto.evapp.features.charger.entity.chargingsummaryentity

import com.google.gson.annotations.SerializedName

/**
 * taxList reads the JSON key taxSplitList; negativeBalance, hybridPriceSplit and adjustmentBalance
 * are nullable, while the other lists are declared non-null.
 */
data class ActualPrice(
    @field:SerializedName("units")
    val units: String,
    @field:SerializedName("consumedUnits")
    val consumedUnits: String,
    @field:SerializedName("amtIncTax")
    val amtIncTax: Double,
    @field:SerializedName("amtExclTax")
    val amtExclTax: Double,
    @field:SerializedName("taxSplitList")
    val taxList: List<Tax>,
    @field:SerializedName("freeUsageSplit")
    val freeUsageSplit: List<FreeUsageSplit>,
    @field:SerializedName("negativeBalance")
    val negativeBalance: NegativeBalance?,
    @field:SerializedName("hybridPriceSplit")
    val hybridPriceSplit: List<HybridPriceSplit>?,
    @field:SerializedName("adjustmentBalance")
    val adjustmentBalance: AdjustmentBalance?,
)
