/*
 * Describes one recurring period by day and begin/end times, all kept as strings.
 */
package com.melnoto.evapp.features.home.entity

data class RegularHour(
	val dayCode:String,
	val periodBegin:String,
	val periodEnd:String,
	val weekday:String)
