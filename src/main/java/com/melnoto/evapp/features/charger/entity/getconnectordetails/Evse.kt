/*
 * Describes one charging unit and its connector list. Only socflag and simultanoeusChargingFlag
 * are mutable, so they can be changed after construction.
 */
package com.melnoto.evapp.features.charger.entity.getconnectordetails

data class Evse(
    val evseDisplayText: String,
    val evseCode: String,
    val connectorCount: String,
    val status: String,
    val connectors: List<Connector>,
    val userAuthentication: String?,
    val ratingFlag: Boolean = false,
    var socflag: Boolean = false,
    var simultanoeusChargingFlag : Boolean = false
)
