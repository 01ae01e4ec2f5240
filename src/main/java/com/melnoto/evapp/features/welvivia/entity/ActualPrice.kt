/*
 * Holds a price summary as Gson decodes it. Each amount and unit count stays a JSON string rather
 * than a number, and the tax and free-usage splits arrive as lists of entries.
 */
package com.melnoto.evapp.features.welvivia.entity

import com.google.gson.annotations.SerializedName

data class ActualPrice(
    @SerializedName("consumedUnits")
    val consumedUnits: String,
    @SerializedName("negativeBalance")
    val negativeBalance: NegativeBalance,
    @SerializedName("taxSplitList")
    val taxSplitList: ArrayList<TaxSplitList>,
    @SerializedName("amtIncTax")
    val amtIncTax: String,
    @SerializedName("units")
    val units: String,
    @SerializedName("amtExclTax")
    val amtExclTax: String,
    @SerializedName("freeUsageSplit")
    val freeUsageSplit: ArrayList<FreeUsageSplit>
)
