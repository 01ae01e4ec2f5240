package com.melnoto.evapp.features.home.entity

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName names are lowercase "userid" and "profileid". Both values may be null.
 */
data class RepeatSessionRequest(
    @SerializedName("userid")
    val userId: String?,
    @SerializedName("profileid")
    val profileId: String?
)
