/*
 * Makes a charging station a map cluster item by turning its coordinates into the LatLng the
 * clustering library reads.
 */
package com.melnoto.evapp.features.home.entity

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

data class ChargingStation(
    var coordinates: Coordinates,
    val id: String,
    var station_code:String,
    var station_name: String,
    val station_status:String,
    val connector_count: String,
    var state:String?,
    var limitedAccessCharger:Boolean?,
    @Transient var  clusterLevel: Int = -1
):ClusterItem{
    override fun getPosition(): LatLng
    {
        return LatLng(coordinates.latitude.toDouble(),coordinates.longitude.toDouble())
    }

    override fun getTitle(): String
    {
        // Title and snippet return fixed text that is the same for every station.
        return "title"
    }

    override fun getSnippet(): String
    {
        return "snippet"
    }

}
