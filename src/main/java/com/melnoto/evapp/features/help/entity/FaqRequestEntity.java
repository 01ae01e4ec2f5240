package com.melnoto.evapp.features.help.entity;

import kotlin.jvm.internal.Intrinsics;

public final class FaqRequestEntity {
    private final String profileType;
    private final String profileid;
    private final String userid;

    /**
     * Only userid goes through Intrinsics.checkNotNullParameter. profileid and profileType are stored as given, with no call
     * on them.
     */
    public FaqRequestEntity(String userid, String profileid, String profileType) {
        Intrinsics.checkNotNullParameter(userid, "userid");
        this.userid = userid;
        this.profileid = profileid;
        this.profileType = profileType;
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
