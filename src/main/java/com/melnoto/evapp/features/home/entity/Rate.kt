/*
 * Pairs a Double price with the unit and type strings it applies to.
 */
package com.melnoto.evapp.features.home.entity

data class Rate(

	val unit : String,
	val price: Double,
	val type:String
)
