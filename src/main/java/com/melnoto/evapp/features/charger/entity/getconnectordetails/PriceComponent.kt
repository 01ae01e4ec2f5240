/*
 * Gson model of a price component with free and anchor flags, a tariff code and per-day tariff
 * details; every field has a default.
 */
package com.melnoto.evapp.features.charger.entity.getconnectordetails

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor, and Gson keeps these
 * defaults when a JSON key is absent.
 */
data class PriceComponent(
    @SerializedName("isAncher")
    var isAncher: Boolean? = false,
    @SerializedName("isFree")
    var isFree: Boolean? = false,
    @SerializedName("tariffCode")
    var tariffCode: String? = "",
    @SerializedName("tariffDetails")
    var tariffDetails: List<TariffDetail>? = listOf()
) {
}
