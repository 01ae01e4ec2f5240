package com.melnoto.evapp.features.booking.entity

import s6.b_2

/**
 * Amounts, times and flags such as isCancellationChargesApplicable are all held as nullable
 * Strings, with no parsing here. bookingFeeProduct defaults to "", but deviceId after it has no
 * default. Omitting bookingFeeProduct therefore works only when deviceId is passed by name. The
 * nested price info has its own bookingFeeProduct, which is not kept in step with this one.
 */
data class AdvanceReservationBookingRequest(
    @b_2("amount") var amount: String?,
    @b_2("connectorId") var connectorId: String?,
    @b_2("endTime") var endTime: String?,
    @b_2("estimatedPriceInfo") var estimatedPriceInfo: EstimatedPriceInfo?,
    @b_2("evseId") var evseId: String?,
    @b_2("isDiscountBase") var isDiscountBase: Boolean?,
    @b_2("isallowanceBase") var isallowanceBase: Boolean?,
    @b_2("paymentMethod") var paymentMethod: String?,
    @b_2("preAuthDuration") var preAuthDuration: String?,
    @b_2("profileType") var profileType: String?,
    @b_2("profileid") var profileid: String?,
    @b_2("startTime") var startTime: String?,
    @b_2("userGroupList") var userGroupList: List<String>?,
    @b_2("userid") var userid: String?,
    @b_2("walletProfileId") var walletProfileId: String?,
    @b_2("bookingAmount") var bookingAmount: String?,
    @b_2("oldBookingId") var oldBookingId: String?,
    @b_2("isCancellationChargesApplicable") var isCancellationChargesApplicable: String?,
    @b_2("bookingFeeProduct") var bookingFeeProduct: String? = "",
    @b_2("deviceId") var deviceId: String?,
) {
    /**
     * noShowFlag and autoRefund are the only non-null fields and default to false. Because
     * autoStopTime has no default, they can be skipped only when later arguments are passed by
     * name.
     */
    data class EstimatedPriceInfo(
        @b_2("amount") var amount: String?,
        @b_2("cancellationRate") var cancellationRate: String?,
        @b_2("duration") var duration: String?,
        @b_2("isTaxable") var isTaxable: String?,
        @b_2("kwh") var kwh: String?,
        @b_2("noShowRate") var noShowRate: String?,
        @b_2("SoC") var soC: String?,
        @b_2("cancellationWindowRefund") var cancellationWindowRefund: String? = "",
        @b_2("modificationWindowRefund") var modificationWindowRefund: String? = "",
        @b_2("postCancellationWindowClosureRefund") var postCancellationWindowClosureRefund: String? = "",
        @b_2("hoursBeforeDesiredSlot") var hoursBeforeDesiredSlot: Double?,
        @b_2("hoursBeforeSlotStart") var hoursBeforeSlotStart: Double?,
        @b_2("bookingFeeProduct") var bookingFeeProduct: String? = "",
        @b_2("modificationOpeningTiming") var modificationOpeningTiming: String? = "",
        @b_2("modificationClosingTiming") var modificationClosingTiming: String? = "",
        @b_2("noShowFlag") var noShowFlag: Boolean = false,
        @b_2("waitingTimeBeforeNoShow") var waitingTimeBeforeNoShow: Double?,
        @b_2("autoRefund") var autoRefund: Boolean = false,
        @b_2("autoStopTime") var autoStopTime: Int?
    )
}
