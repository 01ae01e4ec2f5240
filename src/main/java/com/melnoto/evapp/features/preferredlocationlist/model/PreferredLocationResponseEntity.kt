/*
 * Response body pairing status entries with the returned PreferredLocation items.
 */
package com.melnoto.evapp.features.preferredlocationlist.model

import com.melnoto.evapp.apimodule.entity.StatusEntity
import com.google.gson.annotations.SerializedName

data class PreferredLocationResponseEntity(
    @SerializedName("statusList")
    var statusList: List<StatusEntity>,
    @SerializedName("preferredLocationList")
    var vehicalList: List<PreferredLocation>

)
