package com.melnoto.evapp.features.charger.entity.chargingsummaryentity

import s6.b_2

/**
 * Amounts and units are nullable strings. freeUsageSplit may be null, not just empty.
 */
data class HybridPriceSplit(
    @b_2("transactionType") val transactionType: String?,
    @b_2("amtIncTax") val amtIncTax: String?,
    @b_2("amtExclTax") val amtExclTax: String?,
    @b_2("freeUsageSplit") val freeUsageSplit: List<FreeUsageSplit>?,
    @b_2("consumedUnits") val consumedUnits: String?,
    @b_2("units") val units: String?
)
