/*
 * Carries the four string values for removing a preferred location, fixed at construction and with
 * no setters.
 */
package com.melnoto.evapp.features.preferredlocationlist.entity;

import app.validation.ArgChecks;

public final class RemovePreferredLocationEntity {
    private final String preferredLocationType;
    private final String userid;
    private final String profileid;
    private final String profileType;

    public final String getPreferredLocationType() {
        return this.preferredLocationType;
    }

    public final String getUserid() {
        return this.userid;
    }

    public final String getProfileid() {
        return this.profileid;
    }

    public final String getProfileType() {
        return this.profileType;
    }

    public RemovePreferredLocationEntity(String preferredLocationType, String userid, String profileid,
                                         String profileType) {
        // Three values and their names go to ArgChecks.checkPairs before any field is set;
        // profileType is not passed to it and is assigned as given.
        ArgChecks.checkPairs(preferredLocationType, "preferredLocationType", userid, "userid", profileid, "profileid");
        this.preferredLocationType = preferredLocationType;
        this.userid = userid;
        this.profileid = profileid;
        this.profileType = profileType;
    }
}
