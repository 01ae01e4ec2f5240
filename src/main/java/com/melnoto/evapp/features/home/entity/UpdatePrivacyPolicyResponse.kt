/*
 * Reply to the privacy policy update, holding only the status entries.
 */
package com.melnoto.evapp.features.home.entity

import com.melnoto.evapp.apimodule.entity.StatusEntity
import com.google.gson.annotations.SerializedName

data class UpdatePrivacyPolicyResponse(
        @field:SerializedName("statusList")
        var statusList: List<StatusEntity>
)
