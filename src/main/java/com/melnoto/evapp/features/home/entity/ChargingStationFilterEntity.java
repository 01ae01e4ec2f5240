/*
 * Holds charging-station search filters and carries them between Android components as a
 * Parcelable. The seven-argument constructor rejects null. The no-arg constructor fills every
 * field with "" or an empty list through the mask constructor. CREATOR rebuilds an instance
 * through the Parcel constructor. writeToParcel and that constructor must keep the same field
 * order, since a Parcel stores values by position, not by name.
 */
package com.melnoto.evapp.features.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class ChargingStationFilterEntity implements Parcelable {
    /**
     * Android looks up a static field named CREATOR to unparcel this type; this one is built
     * through the marker constructor with null.
     */
    public static final CREATOR CREATOR = new CREATOR(null);

    private final String radius;

    private final String connector_type;

    private final List<String> connector_standard;

    private final String availability;

    private final List<String> amenities;

    /**
     * Its SerializedName key "tariff_name" does not match the field name. The other fields carry no SerializedName key.
     */
    @SerializedName("tariff_name")
    private final List<String> discount;

    private final String free_chargers;

    public ChargingStationFilterEntity() {
        // 127 is 1+2+4+8+16+32+64, so all seven default bits are set and every field takes its
        // default: four empty strings and three new empty ArrayLists.
        this(null, null, null, null, null, null, null, 127, null);
    }

    /**
     * Reads string, string, list, string, list, list, string, matching writeToParcel. Any value
     * read back as null fails Intrinsics.checkNotNull and throws.
     */
    public ChargingStationFilterEntity(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String radius = parcel.readString();
        Intrinsics.checkNotNull(radius);
        String connectorType = parcel.readString();
        Intrinsics.checkNotNull(connectorType);
        // createStringArrayList builds a new ArrayList, so the restored lists are separate objects
        // from the sender's.
        ArrayList<String> connectorStandard = parcel.createStringArrayList();
        Intrinsics.checkNotNull(connectorStandard);
        String availability = parcel.readString();
        Intrinsics.checkNotNull(availability);
        ArrayList<String> amenities = parcel.createStringArrayList();
        Intrinsics.checkNotNull(amenities);
        ArrayList<String> discount = parcel.createStringArrayList();
        Intrinsics.checkNotNull(discount);
        String freeChargers = parcel.readString();
        Intrinsics.checkNotNull(freeChargers);
        this.radius = radius;
        this.connector_type = connectorType;
        this.connector_standard = connectorStandard;
        this.availability = availability;
        this.amenities = amenities;
        this.discount = discount;
        this.free_chargers = freeChargers;
    }

    public ChargingStationFilterEntity(String radius, String connector_type, List<String> connector_standard, String availability, List<String> amenities, List<String> discount, String free_chargers) {
        Intrinsics.checkNotNullParameter(radius, "radius");
        Intrinsics.checkNotNullParameter(connector_type, "connector_type");
        Intrinsics.checkNotNullParameter(connector_standard, "connector_standard");
        Intrinsics.checkNotNullParameter(availability, "availability");
        Intrinsics.checkNotNullParameter(amenities, "amenities");
        Intrinsics.checkNotNullParameter(discount, "discount");
        Intrinsics.checkNotNullParameter(free_chargers, "free_chargers");
        this.radius = radius;
        this.connector_type = connector_type;
        this.connector_standard = connector_standard;
        this.availability = availability;
        this.amenities = amenities;
        this.discount = discount;
        this.free_chargers = free_chargers;
    }

    /**
     * Each set bit in mask replaces one argument with its default, in parameter order from bit 1
     * for radius to bit 64 for free_chargers. Mask 5 (1+4) defaults radius and connector_standard
     * and keeps the rest. marker is never read; it only keeps this signature distinct.
     */
    public ChargingStationFilterEntity(String radius, String connectorType, List connectorStandard, String availability, List amenities, List discount, String freeChargers, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : radius, (mask & 2) != 0 ? "" : connectorType, (mask & 4) != 0 ? new ArrayList() : connectorStandard, (mask & 8) != 0 ? "" : availability, (mask & 16) != 0 ? new ArrayList() : amenities, (mask & 32) != 0 ? new ArrayList() : discount, (mask & 64) != 0 ? "" : freeChargers);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    public final List<String> getAmenities() {
        return this.amenities;
    }

    public final String getAvailability() {
        return this.availability;
    }

    public final List<String> getConnector_standard() {
        return this.connector_standard;
    }

    public final String getConnector_type() {
        return this.connector_type;
    }

    public final List<String> getDiscount() {
        return this.discount;
    }

    public final String getFree_chargers() {
        return this.free_chargers;
    }

    public final String getRadius() {
        return this.radius;
    }

    /**
     * The order here fixes the read order in the Parcel constructor; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.radius);
        parcel.writeString(this.connector_type);
        parcel.writeStringList(this.connector_standard);
        parcel.writeString(this.availability);
        parcel.writeStringList(this.amenities);
        parcel.writeStringList(this.discount);
        parcel.writeString(this.free_chargers);
    }

    public static final class CREATOR implements Parcelable.Creator<ChargingStationFilterEntity> {
        /**
         * Private, so callers outside this class create instances only through the marker
         * constructor.
         */
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override // android.os.Parcelable.Creator
        public ChargingStationFilterEntity createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new ChargingStationFilterEntity(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ChargingStationFilterEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
            return new ChargingStationFilterEntity[size];
        }
    }

}
