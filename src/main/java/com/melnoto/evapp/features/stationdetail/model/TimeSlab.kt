/*
 * Holds one time range with its rates; the defaults give empty strings and an empty list.
 */
package com.melnoto.evapp.features.stationdetail.model

data class TimeSlab(
        val periodBegin: String = "",
        val periodEnd: String = "",
        val rate: List<Rate> = ArrayList()
)
