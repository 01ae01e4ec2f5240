/*
 * Request body for fetching GST details, with user and profile ids, profile type, state and
 * transaction amount, all as nullable strings.
 */
package com.melnoto.evapp.features.paymentmethods.entity

import com.google.gson.annotations.SerializedName

/**
 * SerializedName fixes the JSON keys, so userId and profileId are written as lowercase userid and
 * profileid.
 */
data class FetchGstDetailsRequestEntity(
    @field:SerializedName("userid")
    val userId :  String?,
    @field:SerializedName("profileid")
    val profileId :  String?,
    @field:SerializedName("profileType")
    val profileType : String?,
    @field:SerializedName("state")
    val state : String?,
    @field:SerializedName("transactionAmount")
    val transactionAmount :  String?)
