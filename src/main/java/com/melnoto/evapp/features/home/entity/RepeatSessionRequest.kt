package com.melnoto.evapp.features.home.entity

import serialization.JsonKey

/**
 * The JsonKey names are lowercase "userid" and "profileid". Both values may be null.
 */
data class RepeatSessionRequest(
    @JsonKey("userid")
    val userId: String?,
    @JsonKey("profileid")
    val profileId: String?
)
