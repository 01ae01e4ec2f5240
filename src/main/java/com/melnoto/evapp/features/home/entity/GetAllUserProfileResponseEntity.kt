/*
 * Carries the user's profile list with the response status entries.
 */
package com.melnoto.evapp.features.home.entity

import com.melnoto.evapp.apimodule.entity.StatusEntity

data class GetAllUserProfileResponseEntity(
    val profileList: List<Profile>,
    val statusList: List<StatusEntity>
)
