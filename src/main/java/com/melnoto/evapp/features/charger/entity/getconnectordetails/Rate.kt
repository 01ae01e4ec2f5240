/*
 * Holds one priced rate entry with its unit, user group and pulse range.
 */
package com.melnoto.evapp.features.charger.entity.getconnectordetails

/**
 * Only unitType, type, free, endPulse and pulse are nullable; every other value must be supplied.
 */
data class Rate (
    val unitType:String?,
    val unit: String,
    val anchorTag: Boolean,
    val price:Double,
    val type:String?,
    val free: Boolean?,
    val userGroup: String,
    val regularId: String,
    val startPulse: String,
    val endPulse: String?,
    val pulse:String?)
{
}
