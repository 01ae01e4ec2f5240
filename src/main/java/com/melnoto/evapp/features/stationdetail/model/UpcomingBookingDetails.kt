/*
 * Carries an upcoming booking's connector, EVSE, location, profile and user ids and its start
 * time. Gson maps each nullable field from its JSON key, and the profileid and userid keys are
 * lowercase.
 */
package com.melnoto.evapp.features.stationdetail.model

import com.google.gson.annotations.SerializedName

data class UpcomingBookingDetails(
        @SerializedName("connectorId")
        var connectorId: String?,
        @SerializedName("evseId")
        var evseId: String?,
        @SerializedName("locationCode")
        var locationCode: String?,
        @SerializedName("profileid")
        var profileid: String?,
        @SerializedName("startTime")
        var startTime: String?,
        @SerializedName("userid")
        var userid: String?
)
