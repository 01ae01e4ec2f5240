package com.melnoto.evapp.features.registration.vehicleinfo.model

import android.os.Parcel
import android.os.Parcelable
import s6.b_2

data class ConnectorType(
    @b_2("connectorId")
    val connectorId: String,
    @b_2("type")
    val type: String,
    @b_2("connectorStandard")
    val connectorStandard: String,
) : Parcelable {
    /**
     * Reads must follow the same order as writeToParcel. A null read becomes "", so the non-null
     * fields always hold a value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is connectorId, type, connectorStandard. The Parcel constructor reads them back
     * in that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.connectorId)
        parcel.writeString(this.type)
        parcel.writeString(this.connectorStandard)
    }

    companion object CREATOR : Parcelable.Creator<ConnectorType> {
        override fun createFromParcel(parcel: Parcel): ConnectorType {
            return ConnectorType(parcel)
        }

        override fun newArray(size: Int): Array<ConnectorType?> {
            return arrayOfNulls(size)
        }
    }
}
