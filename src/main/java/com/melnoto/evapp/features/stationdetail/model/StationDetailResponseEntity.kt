/*
 * Gson-mapped reply of the station detail request, pairing station entries with a status list, an
 * optional charger status and optional admin booking details.
 */
package com.melnoto.evapp.features.stationdetail.model

import com.melnoto.evapp.apimodule.entity.StatusEntity
import com.google.gson.annotations.SerializedName

data class StationDetailResponseEntity(@SerializedName("StationDetails")val stationDetails: List<Response>,
                                       val statusList: List<StatusEntity>,
                                       @SerializedName("ChargerStatus") val chargerStatus: ChargerStatus?,
                                       @SerializedName("adminBookingDetails") val adminBookingDetails: List<AdminBookingDetails>?
                                       )
