/*
 * Gson request body that names a connector and EVSE along with profile and user identifiers.
 */
package com.melnoto.evapp.features.booking.entity

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and mutable, and its JSON key comes from its SerializedName.
 */
data class GetAdvanceBookingInfoRequest(
        @SerializedName("connectorId") var connectorId: String?,
        @SerializedName("evseId") var evseId: String?,
        @SerializedName("profileType") var profileType: String?,
        @SerializedName("profileid") var profileid: String?,
        @SerializedName("userid") var userid: String?
)
