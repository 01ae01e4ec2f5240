/*
 * Wraps the hybrid price entries, which Gson maps from estimatedPriceList.
 */
package com.melnoto.evapp.features.charger.entity.getestimation

import com.google.gson.annotations.SerializedName

data class HybridPriceSplit(
    @SerializedName("estimatedPriceList") val hybridEstimatedPriceList: List<HybridEstimatedPriceList>
)
