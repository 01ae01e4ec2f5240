/*
 * Holds a reply with a list of NotificationDetails and a list of status entries, mapped by Gson
 * from the JSON keys notificationDetails and statusList.
 */
package com.melnoto.evapp.features.messaging.entity;

import com.melnoto.evapp.apimodule.entity.StatusEntity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

/**
 * Both lists pass through Intrinsics.checkNotNullParameter. The getters return the stored lists, not copies.
 */
public final class NotificationDetailsResponseEntity {

  @SerializedName("notificationDetails")
  private final List<NotificationDetails> notificationDetails;
  @SerializedName("statusList")
  private final List<StatusEntity> statusList;
  /**
   * The status list comes first here, the reverse of the field declaration order, so positional
   * callers must follow this order.
   */
  public NotificationDetailsResponseEntity(List<StatusEntity> statusList, List<NotificationDetails> notificationDetails) {
    Intrinsics.checkNotNullParameter(statusList, "statusList");
    Intrinsics.checkNotNullParameter(notificationDetails, "notificationDetails");
    this.statusList = statusList;
    this.notificationDetails = notificationDetails;
  }
  public List<NotificationDetails> getNotificationDetails() {
    return notificationDetails;
  }
  public List<StatusEntity> getStatusList() {
    return statusList;
  }
}
