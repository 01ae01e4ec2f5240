/*
 * Groups a station's connectors, amenities, address, phone and status; distance and time are
 * stored as strings.
 */
package com.melnoto.evapp.features.stationdetail.model

data class ChargerStation(
    val connectorList: List<Connector>,
    val chargingstationAddress: String,
    val chargingstationLocation: String,
    val info: String,
    val phone: String,
    val amenities: List<Amenity>,
    val status: String,
    val distance: String,
    val time: String)
