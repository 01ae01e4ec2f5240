/*
 * Gson model for one vehicle make: JSON "value" becomes name, alongside its models and an integer
 * id.
 */
package com.melnoto.evapp.features.registration.vehicleinfo.model

import java.util.ArrayList
import com.google.gson.annotations.SerializedName

data class Make(
    @SerializedName("value")
    val name: String,
    @SerializedName("models")
    val modelList: ArrayList<Model>,
    @SerializedName("id")
    val id: Int,
)
