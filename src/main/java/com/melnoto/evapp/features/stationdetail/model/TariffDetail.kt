/*
 * Groups the time slabs that apply to one day code of a tariff.
 */
package com.melnoto.evapp.features.stationdetail.model

data class TariffDetail(
        val dayCode: String,
        val timeSlabs: List<TimeSlab>
)
