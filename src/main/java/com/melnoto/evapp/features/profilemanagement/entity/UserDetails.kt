/*
 * Holds one user's profile record; Gson maps JSON keys such as userid and mobilenumber onto
 * camel-case properties.
 */
package com.melnoto.evapp.features.profilemanagement.entity

import com.google.gson.annotations.SerializedName

/**
 * isEmailVerified and isDefault are kept as strings, not booleans; gstinNumber, stateName, pinCode
 * and cityName are var, so they can be changed after parsing.
 */
data class UserDetails(
    @SerializedName("userid")
    val userId: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("mobilenumber")
    val mobileNumber: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("isEmailVerified")
    val isEmailVerified: String,
    @SerializedName("isDefault")
    val isDefault: String,
    @SerializedName("organizationName")
    val organizationName: String?,
    @SerializedName("gstinNumber")
    var gstinNumber: String?,
    @SerializedName("stateName")
    var stateName: String?,
    @SerializedName("pinCode")
    var pinCode: String? = "",
    @SerializedName("cityName")
    var cityName: String? = "",
    @SerializedName("organizationLogo")
    val organizationLogo: String? = ""
)
