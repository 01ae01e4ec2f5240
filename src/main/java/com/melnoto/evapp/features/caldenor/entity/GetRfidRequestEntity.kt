/*
 * Request that names the user and the profile whose RFID details are wanted. Only profileType can
 * be reassigned after construction.
 */
package com.melnoto.evapp.features.caldenor.entity

data class GetRfidRequestEntity(
    val profileid: String,
    val userid: String,
    var profileType: String)
