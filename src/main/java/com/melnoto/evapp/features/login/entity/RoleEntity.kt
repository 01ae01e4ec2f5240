/*
 * Pairs a role's id with its readable description; both are immutable.
 */
package com.melnoto.evapp.features.login.entity

data class RoleEntity(val id: String, val description: String)
