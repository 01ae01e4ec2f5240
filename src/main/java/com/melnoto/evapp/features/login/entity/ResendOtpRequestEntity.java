package com.melnoto.evapp.features.login.entity;

import q.d_2;

/**
 * Holds the single id needed to ask for a new OTP.
 */
public final class ResendOtpRequestEntity {

  private final String userid;
  public ResendOtpRequestEntity(String userid) {
    d_2.j(userid, "userid");
    this.userid = userid;
  }
  public String getUserid() {
    return userid;
  }
}
