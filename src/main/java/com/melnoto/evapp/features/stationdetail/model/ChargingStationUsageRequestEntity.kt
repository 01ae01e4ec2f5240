package com.melnoto.evapp.features.stationdetail.model

import s6.b_2

/**
 * No defaults: callers pass every field explicitly, null allowed.
 */
data class ChargingStationUsageRequestEntity(
    @b_2("locationid")
    val locationid: String?,
    @b_2("dayFilter")
    val dayFilter: String?,
    @b_2("modelFilter")
    val modelFilter: String?,
    @b_2("chargerId")
    val chargerId: String?,
    @b_2("connectorId")
    val connectorId: String?,
)
