/*
 * Kotlin extension functions that give Profile and ActiveBooking get-prefixed readers; each
 * returns its property as is, except the badge list.
 */
package app.home.observers

import com.melnoto.evapp.features.home.entity.ActiveBooking
import com.melnoto.evapp.features.home.entity.BadgeDetails
import com.melnoto.evapp.features.home.entity.Profile

// Getter-style access to the Kotlin entity properties, as HomeObserver reads them.

fun Profile.getProfileId(): String = profileId

fun Profile.getProfileType(): String = profileType

fun Profile.getOrganizationName(): String = organizationName

/**
 * A null list becomes a fresh empty list on each call and is not stored, so items added to it are
 * lost.
 */
fun Profile.getBadgeDetails(): ArrayList<BadgeDetails> = badgeDetails ?: ArrayList()

fun ActiveBooking.getBookingId(): String = bookingId

fun ActiveBooking.getProfileId(): String = profileId
