/*
 * Gathers what a reservation booking request carries: connector and EVSE, user, time window,
 * amount, payment, discount flags and the nested price estimate.
 */
package com.melnoto.evapp.features.charger.entity.reservationbooking

/**
 * No field carries a SerializedName, so Gson would use the property names as written, such as
 * userid.
 */
data class ReservationBookingRequestEntity(
    val connectorId: String,
    val evseId: String,
    val userid: String,
    val startTime: String,
    val endTime: String,
    val amount: String,
    val profileid: String?,
    val profileType: String?,
    val paymentMethod: String?,
    val estimatedPriceInfo: EstimatedPriceInfo,
    val userGroupList: ArrayList<String>,
    val walletProfileId: String,
    val isallowanceBase: Boolean?,
    val isDiscountBase: Boolean?,
    val isLocalDiscountFlag: Boolean?,
    val isGlobalDiscountFlag: Boolean?,
    val localDiscountType: String?,
    val deviceId: String?,
    val isPreAuthRequired: String?
)
