/*
 * Describes one notification with no SerializedName annotations, so JSON keys must match the
 * property names; only readReceipt is non-null.
 */
package com.melnoto.evapp.features.messaging.entity

data class NotificationDetails(
    val id: String?,
    val userId: String?,
    val notificationMessage: String?,
    val readReceipt: Boolean,
    val createdDate: String?,
    val title:String?,
    val page:String?,
    val dataMap: Datamap?,
    val imageUrl:String?
)
