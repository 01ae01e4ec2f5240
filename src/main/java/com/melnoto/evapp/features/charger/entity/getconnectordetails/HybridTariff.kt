/*
 * Pairs discounts with tariff items; the JSON key "discount" maps to discounts.
 */
package com.melnoto.evapp.features.charger.entity.getconnectordetails

import com.google.gson.annotations.SerializedName

/**
 * tariff defaults to an empty list when built in Kotlin without it.
 */
data class HybridTariff(
    @SerializedName("discount")
    val discounts: ArrayList<DiscountItem>?,
    val tariff: ArrayList<HybridTariffItem>? = arrayListOf()
)
