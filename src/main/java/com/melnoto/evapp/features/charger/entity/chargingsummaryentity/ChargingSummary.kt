/*
 * Holds one charging summary that Gson parses: unit prices, the booking record, actual and
 * estimated prices, an optional refund and station locations.
 */
package com.melnoto.evapp.features.charger.entity.chargingsummaryentity

import com.melnoto.evapp.features.charger.model.EstimatedPrice
import com.melnoto.evapp.features.stationdetail.model.Location
import com.google.gson.annotations.SerializedName

/**
 * Only refundDetails is nullable; the estimate is read from the key estimatdPrice as written.
 */
data class ChargingSummary(
    @SerializedName("unitPrice") val unitPrice: List<UnitPrice>,

    @SerializedName("evBookingMst") val evBookingMst: EvBookingMst,

    @SerializedName("actualPrice") val actualPrice: ActualPrice,
    @SerializedName("estimatdPrice") val estimatedPrice: EstimatedPrice,

    @SerializedName("refundDetails") val refundDetails: RefundDetails?,
    @SerializedName("stationDetails") val stationDetails: List<Location>
)
