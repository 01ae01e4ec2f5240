package com.melnoto.evapp.features.profilemanagement.entity

import s6.b_2

/**
 * isEmailVerified and isDefault are Strings, not Booleans. pinCode, cityName and organizationLogo
 * default to empty. The GST and address fields are var, so they can change after construction.
 */
data class UserDetails(
    @b_2("userid")
    val userId: String,
    @b_2("email")
    val email: String,
    @b_2("mobilenumber")
    val mobileNumber: String,
    @b_2("name")
    val name: String,
    @b_2("isEmailVerified")
    val isEmailVerified: String,
    @b_2("isDefault")
    val isDefault: String,
    @b_2("organizationName")
    val organizationName: String?,
    @b_2("gstinNumber")
    var gstinNumber: String?,
    @b_2("stateName")
    var stateName: String?,
    @b_2("pinCode")
    var pinCode: String? = "",
    @b_2("cityName")
    var cityName: String? = "",
    @b_2("organizationLogo")
    val organizationLogo: String? = ""
)
