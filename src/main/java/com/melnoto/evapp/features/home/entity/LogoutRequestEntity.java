package com.melnoto.evapp.features.home.entity;

import kotlin.jvm.internal.Intrinsics;

public final class LogoutRequestEntity {
    private final String deviceToken;
    private final String profileType;
    private final String profileid;
    private final String userid;

    /**
     * userid and profileid go through Intrinsics.checkNotNullParameter, while profileType and deviceToken are stored
     * unchecked. All four parameters are Strings, so a swapped order compiles.
     */
    public LogoutRequestEntity(String userid, String profileid, String profileType, String deviceToken) {
        Intrinsics.checkNotNullParameter(userid, "userid");
        Intrinsics.checkNotNullParameter(profileid, "profileid");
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
