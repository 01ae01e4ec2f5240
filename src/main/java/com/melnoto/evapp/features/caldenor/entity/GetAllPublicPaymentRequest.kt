/*
 * Request naming a profile type, profile and user, each serialized by Gson under its own property
 * name.
 */
package com.melnoto.evapp.features.caldenor.entity

import com.google.gson.annotations.SerializedName

data class GetAllPublicPaymentRequest(
    @SerializedName("profileType")
    var profileType: String?,
    @SerializedName("profileid")
    var profileid: String?,
    @SerializedName("userid")
    var userid: String?
)
