/*
 * Gson model pairing a day code with its time slabs, used by PriceComponent.
 */
package com.melnoto.evapp.features.charger.entity.getconnectordetails

import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable with defaults, unlike the parallel TarrifDetails type.
 */
data class TariffDetail(
    @SerializedName("dayCode")
    var dayCode: String? = "",
    @SerializedName("timeSlabs")
    var timeSlabs: List<TimeSlabs>? = arrayListOf()
)
{
}
