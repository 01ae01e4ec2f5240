/*
 * Pairs a Google Maps LatLng target with a float zoom level.
 */
package com.melnoto.evapp.features.home.entity

import com.google.android.gms.maps.model.LatLng

data class MapPosition(
    var target: LatLng,
    var zoom: Float,
)
