/*
 * Wraps a single user id; construction fails with an exception when userid is null.
 */
package com.melnoto.evapp.features.login.entity;

import kotlin.jvm.internal.Intrinsics;

public final class ResendOtpRequestEntity {

  private final String userid;
  public ResendOtpRequestEntity(String userid) {
    Intrinsics.checkNotNullParameter(userid, "userid");
    this.userid = userid;
  }
  public String getUserid() {
    return userid;
  }
}
