package com.melnoto.evapp.features.home.entity;

import q.d_2;

public final class LogoutRequestEntity {
    private final String deviceToken;
    private final String profileType;
    private final String profileid;
    private final String userid;

    /**
     * userid and profileid go through d_2.j, while profileType and deviceToken are stored
     * unchecked. All four parameters are Strings, so a swapped order compiles.
     */
    public LogoutRequestEntity(String userid, String profileid, String profileType, String deviceToken) {
        d_2.j(userid, "userid");
        d_2.j(profileid, "profileid");
        this.userid = userid;
        this.profileid = profileid;
        this.profileType = profileType;
        this.deviceToken = deviceToken;
    }

    public final String getDeviceToken() {
        return this.deviceToken;
    }

    public final String getProfileType() {
        return this.profileType;
    }

    public final String getProfileid() {
        return this.profileid;
    }

    public final String getUserid() {
        return this.userid;
    }
}
