package com.melnoto.evapp.features.home.entity;

public final class GetAllActiveBookingsRequestEntity {
    private final String profileType;

    private final String profileid;

    private final String userid;

    /**
     * No argument here goes through Intrinsics.checkNotNullParameter, unlike the other request classes. All three are stored
     * as given, null included.
     */
    public GetAllActiveBookingsRequestEntity(String userid, String profileid, String profileType) {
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
