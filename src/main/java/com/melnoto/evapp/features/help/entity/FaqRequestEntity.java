package com.melnoto.evapp.features.help.entity;

import q.d_2;

public final class FaqRequestEntity {
    private final String profileType;
    private final String profileid;
    private final String userid;

    /**
     * Only userid goes through d_2.j. profileid and profileType are stored as given, with no call
     * on them.
     */
    public FaqRequestEntity(String userid, String profileid, String profileType) {
        d_2.j(userid, "userid");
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
