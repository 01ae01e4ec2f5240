/*
 * Holds a list of StatusEntity entries together with the vehicle's make, model, registration
 * number, VIN and owner ids.
 */
package com.melnoto.evapp.features.registration.vehicleinfo.entity

import com.melnoto.evapp.apimodule.entity.StatusEntity

/**
 * Unlike the request, connectors here is one String, and there are no profile fields.
 */
data class EditVehicleDetailResponseEntity(val statusList: ArrayList<StatusEntity>,
                                           val make: String,
                                           val model: String,
                                           val connectors: String,
                                           val vehicalRegistrationNumber: String,
                                           val vin: String,
                                           val userid: String,
                                           val instanceId: String)
