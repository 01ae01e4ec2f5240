/*
 * Groups an EvBookingMst with its ActualPrice and a nullable RefundDetails. walletProfileType has
 * no annotation, so Gson matches it by field name, and as a var it can be reassigned after
 * parsing.
 */
package com.melnoto.evapp.features.welvivia.entity

import com.google.gson.annotations.SerializedName
import com.melnoto.evapp.features.charger.entity.chargingsummaryentity.RefundDetails

data class WelviVia(
    @SerializedName("evBookingMst")
    val evBookingMst: EvBookingMst,
    @SerializedName("actualPrice")
    val actualPrice: ActualPrice,
    @SerializedName("refundDetails")
    val refundDetails: RefundDetails?,
    var walletProfileType: String
)
