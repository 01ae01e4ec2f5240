/*
 * Turns a charging summary and a charging status response into display-ready strings for an active
 * charging session. Each derived property is filled once, in declaration order, by a private
 * helper when the object is built. The helpers read only the two constructor arguments, so their
 * order carries no dependency. Most helpers return "0" or "" instead of throwing when a field is
 * missing or a date does not parse.
 */
package com.melnoto.evapp.features.charger.model

import app.charging.GetChargingStatusResponseEntity
import com.melnoto.evapp.features.charger.entity.chargingsummaryentity.ChargingSummary
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Being a data class, equals, hashCode and copy consider only the two constructor parameters; the
 * derived vars below are ignored, and copy recomputes them from the copied arguments.
 */
data class ChargingStatus(
    val chargingSummary: ChargingSummary,
    val chargingStatusResponseEntity: GetChargingStatusResponseEntity
) {
    var batteryPercentage = getBatteryPercentageValue() // EvBookingMst.BatteryPercent
    var elapsedTime = getElapsedTimeValue()
    var consumedValue = getConsumedUnitsValue() //units
    var remainingTime = getRemainingTimeValue()
    val userAuthentication = getUserAuthenticationOTP()
    var socBased = isSocBased() // true when the estimated price has a SoC value
    var unitPriceAmount = getUnitPrice() // price of the first entry in the unit price list
    var powerType = getChargerPowerType() // data -> location -> evses -> connectors -> powerType

    /**
     * Strips every "%" and then surrounding whitespace, so " 45% " becomes "45"; a missing booking
     * or an empty value gives "0".
     */
    private fun getBatteryPercentageValue() : String{
        var batteryPercentage = "0"
        if(!chargingSummary.evBookingMst?.batteryPercent.isNullOrEmpty()){
            batteryPercentage =  chargingSummary.evBookingMst.batteryPercent
            if(batteryPercentage.contains("%")){
                batteryPercentage =  batteryPercentage.replace("%", "")
            }
            batteryPercentage = batteryPercentage.trim()
        }
        return batteryPercentage
    }

    private fun getUserAuthenticationOTP() : String? {
        var otpText:String? =null
        // Follows only the first station and its first EVSE; a null or empty link anywhere yields
        // null.
        chargingStatusResponseEntity?.stationDetails?.firstOrNull()?.location?.evses?.firstOrNull()?.userAuthentication?.let {
            otpText= it
        }
        return otpText
    }
    /**
     * Returns "" when the station, location, EVSE or connector lists are missing or empty, but
     * null when the first connector or its powerType is null.
     */
    private fun getChargerPowerType() : String? {
        if(chargingStatusResponseEntity != null){
            if(!chargingStatusResponseEntity.stationDetails.isNullOrEmpty() && chargingStatusResponseEntity.stationDetails[0] != null){
                val dataItem = chargingStatusResponseEntity.stationDetails[0]
                if(dataItem?.location != null && !dataItem.location?.evses.isNullOrEmpty()){
                    val connectors = dataItem.location?.evses?.get(0)?.connectors
                    if(!connectors.isNullOrEmpty()){
                        return connectors[0]?.powerType
                    }
                }
            }
        }
        return ""
    }
    private fun getConsumedUnits() : String{
        var unitString = "0"
        if(chargingSummary.evBookingMst ==null || chargingSummary.evBookingMst.units.isNullOrEmpty()){
            return "0"
        }
        unitString =  chargingSummary.evBookingMst.units
        return unitString
    }

    /**
     * Passes the units text through unchanged; gives "0" when there is no booking or the units are
     * empty.
     */
    private fun getConsumedUnitsValue() : String{
        var unitString = "0"
        if(chargingSummary.evBookingMst ==null || chargingSummary.evBookingMst.units.isNullOrEmpty()){
            return "0"
        }
        unitString =  chargingSummary.evBookingMst.units
        return unitString
    }
    private fun getElapsedTimeValue() : String{       // minutes between "ActualStart" and "UpdatedOn"
        var elapsedTime = "0"

        try {
            if(chargingSummary.evBookingMst != null){
                if(!chargingSummary.evBookingMst.actualStart.isNullOrEmpty() && !chargingSummary.evBookingMst.updatedOn.isNullOrEmpty()){
                    // Both timestamps need milliseconds and a numeric zone offset such as +0530 to
                    // parse; otherwise the ParseException is caught and "0" is returned.
                    val dateformat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ")
                    val actualStartDate = dateformat.parse(chargingSummary.evBookingMst.actualStart)
                    val updatedOnDate = dateformat.parse(chargingSummary.evBookingMst.updatedOn)
                    val diff = updatedOnDate.time - actualStartDate.time
                    // Clamps an update time earlier than the start to "0" instead of a negative
                    // count.
                    if(diff < 0) {
                        elapsedTime = "0"
                    }
                    else {
                        val minutes =
                            TimeUnit.MILLISECONDS.toMinutes(diff)
                        elapsedTime = minutes.toString()
                    }

                }
            }
        }catch (ex: ParseException){
            // unparsable dates leave the elapsed time at "0"
        }
        return elapsedTime
    }

    private fun getRemainingTimeValue() : String{
        // end time is ReqEndDate for estimatedBased "D"/"DA", otherwise UserField7; start time is UpdatedOn
       var  remainingTime = ""
        try {

            if(chargingSummary.evBookingMst != null){
                // A session waiting for gun removal, or one whose booking and usage are both
                // COMPLETED, reports "0" without reading any dates.
                if(chargingSummary.evBookingMst.usgStatus.equals("PENDING_FOR_GUNREMOVAL")){
                    return "0"
                } else if(chargingSummary.evBookingMst.bookingStatus == "COMPLETED" && chargingSummary.evBookingMst.usgStatus == "COMPLETED"){
                    return "0"
                }else {
                    // Unlike the elapsed-time parse, this pattern has no milliseconds or zone, so
                    // both values are read in the device's default time zone.
                    val dateformat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    var endDate: Date? = null
                    var startDate:Date? = null

                    if( (chargingSummary.estimatedPrice.estimatedBased.equals("D", ignoreCase = true)) ||
                        chargingSummary.estimatedPrice.estimatedBased.equals("DA", ignoreCase = true)){
                        // A missing end or start time returns "" rather than "0".
                        if (chargingSummary.evBookingMst.reqEndDate.isNullOrEmpty() || chargingSummary.evBookingMst.updatedOn.isNullOrEmpty()) {
                            return ""
                        }
                        endDate = dateformat.parse(chargingSummary.evBookingMst.reqEndDate)
                        startDate = dateformat.parse(chargingSummary.evBookingMst.updatedOn)
                    } else{
                        if (chargingSummary.evBookingMst.userField7.isNullOrEmpty() || chargingSummary.evBookingMst.updatedOn.isNullOrEmpty()) {
                            return ""
                        }
                        endDate = dateformat.parse(chargingSummary.evBookingMst.userField7)
                        startDate = dateformat.parse(chargingSummary.evBookingMst.updatedOn)
                    }
                    var diff = endDate.time - startDate.time
                    if(diff < 0){
                        diff = 0
                    }
                    // a buffer of 2 minutes is taken off the remaining time
                    var extraTime = TimeUnit.MILLISECONDS.toSeconds(diff) - 120
                    if(extraTime < 0) {
                        remainingTime = "0"
                    } else if(extraTime == 0L){
                        remainingTime = "less than a minute"
                    } else if(extraTime < 60L){
                        remainingTime = "less than a minute"
                    }else {
                        // Minutes come from the full gap, truncated, and then 2 are subtracted:
                        // 630,000 ms is 10 minutes, shown as "8"; 180,000 ms is the smallest gap
                        // reaching here and shows "1".
                        var minutes = TimeUnit.MILLISECONDS.toMinutes(diff) - 2
                        remainingTime = "" + minutes
                        if(minutes <= 0){
                            remainingTime = "less than a minute"
                        }
                    }
                }
            }
        }catch (ex: Exception){
            // any failure leaves the remaining time empty
        }
        return remainingTime
    }

    /**
     * Returns true if the estimated price has a SoC value. Else returns false
     */
    private fun isSocBased() : Boolean {
        var result = false
        if(chargingSummary.estimatedPrice != null){
            result = !(chargingSummary.estimatedPrice.SoC).isNullOrEmpty()
        }
        return result
    }
    private fun getUnitPrice() : String? {
        // Returns "" when the unit price list is null or empty.
        return if(chargingSummary.unitPrice != null && !(chargingSummary.unitPrice).isNullOrEmpty()){
            chargingSummary.unitPrice.get(0).price
        }else ""
    }
}
