/*
 * Models the booking-list payload that Gson fills from the JSON keys named in SerializedName, and
 * lets a single AdvanceBooking, with everything nested under it, be written into and rebuilt from
 * an Android Parcel. Each Parcelable type pairs a writeToParcel that emits its fields in a fixed
 * order with a Parcel constructor that reads them back in that same order, and its CREATOR
 * companion calls that constructor. A parent writes a nested object by calling the child's
 * writeToParcel and reads it through the child's CREATOR, so the whole tree shares one Parcel
 * cursor. Nullable objects, Ints, Booleans and lists are framed with an Int presence flag, and
 * lists also carry a size, so null, empty and filled values stay distinct after the round trip.
 */
package com.melnoto.evapp.features.booking.entity

import android.os.Parcel
import android.os.Parcelable
import com.melnoto.evapp.apimodule.entity.StatusEntity
import com.google.gson.annotations.SerializedName

/**
 * Top-level booking response. It is not itself Parcelable; only AdvanceBooking and its nested
 * types are. Each SerializedName string is held apart from the Kotlin property name, so renaming a property
 * leaves its key unchanged.
 */
data class GetAllAdvancedBookingResponse(
    @field:SerializedName("statusList")
    val statusList: List<StatusEntity>,
    @field:SerializedName("advanceBookings")
    var advanceBookings: ArrayList<AdvanceBooking>?,
    @field:SerializedName("adminAdvanceBookings")
    var adminAdvanceBookings: ArrayList<AdvanceBooking>?
) {
    /**
     * One booking entry, used in both advanceBookings and adminAdvanceBookings. Its Parcel layout
     * is fourteen slots in declaration order: plain strings go in directly, and each of the four
     * nested objects is preceded by a 0/1 flag. A field added here must be written and read at the
     * same position in both writeToParcel and the Parcel constructor, because the Parcel holds no
     * field names and one extra or missing slot shifts every read after it.
     */
    data class AdvanceBooking(
        @field:SerializedName("bookingId")
        var bookingId: String?,
        @field:SerializedName("bookingStatus")
        var bookingStatus: String?,
        @field:SerializedName("connectorId")
        var connectorId: String?,
        @field:SerializedName("endTime")
        var endTime: String?,
        @field:SerializedName("estimatedPriceInfo")
        var estimatedPriceInfo: EstimatedPriceInfo?,
        @field:SerializedName("actualPriceInfo")
        var actualPriceInfo: ActualPriceInfo?,
        @field:SerializedName("refundDet")
        var refundDet: RefundDet?,
        @field:SerializedName("evseId")
        var evseId: String?,
        @field:SerializedName("locationInfo")
        var locationInfo: LocationInfo?,
        @field:SerializedName("sourceIdentifier")
        var sourceIdentifier: String?,
        @field:SerializedName("startTime")
        var startTime: String?,
        @field:SerializedName("walletId")
        var walletId: String?,
        @field:SerializedName("walletProfileId")
        var walletProfileId: String?,
        @field:SerializedName("childBookingCount")
        var childBookingCount: String?
    ) : Parcelable {
        // Nested objects are preceded by a presence flag (0 = null, 1 = present)
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else EstimatedPriceInfo.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ActualPriceInfo.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else RefundDet.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else LocationInfo.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {

        }

        /**
         * Writes in the exact order the Parcel constructor reads: four strings, three flagged
         * objects, evseId, the flagged location, then five strings. Null strings need no flag,
         * because Parcel.writeString records null itself and readString returns it.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(bookingId)
            parcel.writeString(bookingStatus)
            parcel.writeString(connectorId)
            parcel.writeString(endTime)
            // When the price info is null, only the 0 is written, so the reader sees 0 and skips
            // the nested read entirely. With a value, the 1 is followed by the child's own fields.
            if (estimatedPriceInfo == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The child appends its fields at the current position of the same Parcel, so its
                // whole layout sits between this flag and actualPriceInfo's flag.
                estimatedPriceInfo!!.writeToParcel(parcel, flags)
            }
            // This uses the same flag-then-body framing as above and is matched by the second
            // flagged read in the constructor.
            if (actualPriceInfo == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                actualPriceInfo!!.writeToParcel(parcel, flags)
            }
            // RefundDet writes its own list framing after this flag, so a present RefundDet
            // holding a null list becomes 1 followed by 0.
            if (refundDet == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                refundDet!!.writeToParcel(parcel, flags)
            }
            // evseId sits between refundDet and locationInfo; moving it on one side only would
            // misalign both of them.
            parcel.writeString(evseId)
            // locationInfo's body is the largest nested block. It covers the address, both hour
            // lists and their inner lists, and all of it is written before sourceIdentifier.
            if (locationInfo == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                locationInfo!!.writeToParcel(parcel, flags)
            }
            // The remaining five strings close the layout; childBookingCount is the last value the
            // constructor reads back.
            parcel.writeString(sourceIdentifier)
            parcel.writeString(startTime)
            parcel.writeString(walletId)
            parcel.writeString(walletProfileId)
            parcel.writeString(childBookingCount)
        }

        /**
         * Returning 0 declares that no file descriptors are among the contents; every field here
         * is a string, a number, a flag or a nested object of the same kind.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives AdvanceBooking the static CREATOR field that the
         * Android framework looks up when unparcelling by class. It only delegates to the Parcel
         * constructor.
         */
        companion object CREATOR : Parcelable.Creator<AdvanceBooking> {
            override fun createFromParcel(parcel: Parcel): AdvanceBooking {
                return AdvanceBooking(parcel)
            }

            /**
             * Returns a null-filled array of the requested length for the framework to fill; a
             * size of 3 gives [null, null, null].
             */
            override fun newArray(size: Int): Array<AdvanceBooking?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Wraps the refund list. Unlike the other lists in this file, its element type is
         * non-null, so elements carry no per-element flag: a list of two refunds is written as 1,
         * 2, then the two entries' strings back to back.
         */
        data class RefundDet(
            @field:SerializedName("refundDetails")
            var refundDetails: ArrayList<RefundDetails>?
        ) : Parcelable {
            // Presence flag, then size, then the elements
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) {
                    // A 0 flag means the list was null, and no size follows it.
                    null
                } else {
                    // The size comes before the elements so the reader knows how many entries to
                    // consume. A 1 followed by 0 rebuilds an empty list rather than null.
                    val size = parcel.readInt()
                    ArrayList<RefundDetails>(size).apply {
                        // Each repeat step reads exactly one RefundDetails, two strings, from the
                        // shared cursor.
                        repeat(size) { add(RefundDetails.CREATOR.createFromParcel(parcel)) }
                    }
                }
            ) {
            }

            /**
             * Must mirror the constructor: flag, size, then each element's two strings.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (refundDetails == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(refundDetails!!.size)
                    // The count written just above must equal the number of elements emitted here,
                    // because the reader uses it to know when to stop.
                    refundDetails?.forEach { it.writeToParcel(parcel, flags) }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<RefundDet> {
                override fun createFromParcel(parcel: Parcel): RefundDet {
                    return RefundDet(parcel)
                }

                override fun newArray(size: Int): Array<RefundDet?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * A single refund entry made of two strings. The Parcel constructor passes both reads
             * explicitly, so a parcelled null stays null instead of falling back to the ""
             * default.
             */
            data class RefundDetails(
                @SerializedName("refundReasonCode")
                var refundReasonCode: String? = "",

                @SerializedName("refundAmount")
                var refundAmount: String? = ""
            ) : android.os.Parcelable {
                /**
                 * Reads in the same order writeToParcel writes: the reason code, then the amount.
                 */
                constructor(source: android.os.Parcel) : this(
                    source.readString(),
                    source.readString()
                )

                override fun describeContents() = 0

                /**
                 * with(dest) makes both writes calls on the destination parcel. The block's Unit
                 * result becomes the return value the override expects.
                 */
                override fun writeToParcel(dest: android.os.Parcel, flags: Int) = with(dest) {
                    writeString(refundReasonCode)
                    writeString(refundAmount)
                }

                companion object {
                    @kotlin.jvm.JvmField
                    val CREATOR: android.os.Parcelable.Creator<RefundDetails> = object :
                        android.os.Parcelable.Creator<RefundDetails> {
                        override fun createFromParcel(source: android.os.Parcel): RefundDetails =
                            RefundDetails(source)

                        override fun newArray(size: Int): Array<RefundDetails?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }
        }

        /**
         * Final charge amounts and their per-tax breakdown. The layout is two strings, then the
         * tax list with a flag, a size and a flag before each element, since elements may be null.
         */
        data class ActualPriceInfo(
            @field:SerializedName("amtExclTax")
            var amtExclTax: String? = "",

            @field:SerializedName("amtIncTax")
            var amtIncTax: String? = "",

            @field:SerializedName("taxSplitList")
            var taxSplitList: List<TaxSplit?>? = listOf()
        ) :Parcelable{
            // List: presence flag, size, then a presence flag before each element
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    // A 0 flag means the list was null, and nothing else was written for it.
                    null
                } else {
                    // For example, a list [A, null] arrives as 1, 2, then 1 with A's fields, then
                    // 0. The loop below rebuilds it as two entries with the second one null.
                    val size = parcel.readInt()
                    ArrayList<TaxSplit?>(size).apply {
                        repeat(size) {
                            // Each element's own flag decides between adding null and reading a
                            // full TaxSplit.
                            add(if (parcel.readInt() == 0) null else TaxSplit.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            ) {
            }

            /**
             * One tax component. taxValue is a nullable Int, so unlike a string it has no
             * null-aware write and gets its own flag.
             */
            data class TaxSplit(
                @field:SerializedName("taxType")
                var taxType: String? = "",

                @field:SerializedName("taxValue")
                var taxValue: Int? = 0
            ) : Parcelable {
                /**
                 * For example, a taxValue of 18 is read back from 1, 18. A lone 0 becomes null
                 * without reading a second Int.
                 */
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                ) {
                }

                /**
                 * Writes taxType, then the flag, and the value only when it is present, matching
                 * the conditional read in the constructor.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(taxType)
                    if (taxValue == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(taxValue!!)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * ActualPriceInfo's constructor calls TaxSplit.CREATOR.createFromParcel directly,
                 * so this companion is how the parent rebuilds each element.
                 */
                companion object CREATOR : Parcelable.Creator<TaxSplit> {
                    override fun createFromParcel(parcel: Parcel): TaxSplit {
                        return TaxSplit(parcel)
                    }

                    override fun newArray(size: Int): Array<TaxSplit?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Mirrors ActualPriceInfo's constructor: the amounts first, then the framed tax list.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(amtExclTax)
                parcel.writeString(amtIncTax)
                if (taxSplitList == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // The size counts null elements too, because each one still writes its own 0
                    // flag and the reader loops over all of them.
                    parcel.writeInt(taxSplitList!!.size)
                    taxSplitList?.forEach {
                        // A null element writes only the 0. A present one writes 1 plus its
                        // taxType and flagged taxValue.
                        if (it == null) {
                            parcel.writeInt(0)
                        } else {
                            parcel.writeInt(1)
                            it.writeToParcel(parcel, flags)
                        }
                    }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<ActualPriceInfo> {
                override fun createFromParcel(parcel: Parcel): ActualPriceInfo {
                    return ActualPriceInfo(parcel)
                }

                override fun newArray(size: Int): Array<ActualPriceInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Charger site details for a booking. The slot order is the flagged address, chargerName,
         * the closingTimes list, three strings, the openingTimes list, then connectorStatus; both
         * lists use a flag, a size and per-element flags. The constructor reads the lists and
         * strings interleaved in exactly this order, so they cannot be regrouped on one side only.
         */
        data class LocationInfo(
            @field:SerializedName("address")
            var address: Address?,

            @field:SerializedName("chargerName")
            var chargerName: String?,

            @field:SerializedName("closingTimes")
            var closingTimes: List<ClosingTime?>?,

            @field:SerializedName("connectorName")
            var connectorName: String?,

            @field:SerializedName("connectorType")
            var connectorType: String?,

            @field:SerializedName("locationName")
            var locationName: String?,

            @field:SerializedName("openingTimes")
            var openingTimes: List<OpeningTime?>?,

            @field:SerializedName("connectorStatus")
            var connectorStatus: String?
        ) : Parcelable {
            // Lists: presence flag, size, then a presence flag before each element
            constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    // A null closingTimes is a single 0, and the next slot is connectorName.
                    null
                } else {
                    // Each element read below consumes either a single 0 or a 1 followed by three
                    // strings.
                    val size = parcel.readInt()
                    ArrayList<ClosingTime?>(size).apply {
                        repeat(size) {
                            add(if (parcel.readInt() == 0) null else ClosingTime.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    // A null openingTimes is a single 0, and the next slot is connectorStatus.
                    null
                } else {
                    // Each OpeningTime read recurses into its own regularHours list and then into
                    // each RegularHour's timingList, all on the same cursor.
                    val size = parcel.readInt()
                    ArrayList<OpeningTime?>(size).apply {
                        repeat(size) {
                            add(if (parcel.readInt() == 0) null else OpeningTime.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readString()
            ) {
            }

            /**
             * A postal address with an optional coordinate pair. coordinates is the only flagged
             * slot, third of seven.
             */
            data class Address(
                @field:SerializedName("addressLine1")
                var addressLine1: String?,

                @field:SerializedName("city")
                var city: String?,

                @field:SerializedName("coordinates")
                var coordinates: Coordinates?,

                @field:SerializedName("country")
                var country: String?,

                @field:SerializedName("location")
                var location: String?,

                @field:SerializedName("postalCode")
                var postalCode: String?,

                @field:SerializedName("state")
                var state: String?

            ) : Parcelable {
                /**
                 * Reads addressLine1 and city, then the flag and the coordinates body if present,
                 * then the last four strings.
                 */
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Coordinates.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                ) {
                }

                /**
                 * Latitude and longitude are kept as strings and travel as two plain string slots;
                 * no number parsing happens here.
                 */
                data class Coordinates(
                    @field:SerializedName("latitude")
                    var latitude: String?,

                    @field:SerializedName("longitude")
                    var longitude: String?
                ) : Parcelable {
                    constructor(parcel: Parcel) : this(
                        parcel.readString(),
                        parcel.readString()
                    ) {
                    }

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(latitude)
                        parcel.writeString(longitude)
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    companion object CREATOR : Parcelable.Creator<Coordinates> {
                        override fun createFromParcel(parcel: Parcel): Coordinates {
                            return Coordinates(parcel)
                        }

                        override fun newArray(size: Int): Array<Coordinates?> {
                            return arrayOfNulls(size)
                        }
                    }
                }

                /**
                 * Must keep the same seven-slot order the Address constructor reads; coordinates
                 * writes its two strings right after its flag.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(addressLine1)
                    parcel.writeString(city)
                    if (coordinates == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        coordinates!!.writeToParcel(parcel, flags)
                    }
                    parcel.writeString(country)
                    parcel.writeString(location)
                    parcel.writeString(postalCode)
                    parcel.writeString(state)
                }

                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * LocationInfo's constructor reaches this companion after reading a 1 flag, so
                 * createFromParcel starts at addressLine1.
                 */
                companion object CREATOR : Parcelable.Creator<Address> {
                    override fun createFromParcel(parcel: Parcel): Address {
                        return Address(parcel)
                    }

                    override fun newArray(size: Int): Array<Address?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * A closure period made of three strings, written and read in the order begin, end,
             * id.
             */
            data class ClosingTime(
                @field:SerializedName("periodBegin")
                var periodBegin: String?,

                @field:SerializedName("periodEnd")
                var periodEnd: String?,

                @field:SerializedName("periodId")
                var periodId: String?
            ) : Parcelable {
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                ) {
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(periodBegin)
                    parcel.writeString(periodEnd)
                    parcel.writeString(periodId)
                }

                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * Called once for each closingTimes element whose flag is 1.
                 */
                companion object CREATOR : Parcelable.Creator<ClosingTime> {
                    override fun createFromParcel(parcel: Parcel): ClosingTime {
                        return ClosingTime(parcel)
                    }

                    override fun newArray(size: Int): Array<ClosingTime?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * One opening-hours entry. The layout is the flagged regularHours list with
             * per-element flags, then twentyfourseven and type as plain strings.
             */
            data class OpeningTime(
                @field:SerializedName("regularHours")
                var regularHours: List<RegularHour?>?,

                @field:SerializedName("twentyfourseven")
                var twentyfourseven: String?,

                @field:SerializedName("type")
                var type: String?
            ) : Parcelable {
                /**
                 * The list comes first in the Parcel, so both strings are read only after every
                 * nested RegularHour and Timing has been consumed.
                 */
                constructor(parcel: Parcel) : this(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        ArrayList<RegularHour?>(size).apply {
                            repeat(size) {
                                add(if (parcel.readInt() == 0) null else RegularHour.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    parcel.readString(),
                    parcel.readString()
                ) {
                }

                /**
                 * Hours for one weekday: a flagged list of time ranges, with the weekday string
                 * last.
                 */
                data class RegularHour(
                    @field:SerializedName("timingList")
                    var timingList: List<Timing?>?,

                    @field:SerializedName("weekday")
                    var weekday: String?
                ) : Parcelable {
                    /**
                     * For example, a day with one range reads as 1 (list present), 1 (size), 1
                     * (element present), begin, end, then the weekday string.
                     */
                    constructor(parcel: Parcel) : this(
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            val size = parcel.readInt()
                            ArrayList<Timing?>(size).apply {
                                repeat(size) {
                                    add(if (parcel.readInt() == 0) null else Timing.CREATOR.createFromParcel(parcel))
                                }
                            }
                        },
                        parcel.readString()
                    ) {
                    }

                    /**
                     * Writes the timing list in the same flag, size and per-element-flag form,
                     * then weekday, matching the constructor.
                     */
                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        if (timingList == null) {
                            parcel.writeInt(0)
                        } else {
                            parcel.writeInt(1)
                            parcel.writeInt(timingList!!.size)
                            timingList?.forEach {
                                if (it == null) {
                                    parcel.writeInt(0)
                                } else {
                                    parcel.writeInt(1)
                                    it.writeToParcel(parcel, flags)
                                }
                            }
                        }
                        parcel.writeString(weekday)
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    companion object CREATOR : Parcelable.Creator<RegularHour> {
                        override fun createFromParcel(parcel: Parcel): RegularHour {
                            return RegularHour(parcel)
                        }

                        override fun newArray(size: Int): Array<RegularHour?> {
                            return arrayOfNulls(size)
                        }
                    }

                    /**
                     * A single begin and end pair stored as two plain string slots, with no flag
                     * of its own; its parent list supplies the flag.
                     */
                    data class Timing(
                        @field:SerializedName("periodBegin")
                        var periodBegin: String?,

                        @field:SerializedName("periodEnd")
                        var periodEnd: String?
                    ) :Parcelable{
                        constructor(parcel: Parcel) : this(
                            parcel.readString(),
                            parcel.readString()
                        ) {
                        }

                        override fun writeToParcel(parcel: Parcel, flags: Int) {
                            parcel.writeString(periodBegin)
                            parcel.writeString(periodEnd)
                        }

                        override fun describeContents(): Int {
                            return 0
                        }

                        companion object CREATOR : Parcelable.Creator<Timing> {
                            override fun createFromParcel(parcel: Parcel): Timing {
                                return Timing(parcel)
                            }

                            override fun newArray(size: Int): Array<Timing?> {
                                return arrayOfNulls(size)
                            }
                        }
                    }
                }

                /**
                 * Writes regularHours with the same framing RegularHour uses, then twentyfourseven
                 * and type, matching OpeningTime's constructor.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    if (regularHours == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(regularHours!!.size)
                        regularHours?.forEach {
                            if (it == null) {
                                parcel.writeInt(0)
                            } else {
                                parcel.writeInt(1)
                                it.writeToParcel(parcel, flags)
                            }
                        }
                    }
                    parcel.writeString(twentyfourseven)
                    parcel.writeString(type)
                }

                override fun describeContents() : Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<OpeningTime> {
                    override fun createFromParcel(parcel: Parcel): OpeningTime {
                        return OpeningTime(parcel)
                    }

                    override fun newArray(size: Int): Array<OpeningTime?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Writes the address flag and body, chargerName, the closingTimes framing, three
             * strings, the openingTimes framing, then connectorStatus, in step with the
             * LocationInfo constructor.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (address == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    address!!.writeToParcel(parcel, flags)
                }
                parcel.writeString(chargerName)
                if (closingTimes == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // Null elements are counted and write only a 0, so the reader's loop count
                    // still matches.
                    parcel.writeInt(closingTimes!!.size)
                    closingTimes?.forEach {
                        if (it == null) {
                            parcel.writeInt(0)
                        } else {
                            parcel.writeInt(1)
                            it.writeToParcel(parcel, flags)
                        }
                    }
                }
                parcel.writeString(connectorName)
                parcel.writeString(connectorType)
                parcel.writeString(locationName)

                if (openingTimes == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // Each present OpeningTime writes its own nested hour lists before the next
                    // element's flag.
                    parcel.writeInt(openingTimes!!.size)
                    openingTimes?.forEach {
                        if (it == null) {
                            parcel.writeInt(0)
                        } else {
                            parcel.writeInt(1)
                            it.writeToParcel(parcel, flags)
                        }
                    }
                }

                parcel.writeString(connectorStatus)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Called by AdvanceBooking's constructor after its locationInfo flag reads 1.
             */
            companion object CREATOR : Parcelable.Creator<LocationInfo> {
                override fun createFromParcel(parcel: Parcel): LocationInfo {
                    return LocationInfo(parcel)
                }

                override fun newArray(size: Int): Array<LocationInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Price quote and booking-policy values, mostly strings. Its layout is fourteen strings, a
         * string list, calenderId, a flagged Boolean and autoStopTime, eighteen values in all.
         */
        data class EstimatedPriceInfo(
            @field:SerializedName("amount")
            var amount: String?,

            @field:SerializedName("bookingAmount")
            var bookingAmount: String?,

            @field:SerializedName("cancellationWindowRefund")
            var cancellationWindowRefund: String?,

            @field:SerializedName("duration")
            var duration: String?,

            @field:SerializedName("hoursBeforeDesiredSlot")
            var hoursBeforeDesiredSlot: String?,

            @field:SerializedName("hoursBeforeSlotStart")
            var hoursBeforeSlotStart: String?,

            @field:SerializedName("isTaxable")
            var isTaxable: String?,

            @field:SerializedName("kwh")
            var kwh: String?,

            @field:SerializedName("modificationClosingTiming")
            var modificationClosingTiming: String?,

            @field:SerializedName("modificationOpeningTiming")
            var modificationOpeningTiming: String?,

            @field:SerializedName("modificationWindowRefund")
            var modificationWindowRefund: String?,

            @field:SerializedName("postCancellationWindowClosureRefund")
            var postCancellationWindowClosureRefund: String?,

            @field:SerializedName("profileType")
            var profileType: String?,

            @field:SerializedName("soC")
            var soC: String?,

            @field:SerializedName("userGroupList")
            var userGroupList: ArrayList<String>?,

            @field:SerializedName("calenderId")
            var calenderId: String? = "",

            @field:SerializedName("faultyNotificationSentFlag")
            var faultyNotificationSentFlag: Boolean? = false,

            @field:SerializedName("autoStopTime")
            var autoStopTime: String?
        ) : Parcelable {
            // Every constructor argument is passed by position, including those with defaults, so
            // the defaults of calenderId and faultyNotificationSentFlag never apply on this path;
            // a null that was read stays null.
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(amount)
                parcel.writeString(bookingAmount)
                parcel.writeString(cancellationWindowRefund)
                parcel.writeString(duration)
                parcel.writeString(hoursBeforeDesiredSlot)
                parcel.writeString(hoursBeforeSlotStart)
                parcel.writeString(isTaxable)
                parcel.writeString(kwh)
                parcel.writeString(modificationClosingTiming)
                parcel.writeString(modificationOpeningTiming)
                parcel.writeString(modificationWindowRefund)
                parcel.writeString(postCancellationWindowClosureRefund)
                parcel.writeString(profileType)
                parcel.writeString(soC)
                // writeStringList records a null list with its own marker, and
                // createStringArrayList returns null for it, so this slot needs no extra flag.
                parcel.writeStringList(userGroupList)
                parcel.writeString(calenderId)

                // The Boolean is stored as Ints: true as 1, 1; false as 1, 0; null as a single 0.
                // The constructor turns the second Int back into a Boolean with != 0.
                if (faultyNotificationSentFlag == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (faultyNotificationSentFlag!!) 1 else 0)
                }

                // This is the last slot and is written after the Boolean's framing, so a misread
                // flag would shift this read.
                parcel.writeString(autoStopTime)
            }


            override fun describeContents(): Int {
                return 0
            }

            // AdvanceBooking's constructor reaches this companion only after its first flag reads
            // 1.
            companion object CREATOR : Parcelable.Creator<EstimatedPriceInfo> {
                override fun createFromParcel(parcel: Parcel): EstimatedPriceInfo {
                    return EstimatedPriceInfo(parcel)
                }

                override fun newArray(size: Int): Array<EstimatedPriceInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
