/*
 * Plain status triple of code, description and type; with no annotations, Gson would need JSON
 * keys matching these names.
 */
package com.melnoto.evapp.features.stationdetail.model

data class Status(
  val statusCode : String,
  val statusDescription : String,
  val statusType : String
)
