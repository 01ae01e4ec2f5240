/*
 * Holds the four strings of a station detail request. Gson writes each field under its
 * SerializedName key, so those keys and not the field names make up the JSON. All fields are final
 * and set once.
 */
package com.melnoto.evapp.features.stationdetail.model;

import com.google.gson.annotations.SerializedName;

public final class StationDetailRequestEntity {

    @SerializedName("userid")
    private final String userid;

    @SerializedName("locationid")
    private final String locationid;

    @SerializedName("profileid")
    private final String profileId;

    @SerializedName("profileType")
    private final String profileType;

    /**
     * Arguments run user, location, profile, profile type, which is the order the station detail
     * activity passes them in.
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
