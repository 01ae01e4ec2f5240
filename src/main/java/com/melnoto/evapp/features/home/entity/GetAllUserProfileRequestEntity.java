package com.melnoto.evapp.features.home.entity;

import q.d_2;

public final class GetAllUserProfileRequestEntity {
    private final String userid;

    /**
     * userid goes through d_2.j before storage, and the field is final.
     */
    public GetAllUserProfileRequestEntity(String userid) {
        d_2.j(userid, "userid");
        this.userid = userid;
    }

    public final String getUserid() {
        return this.userid;
    }
}
