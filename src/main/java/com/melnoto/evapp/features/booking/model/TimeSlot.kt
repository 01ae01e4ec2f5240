/*
 * One time slot with start and end dates, an integer status and a text form.
 */
package com.melnoto.evapp.features.booking.model

import java.util.Date

data class TimeSlot(
    var startTime: Date,
    var endTime: Date,
    var slotStatus: Int,
    var stringRepresentation: String
)
