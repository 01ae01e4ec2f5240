/*
 * Lists regular opening hours, with a flag for round-the-clock availability.
 */
package com.melnoto.evapp.features.home.entity

data class OpeningTimes(
    val regularHours: List<RegularHour>,
    val twentyfourseven: Boolean,
)
