/*
 * Keeps the user's selected charging mode and a separate string value for each mode; the four
 * flags match selectedMode exactly and case-sensitively against fixed labels, and
 * saveSelectedModeValue uses them to store a value in the field of the current mode.
 */
package com.melnoto.evapp.features.charger.model

data class ChargerModeDetails(var selectedMode:String) {
    var unitsModeValue:String?=null
    var amountModeValue:String?=null
    var timeModeValue:String?=null
    var rawTimeModeValueInMins:String?=null // time mode value in minutes
    var socModeValue:String?=null
    val isAmountModeSelected: Boolean
        get() = selectedMode.equals("Amount")

    val isSOCModeSelected: Boolean
        get() = selectedMode.equals("SOC")

    val isTimeModeSelected: Boolean
        get() = selectedMode.equals("Estimated time")

    val isUnitsModeSelected: Boolean
        get() = selectedMode.equals("Units")

    fun saveSelectedModeValue(modeValue: String) {
        // need to store it based on selected mode
        when {
            isAmountModeSelected -> {
                this.amountModeValue = modeValue
            }

            isUnitsModeSelected -> {
                this.unitsModeValue = modeValue
            }

            isTimeModeSelected -> {
                this.timeModeValue = modeValue
            }

            else -> {
                // Any label other than Amount, Units or Estimated time, not only SOC, ends up
                // here.
                this.socModeValue = modeValue
            }
        }
    }

}
