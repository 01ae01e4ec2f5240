/*
 * Holds the user id, profile id and profile type of a preferred-location fetch as read-only values
 * that are set once in the constructor.
 */
package com.melnoto.evapp.features.preferredlocationlist.entity;

import kotlin.jvm.internal.Intrinsics;

public final class FetchPreferredLocationEntity {
    private final String userid;
    private final String profileid;
    private final String profileType;

    public final String getUserid() {
        return this.userid;
    }

    public final String getProfileid() {
        return this.profileid;
    }

    public final String getProfileType() {
        return this.profileType;
    }

    public FetchPreferredLocationEntity(String userid, String profileid, String profileType) {
        // Only userid is checked and throws when null; a null profileid or profileType is stored
        // as is.
        Intrinsics.checkNotNullParameter(userid, "userid");
        this.userid = userid;
        this.profileid = profileid;
        this.profileType = profileType;
    }
}
