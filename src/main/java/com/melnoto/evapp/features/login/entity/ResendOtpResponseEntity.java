package com.melnoto.evapp.features.login.entity;

import com.melnoto.evapp.apimodule.entity.StatusEntity;

import java.util.List;

import q.d_2;

import s6.b_2;

/**
 * Both fields go through d_2.j before they are stored.
 */
public final class ResendOtpResponseEntity {

  @b_2("statusList")
  private final List<StatusEntity> statusList;
  @b_2("otp")
  private final String otp;
  public ResendOtpResponseEntity(List<StatusEntity> statusList, String otp) {
    d_2.j(statusList, "statusList");
    d_2.j(otp, "otp");
    this.statusList = statusList;
    // A String keeps any leading zeros in the code, which a numeric type would drop.
    this.otp = otp;
  }

  public String getOtp() {
    return otp;
  }

  public List<StatusEntity> getStatusList() {
    return statusList;
  }

}
