/*
 * Gson parses this GST tax breakdown from the server: a status list plus per-amount totals, each
 * with its own list of tax splits.
 */
package com.melnoto.evapp.features.paymentmethods.entity

import com.google.gson.annotations.SerializedName
import com.melnoto.evapp.apimodule.entity.StatusEntity

data class FetchGstDetailsResponseEntity(

    @field:SerializedName("statusList")
    val statusList: List<StatusEntity> ,
    @field:SerializedName("taxDetails")
    val gstTaxDetails: List<GstTaxDetails>? = emptyList()
)
{
    /**
     * Amounts stay as strings as sent, and the JSON key taxSplitList fills gstTaxSplitList.
     */
    data class GstTaxDetails(
        @field:SerializedName("amtIncTax")
        var amtIncTax: String? = "",
        @field:SerializedName("amtExclTax")
        var amtExclTax: String? = "",
        @field:SerializedName("taxSplitList")
        var gstTaxSplitList: List<GstTaxSplitList>? = emptyList()
    )
    {
         /**
          * One tax component, with its value, percentage and type all kept as strings.
          */
         data class GstTaxSplitList(
            @field:SerializedName("taxValue")
            val taxValue: String,
            @field:SerializedName("taxPerc")
            val taxPerc: String,
            @field:SerializedName("taxType")
            val taxType: String
        )
    }
}
