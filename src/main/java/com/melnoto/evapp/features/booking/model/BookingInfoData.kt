/*
 * Holds an advance booking-info response with the connector and EVSE ids, user group list, opening
 * times and exceptional closings.
 */
package com.melnoto.evapp.features.booking.model

import com.melnoto.evapp.features.booking.entity.GetAdvanceBookingInfoResponse
import com.melnoto.evapp.features.stationdetail.model.ExceptionalClosing
import com.melnoto.evapp.features.stationdetail.model.OpeningTimes
import com.melnoto.evapp.features.stationdetail.model.StatusScheduleitem

import java.util.ArrayList

/**
 * openingTimesList and exceptionalClosings are nullable but have no default, so every constructor
 * call must pass them; the remaining optional fields default to empty strings or a new empty list.
 */
data class BookingInfoData(
    var bookingResponseData: GetAdvanceBookingInfoResponse,
    var connectorId: String,
    var evseId : String,
    var usergroupList: ArrayList<String>,
    var openingTimesList: OpeningTimes?,
    var exceptionalClosings: List<ExceptionalClosing>?,
    var stationName: String? = "",
    var stationAddress: String? = "",
    var scheduledMaintenance: ArrayList<StatusScheduleitem> = arrayListOf(),
    var calendarId: String? = "",
)
