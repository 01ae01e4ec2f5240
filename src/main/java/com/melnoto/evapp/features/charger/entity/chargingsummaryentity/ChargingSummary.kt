package com.melnoto.evapp.features.charger.entity.chargingsummaryentity

import com.melnoto.evapp.features.charger.model.EstimatedPrice
import com.melnoto.evapp.features.stationdetail.model.Location
import s6.b_2

/**
 * The estimatedPrice property carries the key "estimatdPrice", so renaming the property leaves
 * that key unchanged. Only refundDetails may be null.
 */
data class ChargingSummary(
    @b_2("unitPrice") val unitPrice: List<UnitPrice>,

    @b_2("evBookingMst") val evBookingMst: EvBookingMst,

    @b_2("actualPrice") val actualPrice: ActualPrice,
    @b_2("estimatdPrice") val estimatedPrice: EstimatedPrice,

    @b_2("refundDetails") val refundDetails: RefundDetails?,
    @b_2("stationDetails") val stationDetails: List<Location>
)
