/*
 * Wraps one user id; unlike the login entities, it does not reject null.
 */
package com.melnoto.evapp.features.messaging.entity;

public final class NotificationDetailsRequestEntity {

  private final String userid;
  public NotificationDetailsRequestEntity(String userid) {
    this.userid = userid;
  }
  public String getUserid() {
    return userid;
  }
}
