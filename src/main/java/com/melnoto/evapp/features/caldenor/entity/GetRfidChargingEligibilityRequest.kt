package com.melnoto.evapp.features.caldenor.entity

import json.JsonField

/**
 * All four fields are nullable and mutable, so callers can fill them in afterwards.
 */
data class GetRfidChargingEligibilityRequest(

    @JsonField("profileType")
    var profileType: String?,
    @JsonField("profileid")
    var profileid: String?,
    @JsonField("rfid")
    var rfid: String?,
    @JsonField("userid")
    var userid: String?
)
