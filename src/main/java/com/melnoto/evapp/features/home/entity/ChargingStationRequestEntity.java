/*
 * Bundles the user and profile identifiers with a search filter into one request object. The
 * filter is held by reference, so it is the same object the caller passed in.
 */
package com.melnoto.evapp.features.home.entity;

import kotlin.jvm.internal.Intrinsics;

/**
 * profileid is the only field with a setter; the others are fixed at construction. profileType is
 * the only argument not passed to Intrinsics.checkNotNullParameter.
 */
public final class ChargingStationRequestEntity {
    private final ChargingStationFilterEntity filter;
    private final String profileType;
    private String profileid;
    private final String userid;

    /**
     * Arguments are checked in the order userid, filter, profileid, so the first null among them
     * is the one reported.
     */
    public ChargingStationRequestEntity(String userid, ChargingStationFilterEntity filter, String profileid, String profileType) {
        Intrinsics.checkNotNullParameter(userid, "userid");
        Intrinsics.checkNotNullParameter(filter, "filter");
        Intrinsics.checkNotNullParameter(profileid, "profileid");
        this.userid = userid;
        this.filter = filter;
        this.profileid = profileid;
        this.profileType = profileType;
    }

    public final ChargingStationFilterEntity getFilter() {
        return this.filter;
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

    /**
     * Checked like the constructor's profileid, so the field stays non-null after any call.
     */
    public final void setProfileid(String profileid) {
        Intrinsics.checkNotNullParameter(profileid, "<set-?>");
        this.profileid = profileid;
    }
}
