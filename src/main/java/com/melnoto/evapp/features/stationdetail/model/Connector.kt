/*
 * Holds one charging connector as parsed from JSON, with its power, status, tariffs and booking
 * lists, plus nested admin reservation records. Fields marked transient are skipped by Gson, so
 * their charger and display values must be set in code.
 */
package com.melnoto.evapp.features.stationdetail.model

import com.google.gson.annotations.SerializedName
import com.melnoto.evapp.features.charger.entity.getconnectordetails.HybridTariff
import com.melnoto.evapp.features.charger.entity.getconnectordetails.Tariff

/**
 * Every property is mutable and nullable, and unannotated JSON keys match the property names. When
 * the object is built in Kotlin, the booking lists start empty and scheduleBookingFlag starts
 * false.
 */
data class Connector(
    var connectorCode: String?,
    var maxElectricPower: String?,
    var powerType: String?,
    var rate: List<Rate>?,
    var standard: String?,
    var status: String?,
    var tariffs: ArrayList<Tariff>?,
    var hybridTariffs: HybridTariff?,
    var upcomingBookingDetails: ArrayList<UpcomingBookingDetails>? = ArrayList(),
    var nextBookingDetails: ArrayList<UpcomingBookingDetails>? = ArrayList(),
    var scheduleBookingFlag:Boolean? = false,
    var adminReservationDetails: ArrayList<AdminBookingDetails>? = ArrayList(),
    @Transient var chargerCode: String? = "",
    @Transient var evseDisplayText: String? = "",
    @Transient var make: String? = "",
    @Transient var model: String? = "",
) {
    /**
     * Each annotation repeats its property's name, so a renamed property still reads the same JSON
     * key.
     */
    data class AdminBookingDetails(
        @SerializedName("connectorId")
        var connectorId: String?,
        @SerializedName("profileid")
        var profileid: String?,
        @SerializedName("startTime")
        var startTime: String?,
        @SerializedName("endTime")
        var endTime: String?,
        @SerializedName("evseId")
        var evseId: String?,
        @SerializedName("locationCode")
        var locationCode: String?,
        @SerializedName("userid")
        var userid: String?,
    )
}
