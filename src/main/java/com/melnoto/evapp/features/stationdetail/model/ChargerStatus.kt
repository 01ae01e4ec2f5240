/*
 * Models a location's status nested as location, EVSEs, then connectors, each level with an id and
 * a status string.
 */
package com.melnoto.evapp.features.stationdetail.model

/**
 * Every field is nullable despite its empty default, so callers must handle both null and empty.
 */
data class ChargerStatus(
    val locationId: String? = "",
    val locationStatus: String? = "",
    val evses: List<StationEvse>? = emptyList()

){
    data class StationEvse(
        val evseId: String? = "",
        val evseStatus: String? = "",
        val connector: List<StationConnector>? = emptyList()
    ){
        data class StationConnector(
            val connectorId: String? = "",
            val connectorStatus: String? = ""
        )
    }
}
