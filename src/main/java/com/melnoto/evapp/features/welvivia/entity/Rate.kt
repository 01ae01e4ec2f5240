package com.melnoto.evapp.features.welvivia.entity

import s6.b_2

/**
 * Same fields and b_2 keys as UnitPrice, yet a separate type.
 */
data class Rate(
    @b_2("unit")
    val unit: String,

    @b_2("price")
    val price: Double,

    @b_2("type")
    val type: String
)
