package com.melnoto.evapp.features.stationdetail.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelled by hand, so the write order in writeToParcel must match the read order in
 * createFromParcel, or every later field is misread.
 */
data class RegularHour(
    val dayCode: String?,
    val periodBegin: String,
    val periodEnd: String,
    val weekday: Int?,
    val timingList: ArrayList<TimingListItem>? = arrayListOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dayCode)
        parcel.writeString(periodBegin)
        parcel.writeString(periodEnd)
        // writeInt cannot carry null, so a 0/1 marker goes first and the value follows only when
        // the marker is 1.
        if (weekday == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(weekday)
        }

        // An empty list still writes marker 1 and size 0, so it comes back as an empty list, not
        // null.
        if (timingList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1) // Indicates timingList is not null
            parcel.writeInt(timingList.size) // Write the size of the list
            for (item in timingList) {
                item.writeToParcel(parcel, flags) // Write each TimingListItem
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RegularHour> {
        override fun createFromParcel(parcel: Parcel): RegularHour {
            val dayCode = parcel.readString()
            // Both periods are non-null when written, so these !! only fail on a parcel written in
            // a different layout.
            val periodBegin = parcel.readString()!!
            val periodEnd = parcel.readString()!!
            val hasWeekday = parcel.readInt() // Read if weekday is not null
            val weekday = if (hasWeekday == 0) null else parcel.readInt()

            // Read timingList
            val hasTimingList = parcel.readInt() // Read if timingList is not null
            val timingList: ArrayList<TimingListItem>? = if (hasTimingList != 0) {
                val size = parcel.readInt() // Read the size of the list
                ArrayList<TimingListItem>(size).apply {
                    repeat(size) {
                        add(TimingListItem.CREATOR.createFromParcel(parcel)) // Create each TimingListItem
                    }
                }
            } else {
                null // Default to null if no timingList is provided
            }
            return RegularHour(dayCode, periodBegin, periodEnd, weekday, timingList)
        }

        override fun newArray(size: Int): Array<RegularHour?> {
            return arrayOfNulls(size)
        }
    }
}
