/*
 * Models a server response listing cancelled advance bookings, read by Gson through the
 * SerializedName keys, and lets booking entries be written to and rebuilt from an Android Parcel.
 * The root class is not Parcelable. It holds a status list and two lists of
 * GetAllAdvancedBookingResponse.AdvanceBooking, one of them wrapped in BookingItem pages. Each
 * Parcelable type writes its fields in a fixed order in writeToParcel, and its CREATOR reads them
 * back in exactly that order, so the two must always change together. A nullable nested object or
 * list is preceded by an int marker, a list is followed by its size, and a list whose elements may
 * be null adds a marker before each element. Nesting recurses: AdvanceBooking holds LocationInfo,
 * which holds OpeningTime, RegularHour and Timing, and each child writes itself inline into the
 * same parcel.
 */
package com.melnoto.evapp.features.booking.entity

import android.os.Parcel
import android.os.Parcelable
import com.melnoto.evapp.apimodule.entity.StatusEntity
import com.google.gson.annotations.SerializedName

/**
 * Root of the response. It is not Parcelable, so only the BookingItem and booking elements it
 * holds can travel through a Parcel. advanceBookings and adminAdvanceBookings are nullable, so a
 * reader must handle a missing key. Both lists hold GetAllAdvancedBookingResponse.AdvanceBooking,
 * not the AdvanceBooking type declared further down in this class.
 */
