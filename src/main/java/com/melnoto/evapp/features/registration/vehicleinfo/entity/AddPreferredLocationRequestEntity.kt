/*
 * Request data that saves one preferred location, by type and value, for a user's profile.
 */
package com.melnoto.evapp.features.registration.vehicleinfo.entity

data class AddPreferredLocationRequestEntity(
    val preferredLocationType: String,
    val preferredLocationValue: String,
    val userid: String,
    val profileid: String,
    val profileType: String?
)
