/*
 * Pairs a reply's status list, made of shared StatusEntity items, with exactly one UserDetails
 * record.
 */
package com.melnoto.evapp.features.profilemanagement.entity

import com.melnoto.evapp.apimodule.entity.StatusEntity
import com.google.gson.annotations.SerializedName

data class UserProfileResponseEntity(
    @SerializedName("statusList") val statusList: List<StatusEntity>,
    @SerializedName("userDetails") val userDetails: UserDetails
)
