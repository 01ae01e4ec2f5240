/*
 * Pairs a numeric price with a text unit; both are required.
 */
package com.melnoto.evapp.features.stationdetail.model

data class RateX(
    val price: Double,
    val unit: String
)
