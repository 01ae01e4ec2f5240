/*
 * Holds a user id, profile id and profile type as final values set once by the constructor and
 * read through plain getters.
 */
package com.melnoto.evapp.features.login.entity;

import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordRequestEntity {

  private final String userid;
  private final String profileid;
  private final String profileType;
  /**
   * A null userid or profileid makes construction fail with an exception before any field is set.
   */
  public ForgotPasswordRequestEntity(String userid, String profileid, String profileType) {
    Intrinsics.checkNotNullParameter(userid, "userid");
    Intrinsics.checkNotNullParameter(profileid, "profileid");
    this.userid = userid;
    this.profileid = profileid;
    // Unlike userid and profileid, profileType is not passed to Intrinsics.checkNotNullParameter.
    this.profileType = profileType;
  }

    public String getProfileType() {
        return profileType;
    }

    public String getProfileid() {
    return profileid;
  }
  public String getUserid() {
    return userid;
  }
}
