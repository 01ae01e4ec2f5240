/*
 * Describes one price entry, with its price, unit, pulse fields and optional Reservation. Every
 * field is nullable, and only startPulse and reservation can be reassigned.
 */
package com.melnoto.evapp.features.stationdetail.model

data class Rate(val price: Double?,
                val unit: String?,
    val userGroup: String?,
    val regularId: String?,
    val discountPercentage: String?,
    val anchorTag: Boolean?,
    val unitType: String?,
    val endPulse: String?,
    val pulse: String?,
    val type: Any?,
    val free: Boolean?,
    var startPulse: String?,
    var reservation: Reservation?
    )
