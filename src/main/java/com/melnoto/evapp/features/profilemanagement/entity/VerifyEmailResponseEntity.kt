/*
 * Holds only the reply's statusList, a list of shared StatusEntity items, with nothing else
 * parsed.
 */
package com.melnoto.evapp.features.profilemanagement.entity

import com.melnoto.evapp.apimodule.entity.StatusEntity
import com.google.gson.annotations.SerializedName

data class VerifyEmailResponseEntity(
    @SerializedName("statusList") val statusList: List<StatusEntity>
)
