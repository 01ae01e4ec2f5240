/*
 * Gson model for one discount entry: the annotated properties map to JSON keys of the same name,
 * and every property has a default. The last four fields are marked transient, so default Gson
 * settings neither read nor write them. They hold values the app fills in locally, such as
 * connectorCode.
 */
package com.melnoto.evapp.features.charger.entity.getconnectordetails

import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * so a key missing from the JSON keeps its default value here.
 */
data class DiscountItem(

    @field:SerializedName("componentId")
    var componentId: String? = "",

    @field:SerializedName("discountPercentage")
    var discountPercentage: Double? = 0.0,

    @field:SerializedName("prodId")
    var prodId: String? = "",

    @field:SerializedName("prodType")
    var prodType: String? = "",

    @field:SerializedName("trasAction")
    var trasAction: String? = "",

    @field:SerializedName("type")
    var type: String? = "",

    @field:SerializedName("userGroup")
    var userGroup: String? = "",

    @field:SerializedName("discountLabel")
    var discountLabel: String? = "",

    @Transient
    var connectorCode: String = "",

    @Transient
    var tariffType: String? = "",

    @Transient
    var localDiscountFlag: Boolean? = false,

    @Transient
    var localDiscountType: String? = ""
)
