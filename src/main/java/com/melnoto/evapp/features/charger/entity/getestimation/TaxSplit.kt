/*
 * Pairs a tax type with its value, both kept as non-null strings.
 */
package com.melnoto.evapp.features.charger.entity.getestimation

data class TaxSplit(
    val taxType: String,
    val taxValue: String
)
