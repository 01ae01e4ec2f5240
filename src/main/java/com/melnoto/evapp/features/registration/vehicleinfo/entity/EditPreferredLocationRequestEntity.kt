package com.melnoto.evapp.features.registration.vehicleinfo.entity

/**
 * Body of EDIT_PREFERRED_LOCATION: the same keys as AddPreferredLocationRequestEntity plus the id
 * of the location being edited.
 */
data class EditPreferredLocationRequestEntity(
    val preferredLocationType: String?,
    val preferredLocationValue: String?,
    val preferredLocationId: String,
    val profileType: String?,
    val userid: String?
)
