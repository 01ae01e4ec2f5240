package com.melnoto.evapp.features.charger.entity.chargingsummaryentity

import com.melnoto.evapp.apimodule.entity.StatusEntity
import com.melnoto.evapp.features.charger.entity.getconnectordetails.ConnectorDetails
import s6.b_2

/**
 * The property evBookingMst holds ChargingSummary items under "CharginSummary", and
 * connectorDetails sits under "stationDetails".
 */
data class ChargingSummaryResponseEntity(
    @b_2("statusList") val statusList: List<StatusEntity>,
    @b_2("CharginSummary") val evBookingMst: List<ChargingSummary>,
    @b_2("stationDetails") val connectorDetails: List<ConnectorDetails>
)
