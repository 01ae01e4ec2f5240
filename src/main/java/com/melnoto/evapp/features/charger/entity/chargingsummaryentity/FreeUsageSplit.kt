/*
 * Describes one free-usage entry; with no annotations, Gson uses the property names as keys.
 */
package com.melnoto.evapp.features.charger.entity.chargingsummaryentity

data class FreeUsageSplit(
    val charge: String?,
    val type: String?,
    val value: String?
)
