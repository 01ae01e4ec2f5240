/*
 * Request data that adds a vehicle, with make, model, registration number, VIN and connector
 * types, to a user's profile; profileType may be null.
 */
package com.melnoto.evapp.features.registration.vehicleinfo.entity

import com.melnoto.evapp.features.registration.vehicleinfo.model.MyVehicleConnectorType

data class AddVehicleRequestEntity(
    val make: String,
    val model: String,
    val connectors: ArrayList<MyVehicleConnectorType>,
    val vehicalRegistrationNumber: String,
    val vin: String,
    val userid: String,
    val profileid: String,
    val profileType: String?
)
