package com.melnoto.evapp.features.home.entity

import com.melnoto.evapp.apimodule.entity.StatusEntity
import json.JsonName

/**
 * Carries only the status list, with no other payload from the update.
 */
data class UpdatePrivacyPolicyResponse(
        @field:JsonName("statusList")
        var statusList: List<StatusEntity>
)
