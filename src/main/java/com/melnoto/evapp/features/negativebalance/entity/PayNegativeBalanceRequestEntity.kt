/*
 * Request data for paying a negative balance against a booking and order; every field is a
 * required non-null string.
 */
package com.melnoto.evapp.features.negativebalance.entity

data class PayNegativeBalanceRequestEntity(
    val amount: String,
    val bookingId: String,
    val orderId: String,
    val profileid: String,
    val userid: String,
    val walletType: String,
    val profileType: String,
    val walletProfileId: String
)
