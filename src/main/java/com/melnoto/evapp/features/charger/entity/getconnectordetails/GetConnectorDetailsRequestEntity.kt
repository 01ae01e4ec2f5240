/*
 * Request data naming a connector, EVSE, user and profile; profileType and userGroupList may be
 * null.
 */
package com.melnoto.evapp.features.charger.entity.getconnectordetails

data class GetConnectorDetailsRequestEntity(
    val connectorId: String,
    val evseId: String,
    val userid:String,
    val profileid: String,
    val profileType:String?,
    val userGroupList: ArrayList<String>?
)
