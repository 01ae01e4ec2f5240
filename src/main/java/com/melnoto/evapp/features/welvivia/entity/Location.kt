package com.melnoto.evapp.features.welvivia.entity

import s6.b_2

/**
 * evseCount is a String, unlike the Int connectorCount in Evses; evses is a mutable ArrayList.
 */
data class Location(
    @b_2("locationDisplayText")
    val locationDisplayText: String,

    @b_2("address")
    val address: Address,

    @b_2("evses")
    val evses: ArrayList<Evses>,

    @b_2("name")
    val name: String,

    @b_2("evseCount")
    val evseCount: String,

    @b_2("locationCode")
    val locationCode: String,

    @b_2("type")
    val type: String,

    @b_2("status")
    val status: String
)
