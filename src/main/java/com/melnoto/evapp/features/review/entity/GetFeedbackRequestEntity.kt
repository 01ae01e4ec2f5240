/*
 * Request body with three nullable strings, each mapped to its JSON key and defaulting to an empty
 * string.
 */
package com.melnoto.evapp.features.review.entity

import com.google.gson.annotations.SerializedName

data class GetFeedbackRequestEntity(

    @SerializedName("profileType")
    var profileType: String? = "",

    @SerializedName("profileid")
    var profileid: String? = "",

    @SerializedName("userid")
    var userid: String? = ""

)
