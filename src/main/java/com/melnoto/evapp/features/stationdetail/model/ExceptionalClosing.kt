/*
 * Holds one closing period as begin and end strings, written to and read from a Parcel by hand.
 */
package com.melnoto.evapp.features.stationdetail.model

import android.os.Parcel
import android.os.Parcelable

data class ExceptionalClosing (
    val periodBegin: String,
    val periodEnd: String
): Parcelable {

    /**
     * The write order must match the read order in createFromParcel: begin first, then end.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(periodBegin)
        parcel.writeString(periodEnd)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExceptionalClosing> {
        override fun createFromParcel(parcel: Parcel): ExceptionalClosing {
            // Reading a null string from the parcel throws here.
            return ExceptionalClosing(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ExceptionalClosing?> {
            return arrayOfNulls(size)
        }
    }
}
