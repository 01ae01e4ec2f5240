/*
 * Holds a resend-OTP reply: a list of status entries and the OTP string, mapped from the JSON keys
 * statusList and otp through Gson's @SerializedName.
 */
package com.melnoto.evapp.features.login.entity;

import com.melnoto.evapp.apimodule.entity.StatusEntity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

/**
 * Both fields go through Intrinsics.checkNotNullParameter before they are stored.
 */
public final class ResendOtpResponseEntity {

  @SerializedName("statusList")
  private final List<StatusEntity> statusList;
  @SerializedName("otp")
  private final String otp;
  public ResendOtpResponseEntity(List<StatusEntity> statusList, String otp) {
    Intrinsics.checkNotNullParameter(statusList, "statusList");
    Intrinsics.checkNotNullParameter(otp, "otp");
    this.statusList = statusList;
    this.otp = otp;
  }

  public String getOtp() {
    return otp;
  }

  /**
   * Returns the stored list, not a copy, so callers share it with this object.
   */
  public List<StatusEntity> getStatusList() {
    return statusList;
  }

}
