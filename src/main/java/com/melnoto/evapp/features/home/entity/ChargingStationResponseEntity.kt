/*
 * Pairs the charging stations a call returned with the status entries sent alongside them.
 */
package com.melnoto.evapp.features.home.entity

import com.melnoto.evapp.apimodule.entity.StatusEntity

data class ChargingStationResponseEntity(
    val chargingStations: List<ChargingStation>,
    val statusList: List<StatusEntity>
)
