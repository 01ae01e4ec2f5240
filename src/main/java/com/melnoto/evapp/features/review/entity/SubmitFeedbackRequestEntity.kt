/*
 * Request fields for submitting feedback on a booking, with a rating and comments sent as byte
 * arrays.
 */
package com.melnoto.evapp.features.review.entity

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, with a default of an empty string, an empty list or zero, and comments
 * go under the JSON key byteComments.
 */
data class SubmitFeedbackRequestEntity(
    @SerializedName("bookingId")
    var bookingId: String?="",
    @SerializedName("byteComments")
    var comments: List<ByteArray>?=  ArrayList(),
    @SerializedName("connectorId")
    var connectorId: String?="",
    @SerializedName("evseId")
    var evseId: String?="",
    @SerializedName("interactionId")
    var interactionId: String?="",
    @SerializedName("locationId")
    var locationId: String?="",
    @SerializedName("moduleName")
    var moduleName: String?="",
    @SerializedName("profileType")
    var profileType: String?="",
    @SerializedName("profileid")
    var profileid: String?="",
    @SerializedName("rating")
    var rating: Int?=0,
    @SerializedName("userid")
    var userid: String?="",
)
