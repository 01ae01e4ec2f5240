/*
 * Request body carrying only the user id, sent under the JSON key userid.
 */
package com.melnoto.evapp.features.home.entity

import com.google.gson.annotations.SerializedName

data class UpdatePrivacyPolicyRequest(
        @field:SerializedName("userid")
        var userId: String
)
