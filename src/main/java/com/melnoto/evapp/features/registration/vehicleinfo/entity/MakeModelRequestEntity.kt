/*
 * Carries only a user id, as one immutable value.
 */
package com.melnoto.evapp.features.registration.vehicleinfo.entity

data class MakeModelRequestEntity(val userid: String)
