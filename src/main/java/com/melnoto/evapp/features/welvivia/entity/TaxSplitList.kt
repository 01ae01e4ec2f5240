/*
 * Holds a single taxValue and taxType pair, both Strings, under matching Gson keys.
 */
package com.melnoto.evapp.features.welvivia.entity

import com.google.gson.annotations.SerializedName

data class TaxSplitList(
    @SerializedName("taxValue")
    val taxValue: String,

    @SerializedName("taxType")
    val taxType: String
)
