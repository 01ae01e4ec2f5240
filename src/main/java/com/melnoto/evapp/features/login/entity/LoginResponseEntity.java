package com.melnoto.evapp.features.login.entity;

import com.melnoto.evapp.apimodule.entity.StatusEntity;

import java.util.List;

import q.d_2;

import s6.b_2;

/**
 * Immutable login result; every field is final and assigned once in the constructor, and each
 * annotation value matches its field name.
 */
public final class LoginResponseEntity {

  @b_2("accesstoken")
  private final String accesstoken;
  @b_2("statusList")
  private final List<StatusEntity> statusList;
  @b_2("userType")
  private final String userType;
  @b_2("userid")
  private final String userid;
  @b_2("userstatus")
  private final String userstatus;
  @b_2("isAnchorUser")
  private final String isAnchorUser;

  public LoginResponseEntity(List<StatusEntity> statusList, String userid, String userstatus, String accesstoken,
                             String userType, String isAnchorUser) {
    d_2.j(statusList, "statusList");
    d_2.j(userid, "userid");
    d_2.j(userstatus, "userstatus");
    d_2.j(accesstoken, "accesstoken");
    d_2.j(userType, "userType");
    this.statusList = statusList;
    this.userid = userid;
    this.userstatus = userstatus;
    this.accesstoken = accesstoken;
    this.userType = userType;
    // isAnchorUser is the only field not passed to d_2.j, and it is held as a String, not a
    // boolean.
    this.isAnchorUser = isAnchorUser;
  }

  public String getAccesstoken() {
    return accesstoken;
  }

  /**
   * Returns the stored list itself, so changes made by a caller are visible to every other holder
   * of this object.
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

  /**
   * Despite the is- prefix, this returns the raw String value.
   */
  public String isAnchorUser() {
        return isAnchorUser;
    }
}
