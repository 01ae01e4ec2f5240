package com.melnoto.evapp.features.welvivia.entity

import s6.b_2

/**
 * Equality and hashing compare all six fields, so connectors differing only in status differ.
 */
data class Connectors(
        @b_2("standard")
        val standard: String,
        @b_2("connectorCode")
        val connectorCode: Int,
        @b_2("maxElectricPower")
        val maxElectricPower: String,
        @b_2("powerType")
        val powerType: String,
        @b_2("status")
        val status: String,
        @b_2("anchorTag")
        val anchorTag: Boolean,
)
