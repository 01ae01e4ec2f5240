/*
 * Holds contact details: a name, email address, landline and mobile number.
 */
package com.melnoto.evapp.features.stationdetail.model

data class ExtnAttribute(
    val contactName : String,
    val email : String,
    val landline : String,
    val mobileNumber : String
)
