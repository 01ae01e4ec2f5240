/*
 * Groups an optional AC and DC repeat session; either or both may be null.
 */
package com.melnoto.evapp.features.home.entity

data class RepeatSessionDetails(
    val ac: RepeatSessionResponse.RepeatSession?,
    val dc: RepeatSessionResponse.RepeatSession?
)
