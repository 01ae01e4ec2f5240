/*
 * Carries a location's opening hours and moves them across an Android Parcel. writeToParcel and
 * CREATOR must keep the same field order: hour count, then each RegularHour, then the 24/7 flag as
 * an int, then type.
 */
package com.melnoto.evapp.features.stationdetail.model

import android.os.Parcel
import android.os.Parcelable

data class OpeningTimes(
    val regularHours: List<RegularHour>,
    val twentyfourseven: Boolean,
    val type: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count is written first so createFromParcel knows how many RegularHour records to
        // read back; two hours write 2 followed by both records.
        parcel.writeInt(regularHours.size)
        for (regRegularHour in regularHours) {
            regRegularHour.writeToParcel(parcel, flags)
        }
        // The flag is stored as 1 or 0, and reading treats any nonzero int as true.
        parcel.writeInt(if (twentyfourseven) 1 else 0)
        parcel.writeString(type)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OpeningTimes> =
            object : Parcelable.Creator<OpeningTimes> {
                override fun createFromParcel(parcel: Parcel): OpeningTimes {
                    val regularHourSize = parcel.readInt()
                    val regularHourList: ArrayList<RegularHour> = ArrayList<RegularHour>(regularHourSize)
                    for (i in 0..<regularHourSize) {
                        regularHourList.add(RegularHour.CREATOR.createFromParcel(parcel))
                    }
                    val twentyfourseven = parcel.readInt() != 0
                    val type = parcel.readString()
                    // If the parcel holds a null type, this throws a NullPointerException, because
                    // the constructor requires a non-null String.
                    return OpeningTimes(regularHourList, twentyfourseven, type!!)
                }

                override fun newArray(size: Int): Array<OpeningTimes?> {
                    return arrayOfNulls<OpeningTimes>(size)
                }
            }
    }
}
