package com.melnoto.evapp.features.charger.entity.getconnectordetails

import s6.b_2

/**
 * Nullable counterpart of TarrifDetails; both fields default to empty values.
 */
data class TariffDetail(
    @b_2("dayCode")
    var dayCode: String? = "",
    @b_2("timeSlabs")
    var timeSlabs: List<TimeSlabs>? = arrayListOf()
)
{
}
