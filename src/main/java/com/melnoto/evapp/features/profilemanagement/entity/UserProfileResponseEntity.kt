package com.melnoto.evapp.features.profilemanagement.entity

import com.melnoto.evapp.apimodule.entity.StatusEntity
import s6.b_2

/**
 * Both fields are non-nullable, so userDetails must be supplied. statusList may still be empty.
 */
data class UserProfileResponseEntity(
    @b_2("statusList") val statusList: List<StatusEntity>,
    @b_2("userDetails") val userDetails: UserDetails
)
