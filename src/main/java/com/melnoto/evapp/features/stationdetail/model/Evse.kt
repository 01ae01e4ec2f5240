/*
 * Describes one EVSE: connectors, codes, hardware details, status and status schedules. Every
 * field may be null except simultaneousChargingFlag, which is also the only mutable one.
 */
package com.melnoto.evapp.features.stationdetail.model

data class Evse(
    val connectorCount: Int?,
    val connectors: List<Connector>?,
    val evseCode: String?,
    val userAuthentication: String?,
    val evseDisplayText: String?,
    val make: String?,
    val model: String?,
    val oemSerialNumber: String?,
    val status: String?,
    val statusSchedules: List<StatusScheduleitem>?,
    var simultaneousChargingFlag : Boolean
)
