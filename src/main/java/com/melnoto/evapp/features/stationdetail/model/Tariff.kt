/*
 * Describes a tariff by code, description, type and unit, with per-day details; isFree may be
 * null.
 */
package com.melnoto.evapp.features.stationdetail.model

data class Tariff(
        val isFree: Boolean?,
        val tariffDetails: List<TariffDetail>,
        val tarrifCode: String,
        val tarrifDesc: String,
        val tarrifType: String,
        val unitType: String
)
