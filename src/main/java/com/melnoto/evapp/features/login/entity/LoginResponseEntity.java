/*
 * Holds the fields of a login reply: an access token, a status list, user id, user type, user
 * status and an anchor-user marker. The @SerializedName keys tie each field to its JSON name for
 * Gson, and the constructor rejects null for every value except the anchor marker.
 */
package com.melnoto.evapp.features.login.entity;

import com.melnoto.evapp.apimodule.entity.StatusEntity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class LoginResponseEntity {

  @SerializedName("accesstoken")
  private final String accesstoken;
  @SerializedName("statusList")
  private final List<StatusEntity> statusList;
  @SerializedName("userType")
  private final String userType;
  @SerializedName("userid")
  private final String userid;
  @SerializedName("userstatus")
  private final String userstatus;
  @SerializedName("isAnchorUser")
  private final String isAnchorUser;

  /**
   * The parameter order differs from the field order, so positional callers must pass statusList,
   * userid, userstatus, accesstoken, userType, isAnchorUser in that sequence.
   */
  public LoginResponseEntity(List<StatusEntity> statusList, String userid, String userstatus, String accesstoken,
                             String userType, String isAnchorUser) {
    Intrinsics.checkNotNullParameter(statusList, "statusList");
    Intrinsics.checkNotNullParameter(userid, "userid");
    Intrinsics.checkNotNullParameter(userstatus, "userstatus");
    Intrinsics.checkNotNullParameter(accesstoken, "accesstoken");
    Intrinsics.checkNotNullParameter(userType, "userType");
    this.statusList = statusList;
    this.userid = userid;
    this.userstatus = userstatus;
    this.accesstoken = accesstoken;
    this.userType = userType;
    // isAnchorUser is the only field not passed to Intrinsics.checkNotNullParameter, and it is held as a String, not a
    // boolean.
    this.isAnchorUser = isAnchorUser;
  }

  public String getAccesstoken() {
    return accesstoken;
  }

  /**
   * Returns the stored list itself, not a copy, so changes made through it are seen by every
   * holder of this object.
   */
  public List<StatusEntity> getStatusList() {
    return statusList;
  }

  public String getUserType() {
    return userType;
  }

  public String getUserid() {
    return userid;
  }

  public String getUserstatus() {
    return userstatus;
  }

  public String isAnchorUser() {
        return isAnchorUser;
    }
}
