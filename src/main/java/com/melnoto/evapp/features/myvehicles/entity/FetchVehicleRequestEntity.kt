/*
 * Holds the user and profile identifiers for fetching vehicles; only profileType may be null.
 */
package com.melnoto.evapp.features.myvehicles.entity

data class FetchVehicleRequestEntity(
    val userid: String,
    val profileid: String,
    val profileType: String?
)
