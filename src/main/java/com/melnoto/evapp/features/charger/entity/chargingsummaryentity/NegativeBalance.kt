/*
 * Holds one negative balance: a numeric amount, its date and an optional status.
 */
package com.melnoto.evapp.features.charger.entity.chargingsummaryentity

data class NegativeBalance(
    val amount: Double,
    val date: String,
    val status: String?
)
