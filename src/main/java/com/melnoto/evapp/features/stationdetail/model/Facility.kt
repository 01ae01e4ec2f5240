/*
 * Holds one facility entry: a key, its display text and whether it is selected.
 */
package com.melnoto.evapp.features.stationdetail.model

data class Facility(
    val key: String,
    val selected: Boolean,
    val text: String
)
