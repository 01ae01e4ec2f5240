package com.melnoto.evapp.features.messaging.entity;

import com.melnoto.evapp.apimodule.entity.StatusEntity;

import java.util.List;

import q.d_2;

import s6.b_2;

/**
 * Both lists pass through d_2.j. The getters return the stored lists, not copies.
 */
public final class NotificationDetailsResponseEntity {

  @b_2("notificationDetails")
  private final List<NotificationDetails> notificationDetails;
  @b_2("statusList")
  private final List<StatusEntity> statusList;
  public NotificationDetailsResponseEntity(List<StatusEntity> statusList, List<NotificationDetails> notificationDetails) {
    d_2.j(statusList, "statusList");
    d_2.j(notificationDetails, "notificationDetails");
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
