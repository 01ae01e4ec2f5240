/*
 * Profile request payload where userid and profileType may be null and the other fields are
 * required.
 */
package com.melnoto.evapp.features.profilemanagement.entity

data class GetProfileRequestEntity(

        val userid : String?,
        val app_version : String,
        val profileid : String,
        val profileType: String?
)
