/*
 * Request body for pricing several EVSEs at once: user, profile and group context plus the list of
 * EVSEs to estimate, written by Gson under the annotated keys. All fields are final and set once.
 * Only evses is checked for null, so every other value may be null.
 */
package com.melnoto.evapp.features.charger.entity.getconnectordetails;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class BulkEstimationPriceRequestEntity {
    /**
     * The JSON keys userid and profileid are all lower-case, unlike the Java field names and
     * camel-case keys such as profileType.
     */
    @SerializedName("userid")
    private final String userId;
    @SerializedName("profileid")
    private final String profileId;
    @SerializedName("profileType")
    private final String profileType;
    @SerializedName("userGroupList")
    private final List<String> userGroupList;
    /**
     * The tax flag travels as a string, not a boolean, so its text is sent exactly as the caller
     * supplies it.
     */
    @SerializedName("isTaxable")
    private final String isTaxable;
    @SerializedName("locationType")
    private final String locationType;
    @SerializedName("evses")
    private final ArrayList<EvseForBulkEstimation> evses;

    public BulkEstimationPriceRequestEntity(String userId, String profileId, String profileType, List<String> userGroupList, String isTaxable, String locationType, ArrayList<EvseForBulkEstimation> evses) {
        Intrinsics.checkNotNullParameter(evses, "evses");
        this.userId = userId;
        this.profileId = profileId;
        this.profileType = profileType;
        this.userGroupList = userGroupList;
        this.isTaxable = isTaxable;
        this.locationType = locationType;
        this.evses = evses;
    }

    /**
     * Returns the same list object the constructor stored, so changes made through it appear when
     * this request is later serialized.
     */
    public final ArrayList<EvseForBulkEstimation> getEvses() {
        return this.evses;
    }

    public final String getLocationType() {
        return this.locationType;
    }

    public final String getProfileId() {
        return this.profileId;
    }

    public final String getProfileType() {
        return this.profileType;
    }

    public final List<String> getUserGroupList() {
        return this.userGroupList;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String isTaxable() {
        return this.isTaxable;
    }
}
