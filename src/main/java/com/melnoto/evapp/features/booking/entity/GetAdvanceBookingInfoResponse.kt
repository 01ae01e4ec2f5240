package com.melnoto.evapp.features.booking.entity

import com.melnoto.evapp.apimodule.entity.StatusEntity
import com.melnoto.evapp.features.stationdetail.model.Location
import s6.b_2

/**
 * Only statusList and locationInfo are non-nullable; callers must check the other three for null.
 * totalBookingCount is text and needs parsing before any arithmetic.
 */
data class GetAdvanceBookingInfoResponse(
    @b_2("statusList")
    val statusList: List<StatusEntity>,
    @b_2("connectorTypeDetails")
    var connectorTypeDetails: List<ConnectorTypeDetail>?,
    @b_2("nextBooking")
    var nextBooking: List<NextBooking>?,
    @b_2("totalBookingCount")
    var totalBookingCount: String?,
    @b_2("locationInfo")
    val locationInfo: List<Location>
) {
    /**
     * Fields from bookingPolicy onward have defaults, but autoStopTime comes after them and has
     * none. So a call in code must pass autoStopTime by name or supply every argument before it.
     * Timings are kept as text, not parsed times.
     */
    data class ConnectorTypeDetail(
        @b_2("bookingAndCancellationPolicy")
        var bookingAndCancellationPolicy: Any?,
        @b_2("cancellationPrices")
        var cancellationPrices: Double?,
        @b_2("closingTiming")
        var closingTiming: String?,
        @b_2("connectorType")
        var connectorType: String?,
        @b_2("hoursBeforeDesiredSlot")
        var hoursBeforeDesiredSlot: Double?,
        @b_2("hoursBeforeSlotStart")
        var hoursBeforeSlotStart: Double?,
        @b_2("id")
        var id: String?,
        @b_2("maximumNoTotalBooking")
        var maximumNoTotalBooking: Int?,
        @b_2("maximumSlotAtTime")
        var maximumSlotAtTime: Int?,
        @b_2("minimumSlotAtTime")
        var minimumSlotAtTime: Int?,
        @b_2("noShowFee")
        var noShowFee: Double?,
        @b_2("openingTiming")
        var openingTiming: String?,
        @b_2("policy")
        var policy: String?,
        @b_2("profileId")
        var profileId: String?,
        @b_2("userId")
        var userId: String?,
        @b_2("waitingTimeBeforeNoShow")
        var waitingTimeBeforeNoShow: Double?,
        @b_2("bPolicy")
        var bookingPolicy: String? = "",
        @b_2("cPolicy")
        var cancellationPolicy: String? = "",
        @b_2("startTiming")
        var startTiming: String? = "",
        @b_2("endTiming")
        var endTiming: String? = "",
        @b_2("bookingFee")
        var bookingFee: String? = "",
        @b_2("modificationClosingTiming")
        var modificationClosingTiming: String? = "",
        @b_2("modificationOpeningTiming")
        var modificationOpeningTiming: String? = "",
        @b_2("cancellationWindowRefund")
        var cancellationWindowRefund: String? = "",
        @b_2("modificationWindowRefund")
        var modificationWindowRefund: String? = "",
        @b_2("windowClosureRefund")
        var windowClosureRefund: String? = "",
        @b_2("bookingFeeProduct")
        var bookingFeeProduct: String? = "",
        @b_2("noShowFlag")
        var noShowFlag: Boolean = false,
        @b_2("autoRefund")
        var autoRefund: Boolean = false,
        @b_2("autoStopTime")
        var autoStopTime: Int?
    )

    /**
     * All properties are var, and equals and hashCode cover every one of them. Changing a field
     * after using an instance as a set element or map key breaks lookups.
     */
    data class NextBooking(
        @b_2("connectorId")
        var connectorId: String?,
        @b_2("endTime")
        var endTime: String?,
        @b_2("estimatedPriceInfo")
        var estimatedPriceInfo: EstimatedPriceInfo?,
        @b_2("evseId")
        var evseId: String?,
        @b_2("sourceIdentifier")
        var sourceIdentifier: String?,
        @b_2("startTime")
        var startTime: String?,
        @b_2("bookingId")
        var bookingId: String? = "",
        @b_2("bookingStatus")
        var bookingStatus: String? = ""
    ) {
        // Every value here is text, including isTaxable and the amounts. The prices in
        // ConnectorTypeDetail are Double instead, so convert before comparing or adding them.
        data class EstimatedPriceInfo(
            @b_2("amount")
            var amount: String?,
            @b_2("cancellationRate")
            var cancellationRate: String?,
            @b_2("duration")
            var duration: String?,
            @b_2("isTaxable")
            var isTaxable: String?,
            @b_2("noShowRate")
            var noShowRate: String?,
            @b_2("bookingAmount")
            var bookingAmount: String?
        )
    }

}
