package com.melnoto.evapp.features.stationdetail.model;

import s6.b_2;

public final class StationDetailRequestEntity {

    @b_2("userid")
    private final String userid;

    @b_2("locationid")
    private final String locationid;

    @b_2("profileid")
    private final String profileId;

    @b_2("profileType")
    private final String profileType;

    /**
     * All four parameters are Strings in the order userid, locationid, profileId, profileType.
     * Swapping two of them still compiles, so check the order at call sites.
     */
    public StationDetailRequestEntity(String userid, String locationid, String profileId, String profileType) {
        this.userid = userid;
        this.locationid = locationid;
        this.profileId = profileId;
        this.profileType = profileType;
    }


    public final String getLocationid() {
        return locationid;
    }

    public final String getProfileId() {
        return profileId;
    }

    public final String getProfileType() {
        return profileType;
    }

    public final String getUserid() {
        return userid;
    }

}
