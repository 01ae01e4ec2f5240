/*
 * Holds one booking record from a charging-summary JSON payload, which Gson decodes into an
 * immutable data class. Each property is tied to its JSON key through @SerializedName, so renaming
 * a Kotlin property leaves decoding unchanged, but editing an annotation value changes which key
 * is read. Being a data class, it gets equals, hashCode and copy across every field.
 */
package com.melnoto.evapp.features.charger.entity.chargingsummaryentity

import com.google.gson.annotations.SerializedName

/**
 * Only bookingSeq and otpAttempt are Int, and every other value arrives as a String, including the
 * times, battery percent, tariff and units, so callers must parse them. The JSON key userField5 is
 * exposed as inVoiceId. The last five fields are nullable, so readers must handle null for them.
 */
data class EvBookingMst(
    @SerializedName("bookingSeq")val bookingSeq: Int,
    @SerializedName("actualEnd")val actualEnd: String,
    @SerializedName("actualStart")val actualStart: String,
    @SerializedName("bookingId")val bookingId: String,
    @SerializedName("bookingStatus")val bookingStatus: String,
    @SerializedName("buId")val buId: String,
    @SerializedName("connectorId")val connectorId: String,
    @SerializedName("createdBy")val createdBy: String,
    @SerializedName("createdOn")val createdOn: String,
    @SerializedName("evseId")val evseId: String,
    @SerializedName("opId")val opId: String,
    @SerializedName("otpAttempt")val otpAttempt: Int,
    @SerializedName("reqEndDate")val reqEndDate: String,
    @SerializedName("reqStartDate")val reqStartDate: String,
    @SerializedName("sessionId")val sessionId: String,
    @SerializedName("sourceIdentifier")val sourceIdentifier: String,
    @SerializedName("batteryPercent")val batteryPercent: String,
    @SerializedName("tariff")val tariff: String,
    @SerializedName("updatedBy")val updatedBy: String,
    @SerializedName("updatedOn")val updatedOn: String,
    @SerializedName("paymentStatus")val paymentStatus: String,
    @SerializedName("usgStatus")val usgStatus: String,
    @SerializedName("chargePerUnits")val chargePerUnits: String,
    @SerializedName("cdmSessionId")val cdmSessionId: String,
    @SerializedName("units")val units: String,
    @SerializedName("tariffType")val tariffType: String,
    @SerializedName("estimatedPriceInfo")val estimatedPriceInfo: String,
    @SerializedName("userField1")val userField1: String,
    @SerializedName("userField2")val userField2: String,
    @SerializedName("description")val description: String,
    @SerializedName("profileId")val profileId: String,
    @SerializedName("sessionIdentifier")val sessionIdentifier: String,
    @SerializedName("sessionIdentifierType")val sessionIdentifierType: String,
    @SerializedName("userField5")val inVoiceId: String,
    @SerializedName("userField4")val userField4: String?,
    @SerializedName("discountTariff")val discountTariff: String?,
    @SerializedName("allowanceTariff")val allowanceTariff: String?,
    @SerializedName("userField7")val userField7: String?,
    @SerializedName("userField3")val userField3: String?
)
