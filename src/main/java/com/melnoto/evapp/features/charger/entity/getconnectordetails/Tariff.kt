/*
 * Describes one tariff: a price component, day-by-day details, optional discounts and product
 * labels.
 */
package com.melnoto.evapp.features.charger.entity.getconnectordetails

import com.google.gson.annotations.SerializedName

/**
 * Four parameters have no default, so no no-arg constructor exists, and Gson skips the defaults
 * below; a missing key then gives null, even in non-null tariffDetails.
 */
data class Tariff(
    val tariffId:String?,
    val type:String?,
    val priceComponent: PriceComponent?,
    val tariffDetails: List<TarrifDetails>,
    var discount: List<DiscountItem>? = arrayListOf(),
    @SerializedName("prodId")
    val prodId: String? = "",
    @SerializedName("prodType")
    val prodType: String? = "",
    @SerializedName("tariffLabel")
    var tariffLabel: String? = "",
    @SerializedName("trasAction")
    val trasAction: String? = "",
)
{
}
