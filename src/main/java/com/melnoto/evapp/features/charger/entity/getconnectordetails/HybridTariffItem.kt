/*
 * Describes one tariff item: its discounts, price component, and product, tariff and type
 * identifiers, each tied to a JSON key.
 */
package com.melnoto.evapp.features.charger.entity.getconnectordetails

import com.google.gson.annotations.SerializedName

/**
 * All properties are mutable and nullable; by default the item starts with an empty discount list,
 * a fresh PriceComponent and empty strings.
 */
data class HybridTariffItem(
    @SerializedName("discount") var discount: List<DiscountItem>? = arrayListOf(),
    @SerializedName("priceComponent") var priceComponent: PriceComponent? = PriceComponent(),
    @SerializedName("prodId") var prodId: String? = "",
    @SerializedName("prodType") var prodType: String? = "",
    @SerializedName("tariffId") var tariffId: String? = "",
    @SerializedName("trasAction") var trasAction: String? = "",
    @SerializedName("type") var type: String? = ""
)
