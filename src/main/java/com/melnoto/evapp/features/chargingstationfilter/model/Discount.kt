/*
 * Holds one discount option; only isSelected can change after construction.
 */
package com.melnoto.evapp.features.chargingstationfilter.model

data class Discount(val id: String,val title: String, var isSelected: Boolean)
