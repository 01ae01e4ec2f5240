/*
 * Holds one begin and end time pair, filled by Gson from JSON and passed as a Parcelable. Both
 * fields default to empty strings when built in code, but either may be null.
 */
package com.melnoto.evapp.features.stationdetail.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TimingListItem(
        @SerializedName("periodBegin")
        var periodBegin: String? = "",
        @SerializedName("periodEnd")
        var periodEnd: String? = ""
) : Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(periodBegin)
                out.writeString(periodEnd)
        }

        override fun describeContents(): Int {
                return 0
        }

        /**
         * createFromParcel reads the begin time first and the end time second, matching
         * writeToParcel. Kotlin evaluates the arguments left to right, so swapping either side
         * would exchange the two fields.
         */
        companion object CREATOR : Parcelable.Creator<TimingListItem> {
                override fun createFromParcel(parcel: Parcel): TimingListItem {
                        return TimingListItem(parcel.readString(), parcel.readString())
                }

                override fun newArray(size: Int): Array<TimingListItem?> {
                        return arrayOfNulls(size)
                }
        }
}
