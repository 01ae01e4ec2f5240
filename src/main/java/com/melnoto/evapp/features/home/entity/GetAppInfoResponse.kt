/*
 * Holds the app info response, with Gson binding each JSON key named by @SerializedName onto the
 * matching property.
 */
package com.melnoto.evapp.features.home.entity

import com.google.gson.annotations.SerializedName
import com.melnoto.evapp.apimodule.entity.StatusEntity

/**
 * isPolicyUpdated arrives as text, not as a Boolean.
 */
data class GetAppInfoResponse(
    @SerializedName("statusList")
    var statusList: List<StatusEntity>,

    @SerializedName("callCenterNo")
    var callCenterNo: String,

    @SerializedName("supportEmail")
    var supportEmail: String,

    @SerializedName("isPolicyUpdated")

    var isPolicyUpdated: String,
)
