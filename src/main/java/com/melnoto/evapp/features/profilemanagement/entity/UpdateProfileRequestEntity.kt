/*
 * Profile update payload where email, name, userid and profileid are required, while gstinNumber,
 * stateName, pinCode and cityName may be null.
 */
package com.melnoto.evapp.features.profilemanagement.entity

data class UpdateProfileRequestEntity (

        val email :String,
        val name : String,
        val userid : String,
        val profileid : String,

        val gstinNumber :String?,
        val stateName : String?,
        val pinCode : String?,
        val cityName : String?




)
