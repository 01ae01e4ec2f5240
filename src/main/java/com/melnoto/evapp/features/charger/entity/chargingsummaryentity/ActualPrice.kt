package com.melnoto.evapp.features.charger.entity.chargingsummaryentity

import json.JsonField

/**
 * Unit counts are Strings while amounts are Doubles; taxList reads "taxSplitList". The last three
 * fields may be null, but taxList and freeUsageSplit may not.
 */
data class ActualPrice(
    @field:JsonField("units")
    val units: String,
    @field:JsonField("consumedUnits")
    val consumedUnits: String,
    @field:JsonField("amtIncTax")
    val amtIncTax: Double,
    @field:JsonField("amtExclTax")
    val amtExclTax: Double,
    @field:JsonField("taxSplitList")
    val taxList: List<Tax>,
    @field:JsonField("freeUsageSplit")
    val freeUsageSplit: List<FreeUsageSplit>,
    @field:JsonField("negativeBalance")
    val negativeBalance: NegativeBalance?,
    @field:JsonField("hybridPriceSplit")
    val hybridPriceSplit: List<HybridPriceSplit>?,
    @field:JsonField("adjustmentBalance")
    val adjustmentBalance: AdjustmentBalance?,
)
