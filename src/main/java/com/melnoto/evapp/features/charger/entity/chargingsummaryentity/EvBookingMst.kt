package com.melnoto.evapp.features.charger.entity.chargingsummaryentity

import s6.b_2

/**
 * Equality, hashCode and copy cover every property, so two bookings differ if any one field does.
 * Only the last five properties accept null; the rest are non-null String or Int. Times, battery
 * percent, tariff and units are held as String and are not parsed here. inVoiceId is labelled
 * "userField5" rather than by its own name.
 */
data class EvBookingMst(
    @b_2("bookingSeq")val bookingSeq: Int,
    @b_2("actualEnd")val actualEnd: String,
    @b_2("actualStart")val actualStart: String,
    @b_2("bookingId")val bookingId: String,
    @b_2("bookingStatus")val bookingStatus: String,
    @b_2("buId")val buId: String,
    @b_2("connectorId")val connectorId: String,
    @b_2("createdBy")val createdBy: String,
    @b_2("createdOn")val createdOn: String,
    @b_2("evseId")val evseId: String,
    @b_2("opId")val opId: String,
    @b_2("otpAttempt")val otpAttempt: Int,
    @b_2("reqEndDate")val reqEndDate: String,
    @b_2("reqStartDate")val reqStartDate: String,
    @b_2("sessionId")val sessionId: String,
    @b_2("sourceIdentifier")val sourceIdentifier: String,
    @b_2("batteryPercent")val batteryPercent: String,
    @b_2("tariff")val tariff: String,
    @b_2("updatedBy")val updatedBy: String,
    @b_2("updatedOn")val updatedOn: String,
    @b_2("paymentStatus")val paymentStatus: String,
    @b_2("usgStatus")val usgStatus: String,
    @b_2("chargePerUnits")val chargePerUnits: String,
    @b_2("cdmSessionId")val cdmSessionId: String,
    @b_2("units")val units: String,
    @b_2("tariffType")val tariffType: String,
    @b_2("estimatedPriceInfo")val estimatedPriceInfo: String,
    @b_2("userField1")val userField1: String,
    @b_2("userField2")val userField2: String,
    @b_2("description")val description: String,
    @b_2("profileId")val profileId: String,
    @b_2("sessionIdentifier")val sessionIdentifier: String,
    @b_2("sessionIdentifierType")val sessionIdentifierType: String,
    @b_2("userField5")val inVoiceId: String,
    @b_2("userField4")val userField4: String?,
    @b_2("discountTariff")val discountTariff: String?,
    @b_2("allowanceTariff")val allowanceTariff: String?,
    @b_2("userField7")val userField7: String?,
    @b_2("userField3")val userField3: String?
)
