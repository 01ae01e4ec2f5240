package com.melnoto.evapp.features.charger.entity.reservationbooking

import s6.b_2

/**
 * All fields are nullable Strings, so numbers and flags such as isTaxable stay as text. Property
 * Soc is annotated "SoC", with different casing.
 */
data class EstimatedPriceInfo(
    @b_2("kwh") val kwh: String?,
    @b_2("duration") val duration: String?,
    @b_2("amount") val amount: String?,
    @b_2("SoC") val Soc: String?,
    @b_2("isTaxable") val isTaxable: String?,
    @b_2("estimatedBased") val estimatedBased: String?,
)
