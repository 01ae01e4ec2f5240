/*
 * Maps one usage row for a charger at a location, with its model, evse_code, location text and
 * usage totals, all as optional strings.
 */
package com.melnoto.evapp.features.stationdetail.model

import com.google.gson.annotations.SerializedName

data class StationWiseUsage(@SerializedName("model" )  val model: String?, @SerializedName("evse_code")  val evse_code: String?,
                            @SerializedName("location_description") val location_description: String?,
                            @SerializedName("totalUsage") val totalUsage: String?,
                            @SerializedName("days")
                             val days: String?,
                            @SerializedName("hours")
                             val hours: String?,
                            @SerializedName("location_code")
                             val location_code: String?)
