/*
 * Slimmer reply for the overview request: it reads the same StationDetails key into Response
 * entries, plus a status list.
 */
package com.melnoto.evapp.features.stationdetail.model

import com.melnoto.evapp.apimodule.entity.StatusEntity
import com.google.gson.annotations.SerializedName

data class StationOverviewDetailsResponse(@SerializedName("StationDetails")val response: List<Response>,
                                          val statusList: List<StatusEntity>)
