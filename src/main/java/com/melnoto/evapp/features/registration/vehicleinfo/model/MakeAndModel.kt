/*
 * Wraps the list of makes, each carrying its models and their connectors.
 */
package com.melnoto.evapp.features.registration.vehicleinfo.model

data class MakeAndModel(val make: List<Make>)
