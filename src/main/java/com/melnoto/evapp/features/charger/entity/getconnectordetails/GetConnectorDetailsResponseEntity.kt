/*
 * Holds a connector-details reply: status entries, connector details, and an optional reservation
 * and list of advance bookings.
 */
package com.melnoto.evapp.features.charger.entity.getconnectordetails

import com.melnoto.evapp.apimodule.entity.StatusEntity
import com.melnoto.evapp.features.booking.entity.GetAllAdvancedBookingResponse
import com.melnoto.evapp.features.stationdetail.model.Reservation

/**
 * reservation and advanceBookings are nullable, so callers must handle their absence; the two
 * other lists are not nullable.
 */
data class GetConnectorDetailsResponseEntity(
    val statusList: List<StatusEntity>,
    val connectorDetails: List<ConnectorDetails>,
    val reservation: Reservation?,
    val advanceBookings: ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking>?
)
