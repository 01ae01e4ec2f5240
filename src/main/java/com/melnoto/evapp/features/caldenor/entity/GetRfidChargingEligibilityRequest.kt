/*
 * Request body for an RFID charging eligibility check. The JSON keys come from the annotations, so
 * "profileid" and "userid" stay lowercase. Every field is nullable.
 */
package com.melnoto.evapp.features.caldenor.entity

import com.google.gson.annotations.SerializedName

data class GetRfidChargingEligibilityRequest(

    @SerializedName("profileType")
    var profileType: String?,
    @SerializedName("profileid")
    var profileid: String?,
    @SerializedName("rfid")
    var rfid: String?,
    @SerializedName("userid")
    var userid: String?
)
