package com.melnoto.evapp.features.registration.vehicleinfo.model

import java.util.ArrayList
import s6.b_2

/**
 * The key "value" fills name. Here id is an Int, unlike Model.id.
 */
data class Make(
    @b_2("value")
    val name: String,
    @b_2("models")
    val modelList: ArrayList<Model>,
    @b_2("id")
    val id: Int,
)
