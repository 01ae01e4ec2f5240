package com.melnoto.evapp.features.profilemanagement.entity

import com.melnoto.evapp.apimodule.entity.StatusEntity
import s6.b_2

/**
 * Holds only the status list and carries no user details, unlike UserProfileResponseEntity.
 */
data class VerifyEmailResponseEntity(
    @b_2("statusList") val statusList: List<StatusEntity>
)
