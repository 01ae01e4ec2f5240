/*
 * Pairs a connector's id with its type, both held as plain strings.
 */
package com.melnoto.evapp.features.registration.vehicleinfo.entity

data class ConnectorType(
    val connectorId: String,
    val type: String
)
