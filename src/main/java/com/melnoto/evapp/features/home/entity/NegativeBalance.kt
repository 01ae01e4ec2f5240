/*
 * One negative balance entry: an amount with its date and status text.
 */
package com.melnoto.evapp.features.home.entity

data class NegativeBalance(
    val amount: Double,
    val date: String,
    val status: String,
)
