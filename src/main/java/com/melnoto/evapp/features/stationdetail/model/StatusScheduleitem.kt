/*
 * Holds one status period of a schedule (begin and end times, remarks, status and timing id), with
 * every field nullable. Gson fills it from the JSON keys named in the annotations. As a Parcelable
 * it can pass between Android components, written and read back field by field in a fixed order.
 */
package com.melnoto.evapp.features.stationdetail.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StatusScheduleitem(
        @SerializedName("periodBegin")
        var periodBegin: String?,
        @SerializedName("periodEnd")
        var periodEnd: String?,
        @SerializedName("remarks")
        var remarks: String?,
        @SerializedName("status")
        var status: String?,
        @SerializedName("timingId")
        var timingId: String?
) : Parcelable {
        /**
         * Reads the five strings in the same order that writeToParcel writes them. Reordering
         * either side would put values into the wrong fields.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
        ) {
        }

        /**
         * Each field goes through writeString, so a null field comes back as null after the round
         * trip.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(periodBegin)
                parcel.writeString(periodEnd)
                parcel.writeString(remarks)
                parcel.writeString(status)
                parcel.writeString(timingId)
        }

        override fun describeContents(): Int {
                return 0
        }

        /**
         * Named CREATOR so the Android runtime can find it to rebuild instances; newArray returns
         * an array of nulls for the caller to fill.
         */
        companion object CREATOR : Parcelable.Creator<StatusScheduleitem> {
                override fun createFromParcel(parcel: Parcel): StatusScheduleitem {
                        return StatusScheduleitem(parcel)
                }

                override fun newArray(size: Int): Array<StatusScheduleitem?> {
                        return arrayOfNulls(size)
                }
        }
}
