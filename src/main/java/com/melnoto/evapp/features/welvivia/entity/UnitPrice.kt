package com.melnoto.evapp.features.welvivia.entity

import s6.b_2

/**
 * Shares Rate's shape; price is a Double, so expect floating-point rounding.
 */
data class UnitPrice(
    @b_2("unit")
    val unit: String,

    @b_2("price")
    val price: Double,

    @b_2("type")
    val type: String
)
