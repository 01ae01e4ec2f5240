package com.melnoto.evapp.features.charger.entity.chargingsummaryentity

import json.JsonName

/**
 * The tax value stays a String, so any arithmetic needs a parse.
 */
data class Tax(
    @JsonName("taxValue")
    val taxValue: String,
    @JsonName("taxType")
    val taxType: String
)
