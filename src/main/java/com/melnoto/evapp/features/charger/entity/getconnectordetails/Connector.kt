/*
 * Describes one connector with string attributes, a Rate list and optional HybridTariffs.
 */
package com.melnoto.evapp.features.charger.entity.getconnectordetails

/**
 * scheduleBookingFlag is nullable, so a missing value differs from false, but anchorTag is not.
 */
data class Connector(
    val standard: String,
    val connectorCode: String,
    val maxElectricPower: String,
    val powerType: String,
    val status: String,
    val rate: ArrayList<Rate>,
    val hybridTariffs: HybridTariffs?,
    val anchorTag: Boolean,
    val scheduleBookingFlag: Boolean?
)
