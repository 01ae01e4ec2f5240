/*
 * Bundles the vehicle details and owner identifiers for an edit request into one immutable data
 * class value.
 */
package com.melnoto.evapp.features.registration.vehicleinfo.entity

import com.melnoto.evapp.features.registration.vehicleinfo.model.MyVehicleConnectorType

/**
 * Every field is a non-null String except connectors, a list of MyVehicleConnectorType, and
 * profileType, the only field that may be null.
 */
data class EditVehicleDetailRequestEntity(val make: String,
                                          val model: String,
                                          val connectors: ArrayList<MyVehicleConnectorType>,
                                          val vehicalRegistrationNumber: String,
                                          val vin: String,
                                          val userid: String,
                                          val instanceId: String,
                                          val profileid: String,
                                          val profileType: String?)
