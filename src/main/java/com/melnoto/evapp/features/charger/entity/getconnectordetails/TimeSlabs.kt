/*
 * Groups rates under one period's begin and end, all defaulting empty.
 */
package com.melnoto.evapp.features.charger.entity.getconnectordetails

data class TimeSlabs(
    val rate: List<Rate> = arrayListOf(),
    val periodBegin: String = "",
    val periodEnd: String = ""
)
