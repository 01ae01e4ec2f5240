/*
 * Parcelable pair of a nullable connector id and type, passed between Android components, with no
 * connector standard.
 */
package com.melnoto.evapp.features.registration.vehicleinfo.model

import android.os.Parcel
import android.os.Parcelable

data class MyVehicleConnectorType(
    val connectorId: String?,
    val type: String?,
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them. A null string read back becomes an
     * empty string, so a null does not survive a round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(connectorId)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyVehicleConnectorType> {
        override fun createFromParcel(parcel: Parcel): MyVehicleConnectorType {
            return MyVehicleConnectorType(parcel)
        }

        override fun newArray(size: Int): Array<MyVehicleConnectorType?> {
            return arrayOfNulls(size)
        }
    }
}
