package com.melnoto.evapp.features.welvivia.entity

import s6.b_2

/**
 * One tax entry per instance; taxValue is a String, not a number.
 */
data class TaxSplitList(
    @b_2("taxValue")
    val taxValue: String,

    @b_2("taxType")
    val taxType: String
)
