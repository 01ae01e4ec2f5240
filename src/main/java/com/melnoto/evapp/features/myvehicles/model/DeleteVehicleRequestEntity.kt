/*
 * Names the vehicle instance to delete for a user and profile; only profileType may be null.
 */
package com.melnoto.evapp.features.myvehicles.model

data class DeleteVehicleRequestEntity(
    val userid: String,
    val instanceId: String,
    val profileid: String,
    val profileType: String?
)
