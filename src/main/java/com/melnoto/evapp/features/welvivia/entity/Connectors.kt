/*
 * Holds one connector record that Gson builds from JSON, binding each property to the JSON key of
 * the same name.
 */
package com.melnoto.evapp.features.welvivia.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson fills properties reflectively, so a JSON key that is absent can leave a non-null property
 * null at runtime.
 */
data class Connectors(
        @SerializedName("standard")
        val standard: String,
        @SerializedName("connectorCode")
        val connectorCode: Int,
        @SerializedName("maxElectricPower")
        val maxElectricPower: String,
        @SerializedName("powerType")
        val powerType: String,
        @SerializedName("status")
        val status: String,
        @SerializedName("anchorTag")
        val anchorTag: Boolean,
)
