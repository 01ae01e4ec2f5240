/*
 * Mutable holder for a badge's title and description, both nullable.
 */
package com.melnoto.evapp.features.profilemanagement.entity

data class UserBadge (

        var title :String?,
        var desc : String?

)
