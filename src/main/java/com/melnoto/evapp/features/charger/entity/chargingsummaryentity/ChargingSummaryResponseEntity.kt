/*
 * Wraps the charging-summary reply as three lists that Gson fills from their annotated keys.
 */
package com.melnoto.evapp.features.charger.entity.chargingsummaryentity

import com.melnoto.evapp.apimodule.entity.StatusEntity
import com.melnoto.evapp.features.charger.entity.getconnectordetails.ConnectorDetails
import com.google.gson.annotations.SerializedName

/**
 * Property names differ from their keys: evBookingMst reads CharginSummary and connectorDetails
 * reads stationDetails.
 */
data class ChargingSummaryResponseEntity(
    @SerializedName("statusList") val statusList: List<StatusEntity>,
    @SerializedName("CharginSummary") val evBookingMst: List<ChargingSummary>,
    @SerializedName("stationDetails") val connectorDetails: List<ConnectorDetails>
)
