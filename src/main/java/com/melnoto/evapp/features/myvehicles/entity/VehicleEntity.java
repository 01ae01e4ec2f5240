/*
 * Holds one vehicle's registration number, instance id, model, VIN, make, image and connector
 * list. Gson fills it from the JSON key named on each field, or it is built directly, and it
 * travels between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must use the same field order, and Android rebuilds instances through the nested CREATOR.
 * getCarName joins make and model into one display string.
 */
package com.melnoto.evapp.features.myvehicles.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.melnoto.evapp.features.registration.vehicleinfo.model.MyVehicleConnectorType;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class VehicleEntity implements Parcelable {
    /**
     * Android finds a public static field named CREATOR when it unparcels this class; the nested
     * class's private constructor makes this field its only instance.
     */
    public static final CREATOR CREATOR = new CREATOR();

    @SerializedName("vehicalRegistrationNumber")
    private final String vehicalRegistrationNumber;
    @SerializedName("instanceId")
    private final String instanceId;
    @SerializedName("model")
    private final String model;
    @SerializedName("vin")
    private final String vin;
    @SerializedName("make")
    private final String make;
    @SerializedName("image")
    private final String image;
    @SerializedName("connectors")
    private final List<MyVehicleConnectorType> connectors;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A null string comes back as
     * "", so a vehicle with a null image has image "" after a round trip.
     */
    public VehicleEntity(Parcel parcel) {
        String string = parcel.readString();
        this.vehicalRegistrationNumber = string == null ? "" : string;
        String string2 = parcel.readString();
        this.instanceId = string2 == null ? "" : string2;
        String string3 = parcel.readString();
        this.model = string3 == null ? "" : string3;
        String string4 = parcel.readString();
        this.vin = string4 == null ? "" : string4;
        String string5 = parcel.readString();
        this.make = string5 == null ? "" : string5;
        String string6 = parcel.readString();
        this.image = string6 == null ? "" : string6;
        // A list written as null reads back as null and is replaced here by an empty list, so
        // getConnectors never returns null on an unparcelled instance.
        ArrayList<MyVehicleConnectorType> createTypedArrayList = parcel.createTypedArrayList(MyVehicleConnectorType.CREATOR);
        this.connectors = createTypedArrayList == null ? new ArrayList<>() : createTypedArrayList;
    }

    /**
     * Stores the values unchecked, so unlike the Parcel path, null fields stay null.
     */
    public VehicleEntity(String vehicalRegistrationNumber, String instanceId, String model, String vin, String make, String image, List<MyVehicleConnectorType> connectors) {
        this.vehicalRegistrationNumber = vehicalRegistrationNumber;
        this.instanceId = instanceId;
        this.model = model;
        this.vin = vin;
        this.make = make;
        this.image = image;
        this.connectors = connectors;
    }

    /**
     * Joins make and model with one space and skips each when it is null or empty. Make "A" with
     * model "B" gives "A B". An empty make with model "B" gives " B", with a leading space. Both
     * empty give "".
     */
    public final String getCarName() {
        String make = this.make;
        String str = "";
        if (make == null || make.length() == 0) {
        } else {
            str = this.make;
        }
        String model = this.model;
        if (!(model == null || model.length() == 0)) {
            str = str + " " + this.model;
        }
        return str;
    }

    public final List<MyVehicleConnectorType> getConnectors() {
        return this.connectors;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getInstanceId() {
        return this.instanceId;
    }

    public final String getMake() {
        return this.make;
    }

    public final String getModel() {
        return this.model;
    }

    public final String getVehicalRegistrationNumber() {
        return this.vehicalRegistrationNumber;
    }

    public final String getVin() {
        return this.vin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.vehicalRegistrationNumber);
        parcel.writeString(this.instanceId);
        parcel.writeString(this.model);
        parcel.writeString(this.vin);
        parcel.writeString(this.make);
        parcel.writeString(this.image);
        // Must stay last, matching the read order in the Parcel constructor.
        parcel.writeTypedList(this.connectors);
    }

    public static final class CREATOR implements Parcelable.Creator<VehicleEntity> {
        private CREATOR() {
        }

        @Override
        public VehicleEntity createFromParcel(Parcel parcel) {
            return new VehicleEntity(parcel);
        }

        @Override
        public VehicleEntity[] newArray(int i) {
            return new VehicleEntity[i];
        }
    }
}
