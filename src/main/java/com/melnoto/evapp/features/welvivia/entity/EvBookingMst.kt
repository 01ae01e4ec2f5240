/*
 * Holds one booking record that Gson reads from JSON, with each property bound to its JSON key
 * through SerializedName. Every value except location is a String, even those named for dates,
 * counts, tariffs and percentages, so any arithmetic or date handling must parse them first.
 */
package com.melnoto.evapp.features.welvivia.entity

import com.google.gson.annotations.SerializedName

/**
 * Two JSON keys map to differently named properties: sessionIdentifier fills session_identifier_id
 * and sessionIdentifierType fills session_identifier_type. Because Gson reads these keys from the
 * annotation strings, renaming a property keeps parsing working, but editing an annotation string
 * does not. Only userField3 is declared nullable, and location is parsed as a nested Location
 * object.
 */
data class EvBookingMst(
    @SerializedName("sourceIdentifier")
    val sourceIdentifier: String,
    @SerializedName("connectorId")
    val connectorId: String,
    @SerializedName("createdOn")
    val createdOn: String,
    @SerializedName("reqEndDate")
    val reqEndDate: String,
    @SerializedName("bookingSeq")
    val bookingSeq: String,
    @SerializedName("bookingStatus")
    val bookingStatus: String,
    @SerializedName("usgStatus")
    val usgStatus: String,
    @SerializedName("tariff")
    val tariff: String,
    @SerializedName("paymentStatus")
    val paymentStatus: String,
    @SerializedName("buId")
    val buId: String,
    @SerializedName("updatedBy")
    val updatedBy: String,
    @SerializedName("actualEnd")
    val actualEnd: String,
    @SerializedName("opId")
    val opId: String,
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("updatedOn")
    val updatedOn: String,
    @SerializedName("bookingId")
    val bookingId: String,
    @SerializedName("evseId")
    val evseId: String,
    @SerializedName("reqStartDate")
    val reqStartDate: String,
    @SerializedName("otpId")
    val otpId: String,
    @SerializedName("createdBy")
    val createdBy: String,
    @SerializedName("otpAttempt")
    val otpAttempt: String,
    @SerializedName("batteryPercent")
    val batteryPercent: String,
    @SerializedName("chargePerUnits")
    val chargePerUnits: String,
    @SerializedName("actualStart")
    val actualStart: String,
    @SerializedName("cdmSessionId")
    val cdmSessionId: String,
    @SerializedName("location")
    val location: Location,
    @SerializedName("sessionIdentifier")
    val session_identifier_id: String,
    @SerializedName("sessionIdentifierType")
    val session_identifier_type: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("profileId")
    val profileId: String,
    @SerializedName("tariffType")
    val tariffType: String,
    @SerializedName("units")
    val units: String,
    @SerializedName("userField2")
    val userField2: String,
    @SerializedName("userField3")
    val userField3: String?
)
