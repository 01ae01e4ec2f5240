package com.melnoto.evapp.features.booking.entity

import com.google.gson.annotations.SerializedName

data class AdvanceReservationBookingRequest(
    @SerializedName("amount") var amount: String?,
    @SerializedName("connectorId") var connectorId: String?,
    @SerializedName("endTime") var endTime: String?,
    @SerializedName("estimatedPriceInfo") var estimatedPriceInfo: EstimatedPriceInfo?,
    @SerializedName("evseId") var evseId: String?,
    @SerializedName("isDiscountBase") var isDiscountBase: Boolean?,
    @SerializedName("isallowanceBase") var isallowanceBase: Boolean?,
    @SerializedName("paymentMethod") var paymentMethod: String?,
    @SerializedName("preAuthDuration") var preAuthDuration: String?,
    @SerializedName("profileType") var profileType: String?,
    @SerializedName("profileid") var profileid: String?,
    @SerializedName("startTime") var startTime: String?,
    @SerializedName("userGroupList") var userGroupList: List<String>?,
    @SerializedName("userid") var userid: String?,
    @SerializedName("walletProfileId") var walletProfileId: String?,
    @SerializedName("bookingAmount") var bookingAmount: String?,
    @SerializedName("oldBookingId") var oldBookingId: String?,
    @SerializedName("isCancellationChargesApplicable") var isCancellationChargesApplicable: String?,
    @SerializedName("bookingFeeProduct") var bookingFeeProduct: String? = "",
    @SerializedName("deviceId") var deviceId: String?,
) {
    /**
     * Nested estimate object sent under the estimatedPriceInfo key; its JSON key "SoC" maps to the
     * Kotlin property soC. The refund, timing and bookingFeeProduct strings default to empty.
     * noShowFlag and autoRefund are non-null and default to false, so they always appear in the
     * JSON, while a null hour value or a null autoStopTime is dropped.
     */
    data class EstimatedPriceInfo(
        @SerializedName("amount") var amount: String?,
        @SerializedName("cancellationRate") var cancellationRate: String?,
        @SerializedName("duration") var duration: String?,
        @SerializedName("isTaxable") var isTaxable: String?,
        @SerializedName("kwh") var kwh: String?,
        @SerializedName("noShowRate") var noShowRate: String?,
        @SerializedName("SoC") var soC: String?,
        @SerializedName("cancellationWindowRefund") var cancellationWindowRefund: String? = "",
        @SerializedName("modificationWindowRefund") var modificationWindowRefund: String? = "",
        @SerializedName("postCancellationWindowClosureRefund") var postCancellationWindowClosureRefund: String? = "",
        @SerializedName("hoursBeforeDesiredSlot") var hoursBeforeDesiredSlot: Double?,
        @SerializedName("hoursBeforeSlotStart") var hoursBeforeSlotStart: Double?,
        @SerializedName("bookingFeeProduct") var bookingFeeProduct: String? = "",
        @SerializedName("modificationOpeningTiming") var modificationOpeningTiming: String? = "",
        @SerializedName("modificationClosingTiming") var modificationClosingTiming: String? = "",
        @SerializedName("noShowFlag") var noShowFlag: Boolean = false,
        @SerializedName("waitingTimeBeforeNoShow") var waitingTimeBeforeNoShow: Double?,
        @SerializedName("autoRefund") var autoRefund: Boolean = false,
        @SerializedName("autoStopTime") var autoStopTime: Int?
    )
}
