/*
 * One typed entry of a hybrid estimate, with nullable amounts including and excluding tax and a
 * tax split.
 */
package com.melnoto.evapp.features.charger.entity.getestimation

import com.google.gson.annotations.SerializedName

data class HybridEstimatedPriceList(
    @SerializedName("type") val type: String?,
    @SerializedName("amtIncTax") val amtIncTax: String?,
    @SerializedName("amtExclTax") val amtExclTax: String?,
    @SerializedName("taxSplitList") val taxSplitList: List<TaxSplit>

)
