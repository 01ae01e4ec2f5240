/*
 * Holds one connector entry, which Gson fills from the JSON keys connectorId, type and
 * connectorStandard, and which is passed between Android components as a Parcelable.
 */
package com.melnoto.evapp.features.registration.vehicleinfo.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ConnectorType(
    @SerializedName("connectorId")
    val connectorId: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("connectorStandard")
    val connectorStandard: String,
) : Parcelable {
    /**
     * Reads the three strings in the same order that writeToParcel writes them. A null read
     * becomes an empty string, so the non-null fields always hold a value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.connectorId)
        parcel.writeString(this.type)
        parcel.writeString(this.connectorStandard)
    }

    /**
     * Android finds this CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ConnectorType> {
        override fun createFromParcel(parcel: Parcel): ConnectorType {
            return ConnectorType(parcel)
        }

        override fun newArray(size: Int): Array<ConnectorType?> {
            return arrayOfNulls(size)
        }
    }
}