data class GetAllAdvancedCancelledBookingResponse(
    @SerializedName("statusList")
    val statusList: List<StatusEntity>,
    @SerializedName("advanceBookings")
    var advanceBookings: ArrayList<BookingItem>?,
    @SerializedName("adminAdvanceBookings")
    var adminAdvanceBookings: ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking>?
){
    /**
     * One page of results: countPerPage and totalCount are kept as the strings the server sends,
     * followed by the bookings on that page. In the parcel these appear as two strings, the list
     * size N, then N bookings back to back with no per-element marker. For that reason
     * bookingDetails and every element must be non-null when written.
     */
    data class BookingItem(
        @SerializedName("countPerPage")
        var countPerPage: String,
        @SerializedName("totalCount")
        var totalCount: String,
        @SerializedName("bookingDetails")
        var bookingDetails: ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking>
    ):Parcelable{
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes in the order createFromParcel below reads. Each booking serialises itself with
         * the same flags, so the reader must use the matching CREATOR of
         * GetAllAdvancedBookingResponse.AdvanceBooking to consume exactly those bytes. For
         * example, two bookings give: string, string, 2, booking A, booking B.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(countPerPage)
            parcel.writeString(totalCount)
            parcel.writeInt(bookingDetails.size)
            for (item in bookingDetails) {
                item.writeToParcel(parcel, flags)
            }

        }

        /**
         * The companion object is named CREATOR so that it compiles to the static CREATOR field
         * the platform looks up when it rebuilds a BookingItem.
         */
        companion object CREATOR: Parcelable.Creator<BookingItem> {
            /**
             * Arguments are evaluated left to right, which matches the write order. readString()!!
             * throws if a null string is found. writeToParcel never writes a null there, because
             * countPerPage and totalCount have non-null types.
             */
            override fun createFromParcel(parcel: Parcel) = BookingItem(
                parcel.readString()!!,
                parcel.readString()!!,
                ArrayList<GetAllAdvancedBookingResponse.AdvanceBooking>().apply {
                    // This size must be the count written by writeToParcel. Any other value would
                    // shift every later read from this parcel.
                    val size = parcel.readInt()
                    repeat(size) {
                        // Each call consumes one booking's bytes and leaves the parcel positioned
                        // at the next booking.
                        add(GetAllAdvancedBookingResponse.AdvanceBooking.CREATOR.createFromParcel(parcel))
                    }
                },
            )

            /**
             * Returns an array of nulls that the platform fills when it unparcels arrays of
             * BookingItem.
             */
            override fun newArray(size: Int) = arrayOfNulls<BookingItem?>(size)
        }
    }

    /**
     * A single booking record in which every field is nullable. Its parcel layout is four strings,
     * then estimatedPriceInfo, actualPriceInfo and refundDet each behind a marker, then evseId,
     * then locationInfo behind a marker, then five more strings. Plain strings need no marker,
     * because Parcel.writeString and readString carry null themselves.
     */
    data class AdvanceBooking(
        @SerializedName("bookingId")
        var bookingId: String?,
        @SerializedName("bookingStatus")
        var bookingStatus: String?,
        @SerializedName("connectorId")
        var connectorId: String?,
        @SerializedName("endTime")
        var endTime: String?,
        @SerializedName("estimatedPriceInfo")
        var estimatedPriceInfo: EstimatedPriceInfo?,
        @SerializedName("actualPriceInfo")
        var actualPriceInfo: ActualPriceInfo?,
        @SerializedName("refundDet")
        var refundDet: ArrayList<RefundDetails>?,
        @SerializedName("evseId")
        var evseId: String?,
        @SerializedName("locationInfo")
        var locationInfo: LocationInfo?,
        @SerializedName("sourceIdentifier")
        var sourceIdentifier: String?,
        @SerializedName("startTime")
        var startTime: String?,
        @SerializedName("walletId")
        var walletId: String?,
        @SerializedName("walletProfileId")
        var walletProfileId: String?,
        @SerializedName("childBookingCount")
        var childBookingCount: String?

    ) : Parcelable {

        /**
         * Returns 0 because nothing in the parcelled content is a file descriptor. The same holds
         * for every describeContents in this class.
         */
        override fun describeContents(): Int {
            return 0
        }


        /**
         * The write order mirrors the constructor argument order used in createFromParcel. A new
         * field must be added at the same position in both places, or every later field is read
         * from the wrong bytes.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(bookingId)
            parcel.writeString(bookingStatus)
            parcel.writeString(connectorId)
            parcel.writeString(endTime)

            // Nullable values are preceded by a marker: 0 for null, 1 for present
            if (estimatedPriceInfo == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Kotlin cannot smart-cast a mutable var property after a null check, so !! is
                // used. The branch runs only once the property was seen as non-null.
                estimatedPriceInfo!!.writeToParcel(parcel, flags)
            }

            if (actualPriceInfo == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                actualPriceInfo!!.writeToParcel(parcel, flags)
            }

            // A null list writes only 0. An empty list writes 1 and then 0. Two refunds write 1,
            // 2, then three strings for each refund. Elements have the non-null type
            // RefundDetails, so no per-element marker is written.
            if (refundDet == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(refundDet!!.size)
                for (item in refundDet!!) {
                    item.writeToParcel(parcel, flags)
                }
            }

            // evseId sits between the refund block and the location marker, and the reader takes
            // it at that same point.
            parcel.writeString(evseId)

            if (locationInfo == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                locationInfo!!.writeToParcel(parcel, flags)
            }

            // These five strings close the record and are read back as the last five constructor
            // arguments, in this order.
            parcel.writeString(sourceIdentifier)
            parcel.writeString(startTime)
            parcel.writeString(walletId)
            parcel.writeString(walletProfileId)
            parcel.writeString(childBookingCount)

        }

        /**
         * Pricing and policy values are carried as strings, along with a string list and a Boolean
         * flag. The defaults for calenderId and faultyNotificationSentFlag apply only when a
         * Kotlin caller leaves them out. createFromParcel passes all seventeen arguments, so a
         * restored object holds whatever was written, including null.
         */
        data class EstimatedPriceInfo(
            @SerializedName("amount")
            var amount: String?,
            @SerializedName("bookingAmount")
            var bookingAmount: String?,
            @SerializedName("cancellationWindowRefund")
            var cancellationWindowRefund: String?,
            @SerializedName("duration")
            var duration: String?,
            @SerializedName("hoursBeforeDesiredSlot")
            var hoursBeforeDesiredSlot: String?,
            @SerializedName("hoursBeforeSlotStart")
            var hoursBeforeSlotStart: String?,
            @SerializedName("isTaxable")
            var isTaxable: String?,
            @SerializedName("kwh")
            var kwh: String?,
            @SerializedName("modificationClosingTiming")
            var modificationClosingTiming: String?,
            @SerializedName("modificationOpeningTiming")
            var modificationOpeningTiming: String?,
            @SerializedName("modificationWindowRefund")
            var modificationWindowRefund: String?,
            @SerializedName("postCancellationWindowClosureRefund")
            var postCancellationWindowClosureRefund: String?,
            @SerializedName("profileType")
            var profileType: String?,
            @SerializedName("soC")
            var soC: String?,
            @SerializedName("userGroupList")
            var userGroupList: ArrayList<String>?,
            @SerializedName("calenderId")
            var calenderId: String? = "",
            @SerializedName("faultyNotificationSentFlag")
            var faultyNotificationSentFlag: Boolean? = false
        ) : Parcelable {

            override fun describeContents(): Int {
                return 0
            }

            // Writes fourteen strings, then the group list, then calenderId, then the flag as up
            // to two ints. createFromParcel reads exactly this sequence.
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
                // No marker is written here. Parcel's string-list encoding records a null list
                // itself, and createStringArrayList returns null for it.
                parcel.writeStringList(userGroupList)
                parcel.writeString(calenderId)

                // The flag is encoded in two steps: true writes 1, 1, false writes 1, 0, and null
                // writes only 0. The reader takes the second int only when the first one is
                // non-zero.
                if (faultyNotificationSentFlag == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (faultyNotificationSentFlag!!) 1 else 0)
                }

            }

            companion object CREATOR : Parcelable.Creator<EstimatedPriceInfo> {
                /**
                 * Each readString maps one to one onto the writes in writeToParcel. One extra or
                 * missing read would shift every later field, including the list and the flag.
                 */
                override fun createFromParcel(parcel: Parcel): EstimatedPriceInfo {
                    return EstimatedPriceInfo(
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
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    )
                }

                /**
                 * Same pattern as the other newArray methods: an empty array of the requested size
                 * for the platform to fill.
                 */
                override fun newArray(size: Int): Array<EstimatedPriceInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Holds the amount before and after tax, plus a list of tax parts. The list itself and
         * each element may be null, so both levels carry markers.
         */
        data class ActualPriceInfo(
            @SerializedName("amtExclTax")
            var amtExclTax: String? = "",
            @SerializedName("amtIncTax")
            var amtIncTax: String? = "",
            @SerializedName("taxSplitList")
            var taxSplitList: List<TaxSplit?>? = listOf()
        ) : Parcelable {

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Writes the two amounts as strings, then the tax list. The list block is a marker,
             * the size, and a marker before each element.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(amtExclTax)
                parcel.writeString(amtIncTax)

                // Worked example: [TaxSplit("VAT", 5), null] writes 1, 2, 1, "VAT", 1, 5, 0. A
                // null list writes only 0, and an empty list writes 1, 0.
                if (taxSplitList == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(taxSplitList!!.size)
                    for (item in taxSplitList!!) {
                        if (item == null) {
                            parcel.writeInt(0)
                        } else {
                            parcel.writeInt(1)
                            item.writeToParcel(parcel, flags)
                        }
                    }
                }

            }

            /**
             * One tax component. taxValue is an Int? rather than a string, so it needs its own
             * marker, because writeInt cannot represent null.
             */
            data class TaxSplit(
                @SerializedName("taxType")
                var taxType: String? = "",
                @SerializedName("taxValue")
                var taxValue: Int? = 0
            ) : Parcelable {

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(taxType)

                    // A present zero writes 1, 0 and null writes only 0, so the two stay distinct
                    // after a round trip.
                    if (taxValue == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(taxValue!!)
                    }

                }

                companion object CREATOR : Parcelable.Creator<TaxSplit> {
                    /**
                     * Reads taxType, then the marker, and reads the value int only when the marker
                     * is non-zero.
                     */
                    override fun createFromParcel(parcel: Parcel): TaxSplit {
                        return TaxSplit(
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else parcel.readInt()
                        )
                    }

                    override fun newArray(size: Int): Array<TaxSplit?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            companion object CREATOR : Parcelable.Creator<ActualPriceInfo> {
                override fun createFromParcel(parcel: Parcel): ActualPriceInfo {
                    // The list always comes back as an ArrayList, whatever List type was written.
                    // Data-class equality compares list contents, so equals still holds after a
                    // round trip.
                    return ActualPriceInfo(
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else ArrayList<TaxSplit?>().apply {
                            // The size was written right after the presence marker, and repeat
                            // runs exactly that many times.
                            val size = parcel.readInt()
                            repeat(size) {
                                // The marker before each element decides between null and a
                                // decoded TaxSplit. Nulls are kept, so element positions match the
                                // original list.
                                val item = if (parcel.readInt() == 0) null else TaxSplit.createFromParcel(parcel)
                                add(item)
                            }
                        }
                    )
                }

                override fun newArray(size: Int): Array<ActualPriceInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * A refund entry made of three strings with no markers. The "" defaults apply only to
         * Kotlin callers that leave out arguments.
         */
        data class RefundDetails(
            @SerializedName("refundReasonCode")
            var refundReasonCode: String? = "",
            @SerializedName("refundAmount")
            var refundAmount: String? = "",
            @SerializedName("refundDate")
            var refundDate: String? = ""

        ) : Parcelable {

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Writes the three strings in the order createFromParcel passes them to the
             * constructor.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(refundReasonCode)
                parcel.writeString(refundAmount)
                parcel.writeString(refundDate)

            }

            companion object CREATOR : Parcelable.Creator<RefundDetails> {
                override fun createFromParcel(parcel: Parcel): RefundDetails {
                    return RefundDetails(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<RefundDetails?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Describes the charging location: an optional address, names and status strings, and two
         * optional lists of closing and opening periods that may contain null elements.
         */
        data class LocationInfo(
            @SerializedName("address")
            var address: Address?,
            @SerializedName("chargerName")
            var chargerName: String?,
            @SerializedName("closingTimes")
            var closingTimes: List<ClosingTime?>?,
            @SerializedName("connectorName")
            var connectorName: String?,
            @SerializedName("connectorType")
            var connectorType: String?,
            @SerializedName("locationName")
            var locationName: String?,
            @SerializedName("openingTimes")
            var openingTimes: List<OpeningTime?>?,
            @SerializedName("connectorStatus")
            var connectorStatus: String?
        ) : Parcelable {

            override fun describeContents(): Int {
                return 0
            }

            /**
             * The order is: address marker and body, chargerName, the closingTimes block,
             * connectorName, connectorType, locationName, the openingTimes block, then
             * connectorStatus. createFromParcel follows the same sequence.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (address == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    address!!.writeToParcel(parcel, flags)
                }

                parcel.writeString(chargerName)

                // Uses the same list scheme as taxSplitList: a presence marker, the size, then a
                // marker before each element so null entries survive.
                if (closingTimes == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(closingTimes!!.size)
                    for (item in closingTimes!!) {
                        if (item == null) {
                            parcel.writeInt(0)
                        } else {
                            parcel.writeInt(1)
                            item.writeToParcel(parcel, flags)
                        }
                    }
                }

                parcel.writeString(connectorName)
                parcel.writeString(connectorType)
                parcel.writeString(locationName)

                // openingTimes is written with the same three-level marker scheme. Each
                // OpeningTime then writes its own nested RegularHour and Timing lists inline.
                if (openingTimes == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(openingTimes!!.size)
                    for (item in openingTimes!!) {
                        if (item == null) {
                            parcel.writeInt(0)
                        } else {
                            parcel.writeInt(1)
                            item.writeToParcel(parcel, flags)
                        }
                    }
                }

                // connectorStatus is the last value of a LocationInfo. Whatever the parcel holds
                // after this belongs to the fields of the enclosing AdvanceBooking.
                parcel.writeString(connectorStatus)

            }

            /**
             * A closed period made of three plain strings, with no nested data.
             */
            data class ClosingTime(
                @SerializedName("periodBegin")
                var periodBegin: String?,
                @SerializedName("periodEnd")
                var periodEnd: String?,
                @SerializedName("periodId")
                var periodId: String?
            ) : Parcelable {

                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * Three strings in order; createFromParcel reads them back in the same order.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(periodBegin)
                    parcel.writeString(periodEnd)
                    parcel.writeString(periodId)

                }

                companion object CREATOR : Parcelable.Creator<ClosingTime> {
                    override fun createFromParcel(parcel: Parcel): ClosingTime {
                        return ClosingTime(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<ClosingTime?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * A postal address with an optional Coordinates object between city and country. Its
             * marker sits at that exact position in the stream.
             */
            data class Address(
                @SerializedName("addressLine1")
                var addressLine1: String?,
                @SerializedName("city")
                var city: String?,
                @SerializedName("coordinates")
                var coordinates: Coordinates?,
                @SerializedName("country")
                var country: String?,
                @SerializedName("location")
                var location: String?,
                @SerializedName("postalCode")
                var postalCode: String?,
                @SerializedName("state")
                var state: String?
            ) : Parcelable {

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(addressLine1)
                    parcel.writeString(city)

                    // Coordinates are written inline after the marker. Address.createFromParcel
                    // checks the same marker before decoding them.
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

                /**
                 * Latitude and longitude are kept as strings exactly as received; nothing here
                 * parses them to numbers.
                 */
                data class Coordinates(
                    @SerializedName("latitude")
                    var latitude: String?,
                    @SerializedName("longitude")
                    var longitude: String?
                ) : Parcelable {

                    override fun describeContents(): Int {
                        return 0
                    }

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(latitude)
                        parcel.writeString(longitude)

                    }

                    companion object CREATOR : Parcelable.Creator<Coordinates> {
                        override fun createFromParcel(parcel: Parcel): Coordinates {
                            return Coordinates(
                                parcel.readString(),
                                parcel.readString()
                            )
                        }

                        override fun newArray(size: Int): Array<Coordinates?> {
                            return arrayOfNulls(size)
                        }
                    }
                }

                companion object CREATOR : Parcelable.Creator<Address> {
                    override fun createFromParcel(parcel: Parcel): Address {
                        // Arguments follow the write order: two strings, the optional coordinates,
                        // then four strings.
                        return Address(
                            parcel.readString(),
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else Coordinates.createFromParcel(parcel),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<Address?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * An opening schedule made of a nullable list of RegularHour, which may contain null
             * entries, plus the twentyfourseven and type strings.
             */
            data class OpeningTime(
                @SerializedName("regularHours")
                var regularHours: List<RegularHour?>?,
                @SerializedName("twentyfourseven")
                var twentyfourseven: String?,
                @SerializedName("type")
                var type: String?
            ) : Parcelable {

                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * Example: one RegularHour holding one Timing writes 1, 1, 1, then that hour as 1,
                 * 1, 1, begin, end, weekday, then twentyfourseven and type.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    if (regularHours == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(regularHours!!.size)
                        for (item in regularHours!!) {
                            if (item == null) {
                                parcel.writeInt(0)
                            } else {
                                parcel.writeInt(1)
                                item.writeToParcel(parcel, flags)
                            }
                        }
                    }
                    parcel.writeString(twentyfourseven)
                    parcel.writeString(type)

                }

                /**
                 * One weekday's timings. timingList uses the marker, size and per-element marker
                 * scheme, and weekday follows as a string.
                 */
                data class RegularHour(
                    @SerializedName("timingList")
                    var timingList: List<Timing?>?,
                    @SerializedName("weekday")
                    var weekday: String?
                ) : Parcelable {

                    override fun describeContents(): Int {
                        return 0
                    }

                    /**
                     * The list block comes before weekday, and RegularHour.createFromParcel reads
                     * them in that order.
                     */
                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        if (timingList == null) {
                            parcel.writeInt(0)
                        } else {
                            parcel.writeInt(1)
                            parcel.writeInt(timingList!!.size)
                            for (item in timingList!!) {
                                if (item == null) {
                                    parcel.writeInt(0)
                                } else {
                                    parcel.writeInt(1)
                                    item.writeToParcel(parcel, flags)
                                }
                            }
                        }
                        parcel.writeString(weekday)

                    }

                    /**
                     * A time span made of two strings and the innermost level of the nesting; it
                     * writes no markers.
                     */
                    data class Timing(
                        @SerializedName("periodBegin")
                        var periodBegin: String?,
                        @SerializedName("periodEnd")
                        var periodEnd: String?
                    ) : Parcelable {

                        override fun describeContents(): Int {
                            return 0
                        }

                        override fun writeToParcel(parcel: Parcel, flags: Int) {
                            parcel.writeString(periodBegin)
                            parcel.writeString(periodEnd)

                        }

                        companion object CREATOR : Parcelable.Creator<Timing> {
                            override fun createFromParcel(parcel: Parcel): Timing {
                                return Timing(
                                    parcel.readString(),
                                    parcel.readString()
                                )
                            }

                            override fun newArray(size: Int): Array<Timing?> {
                                return arrayOfNulls(size)
                            }
                        }
                    }

                    companion object CREATOR : Parcelable.Creator<RegularHour> {
                        override fun createFromParcel(parcel: Parcel): RegularHour {
                            // Rebuilds timingList by reading the marker, size and per-element
                            // markers, then reads weekday, mirroring the write order.
                            return RegularHour(
                                if (parcel.readInt() == 0) null else ArrayList<Timing?>().apply {
                                    val size = parcel.readInt()
                                    repeat(size) {
                                        val item = if (parcel.readInt() == 0) null else Timing.createFromParcel(parcel)
                                        add(item)
                                    }
                                },
                                parcel.readString()
                            )
                        }

                        override fun newArray(size: Int): Array<RegularHour?> {
                            return arrayOfNulls(size)
                        }
                    }
                }

                companion object CREATOR : Parcelable.Creator<OpeningTime> {
                    override fun createFromParcel(parcel: Parcel): OpeningTime {
                        // Decodes regularHours, where each non-null element recursively reads its
                        // own timing list, then reads the two trailing strings.
                        return OpeningTime(
                            if (parcel.readInt() == 0) null else ArrayList<RegularHour?>().apply {
                                val size = parcel.readInt()
                                repeat(size) {
                                    val item = if (parcel.readInt() == 0) null else RegularHour.createFromParcel(parcel)
                                    add(item)
                                }
                            },
                            parcel.readString(),
                            parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<OpeningTime?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            companion object CREATOR : Parcelable.Creator<LocationInfo> {
                override fun createFromParcel(parcel: Parcel): LocationInfo {
                    // Arguments mirror the write order of LocationInfo.writeToParcel. Both list
                    // blocks decode with the marker, size and per-element marker scheme, and a 0
                    // element marker adds a null entry.
                    return LocationInfo(
                        if (parcel.readInt() == 0) null else Address.createFromParcel(parcel),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else ArrayList<ClosingTime?>().apply {
                            val size = parcel.readInt()
                            repeat(size) {
                                val item = if (parcel.readInt() == 0) null else ClosingTime.createFromParcel(parcel)
                                add(item)
                            }
                        },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else ArrayList<OpeningTime?>().apply {
                            val size = parcel.readInt()
                            repeat(size) {
                                val item = if (parcel.readInt() == 0) null else OpeningTime.createFromParcel(parcel)
                                add(item)
                            }
                        },
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<LocationInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Rebuilds a booking. Each argument consumes exactly the bytes its matching write produced
         * in writeToParcel.
         */
        companion object CREATOR : Parcelable.Creator<AdvanceBooking> {
            override fun createFromParcel(parcel: Parcel): AdvanceBooking {
                // Arguments are evaluated left to right. The location marker test is written as !=
                // 0, which is equivalent to the == 0 form used for the other markers.
                return AdvanceBooking(

                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else EstimatedPriceInfo.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ActualPriceInfo.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ArrayList<RefundDetails>().apply {
                        // Reads the refund count and then exactly that many RefundDetails, with no
                        // per-element markers, matching how writeToParcel writes the list.
                        val size = parcel.readInt()
                        repeat(size) {
                            add(RefundDetails.createFromParcel(parcel))
                        }
                    },

                    parcel.readString(),
                    if (parcel.readInt() != 0) LocationInfo.createFromParcel(parcel) else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            /**
             * Returns an empty array of the requested size for the platform to fill when it reads
             * arrays of bookings.
             */
            override fun newArray(size: Int) = arrayOfNulls<AdvanceBooking?>(size)
        }
    }
}
