/*
 * Holds mutable, nullable connector fields and a Tariff list that can be set after construction.
 */
package com.melnoto.evapp.features.charger.entity.getconnectordetails

data class ConnectorForBulkEstimation(
    var connectorCode: String?,
    var maxElectricPower: String?,
    var powerType: String?,
    var tariff: List<Tariff>?
)
