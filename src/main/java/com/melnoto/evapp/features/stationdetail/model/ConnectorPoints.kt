/*
 * Holds text fields describing one connector, its charging point and its price.
 */
package com.melnoto.evapp.features.stationdetail.model

data class ConnectorPoints(
    val chargerName: String,
    val chargingPointName: String,
    val chargingPointType: String,
    val connectorType: String,
    val price: String
)
