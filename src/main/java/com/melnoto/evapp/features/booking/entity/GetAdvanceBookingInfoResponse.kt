/*
 * Describes the JSON payload of an advance-booking info response as Kotlin data classes for Gson,
 * with each @SerializedName giving the exact JSON key a property is read from. The top-level
 * response carries a status list, a location list, per-connector-type booking rules, upcoming
 * bookings and a booking count. ConnectorTypeDetail and NextBooking are nested classes for list
 * elements, and NextBooking in turn nests its price estimate. The classes hold data only, so
 * values such as fees, timings and the booking count arrive as strings and are not converted here.
 */
package com.melnoto.evapp.features.booking.entity

import com.melnoto.evapp.apimodule.entity.StatusEntity
import com.melnoto.evapp.features.stationdetail.model.Location
import com.google.gson.annotations.SerializedName

/**
 * statusList and locationInfo are non-nullable and read-only, while the other three properties are
 * nullable vars, so code reading connectorTypeDetails, nextBooking or totalBookingCount has to
 * handle null; totalBookingCount is a String, not a number.
 */
data class GetAdvanceBookingInfoResponse(
    @SerializedName("statusList")
    val statusList: List<StatusEntity>,
    @SerializedName("connectorTypeDetails")
    var connectorTypeDetails: List<ConnectorTypeDetail>?,
    @SerializedName("nextBooking")
    var nextBooking: List<NextBooking>?,
    @SerializedName("totalBookingCount")
    var totalBookingCount: String?,
    @SerializedName("locationInfo")
    val locationInfo: List<Location>
) {
    /**
     * Holds the booking, cancellation, modification and no-show rules for one connector type.
     * Fields before bPolicy are typed as Double, Int or String, and most fields from bPolicy on
     * are Strings, including bookingFee. The JSON keys bPolicy and cPolicy fill bookingPolicy and
     * cancellationPolicy. bookingAndCancellationPolicy is Any?, so Gson picks its runtime type
     * from the JSON, such as a map, list, number or string.
     */
    data class ConnectorTypeDetail(
        @SerializedName("bookingAndCancellationPolicy")
        var bookingAndCancellationPolicy: Any?,
        @SerializedName("cancellationPrices")
        var cancellationPrices: Double?,
        @SerializedName("closingTiming")
        var closingTiming: String?,
        @SerializedName("connectorType")
        var connectorType: String?,
        @SerializedName("hoursBeforeDesiredSlot")
        var hoursBeforeDesiredSlot: Double?,
        @SerializedName("hoursBeforeSlotStart")
        var hoursBeforeSlotStart: Double?,
        @SerializedName("id")
        var id: String?,
        @SerializedName("maximumNoTotalBooking")
        var maximumNoTotalBooking: Int?,
        @SerializedName("maximumSlotAtTime")
        var maximumSlotAtTime: Int?,
        @SerializedName("minimumSlotAtTime")
        var minimumSlotAtTime: Int?,
        @SerializedName("noShowFee")
        var noShowFee: Double?,
        @SerializedName("openingTiming")
        var openingTiming: String?,
        @SerializedName("policy")
        var policy: String?,
        @SerializedName("profileId")
        var profileId: String?,
        @SerializedName("userId")
        var userId: String?,
        @SerializedName("waitingTimeBeforeNoShow")
        var waitingTimeBeforeNoShow: Double?,
        @SerializedName("bPolicy")
        var bookingPolicy: String? = "",
        @SerializedName("cPolicy")
        var cancellationPolicy: String? = "",
        @SerializedName("startTiming")
        var startTiming: String? = "",
        @SerializedName("endTiming")
        var endTiming: String? = "",
        @SerializedName("bookingFee")
        var bookingFee: String? = "",
        @SerializedName("modificationClosingTiming")
        var modificationClosingTiming: String? = "",
        @SerializedName("modificationOpeningTiming")
        var modificationOpeningTiming: String? = "",
        @SerializedName("cancellationWindowRefund")
        var cancellationWindowRefund: String? = "",
        @SerializedName("modificationWindowRefund")
        var modificationWindowRefund: String? = "",
        @SerializedName("windowClosureRefund")
        var windowClosureRefund: String? = "",
        @SerializedName("bookingFeeProduct")
        var bookingFeeProduct: String? = "",
        @SerializedName("noShowFlag")
        var noShowFlag: Boolean = false,
        @SerializedName("autoRefund")
        var autoRefund: Boolean = false,
        @SerializedName("autoStopTime")
        var autoStopTime: Int?
    )

    /**
     * bookingId and bookingStatus default to empty strings only when Kotlin code calls the
     * constructor. Because the other parameters have no defaults, the class gets no no-argument
     * constructor, and a missing JSON key can still leave these fields null.
     */
    data class NextBooking(
        @SerializedName("connectorId")
        var connectorId: String?,
        @SerializedName("endTime")
        var endTime: String?,
        @SerializedName("estimatedPriceInfo")
        var estimatedPriceInfo: EstimatedPriceInfo?,
        @SerializedName("evseId")
        var evseId: String?,
        @SerializedName("sourceIdentifier")
        var sourceIdentifier: String?,
        @SerializedName("startTime")
        var startTime: String?,
        @SerializedName("bookingId")
        var bookingId: String? = "",
        @SerializedName("bookingStatus")
        var bookingStatus: String? = ""
    ) {
        // Price estimate for one upcoming booking, in which every field, including amount and the
        // rates, is a nullable String, so callers must convert values before doing any arithmetic.
        data class EstimatedPriceInfo(
            @SerializedName("amount")
            var amount: String?,
            @SerializedName("cancellationRate")
            var cancellationRate: String?,
            @SerializedName("duration")
            var duration: String?,
            @SerializedName("isTaxable")
            var isTaxable: String?,
            @SerializedName("noShowRate")
            var noShowRate: String?,
            @SerializedName("bookingAmount")
            var bookingAmount: String?
        )
    }

}
