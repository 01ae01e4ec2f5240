/*
 * Immutable status code and type, and a description that defaults to empty.
 */
package com.melnoto.evapp.apimodule.entity

data class StatusEntity(val statusCode : String,
                        val statusType : String,
                        val statusDescription: String = "")
