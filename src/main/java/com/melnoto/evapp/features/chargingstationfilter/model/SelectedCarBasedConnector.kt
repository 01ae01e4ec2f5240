/*
 * Holds a nullable connector type and list key and makes them Parcelable by hand, writing and
 * reading both strings in one fixed order.
 */
package com.melnoto.evapp.features.chargingstationfilter.model

import android.os.Parcel
import android.os.Parcelable

data class SelectedCarBasedConnector(
    var connectorType: String?,
    var connectorListKey: String?
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes, so reordering either side would swap the two
     * values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(connectorType)
        parcel.writeString(connectorListKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR when it rebuilds instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SelectedCarBasedConnector> {
        override fun createFromParcel(parcel: Parcel): SelectedCarBasedConnector {
            return SelectedCarBasedConnector(parcel)
        }

        override fun newArray(size: Int): Array<SelectedCarBasedConnector?> {
            return arrayOfNulls(size)
        }
    }
}
