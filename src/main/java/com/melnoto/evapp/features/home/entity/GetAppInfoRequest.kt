/*
 * Request body reporting the app version, user and platform details.
 */
package com.melnoto.evapp.features.home.entity

import com.google.gson.annotations.SerializedName

/**
 * SerializedName pins each JSON key, so userId is always sent as "userid".
 */
data class GetAppInfoRequest (
    @SerializedName("appVersion")
    var appVersion: String,
    @SerializedName("userid")
    var userId: String,
    @SerializedName("platformInfo")
    var platformInfo: String,
    @SerializedName("versionInfo")
    var versionInfo: String
)
