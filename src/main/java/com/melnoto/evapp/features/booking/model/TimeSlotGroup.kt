/*
 * Collects a mutable list of time slots under one integer hour value.
 */
package com.melnoto.evapp.features.booking.model

import java.util.ArrayList

data class TimeSlotGroup(var hour: Int, var slots: ArrayList<TimeSlot>)
