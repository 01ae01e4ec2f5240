/*
 * Gson maps JSON keys onto these mutable reservation properties through @SerializedName, nesting a
 * price estimate that in turn holds a list of tax entries.
 */
package com.melnoto.evapp.features.stationdetail.model

import com.google.gson.annotations.SerializedName
import com.melnoto.evapp.features.charger.entity.getestimation.HybridPriceSplit

/**
 * Only kwh and hybridPriceSplit lack defaults, so Kotlin callers must pass them; the JSON key
 * userGroupList fills usergrouplist.
 */
data class Reservation(
    @SerializedName("amount")
    var amount: String? = "",
    @SerializedName("connectorId")
    var connectorId: String? = "",
    @SerializedName("duration")
    var duration: String? = "",
    @SerializedName("kwh")
    var kwh: String?,
    @SerializedName("estimatedPrice")
    var estimatedPrice: EstimatedPrice? = EstimatedPrice(),
    @SerializedName("hybridPriceSplit")
    var hybridPriceSplit: HybridPriceSplit?,
    @SerializedName("evseId")
    var evseId: String? = "",
    @SerializedName("profileId")
    var profileId: String? = "",
    @SerializedName("ratePlanType")
    var ratePlanType: String? = "",
    @SerializedName("isTaxable")
    var isTaxable: String? = "",
    @SerializedName("userGroupList")
    var usergrouplist: ArrayList<String> = ArrayList()
) {
    /**
     * Amounts before and after tax are kept as strings, and every field defaults to empty.
     */
    data class EstimatedPrice(
        @SerializedName("amtExclTax")
        var amtExclTax: String? = "",
        @SerializedName("amtIncTax")
        var amtIncTax: String? = "",
        @SerializedName("taxSplitList")
        var taxSplitList: List<TaxSplit>? = listOf()
    ) {
        /**
         * One tax entry, whose value is a whole number defaulting to 0.
         */
        data class TaxSplit(
            @SerializedName("taxType")
            var taxType: String? = "",
            @SerializedName("taxValue")
            var taxValue: Int? = 0
        )
    }
}
