package com.melnoto.evapp.features.home.entity

import json.JsonName

/**
 * The property is userId but is serialised under the lowercase key userid.
 */
data class UpdatePrivacyPolicyRequest(
        @field:JsonName("userid")
        var userId: String
)
