/*
 * Holds the extra data attached to a notification, read from the JSON keys in SerializedName;
 * every field may be null.
 */
package com.melnoto.evapp.features.messaging.entity

import com.google.gson.annotations.SerializedName

data class Datamap (
    @SerializedName("connectorId")  var connectorId: String?,
    @SerializedName("evseId")  var evseId: String?,
    @SerializedName("page")  var page: String?,
    @SerializedName("userGroupList") var userGroupList: String?,
)
