/*
 * Badge fields are all mutable and nullable, so any may be absent.
 */
package com.melnoto.evapp.features.home.entity

data class BadgeDetails(
     var badgeID: String?,
     var badgeName: String?,
     var description: String?,
     var remarks: String?,
     var status: String?
)
