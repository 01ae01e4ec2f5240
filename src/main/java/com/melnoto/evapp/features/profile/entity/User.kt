package com.melnoto.evapp.features.profile.entity

import com.google.gson.annotations.SerializedName

/**
 * The user's preferred-location allowance: whether the feature applies and how many locations may
 * be saved.
 */
data class User(
    @SerializedName("isLocationIncludeExclude")
    val isLocationIncludeExclude: Boolean?,
    @SerializedName("maxPreferredLocations")
    val maxPreferredLocations: Int?
)
