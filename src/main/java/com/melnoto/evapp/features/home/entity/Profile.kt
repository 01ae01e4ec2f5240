/*
 * Holds one profile's identifiers and organization data; isDefault is a String, and only
 * badgeDetails, userGroupIdList and userStatus may be null.
 */
package com.melnoto.evapp.features.home.entity

import java.util.ArrayList

data class Profile(

	val accountID:String,
	val customerID:String,
	val endUserIdentifier:String,
	val isDefault:String,
	val profileId:String,
	val subscriberID:String,
	val userID:String,
	val profileType:String,
	val organizationName:String,
	val badgeDetails:ArrayList<BadgeDetails>?,
	val userGroupIdList:ArrayList<String>?,
	val userStatus:String?=""
)
