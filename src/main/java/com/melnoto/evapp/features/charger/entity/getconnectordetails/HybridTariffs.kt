/*
 * Holds discount and tariff lists under the JSON keys "discount" and "tariff"; neither may be
 * null.
 */
package com.melnoto.evapp.features.charger.entity.getconnectordetails

import com.google.gson.annotations.SerializedName

data class HybridTariffs(
    @SerializedName("discount")
    val discount: List<DiscountItem>,
    @SerializedName("tariff")
    val tariffs: List<Tariff>
)
