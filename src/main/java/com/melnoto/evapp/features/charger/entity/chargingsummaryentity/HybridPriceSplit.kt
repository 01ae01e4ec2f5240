/*
 * Describes one priced part of a hybrid charge, including its optional free-usage entries.
 */
package com.melnoto.evapp.features.charger.entity.chargingsummaryentity

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so amounts and units need parsing and null checks before any
 * arithmetic.
 */
data class HybridPriceSplit(
    @SerializedName("transactionType") val transactionType: String?,
    @SerializedName("amtIncTax") val amtIncTax: String?,
    @SerializedName("amtExclTax") val amtExclTax: String?,
    @SerializedName("freeUsageSplit") val freeUsageSplit: List<FreeUsageSplit>?,
    @SerializedName("consumedUnits") val consumedUnits: String?,
    @SerializedName("units") val units: String?
)
