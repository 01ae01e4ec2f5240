/*
 * Non-null day code and time-slab pair, used by Tariff.tariffDetails.
 */
package com.melnoto.evapp.features.charger.entity.getconnectordetails

data class TarrifDetails(
    val dayCode: String,
    val timeSlabs: List<TimeSlabs>
)
{
}
