/*
 * Groups a named charge with its charge strings and a required unit type.
 */
package com.melnoto.evapp.features.tariffbreakup.model

import java.util.ArrayList

data class ChargeItem(
    var itemName: String?,
    var itemCharges: ArrayList<String>?,
    var unitType: String
)
