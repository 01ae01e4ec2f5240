package com.melnoto.evapp.features.home.entity;

import kotlin.jvm.internal.Intrinsics;

public final class GetAllUserProfileRequestEntity {
    private final String userid;

    /**
     * userid goes through Intrinsics.checkNotNullParameter before storage, and the field is final.
     */
    public GetAllUserProfileRequestEntity(String userid) {
        Intrinsics.checkNotNullParameter(userid, "userid");
        this.userid = userid;
    }

    public final String getUserid() {
        return this.userid;
    }
}
