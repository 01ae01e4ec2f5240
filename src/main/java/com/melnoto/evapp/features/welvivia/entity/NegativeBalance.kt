/*
 * Records a negative balance whose amount, date and status may each be null.
 */
package com.melnoto.evapp.features.welvivia.entity

data class NegativeBalance(
    val amount: Double?,
    val date: String?,
    val status: String?
)
