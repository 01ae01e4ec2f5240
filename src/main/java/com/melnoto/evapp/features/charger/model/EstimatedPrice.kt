package com.melnoto.evapp.features.charger.model

import s6.b_2

/**
 * An estimatedBased of "D" or "DA", in any case, makes the remaining time count down to
 * ReqEndDate.
 */
data class EstimatedPrice(
    @b_2("SoC") val SoC:String,
    @b_2("amount") val amount : String,
    @b_2("duration") val duration: String,
    @b_2("kwh") val kwh: String,
    @b_2("estimatedBased") val estimatedBased : String

)
